<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows an IMS QTI 2.1 item (single or multiple choice, text entry) as an HTML form. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:qti="http://www.imsglobal.org/xsd/imsqti_v2p1" exclude-result-prefixes="qti">
	<xsl:output method="html"/>

	<xsl:template match="/qti:assessmentItem">
		<form class="item" onsubmit="return false;">
			<h3><xsl:value-of select="@title"/></h3>
			<xsl:apply-templates select="qti:itemBody/*"/>
		</form>
	</xsl:template>

	<xsl:template match="qti:div | qti:prompt">
		<p><xsl:value-of select="."/></p>
	</xsl:template>

	<xsl:template match="qti:choiceInteraction">
		<xsl:variable name="type">
			<xsl:choose>
				<xsl:when test="../../qti:responseDeclaration[@identifier = current()/@responseIdentifier]/@cardinality = 'multiple'">checkbox</xsl:when>
				<xsl:otherwise>radio</xsl:otherwise>
			</xsl:choose>
		</xsl:variable>
		<xsl:apply-templates select="qti:prompt"/>
		<xsl:for-each select="qti:simpleChoice">
			<label><input type="{$type}" name="{../@responseIdentifier}" value="{@identifier}"/><xsl:value-of select="."/></label><br/>
		</xsl:for-each>
	</xsl:template>

	<xsl:template match="qti:textEntryInteraction">
		<p><input type="text" name="{@responseIdentifier}"/></p>
	</xsl:template>
</xsl:stylesheet>

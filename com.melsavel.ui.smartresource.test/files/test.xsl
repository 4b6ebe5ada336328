<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows an IMS QTI 2.1 test as an HTML page; the test script loads, scores and reports its questions. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:qti="http://www.imsglobal.org/xsd/imsqti_v2p1" exclude-result-prefixes="qti">
	<xsl:output method="html"/>

	<xsl:template match="/qti:assessmentTest">
		<html>
			<head>
				<title><xsl:value-of select="@title"/></title>
				<script type="text/javascript" src="$apiWrapperScript"></script>
				<script type="text/javascript" src="$testScript"></script>
			</head>
			<body onload="startTest()" onunload="endTest()">
				<h1><xsl:value-of select="@title"/></h1>
				<xsl:for-each select=".//qti:assessmentItemRef">
					<div class="question" data-href="{@href}"></div>
				</xsl:for-each>
				<p><button type="button" id="submit" onclick="submitTest()">Submit</button></p>
				<p id="result"></p>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

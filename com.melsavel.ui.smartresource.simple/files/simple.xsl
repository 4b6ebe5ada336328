<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/simple">
		<html>
			<head>
				<title><xsl:value-of select="title"/></title>
				<script type="text/javascript" src="$apiWrapperScript"></script>
			</head>
			<body onload="doInitialize(); doSetValue('cmi.completion_status', 'completed'); doCommit();" onunload="doTerminate();">
				<h1><xsl:value-of select="title"/></h1>
				<p style="white-space: pre-wrap"><xsl:value-of select="text"/></p>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

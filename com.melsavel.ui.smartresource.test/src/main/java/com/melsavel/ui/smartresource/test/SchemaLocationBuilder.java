/*
 * Builds the xsi:schemaLocation value for the written QTI files as space-separated pairs of
 * namespace and schema file.
 */
package com.melsavel.ui.smartresource.test;

public final class SchemaLocationBuilder {
public final String buildSchemaLocation() {
	
	StringBuilder sb = new StringBuilder();
	sb.append("http://www.imsglobal.org/xsd/imsqti_v2p1 imsqti_v2p1.xsd");
	// Every flag starts true and has no setter, so the result always holds all six pairs, with the
	// QTI pair first.
	if (includeXInclude)
		sb.append(" http://www.w3.org/2001/XInclude XInclude.xsd");
	if (includeMathML)
		sb.append(" http://www.w3.org/1998/Math/MathML mathml2.xsd");
	if (includeLip)
		sb.append(" http://www.imsglobal.org/xsd/imslip_v1p0 imslip_v1p0.xsd");
	if (includeXsi)
		sb.append(" http://www.w3.org/2001/XMLSchema-instance xml.xsd");
	if (includeXlink)
		sb.append(" http://www.w3.org/1999/xlink xlink.xsd");
	return sb.toString();
}

private boolean includeXInclude = true;

private boolean includeMathML = true;

private boolean includeLip = true;

private boolean includeXsi = true;

private boolean includeXlink = true;
}

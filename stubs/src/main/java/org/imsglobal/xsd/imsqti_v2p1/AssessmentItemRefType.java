// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assessmentItemRef.Type")
public class AssessmentItemRefType {

	@XmlAttribute(required = true)
	protected String identifier;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anyURI")
	protected String href;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String value) {
		identifier = value;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String value) {
		href = value;
	}
}

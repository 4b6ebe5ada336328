// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "responseDeclaration.Type")
public class ResponseDeclarationType {

	protected CorrectResponseType correctResponse;
	@XmlAttribute(required = true)
	protected String identifier;
	@XmlAttribute(required = true)
	protected CardinalityType cardinality;
	@XmlAttribute
	protected BaseTypeType baseType;

	public CorrectResponseType getCorrectResponse() {
		return correctResponse;
	}

	public void setCorrectResponse(CorrectResponseType value) {
		correctResponse = value;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String value) {
		identifier = value;
	}

	public void setCardinality(CardinalityType value) {
		cardinality = value;
	}

	public void setBaseType(BaseTypeType value) {
		baseType = value;
	}
}

// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simpleChoice.Type")
public class SimpleChoiceType {

	@XmlMixed
	protected List<Object> content = new ArrayList<Object>();
	@XmlAttribute(required = true)
	protected String identifier;
	@XmlAttribute
	protected boolean fixed;

	public List<Object> getContent() {
		return content;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String value) {
		identifier = value;
	}

	public void setFixed(boolean value) {
		fixed = value;
	}
}

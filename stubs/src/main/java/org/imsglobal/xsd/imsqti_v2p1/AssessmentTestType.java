// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the generated class, there is no getIdentifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assessmentTest.Type")
public class AssessmentTestType {

	@XmlElement(required = true)
	protected List<TestPartType> testPart = new ArrayList<TestPartType>();
	@XmlAttribute(required = true)
	protected String identifier;
	@XmlAttribute(required = true)
	protected String title;

	public List<TestPartType> getTestPart() {
		return testPart;
	}

	public void setIdentifier(String value) {
		identifier = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
	}
}

// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "testPart.Type")
public class TestPartType {

	@XmlElement(required = true)
	protected List<AssessmentSectionType> assessmentSection = new ArrayList<AssessmentSectionType>();
	@XmlAttribute(required = true)
	protected NavigationModeType navigationMode;
	@XmlAttribute(required = true)
	protected SubmissionModeType submissionMode;

	public List<AssessmentSectionType> getAssessmentSection() {
		return assessmentSection;
	}

	public void setNavigationMode(NavigationModeType value) {
		navigationMode = value;
	}

	public void setSubmissionMode(SubmissionModeType value) {
		submissionMode = value;
	}
}

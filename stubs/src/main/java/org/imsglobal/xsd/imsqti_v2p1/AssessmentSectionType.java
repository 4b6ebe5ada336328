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
@XmlType(name = "assessmentSection.Type")
public class AssessmentSectionType {

	@XmlElement(name = "assessmentItemRef", type = AssessmentItemRefType.class)
	protected List<Object> sectionPartElementGroup = new ArrayList<Object>();
	@XmlAttribute(required = true)
	protected String identifier;
	@XmlAttribute(required = true)
	protected String title;
	@XmlAttribute(required = true)
	protected boolean visible;

	public List<Object> getSectionPartElementGroup() {
		return sectionPartElementGroup;
	}

	public void setIdentifier(String value) {
		identifier = value;
	}

	public void setTitle(String value) {
		title = value;
	}

	public void setVisible(boolean value) {
		visible = value;
	}
}

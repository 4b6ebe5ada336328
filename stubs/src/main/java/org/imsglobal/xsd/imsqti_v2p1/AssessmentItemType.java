// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the generated class, there are no getters for identifier, adaptive or timeDependent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assessmentItem.Type", propOrder = { "responseDeclaration", "itemBody" })
public class AssessmentItemType {

	protected List<ResponseDeclarationType> responseDeclaration = new ArrayList<ResponseDeclarationType>();
	protected ItemBodyType itemBody;
	@XmlAttribute(required = true)
	protected String identifier;
	@XmlAttribute(required = true)
	protected String title;
	@XmlAttribute(required = true)
	protected boolean adaptive;
	@XmlAttribute(required = true)
	protected boolean timeDependent;

	public List<ResponseDeclarationType> getResponseDeclaration() {
		return responseDeclaration;
	}

	public ItemBodyType getItemBody() {
		return itemBody;
	}

	public void setItemBody(ItemBodyType value) {
		itemBody = value;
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

	public void setAdaptive(boolean value) {
		adaptive = value;
	}

	public void setTimeDependent(boolean value) {
		timeDependent = value;
	}
}

// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "textEntryInteraction.Type")
public class TextEntryInteractionType {

	@XmlAttribute(required = true)
	protected String responseIdentifier;

	public void setResponseIdentifier(String value) {
		responseIdentifier = value;
	}
}

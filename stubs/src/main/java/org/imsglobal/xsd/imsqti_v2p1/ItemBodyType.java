// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemBody.Type")
public class ItemBodyType {

	@XmlElements({
		@XmlElement(name = "div", type = DivType.class),
		@XmlElement(name = "choiceInteraction", type = ChoiceInteractionType.class),
		@XmlElement(name = "textEntryInteraction", type = TextEntryInteractionType.class)
	})
	protected List<Object> blockElementGroup = new ArrayList<Object>();

	public List<Object> getBlockElementGroup() {
		return blockElementGroup;
	}
}

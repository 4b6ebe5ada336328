// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "choiceInteraction.Type", propOrder = { "prompt", "simpleChoice" })
public class ChoiceInteractionType {

	protected PromptType prompt;
	@XmlElement(required = true)
	protected List<SimpleChoiceType> simpleChoice = new ArrayList<SimpleChoiceType>();
	@XmlAttribute(required = true)
	protected String responseIdentifier;
	@XmlAttribute(required = true)
	protected boolean shuffle;
	@XmlAttribute(required = true)
	protected BigInteger maxChoices;

	public PromptType getPrompt() {
		return prompt;
	}

	public void setPrompt(PromptType value) {
		prompt = value;
	}

	public List<SimpleChoiceType> getSimpleChoice() {
		return simpleChoice;
	}

	public void setResponseIdentifier(String value) {
		responseIdentifier = value;
	}

	public void setShuffle(boolean value) {
		shuffle = value;
	}

	public void setMaxChoices(BigInteger value) {
		maxChoices = value;
	}
}

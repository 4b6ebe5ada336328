// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final String NS = "http://www.imsglobal.org/xsd/imsqti_v2p1";

	public AssessmentTestType createAssessmentTestType() {
		return new AssessmentTestType();
	}

	public TestPartType createTestPartType() {
		return new TestPartType();
	}

	public AssessmentSectionType createAssessmentSectionType() {
		return new AssessmentSectionType();
	}

	public AssessmentItemRefType createAssessmentItemRefType() {
		return new AssessmentItemRefType();
	}

	public AssessmentItemType createAssessmentItemType() {
		return new AssessmentItemType();
	}

	public ResponseDeclarationType createResponseDeclarationType() {
		return new ResponseDeclarationType();
	}

	public CorrectResponseType createCorrectResponseType() {
		return new CorrectResponseType();
	}

	public ValueType createValueType() {
		return new ValueType();
	}

	public ItemBodyType createItemBodyType() {
		return new ItemBodyType();
	}

	public DivType createDivType() {
		return new DivType();
	}

	public PromptType createPromptType() {
		return new PromptType();
	}

	public ChoiceInteractionType createChoiceInteractionType() {
		return new ChoiceInteractionType();
	}

	public SimpleChoiceType createSimpleChoiceType() {
		return new SimpleChoiceType();
	}

	public TextEntryInteractionType createTextEntryInteractionType() {
		return new TextEntryInteractionType();
	}

	@XmlElementDecl(namespace = NS, name = "assessmentTest")
	public JAXBElement<AssessmentTestType> createAssessmentTest(AssessmentTestType value) {
		return new JAXBElement<AssessmentTestType>(new QName(NS, "assessmentTest"), AssessmentTestType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "assessmentItem")
	public JAXBElement<AssessmentItemType> createAssessmentItem(AssessmentItemType value) {
		return new JAXBElement<AssessmentItemType>(new QName(NS, "assessmentItem"), AssessmentItemType.class, value);
	}
}

// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "correctResponse.Type")
public class CorrectResponseType {

	@XmlElement(required = true)
	protected List<ValueType> value = new ArrayList<ValueType>();

	public List<ValueType> getValue() {
		return value;
	}
}

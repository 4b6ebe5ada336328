// Stand-in for the classes generated from IMS QTI 2.1's schema.
package org.imsglobal.xsd.imsqti_v2p1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "baseType.Type")
@XmlEnum
public enum BaseTypeType {

	/**
	 * The schema has more base types than these two.
	 */
	@XmlEnumValue("identifier")
	IDENTIFIER,
	@XmlEnumValue("string")
	STRING;
}

// Stand-in for the classes generated from IMS QTI 2.1's schema.
@XmlSchema(namespace = "http://www.imsglobal.org/xsd/imsqti_v2p1", elementFormDefault = XmlNsForm.QUALIFIED)
package org.imsglobal.xsd.imsqti_v2p1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

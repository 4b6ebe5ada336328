/*
 * Maps namespaces to the prefixes the marshaller should use: the QTI namespace becomes the default
 * namespace with an empty prefix, and five others get fixed short prefixes.
 */
package com.melsavel.ui.smartresource.test;

import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import java.util.Hashtable;
import java.util.Map;

/**
 * Provides the prefix mapping.
 */
final class QtiPrefixMapper extends NamespacePrefixMapper {

   public Map prefixMap = new Hashtable();

   public QtiPrefixMapper() {
      prefixMap.put("http://www.imsglobal.org/xsd/imsqti_v2p1", "");
      prefixMap.put("http://www.w3.org/2001/XInclude", "xi");
      prefixMap.put("http://www.w3.org/1998/Math/MathML", "math");
      prefixMap.put("http://www.imsglobal.org/xsd/imslip_v1p0", "lip");
      prefixMap.put("http://www.w3.org/2001/XMLSchema-instance", "xs");
      prefixMap.put("http://www.w3.org/1999/xlink", "xl");

   }

   /**
    * Namespaces absent from the map fall back to the marshaller's suggestion.
    */
   public String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
      String mapping = (String) prefixMap.get(namespaceUri);
      if (mapping != null) {
         return mapping;
      } else {
         return suggestion;
      }
   }

   /**
    * Every mapped namespace is declared up front, so it is declared once on the root element.
    */
   public String[] getPreDeclaredNamespaceUris() {
      return (String[])prefixMap.keySet().toArray(new String[prefixMap.size()]);
   }

}

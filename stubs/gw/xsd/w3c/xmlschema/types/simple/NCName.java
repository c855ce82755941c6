// Stand-in for the outside XML framework: the XSD built-in simple type xs:NCName.
package gw.xsd.w3c.xmlschema.types.simple;

import gw.internal.xml.XmlTypeInstanceState;
import gw.internal.xml.modules.XmlModule_gw_xml;
import gw.xml.XmlTypeInstance;

import javax.xml.namespace.QName;

public class NCName extends XmlTypeInstance {
  public static final QName $QNAME = new QName("http://www.w3.org/2001/XMLSchema", "NCName", "xs");

  public NCName() {
    super(0, XmlModule_gw_xml.builtInType($QNAME.getLocalPart()));
  }

  private NCName(XmlTypeInstanceState state) {
    super(0, state);
  }
}

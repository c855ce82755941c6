// Stand-in for the outside XML framework: an element of the XSD vocabulary, built in code; it has no
// type data and its setters set its attributes.
package gw.xsd.w3c.xmlschema;

import gw.xml.XmlElement;
import gw.xml.XmlSimpleValue;
import gw.xml.XmlTypeInstance;

import javax.xml.namespace.QName;

public class XsdElement extends XmlElement {
  public static final String NAMESPACE = "http://www.w3.org/2001/XMLSchema";

  protected XsdElement(String localName) {
    super(new QName(NAMESPACE, localName, "xs"));
  }

  protected XsdElement(String localName, XmlTypeInstance typeInstance) {
    super(new QName(NAMESPACE, localName, "xs"), typeInstance);
  }

  protected void set(String attribute, Object value) {
    String lexical = value instanceof QName ? ((QName) value).getLocalPart() : String.valueOf(value);
    setAttributeSimpleValue(new QName(attribute), new XmlSimpleValue(value, lexical));
  }

  public void setName(String name) {
    set("name", name);
  }

  public void setType(QName type) {
    set("type", type);
  }

  public void setNillable(boolean nillable) {
    set("nillable", nillable);
  }
}

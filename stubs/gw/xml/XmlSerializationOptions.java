// Stand-in for the outside XML framework: options for writing XML.
package gw.xml;

public class XmlSerializationOptions {
  private boolean _validate = true;

  public boolean getValidate() {
    return _validate;
  }

  public void setValidate(boolean validate) {
    _validate = validate;
  }
}

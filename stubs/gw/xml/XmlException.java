// Stand-in for the outside XML framework: an XML error; its message is its key and arguments as given.
package gw.xml;

import java.util.Arrays;

public class XmlException extends RuntimeException {
  public XmlException(Throwable cause, String messageKey, Object... args) {
    super(args.length == 0 ? messageKey : messageKey + " " + Arrays.toString(args), cause);
  }
}

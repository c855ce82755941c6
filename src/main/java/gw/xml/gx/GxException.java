package gw.xml.gx;

import gw.xml.XmlException;

/**
 * An exception class for Gx model-related errors.
 */
public class GxException extends XmlException
{
  /**
   * The message key and arguments select and fill the error text; cause may be null.
   */
  public GxException( Throwable cause, String messageKey, Object... messageArguments )
  {
    super( cause, messageKey, messageArguments );
  }
}

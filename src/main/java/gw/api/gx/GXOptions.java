package gw.api.gx;

import java.util.Map;

/**
 * This class holds the options that can be set when creating new models.
 */
public final class GXOptions
{

  /**
   * All flags default to false and the prefix map to null until a setter or with-method is called.
   */
  private boolean _incremental;
  private boolean _verbose;
  private boolean _suppressExceptions;
  private Map<String, String> _prefixMap;

  /**
   * It is possible to ask for an incremental update. This sets that flag.
   */
  public boolean getIncremental()
  { return _incremental; }
  public void setIncremental( boolean incremental )
  { _incremental = incremental; }
  /**
   * The with-methods mutate this instance and return it for chaining; they do not create a copy.
   */
  public GXOptions withIncremental( boolean incremental )
  { _incremental = incremental; return this; }

  /**
   * Flag for verbose output.
   */
  public boolean getVerbose()
  { return _verbose; }
  public void setVerbose( boolean verbose )
  { _verbose = verbose; }
  public GXOptions withVerbose( boolean verbose )
  { _verbose = verbose; return this; }

  /**
   * One can prefer to defer any exceptions if there are errors.
   */
  public boolean getSuppressExceptions()
  { return _suppressExceptions; }
  public void setSuppressExceptions( boolean suppressExceptions )
  { _suppressExceptions = suppressExceptions; }
  public GXOptions withSuppressExceptions( boolean suppressExceptions )
  { _suppressExceptions = suppressExceptions; return this; }

  /**
   * Specify a mapping of namespace to prefix.
   */
  public void setNamespaceToPrefixMap( Map<String, String> map )
  { _prefixMap = map; }
  /**
   * The map reference is stored as given, so later changes to the caller's map are visible here.
   */
  public GXOptions withNamespaceToPrefixMap( Map<String, String> map )
  { _prefixMap = map; return this; }
  public Map<String, String> getNamespaceToPrefixMap()
  { return _prefixMap; }

}

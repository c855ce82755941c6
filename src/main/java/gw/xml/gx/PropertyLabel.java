package gw.xml.gx;

/**
 * Represents a property label.
 */
public interface PropertyLabel
{
  /**
   * The label text itself.
   */
  String getValue();
  String getModel();
}

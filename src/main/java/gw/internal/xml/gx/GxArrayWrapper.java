/*
 * Iterable array view that also reports added and removed entries.
 */
package gw.internal.xml.gx;

public interface GxArrayWrapper extends Iterable<Object> {
  Iterable<Object> getAddedEntries();

  Iterable<Object> getRemovedEntries();
}

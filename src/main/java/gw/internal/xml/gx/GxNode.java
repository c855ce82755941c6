/*
 * Base for model nodes: stores a dotted path and declares label queries, and toString shows
 * "<root>" when the path is null.
 */
package gw.internal.xml.gx;

import gw.internal.xml.module.XmlModule;

import java.util.Set;

public abstract class GxNode {
  private final String _fullDotPath;

  protected GxNode(String fullDotPath) {
    _fullDotPath = fullDotPath;
  }

  public String getFullDotPath() {
    return _fullDotPath;
  }

  public abstract Set<String> getCurrentModelLabels();

  public abstract boolean modelHierarchyHasLabels(XmlModule module);

  @Override
  public String toString() {
    return _fullDotPath == null ? "<root>" : _fullDotPath;
  }

}

/*
 * Holds the five arguments of one GxRuntime.marshal call; while mock mode is on, marshal appends
 * one of these to its invocation list and returns without building any XML.
 */
package gw.internal.xml.gx;

import gw.api.gx.GXOptions;
import gw.xml.XmlElement;
import gw.xml.gx.PropertyLabel;

import java.util.Collection;

public class GxRuntimeInvocation {
  private final Object source;
  private final XmlElement rootElement;
  private final GXOptions gxOptions;
  private final Collection<? extends PropertyLabel> labels;
  private final Collection<String> throughLabels;

  /**
   * References are stored as passed, not copied; marshal records them before its null-entry
   * checks, so any argument may be null or contain null labels.
   */
  public GxRuntimeInvocation(Object source, XmlElement rootElement, GXOptions gxOptions, Collection<? extends PropertyLabel> labels, Collection<String> throughLabels) {
    this.source = source;
    this.rootElement = rootElement;
    this.gxOptions = gxOptions;
    this.labels = labels;
    this.throughLabels = throughLabels;
  }

  public Object getSource() {
    return source;
  }

  public XmlElement getRootElement() {
    return rootElement;
  }

  public GXOptions getGxOptions() {
    return gxOptions;
  }

  public Collection<? extends PropertyLabel> getLabels() {
    return labels;
  }

  public Collection<String> getThroughLabels() {
    return throughLabels;
  }
}

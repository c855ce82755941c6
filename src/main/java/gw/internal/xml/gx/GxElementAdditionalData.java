/*
 * Attaches a send flag and errors keyed by full dot path to XmlElement instances through a static
 * weak map, so the data can be dropped once its element is no longer strongly reachable; instances
 * come only from forNode, which creates one on first request.
 */
package gw.internal.xml.gx;

import gw.xml.XmlElement;
import gw.xml.gx.GxModelExceptionBlock;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class GxElementAdditionalData {
  private static final WeakHashMap<XmlElement, GxElementAdditionalData> _additionalDataMap = new WeakHashMap<>();

  private Map<String, Throwable> _exceptions;
  private Boolean _shouldSend;

  private GxElementAdditionalData() {
  }

  public void setShouldSend(Boolean shouldSend) {
    _shouldSend = shouldSend;
  }

  public Boolean getShouldSend() {
    return _shouldSend;
  }

  public Map<String, Throwable> getErrors() {
    // Read-only view, and empty when no exception was ever added.
    return _exceptions == null ? Collections.emptyMap() : Collections.unmodifiableMap(_exceptions);
  }

  public void executeForEachError(GxModelExceptionBlock block) {
    for (Map.Entry<String, Throwable> entry : getErrors().entrySet()) {
      block.execute(entry.getValue(), entry.getKey());
    }
  }

  public boolean hasExceptions() {
    // The map is created lazily, so this is true once addException has run.
    return _exceptions != null;
  }

  public synchronized static GxElementAdditionalData forNode(XmlElement node) {
    GxElementAdditionalData data = _additionalDataMap.get(node);
    if (data == null) {
      data = new GxElementAdditionalData();
      _additionalDataMap.put(node, data);
    }
    return data;
  }

  public void addException(String fullDotPath, Throwable throwable) {
    if (_exceptions == null) {
      _exceptions = new LinkedHashMap<>();
    }
    // A repeated path replaces its earlier exception but keeps its original insertion position.
    _exceptions.put(fullDotPath, throwable);
  }
}

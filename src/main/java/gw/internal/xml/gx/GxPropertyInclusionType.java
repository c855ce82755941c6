/*
 * Defines a fixed set of property inclusion kinds, each with an id, a built-in flag and a flag
 * saying whether the property causes structure. forId and getTypes look kinds up through a lazily
 * built id-to-type map. Ordering compares ids only, so sorted sets list kinds alphabetically by
 * id, KEY before NORMAL.
 */
package gw.internal.xml.gx;

import gw.internal.xml.util.LockingLazyVar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

public class GxPropertyInclusionType implements Comparable<GxPropertyInclusionType> {

  public static final GxPropertyInclusionType NORMAL = new GxPropertyInclusionType("NORMAL", true, true);
  /**
   * KEY is built in like NORMAL but does not cause structure.
   */
  public final static GxPropertyInclusionType KEY = new GxPropertyInclusionType("KEY", true, false);

  private final String _id;
  private final boolean _builtIn;
  private final boolean _causesStructure;

  /**
   * The map is filled on first use by forId or getTypes. By then NORMAL and KEY are set, because
   * they are declared and initialized before this field.
   */
  private static final LockingLazyVar<Map<String, GxPropertyInclusionType>> TYPES = new LockingLazyVar<Map<String, GxPropertyInclusionType>>() {
    @Override
    protected Map<String, GxPropertyInclusionType> init() {
      Map<String, GxPropertyInclusionType> map = new HashMap<String, GxPropertyInclusionType>();
      addToMap(map, NORMAL);
      addToMap(map, KEY);
      return map;
    }
  };

  private static void addToMap(Map<String, GxPropertyInclusionType> map, GxPropertyInclusionType propertyInclusionType) {
    map.put(propertyInclusionType.getId(), propertyInclusionType);
  }

  private GxPropertyInclusionType(String id, boolean builtIn, boolean causesStructure) {
    _id = id;
    _builtIn = builtIn;
    _causesStructure = causesStructure;
  }

  public boolean causesStructure() {
    return _causesStructure;
  }

  public boolean isBuiltIn() {
    return _builtIn;
  }

  public String getId() {
    return _id;
  }

  public static GxPropertyInclusionType forId(String id) {
    // An id missing from the map, including null (which HashMap accepts and returns nothing for),
    // falls through to the exception below carrying that id.
    GxPropertyInclusionType type = Objects.requireNonNull(TYPES.get()).get(id);
    if (type == null) {
      throw new IllegalArgumentException(id);
    }
    return type;
  }

  @Override
  public int compareTo(@NotNull GxPropertyInclusionType o) {
    // Only the id is compared, so two instances with equal ids compare as 0.
    return _id.compareTo(o._id);
  }

  public static SortedSet<GxPropertyInclusionType> getTypes() {
    return new TreeSet<GxPropertyInclusionType>(Objects.requireNonNull(TYPES.get()).values());
  }

  public static SortedSet<GxPropertyInclusionType> getDefaultTypes() {
    // A new set is built on each call, so callers may change it without affecting other callers.
    return new TreeSet<GxPropertyInclusionType>(Arrays.asList(KEY, NORMAL));
  }

  @Override
  public String toString() {
    return _id;
  }
}

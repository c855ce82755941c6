package gw.internal.xml.gx;

import gw.api.gx.GXOptions;
import gw.xml.TypeRef;
import gw.xml.TypeRefProperty;
import gw.xml.XmlElement;
import gw.xml.gx.GxException;
import gw.xml.gx.GxModelExceptionBlock;
import gw.xml.xsd.ArrayAction;
import gx.test.Faulty;
import gx.test.Order;
import gx.test.PriorityOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import static gw.internal.xml.gx.GxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 7 to 11: marshalling objects through a model with create(...). */
class GxRuntimeTest {
  private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
  private static final Class<?>[] WITH_OPTIONS = {Order.class, GXOptions.class};
  private static final Class<?>[] WITH_LABELS = {Order.class, GXOptions.class, Collection.class, Collection.class};

  private static Element create(Object order, GXOptions options) throws Throwable {
    models();
    return xml((XmlElement) call("order.Order", "create", WITH_OPTIONS, order, options));
  }

  private static Object label(String className, String name) {
    return Arrays.stream(TypeRef.getByName(className).getJavaClass().getEnumConstants()).filter(c -> c.toString().equals(name)).findFirst().orElseThrow();
  }

  private static Element createWithLabels(Collection<?> labels, Collection<String> throughLabels) throws Throwable {
    models();
    return xml((XmlElement) call("order.Order", "create", WITH_LABELS, new Order(), null, labels, throughLabels));
  }

  @Test
  void marshalsPropertiesBranchesArraysSubtypesAndSubModels() throws Throwable {
    PriorityOrder order = new PriorityOrder();
    order.customer.name = "Ann\u0001e";
    order.lastAction = ArrayAction.REMOVE;
    Element root = create(order, null);
    assertEquals("http://vendor.example/gx/order", root.getNamespaceURI());
    assertEquals(List.of("o-1"), texts(root, "id"));
    assertEquals(List.of("OPEN"), texts(root, "status"));
    assertEquals(List.of("Anne"), texts(root, "name"));
    assertEquals(List.of("REMOVE"), texts(root, "lastAction"));
    assertEquals("12", first(root, "scores").getTextContent());
    assertEquals("ab", first(root, "tags").getTextContent());
    assertEquals(List.of("1", "1", "23", "2", "3"), texts(first(root, "matrix"), "Entry"));
    assertEquals(List.of("s1"), texts(first(root, "items"), "sku"));
    assertEquals(List.of("9"), texts(root, "priority"));
    assertEquals(List.of(), texts(root, "note"));
    Element street = first(root, "street");
    assertEquals("http://vendor.example/gx/common.address", street.getNamespaceURI());
    assertEquals("ns0", street.getPrefix());
    assertEquals("http://vendor.example/gx/common.address", root.getAttribute("xmlns:ns0"));

    Element plain = create(new Order(), new GXOptions().withVerbose(true).withNamespaceToPrefixMap(Map.of("http://vendor.example/gx/common.address", "adr")));
    assertEquals(List.of(), texts(plain, "priority"));
    assertEquals("adr", first(plain, "street").getPrefix());
    assertEquals("true", first(plain, "note").getAttributeNS(XSI, "nil"));

    assertEquals("true", create(null, null).getAttributeNS(XSI, "nil"));
  }

  @Test
  void failsWithTheKeyOfEachMarshallingError() throws Throwable {
    Faulty throwing = new Faulty();
    throwing.fail = true;
    Faulty scalar = new Faulty();
    scalar.list = "x";
    Faulty wrongType = new Faulty();
    wrongType.value = "one";
    Map<Faulty, String> cases = new LinkedHashMap<>();
    cases.put(throwing, "Gx.CouldNotMap [broken]");
    cases.put(scalar, "Gx.Coerce");
    cases.put(wrongType, "Gx.CouldNotMap [value]");
    cases.put(new Faulty(), "Gx.NoProperty [missing");
    models();
    for (Map.Entry<Faulty, String> c : cases.entrySet()) {
      GxException e = assertThrows(GxException.class, () -> call("errors.Faulty", "create", new Class<?>[]{Faulty.class}, c.getKey()));
      assertTrue(e.getMessage().startsWith(c.getValue()), e.getMessage());
    }
  }

  /** Changes that the test sets: the named properties of the given objects changed. */
  private static class Changes extends DefaultGxChangeAwareService {
    private final Map<Object, Set<String>> _changed = new java.util.IdentityHashMap<>();

    @Override
    public boolean isChangeAware(TypeRef typeRef, TypeRefProperty property) {
      return true;
    }

    @Override
    public boolean isChanged(Object object, TypeRefProperty property) {
      return _changed.getOrDefault(object, Set.of()).contains(property.getName());
    }
  }

  private static class Entries extends ArrayList<Object> implements GxArrayWrapper {
    private final List<Object> _added;
    private final List<Object> _removed;

    Entries(List<Object> current, List<Object> added, List<Object> removed) {
      super(current);
      _added = added;
      _removed = removed;
    }

    @Override
    public Iterator<Object> iterator() {
      return super.iterator();
    }

    @Override
    public Iterable<Object> getAddedEntries() {
      return _added;
    }

    @Override
    public Iterable<Object> getRemovedEntries() {
      return _removed;
    }
  }

  @Test
  void incrementalMarshalSendsChangesKeysAndArrayActions() throws Throwable {
    Order order = new Order();
    order.note = null;
    Order.Item added = new Order.Item("new");
    order.items = (Iterable) new Entries(List.of(new Order.Item("kept"), added), List.of(added), List.of(new Order.Item("gone")));
    Changes changes = new Changes();
    changes._changed.put(order, Set.of("count", "note", "items"));
    GxRuntime.changeAwareService = changes;
    try {
      Element root = create(order, new GXOptions().withIncremental(true));
      assertEquals(List.of("o-1"), texts(root, "id"));
      assertEquals(List.of("2"), texts(root, "count"));
      assertEquals("true", first(root, "note").getAttributeNS(XSI, "nil"));
      assertEquals(List.of(), texts(root, "status"));
      assertEquals(List.of(), texts(root, "scores"));
      List<String> actions = new ArrayList<>();
      for (String sku : List.of("new", "kept", "gone")) {
        actions.add(sku + ":" + (texts(root, "sku").contains(sku) ? "sent" : "not sent"));
      }
      assertEquals(List.of("new:sent", "kept:not sent", "gone:not sent"), actions);
      Element items = first(root, "items");
      assertEquals("ADD", ((Element) items.getElementsByTagNameNS("*", "Entry").item(0)).getAttribute("action"));
      assertEquals("REMOVE", ((Element) items.getElementsByTagNameNS("*", "Entry").item(1)).getAttribute("action"));

      changes._changed.put(order, Set.of());
      order.items = List.of();
      Element unchanged = create(order, new GXOptions().withIncremental(true));
      assertEquals(List.of("o-1"), texts(unchanged, "id"));
      assertEquals(List.of(), texts(unchanged, "count"));
    } finally {
      GxRuntime.changeAwareService = new DefaultGxChangeAwareService();
    }
  }

  @Test
  void suppressedExceptionsAreKeptByPath() throws Throwable {
    models();
    Faulty faulty = new Faulty();
    faulty.fail = true;
    Class<?>[] types = {Faulty.class, GXOptions.class};
    XmlElement element = (XmlElement) call("errors.Faulty", "create", types, faulty, new GXOptions().withSuppressExceptions(true));
    assertEquals(List.of(), texts(xml(element), "broken"));
    assertEquals(List.of("1"), texts(xml(element), "value"));
    assertEquals(Boolean.TRUE, element.getClass().getMethod("get$HasExceptions").invoke(element));
    List<String> errors = new ArrayList<>();
    element.getClass().getMethod("eachException", GxModelExceptionBlock.class).invoke(element, (GxModelExceptionBlock) (ex, path) -> errors.add(path + ":" + ex.getMessage()));
    assertEquals(List.of("broken:boom", "missing:Gx.NoProperty [missing, gx.test.Faulty]"), errors);
  }

  @Test
  void labelsSelectLeavesOfTheirModelAndThroughLabelsOfAnyModel() throws Throwable {
    Object summary = label("order.Order$Label", "summary");
    Element labelled = createWithLabels(List.of(summary), List.of());
    assertEquals(List.of("2"), texts(labelled, "count"));
    assertEquals(List.of(), texts(labelled, "id"));
    assertNull(first(labelled, "address"));

    Element through = createWithLabels(List.of(summary), List.of("mail"));
    assertEquals(List.of("Main St"), texts(through, "street"));
    assertEquals(List.of(), texts(through, "city"));
    Element subModelLabel = createWithLabels(List.of(summary, label("common.address.Address$Label", "mail")), List.of());
    assertEquals(List.of("Main St"), texts(subModelLabel, "street"));

    Element all = createWithLabels(List.of(label("order.Order$Label", "default_label")), List.of());
    assertEquals(List.of("o-1"), texts(all, "id"));
    assertNull(first(all, "address"));
    Element both = createWithLabels(List.of(label("order.Order$Label", "default_label"), label("common.address.Address$Label", "default_label")), List.of());
    assertEquals(List.of("Main St", "Springfield"), List.of(texts(both, "street").get(0), texts(both, "city").get(0)));

    assertThrows(NullPointerException.class, () -> createWithLabels(Arrays.asList(summary, null), List.of()));
    assertThrows(NullPointerException.class, () -> createWithLabels(List.of(summary), Arrays.asList("mail", null)));
  }

  @Test
  void mockModeRecordsInvocationsInsteadOfMarshalling() throws Throwable {
    models();
    Order order = new Order();
    GXOptions options = new GXOptions();
    GxRuntime.setMockMode();
    try {
      XmlElement element = (XmlElement) call("order.Order", "create", WITH_OPTIONS, order, options);
      GxRuntimeInvocation invocation = GxRuntime.getInvocations().get(0);
      assertEquals(1, GxRuntime.getInvocations().size());
      assertSame(order, invocation.getSource());
      assertSame(element, invocation.getRootElement());
      assertSame(options, invocation.getGxOptions());
      assertEquals(List.of(), texts(xml(element), "id"));
    } finally {
      GxRuntime.resetMockMode();
    }
    assertNull(GxRuntime.getInvocations());
    assertEquals(List.of("o-1"), texts(create(order, null), "id"));
  }
}

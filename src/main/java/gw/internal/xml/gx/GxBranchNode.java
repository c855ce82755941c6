package gw.internal.xml.gx;

import gw.internal.xml.module.XmlModule;
import gw.internal.xml.util.LockingLazyVar;
import gw.xml.gx.GxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * GxBranchNode corresponds to a branch node of the Gx model
 * tree structure.
 */
public class GxBranchNode extends GxNode {
  /**
   * LinkedHashMap keeps children in insertion order, which fixes the order of traversal.
   */
  private final Map<String, GxNode> _children = new LinkedHashMap<>();

  /**
   * Labels are computed once on first request, so children added afterwards are not reflected.
   */
  private final LockingLazyVar<Set<String>> labels = LockingLazyVar.make(this::getLeafNodeLabels);

  public GxBranchNode(String fullDotPath) {
    super(fullDotPath);
  }

  /**
   * The child nodes by name, each of which may be a leaf node or a branch node.
   * @return the child nodes
   */
  public Map<String, GxNode> getChildren() {
    return _children;
  }

  /**
   * @return the branch child node having the specified name (creating it if necessary)
   */
  public GxBranchNode getOrCreateBranch(String name, String fullDotPath) {
    // A name may hold either a branch or a leaf, never both; asking for a branch where a leaf
    // exists is an error.
    GxNode existingNode = _children.get(name);
    if (existingNode != null) {
      if (existingNode instanceof GxBranchNode) {
        return (GxBranchNode) existingNode;
      }
      throw new GxException(null, "Gx.BranchDuplicatesLeaf");
    }
    GxBranchNode branchNode = new GxBranchNode(fullDotPath);
    _children.put(name, branchNode);
    return branchNode;
  }

  @Override
  public Set<String> getCurrentModelLabels() {
    return labels.get();
  }

  @Override
  public boolean modelHierarchyHasLabels(XmlModule module) {
    // True as soon as any descendant reports labels; false for a branch with no children.
    return _children.values()
        .stream()
        .anyMatch((node) -> node.modelHierarchyHasLabels(module));
  }

  /**
   * Duplicate labels from different leaves collapse into a single set entry.
   */
  private Set<String> getLeafNodeLabels() {
    return getLeafNodeLabels(Stream.of(this))
        .collect(Collectors.toSet());
  }

  /**
   * Recurses through nested branches so that only leaf nodes contribute labels.
   */
  private static Stream<String> getLeafNodeLabels(Stream<GxNode> nodes) {
    return nodes.flatMap((node) -> {
      if (node instanceof GxBranchNode) {
        return getLeafNodeLabels(((GxBranchNode) node).getChildren().values().stream());
      } else {
        return node.getCurrentModelLabels().stream();
      }
    });
  }
}

// Stand-in for the outside XML framework: the public face of type data.
package gw.xml;

public interface XmlTypeInstanceTypeData {
}

// Stand-in for the outside XML framework: options for parsing (none are needed here).
package gw.xml;

public class XmlParseOptions {
}

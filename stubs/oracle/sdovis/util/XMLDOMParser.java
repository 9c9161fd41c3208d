package oracle.sdovis.util;

import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the rendering engine's DOM helpers. Unlike DOM, getAttribute gives null for a
 * missing attribute.
 */
public class XMLDOMParser
{
  /**
   * The attribute's value, or null when the node is not an element or has no such attribute.
   */
  public static String getAttribute(Node node, String name)
  {
    if (!(node instanceof Element))
      return null;
    Attr attr = ((Element) node).getAttributeNode(name);
    return attr == null ? null : attr.getValue();
  }

  /**
   * The text of the node's text and CDATA children, trimmed; null for a null node or one without
   * text.
   */
  public static String getElementValue(Node node)
  {
    if (node == null)
      return null;
    StringBuilder sb = null;
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
      {
        if (sb == null)
          sb = new StringBuilder();
        sb.append(n.getNodeValue());
      }
    }
    return sb == null ? null : sb.toString().trim();
  }

  public static Node getFirstRealChildNode(Node node)
  {
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE)
        return n;
    }
    return null;
  }

  /**
   * The child elements of the node, in document order.
   */
  public static ArrayList getRealChildNodes(Node node)
  {
    ArrayList list = new ArrayList();
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE)
        list.add(n);
    }
    return list;
  }

  /**
   * The first child element with the given name, or null.
   */
  public static Node getSubElement(Node node, String name)
  {
    if (node == null)
      return null;
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName()))
        return n;
    }
    return null;
  }

  /**
   * All child elements with the given name; an empty list when there is none.
   */
  public static ArrayList getSubElements(Node node, String name)
  {
    ArrayList list = new ArrayList();
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName()))
        list.add(n);
    }
    return list;
  }
}

package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the vendor XML parser's DOM element, over Apache Xerces.
 */
public class XMLElement extends ElementImpl
{
  public XMLElement(CoreDocumentImpl owner, String name)
  {
    super(owner, name);
  }

  /**
   * The child elements (not deeper descendants) with the given tag name, in document order.
   */
  public NodeList getChildrenByTagName(String name)
  {
    final List<Node> found = new ArrayList<Node>();
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName()))
        found.add(n);
    }
    return new NodeList()
    {
      public Node item(int index)
      {
        return index >= 0 && index < found.size() ? found.get(index) : null;
      }

      public int getLength()
      {
        return found.size();
      }
    };
  }
}

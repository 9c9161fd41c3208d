package oracle.xml.parser.v2;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Stand-in for the vendor XML parser's DOM document, over Apache Xerces: it builds its tree from
 * XMLElement and XMLText nodes, so parsed nodes can be cast to them.
 */
public class XMLDocument extends DocumentImpl
{
  public XMLDocument()
  {
    super();
  }

  @Override
  public Element createElement(String tagName)
  {
    return new XMLElement(this, tagName);
  }

  @Override
  public Text createTextNode(String data)
  {
    return new XMLText(this, data);
  }
}

package oracle.xml.parser.v2;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.TextImpl;

/**
 * Stand-in for the vendor XML parser's DOM text node, over Apache Xerces.
 */
public class XMLText extends TextImpl
{
  public XMLText(CoreDocumentImpl owner, String data)
  {
    super(owner, data);
  }
}

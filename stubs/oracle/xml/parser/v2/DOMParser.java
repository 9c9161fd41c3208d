package oracle.xml.parser.v2;

import java.io.PrintStream;
import java.io.Reader;

import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Stand-in for the vendor XML parser's DOM parser, over Apache Xerces. The document it builds is
 * an XMLDocument of XMLElement and XMLText nodes. Parsing is not namespace-aware and does not
 * validate.
 */
public class DOMParser
{
  private final org.apache.xerces.parsers.DOMParser parser = new org.apache.xerces.parsers.DOMParser();
  private PrintStream err = null;
  private boolean warnings = false;
  private boolean preserveWhitespace = true;

  public DOMParser()
  {
    try
    {
      parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                         XMLDocument.class.getName());
      parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
      parser.setFeature("http://xml.org/sax/features/namespaces", false);
      parser.setFeature("http://xml.org/sax/features/validation", false);
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (Exception ex)
    {
      throw new IllegalStateException(ex);
    }
    parser.setErrorHandler(new ErrorHandler()
    {
      public void warning(SAXParseException e)
      {
        if (warnings && err != null)
          err.println("XML warning: " + e.getMessage());
      }

      public void error(SAXParseException e)
      {
        if (err != null)
          err.println("XML error: " + e.getMessage());
      }

      public void fatalError(SAXParseException e) throws SAXParseException
      {
        throw e;
      }
    });
  }

  public void setErrorStream(PrintStream out)
  {
    err = out;
  }

  /**
   * Only non-validating parsing (mode 0) is done, whatever the mode.
   */
  public void setValidationMode(int mode)
  {
  }

  /**
   * With false, text nodes that hold only white space are left out of the document.
   */
  public void setPreserveWhitespace(boolean flag)
  {
    preserveWhitespace = flag;
  }

  public void showWarnings(boolean flag)
  {
    warnings = flag;
  }

  public void parse(Reader reader) throws Exception
  {
    parser.parse(new InputSource(reader));
    if (!preserveWhitespace)
      dropWhitespace(parser.getDocument());
  }

  public XMLDocument getDocument()
  {
    return (XMLDocument) parser.getDocument();
  }

  private static void dropWhitespace(Node node)
  {
    Node child = node.getFirstChild();
    while (child != null)
    {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
        node.removeChild(child);
      else
        dropWhitespace(child);
      child = next;
    }
  }
}

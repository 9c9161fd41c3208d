package oracle.xml.parser.v2;

import java.net.URL;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;

/**
 * Stand-in for the vendor XML parser's SAX parser, over Apache Xerces. Parsing is namespace-aware,
 * so handlers receive local names.
 */
public class SAXParser
{
  private final org.apache.xerces.parsers.SAXParser parser = new org.apache.xerces.parsers.SAXParser();

  public SAXParser() throws Exception
  {
    parser.setFeature("http://xml.org/sax/features/namespaces", true);
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
  }

  /**
   * White space reaches the handler's characters() either way; the flag is kept for callers that
   * set it.
   */
  public void setPreserveWhitespace(boolean flag)
  {
  }

  public void setContentHandler(ContentHandler handler)
  {
    parser.setContentHandler(handler);
  }

  public void parse(URL url) throws Exception
  {
    parser.parse(new InputSource(url.toString()));
  }
}

package oracle.xml.parser.v2;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the vendor XML parser's SAX document builder: the content handler that SAXParser
 * feeds and that subclasses extend, calling super for each event.
 */
public class DocumentBuilder extends DefaultHandler
{
}

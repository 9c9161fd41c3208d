package oracle.sdovis.ds;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.lbs.mapserver.core.OMSException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Helpers of the rendering engine stand-in's metadata caches: the database of a data source and
 * the XML of the definition columns.
 */
final class Metadata
{
  /**
   * A connection of the data source, which the caller closes; null when it has no database.
   */
  static Connection connect(DataSourceI ds) throws SQLException
  {
    return ds instanceof AbstractDBDataSource ? ((AbstractDBDataSource) ds).getConnection() : null;
  }

  /**
   * The root element of a definition, which must be named root.
   */
  static Element parse(String xml, String root, String what) throws OMSException
  {
    try
    {
      Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(xml))).getDocumentElement();
      if (!e.getTagName().equals(root))
        throw new Exception("the root element is not " + root);
      return e;
    }
    catch (Exception ex)
    {
      throw new OMSException("invalid definition of " + what + ": " + ex.getMessage(), ex);
    }
  }

  /**
   * The child elements of the element that have the name.
   */
  static List<Element> children(Element e, String name)
  {
    List<Element> list = new ArrayList<Element>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals(name))
        list.add((Element) n);
    return list;
  }

  /**
   * The attribute's value, or null when it is absent or empty.
   */
  static String attr(Element e, String name)
  {
    if (e == null)
      return null;
    String v = e.getAttribute(name).trim();
    return v.length() == 0 ? null : v;
  }
}

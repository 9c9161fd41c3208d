/*
 * Holds WMS service settings and fills them from a wms_config XML element. Fields start with
 * defaults or null. parseWMSConfig overwrites only those whose attribute or sub-element is
 * present, so earlier values survive when an item is missing; the mime-type flag is the exception
 * and is reset to true on every parse. Contact details come from a nested contact_information
 * block and are flagged with hasContactInfo. getRequestUrl combines protocol, host, port and
 * context path into the service URL, or falls back to the configured online resource. Parsing also
 * resolves an optional SDO/EPSG mapping file against the configuration directory and loads it.
 */
package oracle.lbs.mapserver.core;

import java.util.ArrayList;

import oracle.lbs.webmapserver.EPSG2SDO;
import oracle.sdovis.util.Util;
import oracle.sdovis.util.XMLDOMParser;

import org.w3c.dom.Node;

public class WMSConfig
{
  /**
   * Default values on these fields stay in effect unless parseWMSConfig or a setter replaces them;
   * fees and accessConstraints below work the same way.
   */
  public String title = "Oracle MapViewer WMS service";
  public String abstractTxt = null;
  public String host = null;
  public String port = null;
  public String protocol = "http";
  public String defaultDatasource = null;
  public String contextPath = "/mapviewer";
  public String[] keywordList = null;
  public String sdoEpsgMapFile = null;
  public boolean useTextXMLAsMimeType = true;

  public String[] publicDatasources = null;


  public String onlineResource = null;
  public String fees = "None";
  public String accessConstraints = "None";


  /**
   * Set true by parseWMSConfig whenever a contact_information element is present, even if it has
   * no recognised children, in which case every contact field below stays null.
   */
  public boolean  hasContactInfo = false;

  public String contactPerson = null;
  public String contactOrg = null;
  public String contactPosition = null;
  public String contactAddressType = null;
  public String contactAddressAddress = null;
  public String contactAddressCity = null;
  public String contactAddressPostCode = null;
  public String contactAddressState = null;
  public String contactAddressCountry = null;
  public String contactPhone = null;
  public String contactFax = null;
  public String contactEmail = null;

  public WMSConfig()
  {
  }


  public void setTitle(String title)
  {
    this.title = title;
  }


  public String getTitle()
  {
    return title;
  }


  public void setAbstractTxt(String txt)
  {
    this.abstractTxt = txt;
  }


  public String getAbstractTxt()
  {
    return abstractTxt;
  }


  public void setHost(String host)
  {
    this.host = host;
  }


  public String getHost()
  {
    return host;
  }


  public void setPort(String port)
  {
    this.port = port;
  }


  public String getPort()
  {
    return port;
  }


  public void setKeywordList(String[] keywords)
  {
    this.keywordList = keywords;
  }


  public String[] getKeywordList()
  {
    return keywordList;
  }


  public String getRequestUrl()
  {
    if (host != null && port != null)
    {
      if (protocol == null)
      return "http://" + host + ":" + port +contextPath+ "/wms";
      else
      return protocol + "://" + host + ":" + port +contextPath+ "/wms";
    }
    else
      return (onlineResource != null)? onlineResource : null;
  }


  public void setSdoEpsgMapFile(String f)
  {
    sdoEpsgMapFile = f;
  }


  public String getSdoEpsgMapFile()
  {
    return sdoEpsgMapFile;
  }


  public void setContextPath(String path)
  {
    contextPath = path;
  }


  public String getContextPath()
  {
    return contextPath;
  }


  public void setUseTextXMLAsMimeType(boolean b)
  {
    useTextXMLAsMimeType = b;
  }


  public boolean isUseTextXMLAsMimeType()
  {
    return useTextXMLAsMimeType;
  }


  public String getProtocol()
  {
    return protocol;
  }


  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }


  public String getDefaultDataSource()
  {
    return defaultDatasource;
  }


  public void setDefaultDataSource(String defaultDatasource)
  {
    this.defaultDatasource = defaultDatasource;
  }


  public String[] getPublicDatasources()
  {
    return publicDatasources;
  }


  /**
   * Copies into a fresh array and trims each entry, so splitting "a, b" yields a and b; the array
   * and each element must be non-null, or trim throws NullPointerException.
   */
  public void setPublicDatasources(String[] publicDatasources)
  {
    this.publicDatasources = new String[publicDatasources.length];

    for (int i = 0; i < publicDatasources.length; i++)
      this.publicDatasources[i] = publicDatasources[i].trim();
  }


  public void parseWMSConfig(Node wms_config_node, MapperConfig config)
  {
    // Directory of the main configuration, used at the end to resolve a relative sdo_epsg_mapfile
    // path.
    String config_dir = config.thisDir;
    // parse
    setUseTextXMLAsMimeType(true);
    // The flag was just reset to true, so only use_text_xml equal to false in any letter case
    // turns it off; an absent, empty or other value leaves it on.
    String text_attr = XMLDOMParser.getAttribute(wms_config_node, "use_text_xml");
    if ((text_attr != null) && (text_attr.length() > 0))
    {
      if ("FALSE".equalsIgnoreCase(text_attr))
        setUseTextXMLAsMimeType(false);
    }
    String host = XMLDOMParser.getAttribute(wms_config_node, "host");
    String port = XMLDOMParser.getAttribute(wms_config_node, "port");
    // Host and port are applied only as a pair: if just one attribute is given, neither field
    // changes, so getRequestUrl keeps its earlier result.
    if ((host != null) && (port != null))
    {
      setHost(host);
      setPort(port);
    }
    String ds = XMLDOMParser.getAttribute(wms_config_node, "default_datasource");
    if (ds != null)
      setDefaultDataSource(ds);

    String protocol = XMLDOMParser.getAttribute(wms_config_node, "protocol");
    if (protocol != null)
      setProtocol(protocol);

    String public_ds_str = XMLDOMParser.getAttribute(wms_config_node, "public_datasources");

    if (public_ds_str != null)
    {
      // The comma-separated list replaces the public datasources only when the split gives at
      // least one entry; otherwise the earlier array remains.
      ArrayList dss = Util.splitBy(public_ds_str, ",");

      if (dss != null && dss.size() > 0)
      {
        String[] ds_array = (String[])dss.toArray(new String[dss.size()]);
        setPublicDatasources( ds_array );
      }
    }

    // Title and abstract change only when their elements exist, so an absent title keeps the
    // default service title.
    Node title_node = XMLDOMParser.getSubElement(wms_config_node, "title");
    if (title_node != null)
      setTitle(XMLDOMParser.getElementValue(title_node));
    Node abs_node = XMLDOMParser.getSubElement(wms_config_node, "abstract");
    if (abs_node != null)
      setAbstractTxt(XMLDOMParser.getElementValue(abs_node));
    Node kwds_node = XMLDOMParser.getSubElement(wms_config_node, "keyword_list");
    ArrayList kwds = null;
    
    if (kwds_node != null)
    {
      kwds = XMLDOMParser.getSubElements(kwds_node, "keyword");
    }
    
    // keywordList is rebuilt from the keyword children in document order only when keyword_list
    // exists and yields a list; otherwise any earlier list is kept.
    if (kwds != null)
    {
      keywordList = new String[kwds.size()];
      for (int i = 0; i < kwds.size(); i++)
      {
         Node k_node = (Node)kwds.get(i);
         keywordList[i] = XMLDOMParser.getElementValue(k_node);
      }
    }

    Node r_node = XMLDOMParser.getSubElement(wms_config_node, "online_resource");
    if (r_node != null)
      onlineResource = XMLDOMParser.getElementValue(r_node);
    // Element names are matched as written, so these two use capitalised names unlike the
    // lower-case ones above; when absent, fees and access constraints keep their current values,
    // None by default.
    r_node = XMLDOMParser.getSubElement(wms_config_node, "Fees");
    if (r_node != null)
      fees = XMLDOMParser.getElementValue(r_node);
    r_node = XMLDOMParser.getSubElement(wms_config_node, "AccessConstraints");
    if (r_node != null)
      accessConstraints = XMLDOMParser.getElementValue(r_node);
   
    r_node = XMLDOMParser.getSubElement(wms_config_node, "contact_information");
    
    if (r_node != null)    {
      hasContactInfo = true;
      // Person and organization sit inside ContactPersonPrimary, while position, address, phone,
      // fax and e-mail are direct children of contact_information.
      Node r2_node = XMLDOMParser.getSubElement(r_node, "ContactPersonPrimary");

      if (r2_node != null)
      {
        Node r3_node = XMLDOMParser.getSubElement(r2_node, "ContactPerson");
        if (r3_node != null)
          contactPerson = XMLDOMParser.getElementValue(r3_node);
        r3_node = XMLDOMParser.getSubElement(r2_node, "ContactOrganization");
        if (r3_node != null)
          contactOrg = XMLDOMParser.getElementValue(r3_node);
      }

      r2_node = XMLDOMParser.getSubElement(r_node, "ContactPosition");
      if (r2_node != null)
        contactPosition = XMLDOMParser.getElementValue(r2_node);

      // Each address part is read on its own; a missing part leaves its field untouched.
      r2_node = XMLDOMParser.getSubElement(r_node, "ContactAddress");
      if (r2_node != null)
      {
        Node contact_addr_node = XMLDOMParser.getSubElement(r2_node, "AddressType");
        if (contact_addr_node != null)
          contactAddressType = XMLDOMParser.getElementValue(contact_addr_node);

        contact_addr_node = XMLDOMParser.getSubElement(r2_node, "Address");
        if (contact_addr_node != null)
          contactAddressAddress = XMLDOMParser.getElementValue(contact_addr_node);

        contact_addr_node = XMLDOMParser.getSubElement(r2_node, "City");
        if (contact_addr_node != null)
          contactAddressCity = XMLDOMParser.getElementValue(contact_addr_node);

        contact_addr_node = XMLDOMParser.getSubElement(r2_node, "StateOrProvince");
        if (contact_addr_node != null)
          contactAddressState = XMLDOMParser.getElementValue(contact_addr_node);

        contact_addr_node = XMLDOMParser.getSubElement(r2_node, "PostCode");
        if (contact_addr_node != null)
          contactAddressPostCode = XMLDOMParser.getElementValue(contact_addr_node);

        contact_addr_node = XMLDOMParser.getSubElement(r2_node, "Country");
        if (contact_addr_node != null)
          contactAddressCountry = XMLDOMParser.getElementValue(contact_addr_node);
      }

      r2_node = XMLDOMParser.getSubElement(r_node, "ContactVoiceTelephone");
      if (r2_node != null)
        contactPhone = XMLDOMParser.getElementValue(r2_node);

      r2_node = XMLDOMParser.getSubElement(r_node, "ContactFacsimileTelephone");
      if (r2_node != null)
        contactFax = XMLDOMParser.getElementValue(r2_node);

      r2_node = XMLDOMParser.getSubElement(r_node, "ContactElectronicMailAddress");
      if (r2_node != null)
        contactEmail = XMLDOMParser.getElementValue(r2_node);
    }

    // optional <sdo_epsg_mapfile> element naming a custom SDO/EPSG mapping file
    Node sdoEpsgMapfileNode =  XMLDOMParser.getSubElement(wms_config_node, "sdo_epsg_mapfile");
    
    if (sdoEpsgMapfileNode != null)
    { 
      // The resolved path is stored first and then handed to EPSG2SDO, so the custom mappings are
      // loaded during parsing, once for each call that finds the element.
      setSdoEpsgMapFile(config.resolveFileLocation(config_dir,XMLDOMParser.getElementValue(sdoEpsgMapfileNode)));
      // Load the custom SDO/EPSG mappings
      EPSG2SDO.loadFromCustomMapFile(getSdoEpsgMapFile());
    }
  }
}

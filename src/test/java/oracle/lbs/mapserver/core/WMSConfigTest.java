/*
 * Builds a WMSConfig from XML text against a MapperConfig loaded from the temporary directory,
 * then checks its getters and public fields. One document sets every attribute and element,
 * including a file that maps EPSG codes to SRIDs. The other gives only online_resource, so
 * everything else must keep its default.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.lbs.webmapserver.EPSG2SDO;
import oracle.xml.parser.v2.DOMParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Node;

class WMSConfigTest
{
  @TempDir
  Path tmp;

  private WMSConfig parse(String xml) throws Exception
  {
    // The config is destroyed in finally, whether or not parsing throws.
    MapperConfig config = MapperConfigTest.load(tmp, "");
    try
    {
      DOMParser parser = new DOMParser();
      // Without preserved whitespace, the blanks between elements do not become text nodes in the
      // tree that parseWMSConfig walks.
      parser.setPreserveWhitespace(false);
      parser.parse(new StringReader(xml));
      Node node = parser.getDocument().getDocumentElement();
      WMSConfig wms = new WMSConfig();
      wms.parseWMSConfig(node, config);
      return wms;
    }
    finally
    {
      config.destroy();
    }
  }

  @Test
  void readsServiceContactAndMappingFile() throws Exception
  {
    // The file is placed in WEB-INF/conf under tmp, where sdo_epsg_mapfile names it. The comment
    // line, the bad line and the empty line must all be skipped. The space in "3857, 54004" must
    // not stop that pair from being read.
    Files.writeString(Files.createDirectories(tmp.resolve("WEB-INF/conf")).resolve("sdo_epsg.txt"),
                      "# EPSG,SRID\n4326,8307\nbad line\n\n3857, 54004\n");
    WMSConfig wms = parse("<wms_config host='maps.localdomain' port='8080' protocol='https' use_text_xml='false'"
        + " default_datasource='mvdemo' public_datasources='mvdemo, other'>"
        + "<title>Demo maps</title><abstract>All of them</abstract>"
        + "<keyword_list><keyword>roads</keyword><keyword>cities</keyword></keyword_list>"
        + "<contact_information><ContactPersonPrimary><ContactPerson>Ann</ContactPerson></ContactPersonPrimary>"
        + "<ContactAddress><City>Paris</City></ContactAddress><ContactElectronicMailAddress>a@b</ContactElectronicMailAddress>"
        + "</contact_information><sdo_epsg_mapfile>sdo_epsg.txt</sdo_epsg_mapfile></wms_config>");

    assertEquals("https://maps.localdomain:8080/mapviewer/wms", wms.getRequestUrl());
    assertFalse(wms.isUseTextXMLAsMimeType());
    assertEquals("mvdemo", wms.getDefaultDataSource());
    // public_datasources is split on commas, and the space after each comma is trimmed.
    assertArrayEquals(new String[] { "mvdemo", "other" }, wms.getPublicDatasources());
    assertEquals("Demo maps", wms.getTitle());
    assertArrayEquals(new String[] { "roads", "cities" }, wms.getKeywordList());
    assertTrue(wms.hasContactInfo);
    assertEquals("Ann", wms.contactPerson);
    assertEquals("Paris", wms.contactAddressCity);
    // customMappings is static, so these pairs stay in EPSG2SDO after this test ends.
    assertEquals(Integer.valueOf(8307), EPSG2SDO.customMappings.get(4326));
    assertEquals(Integer.valueOf(54004), EPSG2SDO.customMappings.get(3857));
  }

  @Test
  void missingElementsKeepTheDefaults() throws Exception
  {
    WMSConfig wms = parse("<wms_config><online_resource>http://localhost/wms</online_resource></wms_config>");
    // online_resource is used as the request URL exactly as written.
    assertEquals("http://localhost/wms", wms.getRequestUrl());
    assertTrue(wms.isUseTextXMLAsMimeType());
    // A fresh WMSConfig gives the default title to compare against.
    assertEquals(new WMSConfig().getTitle(), wms.getTitle());
    assertNull(wms.getKeywordList());
    assertNull(wms.getPublicDatasources());
    assertFalse(wms.hasContactInfo);
    assertNull(wms.getSdoEpsgMapFile());
  }
}

package oracle.lbs.util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.xml.parser.v2.XMLDocument;

/**
 * Whether the map server watches the IP addresses of its clients, as the configuration's
 * ip_monitor element (attribute enabled="true") says.
 */
public class IPMonitor
{
    public static boolean enabled = false;

    public static void loadFromConfig(XMLDocument doc)
    {
        NodeList nl = doc.getElementsByTagName("ip_monitor");
        enabled = nl.getLength() > 0
            && "true".equalsIgnoreCase(((Element) nl.item(0)).getAttribute("enabled"));
    }

    public static String print()
    {
        return "IP monitoring enabled: " + enabled;
    }
}

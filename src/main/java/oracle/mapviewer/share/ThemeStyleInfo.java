package oracle.mapviewer.share;

import oracle.lbs.mapserver.core.OMSException;

/**
 * A style a theme uses, and what for: "feature" (its features are drawn with it) or "label"
 * (their labels are written with it).
 */
public class ThemeStyleInfo
{
  private final String name;
  private final String usage;

  public ThemeStyleInfo(String name, String usage)
  {
    this.name = name;
    this.usage = usage;
  }

  public String getName()
  {
    return name;
  }

  public String getUsage()
  {
    return usage;
  }

  /**
   * One XML element describing the style, e.g. &lt;style name="C.RED" usage="feature"/&gt;.
   */
  public String toXMLString() throws OMSException
  {
    return "<style name=\"" + name + "\" usage=\"" + usage + "\"/>";
  }
}

package oracle.mapviewer.share;

import oracle.lbs.mapserver.core.OMSException;

/**
 * A style a theme uses, and what for.
 * CONTRACT SKELETON: filled by the metadata work (issue 4).
 */
public class ThemeStyleInfo
{
  /**
   * One XML element describing the style.
   */
  public String toXMLString() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }
}

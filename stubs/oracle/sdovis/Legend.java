package oracle.sdovis;

import java.awt.Color;
import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the rendering engine's map legend: its look (background and border colours, font,
 * profile 0 small, 1 medium or 2 large, position hint or location, offsets) and its columns of
 * entries (column titles, styles with their text, separators), or else the themes whose styles
 * it lists.
 */
public class Legend implements Serializable
{
  /**
   * One column of the legend: its entries from top to bottom.
   */
  public static class Column implements Serializable
  {
    private final ArrayList<LegendEntry> entries = new ArrayList<LegendEntry>();

    public LegendEntry getEntry(int i)
    {
      return entries.get(i);
    }
  }

  private Color background;
  private Color borderColor;
  private String fontFamily;
  private int profile = 1;
  private String positionHint;
  private Point location;
  private int offsetX = 10;
  private int offsetY = 10;
  private String[] themes;
  private final ArrayList<Column> columns = new ArrayList<Column>();

  /**
   * Starts a new column; the entries added next go into it.
   */
  public void addColumn()
  {
    columns.add(new Column());
  }

  public Column getCurrentLegendColumn()
  {
    if (columns.isEmpty())
      addColumn();
    return columns.get(columns.size() - 1);
  }

  /**
   * Adds a title entry to the current column.
   */
  public void setTitle(String text)
  {
    getCurrentLegendColumn().entries.add(new LegendEntry(null, text, true));
  }

  public void addSeparator()
  {
    getCurrentLegendColumn().entries.add(new LegendEntry(null, null, false));
  }

  /**
   * Adds an entry showing the style with the text beside it to the current column.
   */
  public LegendEntry addStyle(String styleName, String text)
  {
    LegendEntry entry = new LegendEntry(styleName, text, false);
    getCurrentLegendColumn().entries.add(entry);
    return entry;
  }

  public void setBackground(Color c)
  {
    background = c;
  }

  public Color getBackground()
  {
    return background;
  }

  public void setBorderColor(Color c)
  {
    borderColor = c;
  }

  public Color getBorderColor()
  {
    return borderColor;
  }

  public void setFontFamily(String family)
  {
    fontFamily = family;
  }

  public void setProfile(int profile)
  {
    this.profile = profile;
  }

  public void setPositionHint(String hint)
  {
    positionHint = hint;
  }

  public void setLocation(Point p)
  {
    location = p;
  }

  public void setOffsetX(int x)
  {
    offsetX = x;
  }

  public void setOffsetY(int y)
  {
    offsetY = y;
  }

  public void setThemes(String[] themes)
  {
    this.themes = themes;
  }

  public String[] getThemes()
  {
    return themes;
  }
}

package oracle.mapviewer.share;

/**
 * A column of a theme's table as the theme shows it: the column's name and its display name.
 */
public class Field
{
  private final String name;
  private final String displayName;

  public Field(String name, String displayName)
  {
    this.name = name;
    this.displayName = displayName;
  }

  public String getName()
  {
    return name;
  }

  public String getDisplayName()
  {
    return displayName;
  }
}

package oracle.mapviewer.share;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A size written as a number with an optional unit after it, such as "8", "8px" or "2.5km".
 */
public class SizeDefinition
{
  private static final Pattern SIZE = Pattern.compile("([0-9.]+)\\s*([A-Za-z]*)");

  private final double value;
  private final String unit;

  private SizeDefinition(double value, String unit)
  {
    this.value = value;
    this.unit = unit;
  }

  /**
   * The size of the text; null when it is no size.
   */
  public static SizeDefinition parse(String s)
  {
    Matcher m = SIZE.matcher(s.trim());
    if (!m.matches())
      return null;
    try
    {
      return new SizeDefinition(Double.parseDouble(m.group(1)),
                                m.group(2).length() == 0 ? null : m.group(2));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public double getValue()
  {
    return value;
  }

  /**
   * The unit; null when none is written.
   */
  public String getUnit()
  {
    return unit;
  }
}

package oracle.sdovis.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Stand-in for the rendering engine's string helpers.
 */
public class Util
{
  /**
   * The pieces of s between the delimiter's characters, empty pieces left out; an empty list for
   * null.
   */
  public static ArrayList splitBy(String s, String delimiters)
  {
    ArrayList list = new ArrayList();
    if (s == null)
      return list;
    StringTokenizer st = new StringTokenizer(s, delimiters);
    while (st.hasMoreTokens())
      list.add(st.nextToken());
    return list;
  }

  /**
   * The numbers of a comma or blank separated list, such as "10,20" or "10 20".
   */
  public static double[] convert(String s)
  {
    ArrayList parts = splitBy(s, ", \t\r\n");
    double[] values = new double[parts.size()];
    for (int i = 0; i < values.length; i++)
      values[i] = Double.parseDouble((String) parts.get(i));
    return values;
  }
}

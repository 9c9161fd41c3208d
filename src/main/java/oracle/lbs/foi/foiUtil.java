package oracle.lbs.foi;

/**
 * Reads lists of numbers written as text.
 */
public class foiUtil
{
  /**
   * The numbers of a comma separated list such as "1, 2, 3"; an empty array for empty text.
   */
  public static int[] getIntArray(String s)
  {
    String[] items = items(s);
    int[] values = new int[items.length];
    for (int i = 0; i < items.length; i++)
      values[i] = Integer.parseInt(items[i]);
    return values;
  }

  /**
   * The numbers of a comma separated list such as "1.5, 2"; an empty array for empty text.
   */
  public static double[] getDoubleArray(String s)
  {
    String[] items = items(s);
    double[] values = new double[items.length];
    for (int i = 0; i < items.length; i++)
      values[i] = Double.parseDouble(items[i]);
    return values;
  }

  private static String[] items(String s)
  {
    String t = s.trim();
    return t.length() == 0 ? new String[0] : t.split("\\s*,\\s*");
  }
}

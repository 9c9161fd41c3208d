package oracle.sql;

/**
 * Stand-in for the vendor JDBC driver's array value: its elements, in order.
 */
public class ARRAY
{
  private final Datum[] elements;

  public ARRAY(Datum[] elements)
  {
    this.elements = elements;
  }

  public Datum[] getOracleArray()
  {
    return elements;
  }
}

package oracle.sql;

import java.sql.SQLException;

/**
 * Stand-in for the vendor JDBC driver's SQL value: one value read from the database.
 */
public class Datum
{
  private final Object value;

  public Datum(Object value)
  {
    this.value = value;
  }

  /**
   * The value as a number; fails for a value that is neither a number nor numeric text.
   */
  public double doubleValue() throws SQLException
  {
    if (value instanceof Number)
      return ((Number) value).doubleValue();
    try
    {
      return Double.parseDouble(String.valueOf(value));
    }
    catch (NumberFormatException ex)
    {
      throw new SQLException("not a number: " + value);
    }
  }
}

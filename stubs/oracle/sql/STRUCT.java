package oracle.sql;

/**
 * Stand-in for the vendor JDBC driver's object value: the values of an object's attributes, in
 * order.
 */
public class STRUCT extends Datum
{
  private final Datum[] attributes;

  public STRUCT(Datum[] attributes)
  {
    super(null);
    this.attributes = attributes;
  }

  public Datum[] getOracleAttributes()
  {
    return attributes;
  }
}

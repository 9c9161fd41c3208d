package oracle.sdovis.util;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * Stand-in for the rendering engine's JDBC helpers.
 */
public class JDBCUtil
{
  /**
   * The ARRAY of a column value: an ARRAY as it is, or a JDBC array whose elements become Datums;
   * an element that is a one-row result set (a ROW value, such as an SDO_DIM_ELEMENT of
   * USER_SDO_GEOM_METADATA.DIMINFO) becomes a STRUCT of its columns. Null stays null.
   */
  public static ARRAY safeCastARRAY(Object value) throws SQLException
  {
    if (value == null || value instanceof ARRAY)
      return (ARRAY) value;
    if (!(value instanceof Array))
      throw new SQLException("not an array: " + value.getClass().getName());
    Object[] elems = (Object[]) ((Array) value).getArray();
    Datum[] data = new Datum[elems.length];
    for (int i = 0; i < elems.length; i++)
    {
      if (elems[i] instanceof ResultSet)
      {
        ResultSet row = (ResultSet) elems[i];
        row.next();
        Datum[] attrs = new Datum[row.getMetaData().getColumnCount()];
        for (int j = 0; j < attrs.length; j++)
          attrs[j] = new Datum(row.getObject(j + 1));
        data[i] = new STRUCT(attrs);
      }
      else
        data[i] = new Datum(elems[i]);
    }
    return new ARRAY(data);
  }
}

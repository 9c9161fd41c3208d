package oracle.lbs.mapserver.core;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the rows of information queries into text.
 */
public class InfoWorker
{
  /**
   * Reads the remaining rows of the result set. The first row of the answer holds the column
   * names, each further row the values of one row as text (null for NULL; numbers in plain
   * notation).
   */
  public static String[][] processResultSet(ResultSet rs) throws SQLException
  {
    ResultSetMetaData md = rs.getMetaData();
    int n = md.getColumnCount();
    List<String[]> rows = new ArrayList<String[]>();
    String[] names = new String[n];
    for (int i = 0; i < n; i++)
      names[i] = md.getColumnLabel(i + 1);
    rows.add(names);
    while (rs.next())
    {
      String[] row = new String[n];
      for (int i = 0; i < n; i++)
      {
        Object v = rs.getObject(i + 1);
        row[i] = v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : rs.getString(i + 1);
      }
      rows.add(row);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /**
   * The rows of processResultSet as XSQL: a ROWSET element named after its source, holding one
   * ROW element per row (numbered from 1), which holds one element per column, named after the
   * column, with the value as text (empty for NULL).
   */
  public static String convert2XSQL(String[][] rows, String name)
  {
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?>\n");
    sb.append("<ROWSET name=\"").append(escape(name)).append("\">\n");
    for (int r = 1; r < rows.length; r++)
    {
      sb.append(" <ROW num=\"").append(r).append("\">\n");
      for (int i = 0; i < rows[0].length; i++)
      {
        String col = rows[0][i];
        if (rows[r][i] == null)
          sb.append("  <").append(col).append("/>\n");
        else
          sb.append("  <").append(col).append('>').append(escape(rows[r][i]))
            .append("</").append(col).append(">\n");
      }
      sb.append(" </ROW>\n");
    }
    return sb.append("</ROWSET>\n").toString();
  }

  private static String escape(String s)
  {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}

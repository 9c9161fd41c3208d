package mapdb;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

/**
 * Stand-in for the database's workspace manager session function, for the database replacement:
 * schema.sql makes it DBMS_WM.GETSESSIONINFO, so "call DBMS_WM.GetSessionInfo(?,?,?)" fills its
 * three OUT parameters from the row of DBMS_WM.SESSION_INFO.
 */
public class WorkspaceManager
{
  /**
   * The workspace, context and context type of the session. The parameters are the OUT
   * parameters' places and are not read.
   */
  public static ResultSet getSessionInfo(Connection conn, String workspace, String context,
                                         String contextType) throws SQLException
  {
    SimpleResultSet rs = new SimpleResultSet();
    rs.addColumn("WORKSPACE", Types.VARCHAR, 30, 0);
    rs.addColumn("CONTEXT", Types.VARCHAR, 30, 0);
    rs.addColumn("CONTEXT_TYPE", Types.VARCHAR, 30, 0);
    // H2 also calls the function when it prepares the call, only to learn its columns.
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:"))
      return rs;
    try (Statement st = conn.createStatement();
         ResultSet r = st.executeQuery("SELECT WORKSPACE, CONTEXT, CONTEXT_TYPE FROM DBMS_WM.SESSION_INFO"))
    {
      while (r.next())
        rs.addRow(r.getString(1), r.getString(2), r.getString(3));
    }
    return rs;
  }
}

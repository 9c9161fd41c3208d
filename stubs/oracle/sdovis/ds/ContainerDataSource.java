package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Stand-in for the rendering engine's data source over a data source of the servlet container,
 * found by its JNDI name; the container pools its connections.
 */
public class ContainerDataSource extends DBDataSource
{
  private final DataSource ds;
  private String user = null;

  /**
   * Fails when JNDI has no data source of that name (or there is no JNDI at all).
   */
  public ContainerDataSource(String jndiName) throws Exception
  {
    Object o = new InitialContext().lookup(jndiName);
    if (!(o instanceof DataSource))
      throw new Exception(jndiName + " is not a JDBC data source.");
    ds = (DataSource) o;
  }

  public Connection getConnection() throws SQLException
  {
    return ds.getConnection();
  }

  /**
   * The database user of the container's connections, or null when no connection can be had.
   */
  public synchronized String getUser()
  {
    if (user == null)
    {
      try (Connection c = ds.getConnection())
      {
        user = c.getMetaData().getUserName();
      }
      catch (SQLException ex)
      {
        return null;
      }
    }
    return user;
  }

  /**
   * The container owns the connections.
   */
  public void close()
  {
  }
}

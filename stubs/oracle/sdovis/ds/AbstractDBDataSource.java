package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the rendering engine's database-backed data source.
 */
public abstract class AbstractDBDataSource implements DataSourceI
{
  /**
   * A connection to the data source's database; the caller closes it, which hands it back.
   */
  public abstract Connection getConnection() throws SQLException;

  public abstract String getUser();
}

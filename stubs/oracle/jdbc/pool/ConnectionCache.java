package oracle.jdbc.pool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Stand-in for the JDBC driver's connection cache: a pool of at most maxConn physical connections
 * to one database URL (no limit when maxConn is 0 or less). A connection handed out goes back to
 * the pool when the caller closes it; an idle connection that is no longer valid is dropped.
 */
public class ConnectionCache
{
  /**
   * Physical connections are opened one at a time in this JVM: the database replacement creates
   * its metadata objects on a connection's first use of a database, which must not run twice at
   * once.
   */
  private static final Object OPEN_LOCK = new Object();
  private static final long WAIT_MILLIS = 30 * 1000;

  static
  {
    // DriverManager hands out only drivers of the caller's class loader: register this one's H2
    // driver, which a web application restarted in a new class loader would otherwise lack.
    org.h2.Driver.load();
  }

  private final String url;
  private final String user;
  private final String passwd;
  private final int maxConn;
  private final LinkedList<Connection> idle = new LinkedList<Connection>();
  private int active = 0;
  private boolean closed = false;

  public ConnectionCache(String url, String user, String passwd, int maxConn)
  {
    this.url = url;
    this.user = user;
    this.passwd = passwd;
    this.maxConn = maxConn;
  }

  /**
   * A free connection, a new one while the limit allows, or else the first one handed back within
   * 30 seconds.
   */
  public synchronized Connection getConnection() throws SQLException
  {
    long start = System.currentTimeMillis();
    while (true)
    {
      if (closed)
        throw new SQLException("connection cache is closed.");
      while (!idle.isEmpty())
      {
        Connection c = idle.removeFirst();
        if (c.isValid(5))
        {
          active++;
          return wrap(c);
        }
        close(c);
      }
      if (maxConn <= 0 || active < maxConn)
      {
        Connection c;
        synchronized (OPEN_LOCK)
        {
          c = DriverManager.getConnection(url, user, passwd);
        }
        active++;
        return wrap(c);
      }
      long left = WAIT_MILLIS - (System.currentTimeMillis() - start);
      if (left <= 0)
        throw new SQLException("no free connection within " + WAIT_MILLIS / 1000 + " seconds.");
      try
      {
        wait(left);
      }
      catch (InterruptedException ex)
      {
        throw new SQLException("interrupted waiting for a connection.");
      }
    }
  }

  public synchronized int getActiveCount()
  {
    return active;
  }

  public synchronized int getAvailableCount()
  {
    return idle.size();
  }

  /**
   * Closes the idle connections now and the busy ones when they are handed back.
   */
  public synchronized void close()
  {
    closed = true;
    for (Connection c : idle)
      close(c);
    idle.clear();
    notifyAll();
  }

  private synchronized void release(Connection c)
  {
    active--;
    if (closed)
      close(c);
    else
      idle.addLast(c);
    notifyAll();
  }

  private static void close(Connection c)
  {
    try
    {
      c.close();
    }
    catch (SQLException ex)
    {
    }
  }

  /**
   * The caller's view of a physical connection: close() hands it back, and any later call fails.
   */
  private Connection wrap(final Connection physical)
  {
    InvocationHandler h = new InvocationHandler()
    {
      private boolean done = false;

      public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
      {
        String name = m.getName();
        if (name.equals("close"))
        {
          if (!done)
          {
            done = true;
            release(physical);
          }
          return null;
        }
        if (name.equals("isClosed") && done)
          return Boolean.TRUE;
        if (done)
          throw new SQLException("connection is closed.");
        try
        {
          return m.invoke(physical, args);
        }
        catch (InvocationTargetException ex)
        {
          throw ex.getCause();
        }
      }
    };
    return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                                               new Class<?>[] { Connection.class }, h);
  }
}

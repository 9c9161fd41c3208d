package oracle.security.jps;

/**
 * Stand-in for the application server's security context factory.
 */
public class JpsContextFactory
{
  private final JpsContext context = new JpsContext();

  public JpsContext getContext()
  {
    return context;
  }
}

package oracle.security.jps.internal.api.config;

import oracle.security.jps.JpsContextFactory;

/**
 * Stand-in for the application server's security context lookup: every context name leads to the
 * one in-memory credential store of this JVM.
 */
public class JpsContextFactoryProxy
{
  private static final JpsContextFactory FACTORY = new JpsContextFactory();

  public static JpsContextFactory getContextFactory(String contextName)
  {
    return FACTORY;
  }
}

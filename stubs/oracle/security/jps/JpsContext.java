package oracle.security.jps;

import oracle.security.jps.service.credstore.CredentialStore;

/**
 * Stand-in for the application server's security context: it serves the credential store.
 */
public class JpsContext
{
  private final CredentialStore store = new CredentialStore();

  public Object getServiceInstance(Class type) throws Exception
  {
    if (type == CredentialStore.class)
      return store;
    throw new Exception("no service of type " + type.getName());
  }
}

package oracle.security.jps.service.credstore;

/**
 * Stand-in for the application server's error for a credential that is not stored.
 */
public class CredentialNotFoundException extends Exception
{
  public CredentialNotFoundException(String key)
  {
    super("no credential for " + key);
  }
}

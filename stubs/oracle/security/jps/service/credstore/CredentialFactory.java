package oracle.security.jps.service.credstore;

/**
 * Stand-in for the application server's credential factory.
 */
public class CredentialFactory
{
  public static PasswordCredential newPasswordCredential(String name, char[] password)
  {
    return new PasswordCredential(name, password);
  }
}

package oracle.security.jps.service.credstore;

/**
 * Stand-in for the application server's password credential: a name and a password.
 */
public class PasswordCredential
{
  private final String name;
  private final char[] password;

  PasswordCredential(String name, char[] password)
  {
    this.name = name;
    this.password = password.clone();
  }

  public char[] getPassword()
  {
    return password.clone();
  }
}

package oracle.security.jps.service.credstore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the application server's credential store: credentials in memory, by map name and
 * key.
 */
public class CredentialStore
{
  private final Map<String, PasswordCredential> credentials = new HashMap<String, PasswordCredential>();

  /**
   * The stored credential, or null when there is none.
   */
  public synchronized Object getCredential(String map, String key)
  {
    return credentials.get(map + "/" + key);
  }

  public synchronized void setCredential(String map, String key, PasswordCredential credential)
  {
    credentials.put(map + "/" + key, credential);
  }

  public synchronized void deleteCredential(String map, String key) throws CredentialNotFoundException
  {
    if (credentials.remove(map + "/" + key) == null)
      throw new CredentialNotFoundException(map + "/" + key);
  }
}

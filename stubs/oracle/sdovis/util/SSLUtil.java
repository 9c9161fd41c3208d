package oracle.sdovis.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for the rendering engine's SSL helpers: the key stores holding the self-signed
 * certificates of hosts the engine fetches data from, by host name.
 */
public class SSLUtil
{
  static final Map<String, KeyStore> keyStores = new Hashtable<String, KeyStore>();

  /**
   * Loads the key store file (of the JVM's default type; passwd may be null) for the host. Fails
   * when the file cannot be read as a key store.
   */
  public static void addKeyStore(String host, String keyStoreFile, String passwd) throws Exception
  {
    KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
    try (InputStream in = new FileInputStream(keyStoreFile))
    {
      ks.load(in, passwd == null ? null : passwd.toCharArray());
    }
    keyStores.put(host, ks);
  }
}

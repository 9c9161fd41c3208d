package oracle.lbs.mapserver.core;

import java.util.ResourceBundle;

/**
 * Looks up the map server's messages in the Messages bundles, for the default locale.
 */
public class MSBundle
{
  /**
   * The message of the key, found as ResourceBundle finds it (the default locale's bundle, then
   * its parents). An unknown key throws MissingResourceException.
   */
  public static String getMsg(String key)
  {
    return ResourceBundle.getBundle("oracle.lbs.mapserver.core.Messages").getString(key);
  }
}

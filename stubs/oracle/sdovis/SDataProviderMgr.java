package oracle.sdovis;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the rendering engine's registry of spatial data providers: classes, created once by
 * their no-argument constructor, that supply the features of custom themes.
 */
public class SDataProviderMgr
{
  static final Map<String, Object> providers = new Hashtable<String, Object>();
  static final Map<String, Properties> parameters = new Hashtable<String, Properties>();

  /**
   * Registers the provider unless one of that id is registered already (then false). Fails when
   * the class cannot be loaded or created. The callers pass null for classPath, which would name
   * where to load the class from.
   */
  public static synchronized boolean registerProvider(String id, String className, String classPath,
                                                      Properties params) throws Exception
  {
    if (providers.containsKey(id))
      return false;
    Object provider = Class.forName(className).getDeclaredConstructor().newInstance();
    providers.put(id, provider);
    parameters.put(id, params);
    return true;
  }
}

package oracle.sdovis;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the rendering engine's registry of non-spatial data providers: classes, created
 * once by their no-argument constructor, that supply attribute data to join with a theme's
 * features.
 */
public class NSDataProviderMgr
{
  static final Map<String, Object> providers = new Hashtable<String, Object>();
  static final Map<String, Properties> parameters = new Hashtable<String, Properties>();

  /**
   * Fails when the class cannot be loaded or created.
   */
  public static void registerProvider(String id, String className, Properties params) throws Exception
  {
    Object provider = Class.forName(className).getDeclaredConstructor().newInstance();
    providers.put(id, provider);
    parameters.put(id, params);
  }
}

package oracle.sdovis;

import java.awt.Image;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

import javax.imageio.ImageIO;

import oracle.sdovis.style.Style;

/**
 * Stand-in for the rendering engine's map maker: draws maps from one (master) data source. Each
 * map maker keeps its own cache of styles by name. The settings of the global_map_config section
 * (title, footnote, logo) and the other drawing switches are static: they apply to every map
 * maker.
 */
public abstract class MapMaker
{
  static String globalTitle = null;
  static String globalTitleFont = null;
  static String globalTitlePos = null;
  static String globalFootnote = null;
  static String globalFootnoteFont = null;
  static String globalFootnotePos = null;
  static Image globalLogo = null;
  static String globalLogoPos = null;
  static boolean fastUnpickle = false;
  static boolean localAdjustment = false;
  static boolean useGlobularProjection = false;
  /**
   * Renderers of custom image formats, by upper-case format name.
   */
  static final Map<String, CustomImageRenderer> customRenderers =
    new Hashtable<String, CustomImageRenderer>();

  protected final String masterDataSource;
  protected boolean antiAliasing = false;
  private final Map<String, Style> styles = new Hashtable<String, Style>();

  protected MapMaker(String masterDataSource)
  {
    this.masterDataSource = masterDataSource;
  }

  public String getMasterDataSource()
  {
    return masterDataSource;
  }

  public void setAntiAliasing(boolean flag)
  {
    antiAliasing = flag;
  }

  public void addStyleToCache(Style style, String name)
  {
    styles.put(name, style);
  }

  public void deleteStyleFromCache(String name)
  {
    styles.remove(name);
  }

  /**
   * The cached style of that name, or null.
   */
  public Style getStyleWithName(String name)
  {
    return styles.get(name);
  }

  public void removeAllCachedStyles()
  {
    styles.clear();
  }

  /**
   * Releases what the map maker holds; the data source stays registered.
   */
  public void destroy() throws Exception
  {
    styles.clear();
  }

  public static void addCustomImageRenderer(CustomImageRenderer renderer, String format)
  {
    customRenderers.put(format.toUpperCase(), renderer);
  }

  /**
   * Loads the logo drawn on every map from a file or an http URL; null removes it. Fails when
   * the image cannot be read.
   */
  public static void setGlobalCustomLogo(String imagePath, String position) throws Exception
  {
    Image logo = null;
    if (imagePath != null)
    {
      if (imagePath.toUpperCase().startsWith("HTTP:"))
        logo = ImageIO.read(new URL(imagePath));
      else
        logo = ImageIO.read(new File(imagePath));
      if (logo == null)
        throw new Exception("cannot read logo image " + imagePath + ".");
    }
    globalLogo = logo;
    globalLogoPos = position;
  }

  public static void setGlobalMapTitle(String text)
  {
    globalTitle = text;
  }

  public static void setGlobalMapTitleFont(String font)
  {
    globalTitleFont = font;
  }

  public static void setGlobalMapTitlePos(String position)
  {
    globalTitlePos = position;
  }

  public static void setGlobalMapFootnote(String text)
  {
    globalFootnote = text;
  }

  public static void setGlobalMapFootnoteFont(String font)
  {
    globalFootnoteFont = font;
  }

  public static void setGlobalMapFootnotePos(String position)
  {
    globalFootnotePos = position;
  }

  /**
   * Whether stored geometries are read without the engine's own decoder.
   */
  public static void setFastUnpickle(boolean flag)
  {
    fastUnpickle = flag;
  }

  /**
   * Whether geodetic data may be drawn with local adjustment.
   */
  public static void setLocalAdjustment(boolean flag)
  {
    localAdjustment = flag;
  }

  /**
   * Whether geodetic data is drawn in a globular map projection.
   */
  public static void setUGP(boolean flag)
  {
    useGlobularProjection = flag;
  }
}

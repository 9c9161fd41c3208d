package oracle.sdovis.ds;

/**
 * Stand-in for the rendering engine's database data source, with the settings that tell how the
 * web user of a request is passed to the database: a PL/SQL package that receives the user's
 * name, or a proxy session of the given type (USER_NAME or DISTINGUISHED_NAME), and where the
 * user's name comes from (e.g. J2EE_USER).
 */
public abstract class DBDataSource extends AbstractDBDataSource
{
  protected String userInfoPackageName = null;
  protected boolean useProxySession = false;
  protected String proxyType = null;
  protected String webUserType = null;

  public void setUserInfoPackageName(String name)
  {
    userInfoPackageName = name;
  }

  public void setUseProxySession(boolean flag)
  {
    useProxySession = flag;
  }

  public void setProxyType(String type)
  {
    proxyType = type;
  }

  public void setWebUserType(String type)
  {
    webUserType = type;
  }
}

package oracle.sdovis.util;

/**
 * Stand-in for the rendering engine's kinds of web user identity a data source can take the web
 * user's name from: the servlet container's authenticated user or the single sign-on user; any
 * other kind names a cookie.
 */
public class UserIdentity
{
  public static final String J2EE_USER = "J2EE_USER";
  public static final String OSSO_USER = "OSSO_USER";
}

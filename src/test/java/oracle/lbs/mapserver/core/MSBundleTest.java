/*
 * Checks that MSBundle returns the text for a known message key and lets the bundle's
 * MissingResourceException through for an unknown one.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class MSBundleTest
{
  @Test
  void knownAndUnknownKeys()
  {
    assertEquals("Specified data source does not exist.", MSBundle.getMsg("MAPVIEWER-00019"));
    assertThrows(MissingResourceException.class, () -> MSBundle.getMsg("MAPVIEWER-99999"));
  }
}

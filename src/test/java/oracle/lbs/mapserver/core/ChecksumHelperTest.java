/*
 * Checks that ChecksumHelper.encAsc gives text of at least 32 characters that decAsc turns back
 * into the input, including empty and non-ASCII text. decAsc must throw on plain text, on
 * hex-looking text and on an {MV} alias.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChecksumHelperTest
{
  @Test
  void encodingIsLongAndReversible() throws Exception
  {
    for (String p : new String[] { "", "a", "päss wörd with a long tail of characters" })
    {
      String enc = ChecksumHelper.encAsc(p);
      assertTrue(enc.length() >= 32);
      assertEquals(p, ChecksumHelper.decAsc(enc));
    }
  }

  @Test
  void textThatIsNoEncodingFails()
  {
    assertThrows(Exception.class, () -> ChecksumHelper.decAsc("a clear-text password of forty characters"));
    assertThrows(Exception.class, () -> ChecksumHelper.decAsc("0123456789abcdef0123456789abcdef0123456789"));
    assertThrows(Exception.class, () -> ChecksumHelper.decAsc("{MV}mvdemo"));
  }
}

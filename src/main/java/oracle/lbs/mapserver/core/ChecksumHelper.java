package oracle.lbs.mapserver.core;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Reversible encoding of data source passwords for the configuration file. An encoding is hex
 * text: the CRC-32 of the password, then the password's length and UTF-8 bytes, padded to at
 * least 16 bytes and mixed with a fixed key. It is at least 40 characters long, so the loader
 * never mistakes it for a clear-text password.
 */
class ChecksumHelper
{
  private static final byte[] KEY = "mapserver-datasource".getBytes(StandardCharsets.US_ASCII);
  private static final int MIN_BODY = 16;

  static String encAsc(String passwd) throws Exception
  {
    byte[] plain = passwd.getBytes(StandardCharsets.UTF_8);
    if (plain.length > 255)
      throw new Exception("password too long to encode.");
    byte[] body = new byte[Math.max(MIN_BODY, plain.length + 1)];
    body[0] = (byte) plain.length;
    System.arraycopy(plain, 0, body, 1, plain.length);
    mix(body);

    StringBuilder sb = new StringBuilder();
    sb.append(String.format("%08x", crc(plain)));
    for (byte b : body)
      sb.append(String.format("%02x", b & 0xff));
    return sb.toString();
  }

  static String decAsc(String encoded) throws Exception
  {
    if (encoded == null || encoded.length() < 8 + 2 * MIN_BODY || encoded.length() % 2 != 0)
      throw new Exception("not an encoded password.");
    long sum = Long.parseLong(encoded.substring(0, 8), 16);
    byte[] body = new byte[(encoded.length() - 8) / 2];
    for (int i = 0; i < body.length; i++)
      body[i] = (byte) Integer.parseInt(encoded.substring(8 + 2 * i, 10 + 2 * i), 16);
    mix(body);

    int len = body[0] & 0xff;
    if (len + 1 > body.length)
      throw new Exception("not an encoded password.");
    byte[] plain = new byte[len];
    System.arraycopy(body, 1, plain, 0, len);
    if (crc(plain) != sum)
      throw new Exception("not an encoded password.");
    return new String(plain, StandardCharsets.UTF_8);
  }

  private static long crc(byte[] data)
  {
    CRC32 c = new CRC32();
    c.update(data);
    return c.getValue();
  }

  private static void mix(byte[] data)
  {
    for (int i = 0; i < data.length; i++)
      data[i] ^= (byte) (KEY[i % KEY.length] + i);
  }
}

package oracle.sdovis.style;

/**
 * Stand-in for the rendering engine's drawing style (a color, marker, line, area, text or
 * advanced style), kept by name in each map maker's style cache.
 */
public class Style
{
}

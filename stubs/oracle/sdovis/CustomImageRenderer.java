package oracle.sdovis;

/**
 * Stand-in for the rendering engine's interface of a renderer of a custom image format (named by
 * a custom_image_renderer element of the configuration).
 */
public interface CustomImageRenderer
{
}

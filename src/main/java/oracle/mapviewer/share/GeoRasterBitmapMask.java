package oracle.mapviewer.share;

import java.io.Serializable;

/**
 * A bitmap mask of a GeoRaster theme: the mask raster (id and raster data table), its layers and
 * the pixel values that mask bits 0 and 1 map to.
 */
public class GeoRasterBitmapMask implements Serializable
{
  private int rasterId;
  private String rasterDataTableName;
  private int[] layers;
  private int zeroMapping = 0;
  private int oneMapping = 255;

  public void setRasterId(int id)
  {
    rasterId = id;
  }

  public void setRasterDataTableName(String name)
  {
    rasterDataTableName = name;
  }

  public void setLayers(int[] layers)
  {
    this.layers = layers;
  }

  public void setZeroMapping(int value)
  {
    zeroMapping = value;
  }

  public void setOneMapping(int value)
  {
    oneMapping = value;
  }
}

package oracle.mapviewer.share;

import java.io.Serializable;

/**
 * An array given as one binding parameter of a theme's query: the array's type name and its
 * elements (an int[], double[] or String[]).
 */
public class ArrayParameter implements Serializable
{
  private final String typeName;
  private final Object array;

  public ArrayParameter(String typeName, Object array)
  {
    this.typeName = typeName;
    this.array = array;
  }
}

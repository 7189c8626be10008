/*
 * Immutable pair that Protocol converts to and from libthrift's TList when reading or writing
 * lists.
 */
package app.model;

/**
 * The element type code and element count that open a list.
 */
public class ListHeader {
  public final byte elemType;
  public final int size;

  public ListHeader(byte elemType, int size) {
    this.elemType = elemType;
    this.size = size;
  }
}

/*
 * Immutable holder of a struct name, handed to writeStructBegin by a struct's write, as in
 * TextValue.
 */
package app.model;

/**
 * A struct's name, written at the start of the struct.
 */
public class StructDesc {
  public final String name;

  public StructDesc(String name) {
    this.name = name;
  }
}

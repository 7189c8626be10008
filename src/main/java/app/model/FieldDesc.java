/*
 * Thrift field descriptor used by Protocol and the structs; the meta argument is accepted but not
 * stored.
 */
package app.model;

import org.apache.thrift.protocol.TField;

/**
 * A field's name (its JSON key), Thrift type code and id, as libthrift's TField.
 */
public class FieldDesc extends TField {

  public FieldDesc(String name, byte type, short id, FieldMeta meta) {
    super(name, type, id);
  }

  public String name() {
    return name;
  }

  /**
   * Same as name(); both read TField's public name field.
   */
  public String getName() {
    return name;
  }
}

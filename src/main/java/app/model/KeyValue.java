/*
 * Stores an optional key string and an optional value string under field ids 1 and 2, and converts
 * them to and from a Thrift Protocol stream or a JSONObject. A null field counts as absent.
 * Equality treats two absent fields as matching, ordering puts presence before content, and the
 * writers emit only non-null fields. Both read paths overwrite only the fields they find, so
 * reusing an instance keeps any field the input omits.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class KeyValue implements ThriftStruct {
  private static final StructDesc structDesc = new StructDesc("");
  public static final FieldDesc keyField =
      new FieldDesc("D9754DF1D70F309CA2DA3446F0E056C4", TType.STRING, (short) 1, FieldMeta.standard());
  public static final FieldDesc valueField =
      new FieldDesc("6BB799D2CACBEBBC7DB4C68E5D143D0E", TType.STRING, (short) 2, FieldMeta.standard());
  private String key;
  private String value;

  public KeyValue() {}

  /**
   * Either argument may be null, which leaves that field absent. this() runs the empty default
   * constructor first.
   */
  public KeyValue(
      String key,
      String value) {
    this();
    this.key = key;
    this.value = value;
  }

  public boolean hasKey() {
    return this.key != null;
  }

  public boolean hasValue() {
    return this.value != null;
  }

  @Override
  public boolean equals(Object that) {
    return that != null && that instanceof KeyValue ?  isEqualTo((KeyValue) that) : false;
  }

  public boolean isEqualTo(KeyValue that) {
    if (that == null) {
      return false;
    }
    boolean this_present_key = hasKey();
    boolean that_present_key = that.hasKey();
    // A field is compared only when at least one side has it. For example, ("a", null) equals
    // ("a", null), but ("a", null) differs from ("a", "b") because only one side has a value.
    if (this_present_key || that_present_key) {
      if (!(this_present_key && that_present_key)) {
        return false;
      }
      if (!this.key.equals(that.key)) {
        return false;
      }
    }
    boolean this_present_value = hasValue();
    boolean that_present_value = that.hasValue();
    if (this_present_value || that_present_value) {
      if (!(this_present_value && that_present_value)) {
        return false;
      }
      if (!this.value.equals(that.value)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same hash, so objects equal under isEqualTo always share a hash.
    return 0;
  }

  @Override
  public int compareTo(Object thatObject) {
    int lastComparison = 0;

    // Objects of different classes are ordered by class name string. A null argument throws
    // NullPointerException.
    if (!getClass().equals(thatObject.getClass())) {
      return getClass().getName().compareTo(thatObject.getClass().getName());
    }

    KeyValue that = (KeyValue) thatObject;

    // Key presence, then key text, then value presence, then value text. The first nonzero result
    // decides the order, so the value matters only when the keys tie.
    lastComparison = CompareUtil.compare(hasKey(), that.hasKey());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasKey()) {
      lastComparison = CompareUtil.compare(this.key, that.key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = CompareUtil.compare(hasValue(), that.hasValue());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasValue()) {
      lastComparison = CompareUtil.compare(this.value, that.value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(Protocol iprot) throws TException {
    FieldDesc field;
    iprot.readStructBegin();
    // Reads headers until STOP. A string under id 1 or 2 is stored, and any other id or type is
    // skipped so the next header is read from the right position. Repeated ids keep the last
    // value.
    while (true) {
      field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == TType.STRING) {
            this.key = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRING) {
            this.value = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    validate();
  }

  @Override
  public void write(Protocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(structDesc);
    // Absent fields produce no header at all, and the stop marker is always written so a reader's
    // loop ends.
    if (this.key != null) {
      oprot.writeFieldBegin(keyField);
      oprot.writeString(this.key);
      oprot.writeFieldEnd();
    }
    if (this.value != null) {
      oprot.writeFieldBegin(valueField);
      oprot.writeString(this.value);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() {}

  @Override
  public void read(JSONObject jsonObject) throws TException {
    validate();

    try {
      // has is checked first, so a missing key keeps the current field value instead of writing an
      // empty string. A failure inside the block is rethrown as TException.
      if (jsonObject.has(keyField.name())) {
        this.key = jsonObject.optString(keyField.name());


      }
      if (jsonObject.has(valueField.name())) {
        this.value = jsonObject.optString(valueField.name());


      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public void write(JSONObject jsonObject) throws TException {
    validate();

    try {
      // Null fields are omitted rather than written as JSON null, so reading the result back
      // leaves those fields untouched.
      if (this.key != null) {
        String tmpKey = this.key;
        jsonObject.put(keyField.name(), tmpKey);

      }
      if (this.value != null) {
        String tmpValue = this.value;
        jsonObject.put(valueField.name(), tmpValue);

      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

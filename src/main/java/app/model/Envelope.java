/*
 * Holds two optional strings and an optional nested Record, and moves them through a Thrift-style
 * Protocol and through a JSONObject, with value equality and ordering. A field counts as absent
 * when its reference is null: writers emit only non-null fields, and readers assign only the
 * fields they find in the input. The static FieldDesc entries give each field a wire id and type
 * for the binary path, and their name() supplies the JSON key. Work on the payload goes to
 * Record's own read, write, isEqualTo and compareTo, so a Wrapper holding an Envelope walks all
 * three levels.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class Envelope implements ThriftStruct {

  private static final StructDesc STRUCT_DESC = new StructDesc("");
  /**
   * Ids 1 to 3 and the types declared here must agree with the case labels and type checks in
   * read(Protocol); name() of each descriptor is also the key used by both JSON methods.
   */
  public static final FieldDesc nameDesc = new FieldDesc("F2BD92F60FB13829562E43859024A4DB", TType.STRING,(short) 1, FieldMeta.get());
  public static final FieldDesc valueDesc = new FieldDesc("3C81A7094B5170CDA9FF3D1D7706135E", TType.STRING,(short) 2, FieldMeta.get());
  public static final FieldDesc payloadDesc = new FieldDesc("AF2112137E8F02073057652E6C9038E8", TType.STRUCT,(short) 3, FieldMeta.get());

  private String name;
  private String value;
  private Record payload;

  public Envelope() {
  }

  public boolean hasName() {
    return name != null;
  }

  public boolean hasValue() {
    return value != null;
  }

  public Record getPayload() {
    return payload;
  }

  public boolean hasPayload() {
    return payload != null;
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (!(other instanceof Envelope)){
      return false;
    }
    return isEqualTo((Envelope) other);
  }

  /**
   * Each field is checked in turn: both absent passes, both present compares values, and exactly
   * one present makes the result false. Example: name "a" on both sides, value null here and "b"
   * there, gives false at the value step. The payload is compared through Record.isEqualTo rather
   * than equals.
   */
  public boolean isEqualTo(Envelope other) {
    if (other == null) {
      return false;
    }
    boolean rv = true;
    boolean thisPresent, otherPresent;
    thisPresent = hasName();
    otherPresent = other.hasName();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.name.equals(other.name);
    } else {
      rv = false;
    }
    thisPresent = hasValue();
    otherPresent = other.hasValue();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.value.equals(other.value);
    } else {
      rv = false;
    }
    thisPresent = hasPayload();
    otherPresent = other.hasPayload();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.payload.isEqualTo(other.payload);
    } else {
      rv = false;
    }
    return rv;
  }

  /**
   * Every instance returns 0, which keeps hashCode consistent with equals whatever the field
   * values are.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // A null other throws NullPointerException at getClass; an object of another class is ordered
    // by comparing the two class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int rv = 0;
    Envelope typedOther = (Envelope) other;
    // Fields are taken in declaration order; presence is compared first, values only when both
    // sides have them, and the first nonzero result decides.
    rv = CompareUtil.compareBooleans(hasName(), typedOther.hasName());
    if(rv != 0) {
      return rv;
    }
    if (hasName()) {
      rv = CompareUtil.compareStrings(this.name, typedOther.name);
      if(rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(hasValue(), typedOther.hasValue());
    if(rv != 0) {
      return rv;
    }
    if (hasValue()) {
      rv = CompareUtil.compareStrings(this.value, typedOther.value);
      if(rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(hasPayload(), typedOther.hasPayload());
    if(rv != 0) {
      return rv;
    }
    if (hasPayload()) {
      rv = this.payload.compareTo(typedOther.payload);
      if(rv != 0) {
        return rv;
      }
    }
    return rv;
  }

  @Override
  public void read(Protocol iprot) throws TException {
    iprot.readStructBegin();
    while (true)
    {
      // Fields may arrive in any order, and the loop ends only on a STOP marker. A known id with
      // an unexpected type, or an unknown id, goes to ProtocolUtil.skip and leaves the field as it
      // was; nothing is cleared first, so reading into a used instance keeps old values for ids
      // that do not appear.
      FieldDesc field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
        case 1:
          if (field.type == TType.STRING) {
            this.name = iprot.readString();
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
        case 3:
          if (field.type == TType.STRUCT) {
            // A fresh Record is built each time id 3 appears, so if the id repeats, only the last
            // payload read is kept.
            this.payload = new Record();
            this.payload.read(iprot);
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
    oprot.writeStructBegin(STRUCT_DESC);
    if (name != null) {
      oprot.writeFieldBegin(nameDesc);
      oprot.writeString(name);
      oprot.writeFieldEnd(); // end field
    }
    if (value != null) {
      oprot.writeFieldBegin(valueDesc);
      oprot.writeString(value);
      oprot.writeFieldEnd(); // end field
    }
    if (payload != null) {
      oprot.writeFieldBegin(payloadDesc);
      payload.write(oprot);
      oprot.writeFieldEnd(); // end field
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() {
  }

  @Override
  public void read(JSONObject json) throws TException {
    validate();
    try {
      if (json.has(nameDesc.name())) {
        String sval;
        sval = json.optString(nameDesc.name());
        this.name = sval;
      }
      if (json.has(valueDesc.name())) {
        String sval;
        sval = json.optString(valueDesc.name());
        this.value = sval;
      }
      // optJSONObject gives null when the value is not a JSON object; Record.read then fails
      // inside its own try, and that TException is wrapped again here, with payload already set to
      // the new empty Record.
      if (json.has(payloadDesc.name())) {
        this.payload = new Record();
        this.payload.read( json.optJSONObject(payloadDesc.name()));
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public void write(JSONObject json) throws TException {
    validate();
    try {
      if (name != null) {
        String sval;
        sval = name;
        json.put(nameDesc.name(), sval);
      }
      if (value != null) {
        String sval;
        sval = value;
        json.put(valueDesc.name(), sval);
      }
      if (payload != null) {
        JSONObject jsubobj = new JSONObject();
        payload.write(jsubobj);
        json.put(payloadDesc.name(), jsubobj);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

}

/*
 * Holds an optional string value and an optional nested Location, and moves them to and from a
 * Thrift-style field stream and a JSONObject. Reading the stream fills fields by numeric id until
 * a STOP marker and skips any id or wire type it does not expect. Writing emits only the non-null
 * fields, each under its FieldDesc, followed by that STOP marker. Equality, matches and compareTo
 * treat a null field as unset and hand the nested part to Location's own methods.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class ContentRef implements ThriftStruct {
  /**
   * Id 1 and type STRING must agree with case 1 and its type check in read, or written values
   * would be skipped when read back.
   */
  public static final FieldDesc valueField = new FieldDesc("025B33E486D4F33BE7E97C6E94AAACAA", TType.STRING, (short) 1, FieldMeta.create());
  public static final FieldDesc locationField = new FieldDesc("3B551D6B2CEC735F3FFB458714A0667F", TType.STRUCT, (short) 2, FieldMeta.create());
  private static final StructDesc structDesc = new StructDesc("");
  private String value;
  private Location location;

  public boolean hasValue() {
    return (value != null);
  }

  public boolean hasLocation() {
    return (location != null);
  }

  @Override
  public boolean equals(Object obj) {
    return (((obj != null) && (obj instanceof ContentRef)) ? matches((ContentRef)obj) : false);
  }

  public boolean matches(ContentRef rhs) {
    if (rhs == null) return false;
    {
      boolean lhsSet = hasValue();
      boolean rhsSet = rhs.hasValue();
      // Fails when exactly one side is set, or when both are set with different text; e.g. "a"
      // against an unset value returns false, while two unset values move on to location.
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && value.equals(rhs.value))) return false;
    }
    {
      boolean lhsSet = hasLocation();
      boolean rhsSet = rhs.hasLocation();
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && location.matches(rhs.location))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders first by class name, then field by field: whether the field is
   * set, then its value.
   */
  public int compareTo(Object obj) {
    // Presence is ranked before values, so a null field is never dereferenced; two instances that
    // differ only in location fall through to Location.compareTo.
    if (!(getClass().equals(obj.getClass()))) return getClass().getName().compareTo(obj.getClass().getName());
    ContentRef temp = (ContentRef)obj;
    int lastComparison = 0;
    lastComparison = CompareUtil.compare(hasValue(), temp.hasValue());
    if (lastComparison != 0) return lastComparison;
    if (hasValue()) {
      lastComparison = CompareUtil.compare(value, temp.value);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = CompareUtil.compare(hasLocation(), temp.hasLocation());
    if (lastComparison != 0) return lastComparison;
    if (hasLocation()) {
      lastComparison = location.compareTo(temp.location);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(Protocol protocol) throws TException {
    protocol.readStructBegin();
    while (true) {
      // Fields that do not appear in the stream keep whatever the object held before read was
      // called.
      FieldDesc fieldDesc = protocol.readFieldBegin();
      if (fieldDesc.type == TType.STOP) {
        break;
      }
      switch (fieldDesc.id) {
        case 1:
          if (fieldDesc.type == TType.STRING) {
            value = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        case 2:
          if (fieldDesc.type == TType.STRUCT) {
            // A fresh Location replaces any earlier one, so a repeated id 2 keeps only the last
            // struct read.
            location = new Location();
            location.read(protocol);
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        default:
          ProtocolUtil.skip(protocol, fieldDesc.type);
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    validate();
  }

  public void write(Protocol protocol) throws TException {
    validate();
    protocol.writeStructBegin(structDesc);
    if (value != null) {
      protocol.writeFieldBegin(valueField);
      protocol.writeString(value);
      protocol.writeFieldEnd();
    }
    if (location != null) {
      protocol.writeFieldBegin(locationField);
      location.write(protocol);
      protocol.writeFieldEnd();
    }
    // This marker is what ends the loop in read; without it a reader would run on into the
    // following data.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  public void validate() {
  }

  /**
   * Reads the fields present in the given JSON object.
   */
  public void read(JSONObject from) throws TException {
    validate();
    try {
      if (from.has(valueField.getName())) {
        // optString stores the text form of a non-string JSON value.
        value = from.optString(valueField.getName());
      }
      if (from.has(locationField.getName())) {
        location = new Location();
        // If the key holds something other than an object, optJSONObject yields null,
        // Location.read fails inside its own try and the result surfaces here as a TException
        // wrapping another one; location is already assigned by then and stays a new, empty
        // Location.
        location.read(from.optJSONObject(locationField.getName()));
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /**
   * Writes the set fields into the given JSON object.
   */
  public void write(JSONObject to) throws TException {
    validate();
    try {
      if (value != null) {
        to.put(valueField.getName(), value);
      }
      if (location != null) {
        JSONObject child = new JSONObject();
        location.write(child);
        to.put(locationField.getName(), child);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

/*
 * Wraps a single optional identifier string under id 1 and serializes it to a binary field stream
 * and to a JSONObject; Envelope3 nests it as its path field. Equality and ordering rest only on
 * whether the identifier is set and on its text.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class UserId implements ThriftStruct {
  /**
   * The descriptor is named idField while the Java field is identifier; read matches on the wire
   * id 1, not on either name.
   */
  public static final FieldDesc idField = new FieldDesc("E8117759490EE4CA505E8EC9E3F8F41E", TType.STRING, (short) 1, FieldMeta.create());
  private static final StructDesc structDesc = new StructDesc("");
  private String identifier;

  public boolean hasIdentifier() {
    return (this.identifier != null);
  }

  @Override
  public boolean equals(Object obj) {
    return (((obj != null) && (obj instanceof UserId)) ? matches((UserId)obj) : false);
  }

  public boolean matches(UserId rhs) {
    if (rhs == null) return false;
    {
      boolean lhsSet = this.hasIdentifier();
      boolean rhsSet = rhs.hasIdentifier();
      // Both unset counts as equal; "u1" against "u2", or "u1" against unset, returns false.
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && this.identifier.equals(rhs.identifier))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The constant hash keeps equal identifiers at equal hashes, as equals requires.
    return 0;
  }

  /**
   * Orders first by class name, then by whether the identifier is set, then
   * by its value.
   */
  public int compareTo(Object obj) {
    // An object of another class is ordered by class name alone.
    if (!(getClass().equals(obj.getClass()))) return getClass().getName().compareTo(obj.getClass().getName());
    UserId temp = (UserId)obj;
    int lastComparison = 0;
    lastComparison = CompareUtil.compare(hasIdentifier(), temp.hasIdentifier());
    if (lastComparison != 0) return lastComparison;
    // The text comparison runs only when both sides are set, because a presence mismatch has
    // already returned.
    if (hasIdentifier()) {
      lastComparison = CompareUtil.compare(identifier, temp.identifier);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(Protocol protocol) throws TException {
    protocol.readStructBegin();
    while (true) {
      FieldDesc fieldDesc = protocol.readFieldBegin();
      if (fieldDesc.type == TType.STOP) {
        break;
      }
      switch (fieldDesc.id) {
        case 1:
          if (fieldDesc.type == TType.STRING) {
            // A repeated id 1 keeps only the last string read.
            this.identifier = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        default:
          // Any other id is skipped, so data with extra fields still reads.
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
    if (identifier != null) {
      protocol.writeFieldBegin(idField);
      protocol.writeString(identifier);
      protocol.writeFieldEnd();
    }
    // The STOP marker ends the loop in read, and also in any parent struct reading this one as a
    // field.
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
      if (from.has(idField.getName())) {
        // A missing key leaves the identifier as it was before the call.
        this.identifier = from.optString(idField.getName());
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
      if (identifier != null) {
        to.put(idField.getName(), identifier);
      }
    } catch (Exception e) {
      // JSON library failures reach callers as a TException.
      throw new TException(e);
    }
  }
}

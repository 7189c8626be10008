/*
 * Carries an optional name and an optional email string, serialized to a binary field stream under
 * ids 1 and 2 and to a JSONObject keyed by each FieldDesc name. read consumes fields until STOP
 * and discards anything with an unknown id or unexpected wire type. Both write methods output only
 * the fields that are non-null. Equality and ordering look at name first and email second,
 * treating null as unset.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class Credentials implements ThriftStruct {
  public static final FieldDesc nameField = new FieldDesc("03CBEF2AFDCCFA09B02C2F164A50B384", TType.STRING, (short) 1, FieldMeta.create());
  public static final FieldDesc emailField = new FieldDesc("025B33E486D4F33BE7E97C6E94AAACAA", TType.STRING, (short) 2, FieldMeta.create());
  private static final StructDesc structDesc = new StructDesc("");
  private String name;
  private String email;

  /**
   * Returns null when no name was read or set; hasName tells that apart from an empty string.
   */
  public String getName() {
    return name;
  }
  public boolean hasName() {
    return (name != null);
  }

  public String getEmail() {
    return email;
  }

  public boolean hasEmail() {
    return (email != null);
  }

  @Override
  public boolean equals(Object obj) {
    return (((obj != null) && (obj instanceof Credentials)) ? matches((Credentials)obj) : false);
  }

  public boolean matches(Credentials rhs) {
    if (rhs == null) return false;
    {
      boolean lhsSet = hasName();
      boolean rhsSet = rhs.hasName();
      // Both unset counts as a match; one side set, or differing text such as "x" against "y",
      // returns false before email is checked.
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && this.name.equals(rhs.name))) return false;
    }
    {
      boolean lhsSet = hasEmail();
      boolean rhsSet = rhs.hasEmail();
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && email.equals(rhs.email))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash keeps objects that are equal under matches at equal hashes, as equals
    // requires, though every instance lands in the same bucket.
    return 0;
  }

  /**
   * Orders first by class name, then field by field: whether the field is
   * set, then its value.
   */
  public int compareTo(Object obj) {
    // An object of another class is ordered by class name alone, and none of its fields are read.
    if (!(getClass().equals(obj.getClass()))) return getClass().getName().compareTo(obj.getClass().getName());
    Credentials temp = (Credentials)obj;
    int lastComparison = 0;
    lastComparison = CompareUtil.compare(hasName(), temp.hasName());
    if (lastComparison != 0) return lastComparison;
    // Values are compared only when both are set, because a presence mismatch has already returned
    // above.
    if (hasName()) {
      lastComparison = CompareUtil.compare(name, temp.name);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = CompareUtil.compare(hasEmail(), temp.hasEmail());
    if (lastComparison != 0) return lastComparison;
    if (hasEmail()) {
      lastComparison = CompareUtil.compare(email, temp.email);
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
            // A second id 1 in the same stream overwrites the name read earlier.
            this.name = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        case 2:
          if (fieldDesc.type == TType.STRING) {
            this.email = protocol.readString();
          } else {
            // A wrong wire type for email is skipped whole, so the next field header still lines
            // up.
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
    if (name != null) {
      protocol.writeFieldBegin(nameField);
      protocol.writeString(name);
      protocol.writeFieldEnd();
    }
    if (email != null) {
      protocol.writeFieldBegin(emailField);
      protocol.writeString(email);
      protocol.writeFieldEnd();
    }
    // The STOP marker ends the field loop in read.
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
      if (from.has(nameField.getName())) {
        // Only keys present in the object are read, so a missing key leaves the current name
        // untouched.
        this.name = from.optString(nameField.getName());
      }
      if (from.has(emailField.getName())) {
        this.email = from.optString(emailField.getName());
      }
    } catch (Exception e) {
      // Any runtime failure from the JSON library reaches callers as a TException, the same type
      // the binary methods throw.
      throw new TException(e);
    }
  }

  /**
   * Writes the set fields into the given JSON object.
   */
  public void write(JSONObject to) throws TException {
    validate();
    try {
      if (name != null) {
        to.put(nameField.getName(), name);
      }
      if (email != null) {
        to.put(emailField.getName(), email);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

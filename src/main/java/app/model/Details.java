/*
 * Struct with one optional string field that reads and writes itself through Protocol in Thrift
 * field form, and through JSONObject keyed by the field's name. hasToken decides whether the field
 * is set, and equality, ordering and writing all follow it. Both read methods leave fields missing
 * from the input untouched, so a reused instance can carry an old token.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * Holds one optional string, token, as field 1. It is set exactly when it is non-null.
 */
public class Details implements ThriftStruct {
  /**
   * Field 1 of type STRING; its name also serves as the JSON key in read and write with
   * JSONObject.
   */
  public static final FieldDesc tokenField = new FieldDesc("372B15703236C40BE67563BB8C8E9070", TType.STRING, (short) 1, FieldMeta.create());
  /**
   * The struct name passed to writeStructBegin is empty.
   */
  private static final StructDesc structDesc = new StructDesc("");
  private String token;

  public boolean hasToken() {
    return (this.token != null);
  }

  @Override
  public boolean equals(Object obj) {
    // Any object that is not a Details, null included, is unequal.
    return (((obj != null) && (obj instanceof Details)) ? matches((Details)obj) : false);
  }

  public boolean matches(Details rhs) {
    if (rhs == null) return false;
    {
      boolean lhsSet = this.hasToken();
      boolean rhsSet = rhs.hasToken();
      // Two unset tokens are equal. A token set on only one side is not.
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && this.token.equals(rhs.token))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every Details hashes to 0, so equal ones always share a hash.
    return 0;
  }

  /**
   * Orders first by class name, then by whether the token is set, then by
   * its value.
   */
  public int compareTo(Object obj) {
    // A null argument throws NullPointerException. Another class is ordered by class name.
    if (!(getClass().equals(obj.getClass()))) return getClass().getName().compareTo(obj.getClass().getName());
    Details temp = (Details)obj;
    int lastComparison = 0;
    // false sorts before true, so a Details without a token sorts before one with a token.
    lastComparison = CompareUtil.compare(hasToken(), temp.hasToken());
    if (lastComparison != 0) return lastComparison;
    if (hasToken()) {
      // Both tokens are set here, so they compare by value: "a" sorts before "b".
      lastComparison = CompareUtil.compare(token, temp.token);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(Protocol protocol) throws TException {
    protocol.readStructBegin();
    while (true) {
      FieldDesc fieldDesc = protocol.readFieldBegin();
      // The STOP field ends the list of fields, so the loop only ends when the input supplies it.
      if (fieldDesc.type == TType.STOP) {
        break;
      }
      switch (fieldDesc.id) {
        case 1:
          // A field 1 of any type other than string is skipped, and token keeps its old value.
          if (fieldDesc.type == TType.STRING) {
            this.token = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        default:
          // Unknown field ids are skipped, so input carrying extra fields still reads.
          ProtocolUtil.skip(protocol, fieldDesc.type);
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    // If no field 1 arrives, token keeps the value it had before the call.
    validate();
  }

  public void write(Protocol protocol) throws TException {
    validate();
    protocol.writeStructBegin(structDesc);
    // When token is unset, only the stop field is written.
    if (token != null) {
      protocol.writeFieldBegin(tokenField);
      protocol.writeString(token);
      protocol.writeFieldEnd();
    }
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
      // A key absent from the JSON leaves token as it was.
      if (from.has(tokenField.getName())) {
        // optString returns a non-string value as its text, so 42 becomes "42".
        this.token = from.optString(tokenField.getName());
      }
    } catch (Exception e) {
      // Any JSON failure becomes a TException, so callers handle one exception type.
      throw new TException(e);
    }
  }

  /**
   * Writes the set fields into the given JSON object.
   */
  public void write(JSONObject to) throws TException {
    validate();
    try {
      if (token != null) {
        // An unset token writes no key, so a write followed by a read keeps it unset.
        to.put(tokenField.getName(), token);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

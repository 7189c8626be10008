/*
 * Pairs an optional string label with an optional nested Envelope and moves them through a
 * Thrift-style Protocol and a JSONObject, with value equality and ordering. Null means absent:
 * writers skip null fields and readers assign only the fields they find. The envelope is handled
 * by calling Envelope's own read, write, isEqualTo and compareTo, which in turn call Record's, so
 * one call on a Wrapper walks all three levels.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class Wrapper implements ThriftStruct {

  private static final StructDesc STRUCT_DESC = new StructDesc("");
  public static final FieldDesc labelDesc = new FieldDesc("CC366EE395B41C7970A37FBBF8647322", TType.STRING,(short) 1, FieldMeta.get());
  public static final FieldDesc envelopeDesc = new FieldDesc("335CCF6C234FEDD412CF0807C726F4AF", TType.STRUCT,(short) 2, FieldMeta.get());

  private String label;
  private Envelope envelope;

  public Wrapper() {
  }

  public boolean hasLabel() {
    return label != null;
  }

  public Envelope getEnvelope() {
    return envelope;
  }

  public boolean hasEnvelope() {
    return envelope != null;
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (!(other instanceof Wrapper)){
      return false;
    }
    return isEqualTo((Wrapper) other);
  }

  /**
   * If the labels differ in presence or value, rv becomes false and the envelope step
   * short-circuits. Example: both labels "x", with one envelope null and the other set, gives
   * false at the envelope step.
   */
  public boolean isEqualTo(Wrapper other) {
    if (other == null) {
      return false;
    }
    boolean rv = true;
    boolean thisPresent, otherPresent;
    thisPresent = hasLabel();
    otherPresent = other.hasLabel();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.label.equals(other.label);
    } else {
      rv = false;
    }
    thisPresent = hasEnvelope();
    otherPresent = other.hasEnvelope();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.envelope.isEqualTo(other.envelope);
    } else {
      rv = false;
    }
    return rv;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // A null other throws NullPointerException at getClass. Against another class the names
    // decide; for example, app.model.Wrapper against app.model.Envelope compares W with E and
    // returns a positive result.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int rv = 0;
    Wrapper typedOther = (Wrapper) other;
    rv = CompareUtil.compareBooleans(hasLabel(), typedOther.hasLabel());
    if(rv != 0) {
      return rv;
    }
    if (hasLabel()) {
      rv = CompareUtil.compareStrings(this.label, typedOther.label);
      if(rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(hasEnvelope(), typedOther.hasEnvelope());
    if(rv != 0) {
      return rv;
    }
    if (hasEnvelope()) {
      rv = this.envelope.compareTo(typedOther.envelope);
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
      // Id 2 with a STRUCT type builds a new Envelope, which reads its own fields up to its STOP
      // before this loop continues; any other id or type goes to ProtocolUtil.skip.
      FieldDesc field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
        case 1:
          if (field.type == TType.STRING) {
            this.label = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRUCT) {
            this.envelope = new Envelope();
            this.envelope.read(iprot);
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
    if (label != null) {
      oprot.writeFieldBegin(labelDesc);
      oprot.writeString(label);
      oprot.writeFieldEnd(); // end field
    }
    if (envelope != null) {
      oprot.writeFieldBegin(envelopeDesc);
      envelope.write(oprot);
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
      if (json.has(labelDesc.name())) {
        String sval;
        sval = json.optString(labelDesc.name());
        this.label = sval;
      }
      // optJSONObject yields null for a non-object value, so Envelope.read fails inside its try,
      // and the error arrives here wrapped a second time, with envelope already set to the new
      // empty instance.
      if (json.has(envelopeDesc.name())) {
        this.envelope = new Envelope();
        this.envelope.read( json.optJSONObject(envelopeDesc.name()));
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public void write(JSONObject json) throws TException {
    validate();
    try {
      if (label != null) {
        String sval;
        sval = label;
        json.put(labelDesc.name(), sval);
      }
      if (envelope != null) {
        // The envelope is written into its own JSONObject and nested under its key, which is the
        // shape read expects back.
        JSONObject jsubobj = new JSONObject();
        envelope.write(jsubobj);
        json.put(envelopeDesc.name(), jsubobj);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

}

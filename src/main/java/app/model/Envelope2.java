/*
 * Holds an optional nested SyncRequest (field id 1) and an optional label string (id 2), and
 * converts them to and from a Thrift Protocol stream or an org.json JSONObject. A null reference
 * means the field is absent. Equality, ordering and both writers check presence before value, and
 * the writers leave absent fields out. Reading walks the stream field by field and hands the
 * nested struct to SyncRequest's own read or write on the same protocol instance.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class Envelope2 implements ThriftStruct {
  private static final StructDesc structDesc = new StructDesc("");
  /**
   * Id 1 and type STRUCT must match the case 1 branch in read. The name string is also the JSON
   * key used by both JSON methods.
   */
  public static final FieldDesc payloadField =
      new FieldDesc("AF2112137E8F02073057652E6C9038E8", TType.STRUCT, (short) 1, FieldMeta.standard());
  public static final FieldDesc labelField =
      new FieldDesc("E84AC8E3BA74131374CA4470B61AC61E", TType.STRING, (short) 2, FieldMeta.standard());
  private SyncRequest payload;
  private String label;

  public void setPayload(SyncRequest payload) {
    this.payload = payload;
  }

  public boolean hasPayload() {
    return this.payload != null;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public boolean hasLabel() {
    return this.label != null;
  }

  @Override
  public boolean equals(Object that) {
    // instanceof already rejects null, so a null or foreign argument returns false without
    // reaching isEqualTo.
    return that != null && that instanceof Envelope2 ?  isEqualTo((Envelope2) that) : false;
  }

  /**
   * Once both payloads are present, their equality is decided by SyncRequest.equalsTo.
   */
  public boolean isEqualTo(Envelope2 that) {
    if (that == null) {
      return false;
    }
    boolean this_present_payload = hasPayload();
    boolean that_present_payload = that.hasPayload();
    // If exactly one side has the payload the envelopes differ, and if neither has it the check
    // passes. For example, null against null counts as equal, while null against a set label
    // returns false.
    if (this_present_payload || that_present_payload) {
      if (!(this_present_payload && that_present_payload)) {
        return false;
      }
      if (!this.payload.equalsTo(that.payload)) {
        return false;
      }
    }
    boolean this_present_label = hasLabel();
    boolean that_present_label = that.hasLabel();
    if (this_present_label || that_present_label) {
      if (!(this_present_label && that_present_label)) {
        return false;
      }
      if (!this.label.equals(that.label)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same hash, so any two objects that isEqualTo matches also share a
    // hash.
    return 0;
  }

  @Override
  public int compareTo(Object thatObject) {
    int lastComparison = 0;

    // Objects of different runtime classes are ordered by class name. A null argument throws
    // NullPointerException at getClass.
    if (!getClass().equals(thatObject.getClass())) {
      return getClass().getName().compareTo(thatObject.getClass().getName());
    }

    Envelope2 that = (Envelope2) thatObject;

    // Presence is compared before value, so a missing payload is ordered without calling
    // SyncRequest.compareTo. The label is consulted only once the payloads tie.
    lastComparison = CompareUtil.compare(hasPayload(), that.hasPayload());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasPayload()) {
      lastComparison = this.payload.compareTo(that.payload);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = CompareUtil.compare(hasLabel(), that.hasLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasLabel()) {
      lastComparison = CompareUtil.compare(this.label, that.label);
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
    // Fields may arrive in any order, and a repeated id overwrites the earlier value. Nothing is
    // cleared first, so a field absent from the stream keeps its previous value.
    while (true) {
      field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          // A wrong wire type for a known id is skipped instead of failing, as is any unknown id.
          // This keeps the stream aligned on the next field header.
          if (field.type == TType.STRUCT) {
            this.payload = new SyncRequest();
            this.payload.read(iprot);
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRING) {
            this.label = iprot.readString();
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
    // Null fields are omitted. writeFieldStop then ends the struct with the marker that the read
    // loop stops on.
    if (this.payload != null) {
      oprot.writeFieldBegin(payloadField);
      this.payload.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.label != null) {
      oprot.writeFieldBegin(labelField);
      oprot.writeString(this.label);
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
      // has guards each key, so a missing key leaves the field unchanged. optJSONObject yields
      // null for a non-object value, and that null is passed to SyncRequest.read.
      if (jsonObject.has(payloadField.name())) {
        this.payload = new SyncRequest();
        payload.read(jsonObject.optJSONObject(payloadField.name()));


      }
      if (jsonObject.has(labelField.name())) {
        this.label = jsonObject.optString(labelField.name());


      }
    } catch (Exception e) {
      // Any exception from org.json or the nested read surfaces as a TException that wraps the
      // cause.
      throw new TException(e);
    }
  }

  @Override
  public void write(JSONObject jsonObject) throws TException {
    validate();

    try {
      if (this.payload != null) {
        // The payload writes into its own JSONObject, which is stored under the payload key as a
        // nested object.
        JSONObject tmpJsonOpPayload = new JSONObject();
        this.payload.write(tmpJsonOpPayload);
        jsonObject.put(payloadField.name(), tmpJsonOpPayload);

      }
      if (this.label != null) {
        String tmpLabel = this.label;
        jsonObject.put(labelField.name(), tmpLabel);

      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

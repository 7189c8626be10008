/*
 * Thrift-style struct with one optional string field, id 1, that round-trips through a Protocol or
 * a JSONObject. Presence is tracked by null alone: write emits the field only when text is set,
 * and read sets it only when field 1 arrives as a string.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * Wrapper around one optional string, used as UserProfile's address and Envelope3's node.
 */
public class TextValue implements ThriftStruct {
  private static final StructDesc structDesc = new StructDesc("");
  public static final FieldDesc textField =
      new FieldDesc("834EFE34571B27488190B7CF5BD3BBCD", TType.STRING, (short) 1, FieldMeta.standard());
  private String text;

  public TextValue() {}

  public TextValue(
      String text) {
    this();
    this.text = text;
  }

  public boolean hasText() {
    return this.text != null;
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not a TextValue, null included, is unequal rather than an error.
    return that != null && that instanceof TextValue ?  isEqualTo((TextValue) that) : false;
  }

  /**
   * Two values without text are equal.
   */
  public boolean isEqualTo(TextValue that) {
    if (that == null) {
      return false;
    }
    boolean this_present_text = hasText();
    boolean that_present_text = that.hasText();
    // Only reached when at least one side has text: one-sided text is unequal, and two texts
    // compare by String.equals.
    if (this_present_text || that_present_text) {
      if (!(this_present_text && that_present_text)) {
        return false;
      }
      if (!this.text.equals(that.text)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Equal values always share this constant hash, whatever their text.
    return 0;
  }

  @Override
  public int compareTo(Object thatObject) {
    int lastComparison = 0;

    // Objects of another class are ordered by class name before any field is looked at.
    if (!getClass().equals(thatObject.getClass())) {
      return getClass().getName().compareTo(thatObject.getClass().getName());
    }

    TextValue that = (TextValue) thatObject;

    // Presence is compared first, so the texts themselves are compared only when both sides have
    // one.
    lastComparison = CompareUtil.compare(hasText(), that.hasText());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasText()) {
      lastComparison = CompareUtil.compare(this.text, that.text);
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
    while (true) {
      field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == TType.STOP) {
        break;
      }
      // Unknown ids are skipped whole, so fields this class does not know do not stop the read.
      switch (field.id) {
        case 1:
          // A field 1 of another type is skipped and text keeps its old value.
          if (field.type == TType.STRING) {
            this.text = iprot.readString();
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
    // Null text writes no field, so a later read leaves text null and presence survives the round
    // trip.
    if (this.text != null) {
      oprot.writeFieldBegin(textField);
      oprot.writeString(this.text);
      oprot.writeFieldEnd();
    }
    // The stop marker lets read end its loop at type 0.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() {}

  @Override
  public void read(JSONObject jsonObject) throws TException {
    validate();

    try {
      // The JSON key is the field descriptor's name; an absent key leaves text as it was.
      if (jsonObject.has(textField.name())) {
        this.text = jsonObject.optString(textField.name());


      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public void write(JSONObject jsonObject) throws TException {
    validate();

    try {
      // Same null rule as the protocol write: no key is written for missing text.
      if (this.text != null) {
        String tmpText = this.text;
        jsonObject.put(textField.name(), tmpText);

      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

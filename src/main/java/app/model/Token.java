/*
 * Wraps one optional string under field id 1. It is read from and written to either a Thrift
 * Protocol stream or a JSONObject, with a null value meaning absent. There is no setter, so value
 * changes only through one of the two read methods. Equality, ordering and serialization all test
 * presence before the string itself.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

@SuppressWarnings("all")
public class Token implements ThriftStruct  {
  private static final StructDesc structDesc = new StructDesc("");
  public static final FieldDesc valueField = new FieldDesc("025B33E486D4F33BE7E97C6E94AAACAA", TType.STRING, (short)1, FieldMeta.create());

  private String   value;



  public Token()  {
  }


  /**
   * Returns null when no read has supplied a value.
   */
  public String getValue()  {
    return value;
  }

  public boolean hasValue() {
    return (value != null);
  }





  public boolean equals(Object __that) {
    if (__that == null || !(__that instanceof Token))
      return false;
    return matches((Token)__that);
  }

  public boolean matches(Token that)  {
    if (that == null)
      return false;

    // True when both values are absent, or both are present and equal. Reference identity
    // short-circuits before equals. For example, two tokens holding "x" match, but a token holding
    // "x" and one with no value do not.
    return (                                      ( (!(hasValue() || that.hasValue()))||(hasValue() && that.hasValue()  && ( (this.value == that.value) || value.equals(that.value) )) ));
  }



  public int hashCode() {
    return 0;
  }

  public int compareTo(Object __that) {

    int lastComparison = 0;

    	// A different runtime class is ordered by class name. A null argument fails at getClass.
    	if (!getClass().equals(__that.getClass()))
    	  return getClass().getName().compareTo(__that.getClass().getName());

    	Token that = (Token) __that;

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

          
  public void read(Protocol __iprot) throws TException {
    __iprot.readStructBegin();
    // Loops to the STOP marker, keeping the last string seen under id 1. Other ids and mismatched
    // types are skipped, and a value that never appears keeps its earlier content.
    while (true) {
      FieldDesc field = __iprot.readFieldBegin();
      if (field.type == TType.STOP) break;

      switch (field.id) {

          case 1: 
               if (field.type == TType.STRING) { 
                 value = __iprot.readString();
                } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          default:
            ProtocolUtil.skip(__iprot, field.type);
            break;
      }
      __iprot.readFieldEnd();
    }
    __iprot.readStructEnd();
    validate();
  }

  public void write(Protocol __oprot) throws TException {
    validate();

    __oprot.writeStructBegin(structDesc);
    // Omits the field when null, but always writes the stop marker.
    if (value != null) {
      __oprot.writeFieldBegin(valueField);
      __oprot.writeString(value);
      __oprot.writeFieldEnd();
    }

    __oprot.writeFieldStop();
    __oprot.writeStructEnd();
  }


  public void validate() {
  }

  public void read(JSONObject __iprot) throws TException {
    validate();
    try {

      // A missing key leaves value unchanged, and errors from org.json are wrapped in TException.
      if ( __iprot.has(valueField.getName()) ) {
        value= __iprot.optString(valueField.getName());
      }

    } catch (Exception e) {
      throw new TException(e);
    }
  }

  public void write(JSONObject __oprot) throws TException {
    validate();
    try {

      // The local variable shadows the field with the same string, and a null value adds no key.
      if (value != null) {
        String value= this.value;
        __oprot.put(valueField.getName(), value);
      }

    } catch (Exception e) {
      throw new TException(e);
    }
  }

}

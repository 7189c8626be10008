/*
 * Holds one record of eight primitive settings, two optional strings and a nested Details, and
 * converts it to and from a Thrift-style binary Protocol and an org.json JSONObject. Primitives
 * start with constructor defaults and each has a separate presence bit in setBits, which the read
 * methods raise when a value arrives. The strings and Details count as present only when non-null.
 * Both write paths emit every primitive whether or not its bit is set. matches compares stored
 * values only, while compareTo orders first by presence and then by value, field by field in id
 * order.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

@SuppressWarnings("all")
public class Account implements ThriftStruct  {
  /**
   * Struct descriptor passed to writeStructBegin; its name is empty.
   */
  private static final StructDesc structDesc = new StructDesc("");
  /**
   * Each FieldDesc pairs a wire type with a field id, and its name string is the key used by both
   * JSON methods. The ids 1 to 10 and 20 must match the case labels in read(Protocol), and each
   * type must match the check there, or that field is skipped on read.
   */
  public static final FieldDesc enabledField = new FieldDesc("AAF8B15C5ABF1B0E79379CBA8128B072", TType.BOOL, (short)1, FieldMeta.create());
  public static final FieldDesc nameField = new FieldDesc("829437FB1E2C3C17D1C4F4816E12D36B", TType.STRING, (short)2, FieldMeta.create());
  public static final FieldDesc timestampField = new FieldDesc("1E296D364563ABD44E11710A21CC9136DFFBB7646DCF59E4925E287BB625DF81", TType.I64, (short)3, FieldMeta.create());
  public static final FieldDesc labelField = new FieldDesc("3818F17D4519F26C533A4E607033DC56", TType.STRING, (short)4, FieldMeta.create());
  public static final FieldDesc activeField = new FieldDesc("C6B7D96A61FA07B90AF01D7B96FFEC11", TType.BOOL, (short)5, FieldMeta.create());
  public static final FieldDesc expiryField = new FieldDesc("F2A64A82AB7ABCAF6773147EE294CEC5", TType.I64, (short)6, FieldMeta.create());
  public static final FieldDesc countField = new FieldDesc("26745F023C6D80460BBFD3353C1A616D", TType.I32, (short)7, FieldMeta.create());
  public static final FieldDesc flagField = new FieldDesc("098CE1BDD9247FEE825D2448E8C3C5FF", TType.BOOL, (short)8, FieldMeta.create());
  public static final FieldDesc secondFlagField = new FieldDesc("6A2D97DEDDA4DC8939D5C4E55359CE51", TType.BOOL, (short)9, FieldMeta.create());
  public static final FieldDesc timeoutField = new FieldDesc("9946F0085775AB05C327A25C840B9CDF", TType.I64, (short)10, FieldMeta.create());
  public static final FieldDesc detailsField = new FieldDesc("76CF91983232AE98649B96E23A8980A6", TType.STRUCT, (short)20, FieldMeta.create());

  private boolean   enabled;
  private long   timestamp;
  private String   name;
  private String   label;
  private boolean   active;
  private long   expiry;
  private int   count;
  private boolean   flag;
  private boolean   secondFlag;
  private long   timeout;
  private Details   details;

  /**
   * One presence bit per primitive field, indexed 0 enabled, 1 timestamp, 2 active, 3 expiry, 4
   * count, 5 flag, 6 secondFlag, 7 timeout. Strings and details have no bit because null marks
   * them absent, so a new primitive field would need the array grown.
   */
  private boolean[] setBits = new boolean[8];

  /**
   * Defaults are assigned but no bit is raised, so a fresh object reports every primitive as unset
   * while still holding, for example, timeout 2000 and count -1. details starts non-null, so
   * hasDetails is true and write emits a default Details unless a read replaces it.
   */
  public Account()  {
    enabled= true;
    timestamp= -1;
    active= false;
    expiry= -1;
    count= -1;
    flag= true;
    secondFlag= true;
    timeout= 2000;
    details = new Details();
  }


  public boolean getEnabled()  {
    return enabled;
  }

  /**
   * Reports the bit raised by a read or by setEnabledSet, not whether enabled differs from its
   * default of true.
   */
  public boolean isEnabledSet()  {
    return setBits[0];
  }

  /**
   * Changes only the presence bit. The value has no setter, and within this class only the read
   * methods assign it.
   */
  public void setEnabledSet(boolean value)  {
    setBits[0] = value;
  }


  public String getName()  {
    return name;
  }

  /**
   * Presence is simply the non-null state, so an empty string still counts as present.
   */
  public boolean hasName() {
    return (name != null);
  }


  public long getTimestamp()  {
    return timestamp;
  }

  public boolean isTimestampSet()  {
    return setBits[1];
  }

  public void setTimestampSet(boolean value)  {
    setBits[1] = value;
  }


  public String getLabel()  {
    return label;
  }

  public boolean hasLabel() {
    return (label != null);
  }


  public boolean getActive()  {
    return active;
  }

  public boolean isActiveSet()  {
    return setBits[2];
  }

  public void setActiveSet(boolean value)  {
    setBits[2] = value;
  }


  public long getExpiry()  {
    return expiry;
  }

  public boolean isExpirySet()  {
    return setBits[3];
  }

  public void setExpirySet(boolean value)  {
    setBits[3] = value;
  }


  public int getCount()  {
    return count;
  }

  public boolean isCountSet()  {
    return setBits[4];
  }

  public void setCountSet(boolean value)  {
    setBits[4] = value;
  }


  public boolean getFlag()  {
    return flag;
  }

  public boolean isFlagSet()  {
    return setBits[5];
  }

  public void setFlagSet(boolean value)  {
    setBits[5] = value;
  }


  public boolean getSecondFlag()  {
    return secondFlag;
  }

  public boolean isSecondFlagSet()  {
    return setBits[6];
  }

  public void setSecondFlagSet(boolean value)  {
    setBits[6] = value;
  }


  public long getTimeout()  {
    return timeout;
  }

  public boolean isTimeoutSet()  {
    return setBits[7];
  }

  public void setTimeoutSet(boolean value)  {
    setBits[7] = value;
  }


  public Details getDetails()  {
    return details;
  }

  public boolean hasDetails() {
    return (details != null);
  }





  /**
   * Any argument that is not an Account, including null, is unequal. Otherwise the work is done by
   * matches.
   */
  public boolean equals(Object __that) {
    if (__that == null || !(__that instanceof Account))
      return false;
    return matches((Account)__that);
  }

  /**
   * Primitives must be equal whatever their set bits. Each string must be null on both sides or
   * equal by equals, and details must be null on both sides or pass Details.matches. For example,
   * an object whose timeout was read as 2000 with its bit raised still matches a fresh one,
   * because bits are not compared.
   */
  public boolean matches(Account that)  {
    if (that == null)
      return false;

    return (                        enabled == that.enabled  &&  ( (!(hasName() || that.hasName()))||(hasName() && that.hasName()  && ( (this.name == that.name) || name.equals(that.name) )) ) &&  timestamp == that.timestamp  &&  ( (!(hasLabel() || that.hasLabel()))||(hasLabel() && that.hasLabel()  && ( (this.label == that.label) || label.equals(that.label) )) ) &&  active == that.active &&expiry == that.expiry &&count == that.count &&flag == that.flag &&secondFlag == that.secondFlag && timeout == that.timeout  &&  ( (!(hasDetails() || that.hasDetails()))||(hasDetails() && that.hasDetails()  && details.matches(that.details) ) ));
  }



  /**
   * Every instance returns 0, so objects that are equal always share a hash code.
   */
  public int hashCode() {
    return 0;
  }

  /**
   * Compares field by field in id order and returns at the first difference. Presence is compared
   * first via CompareUtil, and values are compared only when this side's field is present. A
   * different runtime class is ordered by class name instead, and a null argument throws
   * NullPointerException from getClass.
   */
  public int compareTo(Object __that) {

    int lastComparison = 0;

    	if (!getClass().equals(__that.getClass()))
    	  return getClass().getName().compareTo(__that.getClass().getName());

    	Account that = (Account) __that;

    lastComparison = CompareUtil.compare(isEnabledSet(), that.isEnabledSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        // Presence already matched, so checking only this side's bit means both sides hold a value
        // here.
        if (isEnabledSet()) {
             lastComparison = CompareUtil.compare(this.enabled, that.enabled);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(hasName(), that.hasName());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (hasName()) {
             lastComparison = CompareUtil.compare(this.name, that.name);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(isTimestampSet(), that.isTimestampSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (isTimestampSet()) {
             lastComparison = CompareUtil.compare(this.timestamp, that.timestamp);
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

    lastComparison = CompareUtil.compare(isActiveSet(), that.isActiveSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (isActiveSet()) {
             lastComparison = CompareUtil.compare(this.active, that.active);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(isExpirySet(), that.isExpirySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (isExpirySet()) {
             lastComparison = CompareUtil.compare(this.expiry, that.expiry);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(isCountSet(), that.isCountSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (isCountSet()) {
             lastComparison = CompareUtil.compare(this.count, that.count);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(isFlagSet(), that.isFlagSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (isFlagSet()) {
             lastComparison = CompareUtil.compare(this.flag, that.flag);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(isSecondFlagSet(), that.isSecondFlagSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (isSecondFlagSet()) {
             lastComparison = CompareUtil.compare(this.secondFlag, that.secondFlag);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(isTimeoutSet(), that.isTimeoutSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (isTimeoutSet()) {
             lastComparison = CompareUtil.compare(this.timeout, that.timeout);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(hasDetails(), that.hasDetails());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (hasDetails()) {
             // Delegates to Details.compareTo; both sides are non-null because hasDetails matched
             // just above.
             lastComparison = this.details.compareTo(that.details);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }


    return 0;
  }

          
  /**
   * Reads field headers until a STOP marker. A known id with the expected type is stored, and for
   * primitives its bit is raised. A known id with another type, or an unknown id, is skipped whole
   * so the stream stays aligned. Fields that never arrive keep their current values and bits, so
   * reading into a used object merges over it.
   */
  public void read(Protocol __iprot) throws TException {
    __iprot.readStructBegin();
    while (true) {
      FieldDesc field = __iprot.readFieldBegin();
      // STOP ends the loop before readFieldEnd, since a STOP header has no field body.
      if (field.type == TType.STOP) break;

      switch (field.id) {

          case 1: 
               if (field.type == TType.BOOL) { 
                 enabled = __iprot.readBool();
                 setEnabledSet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 2: 
               if (field.type == TType.STRING) { 
                 name = __iprot.readString();
                } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 3: 
               if (field.type == TType.I64) { 
                 timestamp = __iprot.readI64();
                 setTimestampSet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 4: 
               if (field.type == TType.STRING) { 
                 label = __iprot.readString();
                } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 5: 
               if (field.type == TType.BOOL) { 
                 active = __iprot.readBool();
                 setActiveSet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 6: 
               if (field.type == TType.I64) { 
                 expiry = __iprot.readI64();
                 setExpirySet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 7: 
               if (field.type == TType.I32) { 
                 count = __iprot.readI32();
                 setCountSet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 8: 
               if (field.type == TType.BOOL) { 
                 flag = __iprot.readBool();
                 setFlagSet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 9: 
               if (field.type == TType.BOOL) { 
                 secondFlag = __iprot.readBool();
                 setSecondFlagSet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 10: 
               if (field.type == TType.I64) { 
                 timeout = __iprot.readI64();
                 setTimeoutSet(true); 
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 20: 
               if (field.type == TType.STRUCT) { 
                // A new Details replaces the existing one before reading, so no values from the
                // previous nested object survive.
                details = new Details();
                 details.read(__iprot);
               } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          default:
            ProtocolUtil.skip(__iprot, field.type);
            break;
      }
      // Called after every field, whether it was stored or skipped.
      __iprot.readFieldEnd();
    }
    __iprot.readStructEnd();
    validate();
  }

  /**
   * Writes the struct start, each field in id order, then a STOP marker and the struct end.
   * Primitives are written whether set or not, so reading this output back raises every primitive
   * bit. name, label and details are written only when non-null.
   */
  public void write(Protocol __oprot) throws TException {
    validate();

    __oprot.writeStructBegin(structDesc);
    __oprot.writeFieldBegin(enabledField);
    __oprot.writeBool(enabled);
    __oprot.writeFieldEnd();

    if (name != null) {
      __oprot.writeFieldBegin(nameField);
      __oprot.writeString(name);
      __oprot.writeFieldEnd();
    }
    __oprot.writeFieldBegin(timestampField);
    __oprot.writeI64(timestamp);
    __oprot.writeFieldEnd();

    if (label != null) {
      __oprot.writeFieldBegin(labelField);
      __oprot.writeString(label);
      __oprot.writeFieldEnd();
    }
    __oprot.writeFieldBegin(activeField);
    __oprot.writeBool(active);
    __oprot.writeFieldEnd();

    __oprot.writeFieldBegin(expiryField);
    __oprot.writeI64(expiry);
    __oprot.writeFieldEnd();

    __oprot.writeFieldBegin(countField);
    __oprot.writeI32(count);
    __oprot.writeFieldEnd();

    __oprot.writeFieldBegin(flagField);
    __oprot.writeBool(flag);
    __oprot.writeFieldEnd();

    __oprot.writeFieldBegin(secondFlagField);
    __oprot.writeBool(secondFlag);
    __oprot.writeFieldEnd();

    __oprot.writeFieldBegin(timeoutField);
    __oprot.writeI64(timeout);
    __oprot.writeFieldEnd();

    if (details != null) {
      __oprot.writeFieldBegin(detailsField);
      details.write(__oprot);
      __oprot.writeFieldEnd();
    }

    // This STOP marker is what ends the read loop on the receiving side.
    __oprot.writeFieldStop();
    __oprot.writeStructEnd();
  }


  public void validate() {
  }

  /**
   * Looks up each field under its FieldDesc name. When the key exists, it stores the org.json opt
   * value and raises that primitive's bit. The opt getters return a default such as false or 0
   * when the value has the wrong type, so a mistyped value still counts as set. Missing keys leave
   * the field and its bit untouched.
   */
  public void read(JSONObject __iprot) throws TException {
    validate();
    try {

      if ( __iprot.has(enabledField.getName()) ) {
        enabled= __iprot.optBoolean(enabledField.getName());
        setEnabledSet(true);
      }

      if ( __iprot.has(nameField.getName()) ) {
        name= __iprot.optString(nameField.getName());
      }

      if ( __iprot.has(timestampField.getName()) ) {
        timestamp= __iprot.optLong(timestampField.getName());
        setTimestampSet(true);
      }

      if ( __iprot.has(labelField.getName()) ) {
        label= __iprot.optString(labelField.getName());
      }

      if ( __iprot.has(activeField.getName()) ) {
        active= __iprot.optBoolean(activeField.getName());
        setActiveSet(true);
      }

      if ( __iprot.has(expiryField.getName()) ) {
        expiry= __iprot.optLong(expiryField.getName());
        setExpirySet(true);
      }

      if ( __iprot.has(countField.getName()) ) {
        count= __iprot.optInt(countField.getName());
        setCountSet(true);
      }

      if ( __iprot.has(flagField.getName()) ) {
        flag= __iprot.optBoolean(flagField.getName());
        setFlagSet(true);
      }

      if ( __iprot.has(secondFlagField.getName()) ) {
        secondFlag= __iprot.optBoolean(secondFlagField.getName());
        setSecondFlagSet(true);
      }

      if ( __iprot.has(timeoutField.getName()) ) {
        timeout= __iprot.optLong(timeoutField.getName());
        setTimeoutSet(true);
      }

      if ( __iprot.has(detailsField.getName()) ) {
        details = new Details();
        // optJSONObject yields null when the value is not a JSON object, and that null is passed
        // to Details.read as it stands.
        details.read(__iprot.optJSONObject(detailsField.getName()));
      }

    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /**
   * Puts every primitive as its boxed value under its FieldDesc name, so the JSON always carries
   * all eight. The strings and details appear only when non-null.
   */
  public void write(JSONObject __oprot) throws TException {
    validate();
    try {

      // The local variable shadows the field, and boxing gives put an object value.
      Boolean enabled= this.enabled;
      __oprot.put(enabledField.getName(), enabled);

      if (name != null) {
        String name= this.name;
        __oprot.put(nameField.getName(), name);
      }

      Long timestamp= this.timestamp;
      __oprot.put(timestampField.getName(), timestamp);

      if (label != null) {
        String label= this.label;
        __oprot.put(labelField.getName(), label);
      }

      Boolean active= this.active;
      __oprot.put(activeField.getName(), active);

      Long expiry= this.expiry;
      __oprot.put(expiryField.getName(), expiry);

      Integer count= this.count;
      __oprot.put(countField.getName(), count);

      Boolean flag= this.flag;
      __oprot.put(flagField.getName(), flag);

      Boolean secondFlag= this.secondFlag;
      __oprot.put(secondFlagField.getName(), secondFlag);

      Long timeout= this.timeout;
      __oprot.put(timeoutField.getName(), timeout);

      if (details != null) {
        // details is written into its own new JSONObject, which is then nested under the details
        // key.
        JSONObject details = new JSONObject();
        this.details.write(details);
        __oprot.put(detailsField.getName(), details);
      }

    } catch (Exception e) {
      throw new TException(e);
    }
  }

}

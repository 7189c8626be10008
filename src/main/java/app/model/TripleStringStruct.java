/*
 * Holds three optional strings, ids 1 to 3, and copies them to and from a Thrift-style Protocol
 * stream and a JSONObject, with null meaning unset throughout. Getters expose the first two
 * values, and the has methods drive equality, ordering and which fields get written. Both read
 * methods assign only the fields they find and leave the rest unchanged. Both write methods emit
 * only non-null fields, in id order. The FieldDesc constants give each field's id and wire type
 * for binary output and its key for JSON.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class TripleStringStruct implements ThriftStruct {

 private static final StructDesc emptyStructDesc =
      new StructDesc("");

 /**
  * Field id 1, wire type STRING; the literal case 1 in read(Protocol) must stay in step with this
  * id, and the name is the JSON key.
  */
 public static final FieldDesc firstFieldDesc =
      new FieldDesc( "E9651D4223E9BA16659EB947ADD7FA64",
                     TType.STRING,
                     (short)1,
                     FieldMeta.get()
      );

 public static final FieldDesc secondFieldDesc =
      new FieldDesc( "2DBF24B65FDA336EC9CFD81010FD9A66",
                     TType.STRING,
                     (short)2,
                     FieldMeta.get()
      );

 public static final FieldDesc thirdFieldDesc =
      new FieldDesc( "092A5461A43D6FAEABD62EC9AE53968E",
                     TType.STRING,
                     (short)3,
                     FieldMeta.get()
      );

  /**
   * Null until a read method assigns it, and null is the unset state that every has method checks.
   */
  private String firstValue;

  private String secondValue;

  private String thirdValue;

  /**
   * Method: getFirstValue
   * Returns: String
   */
  public String getFirstValue()
  {
  return firstValue;
  }

  /**
   * Returns true if field firstValue is set (has been assigned a value) and false otherwise
   */
  public boolean hasFirstValue()
  {
    return this.firstValue != null;
  }

  /**
   * Method: getSecondValue
   * Returns: String
   */
  public String getSecondValue()
  {
  return secondValue;
  }

  /**
   * Returns true if field secondValue is set (has been assigned a value) and false otherwise
   */
  public boolean hasSecondValue()
  {
    return this.secondValue != null;
  }

  /**
   * Returns true if field thirdValue is set (has been assigned a value) and false otherwise
   */
  public boolean hasThirdValue()
  {
    return this.thirdValue != null;
  }

  @Override
  public boolean equals( Object otherObj ) {
    if( otherObj == null || !(otherObj instanceof TripleStringStruct)  ) return false;
    return isEqualTo( (TripleStringStruct) otherObj );
  }

  public boolean isEqualTo( TripleStringStruct other )
  {
    if ( other == null )
    {
      return false;
    }

    // A field matches only when both sides are unset, or both are set to equal strings: null vs
    // null passes, "x" vs null fails. The first mismatch returns false.
    boolean thisFirst = this.hasFirstValue();
    boolean otherFirst = other.hasFirstValue();
    if ((thisFirst || otherFirst)
       && !(thisFirst && otherFirst && this.firstValue.equals( other.firstValue )))
    {
      return false;
    }

    boolean thisSecond = this.hasSecondValue();
    boolean otherSecond = other.hasSecondValue();
    if ((thisSecond || otherSecond)
       && !(thisSecond && otherSecond && this.secondValue.equals( other.secondValue )))
    {
      return false;
    }

    boolean thisThird = this.hasThirdValue();
    boolean otherThird = other.hasThirdValue();
    if ((thisThird || otherThird)
       && !(thisThird && otherThird && this.thirdValue.equals( other.thirdValue )))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    // Equal instances always share a hash, because every instance returns 0.
    return 0;
  }

  @Override
  public int compareTo( Object otherObj )
  {
    int cmpval = 0;

    // otherObj must be non-null, since getClass() on null throws; objects of other classes are
    // ordered by class name.
    if ( !this.getClass().equals( otherObj.getClass() ) ) {
        return this.getClass().getName().compareTo( otherObj.getClass().getName() );
    }

    TripleStringStruct other = (TripleStringStruct) otherObj;

    // Ordering runs through the fields in id order, presence first and then the value, stopping at
    // the first difference. If only one side has a field, its presence result is returned and
    // later fields are ignored.
    cmpval = CompareUtil.compare( this.hasFirstValue(), other.hasFirstValue() );
    if ( cmpval == 0 )
    {
      if ( this.hasFirstValue() )
      {
        cmpval = CompareUtil.compare( this.firstValue, other.firstValue );
        if ( cmpval != 0 ) return cmpval;
      }
      cmpval = CompareUtil.compare( this.hasSecondValue(), other.hasSecondValue() );
      if ( cmpval == 0 )
      {
        if ( this.hasSecondValue() )
        {
          cmpval = CompareUtil.compare( this.secondValue, other.secondValue );
          if ( cmpval != 0 ) return cmpval;
        }
        cmpval = CompareUtil.compare( this.hasThirdValue(), other.hasThirdValue() );
        if ( cmpval == 0 )
        {
          if ( this.hasThirdValue() )
          {
            cmpval = CompareUtil.compare( this.thirdValue, other.thirdValue );
            if ( cmpval != 0 ) return cmpval;
          }
        }
      }
    }

    return cmpval;
  }

  @Override
  public void read( Protocol inProtocol) throws TException
  {
    // No field is cleared first, so values not found in the stream survive from earlier state.
    inProtocol.readStructBegin();

    while( true )
    {
      FieldDesc field_desc = inProtocol.readFieldBegin();
      // type 0 marks the end of the struct
      if( field_desc.type == TType.STOP ) {
        break;
      }
      // A known id with a non-STRING type is skipped and that field is left unchanged; unknown ids
      // are skipped so extra fields do not break reading.
      switch( field_desc.id )
      {
        case 1:
          if ( field_desc.type == TType.STRING ) {
            this.firstValue = inProtocol.readString();
          } else {
            ProtocolUtil.skip( inProtocol, field_desc.type );
          }
          break;
        case 2:
          if ( field_desc.type == TType.STRING ) {
            this.secondValue = inProtocol.readString();
          } else {
            ProtocolUtil.skip( inProtocol, field_desc.type );
          }
          break;
        case 3:
          if ( field_desc.type == TType.STRING ) {
            this.thirdValue = inProtocol.readString();
          } else {
            ProtocolUtil.skip( inProtocol, field_desc.type );
          }
          break;
        default:
          ProtocolUtil.skip( inProtocol, field_desc.type );
      }
      // Balances every readFieldBegin, including those whose field was skipped.
      inProtocol.readFieldEnd();
    }
    inProtocol.readStructEnd();
    validate();
  }

  @Override
  public void write( Protocol outProtocol) throws TException
  {
    validate();

    outProtocol.writeStructBegin( emptyStructDesc);
    // Emits fields 1 to 3 in order and only when non-null, so an empty string is written while an
    // unset field is omitted.
    if( this.firstValue != null) {
      outProtocol.writeFieldBegin( firstFieldDesc );
      outProtocol.writeString( this.firstValue);
      outProtocol.writeFieldEnd();
    }
    if( this.secondValue != null) {
      outProtocol.writeFieldBegin( secondFieldDesc );
      outProtocol.writeString( this.secondValue);
      outProtocol.writeFieldEnd();
    }
    if( this.thirdValue != null) {
      outProtocol.writeFieldBegin( thirdFieldDesc );
      outProtocol.writeString( this.thirdValue);
      outProtocol.writeFieldEnd();
    }
    // Terminates the field list; read(Protocol) stops its loop only on this marker.
    outProtocol.writeFieldStop();
    outProtocol.writeStructEnd();
  }

  public void validate()
  {
  }

  @Override
  public void read( JSONObject inObject) throws TException
  {
    validate();
    try {

      // Only keys present are assigned, and absent keys keep the current value. optString turns a
      // non-string value such as 7 into "7".
      if( inObject.has( firstFieldDesc.getName() ) ) {
        this.firstValue = inObject.optString( firstFieldDesc.getName() );
;
      }
      if( inObject.has( secondFieldDesc.getName() ) ) {
        this.secondValue = inObject.optString( secondFieldDesc.getName() );
;
      }
      if( inObject.has( thirdFieldDesc.getName() ) ) {
        this.thirdValue = inObject.optString( thirdFieldDesc.getName() );
;
      }
    } catch( Exception e ) {
      // Wraps any JSON failure so callers see a single TException type.
      throw new TException( e);
    }
  }

  @Override
  public void write( JSONObject outObject) throws TException
  {
    validate();
    try {
      // Null fields produce no key, so a round trip through JSON leaves unset fields unset.
      if( this.firstValue != null) {
        String outStr = this.firstValue;
        outObject.put( firstFieldDesc.getName(), outStr );
      }
;
      if( this.secondValue != null) {
        String outStr = this.secondValue;
        outObject.put( secondFieldDesc.getName(), outStr );
      }
;
      if( this.thirdValue != null) {
        String outStr = this.thirdValue;
        outObject.put( thirdFieldDesc.getName(), outStr );
      }
;
    } catch( Exception e ) {
      throw new TException( e);
    }
  }
}

/*
 * Holds up to five optional string fields, ids 1 to 5, and copies them to and from a Thrift-style
 * Protocol stream and a JSONObject. A null field means unset: the has methods test for null, both
 * write paths skip null fields, and isEqualTo and compareTo treat unset as a state of its own. The
 * static FieldDesc constants give each field's id and wire type for binary output, and their names
 * serve as the JSON keys. validate is called around every read and write but holds no checks.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class FiveStringStruct implements ThriftStruct {

 /**
  * Shared descriptor with an empty name, handed to writeStructBegin on every binary write.
  */
 private static final StructDesc emptyStructDesc =
      new StructDesc("");

 /**
  * Field id 1, wire type STRING, written before firstValue; its name is the JSON key for the same
  * field. The id must match the literal case 1 in read(Protocol), because that switch does not
  * consult this constant.
  */
 public static final FieldDesc firstFieldDesc =
      new FieldDesc( "49E3B02BB281EEB8A9455D3A54B5850F",
                     TType.STRING,
                     (short)1,
                     FieldMeta.get()
      );

 /**
  * Same pattern for id 2; the case 2 label in read(Protocol) must stay in step with this id.
  */
 public static final FieldDesc secondFieldDesc =
      new FieldDesc( "3F6950BC4DC8CC06CCDF9B2E7CCC0F333B32E6F91127801D386021FDC9BBFD0D",
                     TType.STRING,
                     (short)2,
                     FieldMeta.get()
      );

 public static final FieldDesc thirdFieldDesc =
      new FieldDesc( "8B2811AE82EB004A8C04DE5986574204",
                     TType.STRING,
                     (short)3,
                     FieldMeta.get()
      );

 public static final FieldDesc fourthFieldDesc =
      new FieldDesc( "B5F278569606C00E5A1DCD6F4D7E081B",
                     TType.STRING,
                     (short)4,
                     FieldMeta.get()
      );

 public static final FieldDesc fifthFieldDesc =
      new FieldDesc( "F95BC9B6633AAAAE4BDE80AFE8F23E55",
                     TType.STRING,
                     (short)5,
                     FieldMeta.get()
      );

  /**
   * Each value stays null until a read method assigns it, and null is the unset state tested by
   * the has methods, isEqualTo, compareTo and both write methods.
   */
  private String firstValue;

  private String secondValue;

  private String thirdValue;

  private String fourthValue;

  private String fifthValue;

  /**
   * Returns true if field firstValue is set (has been assigned a value) and false otherwise
   */
  public boolean hasFirstValue()
  {
    return this.firstValue != null;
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

  /**
   * Returns true if field fourthValue is set (has been assigned a value) and false otherwise
   */
  public boolean hasFourthValue()
  {
    return this.fourthValue != null;
  }

  /**
   * Returns true if field fifthValue is set (has been assigned a value) and false otherwise
   */
  public boolean hasFifthValue()
  {
    return this.fifthValue != null;
  }

  @Override
  public boolean equals( Object otherObj ) {
    // instanceof already rejects null, so the null test only short-circuits; subclasses pass and
    // are compared field by field.
    if( otherObj == null || !(otherObj instanceof FiveStringStruct)  ) return false;
    return isEqualTo( (FiveStringStruct) otherObj );
  }

  public boolean isEqualTo( FiveStringStruct other )
  {
    if ( other == null )
    {
      return false;
    }

    // A field matches when both sides are unset, or when both are set to equal strings: null vs
    // null passes, null vs "a" fails, "a" vs "a" passes. The first mismatch returns false without
    // looking at later fields.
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

    boolean thisFourth = this.hasFourthValue();
    boolean otherFourth = other.hasFourthValue();
    if ((thisFourth || otherFourth)
       && !(thisFourth && otherFourth && this.fourthValue.equals( other.fourthValue )))
    {
      return false;
    }

    boolean thisFifth = this.hasFifthValue();
    boolean otherFifth = other.hasFifthValue();
    if ((thisFifth || otherFifth)
       && !(thisFifth && otherFifth && this.fifthValue.equals( other.fifthValue )))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    // Equal instances always get the same hash, since every instance yields 0.
    return 0;
  }

  @Override
  public int compareTo( Object otherObj )
  {
    int cmpval = 0;

    // otherObj must be non-null, because getClass() on null throws NullPointerException; objects
    // of different classes are ordered by fully qualified class name.
    if ( !this.getClass().equals( otherObj.getClass() ) ) {
        return this.getClass().getName().compareTo( otherObj.getClass().getName() );
    }

    FiveStringStruct other = (FiveStringStruct) otherObj;

    // Fields are compared in id order, presence first and then the strings when both sides have
    // them, and the first nonzero result is returned. If only one side has a field, that presence
    // result falls through to the final return and later fields are never examined. For example,
    // both firstValue "a", then secondValue set only here: the result is CompareUtil's verdict on
    // true vs false.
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
          cmpval = CompareUtil.compare( this.hasFourthValue(), other.hasFourthValue() );
          if ( cmpval == 0 )
          {
            if ( this.hasFourthValue() )
            {
              cmpval = CompareUtil.compare( this.fourthValue, other.fourthValue );
              if ( cmpval != 0 ) return cmpval;
            }
            cmpval = CompareUtil.compare( this.hasFifthValue(), other.hasFifthValue() );
            if ( cmpval == 0 )
            {
              // When every field is unset on both sides or all present values match, cmpval stays
              // 0 and the objects compare equal.
              if ( this.hasFifthValue() )
              {
                cmpval = CompareUtil.compare( this.fifthValue, other.fifthValue );
                if ( cmpval != 0 ) return cmpval;
              }
            }
          }
        }
      }
    }

    return cmpval;
  }

  @Override
  public void read( Protocol inProtocol) throws TException
  {
    // Nothing is reset before the loop, so fields absent from the stream keep whatever value they
    // held before this call.
    inProtocol.readStructBegin();

    while( true )
    {
      FieldDesc field_desc = inProtocol.readFieldBegin();
      // type 0 marks the end of the struct
      if( field_desc.type == TType.STOP ) {
        break;
      }
      // A known id arriving with a non-STRING type is skipped and the field keeps its value.
      // Unknown ids are skipped too, so data with extra fields still reads, and a repeated id
      // overwrites the earlier value.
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
        case 4:
          if ( field_desc.type == TType.STRING ) {
            this.fourthValue = inProtocol.readString();
          } else {
            ProtocolUtil.skip( inProtocol, field_desc.type );
          }
          break;
        case 5:
          if ( field_desc.type == TType.STRING ) {
            this.fifthValue = inProtocol.readString();
          } else {
            ProtocolUtil.skip( inProtocol, field_desc.type );
          }
          break;
        default:
          ProtocolUtil.skip( inProtocol, field_desc.type );
      }
      // Runs after every non-stop field, skipped ones included, so each readFieldBegin is
      // balanced.
      inProtocol.readFieldEnd();
    }
    inProtocol.readStructEnd();
    // Runs only after the whole struct is consumed; with no checks inside, any combination of
    // values is accepted.
    validate();
  }

  @Override
  public void write( Protocol outProtocol) throws TException
  {
    validate();

    // Fields go out in id order 1 to 5 and only when non-null, so an empty string is written but
    // an unset field is not.
    outProtocol.writeStructBegin( emptyStructDesc);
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
    if( this.fourthValue != null) {
      outProtocol.writeFieldBegin( fourthFieldDesc );
      outProtocol.writeString( this.fourthValue);
      outProtocol.writeFieldEnd();
    }
    if( this.fifthValue != null) {
      outProtocol.writeFieldBegin( fifthFieldDesc );
      outProtocol.writeString( this.fifthValue);
      outProtocol.writeFieldEnd();
    }
    // The stop marker ends the field list; read(Protocol) loops until it sees one.
    outProtocol.writeFieldStop();
    outProtocol.writeStructEnd();
  }

  public void validate()
  {
  }

  @Override
  public void read( JSONObject inObject) throws TException
  {
    // Only keys present in inObject are assigned, and missing keys leave fields unchanged.
    // optString turns non-string values into text, so a number 5 becomes "5".
    validate();
    try {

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
      if( inObject.has( fourthFieldDesc.getName() ) ) {
        this.fourthValue = inObject.optString( fourthFieldDesc.getName() );
;
      }
      if( inObject.has( fifthFieldDesc.getName() ) ) {
        this.fifthValue = inObject.optString( fifthFieldDesc.getName() );
;
      }
    } catch( Exception e ) {
      // Any exception from the JSON calls is wrapped so callers handle a single checked
      // TException.
      throw new TException( e);
    }
  }

  @Override
  public void write( JSONObject outObject) throws TException
  {
    validate();
    try {
      // Null fields are left out rather than written as JSON null, so reading this output back
      // leaves those fields as they were.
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
      if( this.fourthValue != null) {
        String outStr = this.fourthValue;
        outObject.put( fourthFieldDesc.getName(), outStr );
      }
;
      if( this.fifthValue != null) {
        String outStr = this.fifthValue;
        outObject.put( fifthFieldDesc.getName(), outStr );
      }
;
    } catch( Exception e ) {
      throw new TException( e);
    }
  }
}

/*
 * Holds an optional string label and a boolean flag, and copies them to and from a Thrift-style
 * Protocol stream and a JSONObject. The label uses null for unset, while the primitive flag keeps
 * a separate set bit in enabledSetBits, which both read methods mark when the flag arrives. Both
 * write paths emit the flag whatever the set bit says. isEqualTo compares the flag's value alone,
 * while compareTo also weighs the set bit. The FieldDesc constants supply ids, wire types and JSON
 * keys.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class StringFlagStruct implements ThriftStruct {

 private static final StructDesc emptyStructDesc =
      new StructDesc("");

 public static final FieldDesc labelFieldDesc =
      new FieldDesc( "BF14EE9A28BC44ACDD1E0CE3A74D8C1C",
                     TType.STRING,
                     (short)1,
                     FieldMeta.get()
      );

 public static final FieldDesc enabledFieldDesc =
      new FieldDesc( "00B652073F4FF8C2A5E87114B8F19106",
                     TType.BOOL,
                     (short)2,
                     FieldMeta.get()
      );

  private String label;

  /**
   * Defaults to false when never read; the set bit, not this value, tells whether it was supplied.
   */
  private boolean enabled;

  /**
   * Slot 0 records whether enabled has been assigned; it starts false and is changed only through
   * setEnabledSet.
   */
  private boolean[] enabledSetBits = new boolean[1];

  /**
   * Method: getLabel
   * Returns: String
   */
  public String getLabel()
  {
  return label;
  }

  /**
   * Returns true if field label is set (has been assigned a value) and false otherwise
   */
  public boolean hasLabel()
  {
    return this.label != null;
  }

  /**
   * Returns true if field enabled is set (has been assigned a value) and false otherwise
   */
  public boolean isEnabledSet()
  {
    return this.enabledSetBits[0];
  }

  /**
   * Marks field enabled as set or not set
   */
  public void setEnabledSet( boolean bool ) {
    this.enabledSetBits[0] = bool;
  }

  @Override
  public boolean equals( Object otherObj ) {
    if( otherObj == null || !(otherObj instanceof StringFlagStruct)  ) return false;
    return isEqualTo( (StringFlagStruct) otherObj );
  }

  public boolean isEqualTo( StringFlagStruct other )
  {
    if ( other == null )
    {
      return false;
    }

    boolean thisLabel = this.hasLabel();
    boolean otherLabel = other.hasLabel();
    if ((thisLabel || otherLabel)
       && !(thisLabel && otherLabel && this.label.equals( other.label )))
    {
      return false;
    }

    // Compared by value only, so an unset flag (false by default) equals a flag that was read as
    // false.
    if ( this.enabled != other.enabled )
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    return 0;
  }

  @Override
  public int compareTo( Object otherObj )
  {
    int cmpval = 0;

    if ( !this.getClass().equals( otherObj.getClass() ) ) {
        return this.getClass().getName().compareTo( otherObj.getClass().getName() );
    }

    StringFlagStruct other = (StringFlagStruct) otherObj;

    cmpval = CompareUtil.compare( this.hasLabel(), other.hasLabel() );
    if ( cmpval == 0 )
    {
      if ( this.hasLabel() )
      {
        cmpval = CompareUtil.compare( this.label, other.label );
        if ( cmpval != 0 ) return cmpval;
      }
      // Presence of the flag is judged by the set bit, and the values are compared only when both
      // sides have it set.
      cmpval = CompareUtil.compare( this.isEnabledSet(), other.isEnabledSet() );
      if ( cmpval == 0 )
      {
        if ( this.isEnabledSet() )
        {
          cmpval = CompareUtil.compare( this.enabled, other.enabled );
          if ( cmpval != 0 ) return cmpval;
        }
      }
    }

    return cmpval;
  }

  @Override
  public void read( Protocol inProtocol) throws TException
  {
    inProtocol.readStructBegin();

    while( true )
    {
      FieldDesc field_desc = inProtocol.readFieldBegin();
      // type 0 marks the end of the struct
      if( field_desc.type == TType.STOP ) {
        break;
      }
      switch( field_desc.id )
      {
        case 1:
          if ( field_desc.type == TType.STRING ) {
            this.label = inProtocol.readString();
          } else {
            ProtocolUtil.skip( inProtocol, field_desc.type );
          }
          break;
        case 2:
          if ( field_desc.type == TType.BOOL ) {
            this.enabled = inProtocol.readBool();
            // Marking the bit right after the read lets isEnabledSet and compareTo tell a received
            // false from the default.
            setEnabledSet(true);
          } else {
            ProtocolUtil.skip( inProtocol, field_desc.type );
          }
          break;
        default:
          ProtocolUtil.skip( inProtocol, field_desc.type );
      }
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
    if( this.label != null) {
      outProtocol.writeFieldBegin( labelFieldDesc );
      outProtocol.writeString( this.label);
      outProtocol.writeFieldEnd();
    }
    // Written on every call, even when the set bit is false, so a default false goes out as an
    // explicit field and a reader will mark it set.
    outProtocol.writeFieldBegin( enabledFieldDesc );
    outProtocol.writeBool( this.enabled );
    outProtocol.writeFieldEnd();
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

      if( inObject.has( labelFieldDesc.getName() ) ) {
        this.label = inObject.optString( labelFieldDesc.getName() );
;
      }
      if( inObject.has( enabledFieldDesc.getName() ) ) {
        // optBoolean yields false for a value it cannot read as a boolean, yet the set bit is
        // still marked because the key exists.
        this.enabled = inObject.optBoolean( enabledFieldDesc.getName() );
;
        setEnabledSet(true);
      }
    } catch( Exception e ) {
      throw new TException( e);
    }
  }

  @Override
  public void write( JSONObject outObject) throws TException
  {
    validate();
    try {
      if( this.label != null) {
        String outStr = this.label;
        outObject.put( labelFieldDesc.getName(), outStr );
      }
;
      {
          // Always put, as in the binary form, so the output holds the flag key even when it was
          // never set.
          Boolean outBool = this.enabled;
          outObject.put( enabledFieldDesc.getName(), outBool );
      };
    } catch( Exception e ) {
      throw new TException( e);
    }
  }
}

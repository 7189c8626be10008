/*
 * Converts credential fields between the binary Protocol form and JSONObject form, and compares
 * and orders instances. Reading fills the two strings and replaces the nested Token. Writing emits
 * the present fields in id order and ends with a STOP marker. Equality and ordering both treat a
 * null field as absent and compare present fields by value.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * Username, password and a nested Token, all optional. Each is absent when null and is then left
 * out of both the binary and JSON output.
 */
@SuppressWarnings("all")
public class Credentials2 implements ThriftStruct  {
  /**
   * Struct descriptor with an empty name, passed to writeStructBegin.
   */
  private static final StructDesc structDesc = new StructDesc("");
  /**
   * The ids 1 to 3 must match the case labels in read(Protocol), and the name strings serve as the
   * JSON keys.
   */
  public static final FieldDesc usernameField = new FieldDesc("E9651D4223E9BA16659EB947ADD7FA64", TType.STRING, (short)1, FieldMeta.create());
  public static final FieldDesc passwordField = new FieldDesc("70BEDF92015A72918DC44AD6DD6749D3", TType.STRING, (short)2, FieldMeta.create());
  public static final FieldDesc tokenField = new FieldDesc("8AC6B95AFA65251B53243303BA244ADC", TType.STRUCT, (short)3, FieldMeta.create());

  private String   username;
  private String   password;
  private Token   token;



  /**
   * All three fields start null, so a fresh object writes no fields, only the struct bounds and
   * the STOP marker.
   */
  public Credentials2()  {
  }


  public String getUsername()  {
    return username;
  }

  public boolean hasUsername() {
    return (username != null);
  }


  public String getPassword()  {
    return password;
  }

  public boolean hasPassword() {
    return (password != null);
  }


  public Token getToken()  {
    return token;
  }

  public boolean hasToken() {
    return (token != null);
  }





  public boolean equals(Object __that) {
    if (__that == null || !(__that instanceof Credentials2))
      return false;
    return matches((Credentials2)__that);
  }

  /**
   * A field matches when both sides are null, or when both are present and equal. username and
   * password use String.equals, and token uses Token.matches. For example, a null username does
   * not match an empty one, since the empty string counts as present.
   */
  public boolean matches(Credentials2 that)  {
    if (that == null)
      return false;

    return ( (!(hasUsername() || that.hasUsername()))||(hasUsername() && that.hasUsername()  && ( (this.username == that.username) || username.equals(that.username) )) ) &&  ( (!(hasPassword() || that.hasPassword()))||(hasPassword() && that.hasPassword()  && ( (this.password == that.password) || password.equals(that.password) )) ) &&  ( (!(hasToken() || that.hasToken()))||(hasToken() && that.hasToken()  && token.matches(that.token) ) );
  }



  public int hashCode() {
    return 0;
  }

  /**
   * Orders by username, then password, then token, and the first difference decides. Presence is
   * compared first via CompareUtil, then the value when present. Another runtime class is ordered
   * by class name, and a null argument throws NullPointerException.
   */
  public int compareTo(Object __that) {

    int lastComparison = 0;

    	if (!getClass().equals(__that.getClass()))
    	  return getClass().getName().compareTo(__that.getClass().getName());

    	Credentials2 that = (Credentials2) __that;

    lastComparison = CompareUtil.compare(hasUsername(), that.hasUsername());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (hasUsername()) {
             lastComparison = CompareUtil.compare(this.username, that.username);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(hasPassword(), that.hasPassword());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (hasPassword()) {
             lastComparison = CompareUtil.compare(this.password, that.password);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }

    lastComparison = CompareUtil.compare(hasToken(), that.hasToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
        if (hasToken()) {
             lastComparison = this.token.compareTo(that.token);
             if (lastComparison != 0) {
               return lastComparison;
             }
           }


    return 0;
  }

          
  /**
   * Reads fields until STOP and stores ids 1 to 3 only when the wire type matches. Anything else
   * is skipped so the stream stays aligned. Fields absent from the input keep their existing
   * values.
   */
  public void read(Protocol __iprot) throws TException {
    __iprot.readStructBegin();
    while (true) {
      FieldDesc field = __iprot.readFieldBegin();
      if (field.type == TType.STOP) break;

      switch (field.id) {

          case 1: 
               if (field.type == TType.STRING) { 
                 username = __iprot.readString();
                } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 2: 
               if (field.type == TType.STRING) { 
                 password = __iprot.readString();
                } else {
                  ProtocolUtil.skip(__iprot, field.type);
               }
               break;          
          case 3: 
               if (field.type == TType.STRUCT) { 
                // A fresh Token replaces any previous token before it is read into.
                token = new Token();
                 token.read(__iprot);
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
   * Fields are written in id order, and only the struct bounds and the STOP marker are
   * unconditional.
   */
  public void write(Protocol __oprot) throws TException {
    validate();

    __oprot.writeStructBegin(structDesc);
    if (username != null) {
      __oprot.writeFieldBegin(usernameField);
      __oprot.writeString(username);
      __oprot.writeFieldEnd();
    }
    if (password != null) {
      __oprot.writeFieldBegin(passwordField);
      __oprot.writeString(password);
      __oprot.writeFieldEnd();
    }
    if (token != null) {
      __oprot.writeFieldBegin(tokenField);
      token.write(__oprot);
      __oprot.writeFieldEnd();
    }

    __oprot.writeFieldStop();
    __oprot.writeStructEnd();
  }


  public void validate() {
  }

  /**
   * Reads each key only when it is present, so a missing key leaves that field as it was. For
   * token, optJSONObject gives null when the value is not a JSON object, and that null is passed
   * to Token.read. Any exception is rethrown as a TException.
   */
  public void read(JSONObject __iprot) throws TException {
    validate();
    try {

      if ( __iprot.has(usernameField.getName()) ) {
        username= __iprot.optString(usernameField.getName());
      }

      if ( __iprot.has(passwordField.getName()) ) {
        password= __iprot.optString(passwordField.getName());
      }

      if ( __iprot.has(tokenField.getName()) ) {
        token = new Token();
        token.read(__iprot.optJSONObject(tokenField.getName()));
      }

    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /**
   * The token is written into its own new JSONObject, which is then nested under its key.
   */
  public void write(JSONObject __oprot) throws TException {
    validate();
    try {

      if (username != null) {
        String username= this.username;
        __oprot.put(usernameField.getName(), username);
      }

      if (password != null) {
        String password= this.password;
        __oprot.put(passwordField.getName(), password);
      }

      if (token != null) {
        JSONObject token = new JSONObject();
        this.token.write(token);
        __oprot.put(tokenField.getName(), token);
      }

    } catch (Exception e) {
      throw new TException(e);
    }
  }

}

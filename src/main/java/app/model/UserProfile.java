/*
 * Profile record with six optional strings (ids 1 to 6), an optional nested TextValue address (id
 * 7) and a primitive active flag (id 8). It converts to and from a Thrift Protocol stream or a
 * JSONObject. Reference fields are absent when null. The primitive flag cannot be null, so a
 * separate set flag in setFlags tracks whether it has been assigned. Its setter and both readers
 * raise that flag, and compareTo consults it. The writers and isEqualTo use the boolean itself, so
 * active is always written and always compared.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class UserProfile implements ThriftStruct {
  private static final StructDesc structDesc = new StructDesc("");
  public static final FieldDesc nameField =
      new FieldDesc("AC13771F636183005CF946CAB61F0462", TType.STRING, (short) 1, FieldMeta.standard());
  public static final FieldDesc emailField =
      new FieldDesc("3B04F6F88151D3DD9EB7F7E4719D9F05", TType.STRING, (short) 2, FieldMeta.standard());
  public static final FieldDesc phoneField =
      new FieldDesc("D631B8F81BC53D7EBC09AE9E9CBBF102", TType.STRING, (short) 3, FieldMeta.standard());
  public static final FieldDesc cityField =
      new FieldDesc("591266BB43CA84FEE09925B326C27D20", TType.STRING, (short) 4, FieldMeta.standard());
  public static final FieldDesc countryField =
      new FieldDesc("DF62CF156ECA13664CA1AA8130146A6C", TType.STRING, (short) 5, FieldMeta.standard());
  public static final FieldDesc postalCodeField =
      new FieldDesc("31969A9A9F829D2337FAA392D6F81E27", TType.STRING, (short) 6, FieldMeta.standard());
  public static final FieldDesc addressField =
      new FieldDesc("96DBD33E279346436C3711F40B14DF95", TType.STRUCT, (short) 7, FieldMeta.standard());
  /**
   * Type BOOL and id 8 must match the case 8 branch in read. Binary write emits this field on
   * every call.
   */
  public static final FieldDesc activeField =
      new FieldDesc("B34EAB9CDC9F17C0602D9D83F29165BB", TType.BOOL, (short) 8, FieldMeta.standard());
  private String name;
  private String email;
  private String phone;
  private String city;
  private String country;
  private String postalCode;
  private TextValue address;
  /**
   * Defaults to false until set. setFlags, not this value, records whether it was ever assigned.
   */
  private boolean active;

  // isset id assignments
  private static final int ACTIVE_ISSET_ID = 0;

  /**
   * One slot per primitive field, and ACTIVE_ISSET_ID indexes the only one. Adding another primitive
   * needs a new index and a longer array.
   */
  private boolean[] setFlags = new boolean[1];

  public UserProfile() {}

  public void setName(String name) {
    this.name = name;
  }

  public boolean hasName() {
    return this.name != null;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean hasEmail() {
    return this.email != null;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public boolean hasPhone() {
    return this.phone != null;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public boolean hasCity() {
    return this.city != null;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public boolean hasCountry() {
    return this.country != null;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public boolean hasPostalCode() {
    return this.postalCode != null;
  }

  public void setAddress(TextValue address) {
    this.address = address;
  }

  public boolean hasAddress() {
    return this.address != null;
  }

  /**
   * Assigning the value also raises the set flag, so isActiveSet turns true even when the value is
   * false.
   */
  public void setActive(boolean active) {
    this.active = active;
    setActiveSet(true);
  }

  public boolean isActiveSet() {
    return this.setFlags[ACTIVE_ISSET_ID];
  }

  /**
   * Can lower the flag without touching active. compareTo then ignores the stored value, but write
   * and isEqualTo still use it.
   */
  public void setActiveSet(boolean set) {
    this.setFlags[ACTIVE_ISSET_ID] = set;
  }

  @Override
  public boolean equals(Object that) {
    return that != null && that instanceof UserProfile ?  isEqualTo((UserProfile) that) : false;
  }

  public boolean isEqualTo(UserProfile that) {
    if (that == null) {
      return false;
    }
    // Each string field follows the same rule: if both are absent it passes, if only one is
    // present it fails, and otherwise String.equals decides. The first mismatch returns false, so
    // later fields are not examined.
    boolean this_present_name = hasName();
    boolean that_present_name = that.hasName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name)) {
        return false;
      }
      if (!this.name.equals(that.name)) {
        return false;
      }
    }
    boolean this_present_email = hasEmail();
    boolean that_present_email = that.hasEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email)) {
        return false;
      }
      if (!this.email.equals(that.email)) {
        return false;
      }
    }
    boolean this_present_phone = hasPhone();
    boolean that_present_phone = that.hasPhone();
    if (this_present_phone || that_present_phone) {
      if (!(this_present_phone && that_present_phone)) {
        return false;
      }
      if (!this.phone.equals(that.phone)) {
        return false;
      }
    }
    boolean this_present_city = hasCity();
    boolean that_present_city = that.hasCity();
    if (this_present_city || that_present_city) {
      if (!(this_present_city && that_present_city)) {
        return false;
      }
      if (!this.city.equals(that.city)) {
        return false;
      }
    }
    boolean this_present_country = hasCountry();
    boolean that_present_country = that.hasCountry();
    if (this_present_country || that_present_country) {
      if (!(this_present_country && that_present_country)) {
        return false;
      }
      if (!this.country.equals(that.country)) {
        return false;
      }
    }
    boolean this_present_postalCode = hasPostalCode();
    boolean that_present_postalCode = that.hasPostalCode();
    if (this_present_postalCode || that_present_postalCode) {
      if (!(this_present_postalCode && that_present_postalCode)) {
        return false;
      }
      if (!this.postalCode.equals(that.postalCode)) {
        return false;
      }
    }
    boolean this_present_address = hasAddress();
    boolean that_present_address = that.hasAddress();
    if (this_present_address || that_present_address) {
      if (!(this_present_address && that_present_address)) {
        return false;
      }
      // Address equality is handed to TextValue.isEqualTo once both sides have an address.
      if (!this.address.isEqualTo(that.address)) {
        return false;
      }
    }
    // Both presence flags are fixed at true, so active is always compared, whatever isActiveSet
    // says. For example, a fresh profile and one where setActive(false) was called compare equal,
    // because both hold false.
    boolean this_present_active = true;
    boolean that_present_active = true;
    if (this_present_active || that_present_active) {
      if (!(this_present_active && that_present_active)) {
        return false;
      }
      if (this.active != that.active) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same hash, so profiles equal under isEqualTo always share a hash.
    return 0;
  }

  @Override
  public int compareTo(Object thatObject) {
    int lastComparison = 0;

    // Objects of a different class are ordered by class name, and a null argument throws
    // NullPointerException.
    if (!getClass().equals(thatObject.getClass())) {
      return getClass().getName().compareTo(thatObject.getClass().getName());
    }

    UserProfile that = (UserProfile) thatObject;

    // Fields are compared in id order, presence before value, and the first nonzero result wins.
    // Later fields such as city break ties only when every earlier field matches.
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

    lastComparison = CompareUtil.compare(hasEmail(), that.hasEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasEmail()) {
      lastComparison = CompareUtil.compare(this.email, that.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = CompareUtil.compare(hasPhone(), that.hasPhone());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasPhone()) {
      lastComparison = CompareUtil.compare(this.phone, that.phone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = CompareUtil.compare(hasCity(), that.hasCity());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasCity()) {
      lastComparison = CompareUtil.compare(this.city, that.city);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = CompareUtil.compare(hasCountry(), that.hasCountry());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasCountry()) {
      lastComparison = CompareUtil.compare(this.country, that.country);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = CompareUtil.compare(hasPostalCode(), that.hasPostalCode());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasPostalCode()) {
      lastComparison = CompareUtil.compare(this.postalCode, that.postalCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = CompareUtil.compare(hasAddress(), that.hasAddress());
    if (lastComparison != 0) {
      return lastComparison;
    }

    if (hasAddress()) {
      // The nested address decides its own order through TextValue.compareTo, which is reached
      // only when both sides have an address.
      lastComparison = this.address.compareTo(that.address);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    // Here presence means the set flag, not the value. For example, a fresh profile and one given
    // setActive(false) differ in order even though isEqualTo calls them equal.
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
    return 0;
  }

  @Override
  public void read(Protocol iprot) throws TException {
    FieldDesc field;
    iprot.readStructBegin();
    // Reads headers until the STOP marker. Each known id is accepted only with its expected type,
    // and anything else is skipped to keep the stream aligned. Fields the stream omits keep their
    // prior values.
    while (true) {
      field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == TType.STRING) {
            this.name = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRING) {
            this.email = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == TType.STRING) {
            this.phone = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == TType.STRING) {
            this.city = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == TType.STRING) {
            this.country = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == TType.STRING) {
            this.postalCode = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7:
          if (field.type == TType.STRUCT) {
            // A new TextValue replaces any earlier address before its nested struct is read from
            // the same stream.
            this.address = new TextValue();
            this.address.read(iprot);
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8:
          if (field.type == TType.BOOL) {
            // The set flag is raised only when a BOOL actually arrives under id 8. A skipped or
            // missing field leaves it as it was.
            this.active = iprot.readBool();
            setActiveSet(true);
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
    // Null references are skipped, but active is written unconditionally below. A reader therefore
    // always receives id 8 and sets its flag.
    if (this.name != null) {
      oprot.writeFieldBegin(nameField);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    if (this.email != null) {
      oprot.writeFieldBegin(emailField);
      oprot.writeString(this.email);
      oprot.writeFieldEnd();
    }
    if (this.phone != null) {
      oprot.writeFieldBegin(phoneField);
      oprot.writeString(this.phone);
      oprot.writeFieldEnd();
    }
    if (this.city != null) {
      oprot.writeFieldBegin(cityField);
      oprot.writeString(this.city);
      oprot.writeFieldEnd();
    }
    if (this.country != null) {
      oprot.writeFieldBegin(countryField);
      oprot.writeString(this.country);
      oprot.writeFieldEnd();
    }
    if (this.postalCode != null) {
      oprot.writeFieldBegin(postalCodeField);
      oprot.writeString(this.postalCode);
      oprot.writeFieldEnd();
    }
    if (this.address != null) {
      oprot.writeFieldBegin(addressField);
      this.address.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(activeField);
    oprot.writeBool(this.active);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() {}

  @Override
  public void read(JSONObject jsonObject) throws TException {
    validate();

    try {
      // Each has check means a key absent from the JSON leaves that field untouched. A failure
      // anywhere inside the try is rethrown as TException.
      if (jsonObject.has(nameField.name())) {
        this.name = jsonObject.optString(nameField.name());


      }
      if (jsonObject.has(emailField.name())) {
        this.email = jsonObject.optString(emailField.name());


      }
      if (jsonObject.has(phoneField.name())) {
        this.phone = jsonObject.optString(phoneField.name());


      }
      if (jsonObject.has(cityField.name())) {
        this.city = jsonObject.optString(cityField.name());


      }
      if (jsonObject.has(countryField.name())) {
        this.country = jsonObject.optString(countryField.name());


      }
      if (jsonObject.has(postalCodeField.name())) {
        this.postalCode = jsonObject.optString(postalCodeField.name());


      }
      if (jsonObject.has(addressField.name())) {
        // address is replaced before the nested read. If the value is not a JSON object,
        // optJSONObject returns null and TextValue.read fails with TException.
        this.address = new TextValue();
        address.read(jsonObject.optJSONObject(addressField.name()));


      }
      if (jsonObject.has(activeField.name())) {
        // org.json's optBoolean turns any value that does not read as true into false, and the
        // flag is still marked set. For example, "yes" yields active false with isActiveSet true.
        this.active = jsonObject.optBoolean(activeField.name());
        setActiveSet(true);

      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public void write(JSONObject jsonObject) throws TException {
    validate();

    try {
      // Only non-null string fields get keys, so absent strings stay absent after a round trip.
      if (this.name != null) {
        String tmpName = this.name;
        jsonObject.put(nameField.name(), tmpName);

      }
      if (this.email != null) {
        String tmpEmail = this.email;
        jsonObject.put(emailField.name(), tmpEmail);

      }
      if (this.phone != null) {
        String tmpPhone = this.phone;
        jsonObject.put(phoneField.name(), tmpPhone);

      }
      if (this.city != null) {
        String tmpCity = this.city;
        jsonObject.put(cityField.name(), tmpCity);

      }
      if (this.country != null) {
        String tmpCountry = this.country;
        jsonObject.put(countryField.name(), tmpCountry);

      }
      if (this.postalCode != null) {
        String tmpPostalCode = this.postalCode;
        jsonObject.put(postalCodeField.name(), tmpPostalCode);

      }
      if (this.address != null) {
        // The address writes into its own JSONObject, which is nested under its key.
        JSONObject addressJson = new JSONObject();
        this.address.write(addressJson);
        jsonObject.put(addressField.name(), addressJson);

      }
      // active is emitted even when its set flag is false, so reading this JSON back always marks
      // the flag set.
      Boolean tmpActive = this.active;
      jsonObject.put(activeField.name(), tmpActive);

    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

/*
 * Holds one session record of fifteen string fields plus an int level and a long timestamp, and
 * converts it to and from a Thrift-style field protocol and an org.json object. Static field
 * descriptors supply the id, wire type and name used by both paths: the protocol reader dispatches
 * on the id, while the JSON methods use the name as the key. A string field counts as present when
 * non-null, while the two primitives keep presence in a separate flag array that the readers and
 * setters raise. equals, compareTo and both writers walk the fields in ascending id order, and
 * every serializer calls validate.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * Each instance is mutable and nothing in the class is synchronized; both readers fill the
 * receiver in place rather than building a new object.
 */
public class UserSession implements ThriftStruct {
    /**
     * Descriptor handed to writeStructBegin when writing to a Protocol; the reading side never
     * consults it, so it affects output only.
     */
    private static final StructDesc EMPTY_STRUCT_DESC = new StructDesc("");

    /**
     * Each FieldDesc pairs a name string, a wire type and a numeric id. The id must match a case
     * label in read(Protocol) and the type must match the check there, or incoming values for the
     * field are skipped. The same name string is the JSON key for both JSON methods, so changing
     * it stops previously written JSON from being read into this field.
     */
    public final static FieldDesc userIdField = new FieldDesc(
            "E319DFE764FAC16C35F7CE11A6169EED", TType.STRING, (short) 1,
            FieldMeta.instance());
    public final static FieldDesc emailField = new FieldDesc(
            "E9651D4223E9BA16659EB947ADD7FA64", TType.STRING, (short) 2,
            FieldMeta.instance());

    public final static FieldDesc phoneField = new FieldDesc(
            "0963626EE134A3E3F6D42EAE60F44C1B", TType.STRING, (short) 3,
            FieldMeta.instance());

    public final static FieldDesc addressField = new FieldDesc(
            "95CF246298136CD0CFBD0E5D55C49690", TType.STRING, (short) 4,
            FieldMeta.instance());

    public final static FieldDesc cityField = new FieldDesc(
            "7F1F690FD852A8F5C97BB854F22B0F26", TType.STRING, (short) 5,
            FieldMeta.instance());
    
    public final static FieldDesc countryField = new FieldDesc(
            "06298AC3F02CA61C2D51495CCE135100", TType.STRING, (short) 6,
            FieldMeta.instance());

    public final static FieldDesc zipCodeField = new FieldDesc(
            "70DF5C3F03B2F00C40C41EE3EFAF0B65", TType.STRING, (short) 7,
            FieldMeta.instance());

    public final static FieldDesc stateField = new FieldDesc(
            "C957014F18346C556FAE296091892561", TType.STRING, (short) 8,
            FieldMeta.instance());

    public final static FieldDesc tokenField = new FieldDesc(
            "F9C22130354D8D8E1E69F304F8823803", TType.STRING, (short) 9,
            FieldMeta.instance());
                    
    public final static FieldDesc sessionIdField = new FieldDesc(
            "23B96D6587F63E3047E18A01EC5B964A", TType.STRING, (short) 10,
            FieldMeta.instance());

    /**
     * Ids jump from 10 to 20 here; read(Protocol) has no case for 11 through 19, so such ids go to
     * its default skip branch.
     */
    public final static FieldDesc deviceIdField = new FieldDesc(
            "3612746A277203E08D5FAD5466393978", TType.STRING, (short) 20,
            FieldMeta.instance());

    public final static FieldDesc appVersionField = new FieldDesc(
            "AA5D21C3A20AB636A9E0E647783E0E29", TType.STRING, (short) 21,
            FieldMeta.instance());

    public final static FieldDesc platformField = new FieldDesc(
            "B1E19E5CF88AF3D5D6FC605BEAE55221", TType.STRING, (short) 22,
            FieldMeta.instance());

    public final static FieldDesc localeField = new FieldDesc(
            "FEE67F18963E92F0C5C33161CE3A261F", TType.STRING, (short) 23,
            FieldMeta.instance());

    /**
     * Level is the only I32 field; read(Protocol) accepts id 24 only when the wire type is
     * TType.I32, so a value sent as I64 is skipped and leaves level and its flag unchanged.
     */
    public final static FieldDesc levelField = new FieldDesc(
            "F6C64FDD50F346A22DDED5A0E32ED784AB4F26A02723111F0F690B381BEFC5A8",
            TType.I32, (short) 24, FieldMeta.instance());

    /**
     * Region follows level in id order, and equals, compareTo and both writers all handle it in
     * that position.
     */
    public final static FieldDesc regionField = new FieldDesc(
            "F6C64FDD50F346A22DDED5A0E32ED7848F38C6231E765EE25A9A256E8F0BEA93",
            TType.STRING, (short) 25, FieldMeta.instance());

    /**
     * Timestamp has id 100, the highest id, so it is the last field written before the stop marker
     * and the last tie-breaker in compareTo.
     */
    public final static FieldDesc timestampField = new FieldDesc(
            "0C825021C85E0E294FA4FB74EB0148AF", TType.I64, (short) 100,
            FieldMeta.instance());

    /**
     * String fields use null to mean absent: the hasX methods, equals, compareTo and both writers
     * test for null, not for emptiness.
     */
    private String userId;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String country;
    private String zipCode;
    private String state;
    private String token;
    private String sessionId;
    private String deviceId;
    private String appVersion;
    private String platform;
    private String locale;
    /**
     * level and timestamp are primitives and cannot be null, so their presence lives in
     * presenceFlags; a newly built instance holds 0 in each with both flags false.
     */
    private int level;
    private String region;
    private long timestamp;
    // [0]: level set, [1]: timestamp set
    private boolean[] presenceFlags = new boolean[2];

    /**
     * Presence is non-null only; equals and compareTo call this test and then read the field
     * directly.
     */
    public boolean hasUserId() {
        return this.userId != null;
    }
    public String getEmail() {
        return email;
    }

    public boolean hasEmail () {
        return this.email != null;
    }
    public String getPhone () {
        return phone;
    }

    public boolean hasPhone() {
        return this.phone != null;
    }
    public String getAddress() {
        return address;
    }
    
    public boolean hasAddress() {
        return this.address != null;
    }
    public String getCity () {
        return city;
    }

    public boolean hasCity() {
        return this.city != null;
    }
    public String getCountry() {
        return country;
    }
    
    public boolean hasCountry() {
        return this.country != null;
    }

    public String getZipCode () {
        return zipCode;
    }

    public boolean hasZipCode() {
        return this.zipCode != null;
    }
    public String getState () {
        return state;
    }

    public boolean hasState() {
        return this.state != null;
    }

    public boolean hasToken () {
        return this.token != null;
    }

    public boolean hasSessionId () {
        return this.sessionId != null;
    }

    public boolean hasDeviceId () {
        return this.deviceId != null;
    }

    public boolean hasAppVersion () {
        return this.appVersion != null;
    }

    public boolean hasPlatform() {
        return this.platform != null;
    }

    public boolean hasLocale() {
        return this.locale != null;
    }
    

    /**
     * Reads flag slot 0, which only setLevelSet writes; both readers call setLevelSet(true) right
     * after storing a level.
     */
    public boolean isLevelSet () {
        return presenceFlags[0];
    }

    /**
     * Changes only the flag, not level itself; clearing it makes compareTo ignore level, but both
     * writers still emit the stored level value.
     */
    public void setLevelSet (final boolean levelSet) {
        this.presenceFlags[0] = levelSet;
    }

    public boolean hasRegion() {
        return this.region != null;
    }
    /**
     * Returns the stored value even when isTimestampSet is false, in which case it is whatever was
     * last assigned, 0 for a new instance.
     */
    public long getTimestamp () {
        return timestamp;
    }

    /**
     * Stores the value and marks it present in one call, so callers need no separate
     * setTimestampSet(true); setTimestamp(0) still raises the flag, which compareTo then tells
     * apart from a timestamp never set.
     */
    public void setTimestamp (final long timestamp) {
        this.timestamp = timestamp;
        setTimestampSet(true);
    }

    public boolean isTimestampSet () {
        return presenceFlags[1];
    }

    /**
     * Touches only flag slot 1; passing false hides timestamp from compareTo without resetting the
     * stored number.
     */
    public void setTimestampSet (final boolean isSet) {
        this.presenceFlags[1] = isSet;
    }

    /**
     * Any object that is not a UserSession, including null, yields false; otherwise the
     * field-by-field work is handed to isEqualTo.
     */
    @Override
    public boolean equals (final Object o) {
        if (o == null || !(o instanceof UserSession)) {
            return false;
        }
        return isEqualTo((UserSession) o);
    }

    /**
     * Starts false so a null argument returns false, then ANDs in one clause per field in id
     * order; once result turns false the && short-circuits every later clause, so no further
     * equals calls run. Two strings match when both are null or both are non-null and equal, so
     * null against "x" fails at the presence check without calling equals.
     */
    public boolean isEqualTo (final UserSession o) {
        boolean result = false;
        if (o != null) {
            result = true;

            final boolean thisHasUserId = hasUserId();
            final boolean thatHasUserId = o.hasUserId();
            // The same pattern repeats for every string field below: equals is reached only when
            // both sides are non-null, so comparing an absent value never dereferences null.
            result = result && ((!thisHasUserId && !thatHasUserId)
                    || (thisHasUserId && thatHasUserId
                            && this.userId.equals(o.userId)));

            final boolean thisHasEmail = hasEmail();
            final boolean thatHasEmail = o.hasEmail();
            result = result && ((!thisHasEmail && !thatHasEmail) ||
            (thisHasEmail && thatHasEmail &&
                    email.equals(o.email)));
         
            final boolean thisHasPhone = hasPhone();
            final boolean thatHasPhone = o.hasPhone();
            result = result && ((!thisHasPhone && !thatHasPhone) ||
                    (thisHasPhone && thatHasPhone &&
                            phone.equals(o.phone)));

            final boolean thisHasAddress = hasAddress();
            final boolean thatHasAddress = o.hasAddress();
            result = result && ((!thisHasAddress && !thatHasAddress) ||
                    (thisHasAddress && thatHasAddress &&
                            address.equals(o.address)));

            final boolean thisHasCity = hasCity();
            final boolean thatHasCity = o.hasCity();
            result = result && ((!thisHasCity && !thatHasCity) ||
                    (thisHasCity && thatHasCity &&
                            city.equals(o.city)));
            
            final boolean thisHasCountry = hasCountry();
            final boolean thatHasCountry = o.hasCountry();
            result = result && ((!thisHasCountry && !thatHasCountry) ||
                    (thisHasCountry && thatHasCountry &&
                            country.equals(o.country)));

            final boolean thisHasZipCode = hasZipCode();
            final boolean thatHasZipCode = o.hasZipCode();
            result = result && ((!thisHasZipCode && !thatHasZipCode) ||
                    (thisHasZipCode && thatHasZipCode &&
                            zipCode.equals(o.zipCode)));

            final boolean thisHasState = hasState();
            final boolean thatHasState = o.hasState();
            result = result && ((!thisHasState && !thatHasState) ||
                    (thisHasState && thatHasState &&
                            state.equals(o.state)));

            final boolean thisHasToken = hasToken();
            final boolean thatHasToken = o.hasToken();
            result = result && ((!thisHasToken && !thatHasToken) ||
                    (thisHasToken && thatHasToken &&
                            token.equals(o.token)));

            final boolean thisHasSessionId = hasSessionId();
            final boolean thatHasSessionId = o.hasSessionId();
            result = result && ((!thisHasSessionId && !thatHasSessionId) ||
                    (thisHasSessionId && thatHasSessionId &&
                            sessionId.equals(o.sessionId)));

            final boolean thisHasDeviceId = hasDeviceId();
            final boolean thatHasDeviceId = o.hasDeviceId();
            result = result && ((!thisHasDeviceId && !thatHasDeviceId) ||
                    (thisHasDeviceId && thatHasDeviceId &&
                            deviceId.equals(o.deviceId)));

            final boolean thisHasAppVersion = hasAppVersion();
            final boolean thatHasAppVersion = o.hasAppVersion();
            result = result && ((!thisHasAppVersion && !thatHasAppVersion) ||
                    (thisHasAppVersion && thatHasAppVersion &&
                            appVersion.equals(o.appVersion)));

            final boolean thisHasPlatform = hasPlatform();
            final boolean thatHasPlatform = o.hasPlatform();
            result = result && ((!thisHasPlatform && !thatHasPlatform) ||
                    (thisHasPlatform && thatHasPlatform &&
                            platform.equals(o.platform)));

            final boolean thisHasLocale = hasLocale();
            final boolean thatHasLocale = o.hasLocale();
            result = result && ((!thisHasLocale && !thatHasLocale) ||
                    (thisHasLocale && thatHasLocale &&
                            locale.equals(o.locale)));

            // level is compared by raw value alone and isLevelSet is not consulted, so an unset
            // level of 0 matches a level explicitly read as 0.
            result = result && level == o.level;

            final boolean thisHasRegion = hasRegion();
            final boolean thatHasRegion = o.hasRegion();
            result = result && ((!thisHasRegion && !thatHasRegion) ||
                    (thisHasRegion && thatHasRegion &&
                            region.equals(o.region)));

            // timestamp is likewise compared without its flag; two freshly built instances reach
            // this line holding 0 each and compare equal.
            result = result && timestamp == o.timestamp;
        }
        return result;
    }

    @Override
    public int hashCode () {
        return 0;
    }

    /**
     * Orders first by class name when the runtime classes differ, then field by field in id order.
     * For each field the presence values are compared first, and only when both sides have the
     * value are the values compared. The first nonzero result is returned at once, so an earlier
     * field always outranks any later one.
     */
    @Override
    public int compareTo (final Object o) {
        int value = 0;
        // The field walk needs identical runtime classes; any other pairing is ordered only by
        // String.compareTo on the two class names.
        if (!getClass().equals(o.getClass())) {
            value = getClass().getName().compareTo(o.getClass().getName());
        } else {
            // The cast cannot fail because this branch is reached only when both classes are
            // identical.
            final UserSession that = (UserSession) o;

            // A zero result from CompareUtil.compare counts as a tie. A presence mismatch ends the
            // walk with that result without looking at values; when the field is absent on both
            // sides the walk moves to the next field.
            value = CompareUtil.compare(hasUserId(), that.hasUserId());
            if (value == 0) {
                // Worked case: this has userId "a" and that has "b", so both are present, the
                // presence compare is 0 and the value compare decides; if it is nonzero it is
                // returned at once and no later field is examined.
                if (hasUserId()) {
                    value = CompareUtil.compare(userId, that.userId);
                    if (value != 0) {
                        return value;
                    }
                }
                value = CompareUtil.compare(hasEmail(), that.hasEmail());
                if (value == 0) {
                    if (hasEmail()) {
                        value = CompareUtil.compare(email, that.email);
                        if (value != 0) {
                            return value;
                        }
                    }
                    value = CompareUtil.compare(hasPhone(), that.hasPhone());
                    if (value == 0) {
                        if (hasPhone()) {
                            value = CompareUtil.compare(phone, that.phone);
                            if (value != 0) {
                                return value;
                            }
                        }
                        value = CompareUtil.compare(hasAddress(), that.hasAddress());
                        if (value == 0) {
                            if (hasAddress()) {
                                value = CompareUtil.compare(address, that.address);
                                if (value != 0) {
                                    return value;
                                }
                            }
                            value = CompareUtil.compare(hasCity(), that.hasCity());
                            if (value == 0) {
                                if (hasCity()) {
                                    value = CompareUtil.compare(city, that.city);
                                    if (value != 0) {
                                        return value;
                                    }
                                }
                                value = CompareUtil.compare(hasCountry(), that.hasCountry());
                                if (value == 0) {
                                    if (hasCountry()) {
                                        value = CompareUtil.compare(country, that.country);
                                        if (value != 0) {
                                            return value;
                                        }
                                    }
                                    value = CompareUtil.compare(hasZipCode(), that.hasZipCode());
                                    if (value == 0) {
                                        if (hasZipCode()) {
                                            value = CompareUtil.compare(zipCode, that.zipCode);
                                            if (value != 0) {
                                                return value;
                                            }
                                        }
                                        value = CompareUtil.compare(hasState(), that.hasState());
                                        if (value == 0) {
                                            if (hasState()) {
                                                value = CompareUtil.compare(state, that.state);
                                                if (value != 0) {
                                                    return value;
                                                }
                                            }
                                            value = CompareUtil.compare(hasToken(), that.hasToken());
                                            if (value == 0) {
                                                if (hasToken()) {
                                                    value = CompareUtil.compare(token, that.token);
                                                    if (value != 0) {
                                                        return value;
                                                    }
                                                }
                                                value = CompareUtil.compare(hasSessionId(), that.hasSessionId());
                                                if (value == 0) {
                                                    if (hasSessionId()) {
                                                        value = CompareUtil.compare(sessionId, that.sessionId);
                                                        if (value != 0) {
                                                            return value;
                                                        }
                                                    }
                                                    value = CompareUtil.compare(hasDeviceId(), that.hasDeviceId());
                                                    if (value == 0) {
                                                        if (hasDeviceId()) {
                                                            value = CompareUtil.compare(deviceId, that.deviceId);
                                                            if (value != 0) {
                                                                return value;
                                                            }
                                                        }
                                                        value = CompareUtil.compare(hasAppVersion(), that.hasAppVersion());
                                                        if (value == 0) {
                                                            if (hasAppVersion()) {
                                                                value = CompareUtil.compare(appVersion, that.appVersion);
                                                                if (value != 0) {
                                                                    return value;
                                                                }
                                                            }
                                                            value = CompareUtil.compare(hasPlatform(), that.hasPlatform());
                                                            if (value == 0) {
                                                                if (hasPlatform()) {
                                                                    value = CompareUtil.compare(platform, that.platform);
                                                                    if (value != 0) {
                                                                        return value;
                                                                    }
                                                                }
                                                                value = CompareUtil.compare(hasLocale(), that.hasLocale());
                                                                if (value == 0) {
                                                                    if (hasLocale()) {
                                                                        value = CompareUtil.compare(locale, that.locale);
                                                                        if (value != 0) {
                                                                            return value;
                                                                        }
                                                                    }
                                                                    // Level takes part through its presence flag: when
                                                                    // both flags are false the stored levels are never
                                                                    // compared, even if they differ.
                                                                    value = CompareUtil.compare(isLevelSet(), that.isLevelSet());
                                                                    if (value == 0) {
                                                                        if (isLevelSet()) {
                                                                            value = CompareUtil.compare(level, that.level);
                                                                            if (value != 0) {
                                                                                return value;
                                                                            }
                                                                        }
                                                                        value = CompareUtil.compare(hasRegion(), that.hasRegion());
                                                                        if (value == 0) {
                                                                            if (hasRegion()) {
                                                                                value = CompareUtil.compare(region, that.region);
                                                                                if (value != 0) {
                                                                                    return value;
                                                                                }
                                                                            }
                                                                            // Last step of the walk: with both timestamp flags
                                                                            // false, or both set and the values tied, every
                                                                            // field has tied and the result is 0.
                                                                            value = CompareUtil.compare(isTimestampSet(), that.isTimestampSet());
                                                                            if (value == 0) {
                                                                                if (isTimestampSet()) {
                                                                                    value = CompareUtil.compare(timestamp, that.timestamp);
                                                                                    if (value != 0) {
                                                                                        return value;
                                                                                    }
                                                                                }
                                                                                value = 0;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also reached after a class-name comparison or a presence mismatch, since both leave
        // their result in value instead of returning early.
        return value;
    }

    /**
     * Decodes fields until the stop marker and writes each recognized one into this instance.
     * Fields not present in the stream keep whatever values and flags the instance already had,
     * because nothing is reset first.
     */
    @Override
    public void read (final Protocol protocol) throws TException {
        protocol.readStructBegin();
        // The loop ends only through the break on a stop field or through an exception thrown by
        // the protocol.
        while (true) {
            final FieldDesc field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == TType.STOP) {
                break;
            }
            // Dispatches on the numeric id; each case checks the wire type against the one its
            // FieldDesc declares, and a mismatch passes the value to ProtocolUtil.skip instead of
            // storing it.
            switch (field.id) {
                case 1:
                    // For id 1 sent as TType.STRING the string replaces any previous userId; every
                    // string id follows this pattern.
                    if (field.type == TType.STRING) {
                        this.userId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.email = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.phone = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.STRING) {
                        this.address = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.STRING) {
                        this.city = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.STRING) {
                        this.country = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.STRING) {
                        this.zipCode = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == TType.STRING) {
                        this.state = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == TType.STRING) {
                        this.token = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 10:
                    if (field.type == TType.STRING) {
                        this.sessionId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 20:
                    if (field.type == TType.STRING) {
                        this.deviceId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 21:
                    if (field.type == TType.STRING) {
                        this.appVersion = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 22:
                    if (field.type == TType.STRING) {
                        this.platform = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 23:
                    if (field.type == TType.STRING) {
                        this.locale = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Example: id 24 with type I32 sets level and raises flag 0, while id 24 arriving
                // with any other type is skipped and flag 0 keeps its prior value.
                case 24:
                    if (field.type == TType.I32) {
                        this.level = protocol.readI32();
                        // The flag is raised only after readI32 returns, so a read that throws
                        // leaves it as it was.
                        setLevelSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 25:
                    if (field.type == TType.STRING) {
                        this.region = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Timestamp follows the same pattern as level and raises flag 1 once readI64
                // returns.
                case 100:
                    if (field.type == TType.I64) {
                        this.timestamp = protocol.readI64();
                        setTimestampSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Ids with no case, such as 11 or 26, go to ProtocolUtil.skip, so streams carrying
                // extra fields are still read.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Runs for every non-stop field, whether it was stored or skipped, so each
            // readFieldBegin is matched by a readFieldEnd.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // validate runs after readStructEnd, so it sees the fully decoded state.
        validate();
    }

    /**
     * Encodes this instance as a struct: validate first, then each non-null string field and the
     * two primitives in ascending id order, then a stop field and the struct end. Example: a
     * freshly built instance writes only id 24 with 0 and id 100 with 0, and reading that output
     * into a new instance raises both presence flags, so isLevelSet and isTimestampSet become
     * true.
     */
    @Override
    public void write (final Protocol protocol) throws TException {
        // Runs before anything is written, so an exception from validate leaves the protocol
        // untouched by this call.
        validate();

        protocol.writeStructBegin(EMPTY_STRUCT_DESC);
        // Absent strings are left out entirely rather than written as empty, so a reader keeps its
        // own previous value for that field.
        if (this.userId != null) {
            protocol.writeFieldBegin(userIdField);
            protocol.writeString(userId);
            protocol.writeFieldEnd();
        }

        if (this.email != null) {
            protocol.writeFieldBegin(emailField);
            protocol.writeString(email);
            protocol.writeFieldEnd();
        }        

        if (this.phone != null) {
            protocol.writeFieldBegin(phoneField);
            protocol.writeString(phone);
            protocol.writeFieldEnd();
        }

        if (this.address != null) {
            protocol.writeFieldBegin(addressField);
            protocol.writeString(address);
            protocol.writeFieldEnd();
        }

        if (this.city != null) {
            protocol.writeFieldBegin(cityField);
            protocol.writeString(city);
            protocol.writeFieldEnd();
        }

        if (this.country != null) {
            protocol.writeFieldBegin(countryField);
            protocol.writeString(country);
            protocol.writeFieldEnd();
        }

        if (this.zipCode != null) {
            protocol.writeFieldBegin(zipCodeField);
            protocol.writeString(zipCode);
            protocol.writeFieldEnd();
        }

        if (this.state != null) {
            protocol.writeFieldBegin(stateField);
            protocol.writeString(state);
            protocol.writeFieldEnd();
        }

        if (this.token != null) {
            protocol.writeFieldBegin(tokenField);
            protocol.writeString(token);
            protocol.writeFieldEnd();
        }

        if (this.sessionId != null) {
            protocol.writeFieldBegin(sessionIdField);
            protocol.writeString(sessionId);
            protocol.writeFieldEnd();
        }

        if (this.deviceId != null) {
            protocol.writeFieldBegin(deviceIdField);
            protocol.writeString(deviceId);
            protocol.writeFieldEnd();
        }

        if (this.appVersion != null) {
            protocol.writeFieldBegin(appVersionField);
            protocol.writeString(appVersion);
            protocol.writeFieldEnd();
        }

        if (this.platform != null) {
            protocol.writeFieldBegin(platformField);
            protocol.writeString(platform);
            protocol.writeFieldEnd();
        }

        if (this.locale != null) {
            protocol.writeFieldBegin(localeField);
            protocol.writeString(locale);
            protocol.writeFieldEnd();
        }

        // Written whatever isLevelSet returns, so the output always carries id 24.
        protocol.writeFieldBegin(levelField);
        protocol.writeI32(level);
        protocol.writeFieldEnd();

        if (this.region != null) {
            protocol.writeFieldBegin(regionField);
            protocol.writeString(region);
            protocol.writeFieldEnd();
        }

        // Timestamp is also written whatever isTimestampSet returns, including the default 0.
        protocol.writeFieldBegin(timestampField);
        protocol.writeI64(timestamp);
        protocol.writeFieldEnd();
        // read(Protocol) leaves its loop on this stop field; without it the reader would find no
        // end to this struct.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * The body is empty; all four serializers call it, read(Protocol) after decoding and the other
     * three before any other work.
     */
    public void validate () {
    }

    /**
     * Fills fields from a JSON object keyed by each FieldDesc name; missing keys leave current
     * values alone, so the object is merged into the instance rather than replacing it. Any
     * exception raised while reading is wrapped in a TException.
     */
    @Override
    public void read (final JSONObject json) throws TException {
        validate();

        try {
            // has gates each assignment so an absent key never overwrites an existing value;
            // optString then returns the value stored under that key as a string.
            if (json.has(userIdField.getName())) {
                this.userId = json.optString(userIdField.getName());
            }
            if (json.has(emailField.getName())) {
                this.email = json.optString(emailField.getName());
            }
            if (json.has(phoneField.getName())) {
                this.phone = json.optString(phoneField.getName());
            }
            if (json.has(addressField.getName())) {
                this.address = json.optString(addressField.getName());
            }
            if (json.has(cityField.getName())) {
                this.city = json.optString(cityField.getName());
            }
            if (json.has(countryField.getName())) {
                this.country = json.optString(countryField.getName());
            }
            if (json.has(zipCodeField.getName())) {
                this.zipCode = json.optString(zipCodeField.getName());
            }
            if (json.has(stateField.getName())) {
                this.state = json.optString(stateField.getName());
            }
            if (json.has(tokenField.getName())) {
                this.token = json.optString(tokenField.getName());
            }
            if (json.has(sessionIdField.getName())) {
                this.sessionId = json.optString(sessionIdField.getName());
            }
            if (json.has(deviceIdField.getName())) {
                this.deviceId = json.optString(deviceIdField.getName());
            }
            if (json.has(appVersionField.getName())) {
                this.appVersion = json.optString(appVersionField.getName());
            }
            if (json.has(platformField.getName())) {
                this.platform = json.optString(platformField.getName());
            }
            if (json.has(localeField.getName())) {
                this.locale = json.optString(localeField.getName());
            }
            // optInt falls back to 0 when the value cannot be read as an int, yet the flag is
            // still raised, so a key holding non-numeric text ends with level 0 marked present.
            if (json.has(levelField.getName())) {
                this.level = json.optInt(levelField.getName());
                setLevelSet(true);
            }
            if (json.has(regionField.getName())) {
                this.region = json.optString(regionField.getName());
            }
            // Same rule as level: the key being present is enough to raise flag 1, whatever
            // optLong returns.
            if (json.has(timestampField.getName())) {
                this.timestamp = json.optLong(timestampField.getName());
                setTimestampSet(true);
            }
        } catch (final Exception ex) {
            // Wrapping makes TException the only checked exception callers must handle, as with
            // read(Protocol).
            throw new TException(ex);
        }
    }

    /**
     * Adds this instance's fields to the given object under each FieldDesc name and skips null
     * strings; put replaces existing keys with the same name and leaves other keys in place.
     */
    @Override
    public void write (final JSONObject json) throws TException {
        validate();
        try {
            // A null string is left out instead of being stored as JSON null, so reading the
            // object back leaves that field unchanged on the target.
            if (this.userId != null) {
                json.put(userIdField.getName(), this.userId);
            }

            if (this.email != null) {
                json.put(emailField.getName(), this.email);
            }

            if (this.phone != null) {
                json.put(phoneField.getName(), this.phone);
            }

            if (this.address != null) {
                json.put(addressField.getName(), this.address);
            }

            if (this.city != null) {
                json.put(cityField.getName(), this.city);
            }

            if (this.country != null) {
                json.put(countryField.getName(), this.country);
            }

            if (this.zipCode != null) {
                json.put(zipCodeField.getName(), this.zipCode);
            }

            if (this.state != null) {
                json.put(stateField.getName(), this.state);
            }

            if (this.token != null) {
                json.put(tokenField.getName(), this.token);
            }

            if (this.sessionId != null) {
                json.put(sessionIdField.getName(), this.sessionId);
            }

            if (this.deviceId != null) {
                json.put(deviceIdField.getName(), this.deviceId);
            }

            if (this.appVersion != null) {
                json.put(appVersionField.getName(), this.appVersion);
            }

            if (this.platform != null) {
                json.put(platformField.getName(), this.platform);
            }

            if (this.locale != null) {
                json.put(localeField.getName(), this.locale);
            }

            // level is always emitted, even when isLevelSet is false, so a round trip through
            // read(JSONObject) turns the level flag on.
            Integer levelValue = this.level;
            json.put(levelField.getName(), levelValue);

            if (this.region != null) {
                json.put(regionField.getName(), this.region);
            }

            // Timestamp is emitted the same way, so writing a fresh instance into an empty object
            // adds exactly two keys, the level and timestamp names, both holding 0.
            Long timestampValue = this.timestamp;
            json.put(timestampField.getName(), timestampValue);
        } catch (Exception ex) {
            // Any failure from put reaches the caller as a TException wrapping the original
            // exception.
            throw new TException(ex);
        }
    }

}

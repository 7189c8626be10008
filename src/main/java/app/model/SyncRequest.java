/*
 * Carries six optional strings and two optional nested structs, a UserProfile and a KeyValue, and
 * converts them to and from a Thrift Protocol stream and a JSONObject. Values are supplied through
 * setters, the has* methods report whether each is non-null, and the remaining methods treat null
 * as absent. The Protocol reader dispatches on wire ids 1 to 6 for the strings and 10 and 11 for
 * the structs, while the JSON methods key each value by its FieldDesc's getName(). The nested
 * structs are read, written, compared and tested for equality by their own methods.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class SyncRequest
	implements ThriftStruct
{

    /**
     * Stores the value as given; passing null makes the field absent again, so it is left out of
     * both writers and counts as missing in comparisons.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public boolean hasToken() {
        return token != null;
    }

    /**
     * Same rule as setToken: null clears the field.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean hasSessionId() {
        return sessionId != null;
    }

    /**
     * Same rule as setToken: null clears the field.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean hasDeviceId() {
        return deviceId != null;
    }

    /**
     * Same rule as setToken: null clears the field.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public boolean hasEmail() {
        return email != null;
    }

    /**
     * Same rule as setToken: null clears the field.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    public boolean hasRegion() {
        return region != null;
    }

    /**
     * Same rule as setToken: null clears the field.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public boolean hasLocale() {
        return locale != null;
    }

    /**
     * The profile is kept by reference, so later changes to that UserProfile show up when this
     * request is written or compared.
     */
    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public boolean hasProfile() {
        return profile != null;
    }

    /**
     * The settings object is kept by reference, like profile.
     */
    public void setSettings(KeyValue settings) {
        this.settings = settings;
    }

    public boolean hasSettings() {
        return settings != null;
    }

    // Object methods

    @Override
    public boolean equals(Object o) {
        // Any argument that is not a SyncRequest is unequal; a subclass instance is compared field
        // by field.
        if ( (o != null) && (o instanceof SyncRequest) ) {
            return equalsTo((SyncRequest)o);
        } else {
            return false;
        }
    }

    public boolean equalsTo(SyncRequest o) {
        if ( o == null ) return false;

        // Every flag starts false and is set only when both sides agree on presence and, if
        // present, on value; all eight flags must be true for the result to be true.
        boolean tokenEquality = false;
        boolean sessionIdEquality = false;
        boolean deviceIdEquality = false;
        boolean emailEquality = false;
        boolean regionEquality = false;
        boolean localeEquality = false;
        boolean profileEquality = false;
        boolean settingsEquality = false;

        boolean hasToken = hasToken();
        boolean oHasToken = o.hasToken();
        // A present empty token is not equal to an absent one, because presence is checked by null
        // alone.
        if ( (!hasToken && !oHasToken) ||
             (hasToken && oHasToken && token.equals(o.token)) )
            tokenEquality = true;

        boolean hasSessionId = hasSessionId();
        boolean oHasSessionId = o.hasSessionId();
        if ( (!hasSessionId && !oHasSessionId) ||
             (hasSessionId && oHasSessionId && sessionId.equals(o.sessionId)) )
            sessionIdEquality = true;

        boolean hasDeviceId = hasDeviceId();
        boolean oHasDeviceId = o.hasDeviceId();
        if ( (!hasDeviceId && !oHasDeviceId) ||
             (hasDeviceId && oHasDeviceId && deviceId.equals(o.deviceId)) )
            deviceIdEquality = true;

        boolean hasEmail = hasEmail();
        boolean oHasEmail = o.hasEmail();
        if ( (!hasEmail && !oHasEmail) ||
             (hasEmail && oHasEmail && email.equals(o.email)) )
            emailEquality = true;

        boolean hasRegion = hasRegion();
        boolean oHasRegion = o.hasRegion();
        if ( (!hasRegion && !oHasRegion) ||
             (hasRegion && oHasRegion && region.equals(o.region)) )
            regionEquality = true;

        boolean hasLocale = hasLocale();
        boolean oHasLocale = o.hasLocale();
        if ( (!hasLocale && !oHasLocale) ||
             (hasLocale && oHasLocale && locale.equals(o.locale)) )
            localeEquality = true;

        boolean hasProfile = hasProfile();
        boolean oHasProfile = o.hasProfile();
        // The nested structs are compared with their isEqualTo methods rather than equals.
        if ( (!hasProfile && !oHasProfile) ||
             (hasProfile && oHasProfile && profile.isEqualTo(o.profile)) )
            profileEquality = true;

        boolean hasSettings = hasSettings();
        boolean oHasSettings = o.hasSettings();
        if ( (!hasSettings && !oHasSettings) ||
             (hasSettings && oHasSettings && settings.isEqualTo(o.settings)) )
            settingsEquality = true;

        return ( tokenEquality &&
                 sessionIdEquality &&
                 deviceIdEquality &&
                 emailEquality &&
                 regionEquality &&
                 localeEquality &&
                 profileEquality &&
                 settingsEquality );
    }

    @Override
    public int hashCode() {
        // Every instance returns the same value, which stays consistent with equalsTo.
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // o must not be null, since getClass is called on it. An object of another class is
        // ordered by comparing the two fully qualified class names.
        if ( !(getClass().equals(o.getClass())) )
            return getClass().getName().compareTo(o.getClass().getName());

        int ret = -1;
        SyncRequest other = (SyncRequest)o;
        boolean thisHas, otherHas;

        // Fields are ordered token, sessionId, deviceId, email, region, locale, profile, settings.
        // For two requests with equal tokens where only one has a sessionId, the result comes from
        // compareBooleans on that presence, and no later field is examined.
        thisHas = hasToken();
        otherHas = other.hasToken();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            // The string order comes from CompareUtil.compareStrings, which is called only when
            // both tokens are present.
            ret = CompareUtil.compareStrings(token, other.token);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasSessionId();
        otherHas = other.hasSessionId();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(sessionId, other.sessionId);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasDeviceId();
        otherHas = other.hasDeviceId();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(deviceId, other.deviceId);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasEmail();
        otherHas = other.hasEmail();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(email, other.email);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasRegion();
        otherHas = other.hasRegion();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(region, other.region);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasLocale();
        otherHas = other.hasLocale();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(locale, other.locale);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasProfile();
        otherHas = other.hasProfile();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            // Two present profiles are ordered by UserProfile's own compareTo.
            ret = profile.compareTo(other.profile);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasSettings();
        otherHas = other.hasSettings();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            // Two present settings are ordered by KeyValue's own compareTo.
            ret = settings.compareTo(other.settings);

            if ( ret != 0 )
                return ret;
        }

        return 0;
    }

    @Override
    public void read(Protocol i) throws TException {
        i.readStructBegin();
        FieldDesc fieldDesc;

        // Reads field headers until the STOP marker and fills the member chosen by each id.
        while ( (fieldDesc = i.readFieldBegin()).type != TType.STOP ) {
            switch ( fieldDesc.id ) {
            // Cases 1 to 6 all expect STRING. A mismatched type skips the value and leaves that
            // field unchanged; for example, id 4 sent as an I32 keeps the previous email.
            case 1:
                if ( fieldDesc.type == TType.STRING ) {
                    token = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 2:
                if ( fieldDesc.type == TType.STRING ) {
                    sessionId = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 3:
                if ( fieldDesc.type == TType.STRING ) {
                    deviceId = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 4:
                if ( fieldDesc.type == TType.STRING ) {
                    email = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 5:
                if ( fieldDesc.type == TType.STRING ) {
                    region = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 6:
                if ( fieldDesc.type == TType.STRING ) {
                    locale = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            // Ids 7 to 9 have no case, so they fall through to default and are skipped like any
            // unknown id.
            case 10:
                if ( fieldDesc.type == TType.STRUCT ) {
                    // Each id 10 field creates a new UserProfile, replacing any earlier one, and
                    // that profile reads its own struct from the stream.
                    profile = new UserProfile();
                    profile.read(i);
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 11:
                if ( fieldDesc.type == TType.STRUCT ) {
                    // Each id 11 field creates a new KeyValue that reads its own struct; a
                    // repeated id 11 keeps only the last one.
                    settings = new KeyValue();
                    settings.read(i);
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

                // Skip fields unknown to this program
            default:
                // Skipping by wire type consumes the whole unknown value, including nested structs
                // or lists, so the next header lines up.
                ProtocolUtil.skip(i, fieldDesc.type);
                break;
            }
            // readFieldEnd closes each field, whether it was read or skipped.
            i.readFieldEnd();
        }
        i.readStructEnd();

        // validate runs only after the whole struct, including the nested ones, has been read.
        validate();
    }

    @Override
    public void write(Protocol o) throws TException {
        // validate runs before any output, so a failure there leaves the stream untouched.
        validate();

        o.writeStructBegin(STRUCT_DESC);

        // Fields are written in id order, each only when non-null; for example, a request with
        // only token and email set writes fields 1 and 4 and then the stop marker.
        if ( token != null ) {
            o.writeFieldBegin(TOKEN_FIELD);
            o.writeString(token);
            o.writeFieldEnd();
        }

        if ( sessionId != null ) {
            o.writeFieldBegin(SESSION_ID_FIELD);
            o.writeString(sessionId);
            o.writeFieldEnd();
        }

        if ( deviceId != null ) {
            o.writeFieldBegin(DEVICE_ID_FIELD);
            o.writeString(deviceId);
            o.writeFieldEnd();
        }

        if ( email != null ) {
            o.writeFieldBegin(EMAIL_FIELD);
            o.writeString(email);
            o.writeFieldEnd();
        }

        if ( region != null ) {
            o.writeFieldBegin(REGION_FIELD);
            o.writeString(region);
            o.writeFieldEnd();
        }

        if ( locale != null ) {
            o.writeFieldBegin(LOCALE_FIELD);
            o.writeString(locale);
            o.writeFieldEnd();
        }

        // The nested profile writes its own complete struct between this field's begin and end.
        if ( profile != null ) {
            o.writeFieldBegin(PROFILE_FIELD);
            profile.write(o);
            o.writeFieldEnd();
        }

        if ( settings != null ) {
            o.writeFieldBegin(SETTINGS_FIELD);
            settings.write(o);
            o.writeFieldEnd();
        }

        // The stop marker ends the field loop on the reading side.
        o.writeFieldStop();
        o.writeStructEnd();
    }
    public void validate() {
    }

    @Override
    public void read(JSONObject o) throws TException {
        // validate runs before the fields are read here, whereas read(Protocol) calls it
        // afterwards.
        validate();

        try {
            // Only keys that are present are assigned, so this fills in fields and keeps any value
            // whose key is missing.
            if ( o.has(TOKEN_FIELD.getName()) ) {
                token = o.optString(TOKEN_FIELD.getName());
            }
            if ( o.has(SESSION_ID_FIELD.getName()) ) {
                sessionId = o.optString(SESSION_ID_FIELD.getName());
            }
            if ( o.has(DEVICE_ID_FIELD.getName()) ) {
                deviceId = o.optString(DEVICE_ID_FIELD.getName());
            }
            if ( o.has(EMAIL_FIELD.getName()) ) {
                email = o.optString(EMAIL_FIELD.getName());
            }
            if ( o.has(REGION_FIELD.getName()) ) {
                region = o.optString(REGION_FIELD.getName());
            }
            if ( o.has(LOCALE_FIELD.getName()) ) {
                locale = o.optString(LOCALE_FIELD.getName());
            }
            if ( o.has(PROFILE_FIELD.getName()) ) {
                // A new UserProfile is filled from the nested value; optJSONObject yields null
                // when that value is not a JSON object.
                profile = new UserProfile();
                profile.read(o.optJSONObject(PROFILE_FIELD.getName()));
            }
            if ( o.has(SETTINGS_FIELD.getName()) ) {
                // settings follows the same path as profile, using its own key.
                settings = new KeyValue();
                settings.read(o.optJSONObject(SETTINGS_FIELD.getName()));
            }
        } catch ( Exception ex ) {
            // Any exception from the string reads or the nested reads is wrapped, so callers
            // handle only TException.
            throw new TException(ex);
        }
    }

    @Override
    public void write(JSONObject o) throws TException {
        validate();

        try {
            // Null fields get no key at all, so read(JSONObject) on the output leaves them unset.
            if ( token != null ) {
                o.put(TOKEN_FIELD.getName(),
                      (Object)token);
            }
            if ( sessionId != null ) {
                o.put(SESSION_ID_FIELD.getName(),
                      (Object)sessionId);
            }
            if ( deviceId != null ) {
                o.put(DEVICE_ID_FIELD.getName(),
                      (Object)deviceId);
            }
            if ( email != null ) {
                o.put(EMAIL_FIELD.getName(),
                      (Object)email);
            }
            if ( region != null ) {
                o.put(REGION_FIELD.getName(),
                      (Object)region);
            }
            if ( locale != null ) {
                o.put(LOCALE_FIELD.getName(),
                      (Object)locale);
            }
            if ( profile != null ) {
                // Each nested struct is written into a new JSONObject, which is then stored under
                // its key.
                JSONObject joProfile = new JSONObject();
                profile.write(joProfile);
                o.put(PROFILE_FIELD.getName(),
                      joProfile);
            }
            if ( settings != null ) {
                JSONObject joSettings = new JSONObject();
                settings.write(joSettings);
                o.put(SETTINGS_FIELD.getName(),
                      joSettings);
            }
        } catch ( Exception ex ) {
            throw new TException(ex);
        }
    }

    /**
     * Descriptor passed to writeStructBegin; it is built with an empty name.
     */
    private static final StructDesc STRUCT_DESC =
        new StructDesc("");

    /**
     * The Protocol writer sends this field as id 1 with type STRING; ids 1 to 6 here must match
     * the case labels in read(Protocol), and getName() is the JSON key.
     */
    public static final FieldDesc TOKEN_FIELD =
        new FieldDesc("E0DB581ED55A78329A45B1E0214418DE",
                      TType.STRING,
                      (short)1,
                      app.model.FieldMeta.instance());

    public static final FieldDesc SESSION_ID_FIELD =
        new FieldDesc("F9D5DA5FA4949AE37F17190F05ED6A0C",
                      TType.STRING,
                      (short)2,
                      app.model.FieldMeta.instance());

    public static final FieldDesc DEVICE_ID_FIELD =
        new FieldDesc("3F53C7FBB06BE9B3088383FEBE9F68DE",
                      TType.STRING,
                      (short)3,
                      app.model.FieldMeta.instance());

    public static final FieldDesc EMAIL_FIELD =
        new FieldDesc("E0AFDA17BE618C4B1C6B987068F75CA3",
                      TType.STRING,
                      (short)4,
                      app.model.FieldMeta.instance());

    public static final FieldDesc REGION_FIELD =
        new FieldDesc("D759990034072BC8C5943BA5250EA0B3",
                      TType.STRING,
                      (short)5,
                      app.model.FieldMeta.instance());

    public static final FieldDesc LOCALE_FIELD =
        new FieldDesc("3F2C7B1B4E87B7E341FDBBA2A6C89CCA",
                      TType.STRING,
                      (short)6,
                      app.model.FieldMeta.instance());

    /**
     * Ids 10 and 11 carry type STRUCT and match cases 10 and 11 in read(Protocol).
     */
    public static final FieldDesc PROFILE_FIELD =
        new FieldDesc("2D9B3493A2E1E44754120BE0CC97BA5D",
                      TType.STRUCT,
                      (short)10,
                      app.model.FieldMeta.instance());

    public static final FieldDesc SETTINGS_FIELD =
        new FieldDesc("ECD9B3EDFD1B06F920F87EF76D802327",
                      TType.STRUCT,
                      (short)11,
                      app.model.FieldMeta.instance());


    /**
     * For each of these fields, null means absent.
     */
    private String token;
    private String sessionId;
    private String deviceId;
    private String email;
    private String region;
    private String locale;
    private app.model.UserProfile profile;
    private app.model.KeyValue settings;
}

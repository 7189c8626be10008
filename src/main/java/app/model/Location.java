/*
 * Holds optional city, region and country strings under ids 1 to 3 and converts them to and from a
 * binary field stream and a JSONObject; ContentRef embeds it as its nested location. read keeps
 * filling by id until STOP, skipping unknown ids and wrong wire types. Both writers emit only the
 * non-null strings, so an unset field round-trips as absent. Only city has a getter in this class;
 * region and country are exposed through their has-checks, comparison and serialization.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class Location implements ThriftStruct {
  /**
   * Id 1 with type STRING pairs with case 1 in read; changing one without the other makes city
   * vanish on reading.
   */
  public static final FieldDesc cityField = new FieldDesc("025B33E486D4F33BE7E97C6E94AAACAA", TType.STRING, (short) 1, FieldMeta.create());
  public static final FieldDesc regionField = new FieldDesc("A297B6AB9475052D0358277A15208FF3", TType.STRING, (short) 2, FieldMeta.create());
  public static final FieldDesc countryField = new FieldDesc("9A4966D2BA6EF60CAD06A243BC12FBDE", TType.STRING, (short) 3, FieldMeta.create());
  private static final StructDesc structDesc = new StructDesc("");
  private String city;
  private String region;
  private String country;

  public String getCity() {
    // Returns null when no city was read.
    return city;
  }

  public boolean hasCity() {
    return (city != null);
  }

  public boolean hasRegion() {
    return (region != null);
  }

  public boolean hasCountry() {
    return (country != null);
  }

  @Override
  public boolean equals(Object obj) {
    return (((obj != null) && (obj instanceof Location)) ? matches((Location)obj) : false);
  }

  public boolean matches(Location rhs) {
    if (rhs == null) return false;
    {
      boolean lhsSet = hasCity();
      boolean rhsSet = rhs.hasCity();
      // For example, city "A" against "A" continues to region, while "A" against an unset city
      // returns false.
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && city.equals(rhs.city))) return false;
    }
    {
      boolean lhsSet = hasRegion();
      boolean rhsSet = rhs.hasRegion();
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && region.equals(rhs.region))) return false;
    }
    {
      boolean lhsSet = hasCountry();
      boolean rhsSet = rhs.hasCountry();
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && country.equals(rhs.country))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash stays consistent with matches, since equal locations always get equal
    // hashes.
    return 0;
  }

  /**
   * Orders first by class name, then field by field: whether the field is
   * set, then its value.
   */
  public int compareTo(Object obj) {
    // An object of another class is ordered by class name without reading its fields.
    if (!(getClass().equals(obj.getClass()))) return getClass().getName().compareTo(obj.getClass().getName());
    Location temp = (Location)obj;
    int lastComparison = 0;
    lastComparison = CompareUtil.compare(hasCity(), temp.hasCity());
    if (lastComparison != 0) return lastComparison;
    if (hasCity()) {
      lastComparison = CompareUtil.compare(city, temp.city);
      if (lastComparison != 0) return lastComparison;
    }
    // Region counts only once cities are equal or both unset; cities "A" and "B" settle the order
    // whatever the regions hold.
    lastComparison = CompareUtil.compare(hasRegion(), temp.hasRegion());
    if (lastComparison != 0) return lastComparison;
    if (hasRegion()) {
      lastComparison = CompareUtil.compare(region, temp.region);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = CompareUtil.compare(hasCountry(), temp.hasCountry());
    if (lastComparison != 0) return lastComparison;
    if (hasCountry()) {
      lastComparison = CompareUtil.compare(country, temp.country);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(Protocol protocol) throws TException {
    protocol.readStructBegin();
    while (true) {
      FieldDesc fieldDesc = protocol.readFieldBegin();
      if (fieldDesc.type == TType.STOP) {
        break;
      }
      switch (fieldDesc.id) {
        case 1:
          if (fieldDesc.type == TType.STRING) {
            // A later id 1 in the same stream replaces this value.
            city = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        case 2:
          if (fieldDesc.type == TType.STRING) {
            region = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        case 3:
          if (fieldDesc.type == TType.STRING) {
            country = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        default:
          // Unknown ids are skipped, so data with more fields than these three still reads.
          ProtocolUtil.skip(protocol, fieldDesc.type);
      }
      // readFieldEnd runs after every field, skipped ones included, so each readFieldBegin is
      // paired.
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    validate();
  }

  public void write(Protocol protocol) throws TException {
    validate();
    protocol.writeStructBegin(structDesc);
    // Null fields are left out entirely rather than written as empty strings, so a reader sees
    // them as unset.
    if (city != null) {
      protocol.writeFieldBegin(cityField);
      protocol.writeString(city);
      protocol.writeFieldEnd();
    }
    if (region != null) {
      protocol.writeFieldBegin(regionField);
      protocol.writeString(region);
      protocol.writeFieldEnd();
    }
    if (country != null) {
      protocol.writeFieldBegin(countryField);
      protocol.writeString(country);
      protocol.writeFieldEnd();
    }
    // This marker is what ends the loop in read.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  public void validate() {
  }

  /**
   * Reads the fields present in the given JSON object.
   */
  public void read(JSONObject from) throws TException {
    validate();
    try {
      if (from.has(cityField.getName())) {
        // Only keys that are present are read; optString stores the text form of a non-string
        // value.
        city = from.optString(cityField.getName());
      }
      if (from.has(regionField.getName())) {
        region = from.optString(regionField.getName());
      }
      if (from.has(countryField.getName())) {
        country = from.optString(countryField.getName());
      }
    } catch (Exception e) {
      // JSON library failures reach callers as a TException, like the binary methods.
      throw new TException(e);
    }
  }

  /**
   * Writes the set fields into the given JSON object.
   */
  public void write(JSONObject to) throws TException {
    validate();
    try {
      if (city != null) {
        to.put(cityField.getName(), city);
      }
      if (region != null) {
        to.put(regionField.getName(), region);
      }
      if (country != null) {
        to.put(countryField.getName(), country);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}

/*
 * Holds a record of fourteen optional text fields and one optional list of strings, and converts
 * it to and from a Thrift field-tagged binary stream and a JSON object. A null field means absent:
 * the has methods test for null, equality and ordering treat absence as a state of its own, and
 * both writers skip absent fields. The static FieldDesc constants tie each field to its numeric id
 * and wire type for the binary path and supply the key used on the JSON path. Both readers assign
 * only the fields they find and leave the rest as they were. The writers, isEqualTo and compareTo
 * all visit fields in ascending id order.
 */
package app.model;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdOptions implements ThriftStruct {
  /**
   * Used only by the binary write, as the argument to writeStructBegin.
   */
  private static final StructDesc STRUCT_DESC =
      new StructDesc("");
  /**
   * Each descriptor pairs a name with a wire type and the numeric id that the switch in the binary
   * read matches on; the same name is the key on the JSON path, so the Java field names never
   * appear in output.
   */
  public static final FieldDesc TITLE_FIELD = new FieldDesc("D29384E431873C338F12A6BD27C68B32", TType.STRING, (short)1, FieldMeta.empty());
  public static final FieldDesc AUTHOR_FIELD = new FieldDesc("9D4AD0B9896F86AB7CD543FE51BFB011", TType.STRING, (short)2, FieldMeta.empty());
  public static final FieldDesc LANGUAGE_FIELD = new FieldDesc("49FDE86109EF2338EFB6EF476B96585C", TType.STRING, (short)3, FieldMeta.empty());
  public static final FieldDesc PUBLISHER_FIELD = new FieldDesc("A0CE2D02F288574833E38047CCBC5FD9", TType.STRING, (short)11, FieldMeta.empty());
  public static final FieldDesc ISBN_FIELD = new FieldDesc("99DD7EF69F2ADA00270C5C3EE79ED0C3", TType.STRING, (short)12, FieldMeta.empty());
  /**
   * The only list-typed descriptor; the binary write declares its elements as STRING in the list
   * header.
   */
  public static final FieldDesc TAGS_FIELD = new FieldDesc("5C69A7FDBB5190ABDECDA2823FD20F48", TType.LIST, (short)13, FieldMeta.empty());
  public static final FieldDesc SUMMARY_FIELD = new FieldDesc("B5F278569606C00E5A1DCD6F4D7E081B", TType.STRING, (short)14, FieldMeta.empty());
  public static final FieldDesc CATEGORY_FIELD = new FieldDesc("3B551D6B2CEC735F3FFB458714A0667F", TType.STRING, (short)15, FieldMeta.empty());
  public static final FieldDesc REGION_FIELD = new FieldDesc("E9651D4223E9BA16659EB947ADD7FA64", TType.STRING, (short)16, FieldMeta.empty());
  public static final FieldDesc SOURCE_FIELD = new FieldDesc("03CBEF2AFDCCFA09B02C2F164A50B384", TType.STRING, (short)17, FieldMeta.empty());
  public static final FieldDesc URL_FIELD = new FieldDesc("E99E54E196A127A8004788BA4EB79456", TType.STRING, (short)18, FieldMeta.empty());
  public static final FieldDesc THUMBNAIL_FIELD = new FieldDesc("8B2811AE82EB004A8C04DE5986574204", TType.STRING, (short)19, FieldMeta.empty());
  public static final FieldDesc VERSION_FIELD = new FieldDesc("A452BD62186A50AD089C65368BEA776B", TType.STRING, (short)20, FieldMeta.empty());
  /**
   * Ids jump from 20 to 41 here; the cases in the binary read carry the same numbers, so
   * renumbering a descriptor means changing its case as well.
   */
  public static final FieldDesc CHECKSUM_FIELD = new FieldDesc("6CEED4A1B6311C29891B5DDF702724C6", TType.STRING, (short)41, FieldMeta.empty());
  public static final FieldDesc SIGNATURE_FIELD = new FieldDesc("603E5B2DAAFBE669CC9AE680D76C455A", TType.STRING, (short)42, FieldMeta.empty());


  /**
   * Declaration order differs from id order; serialization, equality and comparison follow the id
   * order of the descriptors, not this order.
   */
  private String url;
  private String thumbnail;
  private String version;
  private String checksum;
  private String signature;
  private String title;
  private String author;
  private String language;
  private String publisher;
  private String isbn;
  /**
   * Raw Vector whose elements both writers cast to String, so a non-String element makes write
   * throw ClassCastException.
   */
  private Vector tags;
  private String summary;
  private String category;
  private String region;
  private String source;


  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Null is the only absent state: an empty string counts as present, and passing null to a setter
   * clears the field.
   */
  public boolean hasTitle() {
    return this.title != null;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public boolean hasAuthor() {
    return this.author != null;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public boolean hasLanguage() {
    return this.language != null;
  }

  public String getPublisher() {
    return publisher;
  }

  public void setPublisher(String publisher) {
    this.publisher = publisher;
  }

  public boolean hasPublisher() {
    return this.publisher != null;
  }

  public void setIsbn(String isbn) {
    this.isbn = isbn;
  }

  public boolean hasIsbn() {
    return this.isbn != null;
  }

  /**
   * Stores the caller's Vector reference itself, so later changes the caller makes to that Vector
   * show up here and in serialized output.
   */
  public void setTags(Vector tags) {
    this.tags = tags;
  }

  public boolean hasTags() {
    return this.tags != null;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public boolean hasSummary() {
    return this.summary != null;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public boolean hasCategory() {
    return this.category != null;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public boolean hasRegion() {
    return this.region != null;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public boolean hasSource() {
    return this.source != null;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public boolean hasUrl() {
    return this.url != null;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public boolean hasThumbnail() {
    return this.thumbnail != null;
  }

  public boolean hasVersion() {
    return this.version != null;
  }

  public void setChecksum(String checksum) {
    this.checksum = checksum;
  }

  public boolean hasChecksum() {
    return this.checksum != null;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public boolean hasSignature() {
    return this.signature != null;
  }


  @Override
  public boolean equals(Object object) {
    // Any object that is not an AdOptions is unequal; otherwise the field-by-field check in
    // isEqualTo decides.
    if (object != null && object instanceof AdOptions) {
      return isEqualTo((AdOptions) object);
    } 
    return false;
  }
    

  /**
   * Starts false so a null argument yields false, then ANDs in one clause per field; once a clause
   * fails, the && short-circuits and later values are not compared.
   */
  public boolean isEqualTo(AdOptions that) {
    boolean equal = false;
    if (that != null) {
      equal = true;
      
      // Each clause passes when both sides lack the field, or both have it and the values match by
      // equals; one present and one absent fails.
      final boolean thisTitle = this.hasTitle();
      final boolean thatTitle = that.hasTitle();
      equal = equal && ((!thisTitle && !thatTitle) 
          || (thisTitle && thatTitle && this.title.equals(that.title)));
          
      final boolean thisAuthor = this.hasAuthor();
      final boolean thatAuthor = that.hasAuthor();
      equal = equal && ((!thisAuthor && !thatAuthor) 
          || (thisAuthor && thatAuthor && this.author.equals(that.author)));

      final boolean thisLanguage = this.hasLanguage();
      final boolean thatLanguage = that.hasLanguage();
      equal = equal && ((!thisLanguage && !thatLanguage) 
          || (thisLanguage && thatLanguage && this.language.equals(that.language)));

      final boolean thisPublisher = this.hasPublisher();
      final boolean thatPublisher = that.hasPublisher();
      equal = equal && ((!thisPublisher && !thatPublisher) 
          || (thisPublisher && thatPublisher && this.publisher.equals(that.publisher)));

      final boolean thisIsbn = this.hasIsbn();
      final boolean thatIsbn = that.hasIsbn();
      equal = equal && ((!thisIsbn && !thatIsbn) 
          || (thisIsbn && thatIsbn && this.isbn.equals(that.isbn)));

      final boolean thisTags = this.hasTags();
      final boolean thatTags = that.hasTags();
      // Vector.equals compares element by element in order, so tags ["a","b"] and ["b","a"] make
      // the objects unequal.
      equal = equal && ((!thisTags && !thatTags) 
          || (thisTags && thatTags && this.tags.equals(that.tags)));

      final boolean thisSummary = this.hasSummary();
      final boolean thatSummary = that.hasSummary();
      equal = equal && ((!thisSummary && !thatSummary) 
          || (thisSummary && thatSummary && this.summary.equals(that.summary)));

      final boolean thisCategory = this.hasCategory();
      final boolean thatCategory = that.hasCategory();
      equal = equal && ((!thisCategory && !thatCategory) 
          || (thisCategory && thatCategory && this.category.equals(that.category)));

      final boolean thisRegion = this.hasRegion();
      final boolean thatRegion = that.hasRegion();
      equal = equal && ((!thisRegion && !thatRegion) 
          || (thisRegion && thatRegion && this.region.equals(that.region)));

      final boolean thisSource = this.hasSource();
      final boolean thatSource = that.hasSource();
      equal = equal && ((!thisSource && !thatSource) 
          || (thisSource && thatSource && this.source.equals(that.source)));
      
      final boolean thisUrl = this.hasUrl();
      final boolean thatUrl = that.hasUrl();
      equal = equal && ((!thisUrl && !thatUrl) 
          || (thisUrl && thatUrl && this.url.equals(that.url)));

      final boolean thisThumbnail = this.hasThumbnail();
      final boolean thatThumbnail = that.hasThumbnail();
      equal = equal && ((!thisThumbnail && !thatThumbnail) 
          || (thisThumbnail && thatThumbnail && this.thumbnail.equals(that.thumbnail)));

      final boolean thisVersion = this.hasVersion();
      final boolean thatVersion = that.hasVersion();
      equal = equal && ((!thisVersion && !thatVersion) 
          || (thisVersion && thatVersion && this.version.equals(that.version)));

      final boolean thisChecksum = this.hasChecksum();
      final boolean thatChecksum = that.hasChecksum();
      equal = equal && ((!thisChecksum && !thatChecksum) 
          || (thisChecksum && thatChecksum && this.checksum.equals(that.checksum)));

      final boolean thisSignature = this.hasSignature();
      final boolean thatSignature = that.hasSignature();
      equal = equal && ((!thisSignature && !thatSignature) 
          || (thisSignature && thatSignature && this.signature.equals(that.signature)));

    }
    return equal;
  }
    
  /**
   * A constant result agrees with isEqualTo for any field values, and every instance falls into
   * the same bucket of a hash-based collection.
   */
  @Override
  public int hashCode() {
    return 0;
  }         

  /**
   * Lexicographic order over the fields in id order: for each field, presence is compared first
   * and then the value, and the first nonzero result is returned.
   */
  @Override
  public int compareTo(Object object) {
    // Objects of another class are ordered by class name instead of field values; a null argument
    // throws NullPointerException at getClass.
    if (!getClass().equals(object.getClass())) {
      return getClass().getName().compareTo(object.getClass().getName());
    }
    final AdOptions that = (AdOptions) object;
    int compareValue = 0;
    final boolean thisHasTitle = hasTitle();
    final boolean thatHasTitle = that.hasTitle();
    // When only one side has the field, the flag comparison alone decides. For example, equal
    // titles with an author on this side only return the author flag result without looking
    // further.
    compareValue = CompareUtil.compareFlags(thisHasTitle, thatHasTitle);
    if (compareValue != 0) { return compareValue; }
    // The flags are already equal here, so testing this side alone tells whether both sides hold a
    // value to compare.
    if (hasTitle()) {
      compareValue = CompareUtil.compareStrings(title, that.title);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasAuthor = hasAuthor();
    final boolean thatHasAuthor = that.hasAuthor();
    compareValue = CompareUtil.compareFlags(thisHasAuthor, thatHasAuthor);
    if (compareValue != 0) { return compareValue; }
    if (hasAuthor()) {
      compareValue = CompareUtil.compareStrings(author, that.author);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasLanguage = hasLanguage();
    final boolean thatHasLanguage = that.hasLanguage();
    compareValue = CompareUtil.compareFlags(thisHasLanguage, thatHasLanguage);
    if (compareValue != 0) { return compareValue; }
    if (hasLanguage()) {
      compareValue = CompareUtil.compareStrings(language, that.language);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasPublisher = hasPublisher();
    final boolean thatHasPublisher = that.hasPublisher();
    compareValue = CompareUtil.compareFlags(thisHasPublisher, thatHasPublisher);
    if (compareValue != 0) { return compareValue; }
    if (hasPublisher()) {
      compareValue = CompareUtil.compareStrings(publisher, that.publisher);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasIsbn = hasIsbn();
    final boolean thatHasIsbn = that.hasIsbn();
    compareValue = CompareUtil.compareFlags(thisHasIsbn, thatHasIsbn);
    if (compareValue != 0) { return compareValue; }
    if (hasIsbn()) {
      compareValue = CompareUtil.compareStrings(isbn, that.isbn);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasTags = hasTags();
    final boolean thatHasTags = that.hasTags();
    compareValue = CompareUtil.compareFlags(thisHasTags, thatHasTags);
    if (compareValue != 0) { return compareValue; }
    if (hasTags()) {
      // Tags are ordered through CompareUtil.compareLists rather than the string comparison used
      // for the other fields.
      compareValue = CompareUtil.compareLists(tags, that.tags);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasSummary = hasSummary();
    final boolean thatHasSummary = that.hasSummary();
    compareValue = CompareUtil.compareFlags(thisHasSummary, thatHasSummary);
    if (compareValue != 0) { return compareValue; }
    if (hasSummary()) {
      compareValue = CompareUtil.compareStrings(summary, that.summary);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasCategory = hasCategory();
    final boolean thatHasCategory = that.hasCategory();
    compareValue = CompareUtil.compareFlags(thisHasCategory, thatHasCategory);
    if (compareValue != 0) { return compareValue; }
    if (hasCategory()) {
      compareValue = CompareUtil.compareStrings(category, that.category);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasRegion = hasRegion();
    final boolean thatHasRegion = that.hasRegion();
    compareValue = CompareUtil.compareFlags(thisHasRegion, thatHasRegion);
    if (compareValue != 0) { return compareValue; }
    if (hasRegion()) {
      compareValue = CompareUtil.compareStrings(region, that.region);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasSource = hasSource();
    final boolean thatHasSource = that.hasSource();
    compareValue = CompareUtil.compareFlags(thisHasSource, thatHasSource);
    if (compareValue != 0) { return compareValue; }
    if (hasSource()) {
      compareValue = CompareUtil.compareStrings(source, that.source);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasUrl = hasUrl();
    final boolean thatHasUrl = that.hasUrl();
    compareValue = CompareUtil.compareFlags(thisHasUrl, thatHasUrl);
    if (compareValue != 0) { return compareValue; }
    if (hasUrl()) {
      compareValue = CompareUtil.compareStrings(url, that.url);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasThumbnail = hasThumbnail();
    final boolean thatHasThumbnail = that.hasThumbnail();
    compareValue = CompareUtil.compareFlags(thisHasThumbnail, thatHasThumbnail);
    if (compareValue != 0) { return compareValue; }
    if (hasThumbnail()) {
      compareValue = CompareUtil.compareStrings(thumbnail, that.thumbnail);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasVersion = hasVersion();
    final boolean thatHasVersion = that.hasVersion();
    compareValue = CompareUtil.compareFlags(thisHasVersion, thatHasVersion);
    if (compareValue != 0) { return compareValue; }
    if (hasVersion()) {
      compareValue = CompareUtil.compareStrings(version, that.version);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasChecksum = hasChecksum();
    final boolean thatHasChecksum = that.hasChecksum();
    compareValue = CompareUtil.compareFlags(thisHasChecksum, thatHasChecksum);
    if (compareValue != 0) { return compareValue; }
    if (hasChecksum()) {
      compareValue = CompareUtil.compareStrings(checksum, that.checksum);
      if (compareValue != 0) { return compareValue; }
    }

    final boolean thisHasSignature = hasSignature();
    final boolean thatHasSignature = that.hasSignature();
    compareValue = CompareUtil.compareFlags(thisHasSignature, thatHasSignature);
    if (compareValue != 0) { return compareValue; }
    if (hasSignature()) {
      compareValue = CompareUtil.compareStrings(signature, that.signature);
      if (compareValue != 0) { return compareValue; }
    }

    // Only reached when every field matched in both presence and value, so this is 0.
    return compareValue;
  }

  @Override
  public void read(Protocol protocol) throws TException {
    // Fields missing from the stream keep whatever values the object already held, so reading into
    // a used instance can mix old and new data.
    protocol.readStructBegin();
    // Reads one field header per pass until the STOP marker, so fields may arrive in any order.
    while (true) {
      FieldDesc fieldDesc = protocol.readFieldBegin();
      // type 0 marks the end of the struct
      if (fieldDesc.type == TType.STOP) {
        break;
      }
      // Matches on the field id, then checks the wire type; a known id carrying an unexpected type
      // is skipped rather than misread.
      switch (fieldDesc.id) {
      case 1: // TITLE
        if (fieldDesc.type == TType.STRING) {
          // A repeated id simply overwrites the earlier value, so the last occurrence wins.
          this.title = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 2: // AUTHOR
        if (fieldDesc.type == TType.STRING) {
          this.author = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 3: // LANGUAGE
        if (fieldDesc.type == TType.STRING) {
          this.language = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 11: // PUBLISHER
        if (fieldDesc.type == TType.STRING) {
          this.publisher = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 12: // ISBN
        if (fieldDesc.type == TType.STRING) {
          this.isbn = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 13: // TAGS
        if (fieldDesc.type == TType.LIST) {
          // The list header gives the element count that drives the loop below.
          ListHeader listHeader = protocol.readListBegin();
          {
            // A fresh Vector, presized to the header count, replaces any earlier tags instead of
            // appending to them.
            this.tags = new Vector(listHeader.size);
            for (int i = 0; i < listHeader.size; i++) {
              // Each element is read as a string, the element type the binary write declares.
              String tag = protocol.readString();
              this.tags.addElement(tag);
            }
          }
          protocol.readListEnd();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 14: // SUMMARY
        if (fieldDesc.type == TType.STRING) {
          this.summary = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 15: // CATEGORY
        if (fieldDesc.type == TType.STRING) {
          this.category = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 16: // REGION
        if (fieldDesc.type == TType.STRING) {
          this.region = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 17: // SOURCE
        if (fieldDesc.type == TType.STRING) {
          this.source = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 18: // URL_FIELD
        if (fieldDesc.type == TType.STRING) {
          this.url = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 19: // THUMBNAIL
        if (fieldDesc.type == TType.STRING) {
          this.thumbnail = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 20: // VERSION
        if (fieldDesc.type == TType.STRING) {
          this.version = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 41: // CHECKSUM
        if (fieldDesc.type == TType.STRING) {
          this.checksum = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      case 42: // SIGNATURE
        if (fieldDesc.type == TType.STRING) {
          this.signature = protocol.readString();
        } else {
          ProtocolUtil.skip(protocol, fieldDesc.type);
        }
        break;
      // Ids without a case are skipped whole, so a stream carrying extra fields still parses.
      default:
        ProtocolUtil.skip(protocol, fieldDesc.type);
        break;
      }
      // Runs after every field, skipped ones included, to keep the protocol's begin and end calls
      // paired.
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();

    // Runs only after the full struct is consumed, so it sees the merged result of old and newly
    // read values.
    validate();
  }

  @Override
  public void write(Protocol protocol) throws TException {
    // Runs before anything is written, so a failing check would leave the stream untouched.
    validate();
    protocol.writeStructBegin(STRUCT_DESC);
    // Absent fields produce no bytes at all; a reader sees them as missing and leaves its own
    // value as it was.
    if (this.title != null) {
      protocol.writeFieldBegin(TITLE_FIELD);
      protocol.writeString(this.title);
      protocol.writeFieldEnd();
    }
    if (this.author != null) {
      protocol.writeFieldBegin(AUTHOR_FIELD);
      protocol.writeString(this.author);
      protocol.writeFieldEnd();
    }
    if (this.language != null) {
      protocol.writeFieldBegin(LANGUAGE_FIELD);
      protocol.writeString(this.language);
      protocol.writeFieldEnd();
    }
    if (this.publisher != null) {
      protocol.writeFieldBegin(PUBLISHER_FIELD);
      protocol.writeString(this.publisher);
      protocol.writeFieldEnd();
    }
    if (this.isbn != null) {
      protocol.writeFieldBegin(ISBN_FIELD);
      protocol.writeString(this.isbn);
      protocol.writeFieldEnd();
    }
    if (this.tags != null) {
      protocol.writeFieldBegin(TAGS_FIELD);
      {
        // Size comes from the Vector at this moment; the loop below must emit exactly that many
        // strings.
        protocol.writeListBegin(new ListHeader(TType.STRING, this.tags.size()));
        Enumeration tagEnum = this.tags.elements();
        while (tagEnum.hasMoreElements()) {
          String tag = (String) tagEnum.nextElement();
          protocol.writeString(tag);
        }
        protocol.writeListEnd();
      }
      protocol.writeFieldEnd();
    }
    if (this.summary != null) {
      protocol.writeFieldBegin(SUMMARY_FIELD);
      protocol.writeString(this.summary);
      protocol.writeFieldEnd();
    }
    if (this.category != null) {
      protocol.writeFieldBegin(CATEGORY_FIELD);
      protocol.writeString(this.category);
      protocol.writeFieldEnd();
    }
    if (this.region != null) {
      protocol.writeFieldBegin(REGION_FIELD);
      protocol.writeString(this.region);
      protocol.writeFieldEnd();
    }
    if (this.source != null) {
      protocol.writeFieldBegin(SOURCE_FIELD);
      protocol.writeString(this.source);
      protocol.writeFieldEnd();
    }
    if (this.url != null) {
      protocol.writeFieldBegin(URL_FIELD);
      protocol.writeString(this.url);
      protocol.writeFieldEnd();
    }
    if (this.thumbnail != null) {
      protocol.writeFieldBegin(THUMBNAIL_FIELD);
      protocol.writeString(this.thumbnail);
      protocol.writeFieldEnd();
    }
    if (this.version != null) {
      protocol.writeFieldBegin(VERSION_FIELD);
      protocol.writeString(this.version);
      protocol.writeFieldEnd();
    }
    if (this.checksum != null) {
      protocol.writeFieldBegin(CHECKSUM_FIELD);
      protocol.writeString(this.checksum);
      protocol.writeFieldEnd();
    }
    if (this.signature != null) {
      protocol.writeFieldBegin(SIGNATURE_FIELD);
      protocol.writeString(this.signature);
      protocol.writeFieldEnd();
    }
    // This STOP marker is what ends the field loop in the binary read.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  /**
   * Performs no checks. The binary read calls it after parsing, both writers call it before
   * producing output, and the JSON read calls it before assigning anything.
   */
  public void validate() {
  }

  @Override
  public void read( JSONObject jsonProtocol) throws TException {
    // Called before any key is read, so it checks the object's prior state, not the JSON input.
    validate();
    try {
      // Keys are the descriptor names; only keys present in the object are assigned, and the rest
      // keep their current values.
      if (jsonProtocol.has(TITLE_FIELD.getName())) {
        // optString stores the value's text form, so a present non-string value still lands here
        // as a string.
        this.title = jsonProtocol.optString(TITLE_FIELD.getName());
      }
      if (jsonProtocol.has(AUTHOR_FIELD.getName())) {
        this.author = jsonProtocol.optString(AUTHOR_FIELD.getName());
      }
      if (jsonProtocol.has(LANGUAGE_FIELD.getName())) {
        this.language = jsonProtocol.optString(LANGUAGE_FIELD.getName());
      }
      if (jsonProtocol.has(PUBLISHER_FIELD.getName())) {
        this.publisher = jsonProtocol.optString(PUBLISHER_FIELD.getName());
      }
      if (jsonProtocol.has(ISBN_FIELD.getName())) {
        this.isbn = jsonProtocol.optString(ISBN_FIELD.getName());
      }
      if (jsonProtocol.has(TAGS_FIELD.getName())) {
        // optJSONArray gives null when the value is not an array; the length call then throws, and
        // the catch below turns that into a TException.
        JSONArray tagArray = jsonProtocol.optJSONArray(TAGS_FIELD.getName());
        // A fresh Vector replaces any earlier tags, presized to the array length.
        this.tags = new Vector(tagArray.length());
        for (int i = 0; i < tagArray.length(); i++) {
          // Each element is taken through optString, so non-string elements are stored as their
          // text.
          String tag = tagArray.optString(i);
          this.tags.addElement(tag);
        }
      }
      if (jsonProtocol.has(SUMMARY_FIELD.getName())) {
        this.summary = jsonProtocol.optString(SUMMARY_FIELD.getName());
      }
      if (jsonProtocol.has(CATEGORY_FIELD.getName())) {
        this.category = jsonProtocol.optString(CATEGORY_FIELD.getName());
      }
      if (jsonProtocol.has(REGION_FIELD.getName())) {
        this.region = jsonProtocol.optString(REGION_FIELD.getName());
      }
      if (jsonProtocol.has(SOURCE_FIELD.getName())) {
        this.source = jsonProtocol.optString(SOURCE_FIELD.getName());
      }
      if (jsonProtocol.has(URL_FIELD.getName())) {
        this.url = jsonProtocol.optString(URL_FIELD.getName());
      }
      if (jsonProtocol.has(THUMBNAIL_FIELD.getName())) {
        this.thumbnail = jsonProtocol.optString(THUMBNAIL_FIELD.getName());
      }
      if (jsonProtocol.has(VERSION_FIELD.getName())) {
        this.version = jsonProtocol.optString(VERSION_FIELD.getName());
      }
      if (jsonProtocol.has(CHECKSUM_FIELD.getName())) {
        this.checksum = jsonProtocol.optString(CHECKSUM_FIELD.getName());
      }
      if (jsonProtocol.has(SIGNATURE_FIELD.getName())) {
        this.signature = jsonProtocol.optString(SIGNATURE_FIELD.getName());
      }
    } catch (Exception e) {
      // Every failure leaves as a TException, but fields assigned before the failing key stay
      // assigned.
      throw new TException(e);
    }
  }

  @Override
  public void write( JSONObject jsonProtocol) throws TException {
    // Same check order as the binary write: validate runs before the target object is touched.
    validate();
    try {
      // Null fields are skipped, so a key already in the passed object under that name is neither
      // removed nor changed.
      if (this.title != null) {
        jsonProtocol.put(TITLE_FIELD.getName(), this.title);
      
      }
      if (this.author != null) {
        jsonProtocol.put(AUTHOR_FIELD.getName(), this.author);
      
      }
      if (this.language != null) {
        jsonProtocol.put(LANGUAGE_FIELD.getName(), this.language);
      
      }
      if (this.publisher != null) {
        jsonProtocol.put(PUBLISHER_FIELD.getName(), this.publisher);
      
      }
      if (this.isbn != null) {
        jsonProtocol.put(ISBN_FIELD.getName(), this.isbn);
      
      }
      if (this.tags != null) {
        // Builds a new array in Vector order, so the JSON order of tags matches the binary list
        // order.
        JSONArray tagArray = new JSONArray();
            
        Enumeration tagEnum = this.tags.elements();
        while (tagEnum.hasMoreElements()) {
          String tag = (String) tagEnum.nextElement();
          tagArray.put(tag);
        }
        // put replaces any value the target object already held under this key.
        jsonProtocol.put(TAGS_FIELD.getName(), tagArray);
      
      }
      if (this.summary != null) {
        jsonProtocol.put(SUMMARY_FIELD.getName(), this.summary);
      
      }
      if (this.category != null) {
        jsonProtocol.put(CATEGORY_FIELD.getName(), this.category);
      
      }
      if (this.region != null) {
        jsonProtocol.put(REGION_FIELD.getName(), this.region);
      
      }
      if (this.source != null) {
        jsonProtocol.put(SOURCE_FIELD.getName(), this.source);
      
      }
      if (this.url != null) {
        jsonProtocol.put(URL_FIELD.getName(), this.url);
      
      }
      if (this.thumbnail != null) {
        jsonProtocol.put(THUMBNAIL_FIELD.getName(), this.thumbnail);
      
      }
      if (this.version != null) {
        jsonProtocol.put(VERSION_FIELD.getName(), this.version);
      
      }
      if (this.checksum != null) {
        jsonProtocol.put(CHECKSUM_FIELD.getName(), this.checksum);
      
      }
      if (this.signature != null) {
        jsonProtocol.put(SIGNATURE_FIELD.getName(), this.signature);
      
      }
    } catch (Exception e) {
      // Wraps any failure, such as a ClassCastException from a non-String tag, in a TException;
      // keys put before the failure remain in the target object.
      throw new TException(e);
    }
  }
  
}

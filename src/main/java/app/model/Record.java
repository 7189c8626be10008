/*
 * Holds five optional strings and three int fields, and moves them through a Thrift-style Protocol
 * and a JSONObject, with value equality and ordering. Strings are absent when null; the ints
 * cannot be null, so presence for pages, edition and rating lives in the isSet array, which both
 * readers raise whenever they store one of those values. The writers send all three ints on every
 * call and send strings only when non-null. isEqualTo compares the ints directly, whereas
 * compareTo checks their flags before their values.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class Record implements ThriftStruct {

  private static final StructDesc STRUCT_DESC = new StructDesc("");
  /**
   * Ids 1 to 8 and the types declared here must agree with the case labels and type checks in
   * read(Protocol); name() of each descriptor is also the key used by both JSON methods.
   */
  public static final FieldDesc titleDesc = new FieldDesc("D9A137B3A5179D90BD9350FB2A0E258E", TType.STRING,(short) 1, FieldMeta.get());
  public static final FieldDesc authorDesc = new FieldDesc("A452BD62186A50AD089C65368BEA776B", TType.STRING,(short) 2, FieldMeta.get());
  public static final FieldDesc publisherDesc = new FieldDesc("206EA7534F27117A4CF1E07ACFF937B2", TType.STRING,(short) 3, FieldMeta.get());
  public static final FieldDesc pagesDesc = new FieldDesc("591266BB43CA84FEE09925B326C27D20", TType.I32,(short) 4, FieldMeta.get());
  public static final FieldDesc editionDesc = new FieldDesc("DF62CF156ECA13664CA1AA8130146A6C", TType.I32,(short) 5, FieldMeta.get());
  public static final FieldDesc ratingDesc = new FieldDesc("55149EC3419CDD349E69C78DC37BE722", TType.I32,(short) 6, FieldMeta.get());
  public static final FieldDesc summaryDesc = new FieldDesc("B5F278569606C00E5A1DCD6F4D7E081B", TType.STRING,(short) 7, FieldMeta.get());
  public static final FieldDesc languageDesc = new FieldDesc("578FA2E4365301F52C1A2B0A8491F14A", TType.STRING,(short) 8, FieldMeta.get());

  private String title;
  private String author;
  private String publisher;
  private int pages;
  private int edition;
  private int rating;
  private String summary;
  private String language;
  // presence flags for pages, edition and rating
  private boolean[] isSet = new boolean[3];

  public Record() {
  }

  public String getTitle() {
    return title;
  }

  public boolean hasTitle() {
    return title != null;
  }

  public String getAuthor() {
    return author;
  }

  public boolean hasAuthor() {
    return author != null;
  }

  public String getPublisher() {
    return publisher;
  }

  public boolean hasPublisher() {
    return publisher != null;
  }

  public int getPages() {
    return pages;
  }

  /**
   * Reads index 0 of isSet; edition uses index 1 and rating index 2. A flag changes only through
   * these setters or the two read methods, never by assigning the int field alone.
   */
  public boolean isPagesSet() {
    return isSet[0];
  }

  /**
   * Changes only the flag, not pages; clearing it does not keep write from sending pages, which it
   * does on every call.
   */
  public void setPagesSet(boolean set) {
    isSet[0] = set;
  }

  public int getEdition() {
    return edition;
  }

  public boolean isEditionSet() {
    return isSet[1];
  }

  public void setEditionSet(boolean set) {
    isSet[1] = set;
  }

  public boolean isRatingSet() {
    return isSet[2];
  }

  public void setRatingSet(boolean set) {
    isSet[2] = set;
  }

  public boolean hasSummary() {
    return summary != null;
  }

  public boolean hasLanguage() {
    return language != null;
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (!(other instanceof Record)){
      return false;
    }
    return isEqualTo((Record) other);
  }

  /**
   * Strings follow the rule of both absent, both present or mismatch; the three ints are compared
   * by value alone, without their isSet flags, so an unset 0 equals a set 0.
   */
  public boolean isEqualTo(Record other) {
    if (other == null) {
      return false;
    }
    boolean rv = true;
    boolean thisPresent, otherPresent;
    thisPresent = hasTitle();
    otherPresent = other.hasTitle();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.title.equals(other.title);
    } else {
      rv = false;
    }
    thisPresent = hasAuthor();
    otherPresent = other.hasAuthor();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.author.equals(other.author);
    } else {
      rv = false;
    }
    thisPresent = hasPublisher();
    otherPresent = other.hasPublisher();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.publisher.equals(other.publisher);
    } else {
      rv = false;
    }
    rv = rv && this.pages == other.pages;
    rv = rv && this.edition == other.edition;
    rv = rv && this.rating == other.rating;
    thisPresent = hasSummary();
    otherPresent = other.hasSummary();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.summary.equals(other.summary);
    } else {
      rv = false;
    }
    thisPresent = hasLanguage();
    otherPresent = other.hasLanguage();
    if (!thisPresent && !otherPresent) {
      // it's okay
    } else if (thisPresent && otherPresent) {
      rv = rv && this.language.equals(other.language);
    } else {
      rv = false;
    }
    return rv;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // A null other throws NullPointerException at getClass; an object of another class is ordered
    // by comparing the two class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int rv = 0;
    Record typedOther = (Record) other;
    // Keys run title, author, publisher, pages, edition, rating, summary, language. For each,
    // presence (a null check, or the isSet flag for ints) is compared first, and values only when
    // both sides have them. Example: with equal strings, and pages set only here, the
    // compareBooleans result at the pages step is returned without looking at either int.
    rv = CompareUtil.compareBooleans(hasTitle(), typedOther.hasTitle());
    if(rv != 0) {
      return rv;
    }
    if (hasTitle()) {
      rv = CompareUtil.compareStrings(this.title, typedOther.title);
      if(rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(hasAuthor(), typedOther.hasAuthor());
    if(rv != 0) {
      return rv;
    }
    if (hasAuthor()) {
      rv = CompareUtil.compareStrings(this.author, typedOther.author);
      if(rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(hasPublisher(), typedOther.hasPublisher());
    if(rv != 0) {
      return rv;
    }
    if (hasPublisher()) {
      rv = CompareUtil.compareStrings(this.publisher, typedOther.publisher);
      if(rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(isPagesSet(), typedOther.isPagesSet());
    if (rv != 0) {
      return rv;
    }
    if (isPagesSet()) {
      rv = CompareUtil.compareInts(this.pages, typedOther.pages);
      if (rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(isEditionSet(), typedOther.isEditionSet());
    if (rv != 0) {
      return rv;
    }
    if (isEditionSet()) {
      rv = CompareUtil.compareInts(this.edition, typedOther.edition);
      if (rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(isRatingSet(), typedOther.isRatingSet());
    if (rv != 0) {
      return rv;
    }
    if (isRatingSet()) {
      rv = CompareUtil.compareInts(this.rating, typedOther.rating);
      if (rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(hasSummary(), typedOther.hasSummary());
    if(rv != 0) {
      return rv;
    }
    if (hasSummary()) {
      rv = CompareUtil.compareStrings(this.summary, typedOther.summary);
      if(rv != 0) {
        return rv;
      }
    }
    rv = CompareUtil.compareBooleans(hasLanguage(), typedOther.hasLanguage());
    if(rv != 0) {
      return rv;
    }
    if (hasLanguage()) {
      rv = CompareUtil.compareStrings(this.language, typedOther.language);
      if(rv != 0) {
        return rv;
      }
    }
    return rv;
  }

  @Override
  public void read(Protocol iprot) throws TException {
    iprot.readStructBegin();
    while (true)
    {
      // Fields may arrive in any order until STOP. A known id with a mismatched type, or an
      // unknown id, goes to ProtocolUtil.skip and leaves the field untouched. Neither fields nor
      // flags are reset first, so reading into a used instance keeps earlier values for ids that
      // do not appear.
      FieldDesc field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
        case 1:
          if (field.type == TType.STRING) {
            this.title = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == TType.STRING) {
            this.author = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == TType.STRING) {
            this.publisher = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == TType.I32) {
            // The int and its flag are stored together; an id 4 carrying a non-I32 type leaves
            // both unchanged.
            this.pages = iprot.readI32();
            setPagesSet(true);
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == TType.I32) {
            this.edition = iprot.readI32();
            setEditionSet(true);
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == TType.I32) {
            this.rating = iprot.readI32();
            setRatingSet(true);
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7:
          if (field.type == TType.STRING) {
            this.summary = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8:
          if (field.type == TType.STRING) {
            this.language = iprot.readString();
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
    oprot.writeStructBegin(STRUCT_DESC);
    if (title != null) {
      oprot.writeFieldBegin(titleDesc);
      oprot.writeString(title);
      oprot.writeFieldEnd(); // end field
    }
    if (author != null) {
      oprot.writeFieldBegin(authorDesc);
      oprot.writeString(author);
      oprot.writeFieldEnd(); // end field
    }
    if (publisher != null) {
      oprot.writeFieldBegin(publisherDesc);
      oprot.writeString(publisher);
      oprot.writeFieldEnd(); // end field
    }
    // pages, edition and rating are written on every call, regardless of isSet, so a record whose
    // flags were never raised still sends 0 for each, and reading that output back through
    // read(Protocol) marks all three as set.
    oprot.writeFieldBegin(pagesDesc);
    oprot.writeI32(pages);
    oprot.writeFieldEnd(); // end field
    oprot.writeFieldBegin(editionDesc);
    oprot.writeI32(edition);
    oprot.writeFieldEnd(); // end field
    oprot.writeFieldBegin(ratingDesc);
    oprot.writeI32(rating);
    oprot.writeFieldEnd(); // end field
    if (summary != null) {
      oprot.writeFieldBegin(summaryDesc);
      oprot.writeString(summary);
      oprot.writeFieldEnd(); // end field
    }
    if (language != null) {
      oprot.writeFieldBegin(languageDesc);
      oprot.writeString(language);
      oprot.writeFieldEnd(); // end field
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() {
  }

  @Override
  public void read(JSONObject json) throws TException {
    validate();
    try {
      // Only keys present in the object are touched; a missing key leaves the current value, and
      // for ints the current flag, as they were.
      if (json.has(titleDesc.name())) {
        String sval;
        sval = json.optString(titleDesc.name());
        this.title = sval;
      }
      if (json.has(authorDesc.name())) {
        String sval;
        sval = json.optString(authorDesc.name());
        this.author = sval;
      }
      if (json.has(publisherDesc.name())) {
        String sval;
        sval = json.optString(publisherDesc.name());
        this.publisher = sval;
      }
      if (json.has(pagesDesc.name())) {
        // optInt returns 0 when the value cannot be read as a number, yet the flag is still
        // raised, so a non-numeric string under the pages key stores 0 with the flag on.
        this.pages = json.optInt(pagesDesc.name());
        setPagesSet(true);
      }
      if (json.has(editionDesc.name())) {
        this.edition = json.optInt(editionDesc.name());
        setEditionSet(true);
      }
      if (json.has(ratingDesc.name())) {
        this.rating = json.optInt(ratingDesc.name());
        setRatingSet(true);
      }
      if (json.has(summaryDesc.name())) {
        String sval;
        sval = json.optString(summaryDesc.name());
        this.summary = sval;
      }
      if (json.has(languageDesc.name())) {
        String sval;
        sval = json.optString(languageDesc.name());
        this.language = sval;
      }
    } catch (Exception e) {
      // Any failure in the block, such as the NullPointerException from a null json argument, is
      // rethrown as a TException, giving callers a single exception type.
      throw new TException(e);
    }
  }

  @Override
  public void write(JSONObject json) throws TException {
    validate();
    try {
      if (title != null) {
        String sval;
        sval = title;
        json.put(titleDesc.name(), sval);
      }
      if (author != null) {
        String sval;
        sval = author;
        json.put(authorDesc.name(), sval);
      }
      if (publisher != null) {
        String sval;
        sval = publisher;
        json.put(publisherDesc.name(), sval);
      }
      // Each int is boxed for put; as in the binary write, these three keys appear whether or not
      // their flags are set.
      json.put(pagesDesc.name(), Integer.valueOf(pages));
      json.put(editionDesc.name(), Integer.valueOf(edition));
      json.put(ratingDesc.name(), Integer.valueOf(rating));
      if (summary != null) {
        String sval;
        sval = summary;
        json.put(summaryDesc.name(), sval);
      }
      if (language != null) {
        String sval;
        sval = language;
        json.put(languageDesc.name(), sval);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

}

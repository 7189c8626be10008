/*
 * Holds a mutable record of sixteen string, six int, one long and two double fields, and moves it
 * to and from a Thrift field stream and an org.json JSONObject. Strings count as present when
 * non-null, while the nine primitive fields share a boolean flag array that their setters raise;
 * only the two doubles consult those flags when writing, and the int and long fields are written
 * unconditionally. Both readers route values through the setters or raise the flags by hand, so
 * fields present in the input end up marked set and fields absent from it keep their prior values.
 * isSameAs backs equals by checking the fields in id order, and compareTo orders by class name and
 * then field by field, presence before value. validate is called by every read and write method
 * but checks nothing.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * Implements the ThriftStruct contract by hand: two readers and two writers share the field
 * descriptors below, while isSameAs and compareTo walk the same fields in ascending id order.
 * Every setter mutates in place and both read methods fill the current instance, so reusing an
 * instance for a second read gives a mix of old and new values for any field the new input omits.
 */
public class BookMeta implements ThriftStruct {
  /**
   * Handed to writeStructBegin at the start of the binary write and used nowhere else; read calls
   * readStructBegin without any descriptor.
   */
  private static final StructDesc STRUCT_DESC = new StructDesc("");
  /**
   * Each descriptor ties a field to its wire type and numeric id; write passes it to
   * writeFieldBegin, and the JSON methods use its getName() as the object key. The read switch
   * repeats these ids and types as literals (case 1 with TType.STRING for this one), so changing
   * an id or type here also means changing the matching case, or incoming values fall to the skip
   * branch.
   */
  public static final FieldDesc TITLE_FIELD     = new FieldDesc("D308711AFFDB6ACD19C3E866FD426D9B", TType.STRING,  (short)1, FieldMeta.create());
  public static final FieldDesc AUTHOR_FIELD    = new FieldDesc("A73B054E2BBF6FD04E9C19FF05C7E452", TType.STRING,  (short)2, FieldMeta.create());
  public static final FieldDesc PUBLISHER_FIELD = new FieldDesc("DAB95D6288F0E13C9983BB8A7B86DD95", TType.STRING,  (short)3, FieldMeta.create());

  /**
   * Ids 4, 5 and 7 carry primitive values that write emits on every call; id 6 between them is a
   * string written only when non-null.
   */
  public static final FieldDesc UPDATED_AT_FIELD = new FieldDesc("E587DA04DAC5BE607F074597D417FCF1", TType.I64,  (short)4, FieldMeta.create());
  public static final FieldDesc VERSION_FIELD    = new FieldDesc("6F2A206ACE6104050AB0992319EA4243", TType.I32,  (short)5, FieldMeta.create());
  public static final FieldDesc COVER_FIELD      = new FieldDesc("623213BA835D7E4A9E468313B6436761", TType.STRING,  (short)6, FieldMeta.create());
  public static final FieldDesc PAGE_COUNT_FIELD = new FieldDesc("005CC28EAB3131E12945B9B073F5A935", TType.I32,  (short)7, FieldMeta.create());

  /**
   * Ids jump from 7 to 10 here: an incoming field with id 8 or 9 matches no case in read and is
   * passed to ProtocolUtil.skip.
   */
  public static final FieldDesc LANGUAGE_FIELD     = new FieldDesc("EF3AC25671471A7A88B1F29A04C46B44", TType.STRING,  (short)10, FieldMeta.create());
  public static final FieldDesc REGION_FIELD      = new FieldDesc("E98A346F0833C3C7A28400E46CAF8C1A", TType.STRING,  (short)11, FieldMeta.create());
  public static final FieldDesc GENRE_FIELD       = new FieldDesc("6B8DF1382755F7AD43E36D20D7A080A6", TType.STRING,  (short)12, FieldMeta.create());
  public static final FieldDesc ISBN_FIELD        = new FieldDesc("5A7E8AE385D97F45367FE68588970956", TType.STRING,  (short)13, FieldMeta.create());
  public static final FieldDesc EDITION_FIELD     = new FieldDesc("4F89730C23DA189E9A4CB2595BD347F6", TType.STRING,  (short)14, FieldMeta.create());
  public static final FieldDesc SUMMARY_FIELD     = new FieldDesc("AC13771F636183005CF946CAB61F0462", TType.STRING,  (short)15, FieldMeta.create());
  public static final FieldDesc RATING_FIELD      = new FieldDesc("0D3079760D9C76041508DC023014F7A1", TType.I32,  (short)16, FieldMeta.create());
  public static final FieldDesc NOTES_FIELD       = new FieldDesc("5711CB4E4A0666F336F1C920198A9EF3", TType.STRING,  (short)17, FieldMeta.create());
  public static final FieldDesc TAGS_FIELD        = new FieldDesc("7B56BCEB6AD5E35CA8876200B6797F20", TType.STRING,  (short)18, FieldMeta.create());
  public static final FieldDesc SOURCE_FIELD      = new FieldDesc("F6400D05016EDE9A3A66526C8B246D95", TType.STRING,  (short)19, FieldMeta.create());
  public static final FieldDesc LINK_FIELD        = new FieldDesc("268957EC8AC43BFE59994B6980063BC8", TType.STRING,  (short)20, FieldMeta.create());
  public static final FieldDesc SORT_KEY_FIELD    = new FieldDesc("61B1C99A6BEEB07FC5722821358AEF56", TType.I32,  (short)21, FieldMeta.create());
  public static final FieldDesc RANK_FIELD        = new FieldDesc("9A0213F15ECBDC6D3B37A888A09D0603", TType.I32,  (short)22, FieldMeta.create());
  public static final FieldDesc SCORE_FIELD       = new FieldDesc("9C5567E65A14C277C7A41E377570FDC6", TType.I32,  (short)23, FieldMeta.create());

  /**
   * Ids 24 through 29 match no case in read, so such fields are skipped; the two DOUBLE fields at
   * 30 and 31 are the only ones whose write depends on an isset flag.
   */
  public static final FieldDesc RATIO_FIELD       = new FieldDesc("D9754DF1D70F309CA2DA3446F0E056C4", TType.DOUBLE,  (short)30, FieldMeta.create());
  public static final FieldDesc WEIGHT_FIELD      = new FieldDesc("6BB799D2CACBEBBC7DB4C68E5D143D0E", TType.DOUBLE,  (short)31, FieldMeta.create());
  public static final FieldDesc LABEL_FIELD       = new FieldDesc("D14C4D5B54EB7EABCC11726208181AEC", TType.STRING,  (short)32, FieldMeta.create());
  public static final FieldDesc CAPTION_FIELD     = new FieldDesc("368D4B80F69D2B371FAB1E6811EFFB52", TType.STRING,  (short)33, FieldMeta.create());



  /**
   * String fields have no isset flag: a field counts as present exactly when it is non-null, which
   * is what the has methods, both writers, isSameAs and compareTo test.
   */
  private String title;
  private String author;
  private String publisher;
  /**
   * Presence flag lives at issetBits index 0; the value itself starts at 0 and is written even
   * while that flag is false.
   */
  private long updatedAt;
  /**
   * Starts at 1 while its flag at index 1 stays false, so a fresh instance reports isVersionSet()
   * false yet writes version 1 to both the wire and JSON.
   */
  private int version =1;
  private String cover;
  /**
   * Flag at index 2; the explicit 0 is the same as the field default.
   */
  private int pageCount = 0;
  private String language;
  private String region;
  private String genre;
  /**
   * Assigned only directly by the two read methods, never through a setter.
   */
  private String isbn;
  private String edition;
  private String summary;
  /**
   * Flag at index 3.
   */
  private int rating;
  private String notes;
  private String tags;
  private String source;
  private String link;
  /**
   * sortKey, rank and score use flag indices 4, 5 and 6 in that order.
   */
  private int sortKey;
  private int rank;
  private int score;
  
  
  /**
   * Assigned only inside the two read methods, which raise flag index 7 alongside it; unlike the
   * int fields, write and isSameAs both consult that flag, so a ratio whose flag is false is
   * neither written nor compared by equals.
   */
  private double ratio;
  /**
   * Same rules as ratio, with its flag at index 8 and field id 31.
   */
  private double weight;
  
  /**
   * label and caption are assigned only by the two read methods and count as present when
   * non-null.
   */
  private String label;
  private String caption;

  // isset flags for the primitive fields, in declaration order
  private boolean[] issetBits = new boolean[9];  

  /**
   * Passing null clears the title's presence, so write then omits field 1 and equals treats it as
   * absent; the other string setters follow the same rule.
   */
  public void setTitle(String title) {
    this.title = title;
  }
  public boolean hasTitle() {
    return this.title != null;
  }

  public void setAuthor(String author) {
    this.author = author;
  }
  public boolean hasAuthor() {
    return this.author != null;
  }

  public void setPublisher(String publisher) {
    this.publisher = publisher;
  }
  public boolean hasPublisher() {
    return this.publisher != null;
  }

  /**
   * Stores the value and raises flag index 0 through setUpdatedAtSet; both read methods route
   * field 4 through here, so any successful read of it marks the field set.
   */
  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
    setUpdatedAtSet(true);
  }
  
  public boolean isUpdatedAtSet() {
    return this.issetBits[0];
  }

  /**
   * Clearing the flag leaves updatedAt untouched: write still emits the stored value, but
   * compareTo treats the field as absent.
   */
  public void setUpdatedAtSet(boolean value) {
    this.issetBits[0] = value;
  }


  /**
   * Raises flag index 1; after setVersion(1) the stored value matches the default, but
   * isVersionSet() now returns true and compareTo sees the field as present.
   */
  public void setVersion(int version) {
    this.version = version;
    setVersionSet(true);
  }
  /**
   * Reads only the flag, not the value, so it returns false for a fresh instance even though
   * version already holds 1.
   */
  public boolean isVersionSet() {
    return this.issetBits[1];
  }

  public void setVersionSet(boolean value) {
    this.issetBits[1] = value;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }
  
  public boolean hasCover() {
    return this.cover != null;
  }
  
  /**
   * Raises flag index 2 along with the value; write sends pageCount whether or not the flag is
   * set.
   */
  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
    setPageCountSet(true);
  }
  
  public boolean isPageCountSet() {
    return this.issetBits[2];
  }

  public void setPageCountSet(boolean value) {
    this.issetBits[2] = value;
  }


  public void setLanguage(String language) {
    this.language = language;
  }
  public boolean hasLanguage() {
    return this.language != null;
  }

  public void setRegion(String region) {
    this.region = region;
  }
  public boolean hasRegion() {
    return this.region != null;
  }

  public void setGenre(String genre) {
    this.genre = genre;
  }
  public boolean hasGenre() {
    return this.genre != null;
  }


  /**
   * The two read methods are the only code that assigns isbn, so this check is how callers see
   * whether either read supplied field 13.
   */
  public boolean hasIsbn() {
    return this.isbn != null;
  }


  public void setEdition(String edition) {
    this.edition = edition;
  }
  public boolean hasEdition() {
    return this.edition != null;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }
  public boolean hasSummary() {
    return this.summary != null;
  }

  /**
   * Raises flag index 3; as with the other int fields, write sends rating whether or not this flag
   * is set.
   */
  public void setRating(int rating) {
    this.rating = rating;
    setRatingSet(true);
  }
  
  public boolean isRatingSet() {
    return this.issetBits[3];
  }

  public void setRatingSet(boolean value) {
    this.issetBits[3] = value;
  }


  public void setNotes(String notes) {
    this.notes = notes;
  }
  public boolean hasNotes() {
    return this.notes != null;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }
  public boolean hasTags() {
    return this.tags != null;
  }

  public void setSource(String source) {
    this.source = source;
  }
  public boolean hasSource() {
    return this.source != null;
  }

  public void setLink(String link) {
    this.link = link;
  }
  public boolean hasLink() {
    return this.link != null;
  }

  /**
   * Raises flag index 4; sortKey, rank and score follow the same pattern as rating, where the
   * setter raises the flag and write ignores it.
   */
  public void setSortKey(int sortKey) {
    this.sortKey = sortKey;
    setSortKeySet(true);
  }
  
  public boolean isSortKeySet() {
    return this.issetBits[4];
  }

  public void setSortKeySet(boolean value) {
    this.issetBits[4] = value;
  }


  /**
   * Raises flag index 5.
   */
  public void setRank(int rank) {
    this.rank = rank;
    setRankSet(true);
  }



  public boolean isRankSet() {
    return this.issetBits[5];
  }

  /**
   * Clearing rank's flag after setRank(5) leaves 5 stored: write still sends 5 under id 22, while
   * compareTo treats rank as absent.
   */
  public void setRankSet(boolean value) {
    this.issetBits[5] = value;
  }



  /**
   * Raises flag index 6.
   */
  public void setScore(int score) {
    this.score = score;
    setScoreSet(true);
  }



  public boolean isScoreSet() {
    return this.issetBits[6];
  }

  public void setScoreSet(boolean value) {
    this.issetBits[6] = value;
  }




  /**
   * Raised only by the read methods when field 30 arrives as a double, or by setRatioSet(true).
   */
  public boolean isRatioSet() {
    return this.issetBits[7];
  }

  /**
   * Setting this true without a prior read exposes whatever ratio holds, 0.0 on a fresh instance,
   * to write and isSameAs; setting it false hides the stored value from write, isSameAs and
   * compareTo without clearing it.
   */
  public void setRatioSet(boolean value) {
    this.issetBits[7] = value;
  }

  /**
   * Raised only by the read methods when field 31 arrives as a double, or by setWeightSet(true).
   */
  public boolean isWeightSet() {
    return this.issetBits[8];
  }

  /**
   * Same effect as setRatioSet, applied to weight and flag index 8.
   */
  public void setWeightSet(boolean value) {
    this.issetBits[8] = value;
  }

  /**
   * Present when non-null; label is only ever assigned by the read methods.
   */
  public boolean hasLabel() {
    return this.label != null;
  }

  /**
   * Present when non-null; caption is only ever assigned by the read methods.
   */
  public boolean hasCaption() {
    return this.caption != null;
  }




  /**
   * Any non-BookMeta argument, including null, yields false; instances of a subclass pass the
   * instanceof test and are compared field by field.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null || !(that instanceof BookMeta)) {
      return false;
    }
    return isSameAs((BookMeta)that);
  }
  /**
   * Compares all twenty-five fields in ascending id order, descending into the next else branch
   * only while fields still agree, so the first mismatch settles the answer; a null argument
   * leaves result false.
   */
  public boolean isSameAs(BookMeta that) {
    boolean result = false;
    if (that != null) {
      result = true;
      
      // String rule used for each text field: two absent values match, exactly one absent fails,
      // and two present values must be equal by String.equals. For example, title null against "A"
      // fails, while null against null passes on to author.
      boolean isTitleSet = this.hasTitle();
      boolean isThatTitleSet = that.hasTitle();
      if ((isTitleSet || isThatTitleSet) && (!isTitleSet || !isThatTitleSet || !this.title.equals(that.title))) {
        result = false;
      }
      else {
        
        boolean isAuthorSet = this.hasAuthor();
        boolean isThatAuthorSet = that.hasAuthor();
        if ((isAuthorSet || isThatAuthorSet) && (!isAuthorSet || !isThatAuthorSet || !this.author.equals(that.author))) {
          result = false;
        }
        else {
          
          boolean isPublisherSet = this.hasPublisher();
          boolean isThatPublisherSet = that.hasPublisher();
          if ((isPublisherSet || isThatPublisherSet) && (!isPublisherSet || !isThatPublisherSet || !this.publisher.equals(that.publisher))) {
            result = false;
          }
          else {
            
            // Primitive fields other than ratio and weight are compared by value alone, ignoring
            // their isset flags, so a field never set and still 0 matches one explicitly set to 0;
            // version likewise matches when both hold the default 1.
            if (this.updatedAt != that.updatedAt) {
              result = false;
            }
            else {
              
              if (this.version != that.version) {
                result = false;
              }
              else {
                
                boolean isCoverSet = this.hasCover();
                boolean isThatCoverSet = that.hasCover();
                if ((isCoverSet || isThatCoverSet) && (!isCoverSet || !isThatCoverSet || !this.cover.equals(that.cover))) {
                  result = false;
                }
                else {
            
                  if (this.pageCount != that.pageCount) {
                    result = false;
                  }
                  else {
                        
                    boolean isLanguageSet = this.hasLanguage();
                    boolean isThatLanguageSet = that.hasLanguage();
                    if ((isLanguageSet || isThatLanguageSet) && (!isLanguageSet || !isThatLanguageSet || !this.language.equals(that.language))) {
                      result = false;
                    }
                    else {
                    
                      boolean isRegionSet = this.hasRegion();
                      boolean isThatRegionSet = that.hasRegion();
                      if ((isRegionSet || isThatRegionSet) && (!isRegionSet || !isThatRegionSet || !this.region.equals(that.region))) {
                        result = false;
                      }
                      else {
                      
                        boolean isGenreSet = this.hasGenre();
                        boolean isThatGenreSet = that.hasGenre();
                        if ((isGenreSet || isThatGenreSet) && (!isGenreSet || !isThatGenreSet || !this.genre.equals(that.genre))) {
                          result = false;
                        }
                        else {
                        
                          boolean isIsbnSet = this.hasIsbn();
                          boolean isThatIsbnSet = that.hasIsbn();
                          if ((isIsbnSet || isThatIsbnSet) && (!isIsbnSet || !isThatIsbnSet || !this.isbn.equals(that.isbn))) {
                            result = false;
                          }
                          else {
                        
                            boolean isEditionSet = this.hasEdition();
                            boolean isThatEditionSet = that.hasEdition();
                            if ((isEditionSet || isThatEditionSet) && (!isEditionSet || !isThatEditionSet || !this.edition.equals(that.edition))) {
                              result = false;
                            }
                            else {
                            
                              boolean isSummarySet = this.hasSummary();
                              boolean isThatSummarySet = that.hasSummary();
                              if ((isSummarySet || isThatSummarySet) && (!isSummarySet || !isThatSummarySet || !this.summary.equals(that.summary))) {
                                result = false;
                              }
                              else {
                                
                                if (this.rating != that.rating) {
                                  result = false;
                                }
                                else {
                                  
                                  boolean isNotesSet = this.hasNotes();
                                  boolean isThatNotesSet = that.hasNotes();
                                  if ((isNotesSet || isThatNotesSet) && (!isNotesSet || !isThatNotesSet || !this.notes.equals(that.notes))) {
                                    result = false;
                                  }
                                  else {
                                    
                                    boolean isTagsSet = this.hasTags();
                                    boolean isThatTagsSet = that.hasTags();
                                    if ((isTagsSet || isThatTagsSet) && (!isTagsSet || !isThatTagsSet || !this.tags.equals(that.tags))) {
                                      result = false;
                                    }
                                    else {
                                      
                                      boolean isSourceSet = this.hasSource();
                                      boolean isThatSourceSet = that.hasSource();
                                      if ((isSourceSet || isThatSourceSet) && (!isSourceSet || !isThatSourceSet || !this.source.equals(that.source))) {
                                        result = false;
                                      }
                                      else {
                                        
                                        boolean isLinkSet = this.hasLink();
                                        boolean isThatLinkSet = that.hasLink();
                                        if ((isLinkSet || isThatLinkSet) && (!isLinkSet || !isThatLinkSet || !this.link.equals(that.link))) {
                                          result = false;
                                        }
                                        else {
                                          
                                          if (this.sortKey != that.sortKey) {
                                            result = false;
                                          }
                                          else {
                                            
                                            if (this.rank != that.rank) {
                                              result = false;
                                            }
                                            else {
                                              
                                              if (this.score != that.score) {
                                                result = false;
                                              }
                                              else {
                                                
                                                // ratio and weight use their flags as presence: when
                                                // neither side has the flag set the stored doubles
                                                // are not compared at all, and when both do they
                                                // must be equal under ==.
                                                boolean isRatioSet = this.isRatioSet();
                                                boolean isThatRatioSet = that.isRatioSet();
                                                if ((isRatioSet || isThatRatioSet) && (!isRatioSet || !isThatRatioSet || !(this.ratio == that.ratio))) {
                                                  result = false;
                                                }
                                                else {
                                                
                                                  boolean isWeightSet = this.isWeightSet();
                                                  boolean isThatWeightSet = that.isWeightSet();
                                                  if ((isWeightSet || isThatWeightSet) && (!isWeightSet || !isThatWeightSet || !(this.weight == that.weight))) {
                                                    result = false;
                                                  }
                                                  else {
                                                
                                                    boolean isLabelSet = this.hasLabel();
                                                    boolean isThatLabelSet = that.hasLabel();
                                                    if ((isLabelSet || isThatLabelSet) && (!isLabelSet || !isThatLabelSet || !this.label.equals(that.label))) {
                                                      result = false;
                                                    }
                                                    else {
                                                      
                                                      boolean isCaptionSet = this.hasCaption();
                                                      boolean isThatCaptionSet = that.hasCaption();
                                                      if ((isCaptionSet || isThatCaptionSet) && (!isCaptionSet || !isThatCaptionSet || !this.caption.equals(that.caption))) {
                                                        result = false;
                                                      }
                                                      else {
                                                        // Reached only when caption, the last field, also
                                                        // matched; every earlier mismatch took another
                                                        // branch.
                                                        result = true;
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
                  }
                }
              }
            }
          }
        }
      }
    }        
    // False for a null argument or at the first differing field, true otherwise.
    return result;
  }

  // Constant hash; still consistent with equals.
  @Override
  public int hashCode() {
    return 0;
  }
  
  /**
   * Orders first by class name when the classes differ, then by fields in ascending id order, each
   * compared by presence before value. A null argument throws NullPointerException from
   * value.getClass().
   */
  @Override
  public int compareTo(Object value) {
    int result = 0;
    // An exact class match is required; a subclass instance is ordered against a BookMeta by
    // comparing the two class names as strings.
    if (!getClass().equals(value.getClass())) {
      result = getClass().getName().compareTo(value.getClass().getName());
    }
    else {
      BookMeta that = (BookMeta)value;

      // Presence is compared first for each field; when it differs, the nonzero result fails every
      // remaining result == 0 test and is returned at the end, so an instance with a title and one
      // without are ordered by that fact alone, before any later field.
      result = CompareUtil.compare(hasTitle(), that.hasTitle());
      if (result == 0) {
        if (hasTitle()) {
          result = CompareUtil.compare(this.title, that.title);
          // When both sides hold a value and it differs, return at once; equal values fall through
          // to the next field.
          if (result != 0) {
            return result;
          }
        }
        result = CompareUtil.compare(hasAuthor(), that.hasAuthor());
        if (result == 0) {
          if (hasAuthor()) {
            result = CompareUtil.compare(this.author, that.author);
            if (result != 0) {
              return result;
            }
          }
          result = CompareUtil.compare(hasPublisher(), that.hasPublisher());
          if (result == 0) {
            if (hasPublisher()) {
              result = CompareUtil.compare(this.publisher, that.publisher);
              if (result != 0) {
                return result;
              }
            }
            
            // Primitive fields use their isset flags as presence here, so updatedAt explicitly set
            // to 0 and updatedAt never set order apart even though both hold 0.
            result = CompareUtil.compare(isUpdatedAtSet(), that.isUpdatedAtSet());
            if (result == 0) {
              if (isUpdatedAtSet()) {
                result = CompareUtil.compare(this.updatedAt, that.updatedAt);
                if (result != 0) {
                  return result;
                }
              }
              
              result = CompareUtil.compare(isVersionSet(), that.isVersionSet());
              if (result == 0) {
                if (isVersionSet()) {
                  result = CompareUtil.compare(this.version, that.version);
                  if (result != 0) {
                    return result;
                  }
                }
                
                result = CompareUtil.compare(hasCover(), that.hasCover());
                if (result == 0) {
                  if (hasCover()) {
                    result = CompareUtil.compare(this.cover, that.cover);
                    if (result != 0) {
                      return result;
                    }
                  }
                  
                  result = CompareUtil.compare(isPageCountSet(), that.isPageCountSet());
                  if (result == 0) {
                    if (isPageCountSet()) {
                      result = CompareUtil.compare(this.pageCount, that.pageCount);
                      if (result != 0) {
                        return result;
                      }
                    }
                      
                    result = CompareUtil.compare(hasLanguage(), that.hasLanguage());
                    if (result == 0) {
                      if (hasLanguage()) {
                        result = CompareUtil.compare(this.language, that.language);
                        if (result != 0) {
                          return result;
                        }
                      }
                      
                      result = CompareUtil.compare(hasRegion(), that.hasRegion());
                      if (result == 0) {
                        if (hasRegion()) {
                          result = CompareUtil.compare(this.region, that.region);
                          if (result != 0) {
                            return result;
                          }
                        }
                        
                        result = CompareUtil.compare(hasGenre(), that.hasGenre());
                        if (result == 0) {
                          if (hasGenre()) {
                            result = CompareUtil.compare(this.genre, that.genre);
                            if (result != 0) {
                              return result;
                            }
                          }
                          
                          result = CompareUtil.compare(hasIsbn(), that.hasIsbn());
                          if (result == 0) {
                            if (hasIsbn()) {
                              result = CompareUtil.compare(this.isbn, that.isbn);
                              if (result != 0) {
                                return result;
                              }
                            }
                            
                            result = CompareUtil.compare(hasEdition(), that.hasEdition());
                            if (result == 0) {
                              if (hasEdition()) {
                                result = CompareUtil.compare(this.edition, that.edition);
                                if (result != 0) {
                                  return result;
                                }
                              }
                              
                              result = CompareUtil.compare(hasSummary(), that.hasSummary());
                              if (result == 0) {
                                if (hasSummary()) {
                                  result = CompareUtil.compare(this.summary, that.summary);
                                  if (result != 0) {
                                    return result;
                                  }
                                }
                                
                                result = CompareUtil.compare(isRatingSet(), that.isRatingSet());
                                if (result == 0) {
                                  if (isRatingSet()) {
                                    result = CompareUtil.compare(this.rating, that.rating);
                                    if (result != 0) {
                                      return result;
                                    }
                                  }
                                  
                                  result = CompareUtil.compare(hasNotes(), that.hasNotes());
                                  if (result == 0) {
                                    if (hasNotes()) {
                                      result = CompareUtil.compare(this.notes, that.notes);
                                      if (result != 0) {
                                        return result;
                                      }
                                    }
                                    
                                    result = CompareUtil.compare(hasTags(), that.hasTags());
                                    if (result == 0) {
                                      if (hasTags()) {
                                        result = CompareUtil.compare(this.tags, that.tags);
                                        if (result != 0) {
                                          return result;
                                        }
                                      }
                                      
                                      result = CompareUtil.compare(hasSource(), that.hasSource());
                                      if (result == 0) {
                                        if (hasSource()) {
                                          result = CompareUtil.compare(this.source, that.source);
                                          if (result != 0) {
                                            return result;
                                          }
                                        }
                                        
                                        result = CompareUtil.compare(hasLink(), that.hasLink());
                                        if (result == 0) {
                                          if (hasLink()) {
                                            result = CompareUtil.compare(this.link, that.link);
                                            if (result != 0) {
                                              return result;
                                            }
                                          }
                                          
                                          result = CompareUtil.compare(isSortKeySet(), that.isSortKeySet());
                                          if (result == 0) {
                                            if (isSortKeySet()) {
                                              result = CompareUtil.compare(this.sortKey, that.sortKey);
                                              if (result != 0) {
                                                return result;
                                              }
                                            }
                                            
                                            result = CompareUtil.compare(isRankSet(), that.isRankSet());
                                            if (result == 0) {
                                              if (isRankSet()) {
                                                result = CompareUtil.compare(this.rank, that.rank);
                                                if (result != 0) {
                                                  return result;
                                                }
                                              }
                                              
                                              result = CompareUtil.compare(isScoreSet(), that.isScoreSet());
                                              if (result == 0) {
                                                if (isScoreSet()) {
                                                  result = CompareUtil.compare(this.score, that.score);
                                                  if (result != 0) {
                                                    return result;
                                                  }
                                                }
                                                
                                                // ratio and weight follow the same flag-then-value
                                                // pattern as the int fields.
                                                result = CompareUtil.compare(isRatioSet(), that.isRatioSet());
                                                if (result == 0) {
                                                  if (isRatioSet()) {
                                                    result = CompareUtil.compare(this.ratio, that.ratio);
                                                    if (result != 0) {
                                                      return result;
                                                    }
                                                  }
                                                  
                                                  result = CompareUtil.compare(isWeightSet(), that.isWeightSet());
                                                  if (result == 0) {
                                                    if (isWeightSet()) {
                                                      result = CompareUtil.compare(this.weight, that.weight);
                                                      if (result != 0) {
                                                        return result;
                                                      }
                                                    }
                                                    
                                                    result = CompareUtil.compare(hasLabel(), that.hasLabel());
                                                    if (result == 0) {
                                                      if (hasLabel()) {
                                                        result = CompareUtil.compare(this.label, that.label);
                                                        if (result != 0) {
                                                          return result;
                                                        }
                                                      }
                                                      
                                                      result = CompareUtil.compare(hasCaption(), that.hasCaption());
                                                      if (result == 0) {
                                                        if (hasCaption()) {
                                                          result = CompareUtil.compare(this.caption, that.caption);
                                                          if (result != 0) {
                                                            return result;
                                                          }
                                                        }
                                                        // All twenty-five fields agreed in presence and,
                                                        // where present, in value.
                                                        result = 0;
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
                  }
                }
              }
            }
          }
        }
      }
    }
    // Holds the class-name result, the first presence difference, or 0; any value difference
    // already returned earlier.
    return result;
  }

  /**
   * Fills this instance from the protocol: each field header is read, dispatched on its id, and
   * its value stored only when the wire type matches the one declared for that id. Fields absent
   * from the stream keep their current values, and a repeated id overwrites the earlier value.
   */
  @Override
  public void read(Protocol iprot) throws TException {
    iprot.readStructBegin();
    // Loops until a STOP header; every other header is followed by readFieldEnd, whether its value
    // was stored or skipped.
    while (true) {
      FieldDesc field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == TType.STOP) { 
        break;
      }
      // Dispatches on the numeric id; the type check inside each case means a known id arriving
      // with a different wire type is skipped rather than stored.
      switch (field.id) {
      case 1:
        if (field.type == TType.STRING) {
          // Going through the setters keeps the isset flags in step with the decoded values for
          // the primitive fields further down.
          setTitle(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == TType.STRING) {
          setAuthor(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == TType.STRING) {
          setPublisher(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == TType.I64) {
          // setUpdatedAt raises flag 0, so a field 4 read as I64 always ends up marked set.
          setUpdatedAt(iprot.readI64());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == TType.I32) {
          setVersion(iprot.readI32());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 6:
        if (field.type == TType.STRING) {
          setCover(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 7:
        if (field.type == TType.I32) {
          setPageCount(iprot.readI32());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 10:
        if (field.type == TType.STRING) {
          setLanguage(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 11:
        if (field.type == TType.STRING) {
          setRegion(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 12:
        if (field.type == TType.STRING) {
          setGenre(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 13:
        if (field.type == TType.STRING) {
          // Stored by direct assignment, which for a string field is all that presence needs,
          // since hasIsbn only tests for non-null.
          this.isbn = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 14:
        if (field.type == TType.STRING) {
          setEdition(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 15:
        if (field.type == TType.STRING) {
          setSummary(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 16:
        if (field.type == TType.I32) {
          setRating(iprot.readI32());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 17:
        if (field.type == TType.STRING) {
          setNotes(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 18:
        if (field.type == TType.STRING) {
          setTags(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 19:
        if (field.type == TType.STRING) {
          setSource(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 20:
        if (field.type == TType.STRING) {
          setLink(iprot.readString());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 21:
        if (field.type == TType.I32) {
          setSortKey(iprot.readI32());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 22:
        if (field.type == TType.I32) {
          setRank(iprot.readI32());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 23:
        if (field.type == TType.I32) {
          setScore(iprot.readI32());
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 30:
        if (field.type == TType.DOUBLE) {
          // ratio is stored directly, so its flag is raised by hand right after; without this step
          // write and isSameAs would ignore the value just read.
          this.ratio = iprot.readDouble();
          setRatioSet(true);
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 31:
        if (field.type == TType.DOUBLE) {
          this.weight = iprot.readDouble();
          setWeightSet(true);
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;

      case 32:
        if (field.type == TType.STRING) {
          // label and caption are stored directly and count as present once non-null.
          this.label = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 33:
        if (field.type == TType.STRING) {
          this.caption = iprot.readString();
        } else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;      
      // Ids with no case here, such as 8, 9 or 24 to 29, are passed to ProtocolUtil.skip with
      // their wire type.
      default:
        ProtocolUtil.skip(iprot, field.type);
      }
      // Closes every field header returned before STOP, whether its value was stored or skipped.
      iprot.readFieldEnd();
    } 
    iprot.readStructEnd();
    // Runs after the whole struct is consumed; it performs no checks, so any combination of
    // present and absent fields is accepted.
    validate();
  }

  /**
   * Emits fields in ascending id order: strings only when non-null, the two doubles only when
   * flagged, the seven int and long fields unconditionally, then a STOP marker.
   */
  @Override
  public void write(Protocol oprot) throws TException {
    // Called before anything is written; since it checks nothing, no state is rejected here.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    // A null string is omitted entirely rather than written empty, so a reader sees no field 1 and
    // leaves its own title as it was.
    if (this.title != null) {
      oprot.writeFieldBegin(TITLE_FIELD);
      String value = this.title;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.author != null) {
      oprot.writeFieldBegin(AUTHOR_FIELD);
      String value = this.author;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.publisher != null) {
      oprot.writeFieldBegin(PUBLISHER_FIELD);
      String value = this.publisher;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    
    // updatedAt is written whether or not its flag is set; a fresh instance sends 0 here, and
    // reading that output back gives isUpdatedAtSet() true.
    oprot.writeFieldBegin(UPDATED_AT_FIELD);
    long updatedAtValue = this.updatedAt;
    oprot.writeI64(updatedAtValue);
    oprot.writeFieldEnd();
    
    // A fresh instance sends 1 under id 5, the field default.
    oprot.writeFieldBegin(VERSION_FIELD);
    int versionValue = this.version;
    oprot.writeI32(versionValue);
    oprot.writeFieldEnd();
    
    if (this.cover != null) {
      oprot.writeFieldBegin(COVER_FIELD);
      oprot.writeString(this.cover);
      oprot.writeFieldEnd();
    }
    
    // pageCount is written from the stored value with no flag check, 0 for a fresh instance.
    oprot.writeFieldBegin(PAGE_COUNT_FIELD);
    int pageCountValue = this.pageCount;
    oprot.writeI32(pageCountValue);
    oprot.writeFieldEnd();

    if (this.language != null) {
      oprot.writeFieldBegin(LANGUAGE_FIELD);
      String value = this.language;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.region != null) {
      oprot.writeFieldBegin(REGION_FIELD);
      String value = this.region;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.genre != null) {
      oprot.writeFieldBegin(GENRE_FIELD);
      String value = this.genre;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }

    if (this.isbn != null) {
      oprot.writeFieldBegin(ISBN_FIELD);
      String value = this.isbn;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.edition != null) {
      oprot.writeFieldBegin(EDITION_FIELD);
      String value = this.edition;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.summary != null) {
      oprot.writeFieldBegin(SUMMARY_FIELD);
      String value = this.summary;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    
    // rating, like the other int fields, is written from the stored value with no flag check.
    oprot.writeFieldBegin(RATING_FIELD);
    int ratingValue = this.rating;
    oprot.writeI32(ratingValue);
    oprot.writeFieldEnd();
    
    if (this.notes != null) {
      oprot.writeFieldBegin(NOTES_FIELD);
      String value = this.notes;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.tags != null) {
      oprot.writeFieldBegin(TAGS_FIELD);
      String value = this.tags;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.source != null) {
      oprot.writeFieldBegin(SOURCE_FIELD);
      String value = this.source;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    if (this.link != null) {
      oprot.writeFieldBegin(LINK_FIELD);
      String value = this.link;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
    
    // sortKey, rank and score follow, each under its own id and each unconditional.
    oprot.writeFieldBegin(SORT_KEY_FIELD);
    int sortKeyValue = this.sortKey;
    oprot.writeI32(sortKeyValue);
    oprot.writeFieldEnd();
    
    oprot.writeFieldBegin(RANK_FIELD);
    int rankValue = this.rank;
    oprot.writeI32(rankValue);
    oprot.writeFieldEnd();
    
    oprot.writeFieldBegin(SCORE_FIELD);
    int scoreValue = this.score;
    oprot.writeI32(scoreValue);
    oprot.writeFieldEnd();
    
    // Only the two doubles consult their flags on write; with the flag false the stored ratio is
    // left out of the stream.
    if (this.isRatioSet()) {
      oprot.writeFieldBegin(RATIO_FIELD);
      double ratioValue = this.ratio;
      oprot.writeDouble(ratioValue);
      oprot.writeFieldEnd();
    }
    if (this.isWeightSet()) {
      oprot.writeFieldBegin(WEIGHT_FIELD);
      double weightValue = this.weight;
      oprot.writeDouble(weightValue);
      oprot.writeFieldEnd();
    }
    
    // label and caption are written only when non-null.
    if (this.label != null && this.hasLabel()) {
      oprot.writeFieldBegin(LABEL_FIELD);
      String value = this.label;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }    
    if (this.caption != null && this.hasCaption()) {
      oprot.writeFieldBegin(CAPTION_FIELD);
      String value = this.caption;
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }



    // readFieldBegin returning a STOP type is the only exit from the loop in read, so this marker
    // is what ends it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  // No required fields to check.
  public void validate() {

    
  }

  
  /**
   * Reads fields from a JSONObject keyed by each descriptor's getName(); absent keys leave the
   * current values in place. Any exception raised while reading, including the
   * NullPointerException from a null input, is wrapped in TException.
   */
  @Override
  public void read(JSONObject input) throws TException {
    // Runs before any key is read and checks nothing, so it cannot reject the incoming object.
    validate();

    try {
      
      // has() gates each field, so only keys present in the object change state; a present key
      // always causes a setter call or assignment, whatever the JSON type of its value.
      if (input.has(TITLE_FIELD.getName())) {
        
        // optString converts a non-string value to its toString form, so a numeric 42 becomes the
        // title "42" rather than failing.
        String value = input.optString(TITLE_FIELD.getName());
        this.setTitle(value);
      }
      if (input.has(AUTHOR_FIELD.getName())) {
        
        String value = input.optString(AUTHOR_FIELD.getName());
        this.setAuthor(value);
      }
      if (input.has(PUBLISHER_FIELD.getName())) {
        
        String value = input.optString(PUBLISHER_FIELD.getName());
        this.setPublisher(value);
      }
      if (input.has(UPDATED_AT_FIELD.getName())) {
        
        // optLong yields 0 when the value cannot be read as a number, and setUpdatedAt still
        // raises the flag, so a malformed value reads as an explicit 0.
        long value = input.optLong(UPDATED_AT_FIELD.getName());
        this.setUpdatedAt(value);
      }

      if (input.has(VERSION_FIELD.getName())) {
        
        // optInt behaves the same way for version: an unreadable value becomes 0 and replaces the
        // default 1, with the flag raised.
        int value = input.optInt(VERSION_FIELD.getName());
        this.setVersion(value);
      }
      
      if (input.has(COVER_FIELD.getName())) {
        
        String value = input.optString(COVER_FIELD.getName());
        this.setCover(value);
      }
      // pageCount gets the same treatment as version, except that its default is already 0.
      if (input.has(PAGE_COUNT_FIELD.getName())) {
        
        int value = input.optInt(PAGE_COUNT_FIELD.getName());
        this.setPageCount(value);
      }
     

      if (input.has(LANGUAGE_FIELD.getName())) {
        
        String value = input.optString(LANGUAGE_FIELD.getName());
        this.setLanguage(value);
      }
      if (input.has(REGION_FIELD.getName())) {
        
        String value = input.optString(REGION_FIELD.getName());
        this.setRegion(value);
      }
      if (input.has(GENRE_FIELD.getName())) {
        
        String value = input.optString(GENRE_FIELD.getName());
        this.setGenre(value);
      }
      if (input.has(ISBN_FIELD.getName())) {
        
        String value = input.optString(ISBN_FIELD.getName());
        // Stored directly; like the other string keys, any present key makes hasIsbn() true.
        this.isbn = value;
      }
      if (input.has(EDITION_FIELD.getName())) {
        
        String value = input.optString(EDITION_FIELD.getName());
        this.setEdition(value);
      }
      if (input.has(SUMMARY_FIELD.getName())) {
        
        String value = input.optString(SUMMARY_FIELD.getName());
        this.setSummary(value);
      }
      
      if (input.has(RATING_FIELD.getName())) {
        
        int value = input.optInt(RATING_FIELD.getName());
        this.setRating(value);
      }

      if (input.has(NOTES_FIELD.getName())) {
        
        String value = input.optString(NOTES_FIELD.getName());
        this.setNotes(value);
      }
      if (input.has(TAGS_FIELD.getName())) {
        
        String value = input.optString(TAGS_FIELD.getName());
        this.setTags(value);
      }
      if (input.has(SOURCE_FIELD.getName())) {
        
        String value = input.optString(SOURCE_FIELD.getName());
        this.setSource(value);
      }
      if (input.has(LINK_FIELD.getName())) {
        
        String value = input.optString(LINK_FIELD.getName());
        this.setLink(value);
      }
      if (input.has(SORT_KEY_FIELD.getName())) {
        
        int value = input.optInt(SORT_KEY_FIELD.getName());
        this.setSortKey(value);
      }
      if (input.has(RANK_FIELD.getName())) {
        
        int value = input.optInt(RANK_FIELD.getName());
        this.setRank(value);
      }
      
      if (input.has(SCORE_FIELD.getName())) {
        
        int value = input.optInt(SCORE_FIELD.getName());
        this.setScore(value);
      }
      
      if (input.has(RATIO_FIELD.getName())) {
        
        // optDouble yields NaN for a value that is not numeric, and the flag is raised anyway, so
        // ratio then holds NaN and is marked set.
        double value = input.optDouble(RATIO_FIELD.getName());
        this.ratio = value;
        this.setRatioSet(true);
      }
      
      if (input.has(WEIGHT_FIELD.getName())) {
        
        double value = input.optDouble(WEIGHT_FIELD.getName());
        // Same handling as ratio: the value from optDouble is stored and flag index 8 raised by
        // hand.
        this.weight = value;
        this.setWeightSet(true);
      }
      if (input.has(LABEL_FIELD.getName())) {
        
        String value = input.optString(LABEL_FIELD.getName());
        // label and caption are stored by direct assignment, which for a string field is all
        // presence requires.
        this.label = value;
      }
      if (input.has(CAPTION_FIELD.getName())) {
        
        String value = input.optString(CAPTION_FIELD.getName());
        this.caption = value;
      }

    } catch (Exception e) {
      
      // Every failure inside the block, from JSON access or a null input, reaches the caller as
      // TException wrapping the original cause.
      throw new TException(e);
    }
    
  }

  /**
   * Writes the same fields as the binary writer into the given object, keyed by the descriptor
   * names; put replaces any existing key with the same name.
   */
  @Override
  public void write(JSONObject output) throws TException {
    // Called before any key is written; since it checks nothing, no state is rejected here.
    validate();

    try {
      
      // Null strings are left out rather than stored as JSON null, so read(JSONObject) of the
      // result leaves that field untouched.
      if (this.title != null) {
        String value = this.title;
        output.put(TITLE_FIELD.getName(), value);
      }
      if (this.author != null) {
        String value = this.author;
        output.put(AUTHOR_FIELD.getName(), value);
      }

      if (this.publisher != null) {
        String value = this.publisher;
        output.put(PUBLISHER_FIELD.getName(), value);
      }
      
      // Boxed before put and written unconditionally, so each successful call leaves keys for
      // updatedAt, version, pageCount, rating, sortKey, rank and score.
      Long updatedAtValue = this.updatedAt;
      output.put(UPDATED_AT_FIELD.getName(), updatedAtValue);
      
      // version is written as 1 for an instance that never had it set.
      Integer versionValue = this.version;
      output.put(VERSION_FIELD.getName(), versionValue);
      if (this.cover != null) {
        String value = this.cover;
        output.put(COVER_FIELD.getName(), value);
      }
      
      Integer pageCountValue = this.pageCount;
      output.put(PAGE_COUNT_FIELD.getName(), pageCountValue);
      if (this.language != null) {
        String value = this.language;
        output.put(LANGUAGE_FIELD.getName(), value);
      }
      if (this.region != null) {
        String value = this.region;
        output.put(REGION_FIELD.getName(), value);
      }
      if (this.genre != null) {
        String value = this.genre;
        output.put(GENRE_FIELD.getName(), value);
      }
      if (this.isbn != null) {
        String value = this.isbn;
        output.put(ISBN_FIELD.getName(), value);
      }
      if (this.edition != null) {
        String value = this.edition;
        output.put(EDITION_FIELD.getName(), value);
      }
      if (this.summary != null) {
        String value = this.summary;
        output.put(SUMMARY_FIELD.getName(), value);
      }
      
      Integer ratingValue = this.rating;
      output.put(RATING_FIELD.getName(), ratingValue);
      if (this.notes != null) {
        String value = this.notes;
        output.put(NOTES_FIELD.getName(), value);
      }
      if (this.tags != null) {
        String value = this.tags;
        output.put(TAGS_FIELD.getName(), value);
      }
      if (this.source != null) {
        String value = this.source;
        output.put(SOURCE_FIELD.getName(), value);
      }
      if (this.link != null) {
        String value = this.link;
        output.put(LINK_FIELD.getName(), value);
      }
      
      Integer sortKeyValue = this.sortKey;
      output.put(SORT_KEY_FIELD.getName(), sortKeyValue);
      
      Integer rankValue = this.rank;
      output.put(RANK_FIELD.getName(), rankValue);
      
      Integer scoreValue = this.score;
      output.put(SCORE_FIELD.getName(), scoreValue);
      
      
      // Only when flagged; org.json rejects NaN and infinite doubles in put with a JSONException,
      // which the catch below turns into TException, so a ratio read as NaN from JSON cannot be
      // written back.
      if (this.isRatioSet()) {
        Double ratioValue = this.ratio;
        output.put(RATIO_FIELD.getName(), ratioValue);
      }
      
      if (this.isWeightSet()) {
        Double weightValue = this.weight;
        output.put(WEIGHT_FIELD.getName(), weightValue);
      }
      
      // label and caption are written only when non-null.
      if (this.label != null && this.hasLabel()) {
        String value = this.label;
        output.put(LABEL_FIELD.getName(), value);
      }
      if (this.caption != null && this.hasCaption()) {
        String value = this.caption;
        output.put(CAPTION_FIELD.getName(), value);
      }
      
    } catch (Exception e) {
      
      // Wraps JSON failures and a null output alike, so callers handle a single exception type.
      throw new TException(e);
    }
    
  }

}

/*
 * Defines protocol buffer messages for a maps meta request and reads them from the wire.
 * MetaParameter's private parsing constructor reads tags from a CodedInputStream and stores each
 * known field. It records each field it reads as one bit in bitField0_. It merges repeated
 * occurrences of the nested MetaLegacyParameter message, and it keeps any unrecognised tags in an
 * UnknownFieldSet. String fields are held as either String or ByteString, and their accessors
 * convert lazily in whichever direction is asked for and cache the result.
 * MetaLegacyParameter.Builder uses the same presence-bit and lazy-string pattern, with its own bit
 * mask.
 */
package eContent.Maps.Generated.MetaRequest;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Outer holder for the message types; MetaParameter reads its two static fields through
 * getDescriptor and internalGetFieldAccessorTable.
 */
public final class MetaRequestOuterClass {
  /**
   * Descriptor of MetaParameter, returned as-is by MetaParameter.getDescriptor.
   */
  private static Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor;
  /**
   * Reflection accessor table that internalGetFieldAccessorTable binds to MetaParameter and its
   * Builder before returning it.
   */
  private static GeneratedMessage.FieldAccessorTable
    internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable;

  /**
   * Read-only view shared by the legacy message and its builder; each hasX reports whether field X
   * was set, and each string field also offers a Bytes variant returning the UTF-8 encoding.
   */
  public interface MetaLegacyParameterOrBuilder extends MessageOrBuilder {

    boolean hasEventStartdate();
    String getEventStartdate();
    ByteString getEventStartdateBytes();

    boolean hasEventEnddate();
    String getEventEnddate();
    ByteString getEventEnddateBytes();

    boolean hasStarttime();
    String getStarttime();
    ByteString getStarttimeBytes();

    boolean hasEndtime();
    String getEndtime();
    ByteString getEndtimeBytes();

    boolean hasImageWidth();
    int getImageWidth();

    boolean hasImageHeight();
    int getImageHeight();

    boolean hasDetailStyle();
    String getDetailStyle();
    ByteString getDetailStyleBytes();

    boolean hasUseGeocoding();
    boolean getUseGeocoding();

    boolean hasUseSuggestion();
    boolean getUseSuggestion();

    boolean hasPeople();
    int getPeople();

    boolean hasSearchType();
    String getSearchType();
    ByteString getSearchTypeBytes();

    boolean hasOptions();
    String getOptions();
    ByteString getOptionsBytes();

    boolean hasRouteId();
    String getRouteId();
    ByteString getRouteIdBytes();

    boolean hasWaitForAll();
    boolean getWaitForAll();

    boolean hasMaxResonseTime();
    int getMaxResonseTime();

    boolean hasMinQuality();
    int getMinQuality();

    boolean hasBookable();
    boolean getBookable();
  }
  /**
   * Nested message read by MetaParameter's parser under tag 794 (field 99) through
   * MetaLegacyParameter.PARSER.
   */
  public static final class MetaLegacyParameter extends
      GeneratedMessage
      implements MetaLegacyParameterOrBuilder {

    /**
     * Presence mask of the message; each set bit marks one field as present.
     */
    private int bitField0_;
    private boolean useSuggestion_;
    private Object starttime_;
    private Object endtime_;

    /**
     * Mutable builder whose setters return this so calls can be chained; every mutation calls
     * onChanged so an owning builder learns of the change.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MetaLegacyParameterOrBuilder {

      /**
       * Builder presence mask: 0x00004000 marks useSuggestion, 0x00008000 starttime and 0x00010000
       * endtime; these bit positions are independent of those used by MetaParameter.
       */
      private int bitField0_;


      private boolean useSuggestion_;

      /**
       * Setting the bit before storing the value makes hasUseSuggestion-style checks report true
       * even when value is false.
       */
      public Builder setUseSuggestion(boolean value) {
        bitField0_ |= 0x00004000;
        useSuggestion_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the presence bit and restores false, so a cleared field and a never-set field look
       * the same.
       */
      public Builder clearUseSuggestion() {
        bitField0_ = (bitField0_ & ~0x00004000);
        useSuggestion_ = false;
        onChanged();
        return this;
      }


      /**
       * Holds either a String or a ByteString, whichever was stored or converted last; starts as
       * the empty String.
       */
      private Object starttime_ = "";

      @Override
      public boolean hasStarttime() {
        // Tests bit 15 (0x00008000), which only setStarttime and setStarttimeBytes set and
        // clearStarttime removes.
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }

      @Override
      public String getStarttime() {
        // Decodes stored bytes as UTF-8 on demand and keeps the decoded String so later calls skip
        // the decoding.
        Object ref = starttime_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          // Caches the String only when the bytes are valid UTF-8; otherwise the original bytes
          // stay stored so getStarttimeBytes still returns them unchanged, while this call returns
          // the lossy decoding.
          if (bs.isValidUtf8()) {
            starttime_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getStarttimeBytes() {
        // Encodes a stored String to UTF-8 and replaces the field with the bytes, so repeated
        // calls return the same ByteString instance.
        Object ref = starttime_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          starttime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setStarttime(String value) {
        // The null check runs before the bit and field are touched, so a rejected call leaves the
        // builder unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00008000;
        starttime_ = value;
        onChanged();
        return this;
      }

      /**
       * Resets to the empty String and drops the presence bit; onChanged still fires.
       */
      public Builder clearStarttime() {
        bitField0_ = (bitField0_ & ~0x00008000);
        starttime_ = "";
        onChanged();
        return this;
      }

      /**
       * Stores the bytes without checking their UTF-8 validity; getStarttime decodes them later
       * and caches the result only if they are valid.
       */
      public Builder setStarttimeBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00008000;
        starttime_ = value;
        onChanged();
        return this;
      }


      /**
       * Same dual String/ByteString storage as starttime_, tracked by bit 16 (0x00010000).
       */
      private Object endtime_ = "";

      @Override
      public boolean hasEndtime() {
        // True only after setEndtime or setEndtimeBytes, until clearEndtime runs.
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }

      @Override
      public String getEndtime() {
        // Lazy UTF-8 decode, cached only for valid input, exactly as in getStarttime.
        Object ref = endtime_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            endtime_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      @Override
      public ByteString getEndtimeBytes() {
        // Lazy UTF-8 encode that replaces the stored String with its bytes.
        Object ref = endtime_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          endtime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setEndtime(String value) {
        // Null is rejected before any state changes.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00010000;
        endtime_ = value;
        onChanged();
        return this;
      }

      /**
       * Restores the empty String and clears bit 16.
       */
      public Builder clearEndtime() {
        bitField0_ = (bitField0_ & ~0x00010000);
        endtime_ = "";
        onChanged();
        return this;
      }

      public Builder setEndtimeBytes(ByteString value) {
        // Stores raw bytes; no encoding check happens until the value is read as a String.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00010000;
        endtime_ = value;
        onChanged();
        return this;
      }

    }

  }

  /**
   * Immutable request message built either from a builder or by parsing bytes; presence of each
   * optional field is kept in bitField0_.
   */
  public static final class MetaParameter extends
      GeneratedMessage
      implements MetaParameterOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Shared parser; each parsePartialFrom call runs the private parsing constructor on the given
     * stream and registry.
     */
    public static Parser<MetaParameter> PARSER =
        new AbstractParser<MetaParameter>() {
          public MetaParameter parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new MetaParameter(input, extensionRegistry);
          }
        };

    /**
     * Shared empty instance, made with the constructor that skips field setup and then initialised
     * once in the static block.
     */
    private static final MetaParameter defaultInstance = new MetaParameter(true);
    static {
      defaultInstance.initFields();
    }

    /**
     * Cached results, where -1 means not computed yet.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Fields read from the wire whose tags this message does not handle, kept so they are not
     * lost.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * Takes the builder's unknown fields along with the values copied by the superclass
     * constructor.
     */
    private MetaParameter(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is ignored and unknown fields start empty.
     */
    private MetaParameter(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MetaParameter getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public MetaParameter getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads one message from the stream until end of input or an end-group tag, then freezes the
     * collected unknown fields.
     */
    private MetaParameter(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Fields get their initial values before parsing, so tags absent from the input keep those
      // values.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which case 0 turns into the loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // A tag is the field number shifted left by 3, OR'd with the wire type: 42 = (5 << 3)
            // | 2, a length-delimited field 5, stored as raw bytes until read as a String.
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              experience_ = bs;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              type_ = bs;
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              q_ = bs;
              break;
            }
            // 64 = (8 << 3) | 0, a varint holding field 8.
            case 64: {
              bitField0_ |= 0x00000008;
              limit_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000010;
              facets_ = input.readBool();
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              mkt_ = bs;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              licenseKey_ = bs;
              break;
            }
            // 97 = (12 << 3) | 1, wire type 1 being a fixed 64-bit value read as a double; 105 and
            // 113 follow the same rule for fields 13 and 14.
            case 97: {
              bitField0_ |= 0x00000080;
              latitude_ = input.readDouble();
              break;
            }
            case 105: {
              bitField0_ |= 0x00000100;
              longitude_ = input.readDouble();
              break;
            }
            case 113: {
              bitField0_ |= 0x00000200;
              distance_ = input.readDouble();
              break;
            }
            case 120: {
              bitField0_ |= 0x00000400;
              unique_ = input.readBool();
              break;
            }
            // Field numbers above 15 no longer fit one tag byte: 130 = (16 << 3) | 2.
            case 130: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              sort_ = bs;
              break;
            }
            case 138: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              startdate_ = bs;
              break;
            }
            case 146: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              enddate_ = bs;
              break;
            }
            case 152: {
              bitField0_ |= 0x00004000;
              offset_ = input.readInt32();
              break;
            }
            case 162: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00008000;
              categoryOutputMode_ = bs;
              break;
            }
            case 168: {
              bitField0_ |= 0x00010000;
              unrollIntervals_ = input.readBool();
              break;
            }
            case 178: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00020000;
              predefined_ = bs;
              break;
            }
            case 186: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00040000;
              mode_ = bs;
              break;
            }
            case 794: {
              // Merge a repeated occurrence of the legacy message into the one already read
              MetaLegacyParameter.Builder subBuilder = null;
              // If an earlier occurrence was read, it becomes a builder so the new occurrence can
              // be merged onto it. For example, a first occurrence carrying starttime and a second
              // carrying endtime yield one message with both fields set. Tag 794 is (99 << 3) | 2.
              if (((bitField0_ & 0x00080000) == 0x00080000)) {
                subBuilder = legacy_.toBuilder();
              }
              legacy_ = input.readMessage(MetaLegacyParameter.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(legacy_);
                legacy_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00080000;
              break;
            }
            // parseUnknownField copies an unhandled field into unknownFields; a false result, such
            // as for an end-group tag, stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so callers can inspect what was read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rethrown as InvalidProtocolBufferException carrying the same
        // message and partial result.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so unknownFields is never left unassigned.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the shared accessor table to this class and its builder before returning it for
      // reflective field access.
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MetaParameter.class, MetaParameter.Builder.class);
    }

    @Override
    public Parser<MetaParameter> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits follow declaration order: field 5 uses 0x1, field 6 uses 0x2, and so on up to
     * field 23 at 0x40000, with field 99 at 0x80000.
     */
    private int bitField0_;

    /**
     * Wire field number 5, matching the parser's tag 42.
     */
    public static final int EXPERIENCE_FIELD_NUMBER = 5;
    /**
     * String or ByteString; parsing stores a ByteString, and the accessors below convert it on
     * demand.
     */
    private Object experience_;

    public boolean hasExperience() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns a cached String directly; otherwise decodes the bytes and caches the String only
     * when they are valid UTF-8, so invalid bytes survive for getExperienceBytes.
     */
    public String getExperience() {
      Object ref = experience_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          experience_ = s;
        }
        return s;
      }
    }

    /**
     * Encodes a cached String back to bytes and stores the result, so the next call returns the
     * same ByteString.
     */
    public ByteString getExperienceBytes() {
      Object ref = experience_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        experience_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private Object type_;

    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Same lazy decode rule as getExperience, applied to field 6.
     */
    public String getType() {
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          type_ = s;
        }
        return s;
      }
    }

    public ByteString getTypeBytes() {
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int Q_FIELD_NUMBER = 7;
    private Object q_;

    public boolean hasQ() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Same lazy decode rule applied to field 7.
     */
    public String getQ() {
      Object ref = q_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          q_ = s;
        }
        return s;
      }
    }

    public ByteString getQBytes() {
      Object ref = q_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        q_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LIMIT_FIELD_NUMBER = 8;
    private int limit_;

    public boolean hasLimit() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Returns the stored value whether or not the field was present; call hasLimit to tell an
     * absent field from one explicitly sent.
     */
    public int getLimit() {
      return limit_;
    }

    public static final int FACETS_FIELD_NUMBER = 9;
    private boolean facets_;

    public boolean hasFacets() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Returns the stored flag regardless of presence; hasFacets tells whether the wire carried it.
     */
    public boolean getFacets() {
      return facets_;
    }

    public static final int MKT_FIELD_NUMBER = 10;
    private Object mkt_;

    public boolean hasMkt() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * Lazy decode for field 10, caching only valid UTF-8.
     */
    public String getMkt() {
      Object ref = mkt_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          mkt_ = s;
        }
        return s;
      }
    }

    public ByteString getMktBytes() {
      Object ref = mkt_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        mkt_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LICENSEKEY_FIELD_NUMBER = 11;
    private Object licenseKey_;

    public boolean hasLicenseKey() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    /**
     * Lazy decode for field 11, with the same cache rule as the other string getters.
     */
    public String getLicenseKey() {
      Object ref = licenseKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          licenseKey_ = s;
        }
        return s;
      }
    }

    public ByteString getLicenseKeyBytes() {
      Object ref = licenseKey_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        licenseKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Read from a fixed 64-bit wire value (tag 97).
     */
    public static final int LATITUDE_FIELD_NUMBER = 12;
    private double latitude_;

    public boolean hasLatitude() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    /**
     * Returns the stored double even when hasLatitude is false.
     */
    public double getLatitude() {
      return latitude_;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 13;
    private double longitude_;

    public boolean hasLongitude() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    public double getLongitude() {
      return longitude_;
    }

    public static final int DISTANCE_FIELD_NUMBER = 14;
    private double distance_;

    public boolean hasDistance() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    public double getDistance() {
      return distance_;
    }

    /**
     * Varint boolean, parsed from tag 120 = (15 << 3) | 0, the last field number whose tag fits in
     * one byte.
     */
    public static final int UNIQUE_FIELD_NUMBER = 15;
    private boolean unique_;

    public boolean hasUnique() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    public boolean getUnique() {
      return unique_;
    }

    public static final int SORT_FIELD_NUMBER = 16;
    private Object sort_;

    public boolean hasSort() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }

    /**
     * Lazy decode for field 16, keeping invalid bytes untouched.
     */
    public String getSort() {
      Object ref = sort_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sort_ = s;
        }
        return s;
      }
    }

    public ByteString getSortBytes() {
      Object ref = sort_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        sort_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int STARTDATE_FIELD_NUMBER = 17;
    private Object startdate_;

    public boolean hasStartdate() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }

    /**
     * Lazy decode for field 17.
     */
    public String getStartdate() {
      Object ref = startdate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          startdate_ = s;
        }
        return s;
      }
    }

    public ByteString getStartdateBytes() {
      Object ref = startdate_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        startdate_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ENDDATE_FIELD_NUMBER = 18;
    private Object enddate_;

    public boolean hasEnddate() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }

    /**
     * Lazy decode for field 18.
     */
    public String getEnddate() {
      Object ref = enddate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          enddate_ = s;
        }
        return s;
      }
    }

    public ByteString getEnddateBytes() {
      Object ref = enddate_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        enddate_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Varint from tag 152 = (19 << 3) | 0; its presence bit is 0x4000.
     */
    public static final int OFFSET_FIELD_NUMBER = 19;
    private int offset_;

    public boolean hasOffset() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }

    public int getOffset() {
      return offset_;
    }

    public static final int CATEGORYOUTPUTMODE_FIELD_NUMBER = 20;
    private Object categoryOutputMode_;

    /**
     * Tests bit 15 (0x8000), which the parser sets on tag 162 = (20 << 3) | 2.
     */
    public boolean hasCategoryOutputMode() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }

    /**
     * Lazy decode, caching the String only for valid UTF-8.
     */
    public String getCategoryOutputMode() {
      Object ref = categoryOutputMode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          categoryOutputMode_ = s;
        }
        return s;
      }
    }

    /**
     * Parsed from tag 168 = (21 << 3) | 0, with presence bit 0x10000.
     */
    public static final int UNROLLINTERVALS_FIELD_NUMBER = 21;
    private boolean unrollIntervals_;

    /**
     * Parsed as raw bytes from tag 178 = (22 << 3) | 2, with presence bit 0x20000.
     */
    public static final int PREDEFINED_FIELD_NUMBER = 22;
    private Object predefined_;

    /**
     * Parsed as raw bytes from tag 186 = (23 << 3) | 2, with presence bit 0x40000.
     */
    public static final int MODE_FIELD_NUMBER = 23;
    private Object mode_;

    /**
     * Nested message at field 99, with presence bit 0x80000; repeated occurrences on the wire are
     * merged into this one value.
     */
    public static final int LEGACY_FIELD_NUMBER = 99;
    private MetaLegacyParameter legacy_;

  }

}

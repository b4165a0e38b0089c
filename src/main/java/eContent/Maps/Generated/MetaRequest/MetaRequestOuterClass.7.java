/*
 * Holds protocol buffer message types for a request. MetaRequest is decoded from a binary stream:
 * each field record is matched by tag, its value is stored, and one bit is set in a has-bits
 * integer that the hasX methods later test. Text fields keep raw bytes until first read, when they
 * are decoded and cached as a String. MetaParameter's Builder edits a nested message's predefined,
 * mode and legacy values, recording which are set in its own has-bits and notifying its parent
 * through onChanged. MetaRequest and MetaParameter's Builder implement the accessor interfaces,
 * and MetaParameterOrBuilder lists the read accessors.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Owns the message classes together with the static descriptor and field-accessor table that
 * MetaRequest's reflection hooks read.
 */
public final class MetaRequestOuterClass {
  /**
   * Returned by MetaRequest.getDescriptor; describes the MetaRequest message layout.
   */
  private static Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;
  /**
   * Shared accessor table; internalGetFieldAccessorTable binds it to MetaRequest and its Builder
   * on first use.
   */
  private static GeneratedMessage.FieldAccessorTable
    internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable;

  /**
   * Request message whose values are set once during construction; only the form of a text field
   * (bytes or String) can change later, when it is read.
   */
  public
  static final class MetaRequest extends GeneratedMessage
      implements MetaRequestOrBuilder {
    /**
     * Field numbers match the wire tags parsed below as number shifted left by three bits, OR'd
     * with the wire type; for example TEMPLATE 2 with length-delimited type 2 gives tag 18, and
     * LIMIT 8 with varint type 0 gives 64.
     */
    public static final int PARAMETERS_FIELD_NUMBER = 1;
    public static final int TEMPLATE_FIELD_NUMBER = 2;
    public static final int ENCODING_FIELD_NUMBER = 3;
    public static final int TZ_FIELD_NUMBER = 4;
    public static final int EXPERIENCE_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 6;
    public static final int Q_FIELD_NUMBER = 7;
    public static final int LIMIT_FIELD_NUMBER = 8;
    public static final int FACETS_FIELD_NUMBER = 9;
    public static final int MKT_FIELD_NUMBER = 10;
    public static final int LICENSEKEY_FIELD_NUMBER = 11;
    public static final int LATITUDE_FIELD_NUMBER = 12;
    public static final int LONGITUDE_FIELD_NUMBER = 13;
    public static final int DISTANCE_FIELD_NUMBER = 14;
    public static final int UNIQUE_FIELD_NUMBER = 15;
    public static final int SORT_FIELD_NUMBER = 16;
    public static final int STARTDATE_FIELD_NUMBER = 17;
    public static final int ENDDATE_FIELD_NUMBER = 18;
    public static final int OFFSET_FIELD_NUMBER = 19;
    public static final int CATEGORYOUTPUTMODE_FIELD_NUMBER = 20;
    public static final int UNROLLINTERVALS_FIELD_NUMBER = 21;
    public static final int PREDEFINED_FIELD_NUMBER = 22;
    public static final int MODE_FIELD_NUMBER = 23;

    private static final long serialVersionUID = 0L;

    /**
     * parsePartialFrom hands the stream straight to the private stream constructor, so all
     * decoding logic lives there.
     */
    public static Parser<MetaRequest> PARSER =
        new AbstractParser<MetaRequest>() {
      @Override
      public MetaRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MetaRequest(input, extensionRegistry);
      }
    };

    /**
     * Built with the noInit constructor, which sets only unknownFields; the static block below
     * fills in its fields.
     */
    private static final MetaRequest defaultInstance = new MetaRequest(true);

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Repeated sub-messages in the order their records appeared; duplicates are kept.
     */
    private List<MetaParameter> parameters_;
    private final UnknownFieldSet unknownFields;
    /**
     * Has-bits per field: experience 0x1, type 0x2, q 0x4, limit 0x8, facets 0x10, mkt 0x20,
     * licenseKey 0x40, latitude 0x80, longitude 0x100, distance 0x200, unique 0x400, sort 0x800,
     * startdate 0x1000, enddate 0x2000, offset 0x4000, categoryOutputMode 0x8000, unrollIntervals
     * 0x10000, predefined 0x20000, mode 0x40000, template 0x80000, encoding 0x100000, tz 0x200000.
     */
    private int bitField0_;
    /**
     * Text fields typed Object hold either the raw ByteString from parsing or a decoded String
     * cached by the getter.
     */
    private Object template_;
    private Object encoding_;
    private Object tz_;
    private Object experience_;
    private Object type_;
    private Object q_;
    private int limit_;
    private boolean facets_;
    private Object mkt_;
    private Object licenseKey_;
    private double latitude_;
    private double longitude_;
    private double distance_;
    private boolean unique_;
    private Object sort_;
    private Object startdate_;
    private Object enddate_;
    private int offset_;
    private Object categoryOutputMode_;
    private boolean unrollIntervals_;
    private Object predefined_;
    private Object mode_;

    static {
      // Runs after defaultInstance exists, because the noInit constructor skips initFields.
      defaultInstance.initFields();
    }

    // Use MetaRequest.newBuilder() to construct.
    private MetaRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields collected by the builder are carried over, so re-serializing would keep
      // records this message does not know.
      this.unknownFields = builder.getUnknownFields();
    }
    private MetaRequest(boolean noInit) {
      // Only for the shared default instance; it keeps the empty unknown-field set.
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MetaRequest getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public MetaRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Decodes the whole message in one pass; if parsing fails part way, the partly filled message
     * is attached to the thrown exception.
     */
    private MetaRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag word, separate from bitField0_; bit 0x00400000 only records whether parameters_
      // has been allocated in this parse.
      int mutable_bitField0_ = 0;
      final UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop through case 0.
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java matches cases by value, so the default branch sitting before the numbered cases
            // does not change which record goes where.
            default: {
              // Unrecognized records are copied into the unknown-field builder; a false return, as
              // for an end-group tag, stops parsing.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // The first tag-10 record allocates the list and sets the flag; for three such
              // records the list is created once and gets three elements.
              if ((mutable_bitField0_ & 0x00400000) != 0x00400000) {
                parameters_ =
                    new ArrayList<MetaParameter>();
                mutable_bitField0_ |= 0x00400000;
              }
              parameters_.add(input.readMessage(
                      MetaParameter.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              // The bytes are stored undecoded; UTF-8 decoding waits until getTemplate-style
              // access.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00080000;
              template_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00100000;
              encoding_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00200000;
              tz_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              // Parse order is tag order, not has-bit order: experience is field 5 but owns bit
              // 0x1.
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
            // Tag 64 is field 8 as a varint; readInt32 stores it as a 32-bit int.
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
            // Tag 97 is field 12 with wire type 1, a fixed 64-bit value read as a double;
            // longitude (105) and distance (113) follow the same form.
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
            // Field 16 gives 16 shifted by three, OR 2 = 130, the first tag here too large for one
            // varint byte; readTag still returns the whole number.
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
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // setUnfinishedMessage lets callers inspect the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other stream errors are rewrapped so callers only need to handle
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure; the list is made read-only only if at least one
        // parameter record was read.
        if ((mutable_bitField0_ & 0x00400000) == 0x00400000) {
          parameters_ = Collections.unmodifiableList(parameters_);
        }
        // Unknown fields are frozen even for a partial message, so the unfinished message attached
        // to the exception has them too.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized links the table to the message and builder classes on
      // first call; later calls reuse it.
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MetaRequest.class, MetaRequest.Builder.class);
    }

    @Override
    public Parser<MetaRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public boolean hasExperience() {
      // True only when a tag-42 record was parsed; an empty string value still counts as present.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getExperience() {
      // If the cached value is already a String it is returned as is; otherwise the bytes are
      // decoded.
      Object ref = experience_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only for valid UTF-8, so malformed bytes are decoded again
        // on every call and getExperienceBytes still returns the original bytes.
        if (bs.isValidUtf8()) {
          experience_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getExperienceBytes() {
      Object ref = experience_;
      // A cached String is encoded back to UTF-8 and the bytes replace it, so alternating getter
      // calls switch the stored form each time.
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        experience_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getType() {
      // Same lazy decode-and-cache rule as getExperience, applied to type_.
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          type_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getTypeBytes() {
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasQ() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public String getQ() {
      // Same lazy decode-and-cache rule, applied to q_.
      Object ref = q_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          q_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getQBytes() {
      Object ref = q_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        q_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasLimit() {
      // Separates an explicitly sent limit, including 0, from no limit record at all.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getLimit() {
      return limit_;
    }

    @Override
    public boolean hasFacets() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public boolean getFacets() {
      return facets_;
    }

    @Override
    public boolean hasMkt() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public String getMkt() {
      // Same lazy decode-and-cache rule, applied to mkt_.
      Object ref = mkt_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          mkt_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getMktBytes() {
      Object ref = mkt_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        mkt_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasLicenseKey() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public String getLicenseKey() {
      // Same lazy decode-and-cache rule, applied to licenseKey_.
      Object ref = licenseKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          licenseKey_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getLicenseKeyBytes() {
      Object ref = licenseKey_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        licenseKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasLatitude() {
      // Bit 0x80 is set by tag 97; hasLatitude is how callers tell an explicit 0.0 from an absent
      // latitude.
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }

  }
  /**
   * Nested parameter message carrying predefined and mode text and a MetaLegacyParameter
   * sub-message.
   */
  public static final 
      class MetaParameter extends GeneratedMessage
      implements MetaParameterOrBuilder {
    private int bitField0_;
  
    private Object predefined_;
  
    private Object mode_;
  
    private MetaLegacyParameter legacy_;
  
    /**
     * Mutable builder for MetaParameter; each setter returns this so calls can be chained.
     */
    public static final 
        class Builder extends GeneratedMessage.Builder<MetaParameter.Builder>
        implements MetaParameterOrBuilder {
      // has-bits: 0x00020000 predefined, 0x00040000 mode, 0x00080000 legacy
      private int bitField0_;
  
      /**
       * Created lazily by getLegacyFieldBuilder; while null, legacy_ holds the value directly.
       */
      private com.google.protobuf.SingleFieldBuilder<
          MetaLegacyParameter, MetaLegacyParameter.Builder, MetaLegacyParameterOrBuilder> legacyBuilder_;
  
      /**
       * Starts in String form, so the first getPredefined returns without decoding.
       */
      private Object predefined_ = "";
  
      private Object mode_ = "";
  
      /**
       * Direct storage used only until a nested field builder takes over.
       */
      private MetaLegacyParameter legacy_ = MetaLegacyParameter.getDefaultInstance();
  
      @Override
      public boolean hasPredefined() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      @Override
      public String getPredefined() {
        Object ref = predefined_;
        // Same rule as the message getters, with the branches reversed: bytes are decoded and
        // cached only when valid UTF-8.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            predefined_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getPredefinedBytes() {
        Object ref = predefined_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          predefined_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPredefined(
          String value) {
        // Null is rejected before any state changes, so a failed call leaves the has-bit and value
        // untouched.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00020000;
        predefined_ = value;
        // onChanged tells the parent builder, if any, that this builder was modified.
        onChanged();
        return this;
      }
      public Builder clearPredefined() {
        bitField0_ = (bitField0_ & ~0x00020000);
        // Restores the default instance's value and clears the bit, so hasPredefined then returns
        // false.
        predefined_ = MetaParameter.getDefaultInstance().getPredefined();
        onChanged();
        return this;
      }
      public Builder setPredefinedBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00020000;
        predefined_ = value;
        onChanged();
        return this;
      }
  
      @Override
      public boolean hasMode() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      @Override
      public String getMode() {
        // Same decode-and-cache rule as getPredefined, applied to mode_.
        Object ref = mode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            mode_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getModeBytes() {
        Object ref = mode_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          mode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Same null check, has-bit and notify steps as setPredefined, using bit 0x00040000.
       */
      public Builder setMode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        mode_ = value;
        onChanged();
        return this;
      }
      public Builder clearMode() {
        bitField0_ = (bitField0_ & ~0x00040000);
        mode_ = MetaParameter.getDefaultInstance().getMode();
        onChanged();
        return this;
      }
      public Builder setModeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        mode_ = value;
        onChanged();
        return this;
      }
  
      @Override
      public boolean hasLegacy() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      @Override
      public MetaLegacyParameter getLegacy() {
        // Reads whichever storage is active: the plain field, or the nested builder once one
        // exists.
        if (legacyBuilder_ == null) {
          return legacy_;
        } else {
          return legacyBuilder_.getMessage();
        }
      }
      public Builder setLegacy(MetaLegacyParameter value) {
        if (legacyBuilder_ == null) {
          // The null check runs only in plain mode; in builder mode the value goes to setMessage
          // unchecked here.
          if (value == null) {
            throw new NullPointerException();
          }
          legacy_ = value;
          onChanged();
        } else {
          legacyBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00080000;
        return this;
      }
      public Builder setLegacy(
          MetaLegacyParameter.Builder builderForValue) {
        if (legacyBuilder_ == null) {
          // builderForValue is built at once, so later edits to that builder do not reach this
          // field.
          legacy_ = builderForValue.build();
          onChanged();
        } else {
          legacyBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00080000;
        return this;
      }
      public Builder mergeLegacy(MetaLegacyParameter value) {
        if (legacyBuilder_ == null) {
          // Merges field by field only when a non-default value is already set; otherwise value
          // simply replaces it, for example when no legacy value has been set yet.
          if (((bitField0_ & 0x00080000) == 0x00080000) &&
              legacy_ != MetaLegacyParameter.getDefaultInstance()) {
            legacy_ =
              MetaLegacyParameter.newBuilder(legacy_).mergeFrom(value).buildPartial();
          } else {
            legacy_ = value;
          }
          onChanged();
        } else {
          legacyBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00080000;
        return this;
      }
      public Builder clearLegacy() {
        if (legacyBuilder_ == null) {
          legacy_ = MetaLegacyParameter.getDefaultInstance();
          onChanged();
        } else {
          // In builder mode the nested builder is cleared in place instead of being replaced, so
          // builders handed out earlier stay attached.
          legacyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00080000);
        return this;
      }
      public MetaLegacyParameter.Builder getLegacyBuilder() {
        // The has-bit is set even before the caller edits anything, so hasLegacy turns true as
        // soon as the builder is requested.
        bitField0_ |= 0x00080000;
        onChanged();
        return getLegacyFieldBuilder().getBuilder();
      }
      @Override
      public MetaLegacyParameterOrBuilder getLegacyOrBuilder() {
        // Returns a live view without building, so reading does not freeze the nested builder's
        // state.
        if (legacyBuilder_ != null) {
          return legacyBuilder_.getMessageOrBuilder();
        } else {
          return legacy_;
        }
      }
      /**
       * Switches the legacy field to builder mode for good; it is seeded with the current value
       * and reports changes to this builder's parent.
       */
      private com.google.protobuf.SingleFieldBuilder<
          MetaLegacyParameter, MetaLegacyParameter.Builder, MetaLegacyParameterOrBuilder> 
          getLegacyFieldBuilder() {
        if (legacyBuilder_ == null) {
          legacyBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              MetaLegacyParameter, MetaLegacyParameter.Builder, MetaLegacyParameterOrBuilder>(
                  getLegacy(),
                  getParentForChildren(),
                  isClean());
          // After the handover, legacy_ is null and every legacy read or write must go through
          // legacyBuilder_.
          legacy_ = null;
        }
        return legacyBuilder_;
      }
  
    }
  
  }
  /**
   * Read-only accessors for a parameter: hasX reports whether a value was set, getX returns it,
   * getXBytes returns text as raw UTF-8, and getLegacyOrBuilder gives a live legacy view.
   */
  public static
  interface MetaParameterOrBuilder extends MessageOrBuilder {
  
    boolean hasQ();
  
    String getQ();
  
    ByteString getQBytes();
  
    boolean hasLicenseKey();
  
    String getLicenseKey();
  
    ByteString getLicenseKeyBytes();
  
    boolean hasMkt();
  
    String getMkt();
  
    ByteString getMktBytes();
  
    /**
     * Use hasLatitude to tell an unset latitude from a real 0.0.
     */
    double getLatitude();
  
    boolean hasLatitude();
  
    double getLongitude();
  
    boolean hasLongitude();
  
    double getDistance();
  
    boolean hasDistance();
  
    boolean hasType();
  
    String getType();
  
    ByteString getTypeBytes();
  
    boolean hasLimit();
  
    int getLimit();
  
    boolean hasFacets();
  
    boolean getFacets();
  
    boolean hasOffset();
  
    int getOffset();
  
    boolean hasCategoryOutputMode();
  
    String getCategoryOutputMode();
  
    ByteString getCategoryOutputModeBytes();
  
    boolean hasExperience();
  
    String getExperience();
  
    ByteString getExperienceBytes();
  
    boolean hasUnique();
  
    boolean getUnique();
  
    boolean hasUnrollIntervals();
  
    boolean getUnrollIntervals();
  
    boolean hasSort();
  
    String getSort();
  
    ByteString getSortBytes();
  
    boolean hasStartdate();
  
    String getStartdate();
  
    ByteString getStartdateBytes();
  
    boolean hasEnddate();
  
    String getEnddate();
  
    ByteString getEnddateBytes();
  
    boolean hasPredefined();
  
    String getPredefined();
  
    ByteString getPredefinedBytes();
  
    boolean hasMode();
  
    String getMode();
  
    ByteString getModeBytes();
  
    boolean hasLegacy();
  
    /**
     * Returns the legacy sub-message; hasLegacy shows whether one was set explicitly.
     */
    MetaLegacyParameter getLegacy();
  
    MetaLegacyParameterOrBuilder getLegacyOrBuilder();
  
  }
}

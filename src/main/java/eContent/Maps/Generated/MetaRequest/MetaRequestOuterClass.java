package eContent.Maps.Generated.MetaRequest;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the file descriptor and the four message types MetaBaseParameter, MetaRequest,
 * MetaParameter and MetaLegacyParameter, each with its OrBuilder view and Builder.
 */
public final class MetaRequestOuterClass {
  private MetaRequestOuterClass() {}
  /**
   * Registers nothing; the file declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Descriptors and accessor tables are filled once in the static block below, before any message
   * class can use them.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block; it is null only while that block is still
   * running.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
      // The descriptor data below is parsed when the class loads. The message order it holds must
      // match the indexes 0 to 3 used further down. Data that does not parse as a valid descriptor
      // makes class initialization fail.
      String[] descriptorData = {
      "\n\021MetaRequest.proto\022#eContent.Maps.Gener" +
      "ated.MetaRequest\"\340\002\n\021MetaBaseParameter\022\022\n" +
      "\nexperience\030\005 \001(\t\022\014\n\004type\030\006 \001(\t\022\t\n\001q\030\007 \001" +
      "(\t\022\r\n\005limit\030\010 \001(\005\022\016\n\006facets\030\t \001(\010\022\013\n\003mkt" +
      "\030\n \001(\t\022\022\n\nlicenseKey\030\013 \001(\t\022\020\n\010latitude\030\014" +
      " \001(\001\022\021\n\tlongitude\030\r \001(\001\022\020\n\010distance\030\016 \001(" +
      "\001\022\016\n\006unique\030\017 \001(\010\022\014\n\004sort\030\020 \001(\t\022\021\n\tstart" +
      "date\030\021 \001(\t\022\017\n\007enddate\030\022 \001(\t\022\016\n\006offset\030\023 " +
      "\001(\005\022\032\n\022categoryOutputMode\030\024 \001(\t\022\027\n\017unroll" +
      "Intervals\030\025 \001(\010\022\022\n\npredefined\030\026 \001(\t\022\014\n",
      "\004mode\030\027 \001(\t\"\322\003\n\013MetaRequest\022\022\n\nexperienc" +
      "e\030\005 \001(\t\022\014\n\004type\030\006 \001(\t\022\t\n\001q\030\007 \001(\t\022\r\n\005limi" +
      "t\030\010 \001(\005\022\016\n\006facets\030\t \001(\010\022\013\n\003mkt\030\n \001(\t\022\022\n\n" +
      "licenseKey\030\013 \001(\t\022\020\n\010latitude\030\014 \001(\001\022\021\n\tlo" +
      "ngitude\030\r \001(\001\022\020\n\010distance\030\016 \001(\001\022\016\n\006uniqu" +
      "e\030\017 \001(\010\022\014\n\004sort\030\020 \001(\t\022\021\n\tstartdate\030\021 \001(\t" +
      "\022\017\n\007enddate\030\022 \001(\t\022\016\n\006offset\030\023 \001(\005\022\032\n\022cate" +
      "goryOutputMode\030\024 \001(\t\022\027\n\017unrollIntervals\030" +
      "\025 \001(\010\022\022\n\npredefined\030\026 \001(\t\022\014\n\004mode\030\027 \001(\t\022" +
      "\020\n\010template\030\002 \001(\t\022\020\n\010encoding\030\003 \001(\t\022\n\n\002",
      "tz\030\004 \001(\t\022F\n\nparameters\030\001 \003(\01322.eContent" +
      ".Maps.Generated.MetaRequest.MetaParameter" +
      "\"\246\003\n\rMetaParameter\022\022\n\nexperience\030\005 \001(\t\022\014" +
      "\n\004type\030\006 \001(\t\022\t\n\001q\030\007 \001(\t\022\r\n\005limit\030\010 \001(\005\022" +
      "\016\n\006facets\030\t \001(\010\022\013\n\003mkt\030\n \001(\t\022\022\n\nlicenseK" +
      "ey\030\013 \001(\t\022\020\n\010latitude\030\014 \001(\001\022\021\n\tlongitude\030" +
      "\r \001(\001\022\020\n\010distance\030\016 \001(\001\022\016\n\006unique\030\017 \001(\010\022" +
      "\014\n\004sort\030\020 \001(\t\022\021\n\tstartdate\030\021 \001(\t\022\017\n\007endd" +
      "ate\030\022 \001(\t\022\016\n\006offset\030\023 \001(\005\022\032\n\022categoryOut" +
      "putMode\030\024 \001(\t\022\027\n\017unrollIntervals\030\025 \001(\010\022\022",
      "\n\npredefined\030\026 \001(\t\022\014\n\004mode\030\027 \001(\t\022H\n\006lega" +
      "cy\030c \001(\01328.eContent.Maps.Generated.Met" +
      "aRequest.MetaLegacyParameter\"\352\002\n\023MetaLeg" +
      "acyParameter\022\022\n\nwaitForAll\030\002 \001(\010\022\022\n\nminQ" +
      "uality\030\003 \001(\005\022\026\n\016maxResonseTime\030\004 \001(\005\022\020\n\b" +
      "bookable\030\005 \001(\010\022\022\n\nsearchType\030\006 \001(\t\022\016\n\006peo" +
      "ple\030\007 \001(\005\022\026\n\016eventStartdate\030\010 \001(\t\022\024\n\feve" +
      "ntEnddate\030\t \001(\t\022\017\n\007routeId\030\n \001(\t\022\017\n\007optio" +
      "ns\030\013 \001(\t\022\023\n\013imageHeight\030\014 \001(\005\022\022\n\nimageWi" +
      "dth\030\r \001(\005\022\023\n\013detailStyle\030\016 \001(\t\022\024\n\fuseGeoc",
      "oding\030\020 \001(\010\022\025\n\ruseSuggestion\030\021 \001(\010\022\021\n\tst" +
      "arttime\030\022 \001(\t\022\017\n\007endtime\030\023 \001(\t"
    };
    // The assigner stores the built FileDescriptor in the static field before any message
    // descriptor is looked up below. Returning null tells the library that no extension registry
    // is needed.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // The dependency array is empty, so every type named here lives in this class; parameters and
    // legacy both point at nested messages declared below.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // getMessageTypes() lists messages in declaration order. Index 0 must stay MetaBaseParameter
    // or this accessor table is bound to the wrong type.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Reflective access finds methods by these names. "LicenseKey" needs hasLicenseKey and
    // getLicenseKey, and on the builder setLicenseKey and clearLicenseKey. The array follows the
    // field order of the descriptor, not field numbers.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor,
        new String[] { "Experience", "Type", "Q", "Limit", "Facets", "Mkt", "LicenseKey", "Latitude", "Longitude", "Distance", "Unique", "Sort", "Startdate", "Enddate", "Offset", "CategoryOutputMode", "UnrollIntervals", "Predefined", "Mode", });
    // Index 1 must stay MetaRequest.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Template, Encoding, Tz and Parameters come after Mode because that is their place in the
    // descriptor, even though their numbers are 2, 3, 4 and 1. "Parameters" is a repeated field,
    // so reflection expects getParametersList and getParametersCount.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor,
        new String[] { "Experience", "Type", "Q", "Limit", "Facets", "Mkt", "LicenseKey", "Latitude", "Longitude", "Distance", "Unique", "Sort", "Startdate", "Enddate", "Offset", "CategoryOutputMode", "UnrollIntervals", "Predefined", "Mode", "Template", "Encoding", "Tz", "Parameters", });
    // Index 2 must stay MetaParameter.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Legacy is a message field, so reflection also expects getLegacyBuilder on the builder.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor,
        new String[] { "Experience", "Type", "Q", "Limit", "Facets", "Mkt", "LicenseKey", "Latitude", "Longitude", "Distance", "Unique", "Sort", "Startdate", "Enddate", "Offset", "CategoryOutputMode", "UnrollIntervals", "Predefined", "Mode", "Legacy", });
    // Index 3 must stay MetaLegacyParameter.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // This list has 17 names for fields numbered 2 to 19; number 15 has no field in this message.
    internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor,
        new String[] { "WaitForAll", "MinQuality", "MaxResonseTime", "Bookable", "SearchType", "People", "EventStartdate", "EventEnddate", "RouteId", "Options", "ImageHeight", "ImageWidth", "DetailStyle", "UseGeocoding", "UseSuggestion", "Starttime", "Endtime", });
  }

    /**
     * Read-only view shared by the message and its builder. Each string field has a String getter
     * and a raw-bytes getter. Each has method reports presence apart from the value, so a field
     * set to its default still reads as present.
     */
    public interface MetaBaseParameterOrBuilder extends MessageOrBuilder {
        String getCategoryOutputMode();

        ByteString getCategoryOutputModeBytes();

        double getDistance();

        String getEnddate();

        ByteString getEnddateBytes();

        String getExperience();

        ByteString getExperienceBytes();

        boolean getFacets();

        double getLatitude();

        String getLicenseKey();

        ByteString getLicenseKeyBytes();

        int getLimit();

        double getLongitude();

        String getMkt();

        ByteString getMktBytes();

        String getMode();

        ByteString getModeBytes();

        int getOffset();

        String getPredefined();

        ByteString getPredefinedBytes();

        String getQ();

        ByteString getQBytes();

        String getSort();

        ByteString getSortBytes();

        String getStartdate();

        ByteString getStartdateBytes();

        String getType();

        ByteString getTypeBytes();

        boolean getUnique();

        boolean getUnrollIntervals();

        boolean hasCategoryOutputMode();

        boolean hasDistance();

        boolean hasEnddate();

        boolean hasExperience();

        boolean hasFacets();

        boolean hasLatitude();

        boolean hasLicenseKey();

        boolean hasLimit();

        boolean hasLongitude();

        boolean hasMkt();

        boolean hasMode();

        boolean hasOffset();

        boolean hasPredefined();

        boolean hasQ();

        boolean hasSort();

        boolean hasStartdate();

        boolean hasType();

        boolean hasUnique();

        boolean hasUnrollIntervals();
    }


    /**
     * Immutable message with 19 optional fields numbered 5 to 23. Presence is one bit per field in
     * bitField0_, from 0x1 for experience to 0x40000 for mode. These tags are read the same way as
     * the matching fields of MetaRequest and MetaParameter, so its bytes parse into either type
     * with the same values.
     */
    public static final class MetaBaseParameter extends GeneratedMessage implements MetaBaseParameterOrBuilder {
    /**
     * Every static parseFrom goes through this parser. The library's parseFrom then checks
     * isInitialized, which never fails for this type.
     */
    public static Parser<MetaBaseParameter> PARSER =
        new AbstractParser<MetaBaseParameter>() {
      public MetaBaseParameter parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MetaBaseParameter(input, extensionRegistry);
      }
    };
    /**
     * Java serialization writes the encoded bytes through writeReplace, not these fields.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The default instance is built without initFields; the static block below fills its fields.
     */
    private static final MetaBaseParameter defaultInstance = new MetaBaseParameter(true);
    static {
      defaultInstance.initFields();
    }

    /**
     * Unknown fields read during parsing are kept here and written back after the known fields.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * Takes only the builder's unknown fields; buildPartial copies the field values and bits
     * afterwards.
     */
    private MetaBaseParameter(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * noInit leaves every field at its Java default, null for the string fields, until initFields
     * runs. Only the default instance is built this way.
     */
    private MetaBaseParameter(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MetaBaseParameter getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public MetaBaseParameter getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0) or an end-group tag, storing each known field and
     * setting its presence bit.
     */
    private MetaBaseParameter(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first, so fields absent from the input read as defaults.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left three bits plus the wire type. 42 = 5 << 3 |
          // 2 is experience as length-delimited bytes; 64 = 8 << 3 | 0 is limit as a varint.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 42: {
              // The string is kept as raw bytes and decoded only on the first getExperience(), so
              // invalid UTF-8 does not fail the parse.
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
            // A scalar field that appears more than once keeps the last value on the wire.
            case 64: {
              bitField0_ |= 0x00000008;
              // A negative int32 arrives as a ten-byte varint and comes back as the same int.
              limit_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000010;
              // Any nonzero varint reads as true.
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
            // 97 = 12 << 3 | 1; wire type 1 is a fixed eight-byte little-endian double.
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
            // From field 16 on, the tag no longer fits in seven bits: 130 = 16 << 3 | 2 is written
            // as two varint bytes.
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
            // 152 = 19 << 3 | 0, offset as a varint.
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
            // 168 = 21 << 3 | 0, unrollIntervals as a varint.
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
            // 186 = 23 << 3 | 2, the highest tag this message reads.
            case 186: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00040000;
              mode_ = bs;
              break;
            }
            // Tags not listed here go to unknownFields, including a known number sent with a
            // different wire type. false means an end-group tag, which ends this message.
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
        // The partly filled message is attached to the exception so Builder.mergeFrom can keep
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are rewrapped so callers see only InvalidProtocolBufferException, still
        // carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs on success and on failure, so even an unfinished message has its unknown
        // fields built.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The reflective accessors are bound on first use; later calls return the same table.
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MetaBaseParameter.class, MetaBaseParameter.Builder.class);
    }

    @Override
    public Parser<MetaBaseParameter> getParserForType() {
      return PARSER;
    }

    public static final int EXPERIENCE_FIELD_NUMBER = 5;

    public boolean hasExperience() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * experience_ holds either a String or a ByteString. The decoded String is cached only for
     * valid UTF-8, so malformed bytes are decoded again on each call but still reach the wire
     * unchanged through getExperienceBytes.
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
     * Encodes once and caches the ByteString in place of the String. writeTo and getSerializedSize
     * both read through this, so they see the same bytes.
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

    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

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

    public boolean hasQ() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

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

    public boolean hasLimit() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Returns 0 when limit is absent. Use hasLimit to tell an unset limit from an explicit 0.
     */
    public int getLimit() {
      return limit_;
    }

    public static final int FACETS_FIELD_NUMBER = 9;

    public boolean hasFacets() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Returns false when facets is absent. Use hasFacets to tell that apart from an explicit
     * false.
     */
    public boolean getFacets() {
      return facets_;
    }

    public static final int MKT_FIELD_NUMBER = 10;

    public boolean hasMkt() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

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

    public boolean hasLicenseKey() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }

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

    public static final int LATITUDE_FIELD_NUMBER = 12;

    public boolean hasLatitude() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    /**
     * Returns 0.0 when latitude is absent. No range is enforced, so NaN or any other double may
     * come back.
     */
    public double getLatitude() {
      return latitude_;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 13;

    public boolean hasLongitude() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    public double getLongitude() {
      return longitude_;
    }

    public static final int DISTANCE_FIELD_NUMBER = 14;

    public boolean hasDistance() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    /**
     * Returns 0.0 when distance is absent; use hasDistance to tell.
     */
    public double getDistance() {
      return distance_;
    }

    public static final int UNIQUE_FIELD_NUMBER = 15;

    public boolean hasUnique() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    public boolean getUnique() {
      return unique_;
    }

    public static final int SORT_FIELD_NUMBER = 16;

    public boolean hasSort() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }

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

    public boolean hasStartdate() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }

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

    public boolean hasEnddate() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }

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

    public static final int OFFSET_FIELD_NUMBER = 19;

    public boolean hasOffset() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }

    /**
     * Returns 0 when offset is absent; use hasOffset to tell.
     */
    public int getOffset() {
      return offset_;
    }

    public static final int CATEGORYOUTPUTMODE_FIELD_NUMBER = 20;

    public boolean hasCategoryOutputMode() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }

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

    public static final int UNROLLINTERVALS_FIELD_NUMBER = 21;

    public static final int PREDEFINED_FIELD_NUMBER = 22;

    public static final int MODE_FIELD_NUMBER = 23;

        @Override
        public ByteString getCategoryOutputModeBytes() {
            java.lang.Object ref = categoryOutputMode_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                categoryOutputMode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUnrollIntervals() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public boolean getUnrollIntervals() {
            return unrollIntervals_;
        }

        @Override
        public boolean hasPredefined() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        @Override
        public java.lang.String getPredefined() {
            java.lang.Object ref = predefined_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    predefined_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getPredefinedBytes() {
            java.lang.Object ref = predefined_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                predefined_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasMode() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        @Override
        public java.lang.String getMode() {
            java.lang.Object ref = mode_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mode_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getModeBytes() {
            java.lang.Object ref = mode_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                mode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
    
    /**
     * Bit n marks the nth field as present, so the field number is the bit index plus 5. For
     * example, 0x800 is bit 11, which is field 16, sort. A set bit means the field is written even
     * when its value equals the default.
     */
    private int bitField0_;
    // optional string experience = 5;
    private Object experience_;
    
    // optional string type = 6;
    private Object type_;
    
    // optional string q = 7;
    private Object q_;
    
    // optional int32 limit = 8;
    private int limit_;
    
    // optional bool facets = 9;
    private boolean facets_;
    
    // optional string mkt = 10;
    private Object mkt_;
    
    // optional string licenseKey = 11;
    private Object licenseKey_;
    
    // optional double latitude = 12;
    private double latitude_;
    
    // optional double longitude = 13;
    private double longitude_;
    
    // optional double distance = 14;
    private double distance_;
    
    // optional bool unique = 15;
    private boolean unique_;
    
    // optional string sort = 16;
    private Object sort_;
    
    // optional string startdate = 17;
    private Object startdate_;
    
    // optional string enddate = 18;
    private Object enddate_;
    
    // optional int32 offset = 19;
    private int offset_;
    
    // optional string categoryOutputMode = 20;
    private Object categoryOutputMode_;
    
    // optional bool unrollIntervals = 21;
    private boolean unrollIntervals_;
    
    // optional string predefined = 22;
    private Object predefined_;
    
    // optional string mode = 23;
    private Object mode_;
    
    /**
     * Sets the default of every field. It runs before parsing and once for the default instance.
     */
    private void initFields() {
      experience_ = "";
      type_ = "";
      q_ = "";
      limit_ = 0;
      facets_ = false;
      mkt_ = "";
      licenseKey_ = "";
      latitude_ = 0D;
      longitude_ = 0D;
      distance_ = 0D;
      unique_ = false;
      sort_ = "";
      startdate_ = "";
      enddate_ = "";
      offset_ = 0;
      categoryOutputMode_ = "";
      unrollIntervals_ = false;
      predefined_ = "";
      mode_ = "";
    }
    /**
     * -1 means not yet computed. There are no checks, so the first call stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Only fields whose presence bit is set are written, in field-number order, followed by the
     * unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The size is computed and cached before writing. A parent writing this message as a
      // length-delimited field reads the same cached value, so it is computed only once.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(5, getExperienceBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(6, getTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(7, getQBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(8, limit_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBool(9, facets_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(10, getMktBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(11, getLicenseKeyBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeDouble(12, latitude_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeDouble(13, longitude_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeDouble(14, distance_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBool(15, unique_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(16, getSortBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(17, getStartdateBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(18, getEnddateBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(19, offset_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(20, getCategoryOutputModeBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBool(21, unrollIntervals_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeBytes(22, getPredefinedBytes());
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(23, getModeBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks "not computed". The message is immutable, so the cached size never goes stale.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A string costs its tag, a length varint and its bytes; for example, a 3-byte experience
        // takes 1 + 1 + 3 = 5 bytes.
        size += CodedOutputStream
          .computeBytesSize(5, getExperienceBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(6, getTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(7, getQBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A negative int32 is sign-extended to ten varint bytes, so limit = -1 costs 11 bytes with
        // its tag.
        size += CodedOutputStream
          .computeInt32Size(8, limit_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBoolSize(9, facets_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(10, getMktBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(11, getLicenseKeyBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // A double always takes a 1-byte tag plus 8 bytes, 9 in all.
        size += CodedOutputStream
          .computeDoubleSize(12, latitude_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeDoubleSize(13, longitude_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeDoubleSize(14, distance_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        // A bool takes a 1-byte tag plus 1 byte.
        size += CodedOutputStream
          .computeBoolSize(15, unique_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        // Field 16 needs a 2-byte tag, so a 4-byte sort takes 2 + 1 + 4 = 7 bytes.
        size += CodedOutputStream
          .computeBytesSize(16, getSortBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(17, getStartdateBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(18, getEnddateBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeInt32Size(19, offset_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeBytesSize(20, getCategoryOutputModeBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeBoolSize(21, unrollIntervals_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeBytesSize(22, getPredefinedBytes());
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += CodedOutputStream
          .computeBytesSize(23, getModeBytes());
      }
      // Unknown fields kept from parsing count toward the size.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization goes through the library's replacement object, which holds the encoded
     * bytes.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Throws InvalidProtocolBufferException on malformed input. A missing field is never an error,
     * since nothing is required.
     */
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end. For several messages on one stream, use parseDelimitedFrom.
     */
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, and returns null if the stream is already at its end.
     */
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads until the end of the input or of its current limit.
     */
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * A new builder starts with every field unset.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields present in prototype, plus its unknown fields.
     */
    public static Builder newBuilder(eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used when this type is nested in another builder; the parent is told of every change through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    
        /**
         * Mutable copy of the fields with its own presence bits. buildPartial snapshots them into
         * a new message, and the builder stays usable afterwards.
         */
        public static final class Builder extends GeneratedMessage.Builder<MetaBaseParameter.Builder>
                implements MetaBaseParameterOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.class, eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.Builder.class);
      }
      
      // Construct using eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * This message has no message-typed fields, so there is nothing to create even when the flag
       * is on.
       */
      private void maybeForceBuilderInitialization() {
        if (eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every value and presence bit; super.clear() also drops the unknown fields.
       */
      public Builder clear() {
        super.clear();
        experience_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        q_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        limit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        facets_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        mkt_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        licenseKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        latitude_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000080);
        longitude_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000100);
        distance_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000200);
        unique_ = false;
        bitField0_ = (bitField0_ & ~0x00000400);
        sort_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        startdate_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        enddate_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        offset_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        categoryOutputMode_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        unrollIntervals_ = false;
        bitField0_ = (bitField0_ & ~0x00010000);
        predefined_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        mode_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
      }
      
      /**
       * Builds a snapshot and merges it into a fresh builder, so only set fields and unknown
       * fields carry over.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor;
      }
      
      public eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter getDefaultInstanceForType() {
        return eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.getDefaultInstance();
      }
      
      /**
       * isInitialized does no checks, so build never throws here and gives the same result as
       * buildPartial.
       */
      public eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter build() {
        eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Every value is copied whether set or not, but only the presence bits that are set. Unset
       * fields carry the builder's defaults. String and ByteString objects are shared, not copied.
       */
      public eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter buildPartial() {
        eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter result = new eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.experience_ = experience_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.q_ = q_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.limit_ = limit_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.facets_ = facets_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.mkt_ = mkt_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.licenseKey_ = licenseKey_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.latitude_ = latitude_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.longitude_ = longitude_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.distance_ = distance_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.unique_ = unique_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.sort_ = sort_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.startdate_ = startdate_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.enddate_ = enddate_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.offset_ = offset_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.categoryOutputMode_ = categoryOutputMode_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.unrollIntervals_ = unrollIntervals_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.predefined_ = predefined_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.mode_ = mode_;
        // The presence bits are assigned at the end, in one write.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Another MetaBaseParameter is merged directly. Any other Message goes through the library's
       * reflective merge, which rejects a different descriptor with IllegalArgumentException.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter) {
          return mergeFrom((eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Fields present in other overwrite this builder's values; absent ones are left alone. The
       * identity check against the default instance only skips work, since the default instance
       * has no bits set.
       */
      public Builder mergeFrom(eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter other) {
        if (other == eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.getDefaultInstance()) return this;
        if (other.hasExperience()) {
          bitField0_ |= 0x00000001;
          // The stored form is copied as is, String or ByteString, so a merge does no decoding.
          experience_ = other.experience_;
          onChanged();
        }
        if (other.hasType()) {
          bitField0_ |= 0x00000002;
          type_ = other.type_;
          onChanged();
        }
        if (other.hasQ()) {
          bitField0_ |= 0x00000004;
          q_ = other.q_;
          onChanged();
        }
        if (other.hasLimit()) {
          // Scalars go through the setters, which set the presence bit and call onChanged.
          setLimit(other.getLimit());
        }
        if (other.hasFacets()) {
          setFacets(other.getFacets());
        }
        if (other.hasMkt()) {
          bitField0_ |= 0x00000020;
          mkt_ = other.mkt_;
          onChanged();
        }
        if (other.hasLicenseKey()) {
          bitField0_ |= 0x00000040;
          licenseKey_ = other.licenseKey_;
          onChanged();
        }
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
        if (other.hasDistance()) {
          setDistance(other.getDistance());
        }
        if (other.hasUnique()) {
          setUnique(other.getUnique());
        }
        if (other.hasSort()) {
          bitField0_ |= 0x00000800;
          sort_ = other.sort_;
          onChanged();
        }
        if (other.hasStartdate()) {
          bitField0_ |= 0x00001000;
          startdate_ = other.startdate_;
          onChanged();
        }
        if (other.hasEnddate()) {
          bitField0_ |= 0x00002000;
          enddate_ = other.enddate_;
          onChanged();
        }
        if (other.hasOffset()) {
          setOffset(other.getOffset());
        }
        if (other.hasCategoryOutputMode()) {
          bitField0_ |= 0x00008000;
          categoryOutputMode_ = other.categoryOutputMode_;
          onChanged();
        }
        if (other.hasUnrollIntervals()) {
          setUnrollIntervals(other.getUnrollIntervals());
        }
        if (other.hasPredefined()) {
          bitField0_ |= 0x00020000;
          predefined_ = other.predefined_;
          onChanged();
        }
        if (other.hasMode()) {
          bitField0_ |= 0x00040000;
          mode_ = other.mode_;
          onChanged();
        }
        // Unknown fields from other are merged in, not substituted.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * There are no required fields, so the builder always reports itself complete.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses into a separate message and merges it. On a parse error, the part read so far is
       * merged before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // getUnfinishedMessage holds what the parsing constructor had read when it failed.
          parsedMessage = (eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      private double distance_;
      private boolean facets_;
      private double latitude_;
      private int limit_;
      private double longitude_;
      private int offset_;
      private boolean unique_;
      private boolean unrollIntervals_;
      private Object type_ = "";
      private Object q_ = "";
      private Object mkt_ = "";
      private Object licenseKey_ = "";
      private Object sort_ = "";
      private Object startdate_ = "";
      private Object enddate_ = "";
      private Object categoryOutputMode_ = "";
      private Object predefined_ = "";
      private Object mode_ = "";
      
      // optional string experience = 5;
      private Object experience_ = "";
      public boolean hasExperience() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Same lazy decoding as the message: the String is cached only when the bytes are valid
       * UTF-8.
       */
      public String getExperience() {
        Object ref = experience_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            experience_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getExperienceBytes() {
        Object ref = experience_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          experience_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; use clearExperience to unset the field.
       */
      public Builder setExperience(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        experience_ = value;
        onChanged();
        return this;
      }
            /**
             * -2 is ~0x1, so only bit 0 is cleared. The value goes back to the default instance's
             * experience.
             */
            public MetaBaseParameter.Builder clearExperience() {
                this.bitField0_ &= -2;
                this.experience_ = MetaBaseParameter.getDefaultInstance().getExperience();
                onChanged();
                return this;
            }

            /**
             * The bytes are stored without a UTF-8 check. If they are invalid, getExperience
             * decodes them with replacement characters, while the wire keeps the original bytes.
             */
            public MetaBaseParameter.Builder setExperienceBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.experience_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getType() {
                Object ref = this.type_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.type_ = s;
                }
                return s;
            }

            @Override
            public ByteString getTypeBytes() {
                Object ref = this.type_;
                if (ref instanceof String) {
                    this.type_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.type_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.type_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearType() {
                // -3 is ~0x2, clearing bit 1 for type.
                this.bitField0_ &= -3;
                this.type_ = MetaBaseParameter.getDefaultInstance().getType();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.type_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasQ() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getQ() {
                Object ref = this.q_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.q_ = s;
                }
                return s;
            }

            @Override
            public ByteString getQBytes() {
                Object ref = this.q_;
                if (ref instanceof String) {
                    this.q_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.q_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setQ(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.q_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearQ() {
                // -5 is ~0x4, clearing bit 2 for q.
                this.bitField0_ &= -5;
                this.q_ = MetaBaseParameter.getDefaultInstance().getQ();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setQBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.q_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLimit() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getLimit() {
                return this.limit_;
            }

            /**
             * Setting 0 still marks limit as present, so it is written to the wire.
             */
            public MetaBaseParameter.Builder setLimit(int value) {
                this.bitField0_ |= 8;
                this.limit_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearLimit() {
                // -9 is ~0x8, clearing bit 3 for limit. The other clear methods use the same
                // pattern; for example, -262145 is ~0x40000 for mode.
                this.bitField0_ &= -9;
                this.limit_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasFacets() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public boolean getFacets() {
                return this.facets_;
            }

            public MetaBaseParameter.Builder setFacets(boolean value) {
                this.bitField0_ |= 16;
                this.facets_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearFacets() {
                this.bitField0_ &= -17;
                this.facets_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasMkt() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getMkt() {
                Object ref = this.mkt_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.mkt_ = s;
                }
                return s;
            }

            @Override
            public ByteString getMktBytes() {
                Object ref = this.mkt_;
                if (ref instanceof String) {
                    this.mkt_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.mkt_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setMkt(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.mkt_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearMkt() {
                this.bitField0_ &= -33;
                this.mkt_ = MetaBaseParameter.getDefaultInstance().getMkt();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setMktBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.mkt_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLicenseKey() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public String getLicenseKey() {
                Object ref = this.licenseKey_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.licenseKey_ = s;
                }
                return s;
            }

            @Override
            public ByteString getLicenseKeyBytes() {
                Object ref = this.licenseKey_;
                if (ref instanceof String) {
                    this.licenseKey_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.licenseKey_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setLicenseKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.licenseKey_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearLicenseKey() {
                this.bitField0_ &= -65;
                this.licenseKey_ = MetaBaseParameter.getDefaultInstance().getLicenseKey();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setLicenseKeyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.licenseKey_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLatitude() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public double getLatitude() {
                return this.latitude_;
            }

            /**
             * Any double is stored, including NaN and infinities; no range is checked.
             */
            public MetaBaseParameter.Builder setLatitude(double value) {
                this.bitField0_ |= 128;
                this.latitude_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearLatitude() {
                this.bitField0_ &= -129;
                this.latitude_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLongitude() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public double getLongitude() {
                return this.longitude_;
            }

            public MetaBaseParameter.Builder setLongitude(double value) {
                this.bitField0_ |= 256;
                this.longitude_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearLongitude() {
                this.bitField0_ &= -257;
                this.longitude_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDistance() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public double getDistance() {
                return this.distance_;
            }

            public MetaBaseParameter.Builder setDistance(double value) {
                this.bitField0_ |= 512;
                this.distance_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearDistance() {
                this.bitField0_ &= -513;
                this.distance_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUnique() {
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override
            public boolean getUnique() {
                return this.unique_;
            }

            public MetaBaseParameter.Builder setUnique(boolean value) {
                this.bitField0_ |= 1024;
                this.unique_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearUnique() {
                this.bitField0_ &= -1025;
                this.unique_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSort() {
                return (this.bitField0_ & 2048) == 2048;
            }

            @Override
            public String getSort() {
                Object ref = this.sort_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.sort_ = s;
                }
                return s;
            }

            @Override
            public ByteString getSortBytes() {
                Object ref = this.sort_;
                if (ref instanceof String) {
                    this.sort_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.sort_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setSort(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.sort_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearSort() {
                this.bitField0_ &= -2049;
                this.sort_ = MetaBaseParameter.getDefaultInstance().getSort();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setSortBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.sort_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasStartdate() {
                return (this.bitField0_ & 4096) == 4096;
            }

            @Override
            public String getStartdate() {
                Object ref = this.startdate_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.startdate_ = s;
                }
                return s;
            }

            @Override
            public ByteString getStartdateBytes() {
                Object ref = this.startdate_;
                if (ref instanceof String) {
                    this.startdate_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.startdate_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setStartdate(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.startdate_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearStartdate() {
                this.bitField0_ &= -4097;
                this.startdate_ = MetaBaseParameter.getDefaultInstance().getStartdate();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setStartdateBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.startdate_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasEnddate() {
                return (this.bitField0_ & 8192) == 8192;
            }

            @Override
            public String getEnddate() {
                Object ref = this.enddate_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.enddate_ = s;
                }
                return s;
            }

            @Override
            public ByteString getEnddateBytes() {
                Object ref = this.enddate_;
                if (ref instanceof String) {
                    this.enddate_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.enddate_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setEnddate(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.enddate_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearEnddate() {
                this.bitField0_ &= -8193;
                this.enddate_ = MetaBaseParameter.getDefaultInstance().getEnddate();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setEnddateBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.enddate_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasOffset() {
                return (this.bitField0_ & 16384) == 16384;
            }

            @Override
            public int getOffset() {
                return this.offset_;
            }

            /**
             * No range check: a negative offset is stored and written as a ten-byte varint.
             */
            public MetaBaseParameter.Builder setOffset(int value) {
                this.bitField0_ |= 16384;
                this.offset_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearOffset() {
                this.bitField0_ &= -16385;
                this.offset_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCategoryOutputMode() {
                return (this.bitField0_ & 32768) == 32768;
            }

            @Override
            public String getCategoryOutputMode() {
                Object ref = this.categoryOutputMode_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.categoryOutputMode_ = s;
                }
                return s;
            }

            @Override
            public ByteString getCategoryOutputModeBytes() {
                Object ref = this.categoryOutputMode_;
                if (ref instanceof String) {
                    this.categoryOutputMode_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.categoryOutputMode_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setCategoryOutputMode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32768;
                this.categoryOutputMode_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearCategoryOutputMode() {
                this.bitField0_ &= -32769;
                this.categoryOutputMode_ = MetaBaseParameter.getDefaultInstance().getCategoryOutputMode();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setCategoryOutputModeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32768;
                this.categoryOutputMode_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUnrollIntervals() {
                return (this.bitField0_ & 65536) == 65536;
            }

            @Override
            public boolean getUnrollIntervals() {
                return this.unrollIntervals_;
            }

            public MetaBaseParameter.Builder setUnrollIntervals(boolean value) {
                this.bitField0_ |= 65536;
                this.unrollIntervals_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearUnrollIntervals() {
                this.bitField0_ &= -65537;
                this.unrollIntervals_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPredefined() {
                return (this.bitField0_ & 131072) == 131072;
            }

            @Override
            public String getPredefined() {
                Object ref = this.predefined_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.predefined_ = s;
                }
                return s;
            }

            @Override
            public ByteString getPredefinedBytes() {
                Object ref = this.predefined_;
                if (ref instanceof String) {
                    this.predefined_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.predefined_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setPredefined(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 131072;
                this.predefined_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearPredefined() {
                this.bitField0_ &= -131073;
                this.predefined_ = MetaBaseParameter.getDefaultInstance().getPredefined();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setPredefinedBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 131072;
                this.predefined_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasMode() {
                return (this.bitField0_ & 262144) == 262144;
            }

            @Override
            public String getMode() {
                Object ref = this.mode_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.mode_ = s;
                }
                return s;
            }

            @Override
            public ByteString getModeBytes() {
                Object ref = this.mode_;
                if (ref instanceof String) {
                    this.mode_ = ByteString.copyFromUtf8((String) ref);
                    return (ByteString) this.mode_;
                }
                return (ByteString) ref;
            }

            public MetaBaseParameter.Builder setMode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 262144;
                this.mode_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearMode() {
                this.bitField0_ &= -262145;
                this.mode_ = MetaBaseParameter.getDefaultInstance().getMode();
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder setModeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 262144;
                this.mode_ = value;
                onChanged();
                return this;
            }
    }
  }

  /**
   * The fields of MetaBaseParameter plus template, encoding, tz and the repeated parameters list.
   */
  public interface MetaRequestOrBuilder extends MessageOrBuilder {

    boolean hasExperience();
    String getExperience();
    ByteString getExperienceBytes();

    boolean hasType();
    String getType();
    ByteString getTypeBytes();

    boolean hasQ();
    String getQ();
    ByteString getQBytes();

    boolean hasLimit();
    int getLimit();

    boolean hasFacets();
    boolean getFacets();

    boolean hasMkt();
    String getMkt();
    ByteString getMktBytes();

    boolean hasLicenseKey();
    String getLicenseKey();
    ByteString getLicenseKeyBytes();

    boolean hasLatitude();
    double getLatitude();

    boolean hasLongitude();
    double getLongitude();

    boolean hasDistance();
    double getDistance();

    boolean hasUnique();
    boolean getUnique();

    boolean hasSort();
    String getSort();
    ByteString getSortBytes();

    boolean hasStartdate();
    String getStartdate();
    ByteString getStartdateBytes();

    boolean hasEnddate();
    String getEnddate();
    ByteString getEnddateBytes();

    boolean hasOffset();
    int getOffset();

    boolean hasCategoryOutputMode();
    String getCategoryOutputMode();
    ByteString getCategoryOutputModeBytes();

    boolean hasUnrollIntervals();
    boolean getUnrollIntervals();

    boolean hasPredefined();
    String getPredefined();
    ByteString getPredefinedBytes();

    boolean hasMode();
    String getMode();
    ByteString getModeBytes();

    boolean hasTemplate();
    String getTemplate();
    ByteString getTemplateBytes();

    boolean hasEncoding();
    String getEncoding();
    ByteString getEncodingBytes();

    boolean hasTz();
    String getTz();
    ByteString getTzBytes();

    List<MetaParameter> getParametersList();
    MetaParameter getParameters(int index);
    int getParametersCount();
    List<? extends MetaParameterOrBuilder> getParametersOrBuilderList();
    MetaParameterOrBuilder getParametersOrBuilder(int index);
  }

    /**
     * Fields 5 to 23 use the same bits as in MetaBaseParameter. template, encoding and tz take
     * bits 19 to 21 (0x80000 to 0x200000) although their numbers are 2 to 4. parameters has no
     * presence bit and counts as present when the list is not empty.
     */
    public static final class MetaRequest extends
            GeneratedMessage implements MetaRequestOrBuilder {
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
     * Builds each MetaRequest through the parsing constructor below.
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
     * The default instance gets its field values in the static block below. mergeFrom compares
     * against it by identity.
     */
    private static final MetaRequest defaultInstance = new MetaRequest(true);

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * In a parsed or built message this list is read-only: the shared empty list, a wrapped parse
     * list, or a list handed over by a builder.
     */
    private List<MetaParameter> parameters_;
    private final UnknownFieldSet unknownFields;
    private int bitField0_;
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
      defaultInstance.initFields();
    }

    // Use MetaRequest.newBuilder() to construct.
    private MetaRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the default instance is built this way; its fields stay null until initFields runs.
     */
    private MetaRequest(boolean noInit) {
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
     * Same loop as MetaBaseParameter, plus field 1 for the repeated parameters and fields 2 to 4.
     */
    private MetaRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // This local bit records that parameters_ has been replaced by a new ArrayList. Without it
      // the first entry would be written into the shared empty list set by initFields.
      int mutable_bitField0_ = 0;
      final UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          final int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java matches case labels by value, so placing default first does not change the
            // result. It still runs only for tags that no case lists.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 10 = 1 << 3 | 2. Each parameters entry is a length-delimited MetaParameter; entries
            // are appended in wire order, and duplicates are kept.
            case 10: {
              if ((mutable_bitField0_ & 0x00400000) != 0x00400000) {
                parameters_ =
                    new ArrayList<MetaParameter>();
                mutable_bitField0_ |= 0x00400000;
              }
              // A failure inside a nested parameter ends the whole parse; entries already added
              // stay in the partial message.
              parameters_.add(input.readMessage(
                      MetaParameter.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              // 18 = 2 << 3 | 2. template is field 2 but bit 19.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00080000;
              template_ = bs;
              break;
            }
            // 26 = 3 << 3 | 2, encoding at bit 20.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00100000;
              encoding_ = bs;
              break;
            }
            // 34 = 4 << 3 | 2, tz at bit 21.
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00200000;
              tz_ = bs;
              break;
            }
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
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The list is made read-only even when parsing failed, so an unfinished message follows
        // the same rule as a complete one.
        if ((mutable_bitField0_ & 0x00400000) == 0x00400000) {
          parameters_ = Collections.unmodifiableList(parameters_);
        }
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
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getExperience() {
      Object ref = experience_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          experience_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getExperienceBytes() {
      Object ref = experience_;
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
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }

        @Override
        public double getLatitude() {
            return latitude_;
        }

        @Override
        public boolean hasLongitude() {
            return (bitField0_ & 0x00000100) == 0x00000100;
        }

        @Override
        public double getLongitude() {
            return longitude_;
        }

        @Override
        public boolean hasDistance() {
            return (bitField0_ & 0x00000200) == 0x00000200;
        }

        @Override
        public double getDistance() {
            return distance_;
        }

        @Override
        public boolean hasUnique() {
            return (bitField0_ & 0x00000400) == 0x00000400;
        }

        @Override
        public boolean getUnique() {
            return unique_;
        }

        @Override
        public boolean hasSort() {
            return (bitField0_ & 0x00000800) == 0x00000800;
        }

        @Override
        public String getSort() {
            Object ref = sort_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sort_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getSortBytes() {
            Object ref = sort_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sort_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasStartdate() {
            return (bitField0_ & 0x00001000) == 0x00001000;
        }

        @Override
        public String getStartdate() {
            Object ref = startdate_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    startdate_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getStartdateBytes() {
            Object ref = startdate_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                startdate_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasEnddate() {
            return (bitField0_ & 0x00002000) == 0x00002000;
        }

        @Override
        public String getEnddate() {
            Object ref = enddate_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    enddate_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getEnddateBytes() {
            Object ref = enddate_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                enddate_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasOffset() {
            return (bitField0_ & 0x00004000) == 0x00004000;
        }

        @Override
        public int getOffset() {
            return offset_;
        }

        @Override
        public boolean hasCategoryOutputMode() {
            return (bitField0_ & 0x00008000) == 0x00008000;
        }

        @Override
        public String getCategoryOutputMode() {
            Object ref = categoryOutputMode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    categoryOutputMode_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getCategoryOutputModeBytes() {
            Object ref = categoryOutputMode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                categoryOutputMode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasUnrollIntervals() {
            return (bitField0_ & 0x00010000) == 0x00010000;
        }

        @Override
        public boolean getUnrollIntervals() {
            return unrollIntervals_;
        }

        @Override
        public boolean hasPredefined() {
            return (bitField0_ & 0x00020000) == 0x00020000;
        }

        @Override
        public String getPredefined() {
            Object ref = predefined_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    predefined_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getPredefinedBytes() {
            Object ref = predefined_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                predefined_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasMode() {
            return (bitField0_ & 0x00040000) == 0x00040000;
        }

        @Override
        public String getMode() {
            Object ref = mode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mode_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getModeBytes() {
            Object ref = mode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                mode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Bit 19 (0x80000) belongs to template, field 2.
         */
        @Override
        public boolean hasTemplate() {
            return (bitField0_ & 0x00080000) == 0x00080000;
        }

        @Override
        public String getTemplate() {
            Object ref = template_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    template_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getTemplateBytes() {
            Object ref = template_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                template_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasEncoding() {
            return (bitField0_ & 0x00100000) == 0x00100000;
        }

        @Override
        public String getEncoding() {
            Object ref = encoding_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    encoding_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getEncodingBytes() {
            Object ref = encoding_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                encoding_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasTz() {
            return (bitField0_ & 0x00200000) == 0x00200000;
        }

        @Override
        public String getTz() {
            Object ref = tz_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    tz_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getTzBytes() {
            Object ref = tz_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                tz_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Returns the internal list itself; it is read-only, so callers cannot change the message
         * through it.
         */
        @Override
        public List<MetaParameter> getParametersList() {
            return parameters_;
        }

        @Override
        public List<? extends MetaParameterOrBuilder> getParametersOrBuilderList() {
            return parameters_;
        }

        @Override
        public int getParametersCount() {
            // 0 when no parameters were read or added.
            return parameters_.size();
        }

        @Override
        public MetaParameter getParameters(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getParametersCount() - 1.
            return parameters_.get(index);
        }

        @Override
        public MetaParameterOrBuilder getParametersOrBuilder(int index) {
            return parameters_.get(index);
        }

        private void initFields() {
            experience_ = "";
            type_ = "";
            q_ = "";
            limit_ = 0;
            facets_ = false;
            mkt_ = "";
            licenseKey_ = "";
            latitude_ = 0D;
            longitude_ = 0D;
            distance_ = 0D;
            unique_ = false;
            sort_ = "";
            startdate_ = "";
            enddate_ = "";
            offset_ = 0;
            categoryOutputMode_ = "";
            unrollIntervals_ = false;
            predefined_ = "";
            mode_ = "";
            template_ = "";
            encoding_ = "";
            tz_ = "";
            // The shared empty list means a message without parameters allocates nothing.
            parameters_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            // A cached 0 would mean false, but only 1 is ever stored here; nested parameters are
            // not checked.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Parameters are written first as field 1, then fields 2 to 4, then 5 to 23. Output is in
         * ascending field number even though the bit order differs.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Each entry is written with its length prefix; the child's size was cached by the
            // getSerializedSize call above.
            for (int i = 0; i < parameters_.size(); i++) {
                output.writeMessage(1, parameters_.get(i));
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeBytes(2, getTemplateBytes());
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeBytes(3, getEncodingBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeBytes(4, getTzBytes());
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(5, getExperienceBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(6, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(7, getQBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(8, limit_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(9, facets_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(10, getMktBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(11, getLicenseKeyBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeDouble(12, latitude_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeDouble(13, longitude_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeDouble(14, distance_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBool(15, unique_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(16, getSortBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(17, getStartdateBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(18, getEnddateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(19, offset_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(20, getCategoryOutputModeBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBool(21, unrollIntervals_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBytes(22, getPredefinedBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeBytes(23, getModeBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < parameters_.size(); i++) {
                // Each entry costs its tag, a length varint and the child's size, so an empty
                // MetaParameter still takes 2 bytes.
                size += CodedOutputStream.computeMessageSize(1, parameters_.get(i));
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream.computeBytesSize(2, getTemplateBytes());
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream.computeBytesSize(3, getEncodingBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream.computeBytesSize(4, getTzBytes());
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(5, getExperienceBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(6, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(7, getQBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(8, limit_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBoolSize(9, facets_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBytesSize(10, getMktBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeBytesSize(11, getLicenseKeyBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeDoubleSize(12, latitude_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeDoubleSize(13, longitude_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeDoubleSize(14, distance_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.computeBoolSize(15, unique_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.computeBytesSize(16, getSortBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream.computeBytesSize(17, getStartdateBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream.computeBytesSize(18, getEnddateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.computeInt32Size(19, offset_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.computeBytesSize(20, getCategoryOutputModeBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.computeBoolSize(21, unrollIntervals_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.computeBytesSize(22, getPredefinedBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.computeBytesSize(23, getModeBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MetaRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MetaRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MetaRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MetaRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MetaRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MetaRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(MetaRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Parameters live in parameters_ until getParametersFieldBuilder is first called, and in
         * parametersBuilder_ after that. Every list method checks which of the two is active.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<MetaRequestOuterClass.MetaRequest.Builder>
                implements MetaRequestOrBuilder {
            /**
             * In this builder, bit 0x400000 means parameters_ is a private ArrayList that this
             * builder may change. It is not a presence bit, and buildPartial never copies it to
             * the result.
             */
            private int bitField0_;
            private Object template_ = "";
            private Object encoding_ = "";
            private Object tz_ = "";
            private double longitude_ ;
            private double distance_ ;
            private boolean unique_ ;
            private Object sort_ = "";
            private Object startdate_ = "";
            private Object enddate_ = "";
            private int offset_ ;
            private Object categoryOutputMode_ = "";
            private boolean unrollIntervals_ ;
            private Object predefined_ = "";
            private Object mode_ = "";
            private List<MetaParameter> parameters_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilder<
                    MetaParameter, MetaParameter.Builder, MetaParameterOrBuilder> parametersBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(MetaRequest.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The repeated field builder is created up front only when the library's
             * alwaysUseFieldBuilders flag is on, and parameters_ becomes null right away.
             */
            private void maybeForceBuilderInitialization() {
                if (MetaRequest.alwaysUseFieldBuilders) {
                    getParametersFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                experience_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                q_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                limit_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                facets_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                mkt_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                licenseKey_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                latitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000080);
                longitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000100);
                distance_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000200);
                unique_ = false;
                bitField0_ = (bitField0_ & ~0x00000400);
                sort_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                startdate_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                enddate_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                offset_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                categoryOutputMode_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                unrollIntervals_ = false;
                bitField0_ = (bitField0_ & ~0x00010000);
                predefined_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                mode_ = "";
                bitField0_ = (bitField0_ & ~0x00040000);
                template_ = "";
                bitField0_ = (bitField0_ & ~0x00080000);
                encoding_ = "";
                bitField0_ = (bitField0_ & ~0x00100000);
                tz_ = "";
                bitField0_ = (bitField0_ & ~0x00200000);
                // Without a field builder, the list and the mutable bit are dropped, so the next
                // change starts from a fresh copy.
                if (parametersBuilder_ == null) {
                    parameters_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00400000);
                } else {
                    parametersBuilder_.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;
            }

            @Override
            public MetaRequest getDefaultInstanceForType() {
                return MetaRequest.getDefaultInstance();
            }

            @Override
            public MetaRequest build() {
                MetaRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MetaRequest buildPartial() {
                // The result takes the builder's unknown fields in its constructor; everything
                // else is copied below.
                MetaRequest result = new MetaRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.experience_ = experience_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.q_ = q_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.limit_ = limit_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.facets_ = facets_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.mkt_ = mkt_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.licenseKey_ = licenseKey_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.latitude_ = latitude_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.longitude_ = longitude_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.distance_ = distance_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.unique_ = unique_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.sort_ = sort_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.startdate_ = startdate_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.enddate_ = enddate_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.offset_ = offset_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.categoryOutputMode_ = categoryOutputMode_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.unrollIntervals_ = unrollIntervals_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.predefined_ = predefined_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.mode_ = mode_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.template_ = template_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.encoding_ = encoding_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.tz_ = tz_;
                // The list goes to the result read-only, and the mutable bit is cleared. A later
                // change on this builder then copies the list instead of altering the built
                // message.
                if (parametersBuilder_ == null) {
                    if (((bitField0_ & 0x00400000) == 0x00400000)) {
                        parameters_ = Collections.unmodifiableList(parameters_);
                        bitField0_ = (bitField0_ & ~0x00400000);
                    }
                    result.parameters_ = parameters_;
                } else {
                    // The field builder produces its own read-only list of built entries.
                    result.parameters_ = parametersBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MetaRequest) {
                    return mergeFrom((MetaRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields set in other overwrite this builder's values. Parameters from other are
             * appended after this builder's entries, never replacing them.
             */
            public Builder mergeFrom(MetaRequest other) {
                // Identity check only; a message with the same content that is a different object
                // goes through the full merge.
                if (other == MetaRequest.getDefaultInstance()) return this;
                if (other.hasExperience()) {
                    bitField0_ |= 0x00000001;
                    experience_ = other.experience_;
                    onChanged();
                }
                if (other.hasType()) {
                    bitField0_ |= 0x00000002;
                    type_ = other.type_;
                    onChanged();
                }
                if (other.hasQ()) {
                    bitField0_ |= 0x00000004;
                    q_ = other.q_;
                    onChanged();
                }
                if (other.hasLimit()) {
                    setLimit(other.getLimit());
                }
                if (other.hasFacets()) {
                    setFacets(other.getFacets());
                }
                if (other.hasMkt()) {
                    bitField0_ |= 0x00000020;
                    mkt_ = other.mkt_;
                    onChanged();
                }
                if (other.hasLicenseKey()) {
                    bitField0_ |= 0x00000040;
                    licenseKey_ = other.licenseKey_;
                    onChanged();
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                if (other.hasLongitude()) {
                    setLongitude(other.getLongitude());
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasUnique()) {
                    setUnique(other.getUnique());
                }
                if (other.hasSort()) {
                    bitField0_ |= 0x00000800;
                    sort_ = other.sort_;
                    onChanged();
                }
                if (other.hasStartdate()) {
                    bitField0_ |= 0x00001000;
                    startdate_ = other.startdate_;
                    onChanged();
                }
                if (other.hasEnddate()) {
                    bitField0_ |= 0x00002000;
                    enddate_ = other.enddate_;
                    onChanged();
                }
                if (other.hasOffset()) {
                    setOffset(other.getOffset());
                }
                if (other.hasCategoryOutputMode()) {
                    bitField0_ |= 0x00008000;
                    categoryOutputMode_ = other.categoryOutputMode_;
                    onChanged();
                }
                if (other.hasUnrollIntervals()) {
                    setUnrollIntervals(other.getUnrollIntervals());
                }
                if (other.hasPredefined()) {
                    bitField0_ |= 0x00020000;
                    predefined_ = other.predefined_;
                    onChanged();
                }
                if (other.hasMode()) {
                    bitField0_ |= 0x00040000;
                    mode_ = other.mode_;
                    onChanged();
                }
                if (other.hasTemplate()) {
                    bitField0_ |= 0x00080000;
                    template_ = other.template_;
                    onChanged();
                }
                if (other.hasEncoding()) {
                    bitField0_ |= 0x00100000;
                    encoding_ = other.encoding_;
                    onChanged();
                }
                if (other.hasTz()) {
                    bitField0_ |= 0x00200000;
                    tz_ = other.tz_;
                    onChanged();
                }
                if (parametersBuilder_ == null) {
                    if (!other.parameters_.isEmpty()) {
                        // An empty list can simply share the other message's immutable list
                        if (parameters_.isEmpty()) {
                            parameters_ = other.parameters_;
                            // Clearing the mutable bit makes the next local change copy other's
                            // list first, since that list belongs to a built message.
                            bitField0_ = (bitField0_ & ~0x00400000);
                        } else {
                            ensureParametersIsMutable();
                            parameters_.addAll(other.parameters_);
                        }
                        onChanged();
                    }
                } else {
                    // With a field builder active, an empty one is dropped and other's list is
                    // taken over directly instead of copying the entries one by one.
                    if (!other.parameters_.isEmpty()) {
                        if (parametersBuilder_.isEmpty()) {
                            // dispose detaches the old field builder from this builder, so it
                            // sends no more change notices.
                            parametersBuilder_.dispose();
                            parametersBuilder_ = null;
                            parameters_ = other.parameters_;
                            bitField0_ = (bitField0_ & ~0x00400000);
                            // A new field builder is created at once only when the library's
                            // alwaysUseFieldBuilders flag is on; otherwise the plain list path is
                            // used from here on.
                            parametersBuilder_ = MetaRequest.alwaysUseFieldBuilders ? getParametersFieldBuilder() : null;
                        } else {
                            // addAllMessages appends, and the field builder notifies this builder
                            // of the change itself.
                            parametersBuilder_.addAllMessages(other.parameters_);
                        }
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MetaRequest parsedMessage = null;
                try {
                    parsedMessage = MetaRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message may already hold some fields and parameters; it is
                    // merged before the exception is rethrown.
                    parsedMessage = (MetaRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Whatever was read before a failure is still merged
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object experience_ = "";
            public boolean hasExperience() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * The String is cached only when the stored bytes are valid UTF-8.
             */
            public String getExperience() {
                Object ref = experience_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        experience_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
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
            /**
             * Null is rejected; use clearExperience to unset the field.
             */
            public Builder setExperience(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                experience_ = value;
                onChanged();
                return this;
            }
            public Builder clearExperience() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // The default instance's value is used, so cleared and never-set fields read the
                // same.
                experience_ = getDefaultInstance().getExperience();
                onChanged();
                return this;
            }
            public Builder setExperienceBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                experience_ = value;
                onChanged();
                return this;
            }

            private Object type_ = "";
            public boolean hasType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        type_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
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
            public Builder setType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                type_ = value;
                onChanged();
                return this;
            }
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                type_ = getDefaultInstance().getType();
                onChanged();
                return this;
            }
            public Builder setTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                type_ = value;
                onChanged();
                return this;
            }

            private Object q_ = "";
            public boolean hasQ() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getQ() {
                Object ref = q_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        q_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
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
            public Builder setQ(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                q_ = value;
                onChanged();
                return this;
            }
            public Builder clearQ() {
                bitField0_ = (bitField0_ & ~0x00000004);
                q_ = getDefaultInstance().getQ();
                onChanged();
                return this;
            }
            public Builder setQBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                q_ = value;
                onChanged();
                return this;
            }

            private int limit_ ;
            public boolean hasLimit() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getLimit() {
                return limit_;
            }
            /**
             * Setting 0 still marks limit as present.
             */
            public Builder setLimit(int value) {
                bitField0_ |= 0x00000008;
                limit_ = value;
                onChanged();
                return this;
            }
            public Builder clearLimit() {
                bitField0_ = (bitField0_ & ~0x00000008);
                limit_ = 0;
                onChanged();
                return this;
            }

            private boolean facets_ ;
            public boolean hasFacets() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public boolean getFacets() {
                return facets_;
            }
            public Builder setFacets(boolean value) {
                bitField0_ |= 0x00000010;
                facets_ = value;
                onChanged();
                return this;
            }
            public Builder clearFacets() {
                bitField0_ = (bitField0_ & ~0x00000010);
                facets_ = false;
                onChanged();
                return this;
            }

            private Object mkt_ = "";
            public boolean hasMkt() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public String getMkt() {
                Object ref = mkt_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        mkt_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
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
            public Builder setMkt(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                mkt_ = value;
                onChanged();
                return this;
            }
            public Builder clearMkt() {
                bitField0_ = (bitField0_ & ~0x00000020);
                mkt_ = getDefaultInstance().getMkt();
                onChanged();
                return this;
            }
            public Builder setMktBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                mkt_ = value;
                onChanged();
                return this;
            }

            private Object licenseKey_ = "";
            public boolean hasLicenseKey() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public String getLicenseKey() {
                Object ref = licenseKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        licenseKey_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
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
            public Builder setLicenseKey(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                licenseKey_ = value;
                onChanged();
                return this;
            }
            public Builder clearLicenseKey() {
                bitField0_ = (bitField0_ & ~0x00000040);
                licenseKey_ = getDefaultInstance().getLicenseKey();
                onChanged();
                return this;
            }
            public Builder setLicenseKeyBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                licenseKey_ = value;
                onChanged();
                return this;
            }

            private double latitude_ ;
            public boolean hasLatitude() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public double getLatitude() {
                return latitude_;
            }

            /**
             * Any double is stored, including NaN and infinities.
             */
            public MetaRequestOuterClass.MetaRequest.Builder setLatitude(double value) {
                bitField0_ |= 0x00000080;
                latitude_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearLatitude() {
                bitField0_ = (bitField0_ & ~0x00000080);
                latitude_ = 0D;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLongitude() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            @Override
            public double getLongitude() {
                return longitude_;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setLongitude(double value) {
                bitField0_ |= 0x00000100;
                longitude_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearLongitude() {
                bitField0_ = (bitField0_ & ~0x00000100);
                longitude_ = 0D;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDistance() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            @Override
            public double getDistance() {
                return distance_;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setDistance(double value) {
                bitField0_ |= 0x00000200;
                distance_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearDistance() {
                bitField0_ = (bitField0_ & ~0x00000200);
                distance_ = 0D;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUnique() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            @Override
            public boolean getUnique() {
                return unique_;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setUnique(boolean value) {
                bitField0_ |= 0x00000400;
                unique_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearUnique() {
                bitField0_ = (bitField0_ & ~0x00000400);
                unique_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSort() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            /**
             * Decodes the stored bytes lazily; the decoded string is cached only when
             * the bytes are valid UTF-8.
             */
            @Override
            public String getSort() {
                Object ref = sort_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sort_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getSortBytes() {
                Object ref = sort_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sort_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MetaRequestOuterClass.MetaRequest.Builder setSort(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                sort_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearSort() {
                bitField0_ = (bitField0_ & ~0x00000800);
                sort_ = getDefaultInstance().getSort();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setSortBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                sort_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasStartdate() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            @Override
            public String getStartdate() {
                Object ref = startdate_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        startdate_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getStartdateBytes() {
                Object ref = startdate_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    startdate_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MetaRequestOuterClass.MetaRequest.Builder setStartdate(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                startdate_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearStartdate() {
                bitField0_ = (bitField0_ & ~0x00001000);
                startdate_ = getDefaultInstance().getStartdate();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setStartdateBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                startdate_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasEnddate() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            @Override
            public String getEnddate() {
                Object ref = enddate_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        enddate_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEnddateBytes() {
                Object ref = enddate_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    enddate_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MetaRequestOuterClass.MetaRequest.Builder setEnddate(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                enddate_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearEnddate() {
                bitField0_ = (bitField0_ & ~0x00002000);
                enddate_ = getDefaultInstance().getEnddate();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setEnddateBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                enddate_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasOffset() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            @Override
            public int getOffset() {
                return offset_;
            }

            /**
             * A negative offset is accepted and written as a ten-byte varint.
             */
            public MetaRequestOuterClass.MetaRequest.Builder setOffset(int value) {
                bitField0_ |= 0x00004000;
                offset_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearOffset() {
                bitField0_ = (bitField0_ & ~0x00004000);
                offset_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCategoryOutputMode() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            @Override
            public String getCategoryOutputMode() {
                Object ref = categoryOutputMode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        categoryOutputMode_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getCategoryOutputModeBytes() {
                Object ref = categoryOutputMode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    categoryOutputMode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MetaRequestOuterClass.MetaRequest.Builder setCategoryOutputMode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                categoryOutputMode_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearCategoryOutputMode() {
                bitField0_ = (bitField0_ & ~0x00008000);
                categoryOutputMode_ = getDefaultInstance().getCategoryOutputMode();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setCategoryOutputModeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                categoryOutputMode_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUnrollIntervals() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            @Override
            public boolean getUnrollIntervals() {
                return unrollIntervals_;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setUnrollIntervals(boolean value) {
                bitField0_ |= 0x00010000;
                unrollIntervals_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearUnrollIntervals() {
                bitField0_ = (bitField0_ & ~0x00010000);
                unrollIntervals_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPredefined() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            @Override
            public String getPredefined() {
                Object ref = predefined_;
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
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    predefined_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MetaRequestOuterClass.MetaRequest.Builder setPredefined(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                predefined_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearPredefined() {
                bitField0_ = (bitField0_ & ~0x00020000);
                predefined_ = getDefaultInstance().getPredefined();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setPredefinedBytes(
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
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    mode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MetaRequestOuterClass.MetaRequest.Builder setMode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                mode_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearMode() {
                bitField0_ = (bitField0_ & ~0x00040000);
                mode_ = getDefaultInstance().getMode();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setModeBytes(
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
            public boolean hasTemplate() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            @Override
            public String getTemplate() {
                Object ref = template_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        template_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTemplateBytes() {
                Object ref = template_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    template_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 19; template is written as field 2 before fields 5 to 23.
             */
            public MetaRequestOuterClass.MetaRequest.Builder setTemplate(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                template_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearTemplate() {
                bitField0_ = (bitField0_ & ~0x00080000);
                template_ = getDefaultInstance().getTemplate();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setTemplateBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                template_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasEncoding() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }

            @Override
            public String getEncoding() {
                Object ref = encoding_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        encoding_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEncodingBytes() {
                Object ref = encoding_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    encoding_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MetaRequestOuterClass.MetaRequest.Builder setEncoding(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                encoding_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearEncoding() {
                bitField0_ = (bitField0_ & ~0x00100000);
                encoding_ = getDefaultInstance().getEncoding();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setEncodingBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                encoding_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasTz() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            @Override
            public String getTz() {
                Object ref = tz_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        tz_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTzBytes() {
                Object ref = tz_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    tz_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 21 for tz, field 4.
             */
            public MetaRequestOuterClass.MetaRequest.Builder setTz(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00200000;
                tz_ = value;
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder clearTz() {
                bitField0_ = (bitField0_ & ~0x00200000);
                tz_ = getDefaultInstance().getTz();
                onChanged();
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder setTzBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00200000;
                tz_ = value;
                onChanged();
                return this;
            }

            // Replaces the shared (possibly immutable) list with a private copy before the first change.
            private void ensureParametersIsMutable() {
                if (!((bitField0_ & 0x00400000) == 0x00400000)) {
                    parameters_ = new ArrayList<MetaParameter>(parameters_);
                    bitField0_ |= 0x00400000;
                }
            }

            /**
             * Returns a read-only view of the current list object. If a later change first copies
             * the list, an earlier view no longer shows that change.
             */
            @Override
            public List<MetaParameter> getParametersList() {
                if (parametersBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(parameters_);
                } else {
                    return parametersBuilder_.getMessageList();
                }
            }

            @Override
            public int getParametersCount() {
                if (parametersBuilder_ == null) {
                    return parameters_.size();
                } else {
                    return parametersBuilder_.getCount();
                }
            }

            @Override
            public MetaParameter getParameters(int index) {
                if (parametersBuilder_ == null) {
                    return parameters_.get(index);
                } else {
                    return parametersBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the entry at index; an index outside the list throws
             * IndexOutOfBoundsException. On the plain list path, null is rejected here.
             */
            public MetaRequestOuterClass.MetaRequest.Builder setParameters(
                    int index, MetaParameter value) {
                if (parametersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureParametersIsMutable();
                    parameters_.set(index, value);
                    onChanged();
                } else {
                    parametersBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * The builder is built at call time, so later changes to builderForValue do not reach
             * this list.
             */
            public MetaRequestOuterClass.MetaRequest.Builder setParameters(
                    int index, MetaParameter.Builder builderForValue) {
                if (parametersBuilder_ == null) {
                    ensureParametersIsMutable();
                    parameters_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    parametersBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends at the end; the same message object may be added more than once.
             */
            public MetaRequestOuterClass.MetaRequest.Builder addParameters(MetaParameter value) {
                if (parametersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureParametersIsMutable();
                    parameters_.add(value);
                    onChanged();
                } else {
                    parametersBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later entries up; index may equal the size, which
             * appends.
             */
            public MetaRequestOuterClass.MetaRequest.Builder addParameters(
                    int index, MetaParameter value) {
                if (parametersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureParametersIsMutable();
                    parameters_.add(index, value);
                    onChanged();
                } else {
                    parametersBuilder_.addMessage(index, value);
                }
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder addParameters(
                    MetaParameter.Builder builderForValue) {
                if (parametersBuilder_ == null) {
                    ensureParametersIsMutable();
                    parameters_.add(builderForValue.build());
                    onChanged();
                } else {
                    parametersBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public MetaRequestOuterClass.MetaRequest.Builder addParameters(
                    int index, MetaParameter.Builder builderForValue) {
                if (parametersBuilder_ == null) {
                    ensureParametersIsMutable();
                    parameters_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    parametersBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * The list is made mutable first; then every element of values is appended in
             * iteration order.
             */
            public MetaRequestOuterClass.MetaRequest.Builder addAllParameters(
                    Iterable<? extends MetaParameter> values) {
                if (parametersBuilder_ == null) {
                    ensureParametersIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, parameters_);
                    onChanged();
                } else {
                    parametersBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * The list is dropped instead of emptied, since it may be shared with a built message.
             */
            public MetaRequestOuterClass.MetaRequest.Builder clearParameters() {
                if (parametersBuilder_ == null) {
                    parameters_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00400000);
                    onChanged();
                } else {
                    parametersBuilder_.clear();
                }
                return this;
            }

            /**
             * Later entries shift down; an index out of range throws IndexOutOfBoundsException.
             */
            public MetaRequestOuterClass.MetaRequest.Builder removeParameters(int index) {
                if (parametersBuilder_ == null) {
                    ensureParametersIsMutable();
                    parameters_.remove(index);
                    onChanged();
                } else {
                    parametersBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches this builder to the field-builder path for good; the returned builder edits
             * entry index in place.
             */
            public MetaParameter.Builder getParametersBuilder(
                    int index) {
                return getParametersFieldBuilder().getBuilder(index);
            }

            @Override
            public MetaParameterOrBuilder getParametersOrBuilder(
                    int index) {
                if (parametersBuilder_ == null) {
                    return parameters_.get(index);
                } else {
                    return parametersBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends MetaParameterOrBuilder>
            getParametersOrBuilderList() {
                if (parametersBuilder_ != null) {
                    return parametersBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(parameters_);
                }
            }

            /**
             * Appends a new empty entry and returns its builder; the entry stays in the list even
             * if it is never edited.
             */
            public MetaParameter.Builder addParametersBuilder() {
                return getParametersFieldBuilder().addBuilder(
                        MetaParameter.getDefaultInstance());
            }


            /**
             * Inserts a new empty entry at index and returns its builder.
             */
            public MetaParameter.Builder addParametersBuilder(
                    int index) {
                return getParametersFieldBuilder().addBuilder(
                        index, MetaParameter.getDefaultInstance());
            }

            public List<MetaParameter.Builder>
            getParametersBuilderList() {
                return getParametersFieldBuilder().getBuilderList();
            }

            /**
             * Moves the current list into a new RepeatedFieldBuilder and tells it whether the list
             * is private to this builder. After that, parameters_ is null and every access must go
             * through parametersBuilder_.
             */
            private RepeatedFieldBuilder<
                    MetaParameter, MetaParameter.Builder, MetaParameterOrBuilder>
            getParametersFieldBuilder() {
                if (parametersBuilder_ == null) {
                    parametersBuilder_ = new RepeatedFieldBuilder<
                            MetaParameter, MetaParameter.Builder, MetaParameterOrBuilder>(
                            parameters_,
                            ((bitField0_ & 0x00400000) == 0x00400000),
                            getParentForChildren(),
                            isClean());
                    // From here on parameters_ must not be read; the field builder owns the
                    // entries.
                    parameters_ = null;
                }
                return parametersBuilder_;
            }
        }
    }

  /**
   * The fields of MetaBaseParameter plus the nested legacy message.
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
  
    MetaLegacyParameter getLegacy();
  
    MetaLegacyParameterOrBuilder getLegacyOrBuilder();
  
  }
  /**
   * Protobuf type {@code MetaParameter}
   */
  public static final class MetaParameter extends
      com.google.protobuf.GeneratedMessage implements
      MetaParameterOrBuilder {
    /**
     * Fields 5 to 23 use the same tags and bits as in MetaBaseParameter. legacy is field 99 with
     * bit 19 (0x80000).
     */
    private static final long serialVersionUID = 0L;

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
     * The static block below fills the default instance, including legacy set to
     * MetaLegacyParameter's default instance.
     */
    private static final MetaParameter defaultInstance = new MetaParameter(true);
    static {
      defaultInstance.initFields();
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private final UnknownFieldSet unknownFields;

    private MetaParameter(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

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
     * Same loop as MetaBaseParameter, plus field 99 for legacy.
     */
    private MetaParameter(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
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
            // 794 = 99 << 3 | 2, so legacy arrives as a length-delimited message with a two-byte
            // tag.
            case 794: {
              // Merge a repeated occurrence of the legacy message into the one already read
              MetaLegacyParameter.Builder subBuilder = null;
              // A later legacy on the wire is merged into the one read earlier. On the first
              // occurrence the parsed value is used as is.
              if (((bitField0_ & 0x00080000) == 0x00080000)) {
                subBuilder = legacy_.toBuilder();
              }
              // readMessage reads the length prefix itself, and nested reads count against the
              // stream's recursion limit.
              legacy_ = input.readMessage(MetaLegacyParameter.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(legacy_);
                // The merged result is not checked, since nothing in it is required.
                legacy_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00080000;
              break;
            }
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
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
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
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MetaParameter.class, MetaParameter.Builder.class);
    }

    @Override
    public Parser<MetaParameter> getParserForType() {
      return PARSER;
    }

    private int bitField0_;

    public static final int EXPERIENCE_FIELD_NUMBER = 5;

    public boolean hasExperience() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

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

    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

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

    public boolean hasQ() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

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

    public boolean hasLimit() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public int getLimit() {
      return limit_;
    }

    public static final int FACETS_FIELD_NUMBER = 9;

    public boolean hasFacets() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public boolean getFacets() {
      return facets_;
    }

    public static final int MKT_FIELD_NUMBER = 10;

    public boolean hasMkt() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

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

    public boolean hasLicenseKey() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }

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

    public static final int LATITUDE_FIELD_NUMBER = 12;

    public boolean hasLatitude() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public double getLatitude() {
      return latitude_;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 13;

    public boolean hasLongitude() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    public double getLongitude() {
      return longitude_;
    }

    public static final int DISTANCE_FIELD_NUMBER = 14;

    public boolean hasDistance() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    public double getDistance() {
      return distance_;
    }

    public static final int UNIQUE_FIELD_NUMBER = 15;

    public boolean hasUnique() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    public boolean getUnique() {
      return unique_;
    }

    public static final int SORT_FIELD_NUMBER = 16;

    public boolean hasSort() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }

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

    public boolean hasStartdate() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }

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

    public boolean hasEnddate() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }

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

    public static final int OFFSET_FIELD_NUMBER = 19;

    public boolean hasOffset() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }

    public int getOffset() {
      return offset_;
    }

    public static final int CATEGORYOUTPUTMODE_FIELD_NUMBER = 20;

    public boolean hasCategoryOutputMode() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }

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

    public static final int UNROLLINTERVALS_FIELD_NUMBER = 21;

    public static final int PREDEFINED_FIELD_NUMBER = 22;

    public static final int MODE_FIELD_NUMBER = 23;

    /**
     * Numbers 24 to 98 are unused in this message, so their tags are kept as unknown fields.
     */
    public static final int LEGACY_FIELD_NUMBER = 99;

        @Override
        public ByteString getCategoryOutputModeBytes() {
            java.lang.Object ref = categoryOutputMode_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                categoryOutputMode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasUnrollIntervals() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public boolean getUnrollIntervals() {
            return unrollIntervals_;
        }

        @Override
        public boolean hasPredefined() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        @Override
        public java.lang.String getPredefined() {
            java.lang.Object ref = predefined_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    predefined_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getPredefinedBytes() {
            java.lang.Object ref = predefined_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                predefined_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasMode() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        @Override
        public java.lang.String getMode() {
            java.lang.Object ref = mode_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mode_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getModeBytes() {
            java.lang.Object ref = mode_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                mode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean hasLegacy() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        /**
         * After parsing, an absent legacy reads as the MetaLegacyParameter default instance, not
         * null; use hasLegacy to test presence.
         */
        @Override
        public MetaLegacyParameter getLegacy() {
            return legacy_;
        }

        @Override
        public MetaLegacyParameterOrBuilder getLegacyOrBuilder() {
            return legacy_;
        }

        private void initFields() {
            experience_ = "";
            type_ = "";
            q_ = "";
            limit_ = 0;
            facets_ = false;
            mkt_ = "";
            licenseKey_ = "";
            latitude_ = 0D;
            longitude_ = 0D;
            distance_ = 0D;
            unique_ = false;
            sort_ = "";
            startdate_ = "";
            enddate_ = "";
            offset_ = 0;
            categoryOutputMode_ = "";
            unrollIntervals_ = false;
            predefined_ = "";
            mode_ = "";
            // An absent legacy defaults to the shared default instance.
            legacy_ = MetaLegacyParameter.getDefaultInstance();
        }

        // optional string experience = 5;
        private java.lang.Object experience_;
        // optional string type = 6;
        private java.lang.Object type_;
        // optional string q = 7;
        private java.lang.Object q_;
        // optional int32 limit = 8;
        private int limit_;
        // optional bool facets = 9;
        private boolean facets_;
        // optional string mkt = 10;
        private java.lang.Object mkt_;
        // optional string licenseKey = 11;
        private java.lang.Object licenseKey_;
        // optional double latitude = 12;
        private double latitude_;
        // optional double longitude = 13;
        private double longitude_;
        // optional double distance = 14;
        private double distance_;
        // optional bool unique = 15;
        private boolean unique_;
        // optional string sort = 16;
        private java.lang.Object sort_;
        // optional string startdate = 17;
        private java.lang.Object startdate_;
        // optional string enddate = 18;
        private java.lang.Object enddate_;
        // optional int32 offset = 19;
        private int offset_;
        // optional string categoryOutputMode = 20;
        private java.lang.Object categoryOutputMode_;
        // optional bool unrollIntervals = 21;
        private boolean unrollIntervals_;
        // optional string predefined = 22;
        private java.lang.Object predefined_;
        // optional string mode = 23;
        private java.lang.Object mode_;
        // optional .eContent.Maps.Generated.MetaRequest.MetaLegacyParameter legacy = 99;
        private MetaLegacyParameter legacy_;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * legacy is written last, as field 99 after field 23, keeping ascending order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(5, getExperienceBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(6, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(7, getQBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(8, limit_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(9, facets_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(10, getMktBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(11, getLicenseKeyBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeDouble(12, latitude_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeDouble(13, longitude_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeDouble(14, distance_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBool(15, unique_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(16, getSortBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(17, getStartdateBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(18, getEnddateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(19, offset_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(20, getCategoryOutputModeBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBool(21, unrollIntervals_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBytes(22, getPredefinedBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeBytes(23, getModeBytes());
            }
            // The nested message is written with its length prefix; its size was cached by the
            // getSerializedSize call above.
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeMessage(99, legacy_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(5, getExperienceBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(6, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(7, getQBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(8, limit_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBoolSize(9, facets_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBytesSize(10, getMktBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeBytesSize(11, getLicenseKeyBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeDoubleSize(12, latitude_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeDoubleSize(13, longitude_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeDoubleSize(14, distance_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.computeBoolSize(15, unique_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.computeBytesSize(16, getSortBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream.computeBytesSize(17, getStartdateBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream.computeBytesSize(18, getEnddateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.computeInt32Size(19, offset_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.computeBytesSize(20, getCategoryOutputModeBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.computeBoolSize(21, unrollIntervals_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.computeBytesSize(22, getPredefinedBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.computeBytesSize(23, getModeBytes());
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                // legacy costs a 2-byte tag (794 needs two varint bytes), a length varint and the
                // child's size.
                size += CodedOutputStream.computeMessageSize(99, legacy_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected java.lang.Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MetaParameter parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaParameter parseFrom(ByteString data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaParameter parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaParameter parseFrom(byte[] data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaParameter parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MetaParameter parseFrom(InputStream input,
                                              ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MetaParameter parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MetaParameter parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MetaParameter parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MetaParameter parseFrom(CodedInputStream input,
                                              ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(MetaParameter prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

    /**
     * legacy lives in legacy_ until getLegacyFieldBuilder is first called, and in legacyBuilder_
     * after that; methods branch on which one is active.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<MetaParameter.Builder>
       implements MetaParameterOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(MetaParameter.class,
                        MetaParameter.Builder.class);
            }

            // Construct using eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaParameter.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The legacy field builder is created up front only when the library's
             * alwaysUseFieldBuilders flag is on.
             */
            private void maybeForceBuilderInitialization() {
                if (MetaParameter.alwaysUseFieldBuilders) {
                    getLegacyFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                experience_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                q_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                limit_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                facets_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                mkt_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                licenseKey_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                latitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000080);
                longitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000100);
                distance_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000200);
                unique_ = false;
                bitField0_ = (bitField0_ & ~0x00000400);
                sort_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                startdate_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                enddate_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                offset_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                categoryOutputMode_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                unrollIntervals_ = false;
                bitField0_ = (bitField0_ & ~0x00010000);
                predefined_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                mode_ = "";
                bitField0_ = (bitField0_ & ~0x00040000);
                // The legacy presence bit is cleared after either path, so hasLegacy is false even
                // if a field builder remains.
                if (legacyBuilder_ == null) {
                    legacy_ = MetaLegacyParameter.getDefaultInstance();
                } else {
                    legacyBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00080000);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor;
            }

            @Override
            public MetaParameter getDefaultInstanceForType() {
                return MetaParameter.getDefaultInstance();
            }

            @Override
            public MetaParameter build() {
                MetaParameter result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MetaParameter buildPartial() {
                MetaParameter result = new MetaParameter(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.experience_ = experience_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.q_ = q_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.limit_ = limit_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.facets_ = facets_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.mkt_ = mkt_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.licenseKey_ = licenseKey_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.latitude_ = latitude_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.longitude_ = longitude_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.distance_ = distance_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.unique_ = unique_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.sort_ = sort_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.startdate_ = startdate_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.enddate_ = enddate_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.offset_ = offset_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.categoryOutputMode_ = categoryOutputMode_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.unrollIntervals_ = unrollIntervals_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.predefined_ = predefined_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.mode_ = mode_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                // The legacy value is copied whether or not its bit is set; without the bit, the
                // result's hasLegacy is false.
                if (legacyBuilder_ == null) {
                    result.legacy_ = legacy_;
                } else {
                    result.legacy_ = legacyBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MetaParameter) {
                    return mergeFrom((MetaParameter) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Bits 0 to 18 mirror the message; bit 19 (0x80000) marks legacy as present.
             */
            private int bitField0_;
            private boolean facets_;
            private double latitude_;
            private boolean unique_;
            private SingleFieldBuilder<MetaLegacyParameter, MetaLegacyParameter.Builder, MetaLegacyParameterOrBuilder> legacyBuilder_;
            private java.lang.Object experience_ = "";
            private java.lang.Object type_ = "";
            private java.lang.Object q_ = "";
            private int limit_;
            private java.lang.Object mkt_ = "";
            private java.lang.Object licenseKey_ = "";
            private double longitude_;
            private double distance_;
            private java.lang.Object sort_ = "";
            private java.lang.Object startdate_ = "";
            private java.lang.Object enddate_ = "";
            private int offset_;
            private java.lang.Object categoryOutputMode_ = "";
            private boolean unrollIntervals_;
            private java.lang.Object predefined_ = "";
            private java.lang.Object mode_ = "";
            /**
             * Starts as the default instance rather than null; getLegacyFieldBuilder sets it to
             * null once the field builder owns the value.
             */
            private MetaLegacyParameter legacy_ = MetaLegacyParameter.getDefaultInstance();
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Strings and scalars from other overwrite this builder's values, but legacy is merged into
       * the current one field by field.
       */
      public Builder mergeFrom(MetaParameter other) {
		if (other == MetaParameter.getDefaultInstance())
		return this;
        if (other.hasExperience()) {
          bitField0_ |= 0x00000001;
          experience_ = other.experience_;
          onChanged();
        }
        if (other.hasType()) {
          bitField0_ |= 0x00000002;
          type_ = other.type_;
          onChanged();
        }
        if (other.hasQ()) {
          bitField0_ |= 0x00000004;
          q_ = other.q_;
          onChanged();
        }
        if (other.hasLimit()) {
          setLimit(other.getLimit());
        }
        if (other.hasFacets()) {
          setFacets(other.getFacets());
        }
        if (other.hasMkt()) {
          bitField0_ |= 0x00000020;
          mkt_ = other.mkt_;
          onChanged();
        }
        if (other.hasLicenseKey()) {
          bitField0_ |= 0x00000040;
          licenseKey_ = other.licenseKey_;
          onChanged();
        }
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
        if (other.hasDistance()) {
          setDistance(other.getDistance());
        }
        if (other.hasUnique()) {
          setUnique(other.getUnique());
        }
        if (other.hasSort()) {
          bitField0_ |= 0x00000800;
          sort_ = other.sort_;
          onChanged();
        }
        if (other.hasStartdate()) {
          bitField0_ |= 0x00001000;
          startdate_ = other.startdate_;
          onChanged();
        }
        if (other.hasEnddate()) {
          bitField0_ |= 0x00002000;
          enddate_ = other.enddate_;
          onChanged();
        }
        if (other.hasOffset()) {
          setOffset(other.getOffset());
        }
        if (other.hasCategoryOutputMode()) {
          bitField0_ |= 0x00008000;
          categoryOutputMode_ = other.categoryOutputMode_;
          onChanged();
        }
        if (other.hasUnrollIntervals()) {
          setUnrollIntervals(other.getUnrollIntervals());
        }
        if (other.hasPredefined()) {
          bitField0_ |= 0x00020000;
          predefined_ = other.predefined_;
          onChanged();
        }
        if (other.hasMode()) {
          bitField0_ |= 0x00040000;
          mode_ = other.mode_;
          onChanged();
        }
        if (other.hasLegacy()) {
          // mergeLegacy merges into an existing legacy instead of replacing it.
          mergeLegacy(other.getLegacy());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public Builder mergeFrom(
		com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
		  // Parses into a separate message; on an error, the part already read is merged before
		  // the exception propagates.
		  MetaParameter parsedMessage = null;
		  try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MetaParameter) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
		         return this;
      }

      public boolean hasExperience() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      // String fields hold either a String or raw bytes; the decoded
      // String is cached only when the bytes are valid UTF-8.
      public String getExperience() {
        Object ref = experience_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            experience_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getExperienceBytes() {
        Object ref = experience_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          experience_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setExperience(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        experience_ = value;
        onChanged();
        return this;
      }
      public Builder clearExperience() {
        bitField0_ = (bitField0_ & ~0x00000001);
        experience_ = getDefaultInstance().getExperience();
        onChanged();
        return this;
      }
      public Builder setExperienceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        experience_ = value;
        onChanged();
        return this;
      }

      public boolean hasType() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      public String getType() {
        Object ref = type_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            type_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTypeBytes() {
        Object ref = type_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          type_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        type_ = value;
        onChanged();
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = getDefaultInstance().getType();
        onChanged();
        return this;
      }
      public Builder setTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        type_ = value;
        onChanged();
        return this;
      }

      public boolean hasQ() {
        return (bitField0_ & 0x00000004) == 0x00000004;
      }
      public String getQ() {
        Object ref = q_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            q_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getQBytes() {
        Object ref = q_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          q_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setQ(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        q_ = value;
        onChanged();
        return this;
      }
      public Builder clearQ() {
        bitField0_ = (bitField0_ & ~0x00000004);
        q_ = getDefaultInstance().getQ();
        onChanged();
        return this;
      }
      public Builder setQBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        q_ = value;
        onChanged();
        return this;
      }

      public boolean hasLimit() {
        return (bitField0_ & 0x00000008) == 0x00000008;
      }
      public int getLimit() {
        return limit_;
      }
      public Builder setLimit(int value) {
        bitField0_ |= 0x00000008;
        limit_ = value;
        onChanged();
        return this;
      }
      public Builder clearLimit() {
        bitField0_ = (bitField0_ & ~0x00000008);
        limit_ = 0;
        onChanged();
        return this;
      }

      public boolean hasFacets() {
        return (bitField0_ & 0x00000010) == 0x00000010;
      }
      public boolean getFacets() {
        return facets_;
      }
      public Builder setFacets(boolean value) {
        bitField0_ |= 0x00000010;
        facets_ = value;
        onChanged();
        return this;
      }
      public Builder clearFacets() {
        bitField0_ = (bitField0_ & ~0x00000010);
        facets_ = false;
        onChanged();
        return this;
      }

      public boolean hasMkt() {
        return (bitField0_ & 0x00000020) == 0x00000020;
      }
      public String getMkt() {
        Object ref = mkt_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            mkt_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMktBytes() {
        Object ref = mkt_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          mkt_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMkt(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        mkt_ = value;
        onChanged();
        return this;
      }
      public Builder clearMkt() {
        bitField0_ = (bitField0_ & ~0x00000020);
        mkt_ = getDefaultInstance().getMkt();
        onChanged();
        return this;
      }
      public Builder setMktBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        mkt_ = value;
        onChanged();
        return this;
      }

      public boolean hasLicenseKey() {
        return (bitField0_ & 0x00000040) == 0x00000040;
      }
      public String getLicenseKey() {
        Object ref = licenseKey_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            licenseKey_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLicenseKeyBytes() {
        Object ref = licenseKey_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          licenseKey_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setLicenseKey(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        licenseKey_ = value;
        onChanged();
        return this;
      }
      public Builder clearLicenseKey() {
        bitField0_ = (bitField0_ & ~0x00000040);
        licenseKey_ = getDefaultInstance().getLicenseKey();
        onChanged();
        return this;
      }
      public Builder setLicenseKeyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        licenseKey_ = value;
        onChanged();
        return this;
      }

      public boolean hasLatitude() {
        return (bitField0_ & 0x00000080) == 0x00000080;
      }
      public double getLatitude() {
        return latitude_;
      }
      public Builder setLatitude(double value) {
        bitField0_ |= 0x00000080;
        latitude_ = value;
        onChanged();
        return this;
      }
      public Builder clearLatitude() {
        bitField0_ = (bitField0_ & ~0x00000080);
        latitude_ = 0D;
        onChanged();
        return this;
      }

      public boolean hasLongitude() {
        return (bitField0_ & 0x00000100) == 0x00000100;
      }
      public double getLongitude() {
        return longitude_;
      }
      public Builder setLongitude(double value) {
        bitField0_ |= 0x00000100;
        longitude_ = value;
        onChanged();
        return this;
      }
      public Builder clearLongitude() {
        bitField0_ = (bitField0_ & ~0x00000100);
        longitude_ = 0D;
        onChanged();
        return this;
      }

      public boolean hasDistance() {
        return (bitField0_ & 0x00000200) == 0x00000200;
      }
      public double getDistance() {
        return distance_;
      }
      public Builder setDistance(double value) {
        bitField0_ |= 0x00000200;
        distance_ = value;
        onChanged();
        return this;
      }
      public Builder clearDistance() {
        bitField0_ = (bitField0_ & ~0x00000200);
        distance_ = 0D;
        onChanged();
        return this;
      }

      public boolean hasUnique() {
        return (bitField0_ & 0x00000400) == 0x00000400;
      }
      public boolean getUnique() {
        return unique_;
      }
      public Builder setUnique(boolean value) {
        bitField0_ |= 0x00000400;
        unique_ = value;
        onChanged();
        return this;
      }
      public Builder clearUnique() {
        bitField0_ = (bitField0_ & ~0x00000400);
        unique_ = false;
        onChanged();
        return this;
      }

      public boolean hasSort() {
        return (bitField0_ & 0x00000800) == 0x00000800;
      }
      public String getSort() {
        Object ref = sort_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            sort_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSortBytes() {
        Object ref = sort_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sort_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSort(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        sort_ = value;
        onChanged();
        return this;
      }
      public Builder clearSort() {
        bitField0_ = (bitField0_ & ~0x00000800);
        sort_ = getDefaultInstance().getSort();
        onChanged();
        return this;
      }
      public Builder setSortBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        sort_ = value;
        onChanged();
        return this;
      }

      public boolean hasStartdate() {
        return (bitField0_ & 0x00001000) == 0x00001000;
      }
      public String getStartdate() {
        Object ref = startdate_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            startdate_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getStartdateBytes() {
        Object ref = startdate_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          startdate_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setStartdate(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        startdate_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartdate() {
        bitField0_ = (bitField0_ & ~0x00001000);
        startdate_ = getDefaultInstance().getStartdate();
        onChanged();
        return this;
      }
      public Builder setStartdateBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        startdate_ = value;
        onChanged();
        return this;
      }

      public boolean hasEnddate() {
        return (bitField0_ & 0x00002000) == 0x00002000;
      }
      public String getEnddate() {
        Object ref = enddate_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            enddate_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getEnddateBytes() {
        Object ref = enddate_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          enddate_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setEnddate(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        enddate_ = value;
        onChanged();
        return this;
      }
      public Builder clearEnddate() {
        bitField0_ = (bitField0_ & ~0x00002000);
        enddate_ = getDefaultInstance().getEnddate();
        onChanged();
        return this;
      }
      public Builder setEnddateBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        enddate_ = value;
        onChanged();
        return this;
      }

      public boolean hasOffset() {
        return (bitField0_ & 0x00004000) == 0x00004000;
      }
      public int getOffset() {
        return offset_;
      }
      public Builder setOffset(int value) {
        bitField0_ |= 0x00004000;
        offset_ = value;
        onChanged();
        return this;
      }
      public Builder clearOffset() {
        bitField0_ = (bitField0_ & ~0x00004000);
        offset_ = 0;
        onChanged();
        return this;
      }

      public boolean hasCategoryOutputMode() {
        return (bitField0_ & 0x00008000) == 0x00008000;
      }
      public String getCategoryOutputMode() {
        Object ref = categoryOutputMode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            categoryOutputMode_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCategoryOutputModeBytes() {
        Object ref = categoryOutputMode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          categoryOutputMode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCategoryOutputMode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        categoryOutputMode_ = value;
        onChanged();
        return this;
      }
      public Builder clearCategoryOutputMode() {
        bitField0_ = (bitField0_ & ~0x00008000);
        categoryOutputMode_ = getDefaultInstance().getCategoryOutputMode();
        onChanged();
        return this;
      }
      public Builder setCategoryOutputModeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        categoryOutputMode_ = value;
        onChanged();
        return this;
      }

      public boolean hasUnrollIntervals() {
        return (bitField0_ & 0x00010000) == 0x00010000;
      }
      public boolean getUnrollIntervals() {
        return unrollIntervals_;
      }
      public Builder setUnrollIntervals(boolean value) {
        bitField0_ |= 0x00010000;
        unrollIntervals_ = value;
        onChanged();
        return this;
      }
      public Builder clearUnrollIntervals() {
        bitField0_ = (bitField0_ & ~0x00010000);
        unrollIntervals_ = false;
        onChanged();
        return this;
      }


  
      @Override
      public boolean hasPredefined() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      @Override
      public String getPredefined() {
        Object ref = predefined_;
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
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00020000;
        predefined_ = value;
        onChanged();
        return this;
      }
      public Builder clearPredefined() {
        bitField0_ = (bitField0_ & ~0x00020000);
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
        // With a field builder active, the message is built from the nested builder's current
        // state.
        if (legacyBuilder_ == null) {
          return legacy_;
        } else {
          return legacyBuilder_.getMessage();
        }
      }
      /**
       * Replaces legacy outright and sets its presence bit on both paths. With a field builder,
       * the value goes through it.
       */
      public Builder setLegacy(MetaLegacyParameter value) {
        if (legacyBuilder_ == null) {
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
      /**
       * The builder is built at call time, so later changes to builderForValue do not reach
       * legacy.
       */
      public Builder setLegacy(
          MetaLegacyParameter.Builder builderForValue) {
        if (legacyBuilder_ == null) {
          legacy_ = builderForValue.build();
          onChanged();
        } else {
          legacyBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00080000;
        return this;
      }
      /**
       * Merges only when a legacy that is not the default instance is already present; otherwise
       * value is taken as is. Replacing gives the same result as merging into an empty message.
       * With a field builder active, the merge goes through it.
       */
      public Builder mergeLegacy(MetaLegacyParameter value) {
        if (legacyBuilder_ == null) {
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
      /**
       * Resets legacy to the default instance, or clears the field builder, and drops the presence
       * bit.
       */
      public Builder clearLegacy() {
        if (legacyBuilder_ == null) {
          legacy_ = MetaLegacyParameter.getDefaultInstance();
          onChanged();
        } else {
          legacyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00080000);
        return this;
      }
      /**
       * Marks legacy as present before returning the nested builder, since edits to it count as
       * setting the field. This switches to the field-builder path for good.
       */
      public MetaLegacyParameter.Builder getLegacyBuilder() {
        bitField0_ |= 0x00080000;
        onChanged();
        return getLegacyFieldBuilder().getBuilder();
      }
      /**
       * Reads through the field builder when one is active, so in-progress nested edits are
       * visible.
       */
      @Override
      public MetaLegacyParameterOrBuilder getLegacyOrBuilder() {
        if (legacyBuilder_ != null) {
          return legacyBuilder_.getMessageOrBuilder();
        } else {
          return legacy_;
        }
      }
      /**
       * Seeds the field builder with the current legacy value. legacy_ is nulled after that, so
       * every legacy access has to branch on legacyBuilder_.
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
          legacy_ = null;
        }
        return legacyBuilder_;
      }
    }
  }

  /**
   * 17 optional fields numbered 2 to 19; number 15 is not used.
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
   * Bits follow field order, from 0x1 for waitForAll (field 2) to 0x10000 for endtime (field 19).
   * Number 15 has no field here, so a tag for it is kept as an unknown field.
   */
  public static final class MetaLegacyParameter extends
      com.google.protobuf.GeneratedMessage
      implements MetaLegacyParameterOrBuilder {
    // Use MetaLegacyParameter.newBuilder() to construct.
    private MetaLegacyParameter(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private MetaLegacyParameter(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final long serialVersionUID = 0L;

    /**
     * The default instance is created and filled in this one static block.
     */
    private static final MetaLegacyParameter defaultInstance;
    static {
      defaultInstance = new MetaLegacyParameter(true);
      defaultInstance.initFields();
    }
    public static MetaLegacyParameter getDefaultInstance() {
      return defaultInstance;
    }

    public MetaLegacyParameter getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until the end of input or an end-group tag; unlisted tags, including any for
     * number 15, are kept as unknown fields.
     */
    private MetaLegacyParameter(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Placing default first does not change matching; it runs only for tags no case lists.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 16 = 2 << 3 | 0. Numbers start at 2 here, so tag 8 (field 1 as a varint) is kept as
            // an unknown field.
            case 16: {
              bitField0_ |= 0x00000001;
              waitForAll_ = input.readBool();
              break;
            }
            // 24 = 3 << 3 | 0, minQuality.
            case 24: {
              bitField0_ |= 0x00000002;
              minQuality_ = input.readInt32();
              break;
            }
            // 32 = 4 << 3 | 0, maxResonseTime.
            case 32: {
              bitField0_ |= 0x00000004;
              maxResonseTime_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000008;
              bookable_ = input.readBool();
              break;
            }
            // 50 = 6 << 3 | 2, searchType stored as raw bytes.
            case 50: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              searchType_ = bs;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000020;
              people_ = input.readInt32();
              break;
            }
            // 66 = 8 << 3 | 2, eventStartdate.
            case 66: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              eventStartdate_ = bs;
              break;
            }
            case 74: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              eventEnddate_ = bs;
              break;
            }
            case 82: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              routeId_ = bs;
              break;
            }
            case 90: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              options_ = bs;
              break;
            }
            // 96 = 12 << 3 | 0, imageHeight.
            case 96: {
              bitField0_ |= 0x00000400;
              imageHeight_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00000800;
              imageWidth_ = input.readInt32();
              break;
            }
            // 114 = 14 << 3 | 2, detailStyle; the next tag in this message is for field 16.
            case 114: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              detailStyle_ = bs;
              break;
            }
            // 128 = 16 << 3 | 0 needs two varint bytes.
            case 128: {
              bitField0_ |= 0x00002000;
              useGeocoding_ = input.readBool();
              break;
            }
            case 136: {
              bitField0_ |= 0x00004000;
              useSuggestion_ = input.readBool();
              break;
            }
            case 146: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00008000;
              starttime_ = bs;
              break;
            }
            // 154 = 19 << 3 | 2, the highest tag this message reads.
            case 154: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00010000;
              endtime_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MetaLegacyParameter.class, Builder.class);
    }

    public static com.google.protobuf.Parser<MetaLegacyParameter> PARSER =
        new com.google.protobuf.AbstractParser<MetaLegacyParameter>() {
      public MetaLegacyParameter parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new MetaLegacyParameter(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<MetaLegacyParameter> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0x1 is waitForAll and bit 0x10000 is endtime; a set bit means the field is written even
     * at its default.
     */
    private int bitField0_;
    // optional bool waitForAll = 2;
    public static final int WAITFORALL_FIELD_NUMBER = 2;
    private boolean waitForAll_;
    public boolean hasWaitForAll() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns false when absent; use hasWaitForAll to tell.
     */
    public boolean getWaitForAll() {
      return waitForAll_;
    }

    // optional int32 minQuality = 3;
    public static final int MINQUALITY_FIELD_NUMBER = 3;
    private int minQuality_;
    public boolean hasMinQuality() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns 0 when absent; use hasMinQuality to tell an unset value from 0.
     */
    public int getMinQuality() {
      return minQuality_;
    }

    // optional int32 maxResonseTime = 4;
    public static final int MAXRESONSETIME_FIELD_NUMBER = 4;
    private int maxResonseTime_;
    public boolean hasMaxResonseTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getMaxResonseTime() {
      return maxResonseTime_;
    }

    // optional bool bookable = 5;
    public static final int BOOKABLE_FIELD_NUMBER = 5;
    private boolean bookable_;
    public boolean hasBookable() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public boolean getBookable() {
      return bookable_;
    }

    // optional string searchType = 6;
    public static final int SEARCHTYPE_FIELD_NUMBER = 6;
    private Object searchType_;
    public boolean hasSearchType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * The String is cached only when the stored bytes are valid UTF-8; invalid bytes are decoded
     * on every call.
     */
    public String getSearchType() {
      Object ref = searchType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          searchType_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getSearchTypeBytes() {
      Object ref = searchType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        searchType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 people = 7;
    public static final int PEOPLE_FIELD_NUMBER = 7;
    private int people_;
    public boolean hasPeople() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getPeople() {
      return people_;
    }

    // optional string eventStartdate = 8;
    public static final int EVENTSTARTDATE_FIELD_NUMBER = 8;
    private Object eventStartdate_;
    public boolean hasEventStartdate() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getEventStartdate() {
      Object ref = eventStartdate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          eventStartdate_ = s;
        }
        return s;
      }
    }

    // optional string eventEnddate = 9;
    public static final int EVENTENDDATE_FIELD_NUMBER = 9;
    /**
     * The accessors for eventEnddate and the fields below are further down in this class.
     */
    private Object eventEnddate_;

    // optional string routeId = 10;
    public static final int ROUTEID_FIELD_NUMBER = 10;
    private Object routeId_;

    // optional string options = 11;
    public static final int OPTIONS_FIELD_NUMBER = 11;
    private Object options_;

    // optional int32 imageHeight = 12;
    public static final int IMAGEHEIGHT_FIELD_NUMBER = 12;
    private int imageHeight_;

    // optional int32 imageWidth = 13;
    public static final int IMAGEWIDTH_FIELD_NUMBER = 13;
    private int imageWidth_;

    // optional string detailStyle = 14;
    public static final int DETAILSTYLE_FIELD_NUMBER = 14;
    private Object detailStyle_;

    // optional bool useGeocoding = 16;
    public static final int USEGEOCODING_FIELD_NUMBER = 16;
    private boolean useGeocoding_;

    // optional bool useSuggestion = 17;
    public static final int USESUGGESTION_FIELD_NUMBER = 17;
    private boolean useSuggestion_;

    // optional string starttime = 18;
    public static final int STARTTIME_FIELD_NUMBER = 18;
    private Object starttime_;

    // optional string endtime = 19;
    public static final int ENDTIME_FIELD_NUMBER = 19;
    private Object endtime_;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * <code>optional string eventStartdate = 8;</code>
     */
    @Override
    public ByteString
        getEventStartdateBytes() {
      Object ref = eventStartdate_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        eventStartdate_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>optional string eventEnddate = 9;</code>
     */
    @Override
    public boolean hasEventEnddate() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string eventEnddate = 9;</code>
     */
    @Override
    public String getEventEnddate() {
      Object ref = eventEnddate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          eventEnddate_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string eventEnddate = 9;</code>
     */
    @Override
    public ByteString
        getEventEnddateBytes() {
      Object ref = eventEnddate_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        eventEnddate_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>optional string routeId = 10;</code>
     */
    @Override
    public boolean hasRouteId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string routeId = 10;</code>
     */
    @Override
    public String getRouteId() {
      Object ref = routeId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          routeId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string routeId = 10;</code>
     */
    @Override
    public ByteString
        getRouteIdBytes() {
      Object ref = routeId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        routeId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>optional string options = 11;</code>
     */
    @Override
    public boolean hasOptions() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string options = 11;</code>
     */
    @Override
    public String getOptions() {
      Object ref = options_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          options_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string options = 11;</code>
     */
    @Override
    public ByteString
        getOptionsBytes() {
      Object ref = options_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        options_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>optional int32 imageHeight = 12;</code>
     */
    @Override
    public boolean hasImageHeight() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int32 imageHeight = 12;</code>
     */
    @Override
    public int getImageHeight() {
      return imageHeight_;
    }

    /**
     * <code>optional int32 imageWidth = 13;</code>
     */
    @Override
    public boolean hasImageWidth() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional int32 imageWidth = 13;</code>
     */
    @Override
    public int getImageWidth() {
      return imageWidth_;
    }

    /**
     * <code>optional string detailStyle = 14;</code>
     */
    @Override
    public boolean hasDetailStyle() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string detailStyle = 14;</code>
     */
    @Override
    public String getDetailStyle() {
      Object ref = detailStyle_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          detailStyle_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string detailStyle = 14;</code>
     */
    @Override
    public ByteString
        getDetailStyleBytes() {
      Object ref = detailStyle_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        detailStyle_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>optional bool useGeocoding = 16;</code>
     */
    @Override
    public boolean hasUseGeocoding() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional bool useGeocoding = 16;</code>
     */
    @Override
    public boolean getUseGeocoding() {
      return useGeocoding_;
    }

    /**
     * <code>optional bool useSuggestion = 17;</code>
     */
    @Override
    public boolean hasUseSuggestion() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional bool useSuggestion = 17;</code>
     */
    @Override
    public boolean getUseSuggestion() {
      return useSuggestion_;
    }

    /**
     * <code>optional string starttime = 18;</code>
     */
    @Override
    public boolean hasStarttime() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional string starttime = 18;</code>
     */
    @Override
    public String getStarttime() {
      Object ref = starttime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          starttime_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string starttime = 18;</code>
     */
    @Override
    public ByteString
        getStarttimeBytes() {
      Object ref = starttime_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        starttime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>optional string endtime = 19;</code>
     */
    @Override
    public boolean hasEndtime() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>optional string endtime = 19;</code>
     */
    @Override
    public String getEndtime() {
      Object ref = endtime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          endtime_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string endtime = 19;</code>
     */
    @Override
    public ByteString
        getEndtimeBytes() {
      Object ref = endtime_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        endtime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets every default; it runs before parsing and once for the default instance.
     */
    private void initFields() {
      waitForAll_ = false;
      minQuality_ = 0;
      maxResonseTime_ = 0;
      bookable_ = false;
      searchType_ = "";
      people_ = 0;
      eventStartdate_ = "";
      eventEnddate_ = "";
      routeId_ = "";
      options_ = "";
      imageHeight_ = 0;
      imageWidth_ = 0;
      detailStyle_ = "";
      useGeocoding_ = false;
      useSuggestion_ = false;
      starttime_ = "";
      endtime_ = "";
    }

    /**
     * A cached 0 would mean false, but only 1 is ever stored.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in number order from 2 to 19, skipping 15, then the unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Caches the size first, so a parent writing this message as field 99 reuses it.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(2, waitForAll_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(3, minQuality_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(4, maxResonseTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(5, bookable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getSearchTypeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(7, people_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getEventStartdateBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getEventEnddateBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getRouteIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getOptionsBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(12, imageHeight_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(13, imageWidth_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(14, getDetailStyleBytes());
      }
      // Field 16 needs a 2-byte tag.
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBool(16, useGeocoding_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBool(17, useSuggestion_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(18, getStarttimeBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(19, getEndtimeBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 in memoizedSerializedSize means not computed; the message is immutable, so the cache
     * stays valid.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBoolSize(2, waitForAll_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(3, minQuality_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(4, maxResonseTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBoolSize(5, bookable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getSearchTypeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(7, people_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(8, getEventStartdateBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(9, getEventEnddateBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getRouteIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(11, getOptionsBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt32Size(12, imageHeight_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(13, imageWidth_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(14, getDetailStyleBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBoolSize(16, useGeocoding_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeBoolSize(17, useSuggestion_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeBytesSize(18, getStarttimeBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeBytesSize(19, getEndtimeBytes());
      }
      // Unknown fields, including any for number 15, count toward the size.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static MetaLegacyParameter parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MetaLegacyParameter parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MetaLegacyParameter parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MetaLegacyParameter parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MetaLegacyParameter parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MetaLegacyParameter parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static MetaLegacyParameter parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MetaLegacyParameter parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MetaLegacyParameter parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MetaLegacyParameter parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MetaLegacyParameter prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable copy of the 17 fields with the same presence bits as the message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MetaLegacyParameterOrBuilder {
      private int bitField0_;
      private boolean bookable_;
      private int imageHeight_;
      private int imageWidth_;
      private int maxResonseTime_;
      private int minQuality_;
      private int people_;
      private boolean useGeocoding_;
      private boolean useSuggestion_;
      private boolean waitForAll_;
      private Object searchType_ = "";
      private Object eventStartdate_ = "";
      private Object eventEnddate_ = "";
      private Object routeId_ = "";
      private Object options_ = "";
      private Object detailStyle_ = "";
      private Object starttime_ = "";
      private Object endtime_ = "";

      public static final Descriptors.Descriptor
          getDescriptor() {
        return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MetaLegacyParameter.class, Builder.class);
      }

      // Construct using MetaRequestOuterClass.MetaLegacyParameter.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * This message has no message-typed fields, so there is nothing to create.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all 17 values and bits; super.clear() also drops the unknown fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        waitForAll_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        minQuality_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        maxResonseTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        bookable_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        searchType_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        people_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        eventStartdate_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        eventEnddate_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        routeId_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        options_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        imageHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        imageWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        detailStyle_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        useGeocoding_ = false;
        bitField0_ = (bitField0_ & ~0x00002000);
        useSuggestion_ = false;
        bitField0_ = (bitField0_ & ~0x00004000);
        starttime_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        endtime_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor;
      }

      @Override
      public MetaLegacyParameter getDefaultInstanceForType() {
        return MetaLegacyParameter.getDefaultInstance();
      }

      /**
       * isInitialized does no checks, so build never throws here.
       */
      @Override
      public MetaLegacyParameter build() {
        MetaLegacyParameter result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

            // Copies every value, but only the presence bits that are set on this builder.
            public MetaLegacyParameter buildPartial() {
                MetaLegacyParameter result = new MetaLegacyParameter(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.waitForAll_ = waitForAll_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.minQuality_ = minQuality_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.maxResonseTime_ = maxResonseTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.bookable_ = bookable_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.searchType_ = searchType_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.people_ = people_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.eventStartdate_ = eventStartdate_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.eventEnddate_ = eventEnddate_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.routeId_ = routeId_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.options_ = options_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.imageHeight_ = imageHeight_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.imageWidth_ = imageWidth_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.detailStyle_ = detailStyle_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.useGeocoding_ = useGeocoding_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.useSuggestion_ = useSuggestion_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.starttime_ = starttime_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.endtime_ = endtime_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Another MetaLegacyParameter is merged directly; any other Message goes through the
             * library's reflective merge, which rejects a different descriptor.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MetaLegacyParameter) {
                    return mergeFrom((MetaLegacyParameter) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields present in other overwrite this builder's values; absent ones are left alone.
             */
            public Builder mergeFrom(MetaLegacyParameter other) {
                if (other == MetaLegacyParameter.getDefaultInstance()) return this;
                if (other.hasWaitForAll()) {
                    setWaitForAll(other.getWaitForAll());
                }
                if (other.hasMinQuality()) {
                    setMinQuality(other.getMinQuality());
                }
                if (other.hasMaxResonseTime()) {
                    setMaxResonseTime(other.getMaxResonseTime());
                }
                if (other.hasBookable()) {
                    setBookable(other.getBookable());
                }
                // The string is copied in its stored form, so a merge does no decoding.
                if (other.hasSearchType()) {
                    bitField0_ |= 0x00000010;
                    searchType_ = other.searchType_;
                    onChanged();
                }
                if (other.hasPeople()) {
                    setPeople(other.getPeople());
                }
                if (other.hasEventStartdate()) {
                    bitField0_ |= 0x00000040;
                    eventStartdate_ = other.eventStartdate_;
                    onChanged();
                }
                if (other.hasEventEnddate()) {
                    bitField0_ |= 0x00000080;
                    eventEnddate_ = other.eventEnddate_;
                    onChanged();
                }
                if (other.hasRouteId()) {
                    bitField0_ |= 0x00000100;
                    routeId_ = other.routeId_;
                    onChanged();
                }
                if (other.hasOptions()) {
                    bitField0_ |= 0x00000200;
                    options_ = other.options_;
                    onChanged();
                }
                if (other.hasImageHeight()) {
                    setImageHeight(other.getImageHeight());
                }
                if (other.hasImageWidth()) {
                    setImageWidth(other.getImageWidth());
                }
                if (other.hasDetailStyle()) {
                    bitField0_ |= 0x00001000;
                    detailStyle_ = other.detailStyle_;
                    onChanged();
                }
                if (other.hasUseGeocoding()) {
                    setUseGeocoding(other.getUseGeocoding());
                }
                if (other.hasUseSuggestion()) {
                    setUseSuggestion(other.getUseSuggestion());
                }
                if (other.hasStarttime()) {
                    bitField0_ |= 0x00008000;
                    starttime_ = other.starttime_;
                    onChanged();
                }
                if (other.hasEndtime()) {
                    bitField0_ |= 0x00010000;
                    endtime_ = other.endtime_;
                    onChanged();
                }
                // Unknown fields from other are merged in, not substituted.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // On a parse error, the part already read is merged before the exception
                // propagates.
                MetaLegacyParameter parsedMessage = null;
                try {
                    parsedMessage = eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaLegacyParameter.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MetaLegacyParameter) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasWaitForAll() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public boolean getWaitForAll() {
                return waitForAll_;
            }

            /**
             * Setting false still marks waitForAll as present, so it is written.
             */
            public Builder setWaitForAll(boolean value) {
                bitField0_ |= 0x00000001;
                waitForAll_ = value;
                onChanged();
                return this;
            }

            public Builder clearWaitForAll() {
                bitField0_ = (bitField0_ & ~0x00000001);
                waitForAll_ = false;
                onChanged();
                return this;
            }

            public boolean hasMinQuality() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getMinQuality() {
                return minQuality_;
            }

            /**
             * No range check; a negative minQuality is written as a ten-byte varint.
             */
            public Builder setMinQuality(int value) {
                bitField0_ |= 0x00000002;
                minQuality_ = value;
                onChanged();
                return this;
            }

            public Builder clearMinQuality() {
                bitField0_ = (bitField0_ & ~0x00000002);
                minQuality_ = 0;
                onChanged();
                return this;
            }

            public boolean hasMaxResonseTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getMaxResonseTime() {
                return maxResonseTime_;
            }

            public Builder setMaxResonseTime(int value) {
                bitField0_ |= 0x00000004;
                maxResonseTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearMaxResonseTime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                maxResonseTime_ = 0;
                onChanged();
                return this;
            }

            public boolean hasBookable() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public boolean getBookable() {
                return bookable_;
            }

            public Builder setBookable(boolean value) {
                bitField0_ |= 0x00000008;
                bookable_ = value;
                onChanged();
                return this;
            }

            public Builder clearBookable() {
                bitField0_ = (bitField0_ & ~0x00000008);
                bookable_ = false;
                onChanged();
                return this;
            }

            public boolean hasSearchType() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            // Decodes the stored bytes and caches the string only if they are valid UTF-8.
            public String getSearchType() {
                Object ref = searchType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        searchType_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSearchTypeBytes() {
                Object ref = searchType_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    searchType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; use clearSearchType to unset the field.
             */
            public Builder setSearchType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                searchType_ = value;
                onChanged();
                return this;
            }

            public Builder clearSearchType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                searchType_ = getDefaultInstance().getSearchType();
                onChanged();
                return this;
            }

            /**
             * Bytes are stored without a UTF-8 check; getSearchType then decodes them with
             * replacement characters.
             */
            public Builder setSearchTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                searchType_ = value;
                onChanged();
                return this;
            }

            public boolean hasPeople() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getPeople() {
                return people_;
            }

            /**
             * No range check on people; any int is stored.
             */
            public Builder setPeople(int value) {
                bitField0_ |= 0x00000020;
                people_ = value;
                onChanged();
                return this;
            }

            public Builder clearPeople() {
                bitField0_ = (bitField0_ & ~0x00000020);
                people_ = 0;
                onChanged();
                return this;
            }

            public boolean hasEventStartdate() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public String getEventStartdate() {
                Object ref = eventStartdate_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        eventStartdate_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getEventStartdateBytes() {
                Object ref = eventStartdate_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    eventStartdate_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEventStartdate(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                eventStartdate_ = value;
                onChanged();
                return this;
            }

            public Builder clearEventStartdate() {
                bitField0_ = (bitField0_ & ~0x00000040);
                eventStartdate_ = getDefaultInstance().getEventStartdate();
                onChanged();
                return this;
            }

            public Builder setEventStartdateBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                eventStartdate_ = value;
                onChanged();
                return this;
            }

            public boolean hasEventEnddate() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public String getEventEnddate() {
                Object ref = eventEnddate_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        eventEnddate_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getEventEnddateBytes() {
                Object ref = eventEnddate_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    eventEnddate_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEventEnddate(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                eventEnddate_ = value;
                onChanged();
                return this;
            }

            public Builder clearEventEnddate() {
                bitField0_ = (bitField0_ & ~0x00000080);
                eventEnddate_ = getDefaultInstance().getEventEnddate();
                onChanged();
                return this;
            }

            public Builder setEventEnddateBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                eventEnddate_ = value;
                onChanged();
                return this;
            }

            public boolean hasRouteId() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public String getRouteId() {
                Object ref = routeId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        routeId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRouteIdBytes() {
                Object ref = routeId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    routeId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setRouteId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                routeId_ = value;
                onChanged();
                return this;
            }

            public Builder clearRouteId() {
                bitField0_ = (bitField0_ & ~0x00000100);
                routeId_ = getDefaultInstance().getRouteId();
                onChanged();
                return this;
            }

            public Builder setRouteIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                routeId_ = value;
                onChanged();
                return this;
            }

            public boolean hasOptions() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public String getOptions() {
                Object ref = options_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        options_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getOptionsBytes() {
                Object ref = options_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    options_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setOptions(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                options_ = value;
                onChanged();
                return this;
            }

            public Builder clearOptions() {
                bitField0_ = (bitField0_ & ~0x00000200);
                options_ = getDefaultInstance().getOptions();
                onChanged();
                return this;
            }

            public Builder setOptionsBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                options_ = value;
                onChanged();
                return this;
            }

            public boolean hasImageHeight() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public int getImageHeight() {
                return imageHeight_;
            }

            /**
             * No range check; zero or negative sizes are stored as given.
             */
            public Builder setImageHeight(int value) {
                bitField0_ |= 0x00000400;
                imageHeight_ = value;
                onChanged();
                return this;
            }

            public Builder clearImageHeight() {
                bitField0_ = (bitField0_ & ~0x00000400);
                imageHeight_ = 0;
                onChanged();
                return this;
            }

            public boolean hasImageWidth() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public int getImageWidth() {
                return imageWidth_;
            }

            public Builder setImageWidth(int value) {
                bitField0_ |= 0x00000800;
                imageWidth_ = value;
                onChanged();
                return this;
            }

            public Builder clearImageWidth() {
                bitField0_ = (bitField0_ & ~0x00000800);
                imageWidth_ = 0;
                onChanged();
                return this;
            }

            public boolean hasDetailStyle() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public String getDetailStyle() {
                Object ref = detailStyle_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        detailStyle_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getDetailStyleBytes() {
                Object ref = detailStyle_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    detailStyle_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDetailStyle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                detailStyle_ = value;
                onChanged();
                return this;
            }

            public Builder clearDetailStyle() {
                bitField0_ = (bitField0_ & ~0x00001000);
                detailStyle_ = getDefaultInstance().getDetailStyle();
                onChanged();
                return this;
            }

            public Builder setDetailStyleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                detailStyle_ = value;
                onChanged();
                return this;
            }

            public boolean hasUseGeocoding() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public boolean getUseGeocoding() {
                return useGeocoding_;
            }

            public Builder setUseGeocoding(boolean value) {
                bitField0_ |= 0x00002000;
                useGeocoding_ = value;
                onChanged();
                return this;
            }

            public Builder clearUseGeocoding() {
                bitField0_ = (bitField0_ & ~0x00002000);
                useGeocoding_ = false;
                onChanged();
                return this;
            }

            public boolean hasUseSuggestion() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public boolean getUseSuggestion() {
                return useSuggestion_;
            }

      public Builder setUseSuggestion(boolean value) {
        bitField0_ |= 0x00004000;
        useSuggestion_ = value;
        onChanged();
        return this;
      }

      public Builder clearUseSuggestion() {
        bitField0_ = (bitField0_ & ~0x00004000);
        useSuggestion_ = false;
        onChanged();
        return this;
      }



      @Override
      public boolean hasStarttime() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }

      @Override
      public String getStarttime() {
        Object ref = starttime_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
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

      /**
       * Null is rejected; use clearStarttime to unset the field.
       */
      public Builder setStarttime(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00008000;
        starttime_ = value;
        onChanged();
        return this;
      }

      public Builder clearStarttime() {
        bitField0_ = (bitField0_ & ~0x00008000);
        starttime_ = getDefaultInstance().getStarttime();
        onChanged();
        return this;
      }

      public Builder setStarttimeBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00008000;
        starttime_ = value;
        onChanged();
        return this;
      }



      @Override
      public boolean hasEndtime() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }

      @Override
      public String getEndtime() {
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
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00010000;
        endtime_ = value;
        onChanged();
        return this;
      }

      /**
       * Resets to the default instance's endtime and drops bit 0x10000.
       */
      public Builder clearEndtime() {
        bitField0_ = (bitField0_ & ~0x00010000);
        endtime_ = getDefaultInstance().getEndtime();
        onChanged();
        return this;
      }

      public Builder setEndtimeBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00010000;
        endtime_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:eContent.Maps.Generated.MetaRequest.MetaLegacyParameter)
    }

    // @@protoc_insertion_point(class_scope:eContent.Maps.Generated.MetaRequest.MetaLegacyParameter)
  }
}

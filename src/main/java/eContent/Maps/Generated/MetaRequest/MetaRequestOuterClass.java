package eContent.Maps.Generated.MetaRequest;

public final class MetaRequestOuterClass {
  private MetaRequestOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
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

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
      String[] descriptorData = {
      "\n\021MetaRequest.proto\022#eContent.Maps.Gener" +
      "ated.MetaRequest\"\340\002\n\021MetaBaseParameter\022\022\n" +
      "\nexperience\030\005 \001(\t\022\014\n\004type\030\006 \001(\t\022\t\n\001q\030\007 \001" +
      "(\t\022\r\n\005limit\030\010 \001(\005\022\016\n\006facets\030\t \001(\010\022\013\n\003mkt" +
      "\030\n \001(\t\022\022\n\nlicenseKey\030\013 \001(\t\022\020\n\010latitude\030\014" +
      " \001(\001\022\021\n\tlongitude\030\r \001(\001\022\020\n\010distance\030\016 \001(" +
      "\001\022\016\n\006unique\030\017 \001(\010\022\014\n\004sort\030\020 \001(\t\022\021\n\tstarte" +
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
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor,
        new String[] { "Experience", "Type", "Q", "Limit", "Facets", "Mkt", "LicenseKey", "Latitude", "Longitude", "Distance", "Unique", "Sort", "Startdate", "Enddate", "Offset", "CategoryOutputMode", "UnrollIntervals", "Predefined", "Mode", });
    internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor,
        new String[] { "Experience", "Type", "Q", "Limit", "Facets", "Mkt", "LicenseKey", "Latitude", "Longitude", "Distance", "Unique", "Sort", "Startdate", "Enddate", "Offset", "CategoryOutputMode", "UnrollIntervals", "Predefined", "Mode", "Template", "Encoding", "Tz", "Parameters", });
    internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor,
        new String[] { "Experience", "Type", "Q", "Limit", "Facets", "Mkt", "LicenseKey", "Latitude", "Longitude", "Distance", "Unique", "Sort", "Startdate", "Enddate", "Offset", "CategoryOutputMode", "UnrollIntervals", "Predefined", "Mode", "Legacy", });
    internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor,
        new String[] { "WaitForAll", "MinQuality", "MaxResonseTime", "Bookable", "SearchType", "People", "EventStartdate", "EventEnddate", "RouteId", "Options", "ImageHeight", "ImageWidth", "DetailStyle", "UseGeocoding", "UseSuggestion", "Starttime", "Endtime", });
  }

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
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 16: {
              bitField0_ |= 0x00000001;
              waitForAll_ = input.readBool();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000002;
              minQuality_ = input.readInt32();
              break;
            }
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
            case 114: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              detailStyle_ = bs;
              break;
            }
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

    private int bitField0_;
    // optional bool waitForAll = 2;
    public static final int WAITFORALL_FIELD_NUMBER = 2;
    private boolean waitForAll_;
    public boolean hasWaitForAll() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getWaitForAll() {
      return waitForAll_;
    }

    // optional int32 minQuality = 3;
    public static final int MINQUALITY_FIELD_NUMBER = 3;
    private int minQuality_;
    public boolean hasMinQuality() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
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
  }
}

/*
 * Holds three protobuf message types with their Builders: a configuration with optional query
 * defaults, two repeated query lists and three scalar settings; defaults with a limit and a
 * prefix; and a query of eighteen optional string, int32 and bool fields. Bytes reach each message
 * through its PARSER, whose private constructor reads tags into fields and sets presence bits.
 * writeTo emits only the fields whose bit is set, then any preserved unknown fields. Builders
 * gather values, and buildPartial copies them into a new message. The outer static block builds
 * the descriptor and accessor tables that descriptor and reflection calls rely on.
 */
package eContent.Maps.Generated.PredefinedConfig;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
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
import java.util.List;

public final class PredefinedConfigOuterClass {
  /**
   * The outer class only groups the nested types and the static descriptor state, so it has no
   * instances.
   */
  private PredefinedConfigOuterClass() {}
  /**
   * No extensions are declared for these messages, so the body is empty and calling it leaves the
   * registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only inspects a
   * configuration can accept either without building first.
   */
  public interface PredefinedConfigOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
     */
    boolean hasQueryDefaults();
    /**
     * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
     */
    PredefinedQueryDefaults getQueryDefaults();
    /**
     * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
     */
    PredefinedQueryDefaultsOrBuilder getQueryDefaultsOrBuilder();

    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    java.util.List<PredefinedQuery> 
        getQueryListList();
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    PredefinedQuery getQueryList(int index);
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    int getQueryListCount();
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    java.util.List<? extends PredefinedQueryOrBuilder> 
        getQueryListOrBuilderList();
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    PredefinedQueryOrBuilder getQueryListOrBuilder(
        int index);

    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    java.util.List<PredefinedQuery> 
        getUnusedListList();
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    PredefinedQuery getUnusedList(int index);
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    int getUnusedListCount();
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    java.util.List<? extends PredefinedQueryOrBuilder> 
        getUnusedListOrBuilderList();
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    PredefinedQueryOrBuilder getUnusedListOrBuilder(
        int index);

    /**
     * <code>optional string inherit = 100;</code>
     */
    boolean hasInherit();
    /**
     * <code>optional string inherit = 100;</code>
     */
    String getInherit();
    /**
     * <code>optional string inherit = 100;</code>
     */
    ByteString
        getInheritBytes();

    /**
     * <code>optional bool clear_list = 101;</code>
     */
    boolean hasClearList();
    /**
     * <code>optional bool clear_list = 101;</code>
     */
    boolean getClearList();

    /**
     * <code>optional string experience = 102;</code>
     */
    boolean hasExperience();
    /**
     * <code>optional string experience = 102;</code>
     */
    String getExperience();
    /**
     * <code>optional string experience = 102;</code>
     */
    ByteString
        getExperienceBytes();
  }
  /**
   * Protobuf type {@code eContent.Maps.Generated.PredefinedConfig.PredefinedConfig}
   */
  public  static final class PredefinedConfig extends
      GeneratedMessage implements
      PredefinedConfigOrBuilder {
    // Use PredefinedConfig.newBuilder() to construct.
    private PredefinedConfig(GeneratedMessage.Builder<?> builder) {
      // The superclass takes what it needs from the builder, and the builder's unknown fields are
      // carried over so they are written out again by writeTo.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block below to create the default instance; every field stays at its
     * Java default until that block calls initFields.
     */
    private PredefinedConfig(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message, filled by the static block; mergeFrom compares against it by identity
     * to skip work, and unset singular message fields point at the nested types' own default
     * instances.
     */
    private static final PredefinedConfig defaultInstance;
    public static PredefinedConfig getDefaultInstance() {
      return defaultInstance;
    }

    public PredefinedConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds every tag the parse switch does not recognise, so data written with a newer schema
     * survives a parse and write round trip.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses a whole message from the stream, one tag per loop pass, until end of input or an
     * end-group tag; only PARSER calls it, so every parsed config passes through here.
     */
    private PredefinedConfig(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults go in first, so fields absent from the input read as empty strings, false, the
      // default nested message or empty lists instead of null.
      initFields();
      // Local bits that record which repeated fields got a fresh ArrayList during this parse: 0x02
      // for query_list and 0x04 for unused_list. They are separate from bitField0_, which records
      // field presence.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 when the input is exhausted, which the case below turns into the end
          // of the loop.
          int tag = input.readTag();
          // The default branch sits before the numbered cases, but a Java switch matches by value,
          // so its position does not change which tags reach it.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are copied into the unknown field set; parseUnknownField returns
              // false only for an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 18 is field 2 shifted left by three with wire type 2 (length-delimited): 2 × 8 +
            // 2 = 18.
            case 18: {
              PredefinedQueryDefaults.Builder subBuilder = null;
              // If query_defaults has already appeared in the input, the new occurrence is merged
              // into the earlier one rather than replacing it. For example, a first copy with
              // limit 5 and a second with only a prefix yield limit 5 plus that prefix.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = queryDefaults_.toBuilder();
              }
              queryDefaults_ = input.readMessage(PredefinedQueryDefaults.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(queryDefaults_);
                queryDefaults_ = subBuilder.buildPartial();
              }
              // Presence bit 0x01 of the message layout marks query_defaults as set, which
              // hasQueryDefaults, writeTo and getSerializedSize all test.
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 26 is field 3 with wire type 2 (3 × 8 + 2); each occurrence carries one
            // PredefinedQuery, so the list grows by one element per tag.
            case 26: {
              // The first element replaces the shared empty list from initFields with a private
              // ArrayList; later elements reuse it because the local bit is then set.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                queryList_ = new java.util.ArrayList<PredefinedQuery>();
                mutable_bitField0_ |= 0x00000002;
              }
              queryList_.add(input.readMessage(PredefinedQuery.PARSER, extensionRegistry));
              break;
            }
            // Tag 34 is field 4 with wire type 2 (4 × 8 + 2), handled exactly like query_list but
            // tracked by local bit 0x04.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                unusedList_ = new java.util.ArrayList<PredefinedQuery>();
                mutable_bitField0_ |= 0x00000004;
              }
              unusedList_.add(input.readMessage(PredefinedQuery.PARSER, extensionRegistry));
              break;
            }
            // Tag 802 is field 100 with wire type 2 (100 × 8 + 2). The raw bytes are stored as
            // they are, and UTF-8 decoding waits until getInherit is first called.
            case 802: {
              ByteString bs = input.readBytes();
              // In the message layout inherit uses bit 0x02; the Builder keeps it at 0x08, and
              // buildPartial translates between the two.
              bitField0_ |= 0x00000002;
              inherit_ = bs;
              break;
            }
            // Tag 808 is field 101 with wire type 0 (varint): 101 × 8 = 808.
            case 808: {
              bitField0_ |= 0x00000004;
              clearList_ = input.readBool();
              break;
            }
            // Tag 818 is field 102 with wire type 2 (102 × 8 + 2); like inherit, the value stays
            // as bytes until read as a String.
            case 818: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              experience_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the half-filled message lets Builder.mergeFrom keep every field read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rewrapped as a protobuf exception, so callers of the parser
        // handle a single exception type and still get the unfinished message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs after both success and failure, so lists that were allocated are
        // sealed as unmodifiable even in an unfinished message.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          queryList_ = java.util.Collections.unmodifiableList(queryList_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          unusedList_ = java.util.Collections.unmodifiableList(unusedList_);
        }
        // Unknown fields are frozen into an immutable set only here, after the loop, because the
        // builder collected them during parsing.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor that the outer static block took from position 0 of the file
     * descriptor's message types.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_descriptor;
    }

    /**
     * The accessor table is bound to this class and its Builder on first use; reflection-based
     * get, set and merge go through it.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PredefinedConfig.class, PredefinedConfig.Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below goes through this object;
     * parsePartialFrom just runs the parsing constructor, and the AbstractParser base supplies the
     * stream and byte-array entry points.
     */
    public static Parser<PredefinedConfig> PARSER =
        new AbstractParser<PredefinedConfig>() {
      public PredefinedConfig parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PredefinedConfig(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PredefinedConfig> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits of the message: 0x01 query_defaults, 0x02 inherit, 0x04 clear_list, 0x08
     * experience. The repeated fields have no bit; for them, being present means having elements.
     */
    private int bitField0_;
    public static final int QUERY_DEFAULTS_FIELD_NUMBER = 2;
    /**
     * Holds the nested defaults message, or the nested type's default instance when the field was
     * never set.
     */
    private PredefinedQueryDefaults queryDefaults_;
    /**
     * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
     */
    public boolean hasQueryDefaults() {
      // Separates an explicitly set query_defaults from the empty default instance that
      // getQueryDefaults returns in both cases.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
     */
    public PredefinedQueryDefaults getQueryDefaults() {
      // When the field is unset this returns the empty defaults message rather than null, so
      // callers that care about presence must check hasQueryDefaults first.
      return queryDefaults_;
    }
    /**
     * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
     */
    public PredefinedQueryDefaultsOrBuilder getQueryDefaultsOrBuilder() {
      // On the immutable message the value is already a finished message, so the same object
      // serves as its own read-only view.
      return queryDefaults_;
    }

    public static final int QUERY_LIST_FIELD_NUMBER = 3;
    /**
     * Holds either the shared empty list, an unmodifiable wrapper made by the parser or
     * buildPartial, or the list that a field builder produced.
     */
    private List<PredefinedQuery> queryList_;
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    public List<PredefinedQuery> getQueryListList() {
      // The returned list is the internal one, which is immutable in every path shown, so callers
      // that need to edit it must copy it or go through a Builder.
      return queryList_;
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    public List<? extends PredefinedQueryOrBuilder> 
        getQueryListOrBuilderList() {
      return queryList_;
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    public int getQueryListCount() {
      // An absent list counts as 0, because initFields sets an empty list instead of null.
      return queryList_.size();
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    public PredefinedQuery getQueryList(int index) {
      // Index checking comes from List.get, so an index outside 0 to size − 1 throws
      // IndexOutOfBoundsException.
      return queryList_.get(index);
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
     */
    public PredefinedQueryOrBuilder getQueryListOrBuilder(
        int index) {
      return queryList_.get(index);
    }

    public static final int UNUSED_LIST_FIELD_NUMBER = 4;
    /**
     * Second repeated field of the same element type, stored and sealed the same way as query_list
     * but written under field number 4.
     */
    private List<PredefinedQuery> unusedList_;
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    public List<PredefinedQuery> getUnusedListList() {
      return unusedList_;
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    public List<? extends PredefinedQueryOrBuilder> 
        getUnusedListOrBuilderList() {
      return unusedList_;
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    public int getUnusedListCount() {
      return unusedList_.size();
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    public PredefinedQuery getUnusedList(int index) {
      return unusedList_.get(index);
    }
    /**
     * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
     */
    public PredefinedQueryOrBuilder getUnusedListOrBuilder(
        int index) {
      return unusedList_.get(index);
    }

    public static final int INHERIT_FIELD_NUMBER = 100;
    /**
     * Holds either a String or the raw ByteString read from the wire; the two getters below swap
     * the form on demand and cache the result.
     */
    private Object inherit_;
    /**
     * <code>optional string inherit = 100;</code>
     */
    public boolean hasInherit() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string inherit = 100;</code>
     */
    public String getInherit() {
      // A cached String is returned at once. Otherwise the bytes are decoded, and the String
      // replaces them only if they were valid UTF-8; for example, bytes 0x61 0x62 become "ab", and
      // the next call takes the String branch.
      Object ref = inherit_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Invalid UTF-8 is not cached, so the original bytes stay available to getInheritBytes and
        // writeTo and are written back unchanged.
        if (bs.isValidUtf8()) {
          inherit_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string inherit = 100;</code>
     */
    public ByteString
        getInheritBytes() {
      // The inverse conversion: a String is encoded once and the ByteString is kept, so
      // getSerializedSize and writeTo reuse the same bytes instead of encoding twice.
      Object ref = inherit_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        inherit_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CLEAR_LIST_FIELD_NUMBER = 101;
    /**
     * Holds false when the field is absent; only the presence bit 0x04 tells an explicit false
     * from an unset field.
     */
    private boolean clearList_;
    /**
     * <code>optional bool clear_list = 101;</code>
     */
    public boolean hasClearList() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool clear_list = 101;</code>
     */
    public boolean getClearList() {
      return clearList_;
    }

    public static final int EXPERIENCE_FIELD_NUMBER = 102;
    /**
     * Same String-or-ByteString storage and lazy conversion as inherit, under presence bit 0x08 of
     * the message layout.
     */
    private Object experience_;
    /**
     * <code>optional string experience = 102;</code>
     */
    public boolean hasExperience() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string experience = 102;</code>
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
     * <code>optional string experience = 102;</code>
     */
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
     * Only the parsing constructor and the static default-instance setup call this; the Builder
     * path fills fields through buildPartial instead.
     */
    private void initFields() {
      queryDefaults_ = PredefinedQueryDefaults.getDefaultInstance();
      queryList_ = java.util.Collections.emptyList();
      unusedList_ = java.util.Collections.emptyList();
      inherit_ = "";
      clearList_ = false;
      experience_ = "";
    }
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized; no field is
     * checked, so 0 is never stored.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * With nothing to validate, the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields are written in ascending field number, each only if present, then unknown fields
     * last; parsing accepts any order, so this order is for consistency only.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first fills the memoized sizes of this message and its nested messages,
      // which the length prefixes written by writeMessage then reuse instead of recomputing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(2, queryDefaults_);
      }
      // Each element is written as its own length-delimited field 3 entry, so a list of three
      // queries produces three tagged records.
      for (int i = 0; i < queryList_.size(); i++) {
        output.writeMessage(3, queryList_.get(i));
      }
      for (int i = 0; i < unusedList_.size(); i++) {
        output.writeMessage(4, unusedList_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // getInheritBytes is used rather than the field itself because inherit_ may currently hold
        // a String; the call also caches the encoded bytes.
        output.writeBytes(100, getInheritBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Written whenever the presence bit is set, so an explicitly set false is sent on the
        // wire, unlike an unset field.
        output.writeBool(101, clearList_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(102, getExperienceBytes());
      }
      // Unknown fields go last, so tags preserved from parsing come after the known fields in the
      // output.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count, with -1 meaning not computed; the message is not changed after
     * construction, so the first result stays valid.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums the encoded size of each present field plus unknown fields. For example, a config with
     * only clear_list set to true needs a two-byte varint tag for 808 plus one value byte, 3 bytes
     * in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeMessageSize counts the tag, the length prefix and the nested message's own
        // serialized size.
        size += CodedOutputStream
          .computeMessageSize(2, queryDefaults_);
      }
      // Each element adds its tag, length prefix and body; two empty queries add 1 + 1 + 0 bytes
      // each, 4 bytes in total.
      for (int i = 0; i < queryList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, queryList_.get(i));
      }
      for (int i = 0; i < unusedList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, unusedList_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(100, getInheritBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBoolSize(101, clearList_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(102, getExperienceBytes());
      }
      // Unknown fields count toward the size because writeTo emits them too; leaving them out
      // would give a size smaller than the bytes actually written.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fixed value for Java serialization; the object form is replaced before serialization, so
     * field layout changes do not affect it.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization writes the replacement object supplied by the superclass instead of
      // this class's fields.
      return super.writeReplace();
    }

    /**
     * Each static parse method delegates to PARSER and throws InvalidProtocolBufferException when
     * the bytes are malformed.
     */
    public static PredefinedConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PredefinedConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PredefinedConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PredefinedConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads read until end of stream, so the stream must hold exactly one message;
     * use parseDelimitedFrom when several are written one after another.
     */
    public static PredefinedConfig parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PredefinedConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; at end of stream it returns null instead of throwing.
     */
    public static PredefinedConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PredefinedConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PredefinedConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PredefinedConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A fresh Builder starts from the same defaults as initFields, with no presence bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype through mergeFrom, so present fields are copied, lists are shared until
     * the builder changes them, and unknown fields carry over.
     */
    public static Builder newBuilder(PredefinedConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns a Builder seeded with this message; editing the builder never changes this immutable
     * instance.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message is nested inside another builder; the parent link lets onChanged
     * notify the enclosing builder.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code eContent.Maps.Generated.PredefinedConfig.PredefinedConfig}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        PredefinedConfigOrBuilder {
      /**
       * The Builder keeps its own presence bits and fields, laid out differently from the message;
       * buildPartial translates between the two layouts.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PredefinedConfig.class, PredefinedConfig.Builder.class);
      }

      // Construct using eContent.Maps.Generated.PredefinedConfig.PredefinedConfigOuterClass.PredefinedConfig.newBuilder()
      private Builder() {
        // When the superclass flag alwaysUseFieldBuilders is set, the nested field builders are
        // created eagerly; otherwise they appear only when a nested builder is first requested.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Registering the parent lets this builder report changes upward to the enclosing builder.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (PredefinedConfig.alwaysUseFieldBuilders) {
          getQueryDefaultsFieldBuilder();
          getQueryListFieldBuilder();
          getUnusedListFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears every presence bit; a nested field builder
       * that already exists is cleared in place instead of dropped, so builders already handed out
       * stay attached.
       */
      public Builder clear() {
        super.clear();
        if (queryDefaultsBuilder_ == null) {
          queryDefaults_ = PredefinedQueryDefaults.getDefaultInstance();
        } else {
          queryDefaultsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (queryListBuilder_ == null) {
          queryList_ = java.util.Collections.emptyList();
          // Clearing bit 0x02 marks the list as the shared immutable empty list, so the next add
          // allocates a private copy.
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          queryListBuilder_.clear();
        }
        if (unusedListBuilder_ == null) {
          unusedList_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          unusedListBuilder_.clear();
        }
        // Builder bits 0x08, 0x10 and 0x20 track inherit, clear_list and experience, unlike the
        // message, which uses 0x02, 0x04 and 0x08.
        inherit_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        clearList_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        experience_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      /**
       * Builds a partial snapshot and merges it into a new builder, so the copy shares immutable
       * data but owns its own presence bits and field builders.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_descriptor;
      }

      public PredefinedConfig getDefaultInstanceForType() {
        return PredefinedConfig.getDefaultInstance();
      }

      /**
       * isInitialized on the message always returns true, so in practice the exception branch here
       * does not fire.
       */
      public PredefinedConfig build() {
        PredefinedConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies fields into a new message and translates the builder's bits to the message layout.
       * For example, builder bits 0x18 (inherit and clear_list) become message bits 0x06.
       */
      public PredefinedConfig buildPartial() {
        PredefinedConfig result = new PredefinedConfig(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Bit 0x01 means query_defaults in both layouts, so it is copied unchanged.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value comes either from the plain field or from the field builder, depending on
        // which one currently owns query_defaults.
        if (queryDefaultsBuilder_ == null) {
          result.queryDefaults_ = queryDefaults_;
        } else {
          result.queryDefaults_ = queryDefaultsBuilder_.build();
        }
        // Builder bit 0x02 means the list is privately owned and mutable, not that the field is
        // present; the message layout has no bit for lists.
        if (queryListBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // The list is sealed and then shared with the message; clearing the bit forces the
            // next edit in this builder to copy first, so the built message never changes
            // afterwards.
            queryList_ = java.util.Collections.unmodifiableList(queryList_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.queryList_ = queryList_;
        } else {
          result.queryList_ = queryListBuilder_.build();
        }
        // Same hand-over for unused_list under builder bit 0x04.
        if (unusedListBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            unusedList_ = java.util.Collections.unmodifiableList(unusedList_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.unusedList_ = unusedList_;
        } else {
          result.unusedList_ = unusedListBuilder_.build();
        }
        // Builder bit 0x08 (inherit) becomes message bit 0x02.
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000002;
        }
        result.inherit_ = inherit_;
        // Builder bit 0x10 (clear_list) becomes message bit 0x04.
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.clearList_ = clearList_;
        // Builder bit 0x20 (experience) becomes message bit 0x08.
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000008;
        }
        // String fields are copied by reference in whichever form they hold; each message converts
        // its own copy lazily from then on.
        result.experience_ = experience_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder as clean, so the next change notifies a parent builder again.
        onBuilt();
        return result;
      }

      /**
       * Other Message types fall back to the superclass's descriptor-based merge; a
       * PredefinedConfig takes the faster typed path below.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof PredefinedConfig) {
          return mergeFrom((PredefinedConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Present singular fields from other overwrite this builder's values, query_defaults is
       * merged field by field, and list elements are appended after the existing ones.
       */
      public Builder mergeFrom(PredefinedConfig other) {
        // Merging the empty default instance would change nothing, so the identity check skips all
        // field work.
        if (other == PredefinedConfig.getDefaultInstance()) return this;
        if (other.hasQueryDefaults()) {
          mergeQueryDefaults(other.getQueryDefaults());
        }
        if (queryListBuilder_ == null) {
          if (!other.queryList_.isEmpty()) {
            // When this builder's list is empty, it simply adopts other's immutable list and
            // clears the mutable bit, so copying is delayed until someone edits it.
            if (queryList_.isEmpty()) {
              queryList_ = other.queryList_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Otherwise the list is made private first, and other's elements are appended; for
              // example, 2 existing queries plus 3 incoming gives 5 in that order.
              ensureQueryListIsMutable();
              queryList_.addAll(other.queryList_);
            }
            onChanged();
          }
        } else {
          if (!other.queryList_.isEmpty()) {
            // An empty field builder is discarded so that other's list can be shared without
            // copying; it is recreated afterwards only when alwaysUseFieldBuilders forces it.
            if (queryListBuilder_.isEmpty()) {
              queryListBuilder_.dispose();
              queryListBuilder_ = null;
              queryList_ = other.queryList_;
              bitField0_ = (bitField0_ & ~0x00000002);
              queryListBuilder_ = 
                PredefinedConfig.alwaysUseFieldBuilders
                   ? getQueryListFieldBuilder() : null;
            } else {
              // A non-empty field builder keeps its elements and appends other's messages after
              // them.
              queryListBuilder_.addAllMessages(other.queryList_);
            }
          }
        }
        if (unusedListBuilder_ == null) {
          if (!other.unusedList_.isEmpty()) {
            if (unusedList_.isEmpty()) {
              unusedList_ = other.unusedList_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureUnusedListIsMutable();
              unusedList_.addAll(other.unusedList_);
            }
            onChanged();
          }
        } else {
          if (!other.unusedList_.isEmpty()) {
            if (unusedListBuilder_.isEmpty()) {
              unusedListBuilder_.dispose();
              unusedListBuilder_ = null;
              unusedList_ = other.unusedList_;
              bitField0_ = (bitField0_ & ~0x00000004);
              unusedListBuilder_ = 
                PredefinedConfig.alwaysUseFieldBuilders
                   ? getUnusedListFieldBuilder() : null;
            } else {
              unusedListBuilder_.addAllMessages(other.unusedList_);
            }
          }
        }
        // inherit_ is copied in its stored form, String or ByteString, without decoding, and its
        // presence bit is set.
        if (other.hasInherit()) {
          bitField0_ |= 0x00000008;
          inherit_ = other.inherit_;
          onChanged();
        }
        // setClearList both sets bit 0x10 and calls onChanged, so a false value from other is
        // still recorded as present.
        if (other.hasClearList()) {
          setClearList(other.getClearList());
        }
        if (other.hasExperience()) {
          bitField0_ |= 0x00000020;
          experience_ = other.experience_;
          onChanged();
        }
        // Unknown fields from other are merged into this builder's own set, so they reach the
        // built message.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No field needs checking, so the builder always reports itself ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a message from the stream and merges it into this builder; on failure the partial
       * result is still merged before the exception goes on to the caller.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PredefinedConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partly parsed message attached by the parsing constructor is kept, so the fields
          // read before the error are not lost.
          parsedMessage = (PredefinedConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Runs on success and on failure; when there is nothing to merge, parsedMessage stays
          // null and the builder is left unchanged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence and ownership bits: 0x01 query_defaults set, 0x02 query_list mutable,
       * 0x04 unused_list mutable, 0x08 inherit, 0x10 clear_list, 0x20 experience.
       */
      private int bitField0_;

      /**
       * Only one of this field and queryDefaultsBuilder_ is live at a time: once the field builder
       * exists, this field is set to null and all access goes through the builder.
       */
      private PredefinedQueryDefaults queryDefaults_ = PredefinedQueryDefaults.getDefaultInstance();
      private SingleFieldBuilder<
          PredefinedQueryDefaults, PredefinedQueryDefaults.Builder, PredefinedQueryDefaultsOrBuilder> queryDefaultsBuilder_;
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public boolean hasQueryDefaults() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public PredefinedQueryDefaults getQueryDefaults() {
        // Reads from whichever store currently owns the value; the field builder returns its
        // current message.
        if (queryDefaultsBuilder_ == null) {
          return queryDefaults_;
        } else {
          return queryDefaultsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public Builder setQueryDefaults(PredefinedQueryDefaults value) {
        // Replaces any earlier value rather than merging. Null is rejected here before any state
        // changes; in field-builder mode the value goes to the field builder instead.
        if (queryDefaultsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          queryDefaults_ = value;
          onChanged();
        } else {
          queryDefaultsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public Builder setQueryDefaults(
          PredefinedQueryDefaults.Builder builderForValue) {
        // builderForValue is built right away, so later edits to it do not affect this config.
        if (queryDefaultsBuilder_ == null) {
          queryDefaults_ = builderForValue.build();
          onChanged();
        } else {
          queryDefaultsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public Builder mergeQueryDefaults(PredefinedQueryDefaults value) {
        // Merges only into an explicitly set, non-default value; otherwise the incoming message is
        // taken as is. For example, existing limit 5 merged with a value holding only a prefix
        // keeps limit 5 and adds the prefix.
        if (queryDefaultsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              queryDefaults_ != PredefinedQueryDefaults.getDefaultInstance()) {
            queryDefaults_ =
              PredefinedQueryDefaults.newBuilder(queryDefaults_).mergeFrom(value).buildPartial();
          } else {
            queryDefaults_ = value;
          }
          onChanged();
        } else {
          queryDefaultsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public Builder clearQueryDefaults() {
        // Resets to the empty default and clears bit 0x01, so hasQueryDefaults becomes false and
        // writeTo skips the field.
        if (queryDefaultsBuilder_ == null) {
          queryDefaults_ = PredefinedQueryDefaults.getDefaultInstance();
          onChanged();
        } else {
          queryDefaultsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public PredefinedQueryDefaults.Builder getQueryDefaultsBuilder() {
        // Asking for the nested builder marks the field present even if nothing is set on it
        // afterwards, and moves storage into the field builder for good.
        bitField0_ |= 0x00000001;
        onChanged();
        return getQueryDefaultsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      public PredefinedQueryDefaultsOrBuilder getQueryDefaultsOrBuilder() {
        // Returns the live builder view when one exists, so callers see edits made through
        // getQueryDefaultsBuilder.
        if (queryDefaultsBuilder_ != null) {
          return queryDefaultsBuilder_.getMessageOrBuilder();
        } else {
          return queryDefaults_;
        }
      }
      /**
       * <code>optional .eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults query_defaults = 2;</code>
       */
      private SingleFieldBuilder<
          PredefinedQueryDefaults, PredefinedQueryDefaults.Builder, PredefinedQueryDefaultsOrBuilder> 
          getQueryDefaultsFieldBuilder() {
        // Created lazily from the current value, the parent link and the clean state; the plain
        // field is then set to null, so every later accessor must take the builder branch.
        if (queryDefaultsBuilder_ == null) {
          queryDefaultsBuilder_ = new SingleFieldBuilder<
              PredefinedQueryDefaults, PredefinedQueryDefaults.Builder, PredefinedQueryDefaultsOrBuilder>(
                  getQueryDefaults(),
                  getParentForChildren(),
                  isClean());
          queryDefaults_ = null;
        }
        return queryDefaultsBuilder_;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x02 stays clear until
       * ensureQueryListIsMutable makes a private copy.
       */
      private List<PredefinedQuery> queryList_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step. Example: after buildPartial has shared a 3-element list, the next add
       * copies those 3 into a new ArrayList and adds a 4th; the built message still sees 3.
       */
      private void ensureQueryListIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          queryList_ = new java.util.ArrayList<PredefinedQuery>(queryList_);
          bitField0_ |= 0x00000002;
         }
      }

      private RepeatedFieldBuilder<
          PredefinedQuery, PredefinedQuery.Builder, PredefinedQueryOrBuilder> queryListBuilder_;

      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public List<PredefinedQuery> getQueryListList() {
        // The unmodifiable wrapper is a view of the current list object, so if a later edit
        // replaces that list with a copy, the view keeps showing the old contents.
        if (queryListBuilder_ == null) {
          return java.util.Collections.unmodifiableList(queryList_);
        } else {
          return queryListBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public int getQueryListCount() {
        // Counts from whichever store owns the list; it is 0 for a new or cleared builder.
        if (queryListBuilder_ == null) {
          return queryList_.size();
        } else {
          return queryListBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public PredefinedQuery getQueryList(int index) {
        if (queryListBuilder_ == null) {
          return queryList_.get(index);
        } else {
          return queryListBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder setQueryList(
          int index, PredefinedQuery value) {
        // Replaces the element at index, which must be between 0 and size − 1. A null value is
        // rejected before the list is copied or changed.
        if (queryListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQueryListIsMutable();
          queryList_.set(index, value);
          onChanged();
        } else {
          queryListBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder setQueryList(
          int index, PredefinedQuery.Builder builderForValue) {
        // The builder is built at call time, so later changes to builderForValue do not reach the
        // stored element.
        if (queryListBuilder_ == null) {
          ensureQueryListIsMutable();
          queryList_.set(index, builderForValue.build());
          onChanged();
        } else {
          queryListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder addQueryList(PredefinedQuery value) {
        // Appends to the end after making the list private; a null value throws before any state
        // changes.
        if (queryListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQueryListIsMutable();
          queryList_.add(value);
          onChanged();
        } else {
          queryListBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder addQueryList(
          int index, PredefinedQuery value) {
        // Inserts at index, which may range from 0 to size; existing elements from index onward
        // move up one position.
        if (queryListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQueryListIsMutable();
          queryList_.add(index, value);
          onChanged();
        } else {
          queryListBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder addQueryList(
          PredefinedQuery.Builder builderForValue) {
        if (queryListBuilder_ == null) {
          ensureQueryListIsMutable();
          queryList_.add(builderForValue.build());
          onChanged();
        } else {
          queryListBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder addQueryList(
          int index, PredefinedQuery.Builder builderForValue) {
        if (queryListBuilder_ == null) {
          ensureQueryListIsMutable();
          queryList_.add(index, builderForValue.build());
          onChanged();
        } else {
          queryListBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder addAllQueryList(
          Iterable<? extends PredefinedQuery> values) {
        // Appends every element of values to the privately owned list, in iteration order.
        if (queryListBuilder_ == null) {
          ensureQueryListIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, queryList_);
          onChanged();
        } else {
          queryListBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder clearQueryList() {
        // Returns to the shared empty list and clears the mutable bit instead of emptying the list
        // in place, because the old list may be shared with a built message.
        if (queryListBuilder_ == null) {
          queryList_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          queryListBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public Builder removeQueryList(int index) {
        // Removing also copies the list first when it is shared, so messages already built keep
        // the element.
        if (queryListBuilder_ == null) {
          ensureQueryListIsMutable();
          queryList_.remove(index);
          onChanged();
        } else {
          queryListBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public PredefinedQuery.Builder getQueryListBuilder(
          int index) {
        // Asking for an element builder moves the whole list into the field builder for good; the
        // index must already exist.
        return getQueryListFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public PredefinedQueryOrBuilder getQueryListOrBuilder(
          int index) {
        if (queryListBuilder_ == null) {
          // Without a field builder, the stored message itself is the read-only view.
          return queryList_.get(index);  } else {
          return queryListBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public List<? extends PredefinedQueryOrBuilder> 
           getQueryListOrBuilderList() {
        // With a field builder, the list reflects the current state of any element builders handed
        // out.
        if (queryListBuilder_ != null) {
          return queryListBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(queryList_);
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public PredefinedQuery.Builder addQueryListBuilder() {
        // Appends a new element builder that starts from the empty PredefinedQuery and returns it
        // for editing in place.
        return getQueryListFieldBuilder().addBuilder(
            PredefinedQuery.getDefaultInstance());
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public PredefinedQuery.Builder addQueryListBuilder(
          int index) {
        // Inserts an empty element builder at index, shifting later elements, and returns it.
        return getQueryListFieldBuilder().addBuilder(
            index, PredefinedQuery.getDefaultInstance());
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery query_list = 3;</code>
       */
      public List<PredefinedQuery.Builder> 
           getQueryListBuilderList() {
        // Returns builders for all elements, which makes every element editable in place through
        // the field builder.
        return getQueryListFieldBuilder().getBuilderList();
      }
      /**
       * Created lazily from the current list; passing bit 0x02 tells the field builder whether it
       * may change that list or must copy it first. queryList_ is then set to null.
       */
      private RepeatedFieldBuilder<
          PredefinedQuery, PredefinedQuery.Builder, PredefinedQueryOrBuilder> 
          getQueryListFieldBuilder() {
        if (queryListBuilder_ == null) {
          queryListBuilder_ = new RepeatedFieldBuilder<
              PredefinedQuery, PredefinedQuery.Builder, PredefinedQueryOrBuilder>(
                  queryList_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          queryList_ = null;
        }
        return queryListBuilder_;
      }

      /**
       * Starts as the shared empty list; builder bit 0x04 records whether this builder owns a
       * mutable copy.
       */
      private List<PredefinedQuery> unusedList_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for unused_list, matching the query_list version; a copy is made only when
       * bit 0x04 is clear.
       */
      private void ensureUnusedListIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          unusedList_ = new java.util.ArrayList<PredefinedQuery>(unusedList_);
          bitField0_ |= 0x00000004;
         }
      }

      private RepeatedFieldBuilder<
          PredefinedQuery, PredefinedQuery.Builder, PredefinedQueryOrBuilder> unusedListBuilder_;

      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public List<PredefinedQuery> getUnusedListList() {
        // An unmodifiable view of the current list; edits made later through a replaced copy are
        // not visible through it.
        if (unusedListBuilder_ == null) {
          return java.util.Collections.unmodifiableList(unusedList_);
        } else {
          return unusedListBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public int getUnusedListCount() {
        // Size of whichever store owns unused_list, 0 when nothing was added.
        if (unusedListBuilder_ == null) {
          return unusedList_.size();
        } else {
          return unusedListBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public PredefinedQuery getUnusedList(int index) {
        if (unusedListBuilder_ == null) {
          return unusedList_.get(index);
        } else {
          return unusedListBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder setUnusedList(
          int index, PredefinedQuery value) {
        // Index must be between 0 and size − 1; null is rejected before the list is copied or
        // changed.
        if (unusedListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnusedListIsMutable();
          unusedList_.set(index, value);
          onChanged();
        } else {
          unusedListBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder setUnusedList(
          int index, PredefinedQuery.Builder builderForValue) {
        // The value is built immediately, so the stored element does not track later edits to
        // builderForValue.
        if (unusedListBuilder_ == null) {
          ensureUnusedListIsMutable();
          unusedList_.set(index, builderForValue.build());
          onChanged();
        } else {
          unusedListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder addUnusedList(PredefinedQuery value) {
        // Appends after making sure the list is a private copy, so a list shared with an earlier
        // built message is left alone.
        if (unusedListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnusedListIsMutable();
          unusedList_.add(value);
          onChanged();
        } else {
          unusedListBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder addUnusedList(
          int index, PredefinedQuery value) {
        // Valid insert positions are 0 to size inclusive; inserting at size is the same as
        // appending.
        if (unusedListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnusedListIsMutable();
          unusedList_.add(index, value);
          onChanged();
        } else {
          unusedListBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder addUnusedList(
          PredefinedQuery.Builder builderForValue) {
        // Builds and appends in one step; builderForValue can be reused afterwards without
        // affecting this list.
        if (unusedListBuilder_ == null) {
          ensureUnusedListIsMutable();
          unusedList_.add(builderForValue.build());
          onChanged();
        } else {
          unusedListBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder addUnusedList(
          int index, PredefinedQuery.Builder builderForValue) {
        // Builds the value, then inserts it at index, moving later elements up by one.
        if (unusedListBuilder_ == null) {
          ensureUnusedListIsMutable();
          unusedList_.add(index, builderForValue.build());
          onChanged();
        } else {
          unusedListBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder addAllUnusedList(
          Iterable<? extends PredefinedQuery> values) {
        // Appends all values in iteration order after making sure the list is privately owned.
        if (unusedListBuilder_ == null) {
          ensureUnusedListIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, unusedList_);
          onChanged();
        } else {
          unusedListBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder clearUnusedList() {
        // Switches back to the shared empty list and clears bit 0x04, leaving any list already
        // handed to a built message untouched.
        if (unusedListBuilder_ == null) {
          unusedList_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          unusedListBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public Builder removeUnusedList(int index) {
        // Copies before removing when the list is shared, so earlier built messages keep every
        // element.
        if (unusedListBuilder_ == null) {
          ensureUnusedListIsMutable();
          unusedList_.remove(index);
          onChanged();
        } else {
          unusedListBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public PredefinedQuery.Builder getUnusedListBuilder(
          int index) {
        // Moves unused_list into field-builder mode permanently and returns the builder for an
        // existing index.
        return getUnusedListFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public PredefinedQueryOrBuilder getUnusedListOrBuilder(
          int index) {
        if (unusedListBuilder_ == null) {
          // Without a field builder, the stored immutable message doubles as its own read-only
          // view.
          return unusedList_.get(index);  } else {
          return unusedListBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public List<? extends PredefinedQueryOrBuilder> 
           getUnusedListOrBuilderList() {
        // The field builder's view reflects edits made through element builders it has handed out.
        if (unusedListBuilder_ != null) {
          return unusedListBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(unusedList_);
        }
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public PredefinedQuery.Builder addUnusedListBuilder() {
        // Adds an empty element builder at the end; the returned builder edits the list entry in
        // place.
        return getUnusedListFieldBuilder().addBuilder(
            PredefinedQuery.getDefaultInstance());
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public PredefinedQuery.Builder addUnusedListBuilder(
          int index) {
        // Adds an empty element builder at index and returns it for editing.
        return getUnusedListFieldBuilder().addBuilder(
            index, PredefinedQuery.getDefaultInstance());
      }
      /**
       * <code>repeated .eContent.Maps.Generated.PredefinedConfig.PredefinedQuery unused_list = 4;</code>
       */
      public List<PredefinedQuery.Builder> 
           getUnusedListBuilderList() {
        // Exposes a builder for every element, which puts the list into field-builder mode for
        // good.
        return getUnusedListFieldBuilder().getBuilderList();
      }
      /**
       * Created lazily; bit 0x04 tells the field builder whether the current list may be changed
       * in place. The plain field is then set to null.
       */
      private RepeatedFieldBuilder<
          PredefinedQuery, PredefinedQuery.Builder, PredefinedQueryOrBuilder> 
          getUnusedListFieldBuilder() {
        if (unusedListBuilder_ == null) {
          unusedListBuilder_ = new RepeatedFieldBuilder<
              PredefinedQuery, PredefinedQuery.Builder, PredefinedQueryOrBuilder>(
                  unusedList_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          unusedList_ = null;
        }
        return unusedListBuilder_;
      }

      /**
       * Holds a String from setInherit or a ByteString from setInheritBytes or a merge; presence
       * lives in builder bit 0x08.
       */
      private Object inherit_ = "";
      /**
       * <code>optional string inherit = 100;</code>
       */
      public boolean hasInherit() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string inherit = 100;</code>
       */
      public String getInherit() {
        // Same lazy decoding as the message getter: only valid UTF-8 is cached as a String, so raw
        // bytes that fail decoding stay intact for building.
        Object ref = inherit_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            inherit_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string inherit = 100;</code>
       */
      public ByteString
          getInheritBytes() {
        // Encodes a String once and keeps the result, so repeated calls return the same
        // ByteString.
        Object ref = inherit_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          inherit_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string inherit = 100;</code>
       */
      public Builder setInherit(
          String value) {
        // Null is rejected before the presence bit is set, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        inherit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string inherit = 100;</code>
       */
      public Builder clearInherit() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // The default instance's value is the empty string from initFields, so clearing leaves ""
        // and an unset bit.
        inherit_ = getDefaultInstance().getInherit();
        onChanged();
        return this;
      }
      /**
       * <code>optional string inherit = 100;</code>
       */
      public Builder setInheritBytes(
          ByteString value) {
        // Raw bytes are stored without a UTF-8 check; invalid sequences surface only when
        // getInherit decodes them.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        inherit_ = value;
        onChanged();
        return this;
      }

      /**
       * Java's default false stands for an unset value; only bit 0x10 distinguishes an explicit
       * false.
       */
      private boolean clearList_ ;
      /**
       * <code>optional bool clear_list = 101;</code>
       */
      public boolean hasClearList() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional bool clear_list = 101;</code>
       */
      public boolean getClearList() {
        return clearList_;
      }
      /**
       * <code>optional bool clear_list = 101;</code>
       */
      public Builder setClearList(boolean value) {
        // The presence bit is set even for false, so the built message writes field 101 with value
        // false.
        bitField0_ |= 0x00000010;
        clearList_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool clear_list = 101;</code>
       */
      public Builder clearClearList() {
        // Clears bit 0x10 and restores false, so the field is left out of the next build's output.
        bitField0_ = (bitField0_ & ~0x00000010);
        clearList_ = false;
        onChanged();
        return this;
      }

      /**
       * Builder copy of experience with presence in bit 0x20; storage and conversion follow the
       * same rules as inherit.
       */
      private Object experience_ = "";
      /**
       * <code>optional string experience = 102;</code>
       */
      public boolean hasExperience() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string experience = 102;</code>
       */
      public String getExperience() {
        // Decodes stored bytes and caches the String only when the bytes are valid UTF-8.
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
      /**
       * <code>optional string experience = 102;</code>
       */
      public ByteString
          getExperienceBytes() {
        // Encodes a stored String to UTF-8 bytes once and keeps them for later calls.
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
       * <code>optional string experience = 102;</code>
       */
      public Builder setExperience(
          String value) {
        // Null throws before any state changes; otherwise the value is stored and bit 0x20 is set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        experience_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string experience = 102;</code>
       */
      public Builder clearExperience() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Resets to the default instance's empty string and clears bit 0x20.
        experience_ = getDefaultInstance().getExperience();
        onChanged();
        return this;
      }
      /**
       * <code>optional string experience = 102;</code>
       */
      public Builder setExperienceBytes(
          ByteString value) {
        // Stores the bytes as given; decoding and validity are dealt with later by getExperience.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        experience_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // The default instance is built without a builder and then filled by initFields, so every
      // getter on it returns the field defaults.
      defaultInstance = new PredefinedConfig(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read accessors shared by the defaults message and its Builder: an optional int32 limit and an
   * optional prefix string.
   */
  public interface PredefinedQueryDefaultsOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional int32 limit = 2;</code>
     */
    boolean hasLimit();
    /**
     * <code>optional int32 limit = 2;</code>
     */
    int getLimit();

    /**
     * <code>optional string prefix = 3;</code>
     */
    boolean hasPrefix();
    /**
     * <code>optional string prefix = 3;</code>
     */
    String getPrefix();
    /**
     * <code>optional string prefix = 3;</code>
     */
    ByteString
        getPrefixBytes();
  }
  /**
   * Protobuf type {@code eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults}
   */
  public  static final class PredefinedQueryDefaults extends
      GeneratedMessage implements
      PredefinedQueryDefaultsOrBuilder {
    // Use PredefinedQueryDefaults.newBuilder() to construct.
    private PredefinedQueryDefaults(GeneratedMessage.Builder<?> builder) {
      // Carries the builder's unknown fields into the new message so writeTo emits them again.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor reserved for the default instance; the static block fills its fields afterwards.
     */
    private PredefinedQueryDefaults(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Empty instance returned for unset query_defaults fields in PredefinedConfig and used as the
     * merge starting point.
     */
    private static final PredefinedQueryDefaults defaultInstance;
    public static PredefinedQueryDefaults getDefaultInstance() {
      return defaultInstance;
    }

    public PredefinedQueryDefaults getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Tags not matched by the parse switch are kept here and written back out.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until the end of input or an end-group tag; with no repeated fields, it needs no
     * ownership bits.
     */
    private PredefinedQueryDefaults(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from limit 0 and an empty prefix so absent fields have defined values.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 means the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags go into the unknown field set; an end-group tag ends this
              // message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 16 is field 2 with wire type 0 (2 × 8 + 0); a repeated occurrence overwrites the
            // earlier limit.
            case 16: {
              bitField0_ |= 0x00000001;
              limit_ = input.readInt32();
              break;
            }
            // Tag 26 is field 3 with wire type 2 (3 × 8 + 2); tag numbers are per message type, so
            // this has nothing to do with tag 26 in PredefinedConfig.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              prefix_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches what was parsed so far, so a merging builder can keep it.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Only the unknown field set needs sealing here, since this message has no lists.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Descriptor taken from position 1 of the file's message types by the outer static block.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PredefinedQueryDefaults.class, PredefinedQueryDefaults.Builder.class);
    }

    /**
     * Entry point for all parseFrom overloads of this type, and the parser PredefinedConfig uses
     * for its nested field.
     */
    public static Parser<PredefinedQueryDefaults> PARSER =
        new AbstractParser<PredefinedQueryDefaults>() {
      public PredefinedQueryDefaults parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PredefinedQueryDefaults(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PredefinedQueryDefaults> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 limit, 0x02 prefix. The Builder uses the same layout, so buildPartial
     * copies them bit for bit.
     */
    private int bitField0_;
    public static final int LIMIT_FIELD_NUMBER = 2;
    /**
     * Holds 0 when absent; hasLimit tells that apart from an explicit 0.
     */
    private int limit_;
    /**
     * <code>optional int32 limit = 2;</code>
     */
    public boolean hasLimit() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 limit = 2;</code>
     */
    public int getLimit() {
      // Returns 0 for an unset field, so callers must check hasLimit before treating 0 as a real
      // limit.
      return limit_;
    }

    public static final int PREFIX_FIELD_NUMBER = 3;
    /**
     * Holds a String or the raw bytes as read; conversion happens on first access through either
     * getter.
     */
    private Object prefix_;
    /**
     * <code>optional string prefix = 3;</code>
     */
    public boolean hasPrefix() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string prefix = 3;</code>
     */
    public String getPrefix() {
      // Decodes and caches the bytes only when they are valid UTF-8, so malformed bytes are kept
      // for writing back unchanged.
      Object ref = prefix_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          prefix_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string prefix = 3;</code>
     */
    public ByteString
        getPrefixBytes() {
      // Caches the encoded bytes, so size computation and writing share one ByteString.
      Object ref = prefix_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        prefix_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Called by the parsing constructor and the static default setup so both start from the same
     * defaults.
     */
    private void initFields() {
      limit_ = 0;
      prefix_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is validated, so after the first call this always returns the cached true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes limit then prefix, each only when its bit is set, followed by unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // writeInt32 uses a plain varint, so negative limits take ten bytes on the wire.
        output.writeInt32(2, limit_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getPrefixBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: limit 5 alone costs 1 tag byte plus 1 value byte, 2 bytes in total; limit -1 costs
     * 1 + 10 = 11 bytes, because negative int32 values are sign-extended to 64 bits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(2, limit_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPrefixBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the superclass's replacement object rather than these
      // fields.
      return super.writeReplace();
    }

    /**
     * Parse errors in any of these overloads surface as InvalidProtocolBufferException or
     * IOException.
     */
    public static PredefinedQueryDefaults parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PredefinedQueryDefaults parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PredefinedQueryDefaults parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PredefinedQueryDefaults parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PredefinedQueryDefaults parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PredefinedQueryDefaults parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a length prefix, then the message; returns null if the stream is already at its end.
     */
    public static PredefinedQueryDefaults parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PredefinedQueryDefaults parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PredefinedQueryDefaults parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PredefinedQueryDefaults parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has marked present, plus its unknown fields.
     */
    public static Builder newBuilder(PredefinedQueryDefaults prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message is edited as a nested builder of PredefinedConfig, so changes reach
     * the parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code eContent.Maps.Generated.PredefinedConfig.PredefinedQueryDefaults}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        PredefinedQueryDefaultsOrBuilder {
      /**
       * Same descriptor as the message class, exposed on the Builder for reflection.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PredefinedQueryDefaults.class, PredefinedQueryDefaults.Builder.class);
      }

      // Construct using eContent.Maps.Generated.PredefinedConfig.PredefinedConfigOuterClass.PredefinedQueryDefaults.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // The body is empty because this type has no nested message fields to pre-create builders
        // for.
        if (PredefinedQueryDefaults.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both fields and clears both presence bits, so a built result has no fields present.
       */
      public Builder clear() {
        super.clear();
        limit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        prefix_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Snapshot and re-merge produce an independent builder holding the same present fields.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_descriptor;
      }

      public PredefinedQueryDefaults getDefaultInstanceForType() {
        return PredefinedQueryDefaults.getDefaultInstance();
      }

      /**
       * The initialization check cannot fail for this type, so build and buildPartial give the
       * same result.
       */
      public PredefinedQueryDefaults build() {
        PredefinedQueryDefaults result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The layouts match, so each builder bit maps to the same message bit; for example, 0x03
       * stays 0x03.
       */
      public PredefinedQueryDefaults buildPartial() {
        PredefinedQueryDefaults result = new PredefinedQueryDefaults(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.limit_ = limit_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.prefix_ = prefix_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Other message types use the superclass's reflective merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof PredefinedQueryDefaults) {
          return mergeFrom((PredefinedQueryDefaults)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Present fields from other overwrite this builder's values; absent ones leave them as they
       * are.
       */
      public Builder mergeFrom(PredefinedQueryDefaults other) {
        if (other == PredefinedQueryDefaults.getDefaultInstance()) return this;
        if (other.hasLimit()) {
          setLimit(other.getLimit());
        }
        // The stored form is copied directly, keeping undecoded bytes undecoded.
        if (other.hasPrefix()) {
          bitField0_ |= 0x00000002;
          prefix_ = other.prefix_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Nothing is required, so the builder is always buildable.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * A parse failure still merges the fields read before the error, then rethrows.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PredefinedQueryDefaults parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PredefinedQueryDefaults) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x01 limit and 0x02 prefix, the same meaning as in the message.
       */
      private int bitField0_;

      private int limit_ ;
      /**
       * <code>optional int32 limit = 2;</code>
       */
      public boolean hasLimit() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int32 limit = 2;</code>
       */
      public int getLimit() {
        return limit_;
      }
      /**
       * <code>optional int32 limit = 2;</code>
       */
      public Builder setLimit(int value) {
        // Any int value is accepted, including 0 and negatives; the bit makes even 0 count as
        // present.
        bitField0_ |= 0x00000001;
        limit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 limit = 2;</code>
       */
      public Builder clearLimit() {
        // Clears bit 0x01 and restores 0, so the field is omitted when written.
        bitField0_ = (bitField0_ & ~0x00000001);
        limit_ = 0;
        onChanged();
        return this;
      }

      /**
       * Holds the prefix as a String or as raw bytes from setPrefixBytes or a merge.
       */
      private Object prefix_ = "";
      /**
       * <code>optional string prefix = 3;</code>
       */
      public boolean hasPrefix() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string prefix = 3;</code>
       */
      public String getPrefix() {
        // Only valid UTF-8 bytes are replaced by their decoded String.
        Object ref = prefix_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            prefix_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string prefix = 3;</code>
       */
      public ByteString
          getPrefixBytes() {
        // Caches the UTF-8 encoding of a String value for later calls.
        Object ref = prefix_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          prefix_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string prefix = 3;</code>
       */
      public Builder setPrefix(
          String value) {
        // A null prefix is refused before the presence bit changes.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        prefix_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string prefix = 3;</code>
       */
      public Builder clearPrefix() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the empty-string default and clears bit 0x02.
        prefix_ = getDefaultInstance().getPrefix();
        onChanged();
        return this;
      }
      /**
       * <code>optional string prefix = 3;</code>
       */
      public Builder setPrefixBytes(
          ByteString value) {
        // Accepts any bytes; decoding problems appear only when getPrefix is called.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        prefix_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // Creates the shared empty defaults message at class load, before any parse or build can
      // need it.
      defaultInstance = new PredefinedQueryDefaults(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read accessors shared by the query message and its Builder: thirteen strings, three int32
   * values and two booleans, each optional with its own has-method.
   */
  public interface PredefinedQueryOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional string title = 2;</code>
     */
    boolean hasTitle();
    /**
     * <code>optional string title = 2;</code>
     */
    String getTitle();
    /**
     * <code>optional string title = 2;</code>
     */
    ByteString
        getTitleBytes();

    /**
     * <code>optional string sort = 3;</code>
     */
    boolean hasSort();
    /**
     * <code>optional string sort = 3;</code>
     */
    String getSort();
    /**
     * <code>optional string sort = 3;</code>
     */
    ByteString
        getSortBytes();

    /**
     * <code>optional string view = 4;</code>
     */
    boolean hasView();
    /**
     * <code>optional string view = 4;</code>
     */
    String getView();
    /**
     * <code>optional string view = 4;</code>
     */
    ByteString
        getViewBytes();

    /**
     * <code>optional string cal_view = 5;</code>
     */
    boolean hasCalView();
    /**
     * <code>optional string cal_view = 5;</code>
     */
    String getCalView();
    /**
     * <code>optional string cal_view = 5;</code>
     */
    ByteString
        getCalViewBytes();

    /**
     * <code>optional string mode = 6;</code>
     */
    boolean hasMode();
    /**
     * <code>optional string mode = 6;</code>
     */
    String getMode();
    /**
     * <code>optional string mode = 6;</code>
     */
    ByteString
        getModeBytes();

    /**
     * <code>optional string type = 7;</code>
     */
    boolean hasType();
    /**
     * <code>optional string type = 7;</code>
     */
    String getType();
    /**
     * <code>optional string type = 7;</code>
     */
    ByteString
        getTypeBytes();

    /**
     * <code>optional string q = 8;</code>
     */
    boolean hasQ();
    /**
     * <code>optional string q = 8;</code>
     */
    String getQ();
    /**
     * <code>optional string q = 8;</code>
     */
    ByteString
        getQBytes();

    /**
     * <code>optional string experience = 9;</code>
     */
    boolean hasExperience();
    /**
     * <code>optional string experience = 9;</code>
     */
    String getExperience();
    /**
     * <code>optional string experience = 9;</code>
     */
    ByteString
        getExperienceBytes();

    /**
     * <code>optional int32 limit = 10;</code>
     */
    boolean hasLimit();
    /**
     * <code>optional int32 limit = 10;</code>
     */
    int getLimit();

    /**
     * <code>optional int32 distance = 11;</code>
     */
    boolean hasDistance();
    /**
     * <code>optional int32 distance = 11;</code>
     */
    int getDistance();

    /**
     * <code>optional string id = 100;</code>
     */
    boolean hasId();
    /**
     * <code>optional string id = 100;</code>
     */
    String getId();
    /**
     * <code>optional string id = 100;</code>
     */
    ByteString
        getIdBytes();

    /**
     * <code>optional string ref = 101;</code>
     */
    boolean hasRef();
    /**
     * <code>optional string ref = 101;</code>
     */
    String getRef();
    /**
     * <code>optional string ref = 101;</code>
     */
    ByteString
        getRefBytes();

    /**
     * <code>optional string action = 102;</code>
     */
    boolean hasAction();
    /**
     * <code>optional string action = 102;</code>
     */
    String getAction();
    /**
     * <code>optional string action = 102;</code>
     */
    ByteString
        getActionBytes();

    /**
     * <code>optional string source = 103;</code>
     */
    boolean hasSource();
    /**
     * <code>optional string source = 103;</code>
     */
    String getSource();
    /**
     * <code>optional string source = 103;</code>
     */
    ByteString
        getSourceBytes();

    /**
     * <code>optional int32 prio = 104;</code>
     */
    boolean hasPrio();
    /**
     * <code>optional int32 prio = 104;</code>
     */
    int getPrio();

    /**
     * <code>optional string terminal = 105;</code>
     */
    boolean hasTerminal();
    /**
     * <code>optional string terminal = 105;</code>
     */
    String getTerminal();
    /**
     * <code>optional string terminal = 105;</code>
     */
    ByteString
        getTerminalBytes();

    /**
     * <code>optional bool portal = 106;</code>
     */
    boolean hasPortal();
    /**
     * <code>optional bool portal = 106;</code>
     */
    boolean getPortal();

    /**
     * <code>optional bool slideshow = 107;</code>
     */
    boolean hasSlideshow();
    /**
     * <code>optional bool slideshow = 107;</code>
     */
    boolean getSlideshow();
  }
  /**
   * Protobuf type {@code eContent.Maps.Generated.PredefinedConfig.PredefinedQuery}
   */
  public  static final class PredefinedQuery extends
      GeneratedMessage implements
      PredefinedQueryOrBuilder {
    // Use PredefinedQuery.newBuilder() to construct.
    private PredefinedQuery(GeneratedMessage.Builder<?> builder) {
      // Carries the builder's unknown fields over so they survive into serialization.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static block uses this, to create the shared empty query.
     */
    private PredefinedQuery(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Empty query used as the base for addQueryListBuilder and addUnusedListBuilder and as the
     * merge no-op marker.
     */
    private static final PredefinedQuery defaultInstance;
    public static PredefinedQuery getDefaultInstance() {
      return defaultInstance;
    }

    public PredefinedQuery getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Keeps unrecognised tags so they are written back by writeTo.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags one at a time into the eighteen fields; each field's presence bit is set as soon
     * as it is read.
     */
    private PredefinedQuery(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Strings start empty, numbers at 0 and booleans false, so unread fields still have defined
      // values.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A zero tag marks the end of the input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unmatched tags are stored as unknown fields; false from parseUnknownField means an
              // end-group tag was reached.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 18 is field 2 (title) with wire type 2: 2 × 8 + 2.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              title_ = bs;
              break;
            }
            // Tag 26 is field 3 (sort): 3 × 8 + 2.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              sort_ = bs;
              break;
            }
            // Tag 34 is field 4 (view): 4 × 8 + 2.
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              view_ = bs;
              break;
            }
            // Tag 42 is field 5 (cal_view): 5 × 8 + 2.
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              calView_ = bs;
              break;
            }
            // Tag 50 is field 6 (mode): 6 × 8 + 2.
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              mode_ = bs;
              break;
            }
            // Tag 58 is field 7 (type): 7 × 8 + 2.
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              type_ = bs;
              break;
            }
            // Tag 66 is field 8: 8 × 8 + 2, length-delimited.
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              q_ = bs;
              break;
            }
            // Tag 74 is field 9 (experience): 9 × 8 + 2.
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              experience_ = bs;
              break;
            }
            // Tag 80 is field 10 (limit) with wire type 0: 10 × 8 + 0.
            case 80: {
              bitField0_ |= 0x00000100;
              limit_ = input.readInt32();
              break;
            }
            // Tag 88 is field 11 (distance): 11 × 8, varint.
            case 88: {
              bitField0_ |= 0x00000200;
              distance_ = input.readInt32();
              break;
            }
            // Tag 802 is field 100 with wire type 2: 100 × 8 + 2.
            case 802: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              id_ = bs;
              break;
            }
            // Tag 810 is field 101 (ref): 101 × 8 + 2.
            case 810: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              ref_ = bs;
              break;
            }
            // Tag 818 is field 102 (action): 102 × 8 + 2.
            case 818: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              action_ = bs;
              break;
            }
            // Tag 826 is field 103 (source): 103 × 8 + 2.
            case 826: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              source_ = bs;
              break;
            }
            // Tag 832 is field 104 (prio) with wire type 0: 104 × 8.
            case 832: {
              bitField0_ |= 0x00004000;
              prio_ = input.readInt32();
              break;
            }
            // Tag 842 is field 105 (terminal): 105 × 8 + 2.
            case 842: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00008000;
              terminal_ = bs;
              break;
            }
            // Tag 848 is field 106 (portal), varint boolean: 106 × 8.
            case 848: {
              bitField0_ |= 0x00010000;
              portal_ = input.readBool();
              break;
            }
            // Tag 856 is field 107 (slideshow), varint boolean: 107 × 8.
            case 856: {
              bitField0_ |= 0x00020000;
              slideshow_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled query travels with the exception so a merging builder keeps what was
        // read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // With no lists to seal, only the unknown field set is frozen here, on success and failure
        // alike.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Descriptor taken from position 2 of the file's message types.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PredefinedQuery.class, PredefinedQuery.Builder.class);
    }

    /**
     * Also used by PredefinedConfig's parser to read each element of its two lists.
     */
    public static Parser<PredefinedQuery> PARSER =
        new AbstractParser<PredefinedQuery>() {
      public PredefinedQuery parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PredefinedQuery(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PredefinedQuery> getParserForType() {
      return PARSER;
    }

    /**
     * Eighteen presence bits in field order, from 0x00001 for title to 0x20000 for slideshow; the
     * Builder uses the same layout.
     */
    private int bitField0_;
    public static final int TITLE_FIELD_NUMBER = 2;
    /**
     * Holds a String or undecoded bytes; the getters convert between them on demand.
     */
    private Object title_;
    /**
     * <code>optional string title = 2;</code>
     */
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string title = 2;</code>
     */
    public String getTitle() {
      // Returns a cached String directly; bytes are decoded, and cached only if valid UTF-8.
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          title_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string title = 2;</code>
     */
    public ByteString
        getTitleBytes() {
      // Encodes and caches a String value, so writeTo and getSerializedSize share the bytes.
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SORT_FIELD_NUMBER = 3;
    private Object sort_;
    /**
     * <code>optional string sort = 3;</code>
     */
    public boolean hasSort() {
      // Bit 0x02 marks sort as present; getSort alone cannot tell an unset field from an empty
      // string.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string sort = 3;</code>
     */
    public String getSort() {
      // Same lazy decoding as getTitle, caching only valid UTF-8.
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
    /**
     * <code>optional string sort = 3;</code>
     */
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

    public static final int VIEW_FIELD_NUMBER = 4;
    private Object view_;
    /**
     * <code>optional string view = 4;</code>
     */
    public boolean hasView() {
      // Bit 0x04 tracks view.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string view = 4;</code>
     */
    public String getView() {
      // Invalid UTF-8 is returned decoded but not cached, keeping the bytes for output.
      Object ref = view_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          view_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string view = 4;</code>
     */
    public ByteString
        getViewBytes() {
      Object ref = view_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        view_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CAL_VIEW_FIELD_NUMBER = 5;
    private Object calView_;
    /**
     * <code>optional string cal_view = 5;</code>
     */
    public boolean hasCalView() {
      // Bit 0x08 tracks cal_view.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string cal_view = 5;</code>
     */
    public String getCalView() {
      // Decodes on first access and caches only a valid result.
      Object ref = calView_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          calView_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string cal_view = 5;</code>
     */
    public ByteString
        getCalViewBytes() {
      Object ref = calView_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        calView_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MODE_FIELD_NUMBER = 6;
    private Object mode_;
    /**
     * <code>optional string mode = 6;</code>
     */
    public boolean hasMode() {
      // Bit 0x10 tracks mode.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string mode = 6;</code>
     */
    public String getMode() {
      Object ref = mode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          mode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string mode = 6;</code>
     */
    public ByteString
        getModeBytes() {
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

    public static final int TYPE_FIELD_NUMBER = 7;
    private Object type_;
    /**
     * <code>optional string type = 7;</code>
     */
    public boolean hasType() {
      // Bit 0x20 tracks type.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string type = 7;</code>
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
    /**
     * <code>optional string type = 7;</code>
     */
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

    public static final int Q_FIELD_NUMBER = 8;
    private Object q_;
    /**
     * <code>optional string q = 8;</code>
     */
    public boolean hasQ() {
      // Bit 0x40 tracks field 8.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string q = 8;</code>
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
    /**
     * <code>optional string q = 8;</code>
     */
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

    public static final int EXPERIENCE_FIELD_NUMBER = 9;
    private Object experience_;
    /**
     * <code>optional string experience = 9;</code>
     */
    public boolean hasExperience() {
      // Bit 0x80 tracks experience.
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string experience = 9;</code>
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
     * <code>optional string experience = 9;</code>
     */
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

    public static final int LIMIT_FIELD_NUMBER = 10;
    private int limit_;
    /**
     * <code>optional int32 limit = 10;</code>
     */
    public boolean hasLimit() {
      // Bit 0x100 tracks limit; getLimit returns 0 when it is unset.
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int32 limit = 10;</code>
     */
    public int getLimit() {
      return limit_;
    }

    public static final int DISTANCE_FIELD_NUMBER = 11;
    private int distance_;
    /**
     * <code>optional int32 distance = 11;</code>
     */
    public boolean hasDistance() {
      // Bit 0x200 tracks distance.
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional int32 distance = 11;</code>
     */
    public int getDistance() {
      // Unset reads as 0, the same as an explicit 0; use hasDistance to tell them apart.
      return distance_;
    }

    public static final int ID_FIELD_NUMBER = 100;
    private Object id_;
    /**
     * <code>optional string id = 100;</code>
     */
    public boolean hasId() {
      // Bit 0x400 tracks field 100.
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string id = 100;</code>
     */
    public String getId() {
      Object ref = id_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          id_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string id = 100;</code>
     */
    public ByteString
        getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int REF_FIELD_NUMBER = 101;
    private Object ref_;
    /**
     * <code>optional string ref = 101;</code>
     */
    public boolean hasRef() {
      // Bit 0x800 tracks ref.
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string ref = 101;</code>
     */
    public String getRef() {
      // The local variable named ref is the stored value of field ref_, not the field itself;
      // assignments go to ref_.
      Object ref = ref_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ref_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string ref = 101;</code>
     */
    public ByteString
        getRefBytes() {
      Object ref = ref_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        ref_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ACTION_FIELD_NUMBER = 102;
    private Object action_;
    /**
     * <code>optional string action = 102;</code>
     */
    public boolean hasAction() {
      // Bit 0x1000 tracks action.
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string action = 102;</code>
     */
    public String getAction() {
      Object ref = action_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          action_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string action = 102;</code>
     */
    public ByteString
        getActionBytes() {
      Object ref = action_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        action_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SOURCE_FIELD_NUMBER = 103;
    private Object source_;
    /**
     * <code>optional string source = 103;</code>
     */
    public boolean hasSource() {
      // Bit 0x2000 tracks source.
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string source = 103;</code>
     */
    public String getSource() {
      Object ref = source_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          source_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string source = 103;</code>
     */
    public ByteString
        getSourceBytes() {
      Object ref = source_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        source_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PRIO_FIELD_NUMBER = 104;
    private int prio_;
    /**
     * <code>optional int32 prio = 104;</code>
     */
    public boolean hasPrio() {
      // Bit 0x4000 tracks prio.
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional int32 prio = 104;</code>
     */
    public int getPrio() {
      // Returns 0 when unset; negative values are accepted and kept.
      return prio_;
    }

    public static final int TERMINAL_FIELD_NUMBER = 105;
    private Object terminal_;
    /**
     * <code>optional string terminal = 105;</code>
     */
    public boolean hasTerminal() {
      // Bit 0x8000 tracks terminal.
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional string terminal = 105;</code>
     */
    public String getTerminal() {
      Object ref = terminal_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          terminal_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string terminal = 105;</code>
     */
    public ByteString
        getTerminalBytes() {
      Object ref = terminal_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        terminal_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PORTAL_FIELD_NUMBER = 106;
    private boolean portal_;
    /**
     * <code>optional bool portal = 106;</code>
     */
    public boolean hasPortal() {
      // Bit 0x10000 tracks portal.
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>optional bool portal = 106;</code>
     */
    public boolean getPortal() {
      // False is returned both for unset and for explicit false; hasPortal separates the two.
      return portal_;
    }

    public static final int SLIDESHOW_FIELD_NUMBER = 107;
    private boolean slideshow_;
    /**
     * <code>optional bool slideshow = 107;</code>
     */
    public boolean hasSlideshow() {
      // Bit 0x20000 tracks slideshow, the highest bit used.
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <code>optional bool slideshow = 107;</code>
     */
    public boolean getSlideshow() {
      return slideshow_;
    }

    /**
     * Defaults for the parsing constructor and the default instance; no presence bits are set
     * here.
     */
    private void initFields() {
      title_ = "";
      sort_ = "";
      view_ = "";
      calView_ = "";
      mode_ = "";
      type_ = "";
      q_ = "";
      experience_ = "";
      limit_ = 0;
      distance_ = 0;
      id_ = "";
      ref_ = "";
      action_ = "";
      source_ = "";
      prio_ = 0;
      terminal_ = "";
      portal_ = false;
      slideshow_ = false;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is checked, so the cached answer is always true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending number, 2 through 11, then 100 through 107, each only if its bit
     * is set.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The bytes getters are used because a field may currently hold a String; they also cache
        // the encoding.
        output.writeBytes(2, getTitleBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getSortBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getViewBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getCalViewBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getModeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getTypeBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getQBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getExperienceBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        // Plain varint int32 encoding, so negative limits take ten value bytes.
        output.writeInt32(10, limit_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(11, distance_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(100, getIdBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(101, getRefBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(102, getActionBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(103, getSourceBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(104, prio_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(105, getTerminalBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        // Written whenever the bit is set, so an explicit false is sent.
        output.writeBool(106, portal_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeBool(107, slideshow_);
      }
      // Unknown fields follow all known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * Computed once and reused, since the message is not changed after construction.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Example: title "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes, 4 in total; the
     * same value as field 100 needs a two-byte tag for 802, so 5.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeBytesSize covers the tag, the length prefix and the UTF-8 bytes.
        size += CodedOutputStream
          .computeBytesSize(2, getTitleBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(3, getSortBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getViewBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(5, getCalViewBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getModeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(7, getTypeBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(8, getQBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(9, getExperienceBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        // For limit 10 this adds 1 tag byte and 1 value byte.
        size += CodedOutputStream
          .computeInt32Size(10, limit_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(11, distance_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        // Field numbers 100 and above need two-byte tags, one byte more than fields 2 to 11.
        size += CodedOutputStream
          .computeBytesSize(100, getIdBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(101, getRefBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(102, getActionBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(103, getSourceBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeInt32Size(104, prio_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeBytesSize(105, getTerminalBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        // A boolean always takes 1 value byte plus its tag.
        size += CodedOutputStream
          .computeBoolSize(106, portal_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeBoolSize(107, slideshow_);
      }
      // Unknown fields add their own encoded size, matching what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Serialization uses the superclass's replacement object rather than these fields.
      return super.writeReplace();
    }

    /**
     * All parse entry points share PARSER and report malformed input as
     * InvalidProtocolBufferException.
     */
    public static PredefinedQuery parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PredefinedQuery parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PredefinedQuery parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PredefinedQuery parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PredefinedQuery parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PredefinedQuery parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message; null means the stream was already at its end.
     */
    public static PredefinedQuery parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PredefinedQuery parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PredefinedQuery parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PredefinedQuery parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's present fields and unknown fields into a fresh builder.
     */
    public static Builder newBuilder(PredefinedQuery prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Lets PredefinedConfig's field builders create element builders linked to their parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code eContent.Maps.Generated.PredefinedConfig.PredefinedQuery}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        PredefinedQueryOrBuilder {
      /**
       * Same descriptor as the message, exposed on the Builder for reflection.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PredefinedQuery.class, PredefinedQuery.Builder.class);
      }

      // Construct using eContent.Maps.Generated.PredefinedConfig.PredefinedConfigOuterClass.PredefinedQuery.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Empty because a query has no nested message fields.
        if (PredefinedQuery.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all eighteen fields and clears each presence bit, one field at a time.
       */
      public Builder clear() {
        super.clear();
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        sort_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        view_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        calView_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        mode_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        type_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        q_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        experience_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        limit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        distance_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        ref_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        source_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        prio_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        terminal_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        portal_ = false;
        bitField0_ = (bitField0_ & ~0x00010000);
        slideshow_ = false;
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
      }

      /**
       * An independent builder holding a snapshot of the current values.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return PredefinedConfigOuterClass.internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_descriptor;
      }

      public PredefinedQuery getDefaultInstanceForType() {
        return PredefinedQuery.getDefaultInstance();
      }

      /**
       * The initialization check always passes for this type, so build never throws here.
       */
      public PredefinedQuery build() {
        PredefinedQuery result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The layouts match, so each presence bit is copied to the same position; for example, 0x101
       * (title and limit) stays 0x101.
       */
      public PredefinedQuery buildPartial() {
        PredefinedQuery result = new PredefinedQuery(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sort_ = sort_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.view_ = view_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.calView_ = calView_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.mode_ = mode_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.q_ = q_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.experience_ = experience_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.limit_ = limit_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.distance_ = distance_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.ref_ = ref_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.source_ = source_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.prio_ = prio_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.terminal_ = terminal_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.portal_ = portal_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.slideshow_ = slideshow_;
        // All bits are collected first and assigned once, after every field has been copied.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Non-query messages go to the superclass's reflective merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof PredefinedQuery) {
          return mergeFrom((PredefinedQuery)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Each field present in other overwrites this builder's value; absent fields are left as
       * they are.
       */
      public Builder mergeFrom(PredefinedQuery other) {
        if (other == PredefinedQuery.getDefaultInstance()) return this;
        if (other.hasTitle()) {
          // String fields are copied in their stored form, without decoding.
          bitField0_ |= 0x00000001;
          title_ = other.title_;
          onChanged();
        }
        if (other.hasSort()) {
          bitField0_ |= 0x00000002;
          sort_ = other.sort_;
          onChanged();
        }
        if (other.hasView()) {
          bitField0_ |= 0x00000004;
          view_ = other.view_;
          onChanged();
        }
        if (other.hasCalView()) {
          bitField0_ |= 0x00000008;
          calView_ = other.calView_;
          onChanged();
        }
        if (other.hasMode()) {
          bitField0_ |= 0x00000010;
          mode_ = other.mode_;
          onChanged();
        }
        if (other.hasType()) {
          bitField0_ |= 0x00000020;
          type_ = other.type_;
          onChanged();
        }
        if (other.hasQ()) {
          bitField0_ |= 0x00000040;
          q_ = other.q_;
          onChanged();
        }
        if (other.hasExperience()) {
          bitField0_ |= 0x00000080;
          experience_ = other.experience_;
          onChanged();
        }
        if (other.hasLimit()) {
          // Numeric and boolean fields go through their setters, which set the bit and call
          // onChanged.
          setLimit(other.getLimit());
        }
        if (other.hasDistance()) {
          setDistance(other.getDistance());
        }
        if (other.hasId()) {
          bitField0_ |= 0x00000400;
          id_ = other.id_;
          onChanged();
        }
        if (other.hasRef()) {
          bitField0_ |= 0x00000800;
          ref_ = other.ref_;
          onChanged();
        }
        if (other.hasAction()) {
          bitField0_ |= 0x00001000;
          action_ = other.action_;
          onChanged();
        }
        if (other.hasSource()) {
          bitField0_ |= 0x00002000;
          source_ = other.source_;
          onChanged();
        }
        if (other.hasPrio()) {
          setPrio(other.getPrio());
        }
        if (other.hasTerminal()) {
          bitField0_ |= 0x00008000;
          terminal_ = other.terminal_;
          onChanged();
        }
        if (other.hasPortal()) {
          setPortal(other.getPortal());
        }
        if (other.hasSlideshow()) {
          setSlideshow(other.getSlideshow());
        }
        // Unknown fields from other are merged, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No field is required, so the builder is always buildable.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Partial data from a failed parse is merged before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PredefinedQuery parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PredefinedQuery) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same eighteen-bit layout as the message, from 0x00001 for title to 0x20000 for slideshow.
       */
      private int bitField0_;

      /**
       * Holds the title as a String or raw bytes.
       */
      private Object title_ = "";
      /**
       * <code>optional string title = 2;</code>
       */
      public boolean hasTitle() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string title = 2;</code>
       */
      public String getTitle() {
        // Caches the decoded String only for valid UTF-8 input.
        Object ref = title_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            title_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string title = 2;</code>
       */
      public ByteString
          getTitleBytes() {
        // Caches the encoded bytes for later calls.
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string title = 2;</code>
       */
      public Builder setTitle(
          String value) {
        // Null is refused before any change, so the builder stays consistent.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        title_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string title = 2;</code>
       */
      public Builder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Restores the empty default and clears bit 0x01.
        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      /**
       * <code>optional string title = 2;</code>
       */
      public Builder setTitleBytes(
          ByteString value) {
        // Stores the bytes without checking their encoding.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        title_ = value;
        onChanged();
        return this;
      }

      private Object sort_ = "";
      /**
       * <code>optional string sort = 3;</code>
       */
      public boolean hasSort() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string sort = 3;</code>
       */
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
      /**
       * <code>optional string sort = 3;</code>
       */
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
      /**
       * <code>optional string sort = 3;</code>
       */
      public Builder setSort(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Sets bit 0x02 even for an empty string, so "" is written as present.
  bitField0_ |= 0x00000002;
        sort_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string sort = 3;</code>
       */
      public Builder clearSort() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // The default value is the empty string, and the bit is cleared.
        sort_ = getDefaultInstance().getSort();
        onChanged();
        return this;
      }
      /**
       * <code>optional string sort = 3;</code>
       */
      public Builder setSortBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sort_ = value;
        onChanged();
        return this;
      }

      private Object view_ = "";
      /**
       * <code>optional string view = 4;</code>
       */
      public boolean hasView() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string view = 4;</code>
       */
      public String getView() {
        Object ref = view_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            view_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string view = 4;</code>
       */
      public ByteString
          getViewBytes() {
        Object ref = view_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          view_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string view = 4;</code>
       */
      public Builder setView(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks view present via bit 0x04.
  bitField0_ |= 0x00000004;
        view_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string view = 4;</code>
       */
      public Builder clearView() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets view to "" and clears its bit.
        view_ = getDefaultInstance().getView();
        onChanged();
        return this;
      }
      /**
       * <code>optional string view = 4;</code>
       */
      public Builder setViewBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        view_ = value;
        onChanged();
        return this;
      }

      private Object calView_ = "";
      /**
       * <code>optional string cal_view = 5;</code>
       */
      public boolean hasCalView() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string cal_view = 5;</code>
       */
      public String getCalView() {
        Object ref = calView_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            calView_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string cal_view = 5;</code>
       */
      public ByteString
          getCalViewBytes() {
        Object ref = calView_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          calView_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string cal_view = 5;</code>
       */
      public Builder setCalView(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks cal_view present via bit 0x08.
  bitField0_ |= 0x00000008;
        calView_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string cal_view = 5;</code>
       */
      public Builder clearCalView() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Resets cal_view to "" and clears bit 0x08.
        calView_ = getDefaultInstance().getCalView();
        onChanged();
        return this;
      }
      /**
       * <code>optional string cal_view = 5;</code>
       */
      public Builder setCalViewBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        calView_ = value;
        onChanged();
        return this;
      }

      private Object mode_ = "";
      /**
       * <code>optional string mode = 6;</code>
       */
      public boolean hasMode() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string mode = 6;</code>
       */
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
      /**
       * <code>optional string mode = 6;</code>
       */
      public ByteString
          getModeBytes() {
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
      /**
       * <code>optional string mode = 6;</code>
       */
      public Builder setMode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks mode present via bit 0x10.
  bitField0_ |= 0x00000010;
        mode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string mode = 6;</code>
       */
      public Builder clearMode() {
        bitField0_ = (bitField0_ & ~0x00000010);
        // Resets mode to "" and clears bit 0x10.
        mode_ = getDefaultInstance().getMode();
        onChanged();
        return this;
      }
      /**
       * <code>optional string mode = 6;</code>
       */
      public Builder setModeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        mode_ = value;
        onChanged();
        return this;
      }

      private Object type_ = "";
      /**
       * <code>optional string type = 7;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string type = 7;</code>
       */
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
      /**
       * <code>optional string type = 7;</code>
       */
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
      /**
       * <code>optional string type = 7;</code>
       */
      public Builder setType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks type present via bit 0x20.
  bitField0_ |= 0x00000020;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string type = 7;</code>
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Resets type to "" and clears bit 0x20.
        type_ = getDefaultInstance().getType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string type = 7;</code>
       */
      public Builder setTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        type_ = value;
        onChanged();
        return this;
      }

      private Object q_ = "";
      /**
       * <code>optional string q = 8;</code>
       */
      public boolean hasQ() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string q = 8;</code>
       */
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
      /**
       * <code>optional string q = 8;</code>
       */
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
      /**
       * <code>optional string q = 8;</code>
       */
      public Builder setQ(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Sets bit 0x40 and stores the String as given.
  bitField0_ |= 0x00000040;
        q_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string q = 8;</code>
       */
      public Builder clearQ() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Restores the empty default and clears bit 0x40.
        q_ = getDefaultInstance().getQ();
        onChanged();
        return this;
      }
      /**
       * <code>optional string q = 8;</code>
       */
      public Builder setQBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        q_ = value;
        onChanged();
        return this;
      }

      private Object experience_ = "";
      /**
       * <code>optional string experience = 9;</code>
       */
      public boolean hasExperience() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string experience = 9;</code>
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
      /**
       * <code>optional string experience = 9;</code>
       */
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
       * <code>optional string experience = 9;</code>
       */
      public Builder setExperience(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks experience present via bit 0x80.
  bitField0_ |= 0x00000080;
        experience_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string experience = 9;</code>
       */
      public Builder clearExperience() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Resets experience to "" and clears bit 0x80.
        experience_ = getDefaultInstance().getExperience();
        onChanged();
        return this;
      }
      /**
       * <code>optional string experience = 9;</code>
       */
      public Builder setExperienceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        experience_ = value;
        onChanged();
        return this;
      }

      private int limit_ ;
      /**
       * <code>optional int32 limit = 10;</code>
       */
      public boolean hasLimit() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional int32 limit = 10;</code>
       */
      public int getLimit() {
        return limit_;
      }
      /**
       * <code>optional int32 limit = 10;</code>
       */
      public Builder setLimit(int value) {
        // Any int is accepted; 0 with the bit set is still written.
        bitField0_ |= 0x00000100;
        limit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 limit = 10;</code>
       */
      public Builder clearLimit() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Clears bit 0x100 and sets limit back to 0.
        limit_ = 0;
        onChanged();
        return this;
      }

      private int distance_ ;
      /**
       * <code>optional int32 distance = 11;</code>
       */
      public boolean hasDistance() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional int32 distance = 11;</code>
       */
      public int getDistance() {
        return distance_;
      }
      /**
       * <code>optional int32 distance = 11;</code>
       */
      public Builder setDistance(int value) {
        // Sets bit 0x200 so even a distance of 0 counts as present.
        bitField0_ |= 0x00000200;
        distance_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 distance = 11;</code>
       */
      public Builder clearDistance() {
        bitField0_ = (bitField0_ & ~0x00000200);
        // Clears bit 0x200 and sets distance back to 0.
        distance_ = 0;
        onChanged();
        return this;
      }

      private Object id_ = "";
      /**
       * <code>optional string id = 100;</code>
       */
      public boolean hasId() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional string id = 100;</code>
       */
      public String getId() {
        Object ref = id_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            id_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string id = 100;</code>
       */
      public ByteString
          getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          id_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string id = 100;</code>
       */
      public Builder setId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Sets bit 0x400 and stores the String as given.
  bitField0_ |= 0x00000400;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string id = 100;</code>
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000400);
        // Restores the empty default and clears bit 0x400.
        id_ = getDefaultInstance().getId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string id = 100;</code>
       */
      public Builder setIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        id_ = value;
        onChanged();
        return this;
      }

      private Object ref_ = "";
      /**
       * <code>optional string ref = 101;</code>
       */
      public boolean hasRef() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional string ref = 101;</code>
       */
      public String getRef() {
        Object ref = ref_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            ref_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string ref = 101;</code>
       */
      public ByteString
          getRefBytes() {
        Object ref = ref_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          ref_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string ref = 101;</code>
       */
      public Builder setRef(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks ref present via bit 0x800.
  bitField0_ |= 0x00000800;
        ref_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string ref = 101;</code>
       */
      public Builder clearRef() {
        bitField0_ = (bitField0_ & ~0x00000800);
        // Resets ref to "" and clears bit 0x800.
        ref_ = getDefaultInstance().getRef();
        onChanged();
        return this;
      }
      /**
       * <code>optional string ref = 101;</code>
       */
      public Builder setRefBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        ref_ = value;
        onChanged();
        return this;
      }

      private Object action_ = "";
      /**
       * <code>optional string action = 102;</code>
       */
      public boolean hasAction() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional string action = 102;</code>
       */
      public String getAction() {
        Object ref = action_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            action_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string action = 102;</code>
       */
      public ByteString
          getActionBytes() {
        Object ref = action_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          action_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string action = 102;</code>
       */
      public Builder setAction(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks action present via bit 0x1000.
  bitField0_ |= 0x00001000;
        action_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string action = 102;</code>
       */
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00001000);
        // Resets action to "" and clears bit 0x1000.
        action_ = getDefaultInstance().getAction();
        onChanged();
        return this;
      }
      /**
       * <code>optional string action = 102;</code>
       */
      public Builder setActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        action_ = value;
        onChanged();
        return this;
      }

      private Object source_ = "";
      /**
       * <code>optional string source = 103;</code>
       */
      public boolean hasSource() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional string source = 103;</code>
       */
      public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            source_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string source = 103;</code>
       */
      public ByteString
          getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          source_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string source = 103;</code>
       */
      public Builder setSource(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks source present via bit 0x2000.
  bitField0_ |= 0x00002000;
        source_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string source = 103;</code>
       */
      public Builder clearSource() {
        bitField0_ = (bitField0_ & ~0x00002000);
        // Resets source to "" and clears bit 0x2000.
        source_ = getDefaultInstance().getSource();
        onChanged();
        return this;
      }
      /**
       * <code>optional string source = 103;</code>
       */
      public Builder setSourceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        source_ = value;
        onChanged();
        return this;
      }

      private int prio_ ;
      /**
       * <code>optional int32 prio = 104;</code>
       */
      public boolean hasPrio() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>optional int32 prio = 104;</code>
       */
      public int getPrio() {
        return prio_;
      }
      /**
       * <code>optional int32 prio = 104;</code>
       */
      public Builder setPrio(int value) {
        // Sets bit 0x4000; negative prio values are stored and later take ten value bytes on the
        // wire.
        bitField0_ |= 0x00004000;
        prio_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 prio = 104;</code>
       */
      public Builder clearPrio() {
        bitField0_ = (bitField0_ & ~0x00004000);
        // Clears bit 0x4000 and sets prio back to 0.
        prio_ = 0;
        onChanged();
        return this;
      }

      private Object terminal_ = "";
      /**
       * <code>optional string terminal = 105;</code>
       */
      public boolean hasTerminal() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>optional string terminal = 105;</code>
       */
      public String getTerminal() {
        Object ref = terminal_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            terminal_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string terminal = 105;</code>
       */
      public ByteString
          getTerminalBytes() {
        Object ref = terminal_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          terminal_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string terminal = 105;</code>
       */
      public Builder setTerminal(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks terminal present via bit 0x8000.
  bitField0_ |= 0x00008000;
        terminal_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string terminal = 105;</code>
       */
      public Builder clearTerminal() {
        bitField0_ = (bitField0_ & ~0x00008000);
        // Resets terminal to "" and clears bit 0x8000.
        terminal_ = getDefaultInstance().getTerminal();
        onChanged();
        return this;
      }
      /**
       * <code>optional string terminal = 105;</code>
       */
      public Builder setTerminalBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        terminal_ = value;
        onChanged();
        return this;
      }

      private boolean portal_ ;
      /**
       * <code>optional bool portal = 106;</code>
       */
      public boolean hasPortal() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      /**
       * <code>optional bool portal = 106;</code>
       */
      public boolean getPortal() {
        return portal_;
      }
      /**
       * <code>optional bool portal = 106;</code>
       */
      public Builder setPortal(boolean value) {
        // Sets bit 0x10000 so an explicit false is still written.
        bitField0_ |= 0x00010000;
        portal_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool portal = 106;</code>
       */
      public Builder clearPortal() {
        bitField0_ = (bitField0_ & ~0x00010000);
        // Clears bit 0x10000 and restores false.
        portal_ = false;
        onChanged();
        return this;
      }

      private boolean slideshow_ ;
      /**
       * <code>optional bool slideshow = 107;</code>
       */
      public boolean hasSlideshow() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      /**
       * <code>optional bool slideshow = 107;</code>
       */
      public boolean getSlideshow() {
        return slideshow_;
      }
      /**
       * <code>optional bool slideshow = 107;</code>
       */
      public Builder setSlideshow(boolean value) {
        // Sets bit 0x20000 so an explicit false is still written.
        bitField0_ |= 0x00020000;
        slideshow_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool slideshow = 107;</code>
       */
      public Builder clearSlideshow() {
        bitField0_ = (bitField0_ & ~0x00020000);
        // Clears bit 0x20000 and restores false.
        slideshow_ = false;
        onChanged();
        return this;
      }
    }

    static {
      // The shared empty query is created at class load and filled with defaults.
      defaultInstance = new PredefinedQuery(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Descriptor and accessor-table slots for the three message types, filled once by the static
   * block below.
   */
  private static final Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_fieldAccessorTable;

  /**
   * Returns the file descriptor the static block assigned; every type's getDescriptor depends on
   * it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data, split into string pieces and handed to the protobuf runtime; its
    // field numbers and types must agree with the tags used by the parse and write code above.
    String[] descriptorData = {
      "\n\026PredefinedConfig.proto\022(eContent.Maps.G" +
      "enerated.PredefinedConfig\"\305\002\n\020Predefined" +
      "Config\022Y\n\016query_defaults\030\002 \001(\013" +
      "2A.eContent.Maps.Generated.PredefinedConf" +
      "ig.PredefinedQueryDefaults\022M\n\nquery_list" +
      "\030\003 \003(\0132" +
      "9.eContent.Maps.Generated.PredefinedConfig" +
      ".PredefinedQuery\022N\n\013unused_list\030\004 \003(\0132" +
      "9.eContent.Maps.Generated.PredefinedConf" +
      "ig.PredefinedQuery\022\017\n\007inherit\030d \001(\t\022\022\n\nc" +
      "lear_list\030e \001(\010\022\022\n\nexperience\030f \001(\t\"8\n\027Pr",
      "edefinedQueryDefaults\022\r\n\005limit\030\002 \001(\005\022\016\n\006" +
      "prefix\030\003 \001(\t\"\246\002\n\017PredefinedQuery\022\r\n\005titl" +
      "e\030\002 \001(\t\022\014\n\004sort\030\003 \001(\t\022\014\n\004view\030\004 \001(\t\022\020\n\bc" +
      "al_view\030\005 \001(\t\022\014\n\004mode\030\006 \001(\t\022\014\n\004type\030\007 \001(" +
      "\t\022\t\n\001q\030\010 \001(\t\022\022\n\nexperience\030\t \001(\t\022\r\n\005limi" +
      "t\030\n \001(\005\022\020\n\010distance\030\013 \001(\005\022\n\n\002id\030d \001(\t\022\013\n" +
      "\003ref\030e \001(\t\022\016\n\006action\030f \001(\t\022\016\n\006source\030g \001(" +
      "\t\022\f\n\004prio\030h \001(\005\022\020\n\bterminal\030i \001(\t\022\016\n\006port" +
      "al\030j \001(\010\022\021\n\tslideshow\030k \001(\010"
    };
    // The runtime calls this callback with the built file descriptor; storing it lets
    // getDescriptor work.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // Returning null means no extension registry is needed, since the file declares no
          // extensions.
          return null;
        }
      };
    // The empty array means the file depends on no other descriptor files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Must run after the build step, because getDescriptor returns null until the callback has
    // stored the file descriptor.
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case field names; the accessor table uses them to find the matching
    // get, set and has methods by reflection, so renaming a method breaks reflective access.
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedConfig_descriptor,
        new String[] { "QueryDefaults", "QueryList", "UnusedList", "Inherit", "ClearList", "Experience", });
    // Position 1 is taken as the descriptor of the defaults message.
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Two accessor names, one for each field of the defaults message.
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQueryDefaults_descriptor,
        new String[] { "Limit", "Prefix", });
    // Position 2 is taken as the descriptor of the query message.
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Eighteen accessor names in field order, matching the getters declared on the query message.
    internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_eContent_Maps_Generated_PredefinedConfig_PredefinedQuery_descriptor,
        new String[] { "Title", "Sort", "View", "CalView", "Mode", "Type", "Q", "Experience", "Limit", "Distance", "Id", "Ref", "Action", "Source", "Prio", "Terminal", "Portal", "Slideshow", });
  }
}

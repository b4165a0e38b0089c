/*
 * Defines a protocol buffer message of optional request settings (flags, integers and strings),
 * its parser and its builder. Each message and builder pairs every field value with one bit in
 * bitField0_, and only fields whose bit is set are sized or written, in ascending field-number
 * order, followed by any unknown fields. String fields are stored as Object holding either a
 * String or a ByteString, and the accessors convert between the two lazily and cache the result in
 * the field. The static parseFrom overloads all funnel into the shared PARSER, while newBuilder,
 * toBuilder and clone create Builder instances that build messages through buildPartial.
 * Descriptor and accessor-table references held on the outer class back the builder's reflective
 * methods.
 */
package eContent.Maps.Generated.MetaRequest;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Outer holder for the message type and the static descriptor references shared by all of its
 * instances and builders.
 */
public final class MetaRequestOuterClass {

  /**
   * Message whose wire fields run from number 2 to 19, with no field 1 or 15; each getter returns
   * the stored value whether or not the matching has method is true.
   */
  public  static final class MetaLegacyParameter extends
      GeneratedMessage
      implements MetaLegacyParameterOrBuilder {

    /**
     * Shared parser used by every static parse overload; parsePartialFrom hands the coded stream
     * and extension registry straight to the message's stream constructor.
     */
    public static Parser<MetaLegacyParameter> PARSER =
        new AbstractParser<MetaLegacyParameter>() {
      @Override
      public MetaLegacyParameter parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MetaLegacyParameter(input, extensionRegistry);
      }
    };

    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 1 initialized, 0 not initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds -1 until getSerializedSize first runs, then the byte count; later calls return the
     * cached number, so field values must not change after the first sizing.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Presence mask with one bit per field in declaration order, from 0x1 for waitForAll_ up to
     * 0x10000 for endtime_; for example 0x90 means only searchType and eventEnddate are present.
     */
    private int bitField0_;
    private boolean waitForAll_;
    private int minQuality_;
    private int maxResonseTime_;
    private boolean bookable_;
    /**
     * Each Object-typed field below holds either a String or a ByteString, never both, and the
     * accessors swap its form on demand.
     */
    private Object searchType_;
    private int people_;
    private Object eventStartdate_;
    private Object eventEnddate_;
    private Object routeId_;
    private Object options_;
    private int imageHeight_;
    private int imageWidth_;
    private Object detailStyle_;
    private boolean useGeocoding_;
    private boolean useSuggestion_;
    private Object starttime_;
    private Object endtime_;

    /**
     * <code>optional string searchType = 6;</code>
     */
    public ByteString
        getSearchTypeBytes() {
      // When the field holds a String, it is UTF-8 encoded once and the ByteString replaces it, so
      // repeated serialization reuses the encoding.
      Object ref = searchType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        searchType_ = b;
        return b;
      } else {
        // Already in byte form from parsing or an earlier call, so it is returned without copying.
        return (ByteString) ref;
      }
    }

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
      // Presence comes only from bit 0x80; an empty string with that bit set is still serialized,
      // while an unset field is skipped even though its value is "".
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string eventEnddate = 9;</code>
     */
    @Override
    public String getEventEnddate() {
      // Returns the cached String directly, or decodes the stored bytes.
      Object ref = eventEnddate_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8; invalid input
        // keeps the original bytes for re-serialization, and each call decodes them again.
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
      // Same lazy String-to-ByteString swap as getSearchTypeBytes, so this getter and
      // getEventEnddate can flip the field's form back and forth.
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
      // Bit 0x100 marks routeId as present.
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
      // Bit 0x200 marks options as present.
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
      // Bit 0x400; needed because getImageHeight returns 0 both when the field is unset and when
      // it was explicitly sent as 0.
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int32 imageHeight = 12;</code>
     */
    @Override
    public int getImageHeight() {
      // Returns the initFields default of 0 when the field is absent.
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
      // Bit 0x1000 marks detailStyle as present.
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
      // Bit 0x2000; field number 16 follows detailStyle at 14 because 15 is not used.
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional bool useGeocoding = 16;</code>
     */
    @Override
    public boolean getUseGeocoding() {
      // False when absent, the same as an explicit false, so check hasUseGeocoding to tell them
      // apart.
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
      // Bit 0x8000 marks starttime as present.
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
      // Bit 0x10000 is the highest bit in use; all 17 fields fit in the single int mask.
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
     * Puts every field at its protobuf default and stores strings as the String "" rather than
     * bytes; it does not touch bitField0_, so presence is unaffected.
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

    @Override
    public final boolean isInitialized() {
      // No field here is required, so the first call stores 1 and every later call returns true
      // from the cache.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Sizing first fills memoizedSerializedSize, and its Bytes getter calls leave each present
      // string field in ByteString form, so the writes below reuse those encodings.
      getSerializedSize();
      // Each write is guarded by its presence bit; a bool at field 2 set to true comes out as tag
      // byte 0x10 (2 shifted left by 3, wire type 0) then 0x01.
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
        // Strings go out as length-delimited bytes taken from the cached ByteString, not
        // re-encoded from the String.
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
      // Fields read during parsing that this message does not define are written back last, so
      // they survive a parse/write round trip.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Any value other than -1 is a previously computed size and is returned as is.
      if (size != -1) return size;

      size = 0;
      // A bool field at a number up to 15 costs 2 bytes: a 1-byte tag plus a 1-byte value.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBoolSize(2, waitForAll_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // An int32 costs its tag plus a varint, so minQuality 300 takes 1 + 2 = 3 bytes; a
        // negative value is sign-extended to a 10-byte varint, making 11.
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
        // Length-delimited size is tag, length varint and payload; searchType "abc" gives 1 + 1 +
        // 3 = 5 bytes.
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
        // Field number 16 shifted left by 3 is 128, which needs a 2-byte varint tag, so this bool
        // costs 3 bytes instead of 2.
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
      // Unknown fields add their own encoded size so the total matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization writes the replacement object supplied by GeneratedMessage in place of
      // this instance.
      return super.writeReplace();
    }

    /**
     * Each overload delegates to PARSER; the ByteString and byte array forms throw
     * InvalidProtocolBufferException on malformed input.
     */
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
    /**
     * Reads the stream through to its end as one message, so the stream must hold nothing after
     * it.
     */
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
    /**
     * Reads a varint length prefix and then exactly that many bytes, which allows several messages
     * in one stream; returns null if the stream is already at its end.
     */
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
    /**
     * Reads from an existing coded stream, leaving it positioned after the parsed message.
     */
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

    /**
     * Every builder starts from create(), so all string fields begin as "" and no presence bits
     * are set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's present fields into a fresh builder through mergeFrom.
     */
    public static Builder newBuilder(MetaLegacyParameter prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder tied to a parent, which GeneratedMessage.Builder uses to report changes upward.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Keeps its own copy of every field and its own bitField0_, using the same bit layout as the
     * message.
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
      /**
       * String fields start as "" to match the message's initFields defaults.
       */
      private Object searchType_ = "";
      private Object eventStartdate_ = "";
      private Object eventEnddate_ = "";
      private Object routeId_ = "";
      private Object options_ = "";
      private Object detailStyle_ = "";
      private Object starttime_ = "";
      private Object endtime_ = "";

      /**
       * Returns the static descriptor held by the outer class, the same one getDescriptorForType
       * returns.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to the message and builder classes the first time
        // they are needed.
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
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        // super.clear also drops any unknown fields, and each line pair below resets one value and
        // clears its bit, so every has method reports false afterwards.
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
        // Snapshots the current state with buildPartial and merges it into a new builder, so later
        // changes to either builder do not affect the other.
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

      @Override
      public MetaLegacyParameter build() {
        // buildPartial does no initialization check; build adds it and throws
        // UninitializedMessageException when the result reports itself uninitialized.
        MetaLegacyParameter result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      // @@protoc_insertion_point(builder_scope:eContent.Maps.Generated.MetaRequest.MetaLegacyParameter)
    }

    // @@protoc_insertion_point(class_scope:eContent.Maps.Generated.MetaRequest.MetaLegacyParameter)
  }

  /**
   * Static descriptor for the message, read by getDescriptor and getDescriptorForType.
   */
  private static Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_descriptor;
  /**
   * Static accessor table read by internalGetFieldAccessorTable, which initializes it for the
   * message and builder classes on first use.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_eContent_Maps_Generated_MetaRequest_MetaLegacyParameter_fieldAccessorTable;
}

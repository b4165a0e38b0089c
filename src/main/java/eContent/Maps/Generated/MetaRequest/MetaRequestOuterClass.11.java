/*
 * Defines a protocol-buffer message with nineteen optional string, int32, bool and double fields
 * numbered 5 to 23, plus the builder that fills it. A caller sets values on a Builder, either
 * through setters or through one of its mergeFrom overloads. build or buildPartial then copies
 * those values and their presence bits into a new message. writeTo and getSerializedSize emit only
 * the fields whose bit in bitField0_ is set, in field-number order, and then any unknown fields.
 * Every parseFrom and parseDelimitedFrom overload delegates to the static PARSER, and the
 * builder's stream mergeFrom reuses it too.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds the nested message type and the static descriptor state that the builder reads for
 * reflection.
 */
public final class MetaRequestOuterClass {
  /**
   * Descriptor for the message, returned by the builder's getDescriptor and getDescriptorForType.
   */
  private static Descriptors.Descriptor
    internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor;
  /**
   * Reflection accessor table, initialized lazily through ensureFieldAccessorsInitialized the
   * first time the builder asks for it.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_fieldAccessorTable;

  
  /**
   * Message with nineteen optional fields, each paired with a presence bit, so an unset field and
   * a field set to its default are told apart. Apart from the memoized caches, fields are only
   * assigned by the parse constructor and by Builder.buildPartial.
   */
  public static final class MetaBaseParameter extends
      GeneratedMessage implements
      MetaBaseParameterOrBuilder {
    /**
     * Every static parse helper routes through this parser. Its parsePartialFrom hands the stream
     * straight to the message's stream constructor.
     */
    public static Parser<MetaBaseParameter> PARSER =
        new AbstractParser<MetaBaseParameter>() {
      public MetaBaseParameter parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // The stream constructor does the actual decoding. The builder's stream mergeFrom calls
        // this path and relies on getting a partial message back from the exception when decoding
        // fails.
        return new MetaBaseParameter(input, extensionRegistry);
      }
    };
    
    /**
     * Presence mask in which bit n belongs to the nth declared field. For example, 0x1 is
     * experience, 0x8 is limit, 0x80 is latitude and 0x40000 is mode; bits above 0x40000 are never
     * tested. For a message with only limit and latitude set, the mask is 0x8 | 0x80 = 0x88.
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
     * Restores each value to its protocol default: empty strings, zero numbers and false booleans.
     * It leaves bitField0_ alone, so presence must be cleared or kept separately.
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
     * Cache for isInitialized, where -1 means not yet computed and 1 means true; no path in this
     * code stores any other value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The message declares no required fields, so the check always ends up true. Builder.build
     * therefore never throws its uninitialized-message exception.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the fields in ascending field number, 5 through 23, skipping any whose presence bit
     * is clear. This keeps the output ordered the way protobuf serializers conventionally produce
     * it.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and memoizes the size before any bytes go out, so a later getSerializedSize call
      // returns the cached value.
      getSerializedSize();
      // Each test masks a single presence bit. A string field that was set to "" still has its bit
      // set, so it is written as a zero-length value.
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
      // Unknown fields kept from parsing are appended last, so data from field numbers this class
      // does not know survives a read-then-write round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Size cache where -1 means not computed. Nothing in this code resets it, so it assumes the
     * message's fields no longer change after the first call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds up the tag, length and payload bytes of each present field, following the same bit
     * checks as writeTo so the two stay consistent.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // For string fields numbered 5 to 15, the tag fits in one byte. For experience "abc",
      // computeBytesSize gives 1 tag byte + 1 length byte + 3 data bytes = 5.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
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
      // An int32 is written as a varint, so limit 10 costs 1 + 1 = 2 bytes. A negative limit is
      // sign-extended to 10 varint bytes, which brings it to 11.
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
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
      // A double is always fixed at eight bytes, so each present latitude, longitude or distance
      // adds 1 + 8 = 9 bytes. A message holding only limit 10 and a latitude therefore totals 2 +
      // 9 = 11.
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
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
        size += CodedOutputStream
          .computeBoolSize(15, unique_);
      }
      // From field 16 upward, the tag needs two bytes; for field 16, (16 << 3) | 2 = 130 is over
      // 127. A sort value of "ab" therefore adds 2 + 1 + 2 = 5 bytes.
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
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
      // unrollIntervals is field 21, so its tag also takes two bytes and the bool adds one more,
      // for 3 bytes in total.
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
      // Unknown fields are counted as well, so that the total matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization is routed through GeneratedMessage.writeReplace, which substitutes a
     * serialized-form object for the message itself.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * These overloads differ only in their input source and in whether an extension registry is
     * passed. Malformed input raises InvalidProtocolBufferException, while the stream variants can
     * also raise IOException.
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
     * The delimited form first reads a varint length prefix and then parses exactly that many
     * bytes, so several messages can be read one after another from a single stream.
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
     * A new builder starts with every presence bit clear and every value at its default.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies into a fresh builder only the fields that mergeFrom takes from the prototype,
     * together with the prototype's unknown fields.
     */
    public static Builder newBuilder(eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Gives back an editable copy; changes made through it do not touch this message.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builds a builder attached to a parent, so that onChanged calls inside it notify that parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    
    /**
     * Mutable builder that carries its own values and presence bits in the same bit layout as the
     * message. String fields may hold either a String or a ByteString and switch between the two
     * lazily when read.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameterOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaBaseParameter_descriptor;
      }
      
      /**
       * Hands the reflection table to GeneratedMessage.Builder, initializing it for the message
       * and builder classes on first use.
       */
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
      private void maybeForceBuilderInitialization() {
        if (eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.alwaysUseFieldBuilders) {
        }
      }
      /**
       * The only path to a builder without a parent; newBuilder and clone both go through it.
       */
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Clears each value together with its presence bit, so a cleared builder builds a message
       * that serializes to nothing beyond unknown fields. super.clear runs first so that
       * base-class state, including unknown fields, is reset too.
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
       * Snapshots the current state with buildPartial, then merges that snapshot into a new
       * builder. The clone is therefore detached from this builder's parent.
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
       * Because isInitialized always returns true for this message, build produces the same result
       * as buildPartial.
       */
      public eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter build() {
        eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies every value regardless of its bit, but carries over only the bits that are set. A
       * value written into a builder field whose bit is clear reaches the result yet is skipped by
       * writeTo.
       */
      public eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter buildPartial() {
        eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter result = new eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter(this);
        // The bits are rebuilt in a local variable and assigned once at the end, so the result's
        // mask holds exactly the builder's bits 0x1 through 0x40000.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // For string fields, the object is passed on as it stands, whether it is a String or a
        // ByteString, so the result and the builder refer to the same object.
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
        result.bitField0_ = to_bitField0_;
        // Tells the base builder a message has been produced, which concerns builders attached to
        // a parent.
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed fast path for a MetaBaseParameter; any other message type falls back to
       * the reflection-based merge in the superclass.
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
       * Overwrites only the fields that are present in other, leaving the rest of this builder
       * unchanged. Merging a message that has just limit 5 into a builder holding q "x" keeps q
       * and sets limit to 5.
       */
      public Builder mergeFrom(eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter other) {
        // Merging the default instance is a no-op, so its identity check saves walking all
        // nineteen fields.
        if (other == eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter.getDefaultInstance()) return this;
        if (other.hasExperience()) {
          bitField0_ |= 0x00000001;
          // String fields are copied directly and their bit is set here, without calling a setter,
          // so whichever String or ByteString form other holds is kept.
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
        // Scalar fields go through their setters, which are expected to set the matching presence
        // bit and call onChanged.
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
        // Unknown fields from other are merged as well, so data the class does not know is not
        // lost when merging.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * There are no required fields to check, so the builder always reports itself initialized.
       */
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses a complete message from the stream and merges it in. If decoding fails partway,
       * whatever was read before the error is still merged.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partially decoded message is taken from the exception before it is rethrown, so
          // the finally block can still merge those fields.
          parsedMessage = (eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaBaseParameter) e.getUnfinishedMessage();
          throw e;
        } finally {
          // The merge runs in finally so that it covers both the success path and the failure
          // path. The null check handles a failure that produced no partial message.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder state uses the same bit layout as the message. Numeric and boolean fields start at
       * Java's zero and false defaults, and the string fields start as "".
       */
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
       * A stored ByteString is decoded as UTF-8 on every call, but it is replaced by the String
       * only when its bytes are valid UTF-8. Invalid bytes therefore stay as a ByteString, so they
       * are not lost on write.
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
       * Encodes a stored String to UTF-8 once and stores the resulting ByteString, so repeated
       * serialization reuses the bytes. A later getExperience then decodes it again.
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
       * A null value is rejected with NullPointerException before anything changes, which leaves
       * the bit and the old value intact.
       */
      public Builder setExperience(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Setting the bit is what makes the field present, including when the value is "", so writeTo
  // will emit it.
  bitField0_ |= 0x00000001;
        experience_ = value;
        // Notifies a parent builder, if one is attached, that this builder's contents have
        // changed.
        onChanged();
        return this;
      }
    }
  }
}

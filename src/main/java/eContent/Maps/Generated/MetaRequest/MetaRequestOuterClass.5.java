/*
 * Holds a protocol buffer message of request parameters: text fields, a limit and an offset,
 * flags, three doubles, a date range, modes and a nested legacy sub-message. It comes with a
 * Builder to assemble it and static parsers to read it from bytes or streams. Each optional field
 * has one presence bit in bitField0_, and writeTo and getSerializedSize read those bits to choose
 * what goes on the wire. The Builder keeps its own bitmask and copies it into the message in
 * buildPartial. String fields hold either a String or a ByteString and switch form lazily, caching
 * the converted value in the same field.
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
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class MetaRequestOuterClass {
    /**
     * Descriptor of MetaParameter, returned both by Builder.getDescriptor and by
     * getDescriptorForType, so reflection on the message and on the builder sees the same schema.
     */
    private static Descriptors.Descriptor internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor;
    /**
     * Reflective accessor table; Builder.internalGetFieldAccessorTable binds it to the message and
     * builder classes on first use.
     */
    private static GeneratedMessage.FieldAccessorTable internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable;

    /**
     * A message is filled either by the stream-reading constructor or by Builder.buildPartial.
     * Afterwards only the lazy string caches and the memo fields change, and those change a
     * value's form, not the value itself.
     */
    public static final class MetaParameter extends GeneratedMessage implements MetaParameterOrBuilder {
        /**
         * Every static parseFrom and parseDelimitedFrom below delegates to this parser.
         * AbstractParser wraps parsePartialFrom with its own framing and end-of-input handling.
         */
        public static Parser<MetaParameter> PARSER = new AbstractParser<MetaParameter>() {
            @Override
            public MetaParameter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // All wire decoding happens in the MetaParameter constructor that takes a
                // CodedInputStream, so this parser keeps no state of its own.
                return new MetaParameter(input, extensionRegistry);
            }
        };

        @Override
        public ByteString getCategoryOutputModeBytes() {
            // If the field still holds a String, it is encoded to UTF-8 once and the ByteString
            // replaces it, so writeTo and getSerializedSize reuse the bytes. For example, "abc"
            // becomes a 3-byte ByteString on the first call and is returned as is afterwards.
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
            // Bit 16 marks field 21. Bits follow declaration order: bit 0 is field 5 and each
            // later field takes the next bit, so 0x00010000 is unrollIntervals.
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public boolean getUnrollIntervals() {
            // Returns false when the field was never set, which looks the same as an explicit
            // false; only hasUnrollIntervals tells the two apart.
            return unrollIntervals_;
        }

        @Override
        public boolean hasPredefined() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        @Override
        public java.lang.String getPredefined() {
            // The field starts as a ByteString after parsing and as a String after building from a
            // String, so both forms have to be handled here.
            java.lang.Object ref = predefined_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the
                // original bytes stay stored, so reserializing sends them unchanged instead of the
                // replacement characters toStringUtf8 put into s.
                if (bs.isValidUtf8()) {
                    predefined_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getPredefinedBytes() {
            // Mirror of getPredefined: caches the UTF-8 encoding in place of the String, so later
            // byte access and size computation skip re-encoding.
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
            // Same lazy decode as getPredefined: invalid UTF-8 keeps the raw ByteString stored,
            // and valid text replaces it with the String.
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
            // Converts a stored String to bytes once and keeps the ByteString; a stored ByteString
            // is returned directly.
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

        @Override
        public MetaLegacyParameter getLegacy() {
            // Never null: initFields sets the default instance, so an unset legacy returns an
            // empty message, and hasLegacy is the way to test presence.
            return legacy_;
        }

        @Override
        public MetaLegacyParameterOrBuilder getLegacyOrBuilder() {
            // A built message holds no nested builder, so the stored message serves as its own
            // read-only view.
            return legacy_;
        }

        /**
         * Sets every field to its type default: empty string, zero, false or the default legacy
         * message, so the getters never return null. The presence bits are left alone, so these
         * defaults do not count as set.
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
            legacy_ = MetaLegacyParameter.getDefaultInstance();
        }

        /**
         * Tri-state memo for isInitialized: -1 means not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means the encoded size has not been computed yet; getSerializedSize fills it on first
         * call.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Presence mask: bit 0 is experience (field 5) through bit 18 mode (field 23), and bit 19
         * is legacy (field 99). A field is written only when its bit is set, whatever its value.
         */
        private int bitField0_;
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

        /**
         * There are no required fields to check. The first call records 1 and returns true, and
         * later calls return the memo.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and memoizes the sizes before any bytes are written, so the length prefix
            // that writeMessage emits for legacy can come from an already computed nested size.
            getSerializedSize();
            // Fields are written in ascending field-number order, 5 through 23 and then 99, and
            // each only when its presence bit is set.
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
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                // The nested message is written length-delimited under field 99, so the receiver
                // reads exactly its bytes.
                output.writeMessage(99, legacy_);
            }
            // Unknown fields kept from parsing are appended last, so fields this class does not
            // declare survive a parse and rewrite.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The memo stays valid because the lazy string conversions change only the
            // representation, never the encoded bytes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Size is tag plus length varint plus payload. For experience "abc" that is 1 + 1 + 3
            // = 5 bytes.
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
                // int32 uses a varint: a limit of 10 costs 1 + 1 = 2 bytes, but a negative limit
                // is sign-extended to ten bytes, so -1 costs 11.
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
                // A double is fixed-width: 1 tag byte plus 8 payload bytes, 9 in all, whatever the
                // value.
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
                // Field 99 needs a 2-byte tag, because (99 << 3) | 2 = 794 is above 127; the
                // nested size and its length varint come on top.
                size += CodedOutputStream.computeMessageSize(99, legacy_);
            }
            // Unknown fields are counted so the total matches exactly what writeTo emits.
            size += getUnknownFields().getSerializedSize();
            // Cached so repeated writes and nested size computations don't walk the fields again.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected java.lang.Object writeReplace() throws ObjectStreamException {
            // Java serialization goes through the superclass's replacement object, so the message
            // is serialized in its protobuf byte form.
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload hands its input to PARSER. Malformed input raises
         * InvalidProtocolBufferException, and stream variants may also throw IOException.
         */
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

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream. It returns null if the stream is already at its end.
         */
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

        /**
         * Starts from an empty builder with no presence bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts empty and merges the prototype, so the builder begins with the prototype's
         * values.
         */
        public static Builder newBuilder(MetaParameter prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message is edited as a nested field of another builder; the parent link
         * lets changes here reach the enclosing builder.
         */
        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable mirror of the message: it keeps the same fields and a bitmask with the same bit
         * layout. The legacy value lives in legacy_ until a nested builder is created, and from
         * then on in legacyBuilder_.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder>
                implements MetaParameterOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                // Resolves the reflective getters and setters for both classes on first call and
                // reuses them afterwards.
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaParameter_fieldAccessorTable.ensureFieldAccessorsInitialized(MetaParameter.class,
                        MetaParameter.Builder.class);
            }

            // Construct using eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaParameter.newBuilder()
            private Builder() {
                // Both constructors run this, so a builder made with or without a parent gets the
                // same nested-builder setup.
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the library flag is on, the nested builder for legacy is created up front
                // rather than on first access.
                if (MetaParameter.alwaysUseFieldBuilders) {
                    getLegacyFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each value is reset and its presence bit cleared, so after clear every has-method
             * reports false and build yields an empty message.
             */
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
                // An existing nested builder is cleared in place rather than dropped, so any
                // reference to it stays attached to this builder.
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
                // Snapshots the current state with buildPartial, which skips the initialization
                // check, and merges it into a new builder.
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
                // Copies every value whether or not it is set, but sets only the bits that were
                // set, so unset fields reach the message carrying their defaults.
                MetaParameter result = new MetaParameter(this);
                // The builder mask is read once into a local, and the message mask is built
                // separately and assigned only after all values are copied.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Stored Strings and ByteStrings are immutable, so the message and the builder can
                // share them by reference.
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
                // While a nested builder is active it holds the current value, so it is built now;
                // otherwise the stored message is passed on.
                if (legacyBuilder_ == null) {
                    result.legacy_ = legacy_;
                } else {
                    result.legacy_ = legacyBuilder_.build();
                }
                // The presence mask is assigned last, after all values are in place.
                result.bitField0_ = to_bitField0_;
                // Reports the finished build to the library's builder bookkeeping, which tracks
                // change notifications to a parent builder.
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A MetaParameter goes to the typed merge. Any other message type falls back to
                // the superclass's reflective merge, which matches fields through their
                // descriptors.
                if (other instanceof MetaParameter) {
                    return mergeFrom((MetaParameter) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Same bit layout as the message's bitField0_; setters and clear update it, and
             * buildPartial copies it over.
             */
            private int bitField0_;
            private boolean facets_;
            private double latitude_;
            private boolean unique_;
            /**
             * Null until nested editing of legacy begins; once created, it and not legacy_ holds
             * the current legacy value.
             */
            private SingleFieldBuilder<MetaLegacyParameter, MetaLegacyParameter.Builder, MetaLegacyParameterOrBuilder> legacyBuilder_;
            /**
             * Builder string fields start as empty strings and, like the message's, may hold
             * either a String or a ByteString.
             */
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
             * Starts as the default instance, not null, so reading legacy before it is set gives
             * an empty message.
             */
            private MetaLegacyParameter legacy_ = MetaLegacyParameter.getDefaultInstance();
        }
    }
}

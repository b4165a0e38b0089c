/*
 * Defines the MetaRequest protocol buffer message and its Builder: one repeated MetaParameter
 * field (number 1) plus twenty-two singular fields (numbers 2 to 23), each with a presence bit in
 * bitField0_. getSerializedSize and writeTo walk the same bit tests in field-number order, so only
 * set fields are sized and written, followed by any unknown fields kept from parsing. String-typed
 * fields are held as either String or ByteString and converted lazily, with each getter caching
 * the form it produced. Every static parseFrom overload delegates to PARSER, and builders come
 * from newBuilder, toBuilder or newBuilderForType.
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
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class MetaRequestOuterClass {
    /**
     * Descriptor and reflection accessor table shared by every MetaRequest and Builder; the
     * Builder's getDescriptor and internalGetFieldAccessorTable read them, so they must be
     * assigned before any descriptor or reflection-based access.
     */
    private static Descriptors.Descriptor internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable;

    public static final class MetaRequest extends GeneratedMessage implements MetaRequestOrBuilder {
        /**
         * Shared entry point for every static parse method; AbstractParser's parseFrom variants
         * call parsePartialFrom and then check isInitialized, throwing
         * InvalidProtocolBufferException if it returns false.
         */
        public static Parser<MetaRequest> PARSER = new AbstractParser<MetaRequest>() {
            @Override
            public MetaRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Decoding itself happens in the stream-reading constructor; this method adds no
                // initialization check of its own.
                return new MetaRequest(input, extensionRegistry);
            }
        };
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached result of getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Holds field 1; initFields starts it as the shared immutable Collections.emptyList(), so
         * it is never null.
         */
        private List<MetaParameter> parameters_;
        /**
         * Each Object-typed string field holds either a String or a ByteString, depending on which
         * getter was last used on it; both represent the same field value.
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
        /**
         * Presence bits, by field number: 5 to 23 use bits 0x1 to 0x40000 in order (experience 0x1
         * up to mode 0x40000), then 2, 3 and 4 (template, encoding, tz) use 0x80000, 0x100000 and
         * 0x200000. Field 1 has no bit, since a repeated field is present when the list is
         * non-empty.
         */
        private int bitField0_;

        /**
         * Returns the stored value whether or not the presence bit is set; with the bit clear this
         * is the 0.0 default from initFields.
         */
        @Override
        public double getLatitude() {
            return latitude_;
        }

        @Override
        public boolean hasLongitude() {
            // Bit 0x100 belongs to field 13; a set bit means the field takes part in sizing and
            // writing even if its value is 0.0.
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

        /**
         * A ByteString value is decoded as UTF-8 on each call until it decodes cleanly. Only valid
         * UTF-8 replaces the stored bytes with the String, so malformed input keeps its original
         * bytes for re-serialization, while this method returns a decoding with replacement
         * characters.
         */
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

        /**
         * Encodes a String value to UTF-8 once and stores the ByteString, so later calls from
         * getSerializedSize and then writeTo reuse the same bytes instead of encoding twice.
         */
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

        /**
         * Same lazy decode-and-cache rule as getSort: the String is stored back only when the
         * bytes are valid UTF-8.
         */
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

        /**
         * Same as getSortBytes: the first call on a String value encodes it and replaces the field
         * with the ByteString.
         */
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
            // Bit 0x4000 belongs to field 19.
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
            // Bit 0x10000 belongs to field 21; getUnrollIntervals returns false when it is clear.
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
         * Bit 0x80000 belongs to field 2, so bit order differs from field-number order here:
         * fields 2 to 4 take the three highest bits while field 5 takes bit 0x1.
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
         * Hands out the backing list directly; it starts as an immutable empty list, so callers
         * must not try to add to it.
         */
        @Override
        public List<MetaParameter> getParametersList() {
            return parameters_;
        }

        @Override
        public List<? extends MetaParameterOrBuilder> getParametersOrBuilderList() {
            return parameters_;
        }

        /**
         * Zero for a message with no parameters, in which case writeTo and getSerializedSize emit
         * nothing for field 1.
         */
        @Override
        public int getParametersCount() {
            return parameters_.size();
        }

        /**
         * An index outside 0 to getParametersCount()-1 makes the list throw
         * IndexOutOfBoundsException.
         */
        @Override
        public MetaParameter getParameters(int index) {
            return parameters_.get(index);
        }

        @Override
        public MetaParameterOrBuilder getParametersOrBuilder(int index) {
            // Returns the same element as getParameters, typed through the read-only view
            // interface.
            return parameters_.get(index);
        }

        /**
         * Puts every field at its default: empty strings, zero numbers, false booleans and an
         * empty parameter list. Presence bits are left alone, so defaults set here are not written
         * out unless a bit is set.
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
            template_ = "";
            encoding_ = "";
            tz_ = "";
            parameters_ = Collections.emptyList();
        }

        /**
         * Uses the memoized byte: 1 or 0 short-circuits the check.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // The shown code has no further checks, so the first call stores 1 and every later
            // call returns true straight from the cache.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field-number order (1, then 2 to 23), the order
         * getSerializedSize sums them in, so the computed size matches the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and memoizes this message's size, and the sizes of its nested parameters,
            // before output starts, so the length prefixes that writeMessage emits read cached
            // values.
            getSerializedSize();
            // Each parameter is written as its own length-delimited field 1 entry; an empty list
            // writes nothing.
            for (int i = 0; i < parameters_.size(); i++) {
                output.writeMessage(1, parameters_.get(i));
            }
            // Field 2 is gated by bit 0x80000 rather than 0x1. If bits and field numbers are
            // remapped, this check and the matching one in getSerializedSize must change together.
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                // getTemplateBytes may convert a String to ByteString here, but the sizing pass
                // has usually done it already.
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
            // Doubles are written as fixed 8-byte values, so a set latitude always costs 9 bytes:
            // a 1-byte tag (98) plus 8.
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
            // Fields the parser did not recognise are written last, so a parse-then-write round
            // trip keeps them.
            getUnknownFields().writeTo(output);
        }

        /**
         * Memoized after the first call. The shown methods change only the String/ByteString form
         * of fields, never their values, so the cached size stays correct.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Each set field adds tag size plus payload size; this must test exactly the same bits
            // as writeTo.
            size = 0;
            // Each parameter adds its tag, its length varint and its own serialized size.
            for (int i = 0; i < parameters_.size(); i++) {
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
            // Example: limit 300 gives tag 64 (1 byte) plus a 2-byte varint, so 3 bytes; a
            // negative limit is sign-extended to a 10-byte varint, so 11 bytes.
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
            // From field 16 on, tags no longer fit one byte: sort "ab" has tag 130 (2 bytes) +
            // length 1 + data 2 = 5 bytes.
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
                // Field 19's tag is 152, so 2 bytes; offset 5 costs 3 bytes and offset -1 costs
                // 12.
                size += CodedOutputStream.computeInt32Size(19, offset_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.computeBytesSize(20, getCategoryOutputModeBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // Field 21's tag is 168 (2 bytes) plus a 1-byte bool, so 3 bytes whether the value
                // is true or false.
                size += CodedOutputStream.computeBoolSize(21, unrollIntervals_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.computeBytesSize(22, getPredefinedBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.computeBytesSize(23, getModeBytes());
            }
            // Unknown fields from parsing are counted so the total matches what writeTo emits
            // after them.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Java serialization is handed to the base class's replacement object rather than
            // writing these fields directly.
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads delegate to PARSER, so malformed input or a failed
         * initialization check surfaces as InvalidProtocolBufferException (or IOException for
         * streams).
         */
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

        /**
         * Reads a varint length prefix and then that many bytes as one message; AbstractParser
         * returns null when the stream is already at its end.
         */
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

        /**
         * Builders start with the same defaults as initFields and no presence bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(MetaRequest prototype) {
            // Copies the prototype's values into a fresh builder through mergeFrom, leaving the
            // prototype itself unchanged.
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
         * Holds a mutable copy of every field with the same default values as the message's
         * initFields and its own presence bits. parameters_ and parametersBuilder_ are two
         * alternative stores for field 1.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MetaRequestOrBuilder {

            private Object experience_ = "";
            private Object type_ = "";
            private Object q_ = "";
            private int limit_;
            private boolean facets_;
            private Object mkt_ = "";
            private Object licenseKey_ = "";
            private double latitude_;
            private double longitude_;
            private double distance_;
            private boolean unique_;
            private Object sort_ = "";
            private Object startdate_ = "";
            private Object enddate_ = "";
            private int offset_;
            private Object categoryOutputMode_ = "";
            private boolean unrollIntervals_;
            private Object predefined_ = "";
            private Object mode_ = "";
            private Object template_ = "";
            private Object encoding_ = "";
            private Object tz_ = "";
            /**
             * Starts as the shared immutable empty list, so it must be copied before elements are
             * added.
             */
            private List<MetaParameter> parameters_ = Collections.emptyList();
            /**
             * Stays null until getParametersFieldBuilder is called, for example by
             * maybeForceBuilderInitialization.
             */
            private RepeatedFieldBuilder<MetaParameter, MetaParameter.Builder, MetaParameterOrBuilder> parametersBuilder_;
            /**
             * Uses the same bit-to-field mapping as the message's bitField0_.
             */
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                // Binds the shared accessor table to MetaRequest and Builder on first use, so
                // reflection-based get and set calls can reach the fields.
                return MetaRequestOuterClass.internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(MetaRequest.class, Builder.class);
            }

            private Builder() {
                // Both constructors run this so a builder behaves the same whether or not it has a
                // parent.
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // alwaysUseFieldBuilders is a GeneratedMessage flag; when it is set, the
                // parameters field builder is created at construction rather than on demand.
                if (MetaRequest.alwaysUseFieldBuilders) {
                    getParametersFieldBuilder();
                }
            }

            private static Builder create() {
                // Private factory reached only through MetaRequest.newBuilder, which keeps builder
                // creation in one place.
                return new Builder();
            }
        }
    }
}

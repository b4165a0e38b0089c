/*
 * Holds the MetaRequest protocol buffer message and its Builder, which together carry a query made
 * of strings, numbers, flags and a list of MetaParameter entries. A Builder collects values
 * through setters, merges or parsed input, and records each field's presence as one bit of its
 * bitField0_. buildPartial copies the values and the presence bits into a new MetaRequest, and
 * build adds an initialization check on top of it. The String-typed fields are stored as Object
 * and hold either a String or a ByteString, which the getters convert lazily and cache in the
 * field.
 */
package eContent.Maps.Generated.MetaRequest;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class MetaRequestOuterClass {
    /**
     * Descriptor shared by every MetaRequest; Builder.getDescriptorForType returns this static
     * field as it is.
     */
    private static Descriptors.Descriptor internal_static_eContent_Maps_Generated_MetaRequest_MetaRequest_descriptor;

    /**
     * Parsed and built instances keep their field values together with a presence bit mask; the
     * Builder below is the only shown code that fills in their fields.
     */
    public static final class MetaRequest extends
            GeneratedMessage implements
            MetaRequestOrBuilder {
        /**
         * Parses through the MetaRequest stream constructor; parsePartialFrom does not check
         * initialization, so callers wanting that check must do it themselves.
         */
        public static Parser<MetaRequest> PARSER = new AbstractParser<MetaRequest>() {
            @Override
            public MetaRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // A parse failure surfaces as InvalidProtocolBufferException, which
                // Builder.mergeFrom(CodedInputStream, ...) catches to recover the partly read
                // message.
                return new MetaRequest(input, extensionRegistry);
            }
        };

        /**
         * Presence bits in the same layout the Builder uses: bit 0x1 for experience_ through
         * 0x200000 for tz_, in declaration order; buildPartial copies them here.
         */
        private int bitField0_;
        /**
         * Each Object-typed field below holds a String or a ByteString, copied by reference from
         * the Builder in buildPartial.
         */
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
        private Object template_;
        private Object encoding_;
        private Object tz_;
        /**
         * Filled by buildPartial either with the Builder's list (made unmodifiable first) or with
         * the list built by parametersBuilder_.
         */
        private List<MetaParameter> parameters_;

        /**
         * Mutable counterpart of MetaRequest; every setter returns this, so calls chain, and every
         * change calls onChanged.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                MetaRequestOrBuilder {
            /**
             * Bits 0x1 to 0x200000 mark which scalar and string fields were set; bit 0x400000
             * instead marks that parameters_ is a list this builder may change, not field
             * presence.
             */
            private int bitField0_;
            private int offset_;
            private boolean unrollIntervals_;
            private double longitude_;
            private double distance_;
            private boolean unique_;
            /**
             * Once in use, this field builder owns the parameters and parameters_ is bypassed;
             * each list branch below tests it for null first.
             */
            private RepeatedFieldBuilder<MetaParameter, MetaParameter.Builder, MetaParameterOrBuilder> parametersBuilder_;
            private Object sort_ = "";
            private Object startdate_ = "";
            private Object enddate_ = "";
            private Object categoryOutputMode_ = "";
            private Object predefined_ = "";
            private Object mode_ = "";
            private Object template_ = "";
            private Object encoding_ = "";
            private Object tz_ = "";
            /**
             * Starts as the shared empty list; bit 0x400000 stays clear until the list is replaced
             * by one this builder may append to.
             */
            private List<MetaParameter> parameters_ = Collections.emptyList();

            /**
             * Resets each field to its zero or empty value and clears its presence bit, so hasX()
             * returns false for every field afterwards.
             */
            @Override
            public Builder clear() {
                super.clear();
                experience_ = "";
                // Each mask clears one bit and leaves the rest; with bitField0_ at 0x0F this line
                // leaves 0x0E.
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
                // Without a field builder the list is swapped for the empty one and the ownership
                // bit dropped; with one, the field builder empties itself.
                if (parametersBuilder_ == null) {
                    parameters_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00400000);
                } else {
                    parametersBuilder_.clear();
                }
                return this;
            }

            /**
             * Copies state by building a partial message and merging it into a fresh builder; note
             * that buildPartial freezes parameters_ as a side effect.
             */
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

            /**
             * Throws only when the built message reports itself uninitialized; this builder's own
             * isInitialized always returns true.
             */
            @Override
            public MetaRequest build() {
                MetaRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field into a new message by reference and rebuilds the presence mask
             * from the builder's bits, leaving out the 0x400000 ownership bit.
             */
            @Override
            public MetaRequest buildPartial() {
                MetaRequest result = new MetaRequest(this);
                // Example: a builder at 0x400019 (experience, limit, facets set, own list) yields
                // a message mask of 0x000019.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not their bit is set, so an unset field carries the
                // builder's current default into the result.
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
                // The list path and the field builder path are exclusive; which one runs depends
                // on whether parametersBuilder_ has been created.
                if (parametersBuilder_ == null) {
                    if (((bitField0_ & 0x00400000) == 0x00400000)) {
                        // Wrapping and dropping the ownership bit lets the message and builder
                        // share one list without copying, while a later append in this builder has
                        // to make its own mutable list first, as mergeFrom does before addAll.
                        parameters_ = Collections.unmodifiableList(parameters_);
                        bitField0_ = (bitField0_ & ~0x00400000);
                    }
                    result.parameters_ = parameters_;
                } else {
                    // The field builder produces its own list for the message.
                    result.parameters_ = parametersBuilder_.build();
                }
                // Set last, after all fields, so the message mask holds only the bits gathered
                // above.
                result.bitField0_ = to_bitField0_;
                // Notifies the base builder that a message was produced from it.
                onBuilt();
                return result;
            }

            /**
             * Routes a MetaRequest to the typed merge; any other message type is merged by the
             * base class field by field through descriptors.
             */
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
             * Overlays other onto this builder: fields set in other replace this builder's values,
             * unset ones are left alone, and parameters are appended rather than replaced.
             */
            public Builder mergeFrom(MetaRequest other) {
                // Merging the default instance changes nothing, so it returns at once; the test is
                // by identity, not equality.
                if (other == MetaRequest.getDefaultInstance()) return this;
                // String fields take other's stored object, String or ByteString, without
                // converting it, and set the bit directly.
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
                // Number and flag fields go through their setters, which set the same bit and call
                // onChanged.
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
                // Example: this builder has no parameters and other has three, so this builder
                // adopts other's list; if it had two, it would end with five.
                if (parametersBuilder_ == null) {
                    if (!other.parameters_.isEmpty()) {
                        // An empty list can simply share the other message's immutable list
                        if (parameters_.isEmpty()) {
                            parameters_ = other.parameters_;
                            bitField0_ = (bitField0_ & ~0x00400000);
                        } else {
                            // Copying into a list this builder may change is needed before addAll,
                            // since the current list can be shared with another message.
                            ensureParametersIsMutable();
                            parameters_.addAll(other.parameters_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.parameters_.isEmpty()) {
                        // An empty field builder is disposed so other's list can be adopted
                        // without copying entries one by one.
                        if (parametersBuilder_.isEmpty()) {
                            parametersBuilder_.dispose();
                            parametersBuilder_ = null;
                            parameters_ = other.parameters_;
                            bitField0_ = (bitField0_ & ~0x00400000);
                            // A field builder is recreated at once only when
                            // alwaysUseFieldBuilders is set; otherwise parametersBuilder_ stays
                            // null and parameters_ alone holds the list.
                            parametersBuilder_ = MetaRequest.alwaysUseFieldBuilders ? getParametersFieldBuilder() : null;
                        } else {
                            // A non-empty field builder receives other's entries appended after
                            // its own.
                            parametersBuilder_.addAllMessages(other.parameters_);
                        }
                    }
                }
                // Fields other read but did not recognize are carried over as well.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * No field is required, so a builder always reports itself initialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream, then merges it in, so fields parsed here
             * override values already set, as in the typed mergeFrom.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MetaRequest parsedMessage = null;
                try {
                    parsedMessage = MetaRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message is kept for the finally block before the exception
                    // is rethrown to the caller.
                    parsedMessage = (MetaRequest) e.getUnfinishedMessage();
                    // The caller still sees the failure even though the read fields get merged; a
                    // plain IOException leaves parsedMessage null and merges nothing.
                    throw e;
                } finally {
                    // Whatever was read before a failure is still merged
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Holds either a String from a setter or a ByteString from a merge, and switches
             * between them as the getters are called.
             */
            private Object experience_ = "";
            /**
             * Presence comes from bit 0x1 alone, so a field set to an empty string still reports
             * true.
             */
            public boolean hasExperience() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Decodes a stored ByteString as UTF-8 and caches the String only when the bytes are
             * valid UTF-8, so invalid input keeps its raw bytes for getExperienceBytes.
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
             * Encodes a stored String once and keeps the ByteString in its place, so repeated
             * calls return the same object.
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
            /**
             * A null value is rejected before any state changes, so a failed call leaves the bit
             * and value as they were.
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
            /**
             * Clearing drops bit 0x1 and takes the value from the default instance rather than a
             * literal.
             */
            public Builder clearExperience() {
                bitField0_ = (bitField0_ & ~0x00000001);
                experience_ = getDefaultInstance().getExperience();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes as given without checking UTF-8; getExperience decodes them later.
             */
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

            /**
             * Same String or ByteString storage and lazy conversion as experience_, using presence
             * bit 0x2.
             */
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

            /**
             * Same pattern as experience_, using presence bit 0x4.
             */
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

            /**
             * Bit 0x8 separates a limit set to 0 from one never set, since both read as 0 here.
             */
            private int limit_ ;
            public boolean hasLimit() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getLimit() {
                return limit_;
            }
            /**
             * Any int is accepted; no range is checked.
             */
            public Builder setLimit(int value) {
                bitField0_ |= 0x00000008;
                limit_ = value;
                onChanged();
                return this;
            }
            /**
             * Example: with bitField0_ at 0x0C, clearing leaves 0x04 and limit_ back at 0.
             */
            public Builder clearLimit() {
                bitField0_ = (bitField0_ & ~0x00000008);
                limit_ = 0;
                onChanged();
                return this;
            }

            /**
             * Bit 0x10 tells an explicit false apart from an unset flag.
             */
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

            /**
             * Same String or ByteString handling as experience_, using presence bit 0x20.
             */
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

            /**
             * Same String or ByteString handling as experience_, using presence bit 0x40.
             */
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

            /**
             * Bit 0x80 marks presence; an unset latitude reads as 0.0, the same as a latitude of
             * zero that was set.
             */
            private double latitude_ ;
            public boolean hasLatitude() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            /**
             * Returns the stored value whether or not hasLatitude() is true.
             */
            public double getLatitude() {
                return latitude_;
            }
        }
    }
}

/*
 * Defines a protocol buffers message, MetaLegacyParameter, with a mutable Builder that creates
 * instances and merges data into them. The message has seventeen optional fields: flags, integers
 * and text. Each one has a presence bit in bitField0_, and that bit, not the stored value, tells
 * whether the field was set. Text fields are held as an Object that is either a String or a
 * ByteString, and the accessors convert between the two forms when asked. Stream input goes
 * through PARSER, which builds a message from the wire data. Builder.mergeFrom then copies into
 * the builder only the fields whose presence bits are set.
 */
package eContent.Maps.Generated.MetaRequest;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder class for the message type and its nested Builder; the visible code keeps no state of its
 * own here.
 */
public final class MetaRequestOuterClass {

    /**
     * Stores one parsed or built parameter set. Values are written only by the Builder and the
     * stream constructor, and presence is read back through bitField0_ by the has methods that
     * mergeFrom calls.
     */
    public static final class MetaLegacyParameter extends GeneratedMessage
            implements MetaLegacyParameterOrBuilder {
        /**
         * Creates a message straight from a CodedInputStream by calling the stream-reading
         * constructor. Builder.mergeFrom(CodedInputStream, ...) uses this parser, so every stream
         * merge starts here.
         */
        public static Parser<MetaLegacyParameter> PARSER = new AbstractParser<MetaLegacyParameter>() {
            // A partial parse skips the initialization check, and the Builder's isInitialized
            // returns true anyway, so an incomplete stream is not rejected for missing fields.
            public MetaLegacyParameter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MetaLegacyParameter(input, extensionRegistry);
            }
        };

        /**
         * Presence mask with one bit per field, in declaration order: 0x1 waitForAll up to 0x10000
         * endtime. For example, 0x00000011 means waitForAll and searchType were set and nothing
         * else.
         */
        private int bitField0_;
        private boolean waitForAll_;
        private int minQuality_;
        private int maxResonseTime_;
        private boolean bookable_;
        /**
         * Holds either a String or a ByteString, depending on which was stored or asked for last;
         * the other text fields declared as Object work the same way.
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
         * Mutable staging area for a message. Field values and presence bits accumulate through
         * the setters and mergeFrom until buildPartial copies them into a new message.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<MetaLegacyParameter.Builder> implements MetaLegacyParameterOrBuilder {
            /**
             * Uses the same bit layout as the message's bitField0_, so buildPartial can carry each
             * bit over unchanged.
             */
            private int bitField0_;
            private boolean waitForAll_;
            private int minQuality_;
            private int maxResonseTime_;
            private boolean bookable_;
            /**
             * Text fields start as empty strings, so a getter called before any setter returns ""
             * instead of failing on a null cast.
             */
            private Object searchType_ = "";
            private int people_;
            private Object eventStartdate_ = "";
            private Object eventEnddate_ = "";
            private Object routeId_ = "";
            private Object options_ = "";
            private int imageHeight_;
            private int imageWidth_;
            private Object detailStyle_ = "";
            private boolean useGeocoding_;
            private boolean useSuggestion_;
            private Object starttime_ = "";
            private Object endtime_ = "";

            // Copies every value, but only the presence bits that are set on this builder.
            public MetaLegacyParameter buildPartial() {
                // Every value is copied whether or not its bit is set. A cleared field therefore
                // passes on the default its clear method stored, not a value left over from
                // before.
                MetaLegacyParameter result = new MetaLegacyParameter(this);
                int from_bitField0_ = bitField0_;
                // Starts from zero so the result has only the bits rebuilt below; bits outside the
                // seventeen field masks are not carried over.
                int to_bitField0_ = 0;
                // Each test copies a bit to the same position. For example, a builder mask of 0x22
                // (waitForAll and people) becomes a result mask of 0x22.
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
                // The stored Object reference is copied as is, so the message receives whichever
                // form, String or ByteString, the builder held at that moment.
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
                // The mask is written only after all the values, so the result's presence bits
                // match the values just copied.
                result.bitField0_ = to_bitField0_;
                // Tells the GeneratedMessage.Builder base class that a message was built from this
                // builder's current state.
                onBuilt();
                return result;
            }

            /**
             * Another MetaLegacyParameter takes the field-by-field path below. Any other Message
             * type goes to the base class's generic merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof MetaLegacyParameter) {
                    return mergeFrom((MetaLegacyParameter) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(MetaLegacyParameter other) {
                // The default instance has no presence bits set, so merging it would change
                // nothing; an identity check skips that work.
                if (other == MetaLegacyParameter.getDefaultInstance()) return this;
                // Only fields the other message marks present overwrite this builder; unset ones
                // are left alone. For example, a builder with people=4 merged with a message
                // holding only minQuality=2 ends with people=4 and minQuality=2.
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
                // The raw stored form is copied instead of calling setSearchType, so no UTF-8
                // decode or encode takes place. Setting bit 0x10 and calling onChanged repeat what
                // the setter would do.
                if (other.hasSearchType()) {
                    bitField0_ |= 0x00000010;
                    searchType_ = other.searchType_;
                    onChanged();
                }
                if (other.hasPeople()) {
                    setPeople(other.getPeople());
                }
                // Same direct copy as searchType, using bit 0x40.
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
                // Same direct copy pattern, using bit 0x100.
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
                // Same direct copy pattern, using bit 0x1000.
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
                // starttime and endtime use bits 0x8000 and 0x10000 and are merged the same way.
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
                // Unknown fields from the other message are merged after all known fields, so
                // fields this type does not define survive the merge.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Always reports the builder as complete, because the visible code checks no required
             * fields.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one whole message from the stream first and only then merges it. A failed
             * parse still merges what was read before the error.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MetaLegacyParameter parsedMessage = null;
                try {
                    parsedMessage = eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass.MetaLegacyParameter.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly decoded message is kept before rethrowing, so the finally block
                    // can merge the fields parsed before the failure. For an IOException of any
                    // other kind parsedMessage stays null and nothing is merged.
                    parsedMessage = (MetaLegacyParameter) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Presence comes from the bit alone; getWaitForAll returns false both when unset and
             * when set to false.
             */
            public boolean hasWaitForAll() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public boolean getWaitForAll() {
                return waitForAll_;
            }

            /**
             * The setter sets the presence bit, stores the value, then calls onChanged; every
             * scalar setter below follows this order.
             */
            public Builder setWaitForAll(boolean value) {
                bitField0_ |= 0x00000001;
                waitForAll_ = value;
                onChanged();
                return this;
            }

            /**
             * Clearing removes the bit and restores false, so hasWaitForAll and getWaitForAll then
             * match a builder where the field was never set.
             */
            public Builder clearWaitForAll() {
                bitField0_ = (bitField0_ & ~0x00000001);
                waitForAll_ = false;
                onChanged();
                return this;
            }

            /**
             * minQuality uses bit 0x2.
             */
            public boolean hasMinQuality() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getMinQuality() {
                return minQuality_;
            }

            public Builder setMinQuality(int value) {
                bitField0_ |= 0x00000002;
                minQuality_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to 0, the same value an unset int field reads as.
             */
            public Builder clearMinQuality() {
                bitField0_ = (bitField0_ & ~0x00000002);
                minQuality_ = 0;
                onChanged();
                return this;
            }

            /**
             * maxResonseTime uses bit 0x4; the field name is spelled the same way throughout.
             */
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

            /**
             * bookable uses bit 0x8.
             */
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
                // toStringUtf8 still gives a string for invalid bytes, but the raw bytes stay
                // stored, so getSearchTypeBytes returns them unchanged.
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

            /**
             * Encodes a stored String to UTF-8 and keeps the ByteString in its place. A later
             * getSearchType then decodes it again, so the field can switch forms many times.
             */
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
             * A null value throws NullPointerException. An empty string is accepted and still sets
             * bit 0x10, so hasSearchType becomes true even though the value matches the initial
             * "".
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

            /**
             * The reset value is read from the default instance instead of a literal, and bit 0x10
             * is dropped so hasSearchType returns false.
             */
            public Builder clearSearchType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                searchType_ = getDefaultInstance().getSearchType();
                onChanged();
                return this;
            }

            /**
             * The bytes are stored without a UTF-8 check; validity is tested only when
             * getSearchType decodes them.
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

            /**
             * people uses bit 0x20, which sits between searchType (0x10) and eventStartdate
             * (0x40).
             */
            public boolean hasPeople() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getPeople() {
                return people_;
            }

            public Builder setPeople(int value) {
                bitField0_ |= 0x00000020;
                people_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to 0 and drops bit 0x20, so a merge from this builder's built message would
             * skip people.
             */
            public Builder clearPeople() {
                bitField0_ = (bitField0_ & ~0x00000020);
                people_ = 0;
                onChanged();
                return this;
            }

            public boolean hasEventStartdate() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * Same lazy decode as getSearchType: the decoded String replaces the bytes only when
             * they are valid UTF-8.
             */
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

            /**
             * Caches the encoded bytes in place of the String, as getSearchTypeBytes does.
             */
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

            /**
             * Rejects null and sets bit 0x40; buildPartial carries that bit into the message.
             */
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

            /**
             * Restores the default instance's value and clears bit 0x40.
             */
            public Builder clearEventStartdate() {
                bitField0_ = (bitField0_ & ~0x00000040);
                eventStartdate_ = getDefaultInstance().getEventStartdate();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes unchecked; decoding waits until getEventStartdate.
             */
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

            /**
             * eventEnddate (bit 0x80) follows the same String and ByteString caching as the other
             * text fields.
             */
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

            /**
             * A null value throws before the bit is set, so a failed call leaves the builder
             * unchanged.
             */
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

            /**
             * routeId (bit 0x100) decodes and caches the same way; invalid UTF-8 is decoded again
             * on each call.
             */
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

            /**
             * Clears bit 0x100 and takes the default instance's routeId as the value.
             */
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

            /**
             * options (bit 0x200) caches its decoded String only for valid UTF-8.
             */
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

            /**
             * The bytes are stored without validation, and bit 0x200 is set even for an empty
             * ByteString.
             */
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

            /**
             * imageHeight uses bit 0x400 and imageWidth uses 0x800. The values are stored as
             * given, with no range check on negative or zero sizes.
             */
            public boolean hasImageHeight() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public int getImageHeight() {
                return imageHeight_;
            }

            public Builder setImageHeight(int value) {
                bitField0_ |= 0x00000400;
                imageHeight_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets the height to 0 and clears its bit.
             */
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

            /**
             * detailStyle (bit 0x1000) switches between String and ByteString forms like the other
             * text fields.
             */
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

            /**
             * Restores the default instance's detailStyle and clears bit 0x1000.
             */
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

            /**
             * useGeocoding uses bit 0x2000; presence is separate from the flag's value.
             */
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

            /**
             * Resets to false and clears bit 0x2000.
             */
            public Builder clearUseGeocoding() {
                bitField0_ = (bitField0_ & ~0x00002000);
                useGeocoding_ = false;
                onChanged();
                return this;
            }

            /**
             * useSuggestion uses bit 0x4000, just below the starttime bit 0x8000.
             */
            public boolean hasUseSuggestion() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            /**
             * Returns the stored flag, which is false when the field was never set; use
             * hasUseSuggestion to tell the two cases apart.
             */
            public boolean getUseSuggestion() {
                return useSuggestion_;
            }

        }

    }

}

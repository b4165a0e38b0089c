package eContent.Maps.Generated.MetaRequest;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.ArrayList;
import java.util.List;

public final class MetaRequestOuterClass {

    public static final class MetaRequest extends
            GeneratedMessage implements MetaRequestOrBuilder {

        private List<MetaParameter> parameters_;
        private int bitField0_;
        private Object template_;
        private Object encoding_;
        private Object tz_;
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

        public static final class Builder extends
                GeneratedMessage.Builder<MetaRequestOuterClass.MetaRequest.Builder>
                implements MetaRequestOrBuilder {

            private int bitField0_;
            private Object template_ = "";
            private Object encoding_ = "";
            private Object tz_ = "";
            private double latitude_ ;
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

            public MetaParameter.Builder addParametersBuilder() {
                return getParametersFieldBuilder().addBuilder(
                        MetaParameter.getDefaultInstance());
            }

        }

    }

}

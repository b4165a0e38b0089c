package eContent.Maps.Generated.MetaRequest;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageOrBuilder;

public final class MetaRequestOuterClass {

    public static final class MetaBaseParameter extends GeneratedMessage implements MetaBaseParameterOrBuilder {
        private int bitField0_;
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

        public static final class Builder extends GeneratedMessage.Builder<MetaBaseParameter.Builder>
                implements MetaBaseParameterOrBuilder {
            private int bitField0_;
            private double distance_;
            private boolean facets_;
            private double latitude_;
            private int limit_;
            private double longitude_;
            private int offset_;
            private boolean unique_;
            private boolean unrollIntervals_;
            private Object experience_ = "";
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

            public MetaBaseParameter.Builder clearExperience() {
                this.bitField0_ &= -2;
                this.experience_ = MetaBaseParameter.getDefaultInstance().getExperience();
                onChanged();
                return this;
            }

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

            public MetaBaseParameter.Builder setLimit(int value) {
                this.bitField0_ |= 8;
                this.limit_ = value;
                onChanged();
                return this;
            }

            public MetaBaseParameter.Builder clearLimit() {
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
}

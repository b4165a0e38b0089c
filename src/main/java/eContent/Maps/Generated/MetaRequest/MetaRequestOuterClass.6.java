package eContent.Maps.Generated.MetaRequest;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class MetaRequestOuterClass {
  /**
   * Protobuf type {@code MetaParameter}
   */
  public static final class MetaParameter extends
      com.google.protobuf.GeneratedMessage implements
      MetaParameterOrBuilder {

    public static Parser<MetaParameter> PARSER =
        new AbstractParser<MetaParameter>() {
      public MetaParameter parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MetaParameter(input, extensionRegistry);
      }
    };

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

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<MetaParameter.Builder>
       implements MetaParameterOrBuilder {

      @Override
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(MetaParameter other) {
		if (other == MetaParameter.getDefaultInstance())
		return this;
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
        if (other.hasLegacy()) {
          mergeLegacy(other.getLegacy());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public Builder mergeFrom(
		com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
		  MetaParameter parsedMessage = null;
		  try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MetaParameter) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
		         return this;
      }
      private int bitField0_;

      private Object experience_ = "";
      public boolean hasExperience() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      // String fields hold either a String or raw bytes; the decoded
      // String is cached only when the bytes are valid UTF-8.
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
      public Builder clearExperience() {
        bitField0_ = (bitField0_ & ~0x00000001);
        experience_ = getDefaultInstance().getExperience();
        onChanged();
        return this;
      }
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

      private Object type_ = "";
      public boolean hasType() {
        return (bitField0_ & 0x00000002) == 0x00000002;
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

      private Object q_ = "";
      public boolean hasQ() {
        return (bitField0_ & 0x00000004) == 0x00000004;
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

      private int limit_ ;
      public boolean hasLimit() {
        return (bitField0_ & 0x00000008) == 0x00000008;
      }
      public int getLimit() {
        return limit_;
      }
      public Builder setLimit(int value) {
        bitField0_ |= 0x00000008;
        limit_ = value;
        onChanged();
        return this;
      }
      public Builder clearLimit() {
        bitField0_ = (bitField0_ & ~0x00000008);
        limit_ = 0;
        onChanged();
        return this;
      }

      private boolean facets_ ;
      public boolean hasFacets() {
        return (bitField0_ & 0x00000010) == 0x00000010;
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

      private Object mkt_ = "";
      public boolean hasMkt() {
        return (bitField0_ & 0x00000020) == 0x00000020;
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
      public ByteString
          getMktBytes() {
        Object ref = mkt_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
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

      private Object licenseKey_ = "";
      public boolean hasLicenseKey() {
        return (bitField0_ & 0x00000040) == 0x00000040;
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
      public ByteString
          getLicenseKeyBytes() {
        Object ref = licenseKey_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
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

      private double latitude_ ;
      public boolean hasLatitude() {
        return (bitField0_ & 0x00000080) == 0x00000080;
      }
      public double getLatitude() {
        return latitude_;
      }
      public Builder setLatitude(double value) {
        bitField0_ |= 0x00000080;
        latitude_ = value;
        onChanged();
        return this;
      }
      public Builder clearLatitude() {
        bitField0_ = (bitField0_ & ~0x00000080);
        latitude_ = 0D;
        onChanged();
        return this;
      }

      private double longitude_ ;
      public boolean hasLongitude() {
        return (bitField0_ & 0x00000100) == 0x00000100;
      }
      public double getLongitude() {
        return longitude_;
      }
      public Builder setLongitude(double value) {
        bitField0_ |= 0x00000100;
        longitude_ = value;
        onChanged();
        return this;
      }
      public Builder clearLongitude() {
        bitField0_ = (bitField0_ & ~0x00000100);
        longitude_ = 0D;
        onChanged();
        return this;
      }

      private double distance_ ;
      public boolean hasDistance() {
        return (bitField0_ & 0x00000200) == 0x00000200;
      }
      public double getDistance() {
        return distance_;
      }
      public Builder setDistance(double value) {
        bitField0_ |= 0x00000200;
        distance_ = value;
        onChanged();
        return this;
      }
      public Builder clearDistance() {
        bitField0_ = (bitField0_ & ~0x00000200);
        distance_ = 0D;
        onChanged();
        return this;
      }

      private boolean unique_ ;
      public boolean hasUnique() {
        return (bitField0_ & 0x00000400) == 0x00000400;
      }
      public boolean getUnique() {
        return unique_;
      }
      public Builder setUnique(boolean value) {
        bitField0_ |= 0x00000400;
        unique_ = value;
        onChanged();
        return this;
      }
      public Builder clearUnique() {
        bitField0_ = (bitField0_ & ~0x00000400);
        unique_ = false;
        onChanged();
        return this;
      }

      private Object sort_ = "";
      public boolean hasSort() {
        return (bitField0_ & 0x00000800) == 0x00000800;
      }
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
      public Builder setSort(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        sort_ = value;
        onChanged();
        return this;
      }
      public Builder clearSort() {
        bitField0_ = (bitField0_ & ~0x00000800);
        sort_ = getDefaultInstance().getSort();
        onChanged();
        return this;
      }
      public Builder setSortBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        sort_ = value;
        onChanged();
        return this;
      }

      private Object startdate_ = "";
      public boolean hasStartdate() {
        return (bitField0_ & 0x00001000) == 0x00001000;
      }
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
      public ByteString
          getStartdateBytes() {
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
      public Builder setStartdate(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        startdate_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartdate() {
        bitField0_ = (bitField0_ & ~0x00001000);
        startdate_ = getDefaultInstance().getStartdate();
        onChanged();
        return this;
      }
      public Builder setStartdateBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        startdate_ = value;
        onChanged();
        return this;
      }

      private Object enddate_ = "";
      public boolean hasEnddate() {
        return (bitField0_ & 0x00002000) == 0x00002000;
      }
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
      public ByteString
          getEnddateBytes() {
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
      public Builder setEnddate(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        enddate_ = value;
        onChanged();
        return this;
      }
      public Builder clearEnddate() {
        bitField0_ = (bitField0_ & ~0x00002000);
        enddate_ = getDefaultInstance().getEnddate();
        onChanged();
        return this;
      }
      public Builder setEnddateBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        enddate_ = value;
        onChanged();
        return this;
      }

      private int offset_ ;
      public boolean hasOffset() {
        return (bitField0_ & 0x00004000) == 0x00004000;
      }
      public int getOffset() {
        return offset_;
      }
      public Builder setOffset(int value) {
        bitField0_ |= 0x00004000;
        offset_ = value;
        onChanged();
        return this;
      }
      public Builder clearOffset() {
        bitField0_ = (bitField0_ & ~0x00004000);
        offset_ = 0;
        onChanged();
        return this;
      }

      private Object categoryOutputMode_ = "";
      public boolean hasCategoryOutputMode() {
        return (bitField0_ & 0x00008000) == 0x00008000;
      }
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
      public ByteString
          getCategoryOutputModeBytes() {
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
      public Builder setCategoryOutputMode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        categoryOutputMode_ = value;
        onChanged();
        return this;
      }
      public Builder clearCategoryOutputMode() {
        bitField0_ = (bitField0_ & ~0x00008000);
        categoryOutputMode_ = getDefaultInstance().getCategoryOutputMode();
        onChanged();
        return this;
      }
      public Builder setCategoryOutputModeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        categoryOutputMode_ = value;
        onChanged();
        return this;
      }

      private boolean unrollIntervals_ ;
      public boolean hasUnrollIntervals() {
        return (bitField0_ & 0x00010000) == 0x00010000;
      }
      public boolean getUnrollIntervals() {
        return unrollIntervals_;
      }
      public Builder setUnrollIntervals(boolean value) {
        bitField0_ |= 0x00010000;
        unrollIntervals_ = value;
        onChanged();
        return this;
      }
      public Builder clearUnrollIntervals() {
        bitField0_ = (bitField0_ & ~0x00010000);
        unrollIntervals_ = false;
        onChanged();
        return this;
      }

      private Object predefined_ = "";

      private Object mode_ = "";

    }
  }

}

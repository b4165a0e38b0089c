/*
 * Acts as builder and parcel form for DraggableMarkerView. Position, snippet, title and icon live
 * in fields inherited from the base options, while the draggable flag is held only on one marker
 * instance created with the options object. getMarker copies the inherited fields onto that marker
 * and returns it, so every call returns the same instance. writeToParcel and the parcel
 * constructor must keep one order of values: position, snippet, title, an icon flag byte, the icon
 * id and bitmap when that byte is 1, then a draggable byte. equals and hashCode compare the same
 * five values.
 */
package de.selnora.android.map.mapbox;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class DraggableMarkerViewOptions extends BaseMarkerViewOptions<DraggableMarkerView, DraggableMarkerViewOptions> {
    /**
     * Created along with the options so draggable() can be called before getMarker; isDraggable
     * reads the flag back from here.
     */
    private DraggableMarkerView mMarker = new DraggableMarkerView(new MarkerViewOptions());

    public DraggableMarkerViewOptions() {
    }

    public static final Parcelable.Creator<DraggableMarkerViewOptions> CREATOR = new Parcelable.Creator<DraggableMarkerViewOptions>() {
        public DraggableMarkerViewOptions createFromParcel(Parcel in) {
            return new DraggableMarkerViewOptions(in);
        }

        public DraggableMarkerViewOptions[] newArray(int size) {
            return new DraggableMarkerViewOptions[size];
        }
    };

    @Override
    public DraggableMarkerViewOptions getThis() {
        return this;
    }

    @Override
    public DraggableMarkerView getMarker() {
        // Later builder calls change only the inherited fields; they reach the marker when this
        // method is called again.
        mMarker.setPosition(position);
        mMarker.setSnippet(snippet);
        mMarker.setTitle(title);
        mMarker.setIcon(icon);
        return mMarker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getPosition(), flags);
        out.writeString(getSnippet());
        out.writeString(getTitle());
        Icon icon = getIcon();
        out.writeByte((byte) (icon != null ? 1 : 0)); // 0 if icon null
        if (icon != null) {
            out.writeString(getIcon().getId());
            out.writeParcelable(getIcon().getBitmap(), flags);
        }
        // Written last, after the optional icon values, to match the read at the end of the parcel
        // constructor.
        out.writeByte((byte) (isDraggable()?1:0));
    }

    protected DraggableMarkerViewOptions(Parcel in) {
        position((LatLng) in.readParcelable(LatLng.class.getClassLoader()));
        snippet(in.readString());
        title(in.readString());

        // A zero byte means no icon was written, so the id and bitmap reads are skipped and the
        // icon stays unset.
        byte hasIcon = in.readByte();
        if (hasIcon != 0) {
            String iconId = in.readString();
            Bitmap iconBitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
            Icon icon = IconFactory.recreate(iconId, iconBitmap);
            icon(icon);
        }
        // Only the byte 1 counts as draggable; writeToParcel writes only 0 or 1 here.
        draggable(in.readByte()==1);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        result = 31 * result + (getSnippet() != null ? getSnippet().hashCode() : 0);
        result = 31 * result + (getIcon() != null ? getIcon().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        // Includes the draggable flag so that two options equal under equals also hash alike.
        result = 31 * result + Boolean.valueOf(isDraggable()).hashCode();
        return result;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DraggableMarkerViewOptions that = (DraggableMarkerViewOptions) o;
        if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null)
            return false;
        if (getSnippet() != null ? !getSnippet().equals(that.getSnippet()) : that.getSnippet() != null)
            return false;
        if (getIcon() != null ? !getIcon().equals(that.getIcon()) : that.getIcon() != null)
            return false;
        if (isDraggable() != that.isDraggable())
            return false;
        return getTitle() != null ? getTitle().equals(that.getTitle()) : that.getTitle() == null;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    /**
     * Reads the flag from the held marker, since the options keep no field of their own for it.
     */
    public boolean isDraggable() {
        return mMarker.isDraggable();
    }

    public DraggableMarkerViewOptions draggable(boolean drag){
        mMarker.setDraggable(drag);
        return this;
    }
}

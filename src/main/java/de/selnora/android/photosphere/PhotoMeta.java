package de.selnora.android.photosphere;

/**
 * A photo sphere image kept in the internal settings: the pin it belongs to and the image's location.
 */
public class PhotoMeta {

    private String mHashLink;
    private String mUrl;

    public PhotoMeta() {
        // needed for jackson
    }
}

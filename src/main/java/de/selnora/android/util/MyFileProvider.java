package de.selnora.android.util;

import android.support.v4.content.FileProvider;

/**
 * File provider of the app (authority &lt;package&gt;.fileprovider), e.g. for the camera output of the photo maker.
 * An own subclass, so it does not clash with the FileProvider of another library in the manifest.
 */
public class MyFileProvider extends FileProvider {
}

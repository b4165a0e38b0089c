/*
 * Picks purchase database files from a directory listing, skipping the ones already found.
 */
package de.selnora.android.purchase.util;

import de.selnora.android.purchase.PurchaseItem;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FileFilter implements FilenameFilter {
    File[] mFilesAlreadyFounded = new File[0];
    ArrayList<PurchaseItem> mItems = new ArrayList<>();

    public FileFilter(File[] files, ArrayList<PurchaseItem> items) {
        if (files != null) {
            mFilesAlreadyFounded = files;

        }
        if (items != null) {
            mItems = new ArrayList<>(items);

        }
    }

    @Override
    public boolean accept(File dir, String filename) {
        // A name is rejected when it appears anywhere in an already found file's absolute path,
        // before any purchase is checked.
        for (File f : mFilesAlreadyFounded) {
            if (f.getAbsolutePath().contains(filename)) {
                return false;
            }
        }
        for (PurchaseItem item : mItems) {
            // Removes every ".db" from the name, so "abc.db" matches purchaseId "abc".
            if (item.purchaseId.equals(filename.replace(".db", ""))) {
                return true;
            }
        }
        return false;
    }
}

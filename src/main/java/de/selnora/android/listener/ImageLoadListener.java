/*
 * Declares an empty class that has no fields or methods of its own.
 */
package de.selnora.android.listener;

public class ImageLoadListener {
}

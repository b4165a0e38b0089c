/*
 * Kinds of cached content that CachingManager branches on to choose a store and a load strategy.
 */
package de.selnora.android.caching;

public enum CachingTypes {
  Pin, Tile, Image, Audio, PinData;
}

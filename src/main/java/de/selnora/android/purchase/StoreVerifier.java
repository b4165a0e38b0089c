/*
 * Declares an empty class with no fields or methods.
 */
package de.selnora.android.purchase;

public class StoreVerifier {
}

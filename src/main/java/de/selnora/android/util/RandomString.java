/*
 * Builds random strings of a fixed length from the 62 digits and letters, picking each character
 * with SecureRandom and writing it into one reused buffer.
 */
package de.selnora.android.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Makes random strings of letters and digits of a fixed length.
 */
public class RandomString {

    private static final char[] SYMBOLS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final Random mRandom = new SecureRandom();

    private final char[] mBuffer;

    /**
     * A negative length throws when the buffer is created, and a length of zero gives empty
     * strings.
     */
    public RandomString(int length) {
        mBuffer = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < mBuffer.length; i++) {
            mBuffer[i] = SYMBOLS[mRandom.nextInt(SYMBOLS.length)];
        }
        return new String(mBuffer);
    }
}

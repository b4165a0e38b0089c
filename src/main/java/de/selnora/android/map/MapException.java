package de.selnora.android.map;

/**
 * Thrown when a map service reply cannot be read.
 */
public class MapException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MapException(String message, Throwable cause) {
        super(message, cause);
    }
}

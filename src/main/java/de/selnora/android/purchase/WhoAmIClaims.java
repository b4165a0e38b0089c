package de.selnora.android.purchase;

/**
 * A claim (type, value) of the signed-in user, as the whoami reply lists them.
 */
public class WhoAmIClaims {

    private String type;
    private String value;

    public WhoAmIClaims() {
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}

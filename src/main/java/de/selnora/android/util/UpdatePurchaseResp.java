package de.selnora.android.util;

/**
 * Reply of the update (rename) of a purchase: status "ok" or an error with a message.
 */
public class UpdatePurchaseResp {

    private String status;
    private String signature;
    private String message;

    public UpdatePurchaseResp() {
        // needed for jackson
    }

    public UpdatePurchaseResp(String status, String signature, String message) {
        this.status = status;
        this.signature = signature;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

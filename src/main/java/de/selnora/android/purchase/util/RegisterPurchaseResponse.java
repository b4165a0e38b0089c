package de.selnora.android.purchase.util;

/**
 * Reply of the registration of a purchase: status "ok" with the signature, or an error with a message.
 */
public class RegisterPurchaseResponse {

    private String status;
    private String signature;
    private String message;

    public RegisterPurchaseResponse() {
        // needed for jackson
    }

    public RegisterPurchaseResponse(String status, String signature, String message) {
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

/*
 * Holds a user's account data as read-only fields: name, purchase count, login flag, local user
 * and claims.
 */
package de.selnora.android.purchase;

public class WhoAmI {
    private int purchasesCount;
    private boolean loginRequired;
    private String name,  id, email;
    WhoAmIClaims[] claims;
    private LocalUser localUser;

    public WhoAmI(){

    }

    public String getName() {
        return name;
    }

    public int getPurchasesCount() {
        return purchasesCount;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public WhoAmIClaims[] getClaims() {
        return claims;
    }


    /**
     * Returns the first claim of the given type whose value does not contain "dummy", or null;
     * claims must be non-null.
     */
    public WhoAmIClaims getClaim(String type){
        for (WhoAmIClaims claim : claims){
            if (claim.getType().equals(type) && !claim.getValue().contains("dummy")) return claim;
        }
        return null;

    }

    public LocalUser getLocalUser() {
        return localUser;
    }
}

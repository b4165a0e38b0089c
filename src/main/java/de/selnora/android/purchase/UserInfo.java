package de.selnora.android.purchase;

/**
 * The signed-in user as the identity server's userinfo endpoint returns it (OpenID Connect: sub, name, email).
 */
public class UserInfo {

    private String sub;
    private String name;
    private String email;

    public UserInfo() {
    }
}

// Stand-in for Play Integrity's IntegrityTokenResponse: the token the service issued.
package com.google.android.play.core.integrity;

public final class IntegrityTokenResponse {
    private final String token;

    public IntegrityTokenResponse(String token) {
        this.token = token;
    }

    public String token() {
        return token;
    }
}

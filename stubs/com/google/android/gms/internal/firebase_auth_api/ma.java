// Stand-in for Tink's AEAD registration: u() checks that AES-GCM is available; b is the configuration primitives come from.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

public final class ma {
    public static final ma b = new ma();

    private ma() {
    }

    public static void u() throws GeneralSecurityException {
        Cipher.getInstance(y4_2.TRANSFORMATION);
    }
}

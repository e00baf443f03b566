// Stand-in for Tink's OutputPrefixUtil: the empty prefix a, the TINK prefix a(id), the LEGACY/CRUNCHY prefix b(id).
package com.google.android.gms.internal.firebase_auth_api;

import java.nio.ByteBuffer;

public final class ta {
    public static final ti a = new ti(new byte[0]);

    private ta() {
    }

    public static ti a(Integer id) {
        return new ti(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }

    public static ti b(Integer id) {
        return new ti(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }
}

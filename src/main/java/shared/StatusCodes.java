package shared;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.y_2;

/** Turns a server error ("CODE" or "CODE : detail") into a Status. */
public final class StatusCodes {
    public static final int INTERNAL_ERROR = 17499;

    private StatusCodes() {
    }

    public static Status toStatus(String message) {
        String code = message == null ? "" : message.split(":", 2)[0].trim();
        Integer statusCode = y_2.a.get(code);
        return new Status(statusCode == null ? INTERNAL_ERROR : statusCode, message);
    }
}

package util;

import authmodels.AuthResultData;

import java.util.ArrayList;
import java.util.Arrays;

/** Turns a sign-in result into the list answered to Dart: user, additional user info, credential. */
public final class AuthResults {
    private AuthResults() {
    }

    public static ArrayList<Object> parse(AuthResultData result) {
        return new ArrayList<>(Arrays.asList(result.user, result.additionalUserInfo, result.credential));
    }
}

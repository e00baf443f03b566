package app.camera.support;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.firebase_auth_api.e0_2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionSupportCheckerTest {
    @Test
    public void listFormWithNoAnswerGivesUnknown() throws Exception {
        SessionSupportChecker empty = new SessionSupportChecker(new ArrayList<>());
        SessionSupportChecker nested = new SessionSupportChecker(new ArrayList<>(Arrays.asList(empty, empty)));
        e0_2 answer = nested.checkSessionSupport(null);
        assertEquals(0, answer.b);
        assertEquals(5, answer.c);
    }
}

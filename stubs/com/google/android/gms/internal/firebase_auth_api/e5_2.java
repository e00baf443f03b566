// Stand-in for Firebase's HTTP client: d builds an endpoint URL on its base, w posts a JSON request there.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class e5_2 {
    public final String a;
    public final c_2 b;

    public e5_2(String a, c_2 b) {
        this.a = a;
        this.b = b;
    }

    public String d(String path, String apiKey) {
        return a + path + "?key=" + apiKey;
    }

    /** Posts the request's JSON; a 2xx answer fills response for g, any other outcome goes to zza_2. */
    public static void w(String url, Object request, m0_2 callback, p2 response, c_2 connection) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setConnectTimeout(connection.a);
            http.setReadTimeout(connection.a);
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = http.getResponseCode();
            String body = read(code < 400 ? http.getInputStream() : http.getErrorStream());
            if (code >= 400) {
                callback.zza_2(new JSONObject(body).getJSONObject("error").getString("message"));
                return;
            }
            response.c(body);
            callback.g(response);
        } catch (IOException | JSONException e) {
            callback.zza_2(e.toString());
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(out);
            in.close();
        }
        return out.toString("UTF-8");
    }
}

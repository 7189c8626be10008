/*
 * Stand-in for the response of an outside HTTP client library (its obfuscated name kept): hands on
 * to OkHttp's Response and its body.
 */
package app.model;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class aqv {
    private final Response response;

    aqv(Response response) {
        this.response = response;
    }

    /** The status code. */
    public int b() {
        return response.code();
    }

    public void close() {
        response.close();
    }

    public a e() {
        return new a(response.body());
    }

    public static class a {
        private final ResponseBody body;

        a(ResponseBody body) {
            this.body = body;
        }

        /** The whole body as text; a failed read is thrown unchecked. */
        public String d() {
            try {
                return body.string();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}

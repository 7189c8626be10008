/*
 * Stand-in for the client of an outside HTTP client library (its obfuscated name kept): hands on
 * to OkHttp's OkHttpClient.
 */
package app.model;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class aqr {
    private final OkHttpClient client = new OkHttpClient();

    /** A builder for a new client from this one's settings. */
    public a y() {
        return new a(client.newBuilder());
    }

    public aqb a(aqt request) {
        return new aqb(client.newCall(request.request));
    }

    public static class a {
        private final OkHttpClient.Builder builder;

        a(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** The connect timeout. */
        public a a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }
    }
}

/*
 * Stand-in for the request of an outside HTTP client library (its obfuscated name kept): hands on
 * to OkHttp's Request and its builder.
 */
package app.model;

import okhttp3.Request;

public class aqt {
    final Request request;

    private aqt(Request request) {
        this.request = request;
    }

    public static class a {
        private final Request.Builder builder = new Request.Builder();

        public a a(aqa cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        public a b(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** POST with this body. */
        public a a(aqu body) {
            builder.post(body.body);
            return this;
        }

        /** GET. */
        public a a() {
            builder.get();
            return this;
        }

        public a a(String url) {
            builder.url(url);
            return this;
        }

        public aqt b() {
            return new aqt(builder.build());
        }
    }
}

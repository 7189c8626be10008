/*
 * Stand-in for the cache control of an outside HTTP client library (its obfuscated name kept):
 * hands on to OkHttp's CacheControl. Its builder's b() asks for no cached answer.
 */
package app.model;

import okhttp3.CacheControl;

public class aqa {
    final CacheControl cacheControl;

    private aqa(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    public static class a {
        private final CacheControl.Builder builder = new CacheControl.Builder();

        public a b() {
            builder.noCache();
            return this;
        }

        public aqa d() {
            return new aqa(builder.build());
        }
    }
}

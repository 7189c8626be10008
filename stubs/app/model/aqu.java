/*
 * Stand-in for the request body of an outside HTTP client library (its obfuscated name kept):
 * hands on to OkHttp's RequestBody.
 */
package app.model;

import okhttp3.RequestBody;

public class aqu {
    final RequestBody body;

    private aqu(RequestBody body) {
        this.body = body;
    }

    public static aqu a(aqq type, String content) {
        return new aqu(RequestBody.create(type.type, content));
    }
}

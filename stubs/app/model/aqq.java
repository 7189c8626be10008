/*
 * Stand-in for the media type of an outside HTTP client library that this app was built with (its
 * obfuscated name kept): hands on to OkHttp's MediaType.
 */
package app.model;

import okhttp3.MediaType;

public class aqq {
    final MediaType type;

    private aqq(MediaType type) {
        this.type = type;
    }

    public static aqq a(String value) {
        return new aqq(MediaType.parse(value));
    }
}

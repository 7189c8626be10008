/*
 * Stand-in for the call callback of an outside HTTP client library (its obfuscated name kept):
 * OkHttp's Callback, as aqb hands it on.
 */
package app.model;

import java.io.IOException;

public interface aqc {
    /** The call failed. */
    void a(aqb call, IOException e);

    /** An answer came. */
    void a(aqb call, aqv response);
}

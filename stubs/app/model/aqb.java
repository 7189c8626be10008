/*
 * Stand-in for the call of an outside HTTP client library (its obfuscated name kept): hands on to
 * OkHttp's Call.
 */
package app.model;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class aqb {
    private final Call call;

    aqb(Call call) {
        this.call = call;
    }

    /** Runs the call on this thread. */
    public aqv a() throws IOException {
        return new aqv(call.execute());
    }

    /** Runs the call on OkHttp's threads and hands the outcome to the callback. */
    public void a(final aqc callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.a(aqb.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                callback.a(aqb.this, new aqv(response));
            }
        });
    }
}

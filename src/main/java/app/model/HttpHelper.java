package app.model;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.model.aqa;
import app.model.aqb;
import app.model.aqc;
import app.model.aqq;
import app.model.aqr;
import app.model.aqt;
import app.model.aqu;
import app.model.aqv;

public class HttpHelper {
    /**
     * Callbacks are posted here, so HttpCallback always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static final aqr client = new aqr();

    private static final aqq mediaType
            = aqq.a("text/x-markdown; charset=utf-8");

    private aqt request;

    private aqb call;

    static {
        client.y()
                .a(60L, TimeUnit.SECONDS);
    }

    private static HttpHelper instance = new HttpHelper();

    private HttpHelper() {

    }

    public static HttpHelper getInstance() {
        if (instance == null)
            instance = new HttpHelper();
        return instance;
    }

    /**
     * Blocks the calling thread. A non-200 status, a null response or an IOException all return
     * "", the same as an empty body.
     */
    public String postSync(String url, String json) {
        aqu body = aqu.a(mediaType, json);
        aqt request = new aqt.a()
                .a(new aqa.a()
                        .b().d())
                .b("x-cipher-spec", "1")
                .a(body)
                .a(url)
                .b();
        call = client.a(request);
        try {
            aqv response=client.a(request).a();
            if (response != null) {
                int code = response.b();
                if (code == 200) {
                    return response.e().d();
                }
                response.close();
            }
        } catch (IOException e) {
            Logger2.log(e);
        }
        return "";
    }

    public void getAsync(String url, final HttpCallback callback) {
        aqt request = new aqt.a()
                .a(new aqa.a().b().d())
                .a()
                .a(url)
                .b();
        aqb call = client.a(request);
        call.a(new aqc() {
            @Override
            public void a(aqb call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void a(aqb call, aqv response) {
                // Any non-200 status is reported as a failure carrying "code=" plus the status.
                if (response.b() == 200) {
                    String result = response.e().d();
                    notifySuccess(callback, result);
                } else {
                    Exception ex = new Exception("code=" + response.b());
                    response.close();
                    notifyFailure(callback, ex);
                }
            }
        });
    }

    /**
     * Failure is delivered as code 0 with "request failure " and the exception text.
     */
    private void notifyFailure(final HttpCallback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(0, "request failure " + e.toString());
                }
            }
        });
    }

    private void notifySuccess(final HttpCallback callback, final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Success is delivered as code 1, and a null body is dropped without calling back.
                if (callback != null && response != null) {
                    callback.onResult(1, response);
                }
            }
        });
    }

    public interface HttpCallback {
        void onResult(int code, String data);
    }
}

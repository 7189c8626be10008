/*
 * Sends HTTP requests through one shared OkHttpClient and reports the result either as a returned
 * string or through an HttpCallback. postSync blocks the caller and returns the body text.
 * getAsync enqueues the call, and the OkHttp callback thread passes the outcome to notifySuccess
 * or notifyFailure, which post it onto a Handler bound to the main looper. Callers reach both
 * methods through the single instance from getInstance.
 */
package app.model;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {
    /**
     * The handler is bound to the main looper, so callback results always run on the UI thread,
     * whichever thread OkHttp delivered them on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static final OkHttpClient client = new OkHttpClient();

    private static final MediaType mediaType
            = MediaType.parse("text/x-markdown; charset=utf-8");

    static {
        client.newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS);
    }

    private static HttpHelper instance = new HttpHelper();

    private HttpHelper() {

    }

    /**
     * The instance is created eagerly in its static field, so the null check here is only a
     * fallback.
     */
    public static HttpHelper getInstance() {
        if (instance == null)
            instance = new HttpHelper();
        return instance;
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on Android's main
     * thread. It returns the body only for status 200, and an empty string for any other status or
     * an IOException.
     */
    public String postSync(String url, String json) {
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder()
                        .noCache().build())
                .header("x-cipher-spec", "1")
                .post(body)
                .url(url)
                .build();
        try {
            Response response=client.newCall(request).execute();
            if (response != null) {
                int code = response.code();
                if (code == 200) {
                    return response.body().string();
                }
                // Non-200 responses are closed here to release the connection; on the 200 path,
                // reading the body with string() releases it.
                response.close();
            }
        } catch (IOException e) {
            AppLog.log(e);
        }
        return "";
    }

    public void getAsync(String url, final HttpCallback callback) {
        Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noCache().build())
                .get()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status other than 200, including other 2xx codes, goes to the failure path
                // with the status code in the message.
                if (response.code() == 200) {
                    String result = response.body().string();
                    notifySuccess(callback, result);
                } else {
                    Exception ex = new Exception("code=" + response.code());
                    response.close();
                    notifyFailure(callback, ex);
                }
            }
        });
    }

    /**
     * Failures reach the callback with code 0 and a message holding the exception text; a null
     * callback is skipped.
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

    /**
     * Success reaches the callback with code 1 and the body text; a null callback or a null body
     * delivers nothing.
     */
    private void notifySuccess(final HttpCallback callback, final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && response != null) {
                    callback.onResult(1, response);
                }
            }
        });
    }

    /**
     * code is 1 on success and 0 on failure; data carries either the response body or the error
     * text.
     */
    public interface HttpCallback {
        void onResult(int code, String data);
    }
}

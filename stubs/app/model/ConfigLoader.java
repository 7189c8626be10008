/*
 * Stand-in for the remote-config client library this app was built with (it can't be had here).
 * load() fetches the config URL with its parameters through OkHttp, off the main thread, checks
 * the answer parses with Gson into the given class and keeps it in the given preferences; then the
 * update listener (on success) and the event listener run on the main thread. getConfig() serves
 * the kept answer. The configured host can't be reached here: the system property "config.url"
 * replaces the URL, e.g. -Dconfig.url=http://127.0.0.1:8000/lock_clean.json for the stand-in
 * server serving stubs/config (see the README).
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigLoader {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    private final ConfigLoaderBuilder<?> params;
    private final Handler mainHandler;
    private ConfigUpdateListener updateListener;

    public interface ConfigEventListener {
        void onEvent(String event, Map<String, Object> params);
    }

    public interface ConfigUpdateListener {
        void onUpdate();
    }

    private ConfigLoader(ConfigLoaderBuilder<?> params) {
        this.params = params;
        mainHandler = new Handler(params.context.getMainLooper());
    }

    public void setUpdateListener(ConfigUpdateListener listener) {
        updateListener = listener;
    }

    /** The kept answer parsed into the config class; null while none is kept. */
    public Object getConfig() {
        String json = params.preferences.getString(params.key, null);
        return json == null ? null : gson.fromJson(json, params.type);
    }

    public void load() {
        HttpUrl url = HttpUrl.parse(System.getProperty("config.url", params.url)).newBuilder()
                .addQueryParameter("app_id", params.appId)
                .addQueryParameter("key", params.key)
                .addQueryParameter("code", String.valueOf(params.code))
                .addQueryParameter("version", params.version)
                .build();
        log("load " + url);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String json = response.body().string();
                    gson.fromJson(json, params.type);
                    params.preferences.edit().putString(params.key, json).apply();
                    done(true, null);
                } catch (IOException | JsonParseException e) {
                    done(false, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void done(final boolean updated, final String error) {
        log(updated ? "updated" : "failed " + error);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (updated && updateListener != null) {
                    updateListener.onUpdate();
                }
                if (params.eventListener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("tag", params.tag);
                    if (error != null) {
                        map.put("error", error);
                    }
                    params.eventListener.onEvent(updated ? "config_update" : "config_fail", map);
                }
            }
        });
    }

    private void log(String msg) {
        if (params.debugMode) {
            Log.d(params.tag, msg);
        }
    }

    public static class ConfigLoaderBuilder<T> {
        private final Context context;
        private final Class<T> type;
        private final String url;
        private final String appId;
        private final String key;
        private final int code;
        private final String version;
        private SharedPreferences preferences;
        private String tag = "ConfigLoader";
        private boolean debugMode;
        private ConfigEventListener eventListener;

        public ConfigLoaderBuilder(Context context, Class<T> type, String url, String appId, String key, int code, String version) {
            this.context = context;
            this.type = type;
            this.url = url;
            this.appId = appId;
            this.key = key;
            this.code = code;
            this.version = version;
        }

        public ConfigLoaderBuilder<T> setPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public ConfigLoaderBuilder<T> setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ConfigLoaderBuilder<T> setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public ConfigLoaderBuilder<T> setEventListener(ConfigEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public ConfigLoader build() {
            return new ConfigLoader(this);
        }
    }
}

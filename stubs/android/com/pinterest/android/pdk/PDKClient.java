// Stand-in for the Pinterest Android PDK (com.pinterest.android.pdk), which no registry serves.
// Boards and pins come, paged, from the app's API server stand-in at <base>pinterest/...; <base>
// is the app's string resource api_base_url (or http://127.0.0.1:8089/api/). Requests run on
// OkHttp's threads; callbacks are delivered on the main thread.
package com.pinterest.android.pdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PDKClient {

    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/api/";

    private static PDKClient instance;

    private final String appId;
    private final String baseUrl;
    private final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    private PDKClient(String appId, String baseUrl) {
        this.appId = appId;
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** Sets up the shared client; the base URL is read from context's api_base_url string. */
    public static synchronized PDKClient configureInstance(Context context, String appId) {
        instance = new PDKClient(appId, baseUrlOf(context));
        return instance;
    }

    /** The shared client (one on the fallback base URL if configureInstance was not called). */
    public static synchronized PDKClient getInstance() {
        if (instance == null) instance = new PDKClient(null, DEFAULT_BASE_URL);
        return instance;
    }

    private static String baseUrlOf(Context context) {
        if (context == null) return DEFAULT_BASE_URL;
        int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
        if (id == 0) return DEFAULT_BASE_URL;
        String url = context.getResources().getString(id);
        return url == null || url.trim().isEmpty() ? DEFAULT_BASE_URL : url.trim();
    }

    public void getMyBoards(String fields, PDKCallback callback) {
        get(url("pinterest/me/boards", fields), callback);
    }

    public void getMyPins(String fields, PDKCallback callback) {
        get(url("pinterest/me/pins", fields), callback);
    }

    public void getBoardPins(String boardId, String fields, PDKCallback callback) {
        if (boardId == null || boardId.isEmpty()) {
            fail(callback, "Board id is empty");
            return;
        }
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) {
            fail(callback, "Bad base URL: " + baseUrl);
            return;
        }
        HttpUrl.Builder b = base.newBuilder().addPathSegments("pinterest/boards")
                .addPathSegment(boardId).addPathSegment("pins");
        if (fields != null) b.addQueryParameter("fields", fields);
        get(b.build().toString(), callback);
    }

    private String url(String path, String fields) {
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) return baseUrl + path; // get() reports it as a bad URL
        HttpUrl.Builder b = base.newBuilder().addPathSegments(path);
        if (fields != null) b.addQueryParameter("fields", fields);
        return b.build().toString();
    }

    /** GETs url off the main thread and hands the page (or the error) to callback on it. */
    void get(String url, final PDKCallback callback) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            fail(callback, "Bad URL: " + url);
            return;
        }
        // Unlike the Pinterest PDK, which sends the OAuth access token from its login flow with
        // each API request, this request carries no credentials, and the appId given to
        // configureInstance is never sent.
        Request request = new Request.Builder().url(parsed).get().build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    JsonObject json = null;
                    try {
                        JsonElement parsedBody = new JsonParser().parse(text);
                        if (parsedBody.isJsonObject()) json = parsedBody.getAsJsonObject();
                    } catch (RuntimeException ignored) {
                        // not JSON: reported below
                    }
                    if (!response.isSuccessful()) {
                        String message = json != null && json.has("message")
                                ? PDKResponse.string(json, "message") : null;
                        fail(callback, "HTTP " + response.code()
                                + (message != null ? ": " + message : ""));
                    } else if (json == null) {
                        fail(callback, "Not a JSON object: " + text);
                    } else {
                        final PDKResponse page = new PDKResponse(PDKClient.this, json);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onSuccess(page);
                            }
                        });
                    }
                } catch (IOException e) {
                    fail(callback, e.getMessage() != null ? e.getMessage() : e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    void fail(final PDKCallback callback, String message) {
        final PDKException error = new PDKException(message);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }
}

/*
 * The app's only client of its cloud. One OkHttp client (LoggingInterceptor attached) sends each
 * call to the base URL in AppConfig.getInstance().serverUrl, read at every call; bodies go out as
 * JSON and replies come back as {"code": 200, "msg": "...", "data": ...}, read with Gson. Results
 * and errors are delivered on the main thread. A server error code reaches the callback as it is;
 * a call that never gets a reply from a server gets a negative code: -1 no connection, -2 a reply
 * that is not the cloud's, -3 timed out.
 * The access token rides on each call ("Authorization: Bearer ..."). A call the server refuses
 * with 401 renews the token once with the refresh token and is sent again; when the server
 * refuses the refresh too, the session is cleared and the login screen opens with
 * IS_TOKEN_EXPIRED set.
 */
package com.cyrolor.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cyrolor.data.model.AuthBean;
import com.cyrolor.data.model.BindDeviceInfoBean;
import com.cyrolor.data.model.DeviceInfoBean;
import com.cyrolor.data.model.FwInfoBean;
import com.cyrolor.data.model.FwVersionBean;
import com.cyrolor.data.model.OtaUpdateBean;
import com.cyrolor.data.model.ScentEntity;
import com.cyrolor.data.model.UpdateOtaStatusBean;
import com.cyrolor.data.model.UserInfoBean;
import com.cyrolor.net.interceptor.LoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talterix.app.AppConfig;
import com.talterix.app.TalteRixApp;
import com.talterix.app.ui.account.OnlyEmailLoginActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.storage.AppPrefs;
import app.storage.UserInfoStore;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class SessionApi {

    private static final int CODE_OK = 200;
    /** The server refuses the access token (or, on auth/refresh, the refresh token). */
    private static final int CODE_TOKEN_REFUSED = 401;
    private static final int NO_CONNECTION = -1;
    private static final int BAD_REPLY = -2;
    private static final int TIMED_OUT = -3;

    public static volatile String accessToken;
    public static volatile String refreshToken;

    public interface ApiCallback<T> {
        void before();

        void onSuccess(T t);

        void error(int code, String msg);

        void onFinish();
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Object RENEW_LOCK = new Object();

    private SessionApi() {
    }

    // ---- account

    public static void login(String email, String password, ApiCallback<AuthBean> callback) {
        send("POST", "auth/login", body("email", email, "password", password), AuthBean.class, callback);
    }

    public static void register(String email, String password, String nickname, String regApp, ApiCallback<UserInfoBean> callback) {
        send("POST", "auth/register", body("email", email, "password", password, "nickname", nickname, "regApp", regApp),
                UserInfoBean.class, callback);
    }

    /** Asks the cloud to mail a verification code for a password reset. */
    public static void sendVerifyCode(String email, ApiCallback<String> callback) {
        send("POST", "auth/verify-code", body("email", email), String.class, callback);
    }

    public static void resetPassword(String email, String code, String password, ApiCallback<String> callback) {
        send("POST", "auth/reset-password", body("email", email, "code", code, "password", password), String.class, callback);
    }

    public static void refreshAccessToken(String refreshToken, ResultCallback<AuthBean> callback) {
        send("POST", "auth/refresh", body("refreshToken", refreshToken), AuthBean.class, new ApiCallback<AuthBean>() {
            @Override
            public void before() {
                callback.onStart();
            }

            @Override
            public void onSuccess(AuthBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void error(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public static void getCurrentUser(ApiCallback<UserInfoBean> callback) {
        send("GET", "user/me", null, UserInfoBean.class, callback);
    }

    // ---- device

    public static void getDashboard(ApiCallback<DeviceInfoBean> callback) {
        send("GET", "device/dashboard", null, DeviceInfoBean.class, callback);
    }

    public static void getDashboardById(int id, ApiCallback<DeviceInfoBean> callback) {
        send("GET", "device/dashboard?id=" + id, null, DeviceInfoBean.class, callback);
    }

    public static void updateAdapterPause(boolean isPause, ApiCallback<String> callback) {
        send("POST", "device/pause", body("pause", isPause), String.class, callback);
    }

    public static void updateAtomizer(int ledDimming, int sprayInterval, ApiCallback<String> callback) {
        send("POST", "device/atomizer", body("ledDimming", ledDimming, "sprayInterval", sprayInterval), String.class, callback);
    }

    public static void setCartridgeSprayParams(int sprayInterval, ApiCallback<String> callback) {
        send("POST", "device/spray-interval", body("sprayInterval", sprayInterval), String.class, callback);
    }

    public static void unregisterDevice(ApiCallback<String> callback) {
        send("POST", "device/unregister", body(), String.class, callback);
    }

    /** Binds a newly provisioned device to the signed-in account; answers with its dashboard. */
    public static void bindDevice(BindDeviceInfoBean info, ApiCallback<DeviceInfoBean> callback) {
        send("POST", "device/bind", info, DeviceInfoBean.class, callback);
    }

    // ---- scents

    public static void getScents(ApiCallback<List<ScentEntity>> callback) {
        send("GET", "scents", null, new TypeToken<List<ScentEntity>>() {
        }.getType(), callback);
    }

    /** Bottle position to scent id, for every position that changes. */
    public static void setSprayMapping(HashMap<Integer, Integer> mapping, ApiCallback<DeviceInfoBean> callback) {
        send("POST", "device/spray-mapping", body("mapping", mapping), DeviceInfoBean.class, callback);
    }

    /** Sprays once from the bottles at these positions. */
    public static void releaseScent(int[] positions, ApiCallback<String> callback) {
        send("POST", "device/release-scent", body("positions", positions), String.class, callback);
    }

    /** A new cartridge of this scent goes into the bottle at this position. */
    public static void replaceSprayScent(int scentId, int position, ApiCallback<String> callback) {
        send("POST", "device/replace-scent", body("scentId", scentId, "position", position), String.class, callback);
    }

    /** The cartridge with this id is full again. */
    public static void resetCartridge(long cartridgeId, ApiCallback<String> callback) {
        send("POST", "device/reset-cartridge", body("cartridgeId", cartridgeId), String.class, callback);
    }

    // ---- firmware

    public static void getFwVersion(ApiCallback<FwVersionBean> callback) {
        send("GET", "device/fw-version", null, FwVersionBean.class, callback);
    }

    public static void getFwInfo(ApiCallback<FwInfoBean> callback) {
        send("GET", "device/fw-info", null, FwInfoBean.class, callback);
    }

    public static void startOtaUpdate(OtaUpdateBean request, ApiCallback<OtaUpdateBean> callback) {
        send("POST", "device/ota", request, OtaUpdateBean.class, callback);
    }

    public static void queryOtaUpdateStatus(String otaUpdateId, ApiCallback<UpdateOtaStatusBean> callback) {
        send("GET", "device/ota?id=" + otaUpdateId, null, UpdateOtaStatusBean.class, callback);
    }

    // ---- transport

    private static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The outcome of one exchange: code 200 with its data, or an error code with its message. */
    private static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void send(String method, String path, Object body, Type type, ApiCallback<T> callback) {
        callback.before();
        CLIENT.dispatcher().executorService().execute(() -> {
            String usedToken = accessToken;
            Reply reply = exchange(method, path, body, type, usedToken);
            if (reply.code == CODE_TOKEN_REFUSED && !path.startsWith("auth/") && renew(usedToken)) {
                reply = exchange(method, path, body, type, accessToken);
            }
            Reply result = reply;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.code == CODE_OK) {
                    callback.onSuccess((T) result.data);
                } else {
                    callback.error(result.code, result.msg);
                }
                callback.onFinish();
            });
        });
    }

    /**
     * Renews the access token after the server refused usedToken. True when a token newer than
     * usedToken is there to retry with. A refresh the server refuses ends the session.
     */
    private static boolean renew(String usedToken) {
        synchronized (RENEW_LOCK) {
            if (accessToken != null && !accessToken.equals(usedToken)) {
                return true;
            }
            String token = refreshToken;
            if (token == null || token.isEmpty()) {
                return false;
            }
            Reply reply = exchange("POST", "auth/refresh", body("refreshToken", token), AuthBean.class, null);
            if (reply.code == CODE_OK) {
                return true;
            }
            if (reply.code >= 0) {
                accessToken = null;
                refreshToken = null;
                new Handler(Looper.getMainLooper()).post(SessionApi::endSession);
            }
            return false;
        }
    }

    private static void endSession() {
        AppPrefs.INSTANCE.clearSession();
        UserInfoStore.INSTANCE.setUserInfo(null);
        Context context = TalteRixApp.getInstance();
        context.startActivity(new Intent(context, OnlyEmailLoginActivity.class)
                .putExtra("IS_TOKEN_EXPIRED", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** One blocking request; tokens in an AuthBean reply become the session's. */
    private static Reply exchange(String method, String path, Object body, Type type, String token) {
        HttpUrl url;
        try {
            url = HttpUrl.get(AppConfig.getInstance().serverUrl).resolve(path);
        } catch (IllegalArgumentException e) {
            url = null;
        }
        if (url == null) {
            return new Reply(NO_CONNECTION, "bad server address", null);
        }
        Request.Builder request = new Request.Builder().url(url)
                .method(method, body == null ? null : RequestBody.create(GSON.toJson(body), JSON));
        if (token != null && !token.isEmpty()) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonObject reply;
            try {
                reply = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return response.isSuccessful() ? new Reply(BAD_REPLY, "unreadable reply", null)
                        : new Reply(response.code(), response.message(), null);
            }
            int code = reply.has("code") ? reply.get("code").getAsInt() : BAD_REPLY;
            JsonElement msg = reply.get("msg");
            String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
            if (code != CODE_OK) {
                return new Reply(code, message, null);
            }
            Object data = GSON.fromJson(reply.get("data"), type);
            if (data instanceof AuthBean) {
                accessToken = ((AuthBean) data).getAccessToken();
                refreshToken = ((AuthBean) data).getRefreshToken();
            }
            return new Reply(CODE_OK, message, data);
        } catch (SocketTimeoutException e) {
            return new Reply(TIMED_OUT, "timed out", null);
        } catch (IOException e) {
            return new Reply(NO_CONNECTION, String.valueOf(e.getMessage()), null);
        } catch (RuntimeException e) {
            return new Reply(BAD_REPLY, String.valueOf(e.getMessage()), null);
        }
    }
}

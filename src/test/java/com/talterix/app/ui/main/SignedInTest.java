package com.talterix.app.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrolor.net.SessionApi;
import com.talterix.app.AppConfig;
import com.talterix.app.CloudTest;
import com.talterix.app.event.DeviceInfoManager;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;

/**
 * Base of the tests of the main screen, the device screens and the guides: the seed account is
 * signed in as a login leaves it, and the device poll, a singleton, is stopped after each test.
 */
public abstract class SignedInTest extends CloudTest {

    @Before
    public void signIn() {
        storeSession();
    }

    @After
    public void stopPoll() {
        DeviceInfoManager.Companion.getInstance().stop();
    }

    /** Runs the main looper until the condition holds. */
    protected static void awaitTrue(BooleanSupplier condition) {
        await(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /**
     * Runs the main looper until no request that SessionApi sent is still open and every reply has
     * run, so that a late reply can't overwrite what a test does next.
     */
    protected static void awaitRepliesHandled() {
        ThreadPoolExecutor requests;
        try {
            Field client = SessionApi.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            requests = (ThreadPoolExecutor) ((OkHttpClient) client.get(null)).dispatcher().executorService();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        awaitTrue(() -> requests.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One request straight to the cloud, as another phone would send it; returns its data. */
    protected static <T> T call(Consumer<SessionApi.ApiCallback<T>> request) {
        Object[] result = send(request);
        if (!Integer.valueOf(200).equals(result[1])) {
            throw new AssertionError("cloud answered " + result[1]);
        }
        @SuppressWarnings("unchecked") T data = (T) result[0];
        return data;
    }

    /** The code the cloud answers a request with. */
    protected static <T> int code(Consumer<SessionApi.ApiCallback<T>> request) {
        return (Integer) send(request)[1];
    }

    private static <T> Object[] send(Consumer<SessionApi.ApiCallback<T>> request) {
        Object[] result = new Object[2];
        request.accept(new SessionApi.ApiCallback<T>() {
            public void before() {
            }

            public void onSuccess(T data) {
                result[0] = data;
                result[1] = 200;
            }

            public void error(int code, String msg) {
                result[1] = code;
            }

            public void onFinish() {
            }
        });
        await(() -> result[1]);
        return result;
    }

    /** Points the app at a loopback port where nothing listens: no request gets a reply. */
    protected static void noCloud() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
    }
}

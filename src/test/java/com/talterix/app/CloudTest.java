package com.talterix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolor.data.model.AuthBean;
import com.cyrolor.net.SessionApi;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Supplier;

import app.storage.AppPrefs;
import cloud.CloudStub;

/**
 * Base of the tests that run the app's screens against the cloud stand-in, started in-process on a
 * free loopback port with the seed's account (demo@example.com / demo1234, one bound device).
 */
public abstract class CloudTest {
    protected static final String EMAIL = "demo@example.com";
    protected static final String PASSWORD = "demo1234";

    protected CloudStub cloud;

    @Before
    public void startCloud() throws IOException {
        cloud = CloudStub.start(0, "stubs/cloud/seed.json");
        AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + cloud.port() + "/";
        SessionApi.accessToken = null;
        SessionApi.refreshToken = null;
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    /** Runs the main looper, letting its clock move on, until the value is not null; replies come from OkHttp's threads. */
    protected static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            T result = value.get();
            if (result != null) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Intent awaitStarted(Class<?> activity) {
        Intent intent = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Signs the seed account in through SessionApi and stores the session as the login screen does. */
    protected static AuthBean storeSession() {
        AuthBean[] auth = new AuthBean[1];
        SessionApi.login(EMAIL, PASSWORD, new SessionApi.ApiCallback<AuthBean>() {
            @Override
            public void before() {
            }

            @Override
            public void onSuccess(AuthBean bean) {
                auth[0] = bean;
            }

            @Override
            public void error(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }

            @Override
            public void onFinish() {
            }
        });
        await(() -> auth[0]);
        AppPrefs.INSTANCE.setToken(auth[0].getAccessToken());
        AppPrefs.INSTANCE.setRefreshToken(auth[0].getRefreshToken());
        AppPrefs.INSTANCE.setLogin(true);
        return auth[0];
    }

    /** The text of the next CustomToast shown. */
    protected static String awaitToast() {
        Toast toast = await(ShadowToast::getLatestToast);
        ShadowToast.reset();
        return ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
    }
}

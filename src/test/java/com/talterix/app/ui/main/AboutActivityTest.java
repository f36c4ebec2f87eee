/*
 * Checks the About screen: the version line, the privacy and terms rows, and log sharing. The
 * privacy and terms rows open WebViewActivity with their URL in the url extra. Sharing wraps an
 * ACTION_SEND of the newest log file in a chooser. The test writes a file into the app's log
 * directory and reads it back through the shared content URI.
 */
package com.talterix.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.cyrolor.basic.log.FilePathManager;
import com.talterix.app.R;
import com.talterix.app.ui.WebViewActivity;
import com.talterix.app.utils.WebUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionOpensThePolicyPagesAndSharesTheNewestLog() throws IOException {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 2.0.0.018", about.binding.tvVersion.getText().toString());

        about.binding.tvPrivacy.performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrls.PRIVACY_POLICY_URL, page.getStringExtra("url"));
        // WebViewActivity is built from the started intent to check that it loads the URL it was
        // handed.
        WebView policy = Robolectric.buildActivity(WebViewActivity.class, page).setup().get().findViewById(R.id.web_view);
        assertEquals(WebUrls.PRIVACY_POLICY_URL, shadowOf(policy).getLastLoadedUrl());
        about.binding.tvService.performClick();
        assertEquals(WebUrls.USER_TERMS_URL, shadowOf(about).getNextStartedActivity().getStringExtra("url"));

        File log = new File(FilePathManager.getInstance().getLogPath(), "2024-05-01.log");
        // The log directory may not exist yet in a fresh test, so it is created before writing.
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "a log line".getBytes(StandardCharsets.UTF_8));
        // A modified time a minute ahead makes this file the newest, so sharing picks it over any
        // older log.
        log.setLastModified(System.currentTimeMillis() + 60_000);
        about.binding.tvShareLog.performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser under EXTRA_INTENT, and the file under
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the stream through the content resolver shows that the URI gives access to the
        // file's bytes.
        assertEquals("a log line", new String(about.getContentResolver().openInputStream(uri).readAllBytes(),
                StandardCharsets.UTF_8));
    }
}

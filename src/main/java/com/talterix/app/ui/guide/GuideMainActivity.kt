/*
 * Shows a one-time onboarding guide as a local HTML page in a full-screen WebView, then sends the
 * user on to the main screen. initData decides first: if the guide was already seen and no
 * MAIN_SKIP extra was passed, it clears the back stack and opens MainActivity; otherwise it marks
 * the guide as seen and loads the page. The page gets the status bar height in its URL. After each
 * load and on every inset change it also gets status and navigation bar sizes in CSS pixels
 * through injected script. The guide ends when the page posts a JSON message through the bridge or
 * the user presses back; both paths go through closeGuide.
 */
package com.talterix.app.ui.guide

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.talterix.app.TalteRixApp
import com.talterix.app.R
import com.talterix.app.base.BaseTalteRixActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityGuideMainBinding
import com.talterix.app.ui.main.MainActivity
import com.talterix.app.utils.LanguageHelper
import com.talterix.app.utils.StatusBarUtils
import com.cyrolor.basic.log.LogUtil
import app.storage.AppPrefs
import org.json.JSONObject

class GuideMainActivity : BaseTalteRixActivity<ActivityGuideMainBinding, BasePresenter<MvpView>>() {

    companion object {
        var currItemPosition = 0

        /** The installation guide type chosen last (ScentItemProvider's 0..3). */
        fun getSelectedType(): Int = currItemPosition

        /**
         * Int extra key: a value of 1 makes closing just finish back to the caller, and any value
         * besides -1 shows the guide even when it was already seen.
         */
        const val MAIN_SKIP = "MAIN_SKIP"

        private const val GUIDE_ASSET_URL =
            "file:///android_asset/device_guide/index.html"
    }

    private var mainSkip = -1
    /**
     * Makes closeGuide act only once, so a bridge message and a back press cannot both start
     * MainActivity.
     */
    private var closed = false

    override fun getLayoutRes() = R.layout.activity_guide_main

    override fun getLayoutItemId(): List<Int>? = null

    override fun initBinding(inflater: LayoutInflater?) =
        ActivityGuideMainBinding.inflate(inflater!!)

    override fun initViews() {
        super.initViews()
        setupImmersive()
    }

    override fun initData() {
        super.initData()

        mainSkip = intent.getIntExtra(MAIN_SKIP, -1)

        if (AppPrefs.isSkipGuide() && mainSkip == -1) {
            // Other activities are finished first, then this one, and MainActivity is started last
            // so it is the only screen left.
            finishAllActivitiesExcept(
                GuideMainActivity::class.java,
                TalteRixApp.getInstance().activities
            )
            finishAfterTransition()
            toActivity(this, MainActivity::class.java)
            return
        }

        // The flag is set before the page loads, so leaving midway still skips the guide on the
        // next launch.
        AppPrefs.setSkipGuide(true)
        setupWebView()
    }

    /**
     * Back is consumed to close the guide; every other key returns false without reaching the
     * superclass handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeGuide()
            return true
        }
        return false
    }

    private fun setupImmersive() {
        // Content draws behind the system bars; the page pads itself using the sizes injected by
        // injectSafeArea.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Drawing into the cutout area is only set on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        StatusBarUtils.setStatusBarDarkMode(this, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.textZoom = 100
            settings.mixedContentMode =
                android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            setBackgroundColor(Color.WHITE)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            // The same name is removed in onDestroy.
            addJavascriptInterface(JsBridge(), "AndroidXSCENT")
            webChromeClient = WebChromeClient()

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView load every navigation itself.
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Sizes are pushed again after every finished load, because a new page needs
                    // the values again.
                    injectSafeArea(view)
                }
            }

            // Re-injects on each inset change and returns the insets unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                injectSafeArea(this, insets)
                insets
            }

            // HTML 已接管状态栏区域，Android 不再叠加真实状态栏。
            val url = GUIDE_ASSET_URL +
                    "?appinset=1&lang=${LanguageHelper.language}&statusbar=${pxToCss(StatusBarUtils.getStatusBarHeight(this@GuideMainActivity))}"

            LogUtil.dSave("GuideWebView url=$url")
            loadUrl(url)
        }
    }

    private fun injectSafeArea(
        view: WebView?,
        insets: WindowInsetsCompat? = null
    ) {
        if (view == null) return

        // Uses the listener's insets when given, otherwise the root insets, which can be null.
        // Then the top falls back to the utility height and the bottom to 0.
        val root = insets ?: ViewCompat.getRootWindowInsets(view)

        val statusTop =
            root?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
                ?: StatusBarUtils.getStatusBarHeight(this)

        val bottom =
            root?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
                ?: 0

        // Each setter is called only if window.XSCENT defines it, and errors are caught, so a page
        // without these functions is unaffected.
        val js = """
            (function(){
              try {
                if (window.XSCENT && window.XSCENT.setStatusBarHeight) {
                  window.XSCENT.setStatusBarHeight(${pxToCss(statusTop)});
                }
                if (window.XSCENT && window.XSCENT.setSafeAreaBottom) {
                  window.XSCENT.setSafeAreaBottom(${pxToCss(bottom)});
                }
              } catch (e) {}
            })();
        """.trimIndent()

        view.evaluateJavascript(js, null)
    }

    /**
     * Converts physical pixels to CSS pixels, e.g. 72 px at density 3.0 gives 24, and 100 px at
     * 2.625 rounds to 38; a non-positive density returns px unchanged.
     */
    private fun pxToCss(px: Int): Int {
        val density = resources.displayMetrics.density
        return if (density <= 0f) {
            px
        } else {
            Math.round(px / density)
        }
    }

    private fun closeGuide() {
        if (closed) return
        closed = true

        // With mainSkip 1 the guide only finishes itself; otherwise it rebuilds the stack around
        // MainActivity.
        if (mainSkip == 1) {
            finish()
        } else {
            finishAllActivitiesExcept(
                GuideMainActivity::class.java,
                TalteRixApp.getInstance().activities
            )
            finishAfterTransition()
            toActivity(this, MainActivity::class.java)
        }
    }

    /**
     * Acts only on JSON whose type is "XSCENT" and whose action is "skip" or "complete"; other
     * messages are ignored, and parse errors are logged.
     */
    private fun handleBridgeMessage(message: String?) {
        if (message.isNullOrBlank()) return

        try {
            val json = JSONObject(message)

            if (json.optString("type") != "XSCENT") return

            // Bridge calls arrive on a WebView thread, not the UI thread, so closing is posted to
            // the UI thread.
            when (json.optString("action")) {
                "skip", "complete" -> runOnUiThread { closeGuide() }
            }

        } catch (e: Exception) {
            LogUtil.eSave("Guide bridge parse error: ${e.message}")
        }
    }

    /**
     * The WebView is stopped, blanked, unbridged and destroyed before super.onDestroy, and any
     * exception during this is ignored.
     */
    override fun onDestroy() {
        try {
            binding.webView.apply {
                stopLoading()
                loadUrl("about:blank")
                removeJavascriptInterface("AndroidXSCENT")
                destroy()
            }
        } catch (e: Exception) {
        }

        super.onDestroy()
    }

    /**
     * Both methods share one handler, so the page may call either name.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String?) {
            handleBridgeMessage(message)
        }

        @JavascriptInterface
        fun invoke(message: String?) {
            handleBridgeMessage(message)
        }
    }
}

/*
 * Shows one web page in a WebView under a title bar, with the title, address and page kind passed
 * in the starting Intent by the launch helpers. onCreate sets up the WebView and its clients
 * first, then builds the address. The terms and privacy pages load as given. Any other page gets
 * the language and theme colour appended, plus a refresh token or the device maker depending on
 * its kind. Links to another host go to the system instead of loading here, and page script
 * reaches the app through the bridge registered as "Android", which can return a nickname result,
 * log out, store an email, open settings screens or close the page.
 */
package com.talterix.app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talterix.app.TalteRixApp;
import com.talterix.app.R;
import com.talterix.app.ui.account.OnlyEmailLoginActivity;
import com.talterix.app.utils.ActivityStack;
import com.talterix.app.utils.SettingsNavigator;
import com.talterix.app.utils.StatusBarUtils;
import com.talterix.app.utils.WebUrls;
import com.cyrolor.basic.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import app.storage.AppPrefs;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Page kinds passed as the "type" extra; onCreate only acts on DELETE_ACCOUNT, BACK_GUIDE and
     * MODIFY_PWD, so PRIVACY, SERVICE_PRO or any other value just get the common language and
     * theme parameters, and the terms and privacy addresses skip parameters whatever the kind.
     */
    public final static int PRIVACY = 1;
    public final static int SERVICE_PRO = 2;
    public final static int DELETE_ACCOUNT = 3;
    public final static int BACK_GUIDE = 4;
    public final static int MODIFY_PWD = 5;

    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * url is read from the Intent in onCreate and is also the reference host for openedOutside, so
     * it must hold the opened page's address before any navigation happens.
     */
    private String url, title;
    private int type;
    private RelativeLayout layout_title;

    /**
     * True when the address is the terms or privacy page; the title bar then stays visible after
     * loading instead of being hidden.
     */
    private boolean isServiceOrPrivate = false;
    /**
     * Bound to the main looper so the delayed opacity change posted in onProgressChanged runs on
     * the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Drops the WebView's cache including its disk files, its back history and any saved form
     * data.
     */
    private void clearCacheData() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
    }


    /**
     * Must run before the first loadUrl so the clients and the JavaScript bridge are in place for
     * the initial page.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Every load goes to the network rather than a cached copy, and a fixed text zoom of 100
        // keeps the system font size from rescaling the page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);
        // Page media may start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);


        // The page sees the stock user agent with ';' and a fixed marker appended.
        String userAgentString = settings.getUserAgentString();
        userAgentString = userAgentString + ";" + "cyrolor";
        settings.setUserAgentString(userAgentString);


        // An HTTPS page may not pull in any plain-HTTP resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors are only logged; the default handling still runs afterwards.
                LogUtil.dSave("onReceivedHttpError：" + error);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LogUtil.dSave("onReceivedHttpError：" + errorResponse.getData());
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.dSave("shouldOverrideUrlLoading url:" + request.getUrl());
                LogUtil.dSave("shouldOverrideUrlLoading method:" + request.getMethod());
                LogUtil.dSave("shouldOverrideUrlLoading headers:" + request.getRequestHeaders());
                // Returning true cancels the load in this WebView; a link to the opened page's
                // host falls through to the default, which lets the WebView load it itself.
                return openedOutside(request.getUrl()) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.dSave("shouldOverrideUrlLoading url:" + url);
                // Same routing for WebView versions that call the String-based overload.
                return openedOutside(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows the page's alert() text in an app dialog; returning true tells the WebView
                // the app handles it, and since the dialog cannot be dismissed except by its
                // button, the page's script resumes only once result.confirm() runs.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("JsAlert")
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {

                // prompt() is answered with the edited text on confirm or cancelled on cancel; the
                // field starts with the page's default value and the dialog cannot be dismissed
                // any other way.
                final EditText editText = new EditText(WebViewActivity.this);
                editText.setText(defaultValue);
                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("JsPromt")
                        .setView(editText)
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm(editText.getText().toString());
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar shows only while loading is under way, from 1 to 99; at 0 or 100 it is
                // hidden.
                progressBar.setVisibility(newProgress > 0 && newProgress < 100 ? View.VISIBLE : View.GONE);

                // Past 95 the title bar is hidden for ordinary pages and half a second later the
                // WebView is set to full opacity; this can run several times as progress climbs
                // from 96 to 100, posting one delayed task each time.
                if (newProgress > 95) {
                    if (!isServiceOrPrivate) {
                        layout_title.setVisibility(View.GONE);
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.setAlpha(1f);
                        }
                    }, 500);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        //与Js交互
        webView.addJavascriptInterface(new JsBridge(this), "Android");
    }

    /**
     * A link to another host than the opened page's is handed to the browser, so that no foreign
     * page gets the bridge.
     */
    private boolean openedOutside(Uri link) {
        // Hosts are compared ignoring case; a link without a host, such as a mailto: address,
        // never matches and is handed to the system.
        if (link.getHost() != null && link.getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
            return false;
        }
        // If no installed app can open the link it is only logged, yet true is still returned so
        // the WebView does not load it either.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, link));
        } catch (ActivityNotFoundException e) {
            LogUtil.dSave("no app opens " + link);
        }
        return true;
    }

    /**
     * Opens the page with the shared enter and exit animation; use the requestCode overload when
     * the caller needs the nickname result.
     */
    public static void launch(Activity activity, String title, String url, int type) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
    }

    /**
     * Started for a result so the caller receives WebUrls.RESULT_CODE and the "nickname" extra
     * that the page sends through JsBridge.nickname.
     */
    public static void launch(Activity activity, String title, String url, int type, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarUtils.setStatusBarDarkMode(this, false);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        layout_title = findViewById(R.id.layout_title);
        // The title bar starts visible; onProgressChanged hides it near the end of loading unless
        // the page is terms or privacy.
        layout_title.setVisibility(View.VISIBLE);

        // The on-screen back arrow behaves like the back key: step back in page history if
        // possible, otherwise close the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack())
                    webView.goBack();
                else
                    finish();
            }
        });

        initWebView();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // The caller must supply a "url" extra, since the comparison below dereferences it.
        url = intent.getStringExtra("url");
        type = intent.getIntExtra("type", 0);
        tvTitle.setText(title);

        // The terms and privacy addresses load unchanged; any other address gets parameters
        // appended with '&', so it must already carry a query string.
        if (!url.equalsIgnoreCase(WebUrls.USER_TERMS_URL)
                && !url.equalsIgnoreCase(WebUrls.PRIVACY_POLICY_URL)) {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            // For example, a device set to German gives '&lang=de'.
            String language = Locale.getDefault().getLanguage();

            builder.append("&lang=").append(language);
            //构造url


            builder.append("&themeColor=");
            // Only the RGB part of the theme colour is kept and printed as six hex digits: colour
            // 0xFF336699 becomes '#336699', which URL-encodes to '%23336699', giving
            // '&themeColor=%23336699'.
            String hexColor = String.format("#%06X", getColor(R.color.theme_color) & 0xFFFFFF);
            try {
                String encode = URLEncoder.encode(hexColor, "UTF-8");
                builder.append(encode);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this branch is not expected to run.
                throw new RuntimeException(e);
            }

            // Account deletion and password change pass the stored refresh token, while the
            // back-guide page gets the device manufacturer name instead.
            if (type == DELETE_ACCOUNT) {
                builder.append("&ref_token=").append(AppPrefs.INSTANCE.getRefreshToken());
            } else if (type == WebViewActivity.BACK_GUIDE) {
                String phoneModel = Build.MANUFACTURER;
                builder.append("&phoneModel=").append(phoneModel);
            } else if (type == WebViewActivity.MODIFY_PWD) {
                builder.append("&ref_token=").append(AppPrefs.INSTANCE.getRefreshToken());
            }

            // Only the logged copy masks the token value as ***; the address actually loaded keeps
            // it.
            LogUtil.dSave("url：" + builder.toString().replaceAll("ref_token=[^&]*", "ref_token=***"));

            //加载资源
            webView.loadUrl(builder.toString());
        } else {
            isServiceOrPrivate = true;
            //加载资源
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is always consumed here: it steps back through page history and only closes the
        // screen once none is left.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Starts the given screen with the same page animation as launch.
     */
    protected void toActivity(Context pContext, Class<?> pClass) {
        Intent intent = new Intent(pContext, pClass);
        startActivity(intent);
        overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
    }

    //与JS交互的类

    public class JsBridge {
        /**
         * The activity the bridge was built with, used as the context for opening the login
         * screen.
         */
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Hands the page's nickname JSON string back as the activity result and closes the screen;
         * the caller receives it only if it used the requestCode launch.
         */
        @JavascriptInterface
        public void nickname(String nickNameJson) {
            Intent intent = new Intent();
            intent.putExtra("nickname", nickNameJson);
            WebViewActivity.this.setResult(WebUrls.RESULT_CODE, intent);
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void logout() {
            // Clears the stored session, finishes every other tracked screen except those of this
            // class, opens the email login screen and then closes this one, leaving the login
            // screen in front.
            LogUtil.dSave("Webview Logout");
            AppPrefs.INSTANCE.clearSession();
            ActivityStack.getInstance().finishAllExceptName(WebViewActivity.class.getName());
            toActivity(context, OnlyEmailLoginActivity.class);
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void email(String email) {
            // Stores the email the page reports in app preferences.
            AppPrefs.INSTANCE.setEmail(email);
        }

        @JavascriptInterface
        public void toBatterySetting() {
            // Opens the battery saver settings if some app resolves that action, otherwise falls
            // back to the general system settings.
            Intent intent = new Intent();
            //battery saver setting activity
            intent.setAction("android.settings.BATTERY_SAVER_SETTINGS");
            if (intent.resolveActivity(TalteRixApp.getInstance().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                SettingsNavigator.openSystemSettings(WebViewActivity.this);
            }
        }

        @JavascriptInterface
        public void toSysSetting() {
            SettingsNavigator.openSystemSettings(WebViewActivity.this);
        }

        @JavascriptInterface
        public void toAppSettingDetail() {
            SettingsNavigator.openAppSettingDetail(WebViewActivity.this);
        }


        @JavascriptInterface
        public void finishPage() {
            // Lets the page close the screen without setting a result.
            WebViewActivity.this.finish();
        }
    }

    /**
     * Runs the given script in the current page by loading it as a javascript: URL, e.g.
     * 'refresh()' calls the page's refresh function.
     */
    private void callJsMethod(String jsMethod) {
        webView.loadUrl("javascript:" + jsMethod);
    }
}

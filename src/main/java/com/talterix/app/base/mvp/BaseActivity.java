/*
 * Generic base for the app's screens. onCreate inflates a layout and a view binding, puts the
 * binding either inside a FrameLayout container of that layout or in place of it, then tints the
 * status bar and runs initViews, initPresenter and initData in that order. The presenter is built
 * by reflection from the class's generic type, attached to this view and detached in onDestroy.
 * The class also wraps the base context for language, routes runtime permission results to a
 * PermissionUtils callback, hides the keyboard when a touch lands outside a focused EditText, and
 * shows a top-placed indefinite snackbar.
 */
package com.talterix.app.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import com.talterix.app.utils.GenericTypeUtils;
import com.talterix.app.utils.LanguageHelper;
import com.talterix.app.utils.PermissionPrefs;
import com.talterix.app.utils.PermissionUtils;
import com.talterix.app.utils.StatusBarUtils;
import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends AppCompatActivity implements
        MvpView, PermissionUtils.PermissionCallback {

    // permission helper
    protected PermissionUtils mPermissionUtil;
    /**
     * Holds the savedInstanceState given to onCreate, so it is null on a fresh start.
     */
    public Bundle bundle;
    protected P mPresenter;
    public VB binding;
    /**
     * After onCreate this is the inflated layout when a container id is given, otherwise the
     * binding's root.
     */
    public View view;

    /**
     * Whether the status bar background is white
     */
    private boolean mStatusBgWhite = true;

    /**
     * When true, the root view of the inflated layout is used as content view
     */
    protected boolean isBaseDetail = false;

    protected abstract @LayoutRes
    int getLayoutRes();

    // add FL layout Ids List
    protected abstract List<Integer> getLayoutItemId();

    /**
     * Called once in onCreate with the activity's own inflater; its root goes into the container
     * or becomes the content.
     */
    protected abstract VB initBinding(LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reset here so a subclass can set it to true in doBeforeOnCreate or initBinding, both of
        // which run before it is read below.
        isBaseDetail = false;
        doBeforeOnCreate();
        super.onCreate(savedInstanceState);
        bundle = savedInstanceState;
        // When this instance is not the root of its task and was started by the launcher's MAIN
        // intent, it finishes with the launch animation and skips all setup, leaving binding and
        // presenter null.
        if (!isTaskRoot()) {
            //从主屏图标，而不是recents启动
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finishAfterTransition();
                overridePendingTransition(com.talterix.app.R.anim.fade_in, com.talterix.app.R.anim.fade_out);
                return;
            }
        }
        view = LayoutInflater.from(this).inflate(getLayoutRes(), null);

        binding = initBinding(getLayoutInflater());
        if (isBaseDetail) {
            // The binding is still created in this branch, but its root is not shown.
            setContentView(view.getRootView());
        } else {
            // Only the first id is used, and it must be a FrameLayout because of the cast; a list
            // [containerId, otherId] puts the binding root in containerId and ignores otherId. A
            // null or empty list makes the binding root the whole content.
            if(getLayoutItemId() != null && getLayoutItemId().size() > 0){
                ((FrameLayout) view.findViewById(getLayoutItemId().get(0))).addView(binding.getRoot());
                setContentView(view);
            }else {
                view = binding.getRoot();
                setContentView(binding.getRoot());
            }

        }

        // Passing true records a white background and turns dark mode off, whatever the resource
        // colour is.
        setStatusBarColor(getColor(com.talterix.app.R.color.status_bar), true);
        // initViews runs before the presenter exists, so view setup must not use mPresenter;
        // initData runs after it is attached.
        initViews();
        initPresenter();
        initData();
    }

    /**
     * Called before super.onCreate
     */
    protected void doBeforeOnCreate(){
    }

    protected void initViews(){};
    protected void initData(){};

    protected void setStatusBarColor(@ColorInt int color) {
        setStatusBarColor(color, 0);
    }

    /**
     * Only exact opaque white 0xFFFFFFFF counts as white; 0xFFFEFEFE leaves whiteBackground false
     * and dark mode on.
     */
    protected void setStatusBarColor(@ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        StatusBarUtils.setStatusBarColorWithAlpha(this, color, statusBarAlpha);
        boolean whiteBackground = color == 0xFFFFFFFF;
        mStatusBgWhite = whiteBackground;
        StatusBarUtils.setStatusBarDarkMode(this, !whiteBackground);
    }

    protected void setStatusBarColor(@ColorInt int color, boolean statusBgWhite) {
        setStatusBarColor(color, 0, statusBgWhite);
    }

    /**
     * Unlike the overload above, the caller sets the flag: isDarkColor is stored as mStatusBgWhite
     * and its negation goes to dark mode.
     */
    protected void setStatusBarColor(@ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha, boolean isDarkColor) {
        StatusBarUtils.setStatusBarColorWithAlpha(this, color, statusBarAlpha);
        mStatusBgWhite = isDarkColor;
        StatusBarUtils.setStatusBarDarkMode(this, !isDarkColor);
    }

    protected boolean isStatusBgWhite() {
        return mStatusBgWhite;
    }

    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null when no generic class was found, creation failed, or onCreate
        // returned early.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }

    protected void jumpActivityWithFinishSelf(Intent intent) {
        startActivity(intent);
        finishAfterTransition();
    }

    /**
     * Runs before onCreate, so every resource lookup in this activity goes through the context
     * from LanguageHelper.wrapContext.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.wrapContext(newBase));
    }

    protected void initEvent(){};

    private P generatePresenter() {
        // newInstance needs an accessible no-argument constructor; if creation throws, the trace
        // is printed and null is returned.
        Class cls = GenericTypeUtils.getGenericClass(getClass(), false);
        if (cls == null) {
            return null;
        }
        try {
            return (P) cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing presenter is skipped. If attachView throws, the exception is printed and
     * mPresenter is still kept.
     */
    private void initPresenter() {
        mPresenter = generatePresenter();
        if (mPresenter == null) {
            return;
        }
        try {
            mPresenter.attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rounds to nearest by adding 0.5 before the cast; 15 dp at density 2.625 gives 39.375 + 0.5 =
     * 39.875, which becomes 39.
     */
    public int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Rounds to the nearest whole pixel, as the int overload does.
     */
    public float dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Replaces all four paddings, so any left, right or bottom padding set earlier is lost.
     */
    public void setPaddingBarH(View view) {
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Names are recorded even when no helper exists, because
        // shouldShowRequestPermissionsRationale uses this list to spot permissions never
        // requested.
        PermissionPrefs.addPermissions(permissions);
        if (mPermissionUtil == null) {
            return;
        }
        // Any snackbar still shown is dismissed before the callback runs.
        hideSnackbar();

        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {

    }

    @Override
    public void requestPermissionsFailed(int requestCode) {

    }

    /**
     * The helper is created lazily and shared by both overloads. Each request replaces the
     * callback, so only the latest one receives results.
     */
    public void requestPermissions(int requestCode, String... permission){
        if (mPermissionUtil == null) {
            mPermissionUtil = new PermissionUtils();
        }
        mPermissionUtil.setCallback(this);
        PermissionUtils.requestPermissions(this, requestCode, permission);
    }

    public void requestPermissions(int requestCode, PermissionUtils.PermissionCallback callback, String... permission){
        if (mPermissionUtil == null) {
            mPermissionUtil = new PermissionUtils();
        }
        mPermissionUtil.setCallback(callback);
        PermissionUtils.requestPermissions(this, requestCode, permission);
    }

    public boolean checkPermission(String... permission){
        return PermissionUtils.hasAllPermissions(this, permission);
    }

    /**
     * Whether a rationale should be shown for any of the permissions,
     * including permissions that have never been requested before
     */
    public boolean shouldShowRequestPermissionsRationale(String... permissions) {
        // A null array is treated as needing a rationale. A permission returns true when the
        // system advises a rationale or when its name is missing from the recorded list; false
        // means every one was requested before and none gets system advice.
        if (permissions == null) {
            return true;
        }
        boolean permissionHideCheckBoxAfterClicked;
        List<String> permissionList = PermissionPrefs.getPermissionList();
        for (String permission : permissions) {
            permissionHideCheckBoxAfterClicked = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (permissionHideCheckBoxAfterClicked || !permissionList.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Touching outside the focused EditText hides the soft keyboard and clears focus
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //如果为点击事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, and the event always reaches super afterwards, so the
            // touch still works on the tapped view.
            View v = getCurrentFocus();
            //判断当前获取焦点的视图为隐藏位置时
            if (isShouldHideKeyboard(v, ev)) {
                //关闭软键盘
                if (v != null) {
                    hideKeyboardAndSaveData(v.getWindowToken());
                    //取消焦点
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * A null token means the view has no window, so there is nothing to hide.
     */
    protected void hideKeyboardAndSaveData(IBinder token) {
        if (token == null) {
            return;
        }
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imManager != null) {
            imManager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    /**
     * Whether the touch lies outside the given EditText
     *
     * @param v     the focused view
     * @param event the touch event
     * @return true if v is an EditText and the touch is outside its bounds
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The strict comparisons treat a touch exactly on an edge as outside; a view at (40,300)
        // sized 200x50 counts y 320 inside but y 350 outside.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            //Whether the click position of the event is outside the view's bounds
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    Snackbar snackbar;

    /**
     * LENGTH_INDEFINITE keeps it up until hideSnackbar or a permission result dismisses it. A new
     * call replaces the stored reference without dismissing the previous snackbar.
     */
    public void showSnackbar(View view, String title) {
        snackbar = Snackbar.make(view,
                title, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(com.talterix.app.R.drawable.snackbar_background);
        snackbar.setActionTextColor(getResources().getColor(com.talterix.app.R.color.snackbar_action));
        // The text view is found by the Material library's snackbar_text id, imported through its
        // R class.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff000000);
        textView.setEllipsize(null);
        textView.setMaxLines(30);
        textView.setGravity(Gravity.CENTER);
        // The parent must supply FrameLayout params or the cast throws. Top gravity with 20 dp
        // side, 44 dp top and 20 dp bottom margins moves the bar from its default bottom place.
        FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        parentParams.gravity = Gravity.TOP;
        parentParams.setMargins(dip2px(20), dip2px(44), dip2px(20), dip2px(20));

        snackbarView.setLayoutParams(parentParams);
        snackbar.show();
    }

    public void hideSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public void finish() {
        // The close animation follows super.finish, where overridePendingTransition affects the
        // closing transition; failures are printed and ignored.
        super.finish();
        try {
            overridePendingTransition(com.talterix.app.R.anim.close_enter, com.talterix.app.R.anim.close_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void  finishAllActivitiesExcept(Class<? extends Activity> excepts, List<Activity> activities) {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        for (Activity activity : activities) {
            // Matching is by fully qualified class name, so instances of a subclass of excepts are
            // still finished; a null excepts finishes every non-null activity.
            if (activity == null ||
                    (excepts != null && TextUtils.equals(activity.getClass().getName(), excepts.getName()))) {
                continue;
            }
            activity.finishAfterTransition();
        }
    }
}

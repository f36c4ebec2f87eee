/*
 * Adds three things to the MVP base activity: a subscription to the shared DeviceInfoManager
 * instance, open animations for outgoing navigation, and a status bar tint taken from a top view's
 * background. A subclass registers its observer through setDeviceInfoObserver, and onDestroy
 * removes it. deviceInfoRepository is assigned only in that call, so the null check on the
 * observer in onDestroy also guards the repository.
 */
package com.talterix.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talterix.app.R;
import com.talterix.app.base.mvp.BaseActivity;
import com.talterix.app.base.mvp.BasePresenter;
import com.talterix.app.event.DeviceInfoManager;
import com.cyrolor.basic.log.LogUtil;
import app.observer.DeviceInfoObserver;

public abstract class BaseTalteRixActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseActivity<VB, P> {

    private Activity mActivity;
    private DeviceInfoObserver deviceInfoObserver;
    protected DeviceInfoManager deviceInfoRepository;

    /**
     * Falls back to the default background colour when the background is not a plain
     * ColorDrawable, such as a gradient or image drawable.
     */
    private int getViewBackgroundColor(View view) {
        int  backgroundColor = getResources().getColor(R.color.default_background);
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        }
        return backgroundColor;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deviceInfoObserver != null){
            deviceInfoRepository.removeObserver(deviceInfoObserver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.eSave("camera base onResume");
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Call at most once per activity, since onDestroy removes only the observer stored by the
     * latest call.
     */
    protected void setDeviceInfoObserver(DeviceInfoObserver observer) {
        deviceInfoRepository = DeviceInfoManager.Companion.getInstance();
        deviceInfoObserver = observer;
        deviceInfoRepository.addObserver(deviceInfoObserver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivity = this;
    }

    /**
     * The colour is read back from the view, and the one-argument setStatusBarColor turns dark
     * icons off only for exact opaque white 0xFFFFFFFF.
     */
    public void setTopBackgroundColor(int color, ConstraintLayout view){
        view.setBackgroundColor(color);
        setStatusBarColor(getViewBackgroundColor(view));
    }


    /**
     * Both overloads apply the open animations right after startActivity, which is when
     * overridePendingTransition takes effect.
     */
    protected void toActivity(Intent intent){
        startActivity(intent);
        overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
    }

    protected void toActivity(Context context, Class<?> className){
        startActivity(new Intent(context, className));
        overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

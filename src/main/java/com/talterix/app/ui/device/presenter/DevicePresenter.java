/*
 * Wraps the firmware, cartridge spray, unbind and atomizer requests of SessionApi and reports each
 * outcome to the attached DeviceInfoListener. Every success and error callback first fetches the
 * view and skips reporting when none is attached. Success is reported with code 200 and the new
 * data or values. Failure passes the server error code with null data, false, or the old values
 * the caller supplied, so the view can show or restore the right state. The before and onFinish
 * hooks do nothing.
 */
package com.talterix.app.ui.device.presenter;

import com.talterix.app.base.mvp.BasePresenter;
import com.cyrolor.data.model.FwInfoBean;
import com.cyrolor.data.model.FwVersionBean;
import com.cyrolor.net.SessionApi;

import listener.DeviceInfoListener;
import org.jetbrains.annotations.Nullable;

/**
 * 设备相关接口请求
 */
public final class DevicePresenter extends BasePresenter<DeviceInfoListener> {

    //获取固件版本信息
    public final void fetchFwVersion() {
        // Reports the firmware version bean, which may itself be null, with code 200, or null with
        // the error code.
        SessionApi.getFwVersion(new SessionApi.ApiCallback<FwVersionBean>() {
            @Override
            public void before() {

            }

            @Override
            public void onSuccess(@Nullable FwVersionBean requestBean) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onFwVersion(requestBean, 200);
                }
            }

            @Override
            public void error(int errorCode, @Nullable String errorMsg) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onFwVersion(null, errorCode);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取固件信息info
    public final void fetchFwInfo() {
        // Same pattern as fetchFwVersion, for the firmware info bean.
        SessionApi.getFwInfo(new SessionApi.ApiCallback<FwInfoBean>() {
            @Override
            public void before() {

            }

            @Override
            public void onSuccess(@Nullable FwInfoBean bean) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onFwInfo(bean, 200);
                }
            }

            @Override
            public void error(int errorCode, @Nullable String msg) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onFwInfo(null, errorCode);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * oldSprayInterval is only used on failure: changing 30 to 60 reports 60 with 200 on success
     * but 30 with the error code on failure, so the view falls back to the previous setting.
     */
    public final void sendCartridgeSprayParams(final int sprayInterval, final int oldSprayInterval) {
        SessionApi.setCartridgeSprayParams(sprayInterval, new SessionApi.ApiCallback<String>() {
            @Override
            public void before() {

            }

            @Override
            public void onSuccess(@Nullable String bean) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onSetCartridgeSprayParams(sprayInterval, 200);
                }
            }

            @Override
            public void error(int errorCode, @Nullable String errorMsg) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onSetCartridgeSprayParams(oldSprayInterval, errorCode);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The view gets true with 200 on success, or false with the server error code.
     */
    public final void unbindDevice() {
        SessionApi.unregisterDevice(new SessionApi.ApiCallback<String>() {
            @Override
            public void before() {

            }

            @Override
            public void onSuccess(@Nullable String bean) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onUnDevice(true, 200);
                }
            }

            @Override
            public void error(int errorCode, @Nullable String errorMsg) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onUnDevice(false, errorCode);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * As with the spray call, the view gets the new LED dimming and spray interval on success and
     * the old pair on failure, e.g. (80, 60) against the previous (50, 30).
     */
    public final void updateAtomizer(final int ledDimming, final int sprayInterval, final int oldLedDimming, final int oldSprayInterval) {
        SessionApi.updateAtomizer(ledDimming, sprayInterval, new SessionApi.ApiCallback<String>() {
            @Override
            public void before() {

            }

            @Override
            public void onSuccess(@Nullable String bean) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onUpdateAtomizer(ledDimming, sprayInterval, 200);
                }
            }

            @Override
            public void error(int errorCode, @Nullable String errorMsg) {
                DeviceInfoListener view = getView();
                if (view != null) {
                    view.onUpdateAtomizer(oldLedDimming, oldSprayInterval, errorCode);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

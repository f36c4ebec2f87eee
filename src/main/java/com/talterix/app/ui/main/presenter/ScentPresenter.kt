/*
 * Connects the device screen to the session API. Each public method starts one asynchronous
 * request and passes the outcome to the attached DeviceView through the null-safe view reference,
 * so a detached view simply drops the result. Device-info responses go to showDashboard on
 * success. On failure, onDashboardSuccess gets a null item and the error code. Only loadDeviceInfo
 * writes the result to AppPrefs, and resetCartridge calls it again after a successful replacement.
 * The before and onFinish hooks are empty, so no loading state is tracked here.
 */
package com.talterix.app.ui.main.presenter

import com.talterix.app.base.mvp.BasePresenter
import com.cyrolor.data.model.DeviceInfoBean
import com.cyrolor.data.model.ScentEntity
import com.cyrolor.net.SessionApi
import app.storage.AppPrefs
import views.DeviceView

class ScentPresenter : BasePresenter<DeviceView>() {

    fun loadDeviceInfo() {
        SessionApi.getDashboard(object : SessionApi.ApiCallback<DeviceInfoBean?> {
            override fun before() {}
            override fun onSuccess(item: DeviceInfoBean?) {
                AppPrefs.instance.setDeviceInfo(item)
                view?.showDashboard(item)
            }

            override fun error(code: Int, msg: String?) {
                // Only a positive error code clears the cached device info. A zero or negative
                // code keeps the last saved value.
                if (code > 0) {
                    AppPrefs.instance.setDeviceInfo(null)
                }
                view?.onDashboardSuccess(null, code)
            }

            override fun onFinish() {}
        })
    }

    fun loadDeviceInfoById(id: Int) {
        SessionApi.getDashboardById(id, object : SessionApi.ApiCallback<DeviceInfoBean?> {
            override fun before() {}
            override fun onSuccess(item: DeviceInfoBean?) {
                // Unlike loadDeviceInfo, this result is shown but never saved to AppPrefs.
                view?.showDashboard(item)
            }

            override fun error(code: Int, msg: String?) {
                view?.onDashboardSuccess(null, code)
            }

            override fun onFinish() {}
        })
    }

    fun loadScentList() {
        SessionApi.getScents(object : SessionApi.ApiCallback<List<ScentEntity?>?> {
            override fun before() {}
            override fun onSuccess(item: List<ScentEntity?>?) {
                view?.showScents(item)
            }

            override fun error(code: Int, msg: String?) {
                view?.onAllScent(null, code)
            }

            override fun onFinish() {}
        })
    }

    /**
     * Sends the whole mapping in one request. The returned device info replaces the dashboard, so
     * the view shows the state after the change.
     */
    fun updateDeviceParams(params: HashMap<Int, Int>) {
        SessionApi.setSprayMapping(params, object : SessionApi.ApiCallback<DeviceInfoBean?> {
            override fun before() {}
            override fun onSuccess(item: DeviceInfoBean?) {
                view?.showDashboard(item)
            }

            override fun error(code: Int, msg: String?) {
                view?.onDashboardSuccess(null, code)
            }

            override fun onFinish() {}
        })
    }

    fun releaseScent(number: IntArray) {
        SessionApi.releaseScent(number, object : SessionApi.ApiCallback<String?> {
            override fun before() {}
            override fun onSuccess(item: String?) {
                // True only when the body is exactly "success". A null or any other string reports
                // false.
                view?.showReleaseScent("success" == item)
            }

            override fun error(code: Int, msg: String?) {
                view?.onDeviceReleaseScent(false, code)
            }

            override fun onFinish() {}
        })
    }

    /**
     * Reset or Replace Cartridge
     */
    fun resetCartridge(scentId: Int, slotkey: Int) {
        SessionApi.replaceSprayScent(scentId, slotkey, object : SessionApi.ApiCallback<String?> {
            override fun before() {}
            override fun onSuccess(item: String?) {
                // The view always gets 200 on success, whatever the body says. The chained
                // loadDeviceInfo then refreshes both the cached and the displayed device info.
                view?.onResetCartridge(200)
                //reload device info
                loadDeviceInfo()
            }

            override fun error(code: Int, msg: String?) {
                // A failure passes the raw error code and skips the reload.
                view?.onResetCartridge(code)
            }

            override fun onFinish() {}
        })
    }

    fun updateDevice(isPause: Boolean) {
        SessionApi.updateAdapterPause(isPause, object : SessionApi.ApiCallback<String?> {
            override fun before() {}
            override fun onSuccess(item: String?) {
                // Uses the same exact "success" match as releaseScent.
                view?.showDeviceUpdate("success" == item)
            }

            override fun error(code: Int, msg: String?) {
                view?.onDeviceUpdate(false, code)
            }

            override fun onFinish() {}
        })
    }
}

/*
 * Loads the device dashboard into the DeviceView and keeps the last successful result cached in
 * AppPrefs. resetCartridge reports its own outcome as an int code and then reloads the dashboard
 * through fetchDeviceInfo, so a reset updates both the cache and the view.
 */
package com.talterix.app.ui.device.presenter

import com.talterix.app.base.mvp.BasePresenter
import com.cyrolor.data.model.DeviceInfoBean
import com.cyrolor.net.SessionApi
import views.DeviceView
import app.storage.AppPrefs

class DashboardPresenter : BasePresenter<DeviceView>() {

    fun fetchDeviceInfo() {
        SessionApi.getDashboard(object : SessionApi.ApiCallback<DeviceInfoBean?> {
            override fun before() {
            }

            override fun onSuccess(bean: DeviceInfoBean?) {
                // cache
                AppPrefs.setDeviceInfo(bean!!)
                // callback
                view?.onDashboardSuccess(bean)
            }

            override fun error(code: Int, msg: String?) {
                // Zero or negative codes leave the earlier cached info in place, though the view
                // still receives null with the code.
                if (code >0){
                    // Clear the cached device info for positive error codes
                    AppPrefs.setDeviceInfo(null)
                }
                view?.onDashboardSuccess(null, code)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * The cartridge id is forwarded unchanged; the reset result string is ignored.
     */
    fun resetCartridge(cartridgeId: Long) {
        SessionApi.resetCartridge(cartridgeId, object : SessionApi.ApiCallback<String?> {
            override fun before() {
            }

            override fun onSuccess(s: String?) {
                // callback
                view?.onResetCartridge(200)
                // refresh
                fetchDeviceInfo()
            }

            override fun error(code: Int, msg: String?) {
                view?.onResetCartridge(code)
            }

            override fun onFinish() {
            }
        })
    }
}

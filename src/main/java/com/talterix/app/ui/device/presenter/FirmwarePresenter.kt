/*
 * Relays three firmware requests through SessionApi to the attached FirmwareView: reading the
 * current firmware version, starting an OTA update, and reading one update's status. Each callback
 * forwards the bean on success. On failure it forwards null plus the error code. If no view is
 * attached, the result is dropped.
 */
package com.talterix.app.ui.device.presenter

import com.talterix.app.base.mvp.BasePresenter
import com.cyrolor.data.model.FwVersionBean
import com.cyrolor.data.model.OtaUpdateBean
import com.cyrolor.data.model.UpdateOtaStatusBean
import com.cyrolor.net.SessionApi
import contract.FirmwareView

class FirmwarePresenter : BasePresenter<FirmwareView>() {

    fun fetchFwVersion() {
        SessionApi.getFwVersion(object : SessionApi.ApiCallback<FwVersionBean?> {
            override fun before() {
            }

            // The bean is nullable, so onFwVersion can receive null on either path; only the error
            // path also passes a code.
            override fun onSuccess(bean: FwVersionBean?) {
                view?.onFwVersion(bean)
            }

            override fun error(code: Int, msg: String?) {
                view?.onFwVersion(null, code)
            }

            override fun onFinish() {
            }
        })
    }


    /**
     * The view gets the bean handed to the callback, which may be null, not necessarily the
     * request object passed in.
     */
    fun updateOta(otaUpdateBean: OtaUpdateBean) {
        SessionApi.startOtaUpdate(otaUpdateBean, object : SessionApi.ApiCallback<OtaUpdateBean?> {
            override fun before() {
            }

            override fun onSuccess(bean: OtaUpdateBean?) {
                view?.onUpdateOta(bean)
            }

            override fun error(code: Int, msg: String?) {
                view?.onUpdateOta(null, code)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Each call makes a single status request, so repeated status checks need repeated calls from
     * the caller.
     */
    fun fetchOtaStatus(otaUpdateId: String) {
        SessionApi.queryOtaUpdateStatus(otaUpdateId, object :
            SessionApi.ApiCallback<UpdateOtaStatusBean?> {
            override fun before() {
            }

            override fun onSuccess(bean: UpdateOtaStatusBean?) {
                view?.onUpdateOtaStatus(bean)
            }

            override fun error(code: Int, msg: String?) {
                view?.onUpdateOtaStatus(null, code)
            }

            override fun onFinish() {
            }
        })
    }

}

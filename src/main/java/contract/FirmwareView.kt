/*
 * What FirmwarePresenter reports to the firmware update screen: the cloud's firmware answer, the
 * update it started and the status of that update. Each result comes with the code 200, or null
 * with the error code of a call that failed.
 */
package contract

import com.cyrolor.data.model.FwVersionBean
import com.cyrolor.data.model.OtaUpdateBean
import com.cyrolor.data.model.UpdateOtaStatusBean
import com.talterix.app.base.mvp.MvpView

interface FirmwareView : MvpView {
    fun onFwVersion(fwVersion: FwVersionBean?, code: Int = 200)

    fun onUpdateOta(otaUpdate: OtaUpdateBean?, code: Int = 200)

    fun onUpdateOtaStatus(status: UpdateOtaStatusBean?, code: Int = 200)
}

package listener

import com.cyrolor.data.model.FwInfoBean
import com.cyrolor.data.model.FwVersionBean
import com.talterix.app.base.mvp.MvpView

/** DevicePresenter's results; code is 200 on success, else the error code of the request. */
interface DeviceInfoListener : MvpView {
    fun onFwVersion(fwVersion: FwVersionBean?, code: Int = 200)

    fun onFwInfo(fwInfo: FwInfoBean?, code: Int = 200)

    fun onSetCartridgeSprayParams(sprayInterval: Int, code: Int = 200)

    fun onUpdateAtomizer(led: Int, sprayInterval: Int, code: Int = 200)

    fun onUnDevice(isSuccess: Boolean, code: Int)
}

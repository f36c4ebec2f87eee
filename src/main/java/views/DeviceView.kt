package views

import com.cyrolor.data.model.DeviceInfoBean
import com.cyrolor.data.model.ScentEntity
import com.talterix.app.base.mvp.MvpView

/**
 * Results of ScentPresenter and DashboardPresenter. The show* calls report a success, the on* calls
 * a failure with its code (onDashboardSuccess also a success, with 200). A screen overrides the
 * results of the calls it makes.
 */
interface DeviceView : MvpView {
    fun showDashboard(item: DeviceInfoBean?) {}

    fun onDashboardSuccess(item: DeviceInfoBean?, code: Int = 200) {}

    fun showScents(list: List<ScentEntity?>?) {}

    fun onAllScent(list: List<ScentEntity?>?, code: Int) {}

    fun showReleaseScent(isSuccess: Boolean) {}

    fun onDeviceReleaseScent(isSuccess: Boolean, code: Int) {}

    fun showDeviceUpdate(isSuccess: Boolean) {}

    fun onDeviceUpdate(isSuccess: Boolean, code: Int) {}

    fun onResetCartridge(code: Int) {}
}

/*
 * The home screen: the bound device's online state, the first scent bottle's name, text and level,
 * every bottle's level in the circles, and play/pause, or "add device" when the account has none.
 * ScentPresenter loads the dashboard on every resume, on the refresh icon, after play/pause and when
 * the device page posts an unbind on MainEventBus; DeviceInfoManager's 60 s poll updates it too.
 * The More icon opens MoreDialog, the right icon the installation guides.
 */
package com.talterix.app.ui.main

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.model.DeviceInfoConfig
import app.observer.DeviceInfoObserver
import app.storage.AppPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrolor.data.model.DeviceInfoBean
import com.talterix.app.R
import com.talterix.app.TalteRixApp
import com.talterix.app.base.BaseTalteRixActivity
import com.talterix.app.databinding.ActivityMainBinding
import com.talterix.app.databinding.DialogAtomizerLayoutBinding
import com.talterix.app.databinding.ItemGuideMainLayoutBinding
import com.talterix.app.dialog.MoreDialog
import com.talterix.app.event.EventCodes
import com.talterix.app.event.MainEventBus
import com.talterix.app.ui.device.DeviceMainActivity
import com.talterix.app.ui.device.ScentBottlesManageActivity
import com.talterix.app.ui.device.addDevice.AddDeviceMainActivity
import com.talterix.app.ui.guide.GuideDetailActivity
import com.talterix.app.ui.guide.GuideMainActivity
import com.talterix.app.ui.main.presenter.ScentPresenter
import com.talterix.app.ui.other.AccountActivity
import com.talterix.app.utils.CustomToast
import com.talterix.app.utils.GlideUtil
import com.talterix.app.utils.LanguageHelper
import com.talterix.app.utils.ScentItemProvider
import kotlinx.coroutines.Job
import listener.OptionCallback
import views.DeviceView

/**
 * As DeviceView it receives ScentPresenter's results through the overrides at the end; as
 * DeviceInfoObserver, registered in initData, it receives onDeviceInfoUpdated.
 */
class MainActivity : BaseTalteRixActivity<ActivityMainBinding, ScentPresenter>(), DeviceView,
    DeviceInfoObserver {

    /** The device shown; null shows "add device". */
    private var deviceInfo: DeviceInfoBean? = null

    /** The MainEventBus collector, cancelled with the screen so a later screen gets the events. */
    private var eventJob: Job? = null

    override fun getLayoutRes() = R.layout.activity_main

    override fun getLayoutItemId(): List<Int>? = null

    override fun initBinding(inflater: LayoutInflater?) = ActivityMainBinding.inflate(inflater!!)

    override fun initViews() {
        super.initViews()
        binding.tvVersion.text =
            getString(R.string.main_version, packageManager.getPackageInfo(packageName, 0).versionName)
        // Refresh only starts a load; the reply reaches the screen through the DeviceView
        // callbacks below.
        binding.ivRefresh.setOnClickListener { mPresenter.loadDeviceInfo() }
        // The request asks for the opposite of the shown isPause, so a playing device is paused;
        // with no device shown the tap does nothing.
        binding.ivPlaying.setOnClickListener { deviceInfo?.let { mPresenter.updateDevice(!it.isPause) } }
        binding.llAddDevice.setOnClickListener {
            toActivity(Intent(this, AddDeviceMainActivity::class.java).putExtra("SCAN_IS_ADAPTER", true))
        }
        binding.ctlBottle.setOnClickListener {
            deviceInfo?.let {
                // The whole DeviceInfoBean goes into the intent under SCENT_KEY, which compiles
                // only because the bean is Serializable or Parcelable.
                toActivity(Intent(this, ScentBottlesManageActivity::class.java).putExtra("SCENT_KEY", it))
            }
        }
        binding.ivMore.setOnClickListener {
            MoreDialog(this, object : OptionCallback {
                override fun onOptionSelected(option: Int) = onMoreOption(option)
            }).show(supportFragmentManager)
        }
        binding.ivRight.setOnClickListener { showGuideTypes() }
        // The cached info shows at once, before the load started in onResume answers; with nothing
        // cached the add-device view shows.
        showDevice(AppPrefs.instance.getDeviceInfo())
    }

    override fun initData() {
        super.initData()
        setDeviceInfoObserver(this)
        // The collector runs inside the returned job until onDestroy cancels it.
        eventJob = MainEventBus.getInstance().subscribe { flow ->
            flow.collect {
                // Only EVENT_PRIMARY triggers a reload; every other status is ignored here.
                if (it.status == EventCodes.EVENT_PRIMARY) mPresenter.loadDeviceInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.loadDeviceInfo()
    }

    override fun onDestroy() {
        eventJob?.cancel()
        super.onDestroy()
    }

    private fun onMoreOption(option: Int) {
        when (option) {
            MoreDialog.TO_USER -> toActivity(this, AccountActivity::class.java)
            MoreDialog.TO_DEVICE -> toActivity(this, DeviceMainActivity::class.java)
            MoreDialog.TO_GUIDE -> toActivity(
                Intent(this, GuideMainActivity::class.java).putExtra(GuideMainActivity.MAIN_SKIP, 1)
            )
            MoreDialog.TO_ABOUT -> toActivity(this, AboutActivity::class.java)
            MoreDialog.TO_LANGUAGE -> {
                LanguageHelper.setLanguage(LanguageHelper.otherLanguage)
                // The app's own resources serve the texts read through TalteRixApp (the guides).
                LanguageHelper.applyLocale(TalteRixApp.getInstance())
                // recreate runs initViews again, so the texts and the bottle translation chosen in
                // showDevice follow the new language.
                recreate()
            }
        }
    }

    /** The four installation guides as rows; a row opens its pages in GuideDetailActivity. */
    private fun showGuideTypes() {
        val dialogBinding = DialogAtomizerLayoutBinding.inflate(layoutInflater)
        val dialog = AppCompatDialog(this).apply { setContentView(dialogBinding.root) }
        dialogBinding.tvTip.text = getString(R.string.label_user_guide)
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        // The items 0 to 3 are guide types, and ScentItemProvider turns each into its row title.
        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(
            R.layout.item_guide_main_layout, mutableListOf(0, 1, 2, 3)
        ) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                ItemGuideMainLayoutBinding.bind(holder.itemView).tvItemName.text =
                    ScentItemProvider.getTitleByType(item)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            // The choice travels through GuideMainActivity's static field rather than an intent
            // extra; since the list is 0 to 3, the row position equals the guide type.
            GuideMainActivity.currItemPosition = position
            toActivity(this, GuideDetailActivity::class.java)
        }
        dialogBinding.recycleView.adapter = adapter
        dialog.show()
        // The size is set once the dialog is shown: full width, with the height wrapping its rows.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun showDevice(bean: DeviceInfoBean?) {
        deviceInfo = bean
        binding.llAddDevice.visibility = if (bean == null) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the device area's space while add device shows, and the
        // bottle area copies that visibility.
        binding.ctlDeviceContent.visibility = if (bean == null) View.INVISIBLE else View.VISIBLE
        binding.ctlBottle.visibility = binding.ctlDeviceContent.visibility
        // Comparing with true makes a missing device show offline.
        binding.ivAdapterOnline.setImageResource(statusIcon(bean?.isAdapterOnline == true))
        binding.ivAtomizerOnline.setImageResource(statusIcon(bean?.isAtomizerOnline == true))

        // Sorting by position fixes which circle shows which bottle: with bottles at positions 3
        // and 1, circle 1 shows position 1, circle 2 shows position 3, and circles 3 to 6 show 0;
        // bottles past the sixth get no circle.
        val bottles = bean?.scent.orEmpty().sortedBy { it.position }
        listOf(
            binding.progressCircular1, binding.progressCircular2, binding.progressCircular3,
            binding.progressCircular4, binding.progressCircular5, binding.progressCircular6
        ).forEachIndexed { i, circle -> circle.setProgress(bottles.getOrNull(i)?.percentage?.toInt() ?: 0) }
        val current = bottles.firstOrNull()
        // The name and text come from the translation for the current app language; without one
        // the bottle's own name shows and the text is empty.
        val translation = current?.translations?.firstOrNull { it.lang == LanguageHelper.language }
        binding.tvBottleName.text = translation?.name ?: current?.name.orEmpty()
        binding.tvBottleContent.text = translation?.description.orEmpty()
        binding.progressPath.setProgress(current?.percentage?.toInt() ?: 0)

        // Playing needs a device that is not paused, so no device shows the play icon and no
        // animation.
        val playing = bean != null && !bean.isPause
        binding.ivPlaying.setImageResource(if (playing) R.drawable.main_ic_pause else R.drawable.main_ic_play)
        binding.ivWebp.visibility = if (playing) View.VISIBLE else View.INVISIBLE
        if (playing) {
            GlideUtil.loadWebpInfinite(binding.ivWebp, R.drawable.main_playing, R.drawable.main_playing)
        }
    }

    private fun statusIcon(online: Boolean) =
        if (online) R.drawable.ic_status_online else R.drawable.ic_status_offline

    private fun showFailure() {
        CustomToast.showDefault(getString(R.string.request_failed))
    }

    override fun showDashboard(item: DeviceInfoBean?) = showDevice(item)

    /** An error code from the cloud (3001, 11010: no device) leaves none; no reply keeps the last. */
    override fun onDashboardSuccess(item: DeviceInfoBean?, code: Int) {
        // Tracing it: code 200 with an item shows it, a positive code with null shows add device,
        // and code 0 or below only toasts while the screen keeps what it had.
        if (code > 0) showDevice(item) else showFailure()
    }

    override fun showDeviceUpdate(isSuccess: Boolean) {
        // A successful play/pause reloads so the icon and animation follow the device; a failure
        // leaves the screen as it was.
        if (isSuccess) mPresenter.loadDeviceInfo() else showFailure()
    }

    /**
     * Every call toasts the failure, whatever isSuccess and code hold.
     */
    override fun onDeviceUpdate(isSuccess: Boolean, code: Int) = showFailure()

    override fun onDeviceInfoUpdated(model: DeviceInfoConfig?) {
        // A null model or any other code changes nothing; code 200 passes deviceInfo, which shows
        // add device if it is null.
        when (model?.code) {
            200 -> showDevice(model.deviceInfo)
            11010, 3001 -> showDevice(null)
        }
    }
}

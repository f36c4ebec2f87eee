/*
 * Shows the bound adapter and atomizer pair, lets the user open firmware update, Wi-Fi change,
 * scent bottle, LED and spray interval screens, and unbinds the device. Device state comes from
 * two sources: the shared DeviceInfoManager, which pushes DeviceInfoConfig objects to
 * onDeviceInfoUpdated, and the DevicePresenter, whose results come back through the
 * DeviceInfoListener callbacks. The cached deviceInfo, falling back to the copy kept in AppPrefs,
 * decides whether the content or the empty layout is shown and which controls are enabled.
 * Firmware info and version are fetched again on every resume and on the refresh button, and each
 * OTA button needs both results before it opens the update screen.
 */
package com.talterix.app.ui.device

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.observer.DeviceInfoObserver
import listener.OptionCallback
import com.talterix.app.R
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.databinding.ActivityDeviceMainBinding
import com.talterix.app.dialog.CommBottomConfirmDialog
import com.talterix.app.dialog.LEDSeekBarDialog
import com.talterix.app.dialog.SprayIntervalDialog
import com.talterix.app.event.DeviceInfoManager
import com.talterix.app.event.EventCodes
import com.talterix.app.event.MainEvent
import com.talterix.app.event.MainEventBus
import com.talterix.app.ui.device.addDevice.AddDeviceMainActivity
import com.talterix.app.ui.device.presenter.DevicePresenter
import com.talterix.app.utils.CustomToast
import com.cyrolor.basic.log.LogUtil
import com.cyrolor.data.model.DeviceInfoBean
import com.cyrolor.data.model.FwInfoBean
import com.cyrolor.data.model.FwVersionBean
import listener.DeviceInfoListener
import app.model.DeviceInfoConfig
import app.storage.AppPrefs

/**
 * Acts both as the presenter's result listener (the on* methods) and as the observer of periodic
 * device info updates, so every UI change comes from one of these two callback paths.
 */
class DeviceMainActivity : BaseCommTitleActivity<ActivityDeviceMainBinding, DevicePresenter>(),
    DeviceInfoListener,
    DeviceInfoObserver {

    /**
     * Cached device snapshot; null means no bound device is known, so the empty layout is shown
     * and most handlers read AppPrefs instead.
     */
    private var deviceInfo: DeviceInfoBean? = null

    companion object {
        /**
         * The only spray intervals the dialog and labels support; any other stored value is
         * treated as 10.
         */
        private val SPRAY_INTERVAL_OPTIONS = intArrayOf(10, 20, 30, 60)
    }

    /**
     * Enables and dims controls from the online flags. When both the cache and AppPrefs are null,
     * both flags are false, so every button here is disabled at half opacity.
     */
    private fun connStatus() {
        val deviceInfo = deviceInfo ?: AppPrefs.instance.getDeviceInfo()
        val isAdapterOnline = deviceInfo?.isAdapterOnline() == true
        val isAtomizerOnline = deviceInfo?.isAtomizerOnline() == true

        if (!isAdapterOnline) {
            binding.tvAdapterUpOta.isEnabled = false
            binding.tvAdapterUpOta.alpha = 0.5f
        } else {
            binding.tvAdapterUpOta.isEnabled = true
            binding.tvAdapterUpOta.alpha = 1.0f
        }

        // The Wi-Fi change buttons are not in either group, so they stay usable while the devices
        // are offline.
        if (!isAtomizerOnline) {
            binding.tvAtomizerLedDiming.isEnabled = false
            binding.tvAtomizerSprayInterval.isEnabled = false
            binding.tvAtomizerUpOta.isEnabled = false
            binding.tvAtomizerBottle.isEnabled = false

            binding.tvAtomizerLedDiming.alpha = 0.5f
            binding.tvAtomizerSprayInterval.alpha = 0.5f
            binding.tvAtomizerUpOta.alpha = 0.5f
            binding.tvAtomizerBottle.alpha = 0.5f
        } else {
            binding.tvAtomizerLedDiming.isEnabled = true
            binding.tvAtomizerSprayInterval.isEnabled = true
            binding.tvAtomizerUpOta.isEnabled = true
            binding.tvAtomizerBottle.isEnabled = true

            binding.tvAtomizerLedDiming.alpha = 1f
            binding.tvAtomizerSprayInterval.alpha = 1f
            binding.tvAtomizerUpOta.alpha = 1f
            binding.tvAtomizerBottle.alpha = 1f
        }
    }


    override fun initViews() {
        super.initViews()
        //创建标题栏
        initTitle(getString(R.string.device_title), R.mipmap.ic_refresh)
        // Spins the title bar's right icon once over one second; it is started only when the user
        // taps refresh.
        animator = ObjectAnimator.ofFloat(mIvRight, "rotation", 0f, 360f)
        animator?.duration = 1000
    }

    override fun initData() {
        super.initData()
        // The observer is registered before refresh is requested, so the result of that refresh
        // reaches onDeviceInfoUpdated.
        setDeviceInfoObserver(this)
        DeviceInfoManager.getInstance().refresh()
        deviceInfo = AppPrefs.instance.getDeviceInfo()
        if (deviceInfo == null) {
            binding.ctlView.visibility = View.GONE
            binding.ctlEmpty.visibility = View.VISIBLE
        } else {
            // Firmware requests are sent only when a stored device exists; onResume sends them
            // again in either case.
            mPresenter.fetchFwVersion()
            mPresenter.fetchFwInfo()
            binding.ctlView.visibility = View.VISIBLE
            binding.ctlEmpty.visibility = View.GONE
            connStatus()
        }
        binding.tvAddDev.setOnClickListener {
            toActivity(Intent(this, AddDeviceMainActivity::class.java).also {
                // Opens the add flow for a new device, starting with the adapter scan.
                it.putExtra("SCAN_IS_ADAPTER", true)
            })
        }
        binding.tvAdapterUpOta.setOnClickListener {
            // The click does nothing until both onFwVersion and onFwInfo have stored their
            // results, and the same version bean is passed for the adapter and for the atomizer.
            if (mFwVersion != null && mFwInfo != null) {
                toActivity(Intent(this, FirmwareUpdateActivity::class.java).also {
                    it.putExtra("DEV_NAME", mFwInfo!!.adapterFwInfo.deviceName)
                    it.putExtra("OTA_IS_ADAPTER", true)
                    it.putExtra("OTA_FW_INFO", mFwVersion!!)
                })
            }
        }
        binding.tvAtomizerUpOta.setOnClickListener {
            if (mFwVersion != null && mFwInfo != null) {
                toActivity(Intent(this, FirmwareUpdateActivity::class.java).also {
                    it.putExtra("DEV_NAME", mFwInfo!!.atomizerFwInfo.deviceName)
                    it.putExtra("OTA_IS_ADAPTER", false)
                    it.putExtra("OTA_FW_INFO", mFwVersion!!)
                })
            }
        }
        binding.tvAdapterChangeWifi.setOnClickListener {
            toActivity(Intent(this, AddDeviceMainActivity::class.java).also {
                it.putExtra("SCAN_IS_ADAPTER", true)
                // The SCAN_IS_ALONE extras send the add flow into reconfiguring a single device,
                // found by the name shown in this row.
                it.putExtra("SCAN_IS_ALONE", true)
                it.putExtra("SCAN_IS_ALONE_BLE_NAME", binding.tvAdapterName.getText())
            })
        }
        binding.tvAtomizerChangeWifi.setOnClickListener {
            toActivity(Intent(this, AddDeviceMainActivity::class.java).also {
                it.putExtra("SCAN_IS_ADAPTER", false)
                it.putExtra("SCAN_IS_ALONE", true)
                it.putExtra("SCAN_IS_ALONE_BLE_NAME", binding.tvAtomizerName.getText())
            })
        }
        binding.tvAtomizerBottle.setOnClickListener {
            val bottlesIntent = Intent(this, ScentBottlesManageActivity::class.java)
            // If the cache is empty, the stored copy is used, so the bottle screen can still open
            // before the first observer update.
            val devices = deviceInfo ?: AppPrefs.instance.getDeviceInfo()
            if (devices == null) {
                CustomToast.showDefault(getString(R.string.device_not_found))
                return@setOnClickListener
            }
            bottlesIntent.putExtra("SCENT_KEY", devices)
            toActivity(bottlesIntent)
        }
        binding.tvAtomizerLedDiming.setOnClickListener { _ ->
            val devices = deviceInfo ?: AppPrefs.instance.getDeviceInfo()
            if (devices == null) {
                CustomToast.showDefault(getString(R.string.device_not_found))
                return@setOnClickListener
            }
            // The dialog starts at the current LED level. The presenter gets the chosen level, the
            // validated interval, and the current level and interval again, so the interval itself
            // does not change.
            LEDSeekBarDialog(devices.getAtomizerLedDimming(), object : OptionCallback {
                override fun onOptionSelected(led: Int) {
                    mPresenter.updateAtomizer(
                        led,
                        getValidSprayInterval(),
                        devices.getAtomizerLedDimming(),
                        getValidSprayInterval()
                    )
                }
            }).show(supportFragmentManager)
        }

        binding.tvAtomizerSprayInterval.setOnClickListener { _ ->
            SprayIntervalDialog(getValidSprayInterval(), object : OptionCallback {
                override fun onOptionSelected(sprayInterval: Int) {
                    mPresenter.sendCartridgeSprayParams(sprayInterval, getValidSprayInterval())
                }
            }).show(supportFragmentManager)
        }
        binding.tvUnbindDevice.setOnClickListener { _ ->
            // OTA 进行中禁止解绑
            if (hasUnfinishedOta()) {
                CustomToast.showDefault(getString(R.string.ota_in_progress))
                return@setOnClickListener
            }
            CommBottomConfirmDialog.getInstance(
                getString(R.string.unbind_title),
                getString(R.string.unbind_content),
                getString(R.string.unbind_cancel),
                getString(R.string.unbind_confirm),
                true,
                true
            )
                .setContentColor(getColor(R.color.unbind_content_color))
                .setRightClickListener {
                    // Only the confirm button sends the request; the outcome arrives later in
                    // onUnDevice.
                    mPresenter.unbindDevice()
                }
                .show(supportFragmentManager)
        }
    }

    override fun onDeviceInfoUpdated(model: DeviceInfoConfig?) {
        LogUtil.eSave("这是定时器返回的_${DeviceMainActivity::class.java.simpleName}:${model?.code}")
        // Code 200 takes the pushed device (which may be null), while 11010 and 3001 both
        // clear the cache and show the empty layout. Any other value leaves the cache and the
        // views as they are, and a null model throws.
        when (model!!.code) {
            200 -> {
                deviceInfo = model.deviceInfo
                if (deviceInfo == null) {
                    binding.ctlView.visibility = View.GONE
                    binding.ctlEmpty.visibility = View.VISIBLE
                } else {
                    binding.ctlView.visibility = View.VISIBLE
                    binding.ctlEmpty.visibility = View.GONE
                }
            }

            11010 -> {
                deviceInfo = null
                binding.ctlView.visibility = View.GONE
                binding.ctlEmpty.visibility = View.VISIBLE
            }
            3001 -> {
                deviceInfo = null
                binding.ctlView.visibility = View.GONE
                binding.ctlEmpty.visibility = View.VISIBLE
            }
        }
        // The labels and status views are refreshed from whatever the cache holds after the
        // branch, including the earlier value when the interval matched no case.
        if (deviceInfo != null) {
            binding.tvAtomizerLedDiming.setData(deviceInfo!!.getAtomizerLedDimming().toString())
            binding.tvAtomizerSprayInterval.setData(getSprayIntervalText(getValidSprayInterval()))
            updateDeviceStatusViews(deviceInfo)
            connStatus()
        }
    }

    override fun onFwInfo(fwInfo: FwInfoBean?, code: Int) {
        if (fwInfo != null) {
            this.mFwInfo = fwInfo
            // Read before the listeners are set so that the status icons can be drawn even when no
            // observer update has arrived yet.
            val devices = deviceInfo ?: AppPrefs.instance.getDeviceInfo()
            // The info rows get their click handlers only when firmware info arrives; setting them
            // again on each fetch replaces the earlier handler.
            binding.tvAdapterInfo.setOnClickListener {
                toActivity(Intent(this, DeviceInfoActivity::class.java).apply {
                    putExtra("DEVICE_NAME", binding.tvAdapterName.getText().toString())
                    putExtra("DEVICE_INFO", mFwInfo?.adapterFwInfo)
                    putExtra("IS_ADAPTER", true)
                })
            }
            binding.tvAdapterName.setText(mFwInfo?.adapterFwInfo?.deviceName)
            binding.tvAtomizerName.setText(mFwInfo?.atomizerFwInfo?.deviceName)
            updateDeviceStatusViews(devices)
            binding.tvAtomizerInfo.setOnClickListener {
                toActivity(Intent(this, DeviceInfoActivity::class.java).apply {
                    putExtra("DEVICE_NAME", binding.tvAtomizerName.getText().toString())
                    putExtra("DEVICE_INFO", mFwInfo?.atomizerFwInfo)
                    putExtra("IS_ADAPTER", false)
                })
            }
        } else if (code < 0) {
            LogUtil.dSave("绑定错误 onFwInfo $code")
            CustomToast.showDefault(getString(R.string.request_failed))
        }

    }

    override fun onFwVersion(fwVersion: FwVersionBean?, code: Int) {
        if (fwVersion != null) {
            // Exceptions from the nested firmware fields are printed and swallowed, so the labels
            // set before the failure stay as they are.
            try {
                this.mFwVersion = fwVersion
                // A label shows the new version number only when isNewVersion reports one; an
                // empty label means no update.
                if (this.mFwVersion!!.adapterFwInfo.isNewVersion()) {
                    binding.tvAdapterUpOta.setData(mFwVersion?.adapterFwInfo?.firmware_version)
                } else {
                    binding.tvAdapterUpOta.setData("")
                }
                if (this.mFwVersion!!.atomizerFwInfo.isNewVersion()) {
                    binding.tvAtomizerUpOta.setData(mFwVersion?.atomizerFwInfo?.firmware_version)
                } else {
                    binding.tvAtomizerUpOta.setData("")
                }
                binding.tvAtomizerLedDiming.setData(deviceInfo?.getAtomizerLedDimming()?.toString())
                binding.tvAtomizerSprayInterval.setData(getSprayIntervalText(getValidSprayInterval()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (code < 0) {
            LogUtil.dSave("绑定错误 onFwVersion $code")
            CustomToast.showDefault(getString(R.string.request_failed))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh and both firmware requests run on every return to the screen, for example after
        // an OTA or Wi-Fi change screen closes.
        DeviceInfoManager.getInstance().refresh()
        //拿 固件信息
        mPresenter.fetchFwVersion()
        mPresenter.fetchFwInfo()
    }

    override fun onRightClicked() {
        super.onRightClicked()
        // The animation runs once per tap and does not wait for any of the three requests to
        // finish.
        animator?.start()
        DeviceInfoManager.getInstance().refresh()
        mPresenter.fetchFwInfo()
        mPresenter.fetchFwVersion()
    }

    override fun onSetCartridgeSprayParams(sprayInterval: Int, code: Int) {
        // On code 200 the new interval is applied to the label, the cached device (or the AppPrefs
        // copy once an update has cleared the cache) and every scent entry, and the device is
        // then saved to AppPrefs so that the fallback reads match the screen.
        if (code == 200) {
            binding.tvAtomizerSprayInterval.setData(getSprayIntervalText(sprayInterval))
            val devices = deviceInfo ?: AppPrefs.instance.getDeviceInfo() ?: return
            devices.setAtomizerSprayInterval(sprayInterval)
            devices.getScent()?.forEach {
                it.setSameSprayInterval(sprayInterval)
            }
            AppPrefs.instance.setDeviceInfo(devices)
        } else if (code < 0) {
            LogUtil.dSave("绑定错误 onSetCartridgeSprayParams $code")
            CustomToast.showDefault(getString(R.string.request_failed))
        }
    }

    override fun onUnDevice(isSuccess: Boolean, code: Int) {
        if (isSuccess) {
            // Posts EVENT_PRIMARY on the main bus before closing, so that other screens can react
            // to the unbind.
            MainEventBus.getInstance().postEvent(MainEvent(EventCodes.EVENT_PRIMARY, ""))
            finishAfterTransition()
        } else {
            // Codes 1000 and 11010 get their own messages; other failures show a toast only when
            // the code is negative.
            when (code) {
                1000 -> {
                    CustomToast.showDefault(getString(R.string.device_working))
                }

                11010 -> {
                    CustomToast.showDefault(getString(R.string.device_not_found))
                }

                else -> if (code < 0) {
                    LogUtil.dSave("绑定错误 onUnDevice $code")
                    CustomToast.showDefault(getString(R.string.request_failed))
                }
            }
        }
    }

    override fun onUpdateAtomizer(led: Int, sprayInterval: Int, code: Int) {
        // Only the LED level is stored here; the interval given to this callback is not used.
        if (code == 200) {
            binding.tvAtomizerLedDiming.setData(led.toString())
            val devices = deviceInfo ?: AppPrefs.instance.getDeviceInfo() ?: return
            devices.setAtomizerLedDimming(led)
            AppPrefs.instance.setDeviceInfo(devices)
        } else if (code < 0) {
            LogUtil.dSave("绑定错误 onUpdateAtomizer $code")
            CustomToast.showDefault(getString(R.string.request_failed))
        }
    }

    /**
     * Set only by onFwInfo and onFwVersion and never cleared, so a later failed fetch keeps the
     * previous values.
     */
    private var mFwInfo: FwInfoBean? = null
    private var mFwVersion: FwVersionBean? = null
    var animator: ObjectAnimator? = null
    override fun initBinding(inflater: LayoutInflater?) = ActivityDeviceMainBinding.inflate(inflater!!)

    override fun getContentLayoutRes(): Int = R.layout.activity_device_main

    /**
     * A null bean shows both devices as offline.
     */
    private fun updateDeviceStatusViews(bean: DeviceInfoBean?) {
        val adapterOnline = bean?.isAdapterOnline() == true
        val atomizerOnline = bean?.isAtomizerOnline() == true
        binding.ivAdapterStatus.setImageResource(if (adapterOnline) R.drawable.ic_status_online else R.drawable.ic_status_offline)
        binding.ivAtomizerStatus.setImageResource(if (atomizerOnline) R.drawable.ic_status_online else R.drawable.ic_status_offline)
        binding.tvStatusAdapter.text = getString(if (adapterOnline) R.string.status_online else R.string.status_offline)
        binding.tvStatusAtomizer.text = getString(if (atomizerOnline) R.string.status_online else R.string.status_offline)
    }

    /**
     * Example: a stored 45 is not an option, so 10 is returned; a missing device also gives 10,
     * while a stored 30 is returned as is.
     */
    private fun getValidSprayInterval(): Int {
        val interval = deviceInfo?.getValidAtomizerSprayInterval() ?: 10
        return if (SPRAY_INTERVAL_OPTIONS.contains(interval)) interval else 10
    }

    /**
     * Values outside the options show the 10 label, matching the fallback in
     * getValidSprayInterval.
     */
    private fun getSprayIntervalText(interval: Int): String {
        return when (interval) {
            10 -> getString(R.string.spray_interval_10)
            20 -> getString(R.string.spray_interval_20)
            30 -> getString(R.string.spray_interval_30)
            60 -> getString(R.string.spray_interval_60)
            else -> getString(R.string.spray_interval_10)
        }
    }

    // 解绑前检查 OTA 是否进行中
    private fun hasUnfinishedOta(): Boolean {
        val prefs = AppPrefs.instance
        // True when either stored id is non-empty.
        return prefs.getAdapterId().isNotEmpty() || prefs.getAtomizerId().isNotEmpty()
    }
}

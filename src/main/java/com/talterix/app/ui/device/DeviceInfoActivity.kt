/*
 * Shows the details of one device, either an adapter or an atomizer, chosen by the IS_ADAPTER
 * extra. Model, MAC, serial and firmware come from the DEVICE_INFO extra, cast to the matching
 * FwInfoBean subtype. Online status comes instead from the device info saved in AppPrefs. Callers
 * must put the extras under the keys in the companion object.
 */
package com.talterix.app.ui.device

import android.view.LayoutInflater
import app.storage.AppPrefs
import com.talterix.app.R
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityDeviceInfoBinding
import com.cyrolor.data.model.FwInfoBean

class DeviceInfoActivity : BaseCommTitleActivity<ActivityDeviceInfoBinding, BasePresenter<MvpView>>() {

    companion object {
        const val DEVICE_NAME = "DEVICE_NAME"
        const val DEVICE_INFO = "DEVICE_INFO"
        const val IS_ADAPTER = "IS_ADAPTER"
    }

    override fun getContentLayoutRes(): Int = R.layout.activity_device_info

    override fun initViews() {
        super.initViews()
        initTitle(getString(R.string.device_info_title))

        val fwInfo = AppPrefs.getDeviceInfo()
        val deviceName = intent.getStringExtra(DEVICE_NAME)
        // If the flag is missing it defaults to false, so the screen treats the device as an
        // atomizer.
        val isAdapter = intent.getBooleanExtra(IS_ADAPTER, false)
        if (isAdapter) {
            // The cast is safe: if the extra is missing or has the other subtype, every field
            // shows an empty string instead of crashing.
            val adapterFwInfo = intent.getSerializableExtra(DEVICE_INFO) as? FwInfoBean.AdapterFwInfo
            binding.tvModel.setData(adapterFwInfo?.model ?: "")
            binding.tvMac.setData(adapterFwInfo?.wifiMac ?: "")
            binding.tvSerialNo.setData(adapterFwInfo?.serial ?: "")
            binding.tvFirmwareVer.setData(adapterFwInfo?.version ?: "")
            // If no device info is stored, this shows offline.
            binding.tvStatus.setData(
                getString(
                    if (fwInfo?.isAdapterOnline() == true) R.string.online else R.string.offline
                )
            )
        } else {
            val atomizerFwInfo = intent.getSerializableExtra(DEVICE_INFO) as? FwInfoBean.AtomizerFwInfo
            binding.tvModel.setData(atomizerFwInfo?.model ?: "")
            binding.tvMac.setData(atomizerFwInfo?.wifiMac ?: "")
            binding.tvSerialNo.setData(atomizerFwInfo?.serial ?: "")
            binding.tvFirmwareVer.setData(atomizerFwInfo?.version ?: "")
            binding.tvStatus.setData(
                getString(
                    if (fwInfo?.isAtomizerOnline() == true) R.string.online else R.string.offline
                )
            )
        }
        // The name extra is passed on as is, so it is null when the caller did not supply it.
        binding.tvName.setData(deviceName)
    }

    override fun initBinding(inflater: LayoutInflater?): ActivityDeviceInfoBinding {
        // This throws if the framework passes a null inflater.
        return ActivityDeviceInfoBinding.inflate(inflater!!)
    }
}

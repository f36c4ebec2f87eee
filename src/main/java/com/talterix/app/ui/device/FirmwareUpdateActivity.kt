/*
 * Firmware update of one unit of the device, the adapter or the atomizer (OTA_IS_ADAPTER), opened
 * from the device page with the unit's name (DEV_NAME) and the cloud's firmware answer
 * (OTA_FW_INFO). It shows the firmware version and, when the cloud has a newer one, its notes and
 * the update button; "check update" asks the cloud again. An update is started in the cloud from
 * the package's link, signature and version, then its status is asked every POLL_MS until it is
 * done or failed. While it runs its id is kept in AppPrefs, which blocks unbinding on the device
 * page, and an update still running when the screen opens again is followed on.
 */
package com.talterix.app.ui.device

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.storage.AppPrefs
import com.cyrolor.data.model.FwVersionBean
import com.cyrolor.data.model.OtaUpdateBean
import com.cyrolor.data.model.UpdateOtaStatusBean
import com.talterix.app.R
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.databinding.ActivityFimwareUpdateBinding
import com.talterix.app.ui.device.presenter.FirmwarePresenter
import com.talterix.app.utils.CustomToast
import contract.FirmwareView

class FirmwareUpdateActivity : BaseCommTitleActivity<ActivityFimwareUpdateBinding, FirmwarePresenter>(),
    FirmwareView {

    companion object {
        const val DEV_NAME = "DEV_NAME"
        const val OTA_IS_ADAPTER = "OTA_IS_ADAPTER"
        const val OTA_FW_INFO = "OTA_FW_INFO"

        /** Pause between two status queries of a running update. */
        const val POLL_MS = 2000L
        const val STATUS_DONE = "done"
        const val STATUS_FAILED = "failed"
    }

    /** The chosen unit's package in the cloud's answer (FwVersionBean has one type per unit). */
    private class FwPackage(val isNew: Boolean, val version: String?, val notes: String?, val link: String?, val signature: String?)

    private var isAdapter = true
    private var fwPackage: FwPackage? = null
    private val handler = Handler(Looper.getMainLooper())
    private val poll = Runnable { mPresenter.fetchOtaStatus(otaId()) }

    override fun getContentLayoutRes(): Int = R.layout.activity_fimware_update

    override fun initBinding(inflater: LayoutInflater?) = ActivityFimwareUpdateBinding.inflate(inflater!!)

    override fun initViews() {
        super.initViews()
        initTitle(getString(R.string.label_firmware_update))
        isAdapter = intent.getBooleanExtra(OTA_IS_ADAPTER, true)
        binding.tvOtaName.text = intent.getStringExtra(DEV_NAME)
        showVersion(intent.getSerializableExtra(OTA_FW_INFO) as? FwVersionBean)
        showProgress(null)
        binding.tvCheckUpdate.setOnClickListener { mPresenter.fetchFwVersion() }
        binding.tvUpdate.setOnClickListener { startUpdate() }
    }

    override fun initData() {
        super.initData()
        if (otaId().isNotEmpty()) {
            showProgress(0)
            handler.post(poll)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(poll)
        super.onDestroy()
    }

    private fun showVersion(bean: FwVersionBean?) {
        fwPackage = if (isAdapter) bean?.adapterFwInfo?.let {
            FwPackage(it.isNewVersion, it.firmware_version, it.description, it.link, it.customerParams?.signature)
        } else bean?.atomizerFwInfo?.let {
            FwPackage(it.isNewVersion, it.firmware_version, it.description, it.link, it.customerParams?.signature)
        }
        val isNew = fwPackage?.isNew == true
        binding.tvDeviceVersion.text =
            getString(if (isNew) R.string.fw_new_version else R.string.fw_version, fwPackage?.version ?: "")
        binding.tvCurrLatestVersion.setText(R.string.fw_is_latest)
        binding.tvCurrLatestVersion.visibility = if (isNew) View.GONE else View.VISIBLE
        binding.tvUpOtaContent.text = fwPackage?.notes
        binding.groupUpdateTip.visibility = if (isNew) View.VISIBLE else View.GONE
        binding.tvUpdate.visibility = if (isNew) View.VISIBLE else View.GONE
    }

    /** progress null: no update running. */
    private fun showProgress(progress: Int?) {
        val running = if (progress != null) View.VISIBLE else View.GONE
        binding.tvUpgradingOta.visibility = running
        binding.pbOtaProgress.visibility = running
        binding.tvOtaProgress.visibility = running
        binding.pbOtaProgress.progress = progress ?: 0
        binding.tvOtaProgress.text = getString(R.string.fw_progress, progress ?: 0)
        binding.tvCheckUpdate.isEnabled = progress == null
        binding.tvUpdate.isEnabled = progress == null
    }

    private fun startUpdate() {
        val pkg = fwPackage ?: return
        val ota = OtaUpdateBean()
        if (isAdapter) {
            ota.adapterFwUpdate = true
            ota.adapterFwFileUrl = pkg.link
            ota.adapterFwSignature = pkg.signature
            ota.adapterFwVersion = pkg.version
        } else {
            ota.atomizerFwUpdate = true
            ota.atomizerFwFileUrl = pkg.link
            ota.atomizerFwSignature = pkg.signature
            ota.atomizerFwVersion = pkg.version
        }
        binding.tvUpdate.isEnabled = false
        mPresenter.updateOta(ota)
    }

    private fun otaId(): String = if (isAdapter) AppPrefs.getAdapterId() else AppPrefs.getAtomizerId()

    private fun setOtaId(id: String?) = if (isAdapter) AppPrefs.setAdapterId(id) else AppPrefs.setAtomizerId(id)

    private fun endUpdate() {
        handler.removeCallbacks(poll)
        setOtaId(null)
        showProgress(null)
    }

    private fun showError(code: Int) = CustomToast.showDefault(
        getString(
            when {
                code == 11010 || code == 3001 -> R.string.device_not_found
                code < 0 -> R.string.request_failed
                else -> R.string.fw_update_failed
            }
        )
    )

    override fun onFwVersion(fwVersion: FwVersionBean?, code: Int) {
        if (fwVersion != null) showVersion(fwVersion) else showError(code)
    }

    override fun onUpdateOta(otaUpdate: OtaUpdateBean?, code: Int) {
        val id = if (isAdapter) otaUpdate?.adapterOtaUpdateId else otaUpdate?.atomizerOtaUpdateId
        if (id.isNullOrEmpty()) {
            binding.tvUpdate.isEnabled = true
            showError(code)
            return
        }
        setOtaId(id)
        showProgress(0)
        handler.postDelayed(poll, POLL_MS)
    }

    override fun onUpdateOtaStatus(status: UpdateOtaStatusBean?, code: Int) {
        when {
            // No reply: the update may still run, so it is asked again.
            status == null && code < 0 -> {
                showError(code)
                handler.postDelayed(poll, POLL_MS)
            }

            status == null -> {
                endUpdate()
                showError(code)
            }

            status.status == STATUS_DONE -> {
                endUpdate()
                CustomToast.showDefault(getString(R.string.fw_update_done))
                mPresenter.fetchFwVersion()
            }

            status.status == STATUS_FAILED -> {
                endUpdate()
                CustomToast.showDefault(getString(R.string.fw_update_failed))
            }

            else -> {
                showProgress(status.progress)
                handler.postDelayed(poll, POLL_MS)
            }
        }
    }
}

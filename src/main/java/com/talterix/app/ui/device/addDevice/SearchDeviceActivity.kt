/*
 * Finds the repeater over Bluetooth LE and puts it on a Wi-Fi network through BTConfigManager:
 * scan and list the repeaters (item_search_device_layout rows, empty_layout when none is found,
 * rescan), connect to the chosen one, ask its Wi-Fi bands and run the 2.4G/5G site surveys, list the
 * networks with their signal (item_h40_layout rows), ask the password with EditNetWorkPwdDialog,
 * send the AP profile and check the repeater's status until it has joined or failed. A new device
 * is then bound to the signed-in account; a change of Wi-Fi (SCAN_IS_ALONE, the device's BLE name
 * in SCAN_IS_ALONE_BLE_NAME) connects to that device by itself and ends once it has joined.
 * BTConfigManager reports only through its state, so each step polls it on the main looper.
 */
package com.talterix.app.ui.device.addDevice

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrolor.data.model.BindDeviceInfoBean
import com.cyrolor.data.model.DeviceInfoBean
import com.cyrolor.net.SessionApi
import com.fenritor.btconfigbluetooth.BTConfig.BTConfigManager
import com.fenritor.btconfigbluetooth.BTConfig.ConnectionStates
import com.talterix.app.R
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivitySearchDeviceBinding
import com.talterix.app.databinding.ItemH40LayoutBinding
import com.talterix.app.databinding.ItemSearchDeviceLayoutBinding
import com.talterix.app.dialog.EditNetWorkPwdDialog
import com.talterix.app.utils.CustomToast
import model.ApInfo

class SearchDeviceActivity : BaseCommTitleActivity<ActivitySearchDeviceBinding, BasePresenter<MvpView>>() {

    companion object {
        private const val POLL_MS = 100L
        private const val SCAN_MS = 10_000L
        /** Polls a step may take (15 s) before the device counts as lost. */
        private const val STEP_POLLS = 150
        /** Status checks while the repeater has not taken the profile yet, one a second. */
        private const val STATUS_CHECKS = 20
        private const val STATUS_INTERVAL_MS = 1_000L

        /** The repeater chosen in the list (or found by its BLE name when changing Wi-Fi). */
        var scanResult: ApInfo? = null

        /** The BLE name of the repeater being set up. */
        var bleName: String = ""

        /** What the account is told about the new device when it is bound. */
        private var bindDeviceInfo = BindDeviceInfoBean()

        /** Told which repeater was chosen. */
        private var scanCallback: ((ApInfo) -> Unit)? = null

        fun setBindDeviceInfo(info: BindDeviceInfoBean) {
            bindDeviceInfo = info
        }

        fun setScanCallback(callback: ((ApInfo) -> Unit)?) {
            scanCallback = callback
        }
    }

    private var isAdapter = true
    private var isAlone = false
    private var connecting = false
    private lateinit var manager: BTConfigManager
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> showDevices()
            BTConfigManager.MSG_WLAN_BAND.toInt() -> binding.tvContent.text = getString(R.string.ble_checking_band)
        }
        true
    }
    private val scanTimeout = Runnable { endScan() }
    /** The scheduled poll of the current step. */
    private var pending: Runnable? = null
    private val networks = mutableListOf<ApInfo>()
    private var chosenNetwork: ApInfo? = null

    private val deviceAdapter = object : BaseQuickAdapter<ApInfo, BaseViewHolder>(R.layout.item_search_device_layout) {
        override fun convert(holder: BaseViewHolder, item: ApInfo) {
            ItemSearchDeviceLayoutBinding.bind(holder.itemView).tvDeviceName.text = item.ssid
        }
    }

    private val networkAdapter = object : BaseQuickAdapter<ApInfo, BaseViewHolder>(R.layout.item_h40_layout) {
        override fun convert(holder: BaseViewHolder, item: ApInfo) {
            val row = ItemH40LayoutBinding.bind(holder.itemView)
            row.tvName.text = getString(R.string.ble_network_signal, item.ssid, item.rssi)
            row.ivCheck.visibility = if (item === chosenNetwork) View.VISIBLE else View.GONE
        }
    }

    override fun initBinding(inflater: LayoutInflater?): ActivitySearchDeviceBinding {
        return ActivitySearchDeviceBinding.inflate(inflater!!)
    }

    override fun getContentLayoutRes(): Int = R.layout.activity_search_device

    override fun initViews() {
        super.initViews()
        isAdapter = intent.getBooleanExtra("SCAN_IS_ADAPTER", false)
        isAlone = intent.getBooleanExtra("SCAN_IS_ALONE", false)
        if (isAlone) {
            bleName = intent.getStringExtra("SCAN_IS_ALONE_BLE_NAME").orEmpty()
        }
        initTitle(
            getString(
                when {
                    isAlone -> R.string.alone_title
                    isAdapter -> R.string.add_adapter_title
                    else -> R.string.add_device_title
                }
            )
        )
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        deviceAdapter.setOnItemClickListener { _, _, position -> connect(deviceAdapter.getItem(position)) }
        networkAdapter.setOnItemClickListener { _, _, position -> askPassword(networkAdapter.getItem(position)) }
        binding.tvRescan.setOnClickListener { startScan() }
    }

    override fun initData() {
        super.initData()
        manager = BTConfigManager(handler, this)
        startScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (::manager.isInitialized) {
            // Stops the scan and closes the connection.
            manager.bleManager.prepareConnect()
        }
    }

    private fun startScan() {
        stopPolling()
        handler.removeCallbacks(scanTimeout)
        connecting = false
        deviceAdapter.setList(null)
        binding.recycleView.adapter = deviceAdapter
        binding.emptyLayout.root.visibility = View.GONE
        binding.ivAnim.visibility = View.VISIBLE
        binding.tvSearch.text = getString(R.string.label_searching)
        binding.tvContent.text = getString(R.string.label_search_tip)
        manager.startBTScan()
        handler.postDelayed(scanTimeout, SCAN_MS)
    }

    /** Message 1: the scan found a repeater. Changing Wi-Fi connects to the named one at once. */
    private fun showDevices() {
        if (connecting) {
            return
        }
        val found = BTConfigManager.getBleScanResults().orEmpty().filter { !isAlone || it.ssid == bleName }
        deviceAdapter.setList(found)
        if (found.isNotEmpty()) {
            binding.emptyLayout.root.visibility = View.GONE
            if (isAlone) {
                connect(found[0])
            }
        }
    }

    private fun endScan() {
        manager.bleManager.scanLeDevice(false)
        binding.ivAnim.visibility = View.INVISIBLE
        binding.tvSearch.text = getString(R.string.ble_scan_done)
        if (deviceAdapter.data.isEmpty()) {
            binding.emptyLayout.tvText.text = getString(R.string.label_no_device)
            binding.emptyLayout.root.visibility = View.VISIBLE
        }
    }

    private fun connect(device: ApInfo) {
        connecting = true
        handler.removeCallbacks(scanTimeout)
        scanResult = device
        bleName = device.ssid
        scanCallback?.invoke(device)
        binding.ivAnim.visibility = View.VISIBLE
        binding.tvSearch.text = getString(R.string.ble_connecting, device.ssid)
        manager.connectRepeater(device.ssid)
        pollUntil({ it >= ConnectionStates.STATE_PAIRED }) {
            manager.startReceiveThread()
            manager.requestWlanBand()
            awaitState(ConnectionStates.WLAN_BAND_REPLY) { survey2G() }
        }
    }

    private fun survey2G() {
        networks.clear()
        binding.tvContent.text = getString(R.string.ble_wifi_scanning)
        if (manager.bandSupport2G == 0) {
            survey5G()
            return
        }
        manager.startSiteSurvey2G()
        awaitState(ConnectionStates.SCAN_2G_DONE) {
            networks += manager.getApScanResults(0)
            survey5G()
        }
    }

    private fun survey5G() {
        if (manager.bandSupport5G == 0) {
            showNetworks()
            return
        }
        manager.startSiteSurvey5G()
        awaitState(ConnectionStates.SCAN_5G_DONE) {
            networks += manager.getApScanResults(1)
            showNetworks()
        }
    }

    private fun showNetworks() {
        binding.ivAnim.visibility = View.INVISIBLE
        binding.tvSearch.text = getString(R.string.ble_choose_wifi)
        binding.tvContent.text = bleName
        networkAdapter.setList(networks.toList())
        binding.recycleView.adapter = networkAdapter
        binding.emptyLayout.tvText.text = getString(R.string.ble_no_network)
        binding.emptyLayout.root.visibility = if (networks.isEmpty()) View.VISIBLE else View.GONE
    }

    /** An open network needs no password. */
    private fun askPassword(network: ApInfo) {
        if (network.encryptType == 0) {
            join(network, "")
            return
        }
        val dialog = EditNetWorkPwdDialog.create(this, network.ssid, "")
        dialog.setRightClickListener {
            join(network, dialog.getNetworkPwd())
            dialog.dismiss()
        }.show(supportFragmentManager)
    }

    private fun join(network: ApInfo, password: String) {
        chosenNetwork = network
        networkAdapter.notifyDataSetChanged()
        binding.ivAnim.visibility = View.VISIBLE
        binding.tvSearch.text = getString(R.string.ble_wifi_joining, network.ssid)
        manager.sendApProfile(profile(network, password))
        awaitState(ConnectionStates.PROFILE_ACK) { checkStatus(network, STATUS_CHECKS) }
    }

    /** The profile as the repeater reads it: SSID length, SSID, encryption, password length, password. */
    private fun profile(network: ApInfo, password: String): ByteArray {
        val ssid = network.ssid.toByteArray()
        val key = password.toByteArray()
        return byteArrayOf(ssid.size.toByte()) + ssid + byteArrayOf(network.encryptType.toByte(), key.size.toByte()) + key
    }

    /** Configure status: 0 the repeater has not applied the profile yet, 1 joined, else failed. */
    private fun checkStatus(network: ApInfo, checksLeft: Int) {
        manager.checkRepeaterStatus()
        awaitState(ConnectionStates.REPEATER_STATUS_DONE) {
            val status = manager.repeaterStatus[0].configureStatus.toInt()
            when {
                status == 1 -> onJoined(network)
                status == 0 && checksLeft > 1 -> schedule(STATUS_INTERVAL_MS) { checkStatus(network, checksLeft - 1) }
                else -> showResult(getString(R.string.ble_wifi_failed, network.ssid))
            }
        }
    }

    private fun onJoined(network: ApInfo) {
        val joined = getString(R.string.ble_wifi_joined, network.ssid)
        if (isAlone) {
            finishWith(joined)
            return
        }
        showResult(joined)
        bindDevice()
    }

    /** Binds the repeater to the signed-in account; the main screen shows it when it resumes. */
    private fun bindDevice() {
        val device = scanResult ?: return
        val info = bindDeviceInfo
        val serial = device.mac.replace(":", "")
        val model = manager.productType.toString()
        if (isAdapter) {
            info.adapterBleMac = device.mac
            info.adapterDeviceName = device.ssid
            info.adapterSerialNumber = serial
            info.adapterModelNumber = model
        } else {
            info.atomizerBleMac = device.mac
            info.atomizerDeviceName = device.ssid
            info.atomizerSerialNumber = serial
            info.atomizerModelNumber = model
        }
        SessionApi.bindDevice(info, object : SessionApi.ApiCallback<DeviceInfoBean> {
            override fun before() {}

            override fun onSuccess(t: DeviceInfoBean?) = finishWith(getString(R.string.ble_device_added))

            override fun error(code: Int, msg: String?) = showResult(getString(R.string.request_failed))

            override fun onFinish() {}
        })
    }

    private fun finishWith(text: String) {
        showResult(text)
        CustomToast.showDefault(text)
        finish()
    }

    private fun showResult(text: String) {
        binding.ivAnim.visibility = View.INVISIBLE
        binding.tvSearch.text = text
    }

    /** The connection dropped or a step got no answer: back to the repeaters found. */
    private fun onDeviceLost() {
        connecting = false
        binding.recycleView.adapter = deviceAdapter
        binding.emptyLayout.root.visibility = View.GONE
        binding.tvContent.text = getString(R.string.label_search_tip)
        showResult(getString(R.string.ble_connect_failed))
    }

    private fun awaitState(state: Int, next: () -> Unit) = pollUntil({ it == state }, next = next)

    private fun pollUntil(done: (Int) -> Boolean, pollsLeft: Int = STEP_POLLS, next: () -> Unit) {
        schedule(POLL_MS) {
            val state = manager.state
            when {
                done(state) -> next()
                state == ConnectionStates.STATE_CONNECT_FAILED || state == ConnectionStates.RECEIVE_ERROR
                        || pollsLeft <= 1 -> onDeviceLost()
                else -> pollUntil(done, pollsLeft - 1, next)
            }
        }
    }

    private fun schedule(delayMs: Long, block: () -> Unit) {
        val poll = Runnable {
            pending = null
            block()
        }
        pending = poll
        handler.postDelayed(poll, delayMs)
    }

    private fun stopPolling() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}

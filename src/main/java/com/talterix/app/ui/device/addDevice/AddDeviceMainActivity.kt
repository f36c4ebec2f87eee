/*
 * Shows an intro screen before a Bluetooth device scan and gates its next button behind a chain of
 * checks: location permission, location services, Bluetooth scan permission (Android 12 and up),
 * then Bluetooth switched on. Only when every check passes does it finish itself and open
 * SearchDeviceActivity, forwarding the adapter and alone flags. A denied permission leads either
 * to a runtime request (code 102 for location, 100 for Bluetooth) or to a dialog that can open app
 * settings. When a request is granted, onRequestPermissionsResult clicks the next button again so
 * the chain resumes where it stopped.
 */
package com.talterix.app.ui.device.addDevice

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.talterix.app.R
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityAddDeviceMainBinding
import com.talterix.app.dialog.CommBottomConfirmDialog
import com.talterix.app.utils.BluetoothUtils
import com.talterix.app.utils.LocationUtils
import com.talterix.app.utils.PermissionUtils
import com.cyrolor.data.model.BindDeviceInfoBean

class AddDeviceMainActivity : BaseCommTitleActivity<ActivityAddDeviceMainBinding, BasePresenter<MvpView>>(),
    PermissionUtils.PermissionCallback {
    private var isAlone: Boolean = false
    /**
     * Starts as true, but initViews replaces it with the intent extra, which defaults to false
     * when absent.
     */
    private var isAdapter: Boolean = true

    /**
     * Used only in the plain add-device flow; adapter and alone flows finish without asking.
     */
    private fun finishThis() {
        val dialog = CommBottomConfirmDialog.getInstance(
            getString(R.string.exit_confirm_title),
            getString(R.string.exit_confirm_content),
            getString(R.string.exit_confirm_action),
            true
        )
        dialog.setRightClickListener {
            // These are static fields on SearchDeviceActivity, so they are cleared here before
            // finishing; otherwise they would still hold their values the next time the flow
            // starts.
            SearchDeviceActivity.scanResult = null
            SearchDeviceActivity.setBindDeviceInfo(BindDeviceInfoBean())
            SearchDeviceActivity.setScanCallback(null)
            SearchDeviceActivity.bleName = ""
            finishAfterTransition()
        }.show(supportFragmentManager)
    }

    // 检查蓝牙权限
    private fun isBlePermissionOk(): Boolean {
        // Below Android 12 (S), Bluetooth scanning needs no runtime permission, so the check
        // passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true // Android 11 及以下不需要动态权限
        }
        val blePermissions = PermissionUtils.getBluetoothScanPermissions()
        if (checkPermission(*blePermissions)) {
            return true // 权限已授予
        }
        // A true rationale means the user denied before but did not choose "don't ask again", so
        // the system can still prompt. The grant comes back through onRequestPermissionsResult
        // with code 100. Both branches return false so the caller stops.
        if (shouldShowRequestPermissionsRationale(*PermissionUtils.getBluetoothScanPermissions())) {
            showSnackbar(
                view,
                getString(R.string.ble_rationale_title) + "\n" + getString(R.string.ble_rationale_message)
            )
            requestPermissions(PermissionUtils.REQUEST_CODE_PERMISSIONS, this, *PermissionUtils.getBluetoothScanPermissions())
        } else {
            showBlePermissionDialog()
        }
        return false
    }

    private fun showBlePermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        // The right button asks again if the system can still prompt; otherwise only the app
        // settings page can grant the permission.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.ble_permission_dialog_message), true).setRightClickListener {
            //拒绝
            val blePermissions = PermissionUtils.getBluetoothScanPermissions()
            if (shouldShowRequestPermissionsRationale(*blePermissions)) {
                requestPermissions(
                    PermissionUtils.REQUEST_CODE_PERMISSIONS,
                    this,
                    *blePermissions
                )
            } else {
                LocationUtils.openAppSettings(this)
            }
        }.show(supportFragmentManager)
    }

    private fun showGpsDialog() {
        // Declining to turn on location services closes this screen rather than leaving the user
        // at a button that can't proceed.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.gps_dialog_message), true).setRightClickListener {
            LocationUtils.openLocationSettings(this)
        }.setLeftClickListener {
            finishAfterTransition()
        }.show(supportFragmentManager)
    }

    private fun showLocationPermissionDialog() {
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.location_permission_dialog_message), false)
            .setRightClickListener {
                val locationPermissions = PermissionUtils.getLocationPermissions()
                // Same pattern as the Bluetooth dialog, but with request code 102 so the result
                // handler re-checks location.
                if (shouldShowRequestPermissionsRationale(
                        *locationPermissions
                    )
                ) {
                    //拒绝，但没有勾选永不询问,可以再次申请
                    requestPermissions(
                        102,
                        this,
                        *locationPermissions
                    )
                    showSnackbar(
                        binding.root,
                        getString(R.string.location_rationale_title) + "\n" + getString(R.string.location_rationale_message)
                    )
                } else {
                    //拒绝，且勾选了永不询问
                    LocationUtils.openAppSettings(this)
                }
            }.show(supportFragmentManager)
    }

    override fun initViews() {
        super.initViews()
        isAdapter = this.intent.getBooleanExtra("SCAN_IS_ADAPTER", false)
        isAlone = this.intent.getBooleanExtra("SCAN_IS_ALONE", false)
        // Captured by the click listener below and forwarded only when isAlone is true.
        val bleName: String? = this.intent.getStringExtra("SCAN_IS_ALONE_BLE_NAME")
        // Alone mode overrides the title, body and button text, and the body depends on isAdapter.
        // For example, alone=false and adapter=true changes only the title.
        if (isAlone) {
            binding.tvTitle.text = getString(R.string.alone_title)
            if (isAdapter) {
                binding.tvContent.text = getString(R.string.alone_adapter_content)
            } else {
                binding.tvContent.text = getString(R.string.alone_device_content)
            }
            binding.tvNext.text = getString(R.string.alone_next_text)
        } else if (isAdapter) {
            binding.tvTitle.text = getString(R.string.add_adapter_title)
        } else {
            binding.tvTitle.text = getString(R.string.add_device_title)
        }
        binding.tvNext.setOnClickListener(View.OnClickListener {
            val locationPermissions = PermissionUtils.getLocationPermissions()
            // Each failed check returns early, and the next tap or a granted permission result
            // restarts from this first check, so the order is fixed.
            if (!checkPermission(*locationPermissions)) {
                //拒绝
                if (shouldShowRequestPermissionsRationale(*locationPermissions)) {
                    showSnackbar(
                        view,
                        getString(R.string.location_rationale_title) + "\n" + getString(R.string.location_rationale_message)
                    )
                    requestPermissions(
                        102,
                        this,
                        *locationPermissions
                    )
                } else {
                    showLocationPermissionDialog()
                }
                return@OnClickListener
            }

            if (!LocationUtils.isLocationEnabled(this)) {
                showGpsDialog()
                return@OnClickListener
            }

            if (isBlePermissionOk()) {
                if (!BluetoothUtils.isEnabled(this)) {
                    // 蓝牙未开启，提示用户开启蓝牙
                    BluetoothUtils.requestEnable(this)
                    // Nothing continues after the enable request; the user taps next again once
                    // Bluetooth is on.
                    return@OnClickListener
                }
                // Finishing first keeps this screen out of the back stack, so backing out of the
                // search screen does not return here.
                finishAfterTransition()
                val intent: Intent = Intent(this, SearchDeviceActivity::class.java)
                intent.putExtra("SCAN_IS_ADAPTER", isAdapter)
                if (isAlone) {
                    intent.putExtra("SCAN_IS_ALONE", isAlone)
                    intent.putExtra("SCAN_IS_ALONE_BLE_NAME", bleName)
                }
                toActivity(intent)
            }
        })

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Mirrors onLeftClicked, so the hardware back key and the title-bar back button behave the
        // same.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAdapter||isAlone) {
                finishAfterTransition()
            } else {
                finishThis()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onLeftClicked() {
        if (isAdapter||isAlone) {
            finishAfterTransition()
        } else {
            finishThis()
        }
    }

    /**
     * The two request codes are checked independently. A grant re-runs the whole click chain
     * instead of jumping to the next step.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 102: 定位权限, 100: 蓝牙权限
        if (requestCode == 102) {
            if (checkPermission(*PermissionUtils.getLocationPermissions())) {
                binding.tvNext.callOnClick()
            }
        }
        if (requestCode == PermissionUtils.REQUEST_CODE_PERMISSIONS) {
            if (checkPermission(*PermissionUtils.getBluetoothScanPermissions())) {
                binding.tvNext.callOnClick()
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater?): ActivityAddDeviceMainBinding {
        // The non-null assertion throws if the base class passes a null inflater.
        return ActivityAddDeviceMainBinding.inflate(inflater!!)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_add_device_main;
    }

}

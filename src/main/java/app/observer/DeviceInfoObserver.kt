package app.observer

import app.model.DeviceInfoConfig

/**
 * Receives each result of DeviceInfoManager's device poll; screens register through
 * BaseTalteRixActivity.setDeviceInfoObserver.
 */
interface DeviceInfoObserver {
    fun onDeviceInfoUpdated(model: DeviceInfoConfig?)
}

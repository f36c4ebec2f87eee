package app.model

import com.cyrolor.data.model.DeviceInfoBean

/**
 * One result of the device poll: the device, and in code the result code, 200 for a successful
 * poll or the server's error code (then deviceInfo is null).
 */
class DeviceInfoConfig(val deviceInfo: DeviceInfoBean?, val code: Int = 200)

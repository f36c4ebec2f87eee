/*
 * Polls the server's dashboard for device info every minute on the main thread and passes each
 * result to registered observers. The single instance posts itself to a main-looper Handler when
 * it is built, and run() fetches and then schedules itself again, so polling starts on the first
 * getInstance() call. A fetch is skipped when the user is not logged in or debug is on. Otherwise
 * it stores the data in AppPrefs, updates the shared missingInfo flag and wraps the data or error
 * code in a DeviceInfoConfig for observers. stop() clears observers, drops the instance and
 * cancels the pending run.
 */
package com.talterix.app.event

import android.os.Handler
import android.os.Looper
import app.model.DeviceInfoConfig
import app.observer.DeviceInfoObserver
import app.storage.AppPrefs
import com.talterix.app.AppConfig
import com.cyrolor.data.model.DeviceInfoBean
import com.cyrolor.net.SessionApi

/**
 * 设备信息管理器
 * 负责从服务器获取设备信息并通知观察者
 */
class DeviceInfoManager private constructor() : Runnable {

    companion object {
        private const val REFRESH_INTERVAL_MS = 60 * 1000L
        private const val ERROR_CODE_DEVICE_NOT_FOUND = 11010
        private const val ERROR_CODE_NO_DEVICE = 3001

        @Volatile
        private var instance: DeviceInfoManager? = null
        
        /**
         * Lives in the companion, so it survives stop() and a new instance. It becomes true on a
         * null success or on either listed error code, and false on a non-null success or after
         * clearMissingInfo().
         */
        @Volatile
        private var missingInfo = false
        
        /**
         * One lock guards both singleton creation and the observers list.
         */
        private val lock = Any()

        /**
         * 获取设备信息管理器单例
         */
        fun getInstance(): DeviceInfoManager {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = DeviceInfoManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * 判断设备信息是否缺失
         */
        fun isMissingInfo(): Boolean = missingInfo
        
        /**
         * 清除信息缺失标记
         */
        fun clearMissingInfo() {
            missingInfo = false
        }
        
        /**
         * 标记设备信息不可用
         */
        fun markUnavailable() {
            missingInfo = true
            AppPrefs.setDeviceInfo(null)
        }
    }

    private val observers = mutableListOf<DeviceInfoObserver>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Even with zero delay, the first run() is queued on the main looper rather than run inline,
     * so the constructor returns before any fetch.
     */
    init {
        // 立即开始定期获取
        handler.postDelayed(this, 0)
    }

    /**
     * 获取设备信息
     */
    private fun fetchDeviceInfo() {
        // 检查登录状态
        if (!AppPrefs.isLoggedIn()) {
            return
        }

        SessionApi.getDashboard(object : SessionApi.ApiCallback<DeviceInfoBean> {
            override fun before() {}

            override fun onSuccess(data: DeviceInfoBean?) {
                missingInfo = data == null
                AppPrefs.setDeviceInfo(data)
                notifyObservers(DeviceInfoConfig(data))
            }

            override fun error(code: Int, msg: String?) {
                // Only these two codes clear the stored info and set the flag. Other errors leave
                // both unchanged, but observers still receive the code.
                if (code == ERROR_CODE_NO_DEVICE || code == ERROR_CODE_DEVICE_NOT_FOUND) {
                    markUnavailable()
                }
                notifyObservers(DeviceInfoConfig(null, code))
            }

            override fun onFinish() {}
        })
    }

    /**
     * 手动刷新设备信息
     */
    fun refresh() {
        if (!AppConfig.getInstance().debug) {
            fetchDeviceInfo()
        }
    }

    /**
     * 开始监听
     */
    fun start() {
        // Resets the flag first, so the next successful or failing fetch decides it again.
        clearMissingInfo()
        refresh()
    }

    /**
     * 添加观察者
     */
    fun addObserver(observer: DeviceInfoObserver) {
        synchronized(lock) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    /**
     * 停止监听并清理资源
     */
    fun stop() {
        synchronized(lock) {
            observers.clear()
        }
        // The next getInstance() builds a new manager, which starts its own polling loop.
        instance = null
        handler.removeCallbacks(this)
    }

    /**
     * 移除观察者
     */
    fun removeObserver(observer: DeviceInfoObserver) {
        synchronized(lock) {
            observers.remove(observer)
        }
    }

    /**
     * 通知所有观察者
     */
    private fun notifyObservers(config: DeviceInfoConfig) {
        synchronized(lock) {
            for (observer in observers) {
                observer.onDeviceInfoUpdated(config)
            }
        }
    }

    /**
     * It reschedules even when the fetch was skipped, so the loop keeps firing every 60 s until
     * stop() removes the callback.
     */
    override fun run() {
        if (!AppConfig.getInstance().debug) {
            fetchDeviceInfo()
        }
        // 下次刷新延迟
        handler.postDelayed(this, REFRESH_INTERVAL_MS)
    }
}

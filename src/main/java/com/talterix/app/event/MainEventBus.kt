/*
 * Routes MainEvent values through one unbounded Channel held by a lazily created singleton.
 * postEvent sends from a new main-dispatcher coroutine, and subscribe runs the collector over the
 * channel's Flow in another, whose job it returns.
 */
package com.talterix.app.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * 主事件总线
 * 用于应用内的事件广播和订阅
 */
class MainEventBus {
    companion object {
        @Volatile
        private var instance: MainEventBus? = null

        /**
         * 获取事件总线单例
         */
        fun getInstance(): MainEventBus {
            return instance ?: synchronized(this) {
                instance ?: MainEventBus().also { instance = it }
            }
        }
    }

    // 使用Channel作为事件通道
    private val eventChannel = Channel<MainEvent>(Channel.UNLIMITED)

    /**
     * 发布事件
     */
    fun postEvent(event: MainEvent) {
        CoroutineScope(Dispatchers.Main).launch {
            eventChannel.send(event)
        }
    }

    /**
     * 订阅事件
     * @param collector 事件流处理回调
     * @return the collecting job, for the subscriber to cancel when it is destroyed
     */
    fun subscribe(collector: suspend (Flow<MainEvent>) -> Unit): Job {
        // Every subscriber reads the same channel, and each event goes to only one receiver.
        // Several subscribers therefore split the events between them.
        val flow = eventChannel.receiveAsFlow()
        return CoroutineScope(Dispatchers.Main).launch {
            collector(flow)
        }
    }
}

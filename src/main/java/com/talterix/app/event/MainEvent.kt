package com.talterix.app.event

/**
 * 主事件数据类
 */
data class MainEvent(
    var status: Int,
    var data: Any
)

package com.telsarel.ai.app.feature.home

/**
 * 首页一次性事件
 */
sealed class HomeEvent {
    /** 数据加载成功 */
    data object LoadSuccess : HomeEvent()

    /** 数据加载失败 */
    data class LoadError(val message: String) : HomeEvent()
}

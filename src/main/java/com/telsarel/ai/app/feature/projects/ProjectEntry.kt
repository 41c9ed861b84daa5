package com.telsarel.ai.app.feature.projects

import androidx.annotation.DrawableRes

/** 一条"项目"条目 —— key + 标题 + 描述 + 图标 */
data class ProjectEntry(
    val key: String,
    val title: String,
    val desc: String,
    @DrawableRes val iconRes: Int,
)

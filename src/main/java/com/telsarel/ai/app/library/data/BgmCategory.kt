/*
 * Maps the stored category string of a BGM track to one of seven fixed categories, each with a UI
 * label and a description, and gives the order the UI lists them in. Lookup never throws: anything
 * it does not recognize lands in OTHER.
 */
package com.telsarel.ai.app.library.data

/**
 * 背景音乐分类枚举.
 *
 * 用法:
 *  - 本地存 dbValue 作为字段值
 *  - UI 显示用 displayName
 *
 * 未知值走 [OTHER] 兜底, 永远不 crash.
 */
enum class BgmCategory(
    /** 持久化用的字段值 */
    val dbValue: String,
    /** UI 显示名 */
    val displayName: String,
    /** 分类描述 */
    val description: String,
) {
    LOFI(
        dbValue = "lofi",
        displayName = "Lo-Fi",
        description = "Lo-Fi 节奏 / 轻松舒缓, 适合 Vlog / 知识分享 / 慢节奏日常",
    ),

    EPIC(
        dbValue = "epic",
        displayName = "史诗",
        description = "磅礴大气 / 震撼, 适合品牌宣传 / 城市风光 / 情感大片",
    ),

    CLASSICAL_CHINESE(
        dbValue = "classical_chinese",
        displayName = "古风",
        description = "中国风 / 古风, 适合国风内容 / 山水 / 茶艺 / 汉服",
    ),

    ELECTRONIC(
        dbValue = "electronic",
        displayName = "电子",
        description = "电子节拍 / 节奏感强, 适合带货 / 评测 / 运动 / 时尚",
    ),

    PIANO_ACOUSTIC(
        dbValue = "piano_acoustic",
        displayName = "钢琴",
        description = "纯净钢琴 / 舒缓治愈, 适合情感 / 治愈 / 文艺 / 婚庆",
    ),

    CORPORATE(
        dbValue = "corporate",
        displayName = "商务",
        description = "中性商务感, 适合 B 端 / 企业宣传 / 培训 / 会议",
    ),

    /**
     * OTHER is also the default category of BgmEntity. If any dbValue is renamed, existing rows
     * keep the old string, and fromDb then reads them as OTHER.
     */
    OTHER(
        dbValue = "other",
        displayName = "其他",
        description = "未分类 (历史老数据 / 用户上传无标签)",
    );

    companion object {
        /**
         * 从字段值反查枚举. 空值或未知值返回 [OTHER] 而非 throw.
         */
        fun fromDb(value: String?): BgmCategory {
            if (value.isNullOrBlank()) return OTHER
            // The match on dbValue is exact and case-sensitive, so fromDb("epic") gives EPIC,
            // while "Epic" or " epic" gives OTHER.
            return values().firstOrNull { it.dbValue == value } ?: OTHER
        }

        /** UI 展示用的稳定顺序, 未分类末尾 */
        fun orderedForUi(): List<BgmCategory> = listOf(
            LOFI, EPIC, CLASSICAL_CHINESE, ELECTRONIC, PIANO_ACOUSTIC, CORPORATE, OTHER,
        )
    }
}

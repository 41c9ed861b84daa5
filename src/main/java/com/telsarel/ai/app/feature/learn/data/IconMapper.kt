/*
 * Maps strings to local drawable resource IDs in two independent ways, with no shared state. One
 * matches substrings of Chinese category names and falls back to the learn-tab icon. The other
 * matches icon names exactly after lowercasing and falls back to 0.
 */
package com.telsarel.ai.app.feature.learn.data

import com.telsarel.ai.app.R
import java.util.Locale

/**
 * 将接口返回的图标名（如 chatDotRound、videoPlay）映射为本地 Vector drawable 资源 ID。
 */
object IconMapper {

    /**
     * 根据分类名返回对应的 Vector 图标资源 ID，无法识别时返回学习图标。
     */
    fun toVectorResByName(categoryName: String): Int = when {
        // Branches are tested top to bottom and the first match wins, so order settles overlaps.
        // "科技视频" stops here with the company icon. "视频号带货" stops at the 视频号 branch, and "短视频"
        // stops at the 快手 line before the generic 视频 branch.
        categoryName.contains("科技") || categoryName.contains("介绍") -> R.drawable.ic_category_company
        categoryName.contains("功能") || categoryName.contains("解析") -> R.drawable.ic_category_app
        categoryName.contains("团购") || categoryName.contains("达人") -> R.drawable.ic_category_local_team
        categoryName.contains("视频号") -> R.drawable.ic_category_video_sell
        categoryName.contains("快手") || categoryName.contains("短视频") -> R.drawable.ic_category_short_video
        categoryName.contains("视频") -> R.drawable.ic_category_ai_video
        categoryName.contains("直播") -> R.drawable.ic_category_live
        categoryName.contains("品牌") -> R.drawable.ic_category_brand
        categoryName.contains("数字人") || categoryName.contains("数字") -> R.drawable.ic_category_digital_human
        categoryName.contains("云") || categoryName.contains("供应链") -> R.drawable.ic_category_cloud_chain
        // contains is case-sensitive, so a name with only a lowercase "ai" falls through to the
        // default.
        categoryName.contains("AI") -> R.drawable.ic_category_ai_video
        categoryName.contains("学习") || categoryName.contains("课程") -> R.drawable.ic_tab_learn
        categoryName.contains("我的") || categoryName.contains("个人") -> R.drawable.ic_tab_mine
        else -> R.drawable.ic_tab_learn
    }

    /**
     * 返回该图标名对应的 Vector drawable 资源 ID，无法映射时返回 0。
     */
    fun toVectorRes(name: String): Int {
        // Lowercasing with Locale.ROOT makes the match case-insensitive and independent of the
        // device locale; for example, "chatDotRound" becomes "chatdotround". Unknown names return
        // 0, which is not a valid resource ID, so callers need to check for it before using the
        // result.
        return when (name.lowercase(Locale.ROOT)) {
            "reading", "book", "notebook", "menu_book" -> R.drawable.ic_tab_learn
            "videocamera", "video", "videoplay" -> R.drawable.ic_tab_works
            "datasheet", "data-analysis" -> R.drawable.ic_tab_works
            "document", "article" -> R.drawable.ic_tab_article
            "chatdotround", "message", "chat" -> R.drawable.ic_tab_aigc
            "star", "starfilled" -> R.drawable.ic_tab_works
            "share", "promotion" -> R.drawable.ic_tab_aigc
            "edit", "pen", "editpen" -> R.drawable.ic_tab_workshop
            "image", "picture", "picturefilled" -> R.drawable.ic_tab_workshop
            "goods", "goodsfilled" -> R.drawable.ic_tab_workshop
            "user", "userfilled" -> R.drawable.ic_tab_mine
            else -> 0
        }
    }
}

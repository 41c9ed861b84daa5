/*
 * Maps an origin string to one of five track origins, and falls back to BUILTIN for null, blank or
 * unknown input.
 */
package com.telsarel.ai.app.library.data

/**
 * BGM 单曲目来源.
 */
enum class BgmTrackOrigin(val dbValue: String) {
    /** 服务端公共库 */
    PUBLIC("public"),

    /** 用户个人库 */
    USER_LIBRARY("user_library"),

    /** 用户粘链接下载 */
    LOCAL_URL("local_url"),

    /** 本地文件 */
    LOCAL_FILE("local_file"),

    /** 内置 / 兜底 BGM */
    BUILTIN("builtin"),
    ;

    companion object {
        /** 空值或未知值返回 [BUILTIN] */
        fun fromDb(value: String?): BgmTrackOrigin {
            if (value.isNullOrBlank()) return BUILTIN
            // The match is exact against lowercase values, so BgmEntity's source string "PUBLIC"
            // yields BUILTIN.
            return values().firstOrNull { it.dbValue == value } ?: BUILTIN
        }
    }
}

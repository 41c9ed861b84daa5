/*
 * Stores a List<String> column as one string by joining the elements with SEPARATOR, and rebuilds
 * the list by splitting that string and dropping blank pieces.
 */
package com.telsarel.ai.app.core.db

import androidx.room.TypeConverter

/**
 * Room 类型转换器：List<String> ↔ String。
 *
 * 存储格式：元素之间用 SEPARATOR 拼接；读回时丢弃空白元素。
 * Room 不直接支持 List 类型列，需要用 TypeConverter。
 */
class StringListConverter {

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.joinToString(SEPARATOR)

    /**
     * Null or blank input gives an empty list, so the NULL that fromList(null) writes reads back
     * as an empty list.
     */
    @TypeConverter
    fun toList(value: String?): List<String> =
        if (value.isNullOrBlank()) {
            emptyList()
        } else {
            value.split(SEPARATOR).filter { it.isNotBlank() }
        }

    companion object {
        private const val SEPARATOR = ""
    }
}

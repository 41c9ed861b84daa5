/*
 * Turns a bucket plan into a JSON array of string arrays and back, such as [["a","b"],["c"]].
 */
package com.telsarel.ai.app.library

import android.util.Log
import org.json.JSONArray

object BucketPlanSerializer {
    fun encode(buckets: List<List<String>>): String {
        val array = JSONArray()
        buckets.forEach { bucket ->
            array.put(JSONArray().apply { bucket.forEach { put(it) } })
        }
        return array.toString()
    }

    fun decode(json: String?): List<List<String>> {
        // Null, blank and "[]" input all give an empty plan without parsing.
        if (json.isNullOrBlank() || json == "[]") return emptyList()
        return try {
            val arr = JSONArray(json)
            (0 until arr.length()).map { i ->
                val bucket = arr.getJSONArray(i)
                (0 until bucket.length()).map { j ->
                    bucket.getString(j)
                }
            }
        } catch (e: Exception) {
            Log.e("BucketPlanSerializer", "parseBuckets 失败: ${e.message}", e)
            emptyList()
        }
    }
}

/*
 * Turns Douyin share text into a description of downloadable media. parseShareText runs on the IO
 * dispatcher and works in a fixed order. It picks a link from the text and follows its redirects
 * with a mobile user agent. It takes a video id from the resolved or original URL. It then loads a
 * desktop page for that id and reads the JSON assigned to window._ROUTER_DATA. buildResult turns
 * the first item into a result. Every failure surfaces as IllegalArgumentException with a
 * user-facing message, and all calls share the one OkHttp client.
 */
package com.telsarel.ai.app.feature.dygrab

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request

object DouyinParser {

    /**
     * Video results have videoUrl set and imageUrls empty. Image posts have videoUrl empty and
     * coverUrl equal to the first image. duration is whole seconds.
     */
    data class DouyinParseResult(
        val title: String,
        val videoUrl: String,
        val imageUrls: List<String> = emptyList(),
        val videoId: String,
        val author: String = "",
        val duration: Int = 0,
        val coverUrl: String = "",
        val platform: String = "douyin"
    )

    private const val DESKTOP_UA =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"
    private const val MOBILE_UA =
        "Mozilla/5.0 (iPhone; CPU iPhone OS 17_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) EdgiOS/121.0.2277.107 Version/17.0 Mobile/15E148 Safari/604.1"

    /**
     * \S+ runs to the next whitespace, so punctuation stuck to the end of a link stays in the
     * match.
     */
    private val URL_PATTERN = Regex("https?://\\S+")

    // Captures the JSON assigned to window._ROUTER_DATA inside the page's script tag
    private val ROUTER_DATA_PATTERN =
        Regex("window\\._ROUTER_DATA\\s*=\\s*(.*?)</script>", RegexOption.DOT_MATCHES_ALL)

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Following redirects lets fetchPage report where a short share link finally lands.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .build()

    suspend fun parseShareText(shareText: String): DouyinParseResult = withContext(Dispatchers.IO) {
        val shareUrl = extractShareUrl(shareText)
        // With finalUrl = true only the post-redirect URL is returned and the body is never read.
        val finalUrl = fetchPage(shareUrl, MOBILE_UA, finalUrl = true)
        // The share URL is only consulted when the resolved URL yields no id.
        val videoId = extractVideoId(finalUrl) ?: extractVideoId(shareUrl)
            ?: throw IllegalArgumentException("未找到视频 ID，链接可能已失效，请更换链接")

        val desktopHtml = fetchPage(
            "https://www.douyin.com/jingxuan?modal_id=$videoId",
            DESKTOP_UA
        )
        val routerData = parseRouterData(desktopHtml)
            ?: throw IllegalArgumentException("抖音页面未返回视频数据，可能被风控，请稍后重试")

        buildResult(routerData, videoId)
    }

    private fun extractShareUrl(text: String): String {
        val urls = URL_PATTERN.findAll(text).map { it.value }.toList()
        return urls.firstOrNull { url ->
            listOf("v.douyin.com", "douyin.com", "iesdouyin.com").any { url.contains(it) }
        } ?: urls.firstOrNull()
        ?: throw IllegalArgumentException("未找到有效的分享链接")
    }

    /**
     * Tries the query keys modal_id, video_id and aweme_id in order, then any path segment of at
     * least 16 digits, then video/<digits>.
     */
    private fun extractVideoId(url: String): String? {
        val query = url.substringAfter('?', "").takeIf { it.isNotEmpty() }
        if (query != null) {
            for (key in listOf("modal_id", "video_id", "aweme_id")) {
                // The lookbehind makes the key a whole parameter name, so "xmodal_id=1" is not
                // matched. The regex scans the full URL.
                val m = Regex("(?<=[?&])${key}=([^&#]+)").find(url)
                if (m != null) return m.groupValues[1]
            }
        }
        val path = url.substringBefore('?').trim('/')
        // The split runs on the whole URL without the query, scheme included. In
        // ".../video/7300000000000000000" the 19-digit segment is chosen.
        val segment = path.split('/').firstOrNull { it.length >= 16 && it.all { c -> c.isDigit() } }
        if (segment != null) return segment
        return Regex("video/(\\d+)").find(path)?.groupValues?.get(1)
    }

    private fun fetchPage(url: String, userAgent: String, finalUrl: Boolean = false): String {
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", userAgent)
            .header("Referer", "https://www.douyin.com/")
            .build()
        // use closes the response. 403 and 404 are checked before the generic non-2xx branch, so
        // they get the expired-link message.
        return client.newCall(request).execute().use { response ->
            when (response.code) {
                403, 404 -> throw IllegalArgumentException("链接已失效或视频已下架，请更换链接")
                !in 200..299 -> throw IllegalArgumentException("抖音页面请求失败: HTTP ${response.code}")
            }
            // response.request is the last request in the redirect chain, so its URL is the final
            // one.
            if (finalUrl) response.request.url.toString() else response.body?.string().orEmpty()
        }
    }

    private fun parseRouterData(html: String): RouterData? {
        val match = ROUTER_DATA_PATTERN.find(html) ?: return null
        // The lazy group stops at the first </script>, and a trailing semicolon is trimmed so the
        // text parses as JSON.
        val jsonText = match.groupValues[1].trim().trimEnd(';')
        // Malformed JSON gives null instead of an exception.
        val root = runCatching { json.parseToJsonElement(jsonText).jsonObject }.getOrNull()
            ?: return null
        val loaderData = root["loaderData"]?.jsonObject ?: return null

        // Returns on the first key present even when item is null, so buildResult can tell a note
        // page apart.
        for (loaderKey in listOf("video_(id)/page", "note_(id)/page")) {
            val videoPage = loaderData[loaderKey]?.jsonObject ?: continue
            val info = videoPage["videoInfoRes"]?.jsonObject
            val item = info?.get("item_list")?.jsonArray
                ?.firstOrNull()?.jsonObject
            return RouterData(item = item, loaderKey = loaderKey)
        }
        return null
    }

    private fun buildResult(data: RouterData, videoId: String): DouyinParseResult {
        val item = data.item ?: when (data.loaderKey) {
            "note_(id)/page" -> throw IllegalArgumentException("该链接是图文作品，暂只支持视频拆解")
            else -> throw IllegalArgumentException("抖音页面未返回视频数据，可能被风控，请稍后重试")
        }

        // A missing status_code passes, and only "0" is accepted otherwise.
        val statusCode = item["status_code"]?.jsonPrimitive?.contentOrNull
        if (statusCode != null && statusCode != "0") {
            throw IllegalArgumentException("链接已失效或视频已下架，请更换链接")
        }

        // A blank desc falls back to "douyin_<videoId>", for example "douyin_7300000000000000000".
        val desc = item["desc"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
            ?: "douyin_$videoId"
        val title = sanitizeFilename(desc)
        val author = item["author"]?.jsonObject
            ?.get("nickname")?.jsonPrimitive?.contentOrNull.orEmpty()

        val imageUrls = extractImageUrls(item)
        // Image posts return here, so their video fields are never read.
        if (imageUrls.isNotEmpty()) {
            return DouyinParseResult(
                title = title,
                videoUrl = "",
                imageUrls = imageUrls,
                videoId = videoId,
                author = author,
                coverUrl = imageUrls.first()
            )
        }

        val video = item["video"]?.jsonObject
        val playUrl = video?.get("play_addr")?.jsonObject
            ?.get("url_list")?.jsonArray?.firstOrNull()
            ?.jsonPrimitive?.contentOrNull
        if (playUrl.isNullOrBlank()) {
            throw IllegalArgumentException("链接已失效或视频已下架，请更换链接")
        }
        val coverUrl = video?.get("cover")?.jsonObject
            ?.get("url_list")?.jsonArray?.firstOrNull()?.jsonPrimitive
            ?.contentOrNull.orEmpty()
        val durationMs = video?.get("duration")?.jsonPrimitive
            ?.contentOrNull?.toLongOrNull() ?: 0L

        return DouyinParseResult(
            title = title,
            videoUrl = playUrl.replace("playwm", "play"),
            videoId = videoId,
            author = author,
            duration = (durationMs / 1000).toInt().coerceAtLeast(0),
            coverUrl = coverUrl
        )
    }

    private fun extractImageUrls(item: JsonObject): List<String> {
        // Safe casts skip a non-array images field or non-object entries. Entries without a first
        // url_list string are dropped.
        val images = item["images"] as? JsonArray ?: return emptyList()
        return images.mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            (obj["url_list"] as? JsonArray)?.firstOrNull()
                ?.jsonPrimitive?.contentOrNull
        }
    }

    /**
     * Replaces each of \ / : * ? " < > | with '_' and keeps at most 80 characters, so "a/b:c"
     * becomes "a_b_c".
     */
    private fun sanitizeFilename(name: String): String =
        name.replace(Regex("[\\\\/:*?\"<>|]"), "_").take(80)

    /**
     * loaderKey is kept so that a missing item can be reported as an image post or as a blocked
     * page.
     */
    private data class RouterData(val item: JsonObject?, val loaderKey: String)
}

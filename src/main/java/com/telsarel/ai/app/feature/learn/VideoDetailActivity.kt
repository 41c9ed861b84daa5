/*
 * Shows a video lesson screen. It reads the title, URL, category, duration, cover and id from the
 * launching intent and fills the header views. It then either plays the URL with ExoPlayer or
 * shows a cover image, and separately fetches an article from LearnRepository to render in a
 * WebView. One ExoPlayer is moved between an inline PlayerView and a fullscreen PlayerView;
 * isFullscreen decides which one holds it, and enterFullscreen and exitFullscreen swap it along
 * with page visibility and system bars. A listener drives the loading and error views, and
 * setupPlayer schedules one rebuild if buffering stalls; onDestroy cancels that and releases the
 * player.
 */
package com.telsarel.ai.app.feature.learn

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.Coil
import coil.request.ImageRequest
import com.telsarel.ai.app.databinding.ActivityVideoDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoDetailActivity : Hilt_VideoDetailActivity() {

    @Inject lateinit var learnRepository: LearnRepository

    /**
     * Null before setupPlayer, after a failed init, briefly during a retry rebuild, and after
     * onDestroy, so every use goes through a null check.
     */
    private var player: ExoPlayer? = null
    /**
     * Single source of truth for which PlayerView owns the player; setupPlayer reads it so a
     * rebuild made while fullscreen attaches to the fullscreen view.
     */
    private var isFullscreen = false
    /**
     * Set once the first landscape video size arrives, so later size changes never force
     * fullscreen again after the user leaves it.
     */
    private var autoLandscapeApplied = false
    private lateinit var binding: ActivityVideoDetailBinding

    companion object {
        const val EXTRA_VIDEO_ID = "extra_video_id"
        const val EXTRA_VIDEO_TITLE = "extra_video_title"
        const val EXTRA_VIDEO_URL = "extra_video_url"
        const val EXTRA_CATEGORY_NAME = "extra_category_name"
        const val EXTRA_DURATION = "extra_duration"
        const val EXTRA_COVER_URL = "extra_cover_url"
        private const val TAG = "TelsaRelLearn"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 视频详情页默认竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The -1 default means no article is requested, because loadArticle only runs for ids
        // greater than zero.
        val videoId = intent.getLongExtra(EXTRA_VIDEO_ID, -1)
        val videoTitle = intent.getStringExtra(EXTRA_VIDEO_TITLE) ?: ""
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL) ?: ""
        val categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME) ?: ""
        val duration = intent.getIntExtra(EXTRA_DURATION, 0)
        val coverUrl = intent.getStringExtra(EXTRA_COVER_URL) ?: ""

        Log.d(TAG, "onCreate videoId=$videoId title=$videoTitle hasVideo=${videoUrl.isNotBlank()}")

        binding.toolbarTitle.text = videoTitle.ifBlank { "视频详情" }
        binding.btnBack.setOnClickListener { finish() }
        binding.videoTitle.text = videoTitle
        // Either part may be missing, so the meta line can be empty; with no category but a
        // duration, the text starts with the padding spaces.
        binding.videoMeta.text = buildString {
            if (categoryName.isNotEmpty()) append("\uD83D\uDCDA $categoryName")
            if (duration > 0) {
                // The duration is in seconds, so 125 gives 02:05. Minutes are not wrapped into
                // hours, so 3700 shows as 61:40.
                val mins = duration / 60; val secs = duration % 60
                append("    \u23F1 %02d:%02d".format(mins, secs))
            }
        }

        // 全屏按钮
        binding.btnFullscreen.setOnClickListener { enterFullscreen() }
        binding.btnExitFullscreen.setOnClickListener { exitFullscreen() }

        // 播放视频
        if (videoUrl.isNotBlank()) {
            setupPlayer(videoUrl)
        } else {
            // With no URL the player and its fullscreen button are hidden, and the container gets
            // a flat background that the optional cover image sits on.
            binding.playerView.visibility = View.GONE
            binding.btnFullscreen.visibility = View.GONE
            binding.videoContainer.setBackgroundColor(0xFFF5F7FA.toInt())
            if (coverUrl.isNotBlank()) {
                showCoverImage(coverUrl)
            }
        }

        // 加载文章
        if (videoId > 0) loadArticle(videoId)
    }

    private fun enterFullscreen() {
        // The guard makes repeated calls harmless, which matters because the button, the
        // controller button and onVideoSizeChanged can all call this.
        if (isFullscreen) return
        isFullscreen = true
        // Full sensor lets the user turn the device either way while fullscreen;
        // onVideoSizeChanged narrows this to landscape afterwards.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        // 切换 PlayerView
        switchPlayerView(binding.fullscreenPlayerView)
        binding.normalPage.visibility = View.GONE
        binding.fullscreenOverlay.visibility = View.VISIBLE

        hideSystemBars()
    }

    private fun exitFullscreen() {
        // Returns early when already inline, so onBackPressed and the controller button cannot
        // double-toggle the views.
        if (!isFullscreen) return
        isFullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        switchPlayerView(binding.playerView)
        binding.fullscreenOverlay.visibility = View.GONE
        binding.normalPage.visibility = View.VISIBLE

        showSystemBars()
    }

    private fun switchPlayerView(targetView: PlayerView) {
        // Before setupPlayer succeeds there is nothing to move, so the views are left untouched.
        val exo = player ?: return
        // 从旧 PlayerView 解绑
        binding.playerView.player = null
        binding.fullscreenPlayerView.player = null
        // 绑定到目标 PlayerView
        targetView.player = exo
    }

    private fun hideSystemBars() {
        // Lets content draw under the hidden bars; showSystemBars restores the default fitting.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Bars come back briefly on a swipe and hide again, without leaving fullscreen.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun showSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.show(WindowInsetsCompat.Type.systemBars())
    }

    private fun showCoverImage(coverUrl: String) {
        // The cover view is made visible before the load is queued; Coil fills it asynchronously
        // with a crossfade when the image arrives.
        binding.coverFallback.visibility = View.VISIBLE
        val loader = Coil.imageLoader(binding.coverFallback.context)
        loader.enqueue(
            ImageRequest.Builder(binding.coverFallback.context)
                .data(coverUrl)
                .target(binding.coverFallback)
                .crossfade(true)
                .build()
        )
    }

    private fun loadArticle(videoId: Long) {
        // Runs in lifecycleScope, so the fetch is tied to this activity, and any exception is only
        // logged, leaving the article section hidden.
        lifecycleScope.launch {
            try {
                val vc = learnRepository.getVideoDetail(videoId)
                Log.d(TAG, "article: status=${vc.article_status} html_len=${vc.article_html.length}")
                // The article is shown only when status equals 1 and the HTML has non-whitespace
                // content; every other response just logs why it was skipped.
                if (vc.article_status == 1 && vc.article_html.isNotBlank()) {
                    showArticle(vc.article_html, vc.title)
                } else {
                    Log.d(TAG, "article: skipped (status=${vc.article_status} html_blank=${vc.article_html.isBlank()})")
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadArticle failed", e)
            }
        }
    }

    private fun showArticle(html: String, videoTitle: String) {
        binding.articleSection.visibility = View.VISIBLE
        binding.articleLabel.text = "\uD83D\uDCC4 $videoTitle"
        // The spinner stays visible until the WebViewClient below reports the page has finished.
        binding.articleLoading.visibility = View.VISIBLE

        val wv = binding.articleWebview
        wv.settings.apply {
            // JavaScript stays off, so the article renders as static markup; zoom is allowed
            // through pinch gestures with the on-screen buttons hidden.
            javaScriptEnabled = false
            builtInZoomControls = true
            setSupportZoom(true)
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            defaultTextEncodingName = "UTF-8"
        }
        wv.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                binding.articleLoading.visibility = View.GONE
            }
        }

        // Wraps the HTML fragment in a full page with a fixed stylesheet, so headings, code,
        // tables and images get consistent sizing; images are capped at the page width.
        val fullHtml = """<!DOCTYPE html><html lang="zh"><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width,initial-scale=1.0,maximum-scale=2.0"><style>
* { margin: 0; padding: 0; box-sizing: border-box; }
body { font-family: -apple-system, BlinkMacSystemFont, 'PingFang SC', 'Microsoft YaHei', sans-serif;
  font-size: 15px; line-height: 1.8; color: #1f2937; padding: 16px; background: #ffffff; }
h2 { font-size: 18px; color: #111827; margin: 20px 0 10px; font-weight: 700; }
h3 { font-size: 16px; color: #111827; margin: 16px 0 8px; font-weight: 700; }
p { margin: 8px 0; }
strong, b { color: #111827; font-weight: 600; }
em, i { font-style: italic; color: #6b7280; }
code { background: #f3f4f6; padding: 2px 6px; border-radius: 4px; font-size: 13px; color: #ef4444; }
pre { background: #f9fafb; border: 1px solid #e5e7eb; padding: 12px; border-radius: 8px; overflow-x: auto; margin: 10px 0; }
pre code { background: none; padding: 0; color: #1f2937; }
blockquote { border-left: 3px solid #2563EB; padding: 8px 16px; margin: 10px 0;
  background: #f0f4ff; color: #374151; border-radius: 0 8px 8px 0; }
ul, ol { padding-left: 20px; margin: 8px 0; }
li { margin: 4px 0; }
a { color: #2563EB; text-decoration: underline; }
img { max-width: 100%; height: auto; border-radius: 8px; margin: 10px 0; display: block; }
table { border-collapse: collapse; width: 100%; margin: 10px 0; }
th, td { border: 1px solid #e5e7eb; padding: 8px 12px; text-align: left; }
th { background: #f9fafb; font-weight: 600; color: #374151; }
</style></head><body>$html</body></html>"""
        // The null base URL and explicit UTF-8 encoding make the page load from the string itself
        // rather than from any address.
        wv.loadDataWithBaseURL(null, fullHtml, "text/html", "UTF-8", null)
    }

    /**
     * Property initializers run at construction, before onCreate, so this listener and the retry
     * fields below are ready when setupPlayer first uses them.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> binding.loadingIndicator.visibility = View.VISIBLE
                Player.STATE_READY -> {
                    binding.loadingIndicator.visibility = View.GONE
                    binding.errorMessage.visibility = View.GONE
                    // Reaching READY cancels the pending stall check, so a stream that starts
                    // within six seconds is never rebuilt.
                    bufferingRetryHandler.removeCallbacks(retryRunnable)
                }
                Player.STATE_ENDED -> binding.loadingIndicator.visibility = View.GONE
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "Player ERROR: ${error.errorCodeName}", error)
            binding.loadingIndicator.visibility = View.GONE
            // Unmapped codes fall back to a message that includes the raw numeric code.
            val reason = translateErrorCode(error.errorCode)
            binding.errorMessage.text = "视频加载失败\n原因: $reason\n错误码: ${error.errorCodeName}"
            binding.errorMessage.visibility = View.VISIBLE
            Toast.makeText(this@VideoDetailActivity, "播放失败: $reason", Toast.LENGTH_LONG).show()
        }

        // 看视频方向：视频宽>高自动旋转横屏全屏
        override fun onVideoSizeChanged(videoSize: androidx.media3.common.VideoSize) {
            // Zero sizes can arrive before the first frame is known, so they are ignored rather
            // than treated as portrait.
            if (videoSize.width <= 0 || videoSize.height <= 0 || autoLandscapeApplied) return
            if (videoSize.width > videoSize.height) {
                autoLandscapeApplied = true
                enterFullscreen()
                // Set after enterFullscreen, this overrides its full-sensor request; for example,
                // a 1920x1080 video locks to landscape, while a 1080x1920 one stays inline.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }

    /**
     * Counts rebuilds for this activity; since it is never reset, at most one automatic rebuild
     * happens.
     */
    private var bufferingRetryCount = 0
    private val bufferingRetryHandler = android.os.Handler(android.os.Looper.getMainLooper())
    private val retryRunnable = Runnable {
        // Acts only if the current player is still buffering six seconds after setupPlayer and no
        // rebuild has happened yet; a null player fails the first check.
        if (player?.playbackState == Player.STATE_BUFFERING && bufferingRetryCount == 0) {
            Log.w(TAG, "BUFFERING 超 6s, auto retry")
            bufferingRetryCount++
            val currentMedia = player?.currentMediaItem
            // The URI is read back from the current media item instead of being stored separately.
            val url = currentMedia?.localConfiguration?.uri?.toString()
            if (url != null) {
                // The old player is released before setupPlayer builds a new one, which attaches
                // to the view matching isFullscreen and posts another check that the count then
                // blocks.
                player?.release()
                player = null
                setupPlayer(url)
            }
        }
    }

    private fun setupPlayer(videoUrl: String) {
        Log.d(TAG, "setupPlayer start")
        // The spinner is shown right away, before any STATE_BUFFERING callback, and any earlier
        // error text is cleared.
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.errorMessage.visibility = View.GONE

        try {
            val mimeType = inferMimeType(videoUrl)
            val encodedUri = Uri.parse(videoUrl)
            val mediaItem = MediaItem.Builder()
                .setUri(encodedUri)
                .setMimeType(mimeType)
                .build()

            // The player is attached to a view and given the listener before prepare, so the first
            // buffering and size callbacks reach the UI.
            player = ExoPlayer.Builder(this).build().also { exo ->
                (if (isFullscreen) binding.fullscreenPlayerView else binding.playerView).player = exo
                exo.addListener(playerListener)

                exo.setMediaItem(mediaItem)
                exo.prepare()
                exo.playWhenReady = true
            }

            // PlayerView 控制器的全屏按钮进入/退出全屏
            binding.playerView.setFullscreenButtonClickListener { enterFullscreen() }
            binding.fullscreenPlayerView.setFullscreenButtonClickListener { exitFullscreen() }
        } catch (t: Throwable) {
            // Any Throwable during build is caught and shown as the class name only, leaving
            // player unset.
            Log.e(TAG, "ExoPlayer init failed", t)
            binding.loadingIndicator.visibility = View.GONE
            binding.playerView.visibility = View.GONE
            binding.errorMessage.text = "播放器初始化失败:\n${t.javaClass.simpleName}"
            binding.errorMessage.visibility = View.VISIBLE
            Toast.makeText(this, "播放器初始化失败: ${t.javaClass.simpleName}", Toast.LENGTH_LONG).show()
        }

        // 6s 后还卡 BUFFERING 自动 retry 一次
        bufferingRetryHandler.removeCallbacks(retryRunnable)
        // Posted whether or not init succeeded; removeCallbacks above keeps a rebuild from
        // stacking a second pending check.
        bufferingRetryHandler.postDelayed(retryRunnable, 6000)
    }

    /**
     * 根据 URL 路径后缀 (忽略查询串) 推断 MIME, 未知后缀返回 null.
     */
    private fun inferMimeType(url: String): String? {
        // Dropping the query and lowercasing makes a URL ending in "/a.M3U8?sig=1" match ".m3u8"
        // and be handled as HLS.
        val path = url.substringBefore('?').lowercase()
        return when {
            path.endsWith(".m3u8") -> MimeTypes.APPLICATION_M3U8
            path.endsWith(".mp4") -> MimeTypes.VIDEO_MP4
            path.endsWith(".webm") -> MimeTypes.VIDEO_WEBM
            else -> null  // 让 ExoPlayer 自己嗅探
        }
    }

    /**
     * ExoPlayer errorCode 翻译为中文, 便于排查
     */
    private fun translateErrorCode(code: Int): String = when (code) {
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "网络连接失败"
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "网络超时"
        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "OSS 链接已过期"
        PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "解码器初始化失败"
        PlaybackException.ERROR_CODE_DECODING_FAILED -> "视频解码失败"
        PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "视频格式损坏"
        PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "M3U8 解析失败"
        else -> "未知错误 (code=$code)"
    }

    // ---- Activity 生命周期 ----

    override fun onPause() {
        super.onPause()
        // Pausing sets playWhenReady to false, and nothing here restarts playback when the
        // activity resumes.
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending stall check is removed first, so it cannot rebuild a player after this one
        // is released.
        bufferingRetryHandler.removeCallbacks(retryRunnable)
        player?.release()
        player = null
    }

    override fun onBackPressed() {
        // While fullscreen, back returns to the inline page instead of closing the activity.
        if (isFullscreen) {
            exitFullscreen()
        } else {
            super.onBackPressed()
        }
    }
}

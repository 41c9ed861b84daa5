/*
 * Shows one finished digital-human work from a URL passed in the launch intent. Image URLs, judged
 * by their path extension, load into an ImageView. Any other URL streams through an ExoPlayer, and
 * the video's size picks the screen orientation. Callers build the launch intent with the
 * companion's intent(), and onCreate reads those extras back. The player is built only on the
 * video path, is paused in onPause and is released in onDestroy, so both null-checks also cover
 * the image case where it never existed.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

import coil.load

import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ActivityDigitalHumanPlayerBinding

/**
 * 数字人作品播放页：
 *   - 视频：ExoPlayer，按视频宽高切换横竖屏
 *   - 图片：Coil 加载到 ImageView 预览
 */
class DigitalHumanPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDigitalHumanPlayerBinding
    /**
     * Stays null on the image path and after onDestroy; otherwise it owns the player attached to
     * playerView.
     */
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDigitalHumanPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to a default title when the extra is missing; the download button later
        // reuses whatever text is shown here as its name argument.
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: "数字人作品"
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL).orEmpty()
        binding.btnBack.setOnClickListener { finish() }
        // 下载按钮
        binding.btnDownload.setOnClickListener {
            // Captures videoUrl, so the same URL is downloaded whether the page shows an image or
            // a video.
            DigitalHumanDownloader.download(this, videoUrl, binding.tvTitle.text.toString())
        }

        // A missing or blank URL closes the page at once, before the preview or player is set up.
        if (videoUrl.isBlank()) {
            finish()
            return
        }

        // 图片 URL：直接用 Coil 加载到 ImageView 预览
        if (isImageUrl(videoUrl)) {
            binding.pbLoading.visibility = View.GONE
            binding.playerView.visibility = View.GONE
            binding.ivPreview.visibility = View.VISIBLE
            binding.ivPreview.load(videoUrl) {
                crossfade(true)
                error(R.drawable.ic_category_digital_human)
            }
            // Returns before the player is built, so player stays null for the rest of this
            // activity's life.
            return
        }

        // The spinner stays visible until the player first reports STATE_READY.
        binding.pbLoading.visibility = View.VISIBLE

        player = ExoPlayer.Builder(this).build().also { exo ->
            binding.playerView.player = exo
            binding.playerView.visibility = View.VISIBLE
            exo.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) {
                        binding.pbLoading.visibility = View.GONE
                    }
                }
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // Skips the zero sizes reported before the frame size is known. For example,
                    // 1920x1080 gives sensor landscape, while 1080x1920 and a square 1080x1080
                    // both give portrait, since only strictly wider frames count as landscape.
                    if (videoSize.width > 0 && videoSize.height > 0) {
                        requestedOrientation = if (videoSize.width > videoSize.height) {
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                }
            })
            exo.setMediaItem(MediaItem.fromUri(videoUrl))
            exo.prepare()
            // Playback starts on its own once preparation finishes.
            exo.playWhenReady = true
        }
    }

    /** 通过扩展名判定 URL 是不是图片 */
    private fun isImageUrl(url: String): Boolean {
        // Only the URL path is checked, so "a.jpg?x=1" still counts as an image, but an extension
        // that appears only in the query does not. A URL with no path returns false and is played
        // as video.
        val path = Uri.parse(url).path?.lowercase() ?: return false
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") ||
               path.endsWith(".webp") || path.endsWith(".gif") || path.endsWith(".bmp")
    }

    override fun onPause() {
        // Pauses without releasing, so the player is kept until onDestroy.
        player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_VIDEO_URL = "extra_video_url"

        fun intent(context: Context, title: String, videoUrl: String): Intent =
            Intent(context, DigitalHumanPlayerActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_VIDEO_URL, videoUrl)
    }
}

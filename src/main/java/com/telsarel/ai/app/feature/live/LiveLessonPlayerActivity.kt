/*
 * Plays one lesson video with a Media3 ExoPlayer. onCreate reads the title and URL extras and
 * finishes at once if the URL is blank. Otherwise it builds a player, attaches it to the
 * PlayerView and starts playback as soon as the media is ready. A listener sets the screen
 * orientation from the video's shape once its size is known. onPause pauses the player, and
 * onDestroy releases it and clears the field. Because the field is nullable, both callbacks do
 * nothing when the early finish left no player.
 */
package com.telsarel.ai.app.feature.live

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.telsarel.ai.app.databinding.ActivityLiveLessonPlayerBinding

class LiveLessonPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLiveLessonPlayerBinding
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveLessonPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL).orEmpty()
        binding.btnBack.setOnClickListener { finish() }

        // orEmpty turns a missing extra into an empty string, so it is rejected here too.
        if (videoUrl.isBlank()) {
            finish()
            return
        }

        player = ExoPlayer.Builder(this).build().also { exoPlayer ->
            binding.playerView.player = exoPlayer
            exoPlayer.addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // The size can be reported as zero before it is known, and skipping that case
                    // keeps the orientation unchanged. For example, 1920×1080 selects sensor
                    // landscape, while 1080×1920 or a square video selects portrait.
                    if (videoSize.width > 0 && videoSize.height > 0) {
                        requestedOrientation = if (videoSize.width > videoSize.height) {
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                }
            })
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
            exoPlayer.prepare()
            // Playback starts on its own once preparation has buffered enough; no separate play
            // call is needed.
            exoPlayer.playWhenReady = true
        }
    }

    override fun onPause() {
        // Pausing rather than releasing keeps the player and its position, and nothing in this
        // class restarts playback when the screen returns.
        player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        player?.release()
        // Clearing the field after release stops any later callback from using the released
        // player.
        player = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_VIDEO_URL = "extra_video_url"

        fun intent(context: Context, title: String, videoUrl: String): Intent =
            Intent(context, LiveLessonPlayerActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_VIDEO_URL, videoUrl)
    }
}

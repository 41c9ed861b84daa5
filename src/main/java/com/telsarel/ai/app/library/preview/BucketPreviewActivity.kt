/*
 * Previews one bucket's media paths. start packs the label, the paths and a clamped start index
 * into an Intent, and onCreate reads them back. onCreate then wires a ViewPager2 of filename pages
 * and builds a single ExoPlayer. Selecting a page updates the position label and reloads the
 * chosen path into that same player. Lifecycle callbacks pause and resume the player and finally
 * release it.
 */
package com.telsarel.ai.app.library.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ActivityBucketPreviewBinding
import com.telsarel.ai.app.util.SystemBarInsets

/**
 * 库预览页.
 *
 * 行为:
 *  - 入参: ArrayList<String> 同桶素材路径 + 起始位置 + 桶标签
 *  - 顶部显示桶标题与当前位置
 *  - ViewPager2 翻页, 每页显示文件名; ExoPlayer 播放当前页素材
 *  - 切页播放新页素材; 退出页释放 player
 *  - 播放准备出错 → Toast "预览失败" (不 crash)
 */
class BucketPreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBucketPreviewBinding
    private var player: ExoPlayer? = null
    private lateinit var paths: List<String>
    private var currentPos: Int = 0

    /**
     * If this fires during onCreate before the player exists, playPath returns early. The explicit
     * playPath call at the end of onCreate covers the first page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPos = position
            updatePositionLabel(position)
            paths.getOrNull(position)?.let { playPath(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBucketPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 补底部导航栏内边距.
        SystemBarInsets.addNavBottomPadding(binding.root)

        val bucketLabel = intent.getStringExtra(EXTRA_BUCKET_LABEL) ?: ""
        paths = intent.getStringArrayListExtra(EXTRA_PATHS) ?: arrayListOf()
        // The index is clamped again on the receiving side. With 4 paths a requested 9 becomes 3.
        // With no paths, the upper bound is floored at 0 so the range is never inverted.
        val initialPos = intent.getIntExtra(EXTRA_INITIAL_POS, 0)
            .coerceIn(0, (paths.size - 1).coerceAtLeast(0))

        // binding is already set here, so onDestroy can still unregister the callback. player
        // stays null, so its calls there do nothing.
        if (paths.isEmpty()) {
            finish()
            return
        }

        binding.tvBucketTitle.text = getString(
            R.string.bucket_preview_title_format,
            bucketLabel.ifEmpty { "Bucket" },
            paths.size
        )

        binding.btnClose.setOnClickListener { finish() }

        binding.viewPager.adapter = BucketPreviewAdapter(paths)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.setCurrentItem(initialPos, false)
        currentPos = initialPos
        updatePositionLabel(initialPos)

        // Built only after the pager is wired, which is why page callbacks before this point
        // cannot play anything.
        player = ExoPlayer.Builder(this).build().also { p ->
            binding.playerView.player = p
            p.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    Log.e("BucketPreview", "player error", error)
                    Toast.makeText(
                        this@BucketPreviewActivity,
                        "预览失败: ${error.message ?: "未知错误"}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
        playPath(paths[initialPos])
    }

    /**
     * 播放 [path]; 出错时不 crash, Toast 提示.
     */
    private fun playPath(path: String) {
        // Stopping and clearing first replaces the queue rather than appending to it, so only the
        // selected path is ever loaded.
        val p = player ?: return
        try {
            p.stop()
            p.clearMediaItems()
            p.setMediaItem(MediaItem.fromUri(path))
            p.prepare()
            p.playWhenReady = true
        } catch (e: Exception) {
            Log.e("BucketPreview", "playPath failed: path=$path", e)
            Toast.makeText(
                this,
                "预览失败: ${e.message ?: "未知错误"}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun updatePositionLabel(position: Int) {
        // Shows a one-based position, so page index 0 of 5 is formatted with 1 and 5.
        binding.tvClipPosition.text = getString(
            R.string.bucket_preview_position_format,
            position + 1, paths.size
        )
    }

    override fun onResume() {
        super.onResume()
        // onPause only pauses, so the loaded item is kept and playback resumes from where it
        // stopped.
        player?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After unregistering and nulling player, any late callback reaches playPath and returns
        // at the null check.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        player?.release()
        player = null
    }

    companion object {
        private const val EXTRA_BUCKET_LABEL = "extra_bucket_label"
        private const val EXTRA_PATHS = "extra_paths"
        private const val EXTRA_INITIAL_POS = "extra_initial_pos"

        fun start(
            ctx: Context,
            bucketLabel: String,
            paths: List<String>,
            initialPos: Int
        ) {
            // lastIndex is -1 for an empty list, so this early return must come before the
            // coerceIn below. A requested -2 becomes 0.
            if (paths.isEmpty()) return  // 空列表不跳转
            val intent = Intent(ctx, BucketPreviewActivity::class.java).apply {
                putExtra(EXTRA_BUCKET_LABEL, bucketLabel)
                // The path list is copied into an ArrayList because putStringArrayListExtra takes
                // that type.
                putStringArrayListExtra(EXTRA_PATHS, ArrayList(paths))
                putExtra(EXTRA_INITIAL_POS, initialPos.coerceIn(0, paths.lastIndex))
            }
            ctx.startActivity(intent)
        }
    }
}

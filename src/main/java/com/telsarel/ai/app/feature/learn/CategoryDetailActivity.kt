/*
 * Shows one category's videos in a two-column grid, under a header built from the name and icon
 * passed in the launching intent. onCreate reads the extras and closes at once if no id came in.
 * Otherwise it sets up the header, the list and the observers, then asks the view model to load,
 * and the retry button repeats that same load. While the screen is started, four coroutines
 * collect the view model's flows to drive the list, count, empty state, progress bar, error
 * logging and description. Tapping a video opens VideoDetailActivity with that video's fields as
 * extras.
 */
package com.telsarel.ai.app.feature.learn

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ActivityCategoryDetailBinding
import com.telsarel.ai.app.feature.learn.data.IconMapper
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 分类详情页：按所选 category 列出视频列表，2 列网格。
 * 空态文案："该类目暂无课程"。
 */
@AndroidEntryPoint
class CategoryDetailActivity : Hilt_CategoryDetailActivity() {

    lateinit var binding: ActivityCategoryDetailBinding
    lateinit var videoAdapter: VideoAdapter

    private val viewModel: CategoryDetailViewModel by viewModels()

    /**
     * -1 marks that no id was passed; onCreate checks for exactly this value.
     */
    private var categoryId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarInsets.addNavBottomPadding(binding.root)

        categoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, -1L)
        val name = intent.getStringExtra(EXTRA_CATEGORY_NAME) ?: ""
        val iconUrl = intent.getStringExtra(EXTRA_CATEGORY_ICON) ?: ""
        // A missing extra gives getLongExtra's -1 default, so finishing here skips the header, the
        // observers and the load for an intent without a category.
        if (categoryId == -1L) {
            finish(); return
        }

        setupHero(name, iconUrl)
        setupVideoList()
        observeViewModel()

        binding.btnBack.setOnClickListener { finish() }
        // 空态"重试"按钮：手动再拉一次
        binding.btnEmptyRetry.setOnClickListener {
            Log.d(TAG, "user click retry, categoryId=$categoryId")
            viewModel.loadVideos(categoryId)
        }

        viewModel.loadVideos(categoryId)
    }

    private fun setupHero(name: String, iconRaw: String) {
        binding.tvCategoryName.text = name
        binding.tvVideoCount.text = "加载中…"
        // The icon value takes one of three paths: an http(s) URL is loaded by Coil with
        // ic_tab_learn as placeholder and error image; any other non-empty value is looked up as
        // an IconMapper key; an empty value uses ic_tab_learn directly.
        val isHttp = iconRaw.startsWith("http://") || iconRaw.startsWith("https://")
        if (isHttp) {
            binding.ivCategoryIcon.load(iconRaw) {
                crossfade(true)
                placeholder(R.drawable.ic_tab_learn)
                error(R.drawable.ic_tab_learn)
            }
        } else if (iconRaw.isNotEmpty()) {
            // A result of 0 means the key has no mapped drawable, so it also falls back to
            // ic_tab_learn.
            val res = IconMapper.toVectorRes(iconRaw).takeIf { it != 0 } ?: R.drawable.ic_tab_learn
            binding.ivCategoryIcon.setImageResource(res)
        } else {
            binding.ivCategoryIcon.setImageResource(R.drawable.ic_tab_learn)
        }
    }

    private fun setupVideoList() {
        // The extras are written under literal keys. A null duration becomes 0 and a null cover
        // becomes "", so the detail screen always gets non-null values for both.
        videoAdapter = VideoAdapter({ video ->
            startActivity(Intent(this, VideoDetailActivity::class.java).apply {
                putExtra("extra_video_id", video.id)
                putExtra("extra_video_title", video.title)
                putExtra("extra_video_url", video.video_url)
                putExtra("extra_category_name", video.category_name)
                putExtra("extra_duration", video.duration ?: 0)
                putExtra("extra_cover_url", video.cover_url ?: "")
            })
        })
        binding.rvVideos.layoutManager = GridLayoutManager(this, 2)
        binding.rvVideos.adapter = videoAdapter
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the four child collectors when the activity falls below
            // STARTED and relaunches them when it is started again, so views are not updated while
            // it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 视频列表 + 加载状态 + 错误合并收集
                launch {
                    // combine emits only after all three flows have produced a value, then again
                    // on each change. For example, loading=false, an empty list and error
                    // "timeout" show the empty container, the retry button and "加载失败: timeout".
                    // While loading with an earlier error, the container is hidden, but its text
                    // still holds the failure message.
                    combine(viewModel.videos, viewModel.loading, viewModel.error) { videos, loading, err ->
                        Triple(videos, loading, err)
                    }.collect { (videos, loading, error) ->
                        videoAdapter.submit(videos)
                        // 空态显示逻辑：
                        //   - 加载中：隐藏（只看 progress bar）
                        //   - 加载失败且列表为空：显示"重试"按钮 + error 文案
                        //   - 加载成功但 videos 真为空：显示"该类目暂无课程"
                        val showEmpty = !loading && videos.isEmpty()
                        binding.emptyContainer.visibility = if (showEmpty) View.VISIBLE else View.GONE
                        // For example, six videos with loading finished give "共 6 节课程".
                        binding.tvVideoCount.text = if (loading) "加载中…" else "共 ${videos.size} 节课程"
                        // 空态文案：若 error 非空，改成错误提示 + 显示重试按钮；否则"该类目暂无课程"
                        binding.btnEmptyRetry.visibility =
                            if (showEmpty && error != null) View.VISIBLE else View.GONE
                        binding.tvEmpty.text = when {
                            error != null -> "加载失败: $error"
                            showEmpty -> "该类目暂无课程"
                            else -> ""
                        }
                    }
                }
                // 进度条单独监听
                launch {
                    viewModel.loading.collect { loading ->
                        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
                    }
                }
                // 错误单独打 Log（UI 上空态文案已兜底显示，这里只记日志辅助诊断）
                launch {
                    viewModel.error.collect { err ->
                        if (err != null) Log.w(TAG, "load error: $err")
                    }
                }
                // 类目简介
                launch {
                    viewModel.category.collect { cat ->
                        val d = cat?.description?.trim()
                        if (!d.isNullOrEmpty()) {
                            binding.tvCategoryDescription.text = d
                            binding.tvCategoryDescription.visibility = View.VISIBLE
                        } else {
                            binding.tvCategoryDescription.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "extra_category_id"
        const val EXTRA_CATEGORY_NAME = "extra_category_name"
        /** 分类 icon：http(s) URL 或 IconMapper 的图标 key */
        const val EXTRA_CATEGORY_ICON = "extra_category_icon"
        private const val TAG = "CategoryDetail"
    }
}

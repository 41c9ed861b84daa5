/*
 * Shows one article fetched by id from LiveRepository. onCreate reads the id from the launching
 * intent and closes the screen if the id is missing or not positive. Otherwise it calls
 * loadDetail, which fills the category, title, body and cover image inside a coroutine tied to the
 * activity's lifecycle. A failed load shows an error snackbar and leaves the screen open. Build
 * the launch intent with the companion's intent function so the extra key matches.
 */
package com.telsarel.ai.app.feature.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.ActivityLiveArticleDetailBinding
import com.telsarel.ai.app.feature.live.data.LiveBizException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveArticleDetailActivity : Hilt_LiveArticleDetailActivity() {

    private lateinit var binding: ActivityLiveArticleDetailBinding
    private var articleId = 0L

    @Inject
    lateinit var repository: LiveRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveArticleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The 0L default makes a missing extra fail the same positive-id check as an explicit
        // invalid id.
        articleId = intent.getLongExtra(EXTRA_ARTICLE_ID, 0L)
        binding.btnBack.setOnClickListener { finish() }
        if (articleId <= 0L) { finish(); return }
        loadDetail()
    }

    private fun loadDetail() {
        // lifecycleScope cancels the request when the activity is destroyed, so the views are not
        // written to after that.
        lifecycleScope.launch {
            try {
                val dto = repository.articleDetail(articleId)
                binding.tvCategory.text = dto.categoryName.orEmpty()
                binding.tvTitle.text = dto.title.orEmpty()
                // The summary is used only when content is null; an empty content string is shown
                // as it is.
                binding.tvContent.text = dto.content ?: dto.summary.orEmpty()
                Coil.imageLoader(binding.ivCover.context).enqueue(ImageRequest.Builder(binding.ivCover.context)
                    .data(dto.coverUrl)
                    .target(binding.ivCover)
                    .crossfade(true)
                    .placeholder(R.drawable.cloud_edit_hero_bg)
                    .error(R.drawable.cloud_edit_hero_bg)
                    .build())
            } catch (e: LiveBizException) {
                // Business errors show their own message, or the generic text if that message is
                // null; any other exception shows the generic text with its message appended.
                FancySnackbar.error(binding.root, e.message ?: "文章加载失败")
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "文章加载失败: ${e.message}")
            }
        }
    }

    companion object {
        private const val EXTRA_ARTICLE_ID = "extra_article_id"
        fun intent(context: Context, articleId: Long): Intent =
            Intent(context, LiveArticleDetailActivity::class.java).putExtra(EXTRA_ARTICLE_ID, articleId)
    }
}

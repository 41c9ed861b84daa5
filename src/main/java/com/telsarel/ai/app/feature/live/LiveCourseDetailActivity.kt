/*
 * Shows one course's details and lessons, and runs the purchase flow for that course. onCreate
 * reads the course id from the launching intent. loadDetail then fetches the course, fills the
 * views, wires the buy button and lesson taps, and starts refreshPurchaseState to check ownership.
 * Two pieces of shared state drive the rest: owned gates paid lessons and the button label, and
 * pendingPay keeps an unpaid order so that another buy tap reopens its QR dialog instead of
 * creating a second order.
 */
package com.telsarel.ai.app.feature.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.ActivityLiveCourseDetailBinding
import com.telsarel.ai.app.feature.live.data.LiveBizException
import com.telsarel.ai.app.feature.live.data.LiveCourseDto
import com.telsarel.ai.app.feature.live.data.LivePayInitDto
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveCourseDetailActivity : Hilt_LiveCourseDetailActivity() {
    private lateinit var binding: ActivityLiveCourseDetailBinding

    @Inject
    lateinit var repository: LiveRepository

    /**
     * Zero means no id was passed; onCreate finishes the screen for any value that is not
     * positive.
     */
    private var courseId: Long = 0
    private var course: LiveCourseDto? = null
    /**
     * Starts false and is kept only in memory, so a recreated activity starts false again until
     * the ownership check or a payment sets it.
     */
    private var owned = false
    /**
     * Set only by showPayQr once a QR url exists, and cleared only by the dialog's onPaid
     * callback.
     */
    private var pendingPay: LivePayInitDto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveCourseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        courseId = intent.getLongExtra(EXTRA_COURSE_ID, 0L)
        binding.btnBack.setOnClickListener { finish() }
        // Finishing here means loadDetail never runs with a missing or non-positive id.
        if (courseId <= 0) {
            finish()
            return
        }
        loadDetail()
    }

    private fun loadDetail() {
        lifecycleScope.launch {
            try {
                val detail = repository.courseDetail(courseId)
                // A null course becomes a LiveBizException, so the first catch shows its message.
                val item = detail.course ?: throw LiveBizException(-1, "课程不存在")
                course = item
                binding.tvTitle.text = item.title ?: ""
                binding.tvMeta.text = "${item.teacherName ?: "待定老师"} · ${item.lessonCount}课时 · ${item.studentCount}人学"
                // A price of zero or less shows the free label; a price of 99 shows ¥99.
                binding.tvPrice.text = if (item.price <= 0) "免费" else "¥${item.price}"
                binding.tvDesc.text = item.description ?: ""
                // Set before ownership is known, which is safe because buyCourse reads owned when
                // tapped.
                binding.btnBuy.setOnClickListener { buyCourse(item) }
                // Runs in its own coroutine, so the image and lesson setup below do not wait for
                // it.
                refreshPurchaseState(item)
                val cover = binding.ivCover
                val loader = Coil.imageLoader(cover.context)
                val request = ImageRequest.Builder(cover.context)
                    .data(item.coverUrl)
                    .target(cover)
                    .crossfade(true)
                    .placeholder(R.drawable.cloud_edit_hero_bg)
                    .error(R.drawable.cloud_edit_hero_bg)
                    .build()
                loader.enqueue(request)

                val adapter = LiveLessonAdapter { lesson ->
                    if (lesson.videoUrl.isNullOrBlank()) return@LiveLessonAdapter
                    // Taps on lessons with a blank url do nothing. A lesson plays if it is free,
                    // if the course is owned, or if the course price is zero or less. owned is
                    // read at tap time, so a later ownership result or payment applies.
                    if (!lesson.free && !owned && item.price > 0) {
                        FancySnackbar.warning(binding.root, "请先购买课程后再播放")
                        return@LiveLessonAdapter
                    }
                    startActivity(LiveLessonPlayerActivity.intent(this@LiveCourseDetailActivity, lesson.title ?: "", lesson.videoUrl))
                }
                binding.rvLessons.layoutManager = LinearLayoutManager(this@LiveCourseDetailActivity)
                binding.rvLessons.adapter = adapter
                adapter.submitList(detail.lessons)
            } catch (e: LiveBizException) {
                FancySnackbar.error(binding.root, e.message ?: "课程加载失败")
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "课程加载失败: ${e.message}")
            }
        }
    }

    private fun refreshPurchaseState(course: LiveCourseDto) {
        lifecycleScope.launch {
            try {
                // Without a token, owned stays as it is and the button is only relabelled.
                if (!repository.ensureLiveToken()) {
                    updateBuyButton(course)
                    return@launch
                }
                val mine = repository.myCourses()
                // Ownership means some course in the user's list has the same id.
                owned = mine.any { it.id == course.id }
                updateBuyButton(course)
            } catch (_: Exception) {
                updateBuyButton(course)
            }
        }
    }

    /**
     * A free or owned course gets the start label; otherwise the label includes the price, so 49
     * gives ¥49.
     */
    private fun updateBuyButton(course: LiveCourseDto) {
        binding.btnBuy.text = when {
            course.price <= 0 -> "开始学习"
            owned -> "开始学习"
            else -> "立即购买 ¥${course.price}"
        }
    }

    private fun buyCourse(course: LiveCourseDto) {
        if (course.price <= 0 || owned) {
            FancySnackbar.info(binding.root, "课程已开通，直接点课时播放")
            return
        }
        // Reopens the QR for the unpaid order instead of creating another order.
        pendingPay?.let { showPayQr(course, it); return }
        lifecycleScope.launch {
            // Disabled so repeated taps cannot start several orders at once.
            binding.btnBuy.isEnabled = false
            binding.btnBuy.text = "下单中…"
            try {
                if (!repository.ensureLiveToken()) {
                    FancySnackbar.error(binding.root, "请先登录后再购买")
                    startActivity(Intent(this@LiveCourseDetailActivity, LiveLoginActivity::class.java))
                    // Returning here still runs the finally block, which re-enables the button.
                    return@launch
                }
                val order = repository.createOrder(course.id)
                // The payment result gets the created order's id, which the dialog uses as
                // orderId.
                val pay = repository.payOrder(order.id).copy(orderId = order.id)
                // The status is compared ignoring case.
                if (pay.payStatus.equals("PAID", true)) {
                    owned = true
                    updateBuyButton(course)
                    FancySnackbar.success(binding.root, "课程已开通")
                } else {
                    binding.btnBuy.text = "待支付"
                    showPayQr(course, pay)
                }
            } catch (e: LiveBizException) {
                FancySnackbar.error(binding.root, e.message ?: "购买失败")
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "购买失败: ${e.message}")
            } finally {
                binding.btnBuy.isEnabled = true
                // While an order awaits payment, the pending label set above stays. Otherwise the
                // label is recomputed, replacing the in-progress text.
                if (pendingPay == null) updateBuyButton(course)
            }
        }
    }

    private fun showPayQr(course: LiveCourseDto, pay: LivePayInitDto) {
        val codeUrl = pay.codeUrl
        // With no QR url, nothing is stored in pendingPay, so the next tap creates a new order.
        if (codeUrl.isNullOrBlank()) {
            FancySnackbar.error(binding.root, "支付二维码获取失败")
            return
        }
        pendingPay = pay
        LivePayQrDialog(
            activity = this,
            orderId = pay.orderId,
            payInit = pay,
            repository = repository,
            rootView = binding.root,
            onPaid = {
                pendingPay = null
                owned = true
                updateBuyButton(course)
                FancySnackbar.success(binding.root, "支付成功，课程已开通")
            },
        ).show()
    }

    companion object {
        private const val EXTRA_COURSE_ID = "extra_course_id"

        fun intent(context: Context, courseId: Long): Intent {
            return Intent(context, LiveCourseDetailActivity::class.java).putExtra(EXTRA_COURSE_ID, courseId)
        }
    }
}

/*
 * Shows the user's live-course orders in a list and lets them open an order's course or pay for an
 * order by QR code. onCreate builds the adapter around a course map, then a coroutine checks the
 * live token, loads the orders and the course list, refills the map and submits the orders. Paying
 * goes through startPay, which asks the repository to start payment, shows a QR dialog when a code
 * URL comes back, and calls refreshOrders once the dialog reports payment. Every network step runs
 * in lifecycleScope and reports failures with a snackbar.
 */
package com.telsarel.ai.app.feature.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.ActivityLiveMyOrdersBinding
import com.telsarel.ai.app.feature.live.data.LiveCourseDto
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class LiveMyOrdersActivity : Hilt_LiveMyOrdersActivity() {

    companion object {
        fun intent(context: Context) = Intent(context, LiveMyOrdersActivity::class.java)
    }

    @Inject
    lateinit var repository: LiveRepository

    private lateinit var binding: ActivityLiveMyOrdersBinding
    /**
     * Keyed by course id; the same map instance is handed to the adapter and is only ever cleared
     * and refilled in place, never reassigned.
     */
    private val courseMap = mutableMapOf<Long, LiveCourseDto>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveMyOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarInsets.addNavBottomPadding(binding.root)
        binding.btnBack.setOnClickListener { finish() }

        val adapter = LiveMyOrderAdapter(
            courseMap = courseMap,
            onClick = { order ->
                if (order.courseId > 0) {
                    // Orders with a course id of zero or below have no course to open, so tapping
                    // them does nothing.
                    startActivity(LiveCourseDetailActivity.intent(this, order.courseId))
                }
            },
            onPay = { order -> startPay(order.id) },
        )
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter

        lifecycleScope.launch {
            try {
                // Without a live token the user is sent to login and loading stops; this activity
                // stays open underneath with an empty list.
                if (!repository.ensureLiveToken()) {
                    FancySnackbar.error(binding.root, "请先登录")
                    startActivity(Intent(this@LiveMyOrdersActivity, LiveLoginActivity::class.java))
                    return@launch
                }
                val orders = repository.myOrders()
                // A failed course fetch falls back to an empty list, so orders still appear
                // without course details, while a failure in myOrders jumps to the catch below.
                val courses = runCatching { repository.courses() }.getOrElse { emptyList() }
                // The map is refilled before the orders are submitted.
                courseMap.clear()
                courseMap.putAll(courses.associateBy { it.id })
                adapter.submitList(orders)
                binding.tvEmpty.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "加载失败: ${e.message}")
            }
        }
    }

    private fun startPay(orderId: Long) {
        lifecycleScope.launch {
            try {
                if (!repository.ensureLiveToken()) {
                    FancySnackbar.error(binding.root, "请先登录")
                    startActivity(Intent(this@LiveMyOrdersActivity, LiveLoginActivity::class.java))
                    return@launch
                }
                val pay = repository.payOrder(orderId)
                val codeUrl = pay.codeUrl
                // A null or blank code URL means no QR code can be shown, so the error branch runs
                // instead of the dialog.
                if (!codeUrl.isNullOrBlank()) {
                    // The dialog's onPaid callback reloads the list so the paid order's new state
                    // appears.
                    LivePayQrDialog(
                        activity = this@LiveMyOrdersActivity,
                        orderId = orderId,
                        payInit = pay,
                        repository = repository,
                        rootView = binding.root,
                        onPaid = { refreshOrders() },
                    ).show()
                } else {
                    FancySnackbar.error(binding.root, "支付二维码获取失败")
                }
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "发起支付失败: ${e.message}")
            }
        }
    }

    /**
     * Repeats onCreate's loading steps without the token check; if the RecyclerView's adapter is
     * not a LiveMyOrderAdapter, the list update is skipped while the empty label still changes.
     */
    private fun refreshOrders() {
        lifecycleScope.launch {
            try {
                val orders = repository.myOrders()
                val courses = runCatching { repository.courses() }.getOrElse { emptyList() }
                courseMap.clear()
                courseMap.putAll(courses.associateBy { it.id })
                (binding.rvOrders.adapter as? LiveMyOrderAdapter)?.submitList(orders)
                binding.tvEmpty.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "刷新失败: ${e.message}")
            }
        }
    }
}

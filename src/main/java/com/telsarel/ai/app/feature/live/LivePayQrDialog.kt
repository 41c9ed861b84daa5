/*
 * Shows a payment dialog with the order amount and number, turns the checkout code URL into a QR
 * image through a bundled HTML page in a WebView, and polls the repository for the order's payment
 * status. Polling starts in onCreate right after the QR page is requested. It stops on dismiss, on
 * window detach, or when a final status or the attempt limit is reached. On PAID the dialog closes
 * and onPaid runs; on CLOSED, REFUNDED or timeout it closes and shows a snackbar on rootView.
 */
package com.telsarel.ai.app.feature.live

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.feature.live.data.LivePayInitDto

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 收银台二维码 + 订单支付状态轮询。
 * 前端用 WebView 渲染 codeUrl 对应的二维码并轮询支付状态。
 */
class LivePayQrDialog(
    private val activity: AppCompatActivity,
    private val orderId: Long,
    private val payInit: LivePayInitDto,
    private val repository: LiveRepository,
    private val rootView: View,
    private val onPaid: () -> Unit
) : AlertDialog(activity) {

    /**
     * Holds the coroutine running the status loop, and is null when no loop is active, so
     * stopPolling can safely be called more than once.
     */
    private var pollJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_pay_qr)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A null amount shows as ¥0.00, and a null orderNo falls back to the numeric orderId.
        findViewById<TextView?>(R.id.tv_pay_amount)?.text = "¥${payInit.amount ?: "0.00"}"
        findViewById<TextView?>(R.id.tv_pay_order_no)?.text =
            "订单号 ${payInit.orderNo ?: payInit.orderId.toString()}"

        findViewById<TextView?>(R.id.btn_pay_close)?.setOnClickListener { dismiss() }
        // However the dialog closes, including the close button, this cancels the loop.
        setOnDismissListener { stopPolling() }

        setupQr(payInit.codeUrl.orEmpty())
        startPolling()
    }

    private fun setupQr(codeUrl: String) {
        val web = findViewById<WebView?>(R.id.web_pay_qr) ?: return
        web.settings.javaScriptEnabled = true
        web.settings.loadWithOverviewMode = true
        web.settings.useWideViewPort = true
        web.setBackgroundColor(Color.WHITE)
        web.webViewClient = WebViewClient()

        // 编码后交给 assets 中的二维码生成页渲染成图片
        if (codeUrl.isBlank()) {
            // codeUrl 为空时加载不带参数的页面
            web.loadUrl("file:///android_asset/live_pay_qr.html")
        } else {
            // Percent-encoding stops characters such as ?, & and = inside the code URL from
            // breaking the page's data query parameter.
            val enc = Uri.encode(codeUrl)
            web.loadUrl("file:///android_asset/live_pay_qr.html?data=$enc")
        }
    }

    private fun startPolling() {
        // Because it runs in the activity's lifecycle scope, the loop also ends when the activity
        // is destroyed.
        pollJob = activity.lifecycleScope.launch {
            var attemptCount = 0
            // 300 attempts at 3 s each give about 15 minutes before the timeout branch.
            while (isActive && attemptCount < 300) {
                // 每 3s 查询一次, 最多 300 次, 或直到用户关闭
                delay(3000L)
                attemptCount++
                try {
                    val st = repository.payStatus(orderId)
                    // Uppercasing makes the match ignore case; a null or any other status keeps
                    // the loop going.
                    when (st.payStatus?.uppercase()) {
                        "PAID" -> {
                            // Cancelling its own job does not stop the non-suspending calls that
                            // follow, so dismiss and onPaid still run before the return.
                            stopPolling()
                            dismiss()
                            onPaid()
                            return@launch
                        }
                        "CLOSED", "REFUNDED" -> {
                            stopPolling()
                            dismiss()
                            FancySnackbar.info(rootView, if (st.payStatus == "CLOSED") "订单已关闭，请重新下单" else "订单已退款")
                            return@launch
                        }
                    }
                } catch (e: Exception) {
                    // 查询失败时继续下一轮
                }
            }
            // This is reached only when the limit ran out, because a cancelled loop throws at
            // delay and exits there.
            if (attemptCount >= 300) {
                stopPolling()
                dismiss()
                FancySnackbar.warning(rootView, "支付超时，请重新发起")
            }
        }
    }

    private fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
    }

    /**
     * Stops the loop when the dialog's window is detached, alongside the dismiss listener.
     */
    override fun onDetachedFromWindow() {
        stopPolling()
        super.onDetachedFromWindow()
    }
}

/*
 * Builds the "Mine" tab: it inflates a view binding, wires each row and button to navigation,
 * dialogs or ProfileViewModel calls, and renders profile and quota state from the ViewModel's
 * flows. State flows from viewModel.me, quota, loading and event into the views while the view is
 * at least STARTED. User actions flow back through loadAll(forceRefresh = true), logout() and
 * markWechatBound(). The binding is valid only between onCreateView and onDestroyView, and
 * secondary screens are pushed through MainActivity.pushSecondaryFragment, so the host activity
 * must be MainActivity.
 */
package com.telsarel.ai.app.feature.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.auth.AuthRepository
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.databinding.FragmentMineBinding
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanWorksFragment
import com.telsarel.ai.app.feature.live.LiveMyCoursesActivity
import com.telsarel.ai.app.feature.live.LiveMyOrdersActivity
import com.telsarel.ai.app.feature.update.UpdateChecker
import com.telsarel.ai.app.feature.update.UpdateDialog
import com.telsarel.ai.app.feature.works.WorksFragment
import com.telsarel.ai.app.quota.data.QuotaBalanceResp
import com.telsarel.ai.app.util.SystemBarInsets

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * "我的" Tab:
 *   - 顶部用户信息 (昵称 / 手机号 / 商户号 / 微信绑定状态)
 *   - 额度卡片 (剩余条数 + 进度条 + 有效期), 点击跳转兑换页
 *   - 作品 / 数字人 / 课程 / 订单入口
 *   - 修改密码 / 绑定微信 / 设置 / 关于 / 隐私政策 / 检测更新 / 退出登录
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {

    /**
     * Nulled in onDestroyView so the fragment keeps no views after they are destroyed; the getter
     * below throws if used outside that window.
     */
    private var _binding: FragmentMineBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ProfileViewModel by viewModels()
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var tokenStore: TokenStore
    @Inject lateinit var updateChecker: UpdateChecker
    /**
     * Guards checkUpdate against overlapping checks: set before the coroutine starts, cleared in
     * its finally block whether the check succeeds, fails or is cancelled.
     */
    private var checkingUpdate = false

    /**
     * attachToParent is false because the fragment manager adds the returned root itself; the
     * binding is stored before the root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMineBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarInsets.addNavBottomPadding(binding.root)

        // forceRefresh = true asks the ViewModel to reload profile and quota instead of reusing
        // what it already holds.
        binding.btnRefresh.setOnClickListener { viewModel.loadAll(forceRefresh = true) }
        // The redeem button and the whole quota card lead to the same redeem page.
        binding.btnRedeem.setOnClickListener { openRedeemPage() }
        binding.cardQuota.setOnClickListener { openRedeemPage() }

        binding.rowWorks.setOnClickListener {
            (requireActivity() as MainActivity).pushSecondaryFragment(WorksFragment(), "works")
        }
        // The safe call is needed because view binding makes this property nullable, which means
        // the view is missing from at least one layout variant; the same holds for every other ?.
        // row below.
        binding.rowDigitalHuman?.setOnClickListener {
            (requireActivity() as MainActivity).pushSecondaryFragment(
                DigitalHumanWorksFragment(),
                "digital_human_works",
            )
        }
        binding.rowMyCourses?.setOnClickListener {
            startActivity(Intent(requireContext(), LiveMyCoursesActivity::class.java))
        }
        binding.rowMyOrders?.setOnClickListener {
            startActivity(Intent(requireContext(), LiveMyOrdersActivity::class.java))
        }
        binding.rowChangePassword.setOnClickListener {
            startActivity(Intent(requireContext(), com.telsarel.ai.app.auth.ui.ChangePasswordActivity::class.java))
        }
        binding.rowBindWechat?.setOnClickListener {
            bindWechat()
        }
        binding.rowSettings.setOnClickListener {
            (requireActivity() as MainActivity).pushSecondaryFragment(SettingsFragment(), "settings")
        }

        binding.rowAbout.setOnClickListener {
            // ICP 备案号链接到工信部备案查询网站.
            val msg = android.text.SpannableStringBuilder()
                .append("鲲鹏AI v1.2.12 (23)\n\n")
                .append("库化批量混剪 + AIGC 工具\n")
                .append("渲染压力分散到用户设备\n\n")
                .append("App备案号：")
            // The offset is taken before the number is appended, so the link span covers only the
            // registration number and not the label before it.
            val linkStart = msg.length
            msg.append("豫ICP备2026002786号-4A")
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
            // link.
            msg.setSpan(
                android.text.style.URLSpan("https://beian.miit.gov.cn/"),
                linkStart,
                msg.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // show() returns the dialog, and its message TextView can only be looked up after the
            // dialog is shown.
            val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setTitle("关于鲲鹏AI")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show()
            // 必须显式 setMovementMethod, 否则 dialog msg 内的 URLSpan 不可点击.
            dialog.findViewById<android.widget.TextView>(android.R.id.message)
                ?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
        binding.rowPrivacy?.setOnClickListener {
            // 在 WebPortalActivity 中打开隐私政策页.
            startActivity(
                android.content.Intent(requireContext(), com.telsarel.ai.app.feature.web.WebPortalActivity::class.java)
                    .putExtra("extra_url", PRIVACY_POLICY_URL),
            )
        }

        // 已绑定手机号时只做提示; 未绑定时弹 BindPhoneDialogFragment, 绑定后刷新.
        binding.tvPhone.setOnClickListener {
            // The decision uses the phone held in tokenStore, not the one in viewModel.me, so the
            // two can disagree if the profile loaded a different value.
            val cur = tokenStore.phone
            if (cur.isNullOrBlank()) {
                // The callback reloads profile data after a successful bind so the masked number
                // replaces "未绑定手机号".
                BindPhoneDialogFragment.show(childFragmentManager) {
                    viewModel.loadAll(forceRefresh = true)
                }
            } else {
                Toast.makeText(requireContext(), "手机号已绑定", Toast.LENGTH_SHORT).show()
            }
        }

        binding.tvVersion?.text = "鲲鹏AI v1.2.12 (23) · 点击检测更新"
        binding.tvVersion?.setOnClickListener { checkUpdate() }

        binding.btnLogout.setOnClickListener {
            // Logout needs confirmation; the negative button passes null so it only dismisses the
            // dialog.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("退出登录?")
                .setMessage("本地缓存的作品、素材、设置将被清空")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出") { _, _ -> viewModel.logout() }
                .show()
        }

        // repeatOnLifecycle cancels the collectors when the view drops below STARTED and restarts
        // them on return, so views are never updated while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends, and one
                // collector would otherwise block the ones after it.
                launch {
                    // A null value means the profile has not loaded yet, and the previous texts
                    // are kept.
                    viewModel.me.collect { data ->
                        if (data == null) return@collect
                        binding.tvNickname.text = data.account.nickname?.takeIf { it.isNotBlank() } ?: "未设置昵称"
                        binding.tvPhone.text = data.account.phone?.let { maskPhone(it) } ?: "未绑定手机号"
                        // 商户号: 为空时隐藏
                        val merchantNo = data.merchant?.merchantNo.orEmpty()
                        // A blank merchant number clears the text and hides the row, so no empty
                        // label remains in the layout.
                        binding.tvMerchantNo.text = if (merchantNo.isNotBlank()) "商户号: $merchantNo" else ""
                        binding.tvMerchantNo.visibility = if (merchantNo.isBlank()) View.GONE else View.VISIBLE
                        binding.tvWechatBound?.text =
                            if (data.account.wechatBound) "已绑定" else "未绑定"
                    }
                }
                launch {
                    // A null quota leaves the card as it was; only loaded values are rendered.
                    viewModel.quota.collect { q -> if (q != null) renderQuota(q) }
                }
                launch {
                    viewModel.loading.collect { binding.progress.visibility = if (it) View.VISIBLE else View.GONE }
                }
                launch {
                    viewModel.event.collect { handleEvent(it) }
                }
            }
        }
    }

    /**
     * Shows usage against a fixed 3000 limit. For example remaining = 500 gives used = 2500 and a
     * bar at 2500/3000; remaining = 3500 gives -500, clamped to 0; a negative remaining gives more
     * than 3000, capped at 3000.
     */
    private fun renderQuota(q: QuotaBalanceResp) {
        binding.tvQuotaRemaining.text = q.remaining.toString()
        // 进度条展示已用量: used = 3000 - remaining, 限制在 [0, 3000].
        val used = (3000 - q.remaining).coerceAtLeast(0)
        binding.progressQuota.max = 3000
        binding.progressQuota.progress = used.coerceAtMost(3000)
        // Only the first ten characters of expiresAt are shown; a null or blank value is read as
        // "not activated".
        binding.tvQuotaExpires.text =
            q.expiresAt?.takeIf { it.isNotBlank() }?.let { "有效期至 ${it.take(10)}" } ?: "未激活激活码"
        binding.tvQuotaWarning.visibility = View.VISIBLE
        // The branches are checked in order, so an expired code with zero remaining shows the
        // expired message, and zero remaining wins over isLow.
        binding.tvQuotaWarning.text = when {
            q.isExpired -> "激活码已过期, 旧额度失效, 请重新激活"
            q.remaining == 0 -> "额度已用完, 点击兑换"
            q.isLow -> "额度不足 (${q.remaining}), 即将用完, 建议兑换"
            else -> ""
        }
        // The warning is made visible first and hidden again only when no branch produced a
        // message.
        if (binding.tvQuotaWarning.text.isNullOrEmpty()) binding.tvQuotaWarning.visibility = View.GONE
    }

    private fun handleEvent(e: ProfileEvent) {
        when (e) {
            ProfileEvent.LogoutSuccess -> {
                Toast.makeText(requireContext(), "已退出登录", Toast.LENGTH_SHORT).show()
                // 重启 App
                val ctx = requireContext()
                val pkg = ctx.packageName
                // CLEAR_TASK together with NEW_TASK drops the whole back stack and starts the
                // launcher activity fresh; if no launch intent exists, only the toast is shown and
                // the screen stays.
                val intent = ctx.packageManager.getLaunchIntentForPackage(pkg)?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (intent != null) {
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
            is ProfileEvent.Error -> {
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun openRedeemPage() {
        // 跳到 ActivationFragment, 兑换成功后刷新数据
        val fragment = com.telsarel.ai.app.quota.ActivationFragment.newInstance(
            object : com.telsarel.ai.app.quota.ActivationFragment.OnRedeemSuccessListener {
                // newRemaining is shown at once in the snackbar while the forced reload refreshes
                // the quota card.
                override fun onRedeemSuccess(newRemaining: Int) {
                    viewModel.loadAll(forceRefresh = true)
                    com.telsarel.ai.app.core.ui.FancySnackbar.success(binding.root,
                        "兑换成功, 剩余 $newRemaining 条")
                }
            },
        )
        (requireActivity() as MainActivity).pushSecondaryFragment(fragment, "activation")
    }

    /**
     * Runs in the view lifecycle scope, so leaving the screen cancels the check.
     */
    private fun checkUpdate() {
        if (checkingUpdate) return
        checkingUpdate = true
        com.telsarel.ai.app.core.ui.FancySnackbar.info(binding.root, "正在检测更新...")
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val info = updateChecker.check()
                if (info.hasUpdate) {
                    UpdateDialog.show(requireContext(), info)
                } else {
                    com.telsarel.ai.app.core.ui.FancySnackbar.success(binding.root, "当前已是最新版本")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it propagates normally and does not reach the
                // generic handler, which would show a failure snackbar.
                throw e
            } catch (e: Exception) {
                com.telsarel.ai.app.core.ui.FancySnackbar.error(binding.root, "检测更新失败: ${e.message}")
            } finally {
                checkingUpdate = false
            }
        }
    }

    private fun bindWechat() {
        // startLogin returns whether the WeChat flow could start; its callback later delivers
        // either an auth code or an error text.
        val ok = com.telsarel.ai.app.auth.WechatLoginManager.startLogin(requireActivity()) { code, _, err ->
            if (code == null) {
                // The failure toast is posted through runOnUiThread, and a blank error falls back
                // to the generic message.
                requireActivity().runOnUiThread {
                    Toast.makeText(requireContext(), err.ifBlank { "微信绑定失败" }, Toast.LENGTH_LONG).show()
                }
                return@startLogin
            }
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    authRepository.bindWechat(code)
                    // The bound state is marked locally before the forced reload, so the label
                    // changes even before fresh data arrives.
                    viewModel.markWechatBound()
                    viewModel.loadAll(forceRefresh = true)
                    Toast.makeText(requireContext(), "微信绑定成功", Toast.LENGTH_SHORT).show()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), e.message ?: "微信绑定失败", Toast.LENGTH_LONG).show()
                }
            }
        }
        // A false return means the callback will not run, so this toast is the only feedback.
        if (!ok) Toast.makeText(requireContext(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show()
    }

    /**
     * Keeps the first three and last four characters and puts exactly four asterisks between them:
     * "13812345678" becomes "138****5678". Input shorter than 11 characters is returned unmasked,
     * and for longer input the middle characters are dropped, not counted.
     */
    private fun maskPhone(phone: String): String {
        if (phone.length < 11) return phone
        return phone.take(3) + "****" + phone.takeLast(4)
    }

    private companion object {
        /**
         * Passed to WebPortalActivity under the "extra_url" key by the privacy row.
         */
        const val PRIVACY_POLICY_URL = "https://app.example/privacy.html"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references. The collectors stop with the view lifecycle, and `binding`
        // must not be used after this point.
        _binding = null
    }
}

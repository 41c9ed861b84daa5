/*
 * Shows feature entries in a two-column grid and routes each tap to a screen. Taps on
 * `sequence_edit`, `cloud_edit`, `workshop` and `workshop_wizard` first wait for a quota balance
 * check. That check leads to `openProjectDirect`, an activation dialog or a retry dialog.
 * `openProjectDirect` blocks every key except `course_learn` until the phone is verified. It then
 * pushes a secondary fragment on `MainActivity`, or starts `LearnActivity` for `learn`. The view
 * binding exists only between `onCreateView` and `onDestroyView`.
 */
package com.telsarel.ai.app.feature.projects

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment
import com.telsarel.ai.app.core.auth.PhoneVerifiedGate
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentProjectsBinding
import com.telsarel.ai.app.feature.aigc.AigcHomeFragment
import com.telsarel.ai.app.feature.article.ArticleListFragment
import com.telsarel.ai.app.feature.cloudedit.CloudEditHomeFragment
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanHomeFragment
import com.telsarel.ai.app.feature.dygrab.DygrabFragment
import com.telsarel.ai.app.feature.home.HomeFragment
import com.telsarel.ai.app.feature.learn.CourseCategoryListFragment
import com.telsarel.ai.app.feature.learn.LearnActivity
import com.telsarel.ai.app.feature.sequence.SequenceEditFragment
import com.telsarel.ai.app.feature.workshop.WorkshopFragment
import com.telsarel.ai.app.library.LibraryListFragment
import com.telsarel.ai.app.quota.QuotaRepository
import com.telsarel.ai.app.quota.data.QuotaBalanceResp
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProjectsFragment : Hilt_ProjectsFragment() {

    /**
     * Holds the inflated layout while the view exists and is reset to null in `onDestroyView`.
     */
    private var _binding: FragmentProjectsBinding? = null
    /**
     * Non-null accessor that is valid only between `onCreateView` and `onDestroyView`; outside
     * that window the `!!` throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var phoneVerifiedGate: PhoneVerifiedGate

    @Inject
    lateinit var quotaRepository: QuotaRepository

    companion object {
        /**
         * Activation needs both a non-blank `expiresAt` and `isExpired` being false. For example,
         * a null `expiresAt` with `isExpired` false still gives false.
         */
        internal fun isActivated(quota: QuotaBalanceResp): Boolean {
            return !quota.expiresAt.isNullOrBlank() && !quota.isExpired
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the fragment system adds the returned root to the
        // container itself.
        _binding = FragmentProjectsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the status bar height so the grid starts below it.
        SystemBarInsets.addStatusBarPadding(binding.root)

        // Each key must match a branch in `openProject` and `openProjectDirect`. A key with no
        // branch in `openProjectDirect` does nothing after the phone check.
        val projects = listOf(
            ProjectEntry("dygrab", "爆款拆解", "抖音/小红书/快手下载", R.drawable.ic_tab_article),
            ProjectEntry("cloud_edit", "云剪辑", "视频编辑与渲染", R.drawable.ic_tab_cloud_edit),
            ProjectEntry("workshop", "混剪工坊", "库化批量混剪", R.drawable.ic_tab_workshop),
            ProjectEntry("sequence_edit", "分段拼接", "视频图片按序合成", R.drawable.ic_tab_sequence),
            ProjectEntry("digital_human", "数字人", "AI 数字人口播视频", R.drawable.ic_category_digital_human),
            ProjectEntry("course_learn", "教程", "十个课程类目", R.drawable.ic_tab_learn),
            ProjectEntry("workshop_wizard", "工作台", "画面比例、素材、配音、渲染配置", R.drawable.ic_tab_workshop),
            ProjectEntry("home", "首页", "公告与功能导航", R.drawable.ic_tab_home),
            ProjectEntry("learn", "学习", "轮播、分类与视频", R.drawable.ic_tab_learn),
            ProjectEntry("aigc", "AI 创作", "文案 / 图片 / 视频生成", R.drawable.ic_tab_aigc),
            ProjectEntry("article", "视频转文章", "文案任务列表", R.drawable.ic_tab_article),
        )

        val adapter = ProjectAdapter { item -> openProject(item) }
        // The span count of 2 lays the entries out two per row.
        binding.rvProjects.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvProjects.adapter = adapter
        adapter.submitList(projects)
    }

    private fun openProject(item: ProjectEntry) {
        // Keys listed here go through the asynchronous quota check. Every other key opens at once,
        // subject only to the phone check.
        when (item.key) {
            // These require activation
            "sequence_edit", "cloud_edit", "workshop" -> {
                ensureActivated(item)
            }
            "workshop_wizard" -> ensureActivated(item)
            // Others: normal flow
            else -> openProjectDirect(item)
        }
    }

    private fun openProjectDirect(item: ProjectEntry) {
        // Returns without doing anything if the host activity is not a `MainActivity`.
        val activity = requireActivity() as? MainActivity ?: return
        // Activation alone is not enough. Gated features that pass the quota check still stop here
        // and show the bind-phone dialog if the phone is unverified. Only `course_learn` skips
        // this check.
        if (item.key != "course_learn" && !phoneVerifiedGate.isPhoneVerified()) {
            BindPhoneDialogFragment.show(childFragmentManager)
            return
        }
        when (item.key) {
            "dygrab" -> activity.pushSecondaryFragment(DygrabFragment(), "dygrab")
            "sequence_edit" -> activity.pushSecondaryFragment(SequenceEditFragment(), "sequence_edit")
            "cloud_edit" -> activity.pushSecondaryFragment(CloudEditHomeFragment(), "cloud_edit")
            "digital_human" -> activity.pushSecondaryFragment(DigitalHumanHomeFragment(), "digital_human")
            "workshop" -> activity.pushSecondaryFragment(LibraryListFragment(), "workshop")
            "course_learn" -> activity.pushSecondaryFragment(CourseCategoryListFragment(), "course_learn")
            "workshop_wizard" -> activity.pushSecondaryFragment(WorkshopFragment(), "workshop_wizard")
            "home" -> activity.pushSecondaryFragment(HomeFragment(), "home")
            "learn" -> startActivity(Intent(activity, LearnActivity::class.java))
            "aigc" -> activity.pushSecondaryFragment(AigcHomeFragment(), "aigc")
            "article" -> activity.pushSecondaryFragment(ArticleListFragment(), "article")
        }
    }

    private fun ensureActivated(item: ProjectEntry) {
        // The coroutine is tied to the view lifecycle, so a pending check is dropped if the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception from the balance call becomes null. That null is treated as a failed
            // check, not as "not activated".
            val quota = try {
                quotaRepository.getBalance(true)
            } catch (e: Exception) {
                null
            }
            // There are three outcomes. A quota that passes `isActivated` opens the feature. A
            // null quota offers a retry. A quota that fails `isActivated` offers activation.
            if (quota != null && isActivated(quota)) {
                // Already activated → proceed
                openProjectDirect(item)
            } else if (quota == null) {
                // Check failed — show retry option
                showCheckFailedDialog(item)
            } else {
                // Not activated → show dialog
                showActivationDialog(item)
            }
        }
    }

    private fun showActivationDialog(item: ProjectEntry) {
        // Only three keys have their own name here. `workshop_wizard`, which also reaches this
        // dialog, falls back to the generic "该功能".
        val featureName = when (item.key) {
            "sequence_edit" -> "分段拼接"
            "cloud_edit" -> "云剪辑"
            "workshop" -> "混剪工坊"
            else -> "该功能"
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("需要激活卡密")
            .setMessage("${featureName}需要使用激活卡密，请先兑换激活码后再使用。")
            .setPositiveButton("去激活") { _, _ ->
                openActivationPage(item.key)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun showCheckFailedDialog(item: ProjectEntry) {
        // Each tap on retry calls `ensureActivated` again, which starts a new balance request and
        // may reopen this dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("激活状态查询失败")
            .setMessage("暂时无法验证激活状态，请检查网络后重试。")
            .setPositiveButton("重试") { _, _ ->
                ensureActivated(item)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun openActivationPage(projectKey: String) {
        // The back-stack tag includes the project key, for example "activation_workshop".
        val activity = requireActivity() as? MainActivity ?: return
        activity.pushSecondaryFragment(
            com.telsarel.ai.app.quota.ActivationFragment.newInstance(object : com.telsarel.ai.app.quota.ActivationFragment.OnRedeemSuccessListener {
                // Only shows a success message. It does not open the project the user originally
                // picked.
                override fun onRedeemSuccess(remaining: Int) {
                    FancySnackbar.success(binding.root, "兑换成功，剩余 $remaining 条，可继续使用")
                }
            }),
            "activation_$projectKey"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer references the destroyed view hierarchy.
        _binding = null
    }
}

/*
 * Shows the cloud edit home screen: it pads the root below the status bar, displays material and
 * history counts from CloudEditHomeViewModel, and sends taps to other activities. onViewCreated
 * applies insets, starts collecting both count flows, wires the click listeners and then calls
 * loadInitial. The hero button and the materials card both go through openVideoEditor, which
 * checks PhoneVerifiedGate before launching MaterialPickerActivity. The history card opens
 * EditHistoryActivity directly. The binding is valid only between onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telsarel.ai.app.R
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment
import com.telsarel.ai.app.core.auth.PhoneVerifiedGate
import com.telsarel.ai.app.databinding.FragmentCloudEditHomeBinding
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 云剪首页 Fragment
 *
 * 包含：
 * - 英雄区横幅（开始剪辑按钮）
 * - 素材管理入口（点击跳转视频编辑器）
 * - 历史看看入口（点击跳转编辑历史）
 */
@AndroidEntryPoint
class CloudEditHomeFragment : Hilt_CloudEditHomeFragment() {

    private var _binding: FragmentCloudEditHomeBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so it must
     * only be touched while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: CloudEditHomeViewModel by viewModels()

    @Inject
    lateinit var phoneVerifiedGate: PhoneVerifiedGate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCloudEditHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarInsets.applyToRoot(binding.root)
        // 触发 insets 分发
        androidx.core.view.ViewCompat.requestApplyInsets(binding.root)

        // 显式补足顶部状态栏内容边距（确保首页标题不被状态栏遮挡）
        binding.root.post {
            // The post runs after the view is attached; if root insets are still unavailable the
            // padding step is skipped.
            val rootInsets = androidx.core.view.ViewCompat.getRootWindowInsets(binding.root) ?: return@post
            val statusBarInset = rootInsets
                .getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars())
                .top
            // With density 2.75 the floor is 66 px. A status bar inset of 80 px gives 80 px of top
            // padding, while an inset of 0 px gives 66 px.
            val minPadding = (24 * resources.displayMetrics.density).toInt()
            val contentTop = maxOf(statusBarInset, minPadding)
            // Padding is only reset when it differs, which avoids an extra layout request on every
            // post.
            if (binding.root.paddingTop != contentTop) {
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    contentTop,
                    binding.root.paddingRight,
                    binding.root.paddingBottom
                )
            }
        }

        observeState()
        setupClickListeners()
        viewModel.loadInitial()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED and are cancelled on stop, so
            // binding writes never happen after onDestroyView.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 素材数
                launch {
                    viewModel.materialCount.collect { count ->
                        binding.entryMaterialsCount.text = getString(R.string.home_entry_materials_count_format, count)
                    }
                }
                // 历史数
                launch {
                    viewModel.historyCount.collect { count ->
                        binding.entryHistoryCount.text = getString(R.string.home_entry_history_count_format, count)
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        // 英雄区按钮 → 进入视频选择流程
        binding.heroAction.setOnClickListener {
            openVideoEditor()
        }

        // 「素材管理」入口（点击进入视频编辑器）
        binding.entryMaterialsCard.setOnClickListener {
            openVideoEditor()
        }

        // 「历史看看」入口
        binding.entryHistoryCard.setOnClickListener {
            startActivity(Intent(requireContext(), EditHistoryActivity::class.java))
        }
    }

    /**
     * 进入视频选择流程
     *
     * 未绑定手机号时弹出 BindPhoneDialogFragment；已绑定则打开 MaterialPickerActivity（云剪视频选择模式）。
     */
    private fun openVideoEditor() {
        // The gate is checked on every tap, so verifying the phone later lets the next tap through
        // without recreating the fragment.
        if (!phoneVerifiedGate.isPhoneVerified()) {
            // The dialog goes on childFragmentManager, and returning here means the picker is not
            // opened.
            BindPhoneDialogFragment.show(childFragmentManager)
            return
        }
        val pickerIntent = Intent(requireContext(), MaterialPickerActivity::class.java)
        // 传递参数：标记为云剪视频选择流程
        pickerIntent.putExtra("extra_pick_mode", "video_for_cloud_edit")
        pickerIntent.putExtra("extra_preset_id", "douyin_standard")
        startActivity(pickerIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
    }
}

/*
 * Runs the home tab: it fills two grids and shows an announcement dialog from three flows on an
 * activity-scoped ViewModel, and it loops a layered animation behind the hero area. onViewCreated
 * builds both adapters before it starts collecting, because the collectors call submit on them. A
 * grid tap whose item has no learnCategoryId is stored in pendingJump, and the features collector
 * opens that item once an emission gives it an id. The announcement is guarded by a companion flag
 * shared by every instance in the process. onDestroyView drops the pending tap, cancels the
 * animators and releases the binding before calling super.
 */
package com.telsarel.ai.app.feature.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment
import com.telsarel.ai.app.core.auth.PhoneVerifiedGate
import com.telsarel.ai.app.core.settings.AnnouncementPrefs
import com.telsarel.ai.app.databinding.FragmentHomeBinding
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanHomeFragment
import com.telsarel.ai.app.feature.home.data.ActiveAnnouncementDto
import com.telsarel.ai.app.feature.home.data.FeatureItem
import com.telsarel.ai.app.feature.learn.CategoryDetailActivity
import com.telsarel.ai.app.feature.web.WebPortalActivity
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 首页 Tab.
 *
 *  ├ HomeContentViewModel 流转 3 块数据 → 采集系统 / 功能网格 / 公告
 *  ├ "立即学习" hero 按钮 → WebPortalActivity
 *  ├ Grid 小标签点击：
 *  │   ├ AI数字人 → 先校验手机号，再进入 DigitalHumanHomeFragment
 *  │   ├ learnCategoryId 非 null → CategoryDetailActivity
 *  │   └ 为 null → Toast "加载中" + pendingJump 缓存，等映射刷新后自动跳
 *  └ 含公告 → 弹 AnnouncementDialog（每个进程只弹一次）
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    companion object {
        private const val TAG = "TelsaRelHome"

        /**
         * 进程内已弹过公告的标志.
         *
         * onViewCreated 可能被多次调用，这里用进程级静态标志保证每个进程生命周期只弹一次.
         */
        @Volatile
        internal var announcementShownThisProcess = false

        /**
         * 重置进程级公告标志，允许再弹一次公告.
         */
        fun resetAnnouncementFlag() {
            // Clearing the flag takes effect the next time the observe block runs, which happens
            // on every return to STARTED, so the announcement can show once more.
            announcementShownThisProcess = false
        }

        /**
         * arguments 中此 Boolean 为 true 时不弹公告.
         * 用法：`fragment.arguments = Bundle().apply { putBoolean(EXTRA_SUPPRESS_ANNOUNCEMENT, true) }`.
         */
        const val EXTRA_SUPPRESS_ANNOUNCEMENT = "extra_suppress_announcement"
    }

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    /** 账号手机号校验闸门，点 AI数字人 时校验. */
    @Inject
    lateinit var phoneVerifiedGate: PhoneVerifiedGate

    /** 公告 Prefs. */
    @Inject
    lateinit var announcementPrefs: AnnouncementPrefs

    /** Activity 级共享的首页内容 ViewModel. */
    private val viewModel: HomeContentViewModel by activityViewModels()

    /**
     * Assigned in the setup methods, which must run before observeViewModel because its collectors
     * call submit on both adapters.
     */
    private lateinit var systemsAdapter: AcquisitionSystemAdapter
    private lateinit var featuresAdapter: FeatureGridAdapter

    /** 用户点的 Grid 项 learnCategoryId 为 null 时缓存, 等 mapping 刷新成功后自动跳. */
    private var pendingJump: FeatureItem? = null

    /**
     * hero 光影动效的动画实例集合，onDestroyView 时统一 cancel.
     */
    private val heroAnimators = mutableListOf<Animator>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarInsets.addNavBottomPadding(binding.root)

        // Order matters: the adapters must exist before observeViewModel starts collecting.
        setupSystemsGrid()
        setupFeaturesGrid()
        setupHeroButton()
        setupHeroMotion()
        observeViewModel()
    }

    private fun setupSystemsGrid() {
        systemsAdapter = AcquisitionSystemAdapter { system ->
            // 采集系统点击暂不跳转，仅记录日志
            Log.d(TAG, "click system=${system.id} title=${system.title} (no-op in v35)")
        }
        binding.rvSystems.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvSystems.adapter = systemsAdapter
        binding.rvSystems.isNestedScrollingEnabled = false
    }

    private fun setupFeaturesGrid() {
        // Routing checks the digital-human id first, so that item never reaches the
        // learnCategoryId branch.
        featuresAdapter = FeatureGridAdapter { feature ->
            Log.d(TAG, "click feature=${feature.id} name=${feature.name} learnCategoryId=${feature.learnCategoryId}")
            // AI数字人直跳 DigitalHumanHomeFragment：先校验手机号
            if (feature.id == "feat_digital_human") {
                if (!phoneVerifiedGate.isPhoneVerified()) {
                    // When the phone is unverified, only the bind dialog is shown; nothing resumes
                    // the navigation afterwards, so the user has to tap again.
                    BindPhoneDialogFragment.show(childFragmentManager)
                } else {
                    (requireActivity() as? MainActivity)?.pushSecondaryFragment(DigitalHumanHomeFragment(), "digital_human")
                }
                return@FeatureGridAdapter
            }
            val learnCategoryId = feature.learnCategoryId
            // A known id opens the detail screen at once, and the icon extra is always passed as
            // an empty string.
            if (learnCategoryId != null) {
                // 命中 → 直接跳
                openCategoryDetail(learnCategoryId, feature.name, "")
            } else {
                // 未命中 → Toast + 缓存点击，重试分类映射
                Toast.makeText(requireContext(), "加载中, 请稍等…", Toast.LENGTH_SHORT).show()
                // Only one tap is remembered; a second tap on another unmapped item replaces the
                // first.
                pendingJump = feature
                // The retry result comes back through the features flow, where the collector
                // checks pendingJump.
                viewModel.retryLearnCategoryMapping()
            }
        }
        binding.rvFeatures.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.rvFeatures.adapter = featuresAdapter
        binding.rvFeatures.isNestedScrollingEnabled = false
    }

    private fun setupHeroButton() {
        binding.btnHeroStart.setOnClickListener {
            // 点击跳学习门户
            Log.d(TAG, "click hero 立即学习")
            startActivity(Intent(requireContext(), WebPortalActivity::class.java))
        }
    }

    /**
     * hero 光影三层动效的入口. post 到 view tree 就绪后挂动画，
     * onDestroyView 里显式 cancel 停掉所有实例.
     *
     * 三层组合：
     *   1. layerA：永动平移 + 轻微缩放；
     *   2. layerB：ALPHA 0→0.42→0 淡入淡出 + SCALE 1.16→1.04→1.16 + 平移；
     *   3. wash：缓慢平移 + 旋转 -3°~4°.
     */
    private fun setupHeroMotion() {
        val root = _binding?.root ?: return
        // Posting defers the work until after layout, so the layers have real widths for the pivot
        // math.
        root.post {
            val b = _binding ?: return@post
            // The view may be destroyed or detached between posting and running; in that case
            // nothing is started.
            if (!isAdded || !b.root.isAttachedToWindow) return@post
            val layerA = b.homeHeroLayerA
            val layerB = b.homeHeroLayerB
            val wash = b.homeHeroWash
            // If layerA has no width yet, no layer is animated at all, and nothing retries later.
            if (layerA.width <= 0) return@post

            // 缩放锚点集中到中心，避免漂移方向错乱
            layerA.pivotX = layerA.width / 2f
            layerA.pivotY = layerA.height / 2f
            layerB.pivotX = layerB.width / 2f
            layerB.pivotY = layerB.height / 2f
            // This starting scale matches layerB's first keyframe, so the first frame does not
            // jump.
            layerB.scaleX = 1.16f
            layerB.scaleY = 1.16f

            val loop = ObjectAnimator.INFINITE

            // Layer1：永动缩放 + 轻平移，18s 往返无限循环
            val space = listOf(
                ObjectAnimator.ofFloat(layerA, View.SCALE_X, 1.08f, 1.18f, 1.10f),
                ObjectAnimator.ofFloat(layerA, View.SCALE_Y, 1.08f, 1.18f, 1.10f),
                ObjectAnimator.ofFloat(layerA, View.TRANSLATION_X, -24f, 32f, -18f),
                ObjectAnimator.ofFloat(layerA, View.TRANSLATION_Y, -18f, 22f, -14f)
            ).onEach {
                // With REVERSE each pass plays forward and then backward, for example
                // 1.08→1.18→1.10 over 18s and then 1.10→1.18→1.08, a 36s round trip.
                it.duration = 18_000L
                it.repeatCount = loop
                it.repeatMode = ObjectAnimator.REVERSE
                it.interpolator = LinearInterpolator()
            }

            // Layer2：淡入 / 停留 / 淡出，22s 一轮无限循环，首尾关键帧相同避免硬闪
            val text = listOf(
                ObjectAnimator.ofFloat(layerB, View.ALPHA, 0f, 0f, 0.42f, 0.42f, 0f, 0f),
                ObjectAnimator.ofFloat(layerB, View.SCALE_X, 1.16f, 1.16f, 1.04f, 1.04f, 1.16f, 1.16f),
                ObjectAnimator.ofFloat(layerB, View.SCALE_Y, 1.16f, 1.16f, 1.04f, 1.04f, 1.16f, 1.16f),
                ObjectAnimator.ofFloat(layerB, View.TRANSLATION_X, 22f, 22f, -20f, -20f, 22f, 22f),
                ObjectAnimator.ofFloat(layerB, View.TRANSLATION_Y, 16f, 16f, -18f, -18f, 16f, 16f)
            ).onEach {
                // The six keyframes are evenly spaced, 22s/5 = 4.4s apart: hidden for 4.4s, fade
                // to 0.42, hold, fade out, then hidden again. Matching first and last values let
                // RESTART loop without a jump.
                it.duration = 22_000L
                it.repeatCount = loop
                it.repeatMode = ObjectAnimator.RESTART  // 每轮关键帧完整重放
                it.interpolator = LinearInterpolator()
            }

            // Layer3：品牌底纹 —— 缓慢漂移 + -3°~4° 微旋转，14s 反复
            val washEnser = listOf(
                ObjectAnimator.ofFloat(wash, View.TRANSLATION_X, -36f, 42f),
                ObjectAnimator.ofFloat(wash, View.TRANSLATION_Y, 18f, -26f),
                ObjectAnimator.ofFloat(wash, View.ROTATION, -3f, 4f)
            ).onEach {
                // With only two keyframes, each leg of the reverse loop is a single 14s linear
                // sweep.
                it.duration = 14_000L
                it.repeatCount = loop
                it.repeatMode = ObjectAnimator.REVERSE
                it.interpolator = LinearInterpolator()
            }

            // After this the list holds exactly the twelve animators created here (4 + 5 + 3),
            // which cancelHeroMotion stops.
            heroAnimators.clear()
            heroAnimators.addAll(space)
            heroAnimators.addAll(text)
            heroAnimators.addAll(washEnser)
            heroAnimators.forEach { it.start() }
        }
    }

    private fun cancelHeroMotion() {
        // Cancelling each infinite animator stops it touching the layer views, and clearing drops
        // the references before the binding is released.
        heroAnimators.forEach { it.cancel() }
        heroAnimators.clear()
    }

    /**
     * Packs the id, name and icon as string-keyed extras; name and icon may be null or empty.
     */
    private fun openCategoryDetail(categoryId: Long, categoryName: String?, categoryIcon: String?) {
        val intent = Intent(requireContext(), CategoryDetailActivity::class.java).apply {
            putExtra("extra_category_id", categoryId)
            putExtra("extra_category_name", categoryName)
            putExtra("extra_category_icon", categoryIcon)
        }
        startActivity(intent)
    }

    private fun observeViewModel() {
        // Uses the view lifecycle, so collection ends with the view. repeatOnLifecycle cancels the
        // child collectors on STOP and relaunches all three on each START.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.systems.collect { systems ->
                        systemsAdapter.submit(systems)
                    }
                }
                launch {
                    viewModel.features.collect { features ->
                        featuresAdapter.submit(features)
                        // 检查 pending 点击是否现在已有 id
                        val pending = pendingJump
                        // A pending tap resolves only when an emission has an item with the same
                        // id and a non-null learnCategoryId; otherwise it waits for a later
                        // emission.
                        if (pending != null) {
                            val match = features.find { it.id == pending.id }
                            if (match != null && match.learnCategoryId != null) {
                                Log.d(TAG, "pendingJump resolved: ${pending.name} → id=${match.learnCategoryId}")
                                pendingJump = null
                                openCategoryDetail(match.learnCategoryId!!, match.name, "")
                            }
                        }
                    }
                }
                // 每个进程只弹一次公告；arguments 可抑制本次弹窗
                launch {
                    // Missing arguments count as not suppressed.
                    val shouldShowOnce = !(arguments?.getBoolean(EXTRA_SUPPRESS_ANNOUNCEMENT, false) ?: false)
                    // A suppressed instance leaves the flag untouched, so a later unsuppressed
                    // instance in the same process can still show the announcement.
                    if (shouldShowOnce && !announcementShownThisProcess) {
                        // The flag is used up even if the first emissions are null or have no
                        // announcement. A later announcement can still show, but only while this
                        // first collector is running, since restarts skip the block.
                        announcementShownThisProcess = true  // 立即置位，避免重复进入
                        viewModel.announcement.collect { ann ->
                            if (ann != null && ann.hasAnnouncement) {
                                tryShowAnnouncement(ann)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 公告弹窗入口：Fragment 未附着或弹窗已在显示时跳过.
     */
    internal fun tryShowAnnouncement(ann: ActiveAnnouncementDto) {
        // The dialog is shown on the parent manager, so the fragment must still be attached.
        if (!isAdded) return
        val fm = parentFragmentManager ?: return
        // The tag check stops a second copy from stacking when the flow emits again while one is
        // visible.
        if (fm.findFragmentByTag("AnnouncementDialog") != null) return
        try {
            // Showing after state is saved throws, and the exception is logged and dropped, so
            // that announcement is not retried.
            AnnouncementDialog.newInstance(ann).show(fm, "AnnouncementDialog")
        } catch (e: Exception) {
            // 极端情况（onSaveInstanceState 后）Dialog show 会抛 IllegalStateException
            Log.w(TAG, "公告弹窗失败, 已静默忽略: ${e.message}")
        }
    }

    /**
     * Animators are cancelled before the binding is nulled, and super runs last.
     */
    override fun onDestroyView() {
        pendingJump = null
        cancelHeroMotion()
        _binding = null
        super.onDestroyView()
    }
}

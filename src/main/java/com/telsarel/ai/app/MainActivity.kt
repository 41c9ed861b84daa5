/*
 * Guards on login, then hosts a three-page ViewPager2 driven by a custom bottom bar, plus an
 * overlay container for secondary fragments. onCreate sends users without a login to phone login;
 * otherwise it shows the privacy and phone-binding prompts, makes the window edge-to-edge, wires
 * the pager and bar, and starts an update check. Page changes from the pager call
 * updateNavIndicator, and bar clicks clear the secondary stack before switching pages without
 * animation. pushSecondaryFragment adds to the back stack, and a back-stack listener swaps the
 * overlay and bottom bar visibility whenever the entry count changes.
 */
package com.telsarel.ai.app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.core.settings.PrivacyConsentManager
import com.telsarel.ai.app.databinding.ActivityMainBinding
import com.telsarel.ai.app.feature.home.HomeFragment
import com.telsarel.ai.app.feature.live.LiveHomeFragment
import com.telsarel.ai.app.feature.mine.MineFragment
import com.telsarel.ai.app.feature.projects.ProjectsFragment
import com.telsarel.ai.app.feature.update.UpdateChecker
import com.telsarel.ai.app.feature.update.UpdateDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Activity hosting the 3-tab bottom navigation (live/projects/mine).
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Pager positions shared by the page callback, the bar bindings and the adapter, so their
     * order must match what createFragment returns.
     */
    companion object {
        private const val TAB_INDEX_LIVE = 0
        private const val TAB_INDEX_PROJECTS = 1
        private const val TAB_INDEX_MINE = 2
    }

    /**
     * Assigned only after the login check passes; on the logged-out path onCreate returns first,
     * so nothing may touch it there.
     */
    private lateinit var binding: ActivityMainBinding

    @Inject lateinit var tokenStore: TokenStore
    @Inject lateinit var updateChecker: UpdateChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 安全网：未登录直接拉起 PhoneLoginActivity
        if (!tokenStore.isLoggedIn()) {
            // Finishing removes this activity from the task, so Back from login does not return to
            // an empty screen, and return skips all setup below.
            startActivity(Intent(this, PhoneLoginActivity::class.java))
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 首次启动弹隐私条款
        PrivacyConsentManager.showIfNeeded(this)

        // 已有用户没绑手机号 → 弹绑定 dialog
        binding.root.post {
            // Posted to run after the first layout pass; the dialog shows only for a logged-in
            // user whose stored phone is null or blank.
            if (tokenStore.isLoggedIn() && tokenStore.getPhone().isNullOrBlank()) {
                BindPhoneDialogFragment.show(supportFragmentManager)
            }
        }

        // 重置首页公告"本次进程只弹一次"标记
        HomeFragment.resetAnnouncementFlag()

        // ===== Edge-to-Edge：状态栏+导航栏背景透明穿透 =====
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With decor fitting disabled, content draws behind both system bars, so the inset
        // listeners below must move views clear of the navigation bar.
        window.statusBarColor = Color.TRANSPARENT

        // 根据当前主题动态设置导航栏背景色
        val navBarColor = ContextCompat.getColor(this, R.color.nav_bg)
        window.navigationBarColor = navBarColor

        // 状态栏图标跟随主题，导航栏图标深色
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Dark status-bar icons in light mode and light icons in night mode; navigation-bar icons
        // are always set to the dark style.
        insetsController.isAppearanceLightStatusBars = !isSystemInDarkMode()
        insetsController.isAppearanceLightNavigationBars = true

        // 导航栏按钮沉浸式适配：BottomNav 上抬避让导航栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNav) { view, insets ->
            val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val density = resources.displayMetrics.density
            // Example: density 2.75 gives 33 px, and with a 66 px navigation bar the bottom margin
            // becomes 99 px.
            val baseMarginPx = (12 * density).toInt() // 12dp 浮島底部间距
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                baseMarginPx + navBarHeight
            // Insets are returned unconsumed so other views still receive them.
            insets
        }

        // 二级页容器底部 padding 避让导航栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { view, insets ->
            val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Replaces all padding, so any left, top or right padding from the layout is cleared.
            view.setPadding(0, 0, 0, navBarBottom)
            insets
        }
        // ===================================================

        setupViewPager()
        setupBottomNav()

        // Only on a fresh start; after recreation the pager keeps its own position and
        // onPageSelected refreshes the bar.
        if (savedInstanceState == null) {
            binding.viewPager.setCurrentItem(TAB_INDEX_LIVE, false)
            updateNavIndicator(R.id.tab_live)
        }

        // 检查更新
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the check is cancelled if the activity is destroyed
            // first.
            val info = updateChecker.check()
            if (info.hasUpdate) {
                UpdateDialog.show(this@MainActivity, info)
            }
        }
    }

    /**
     * 判断是否为深色模式
     */
    private fun isSystemInDarkMode(): Boolean {
        // The mask isolates the night bits; UI_MODE_NIGHT_UNDEFINED is treated as light mode.
        val nightMode = resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK
        return nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    // --- 初始化视图分页控制器 ---
    private fun setupViewPager() {
        // Keeps one neighbouring page alive on each side; swiping is disabled, so only bar clicks
        // change pages.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = MainPagerAdapter(this)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Unknown positions fall back to the live tab.
                val activeTabId = when (position) {
                    TAB_INDEX_LIVE -> R.id.tab_live
                    TAB_INDEX_PROJECTS -> R.id.tab_projects
                    TAB_INDEX_MINE -> R.id.tab_mine
                    else -> R.id.tab_live
                }
                updateNavIndicator(activeTabId)
            }
        })

        // 监听后退栈变化，实时更新底部导航栏的显隐状态
        supportFragmentManager.addOnBackStackChangedListener {
            // Fires on both push and pop; for example, popping the only secondary page drops the
            // count to 0, hiding the overlay and showing the bar again.
            if (supportFragmentManager.backStackEntryCount > 0) {
                binding.fragmentContainer.visibility = View.VISIBLE
                binding.bottomNav.visibility = View.GONE
            } else {
                binding.fragmentContainer.visibility = View.GONE
                binding.bottomNav.visibility = View.VISIBLE
            }
        }
    }

    // --- 渲染底部 TabBar ---
    private fun setupBottomNav() {
        bindNavItem(R.id.tab_live, R.drawable.ic_tab_live, R.string.tab_live, TAB_INDEX_LIVE)
        bindNavItem(R.id.tab_projects, R.drawable.ic_tab_projects, R.string.tab_projects, TAB_INDEX_PROJECTS)
        bindNavItem(R.id.tab_mine, R.drawable.ic_tab_mine, R.string.tab_mine, TAB_INDEX_MINE)
        // Initial highlight before any page has been selected.
        updateNavIndicator(R.id.tab_live)
    }

    private fun bindNavItem(tabId: Int, iconRes: Int, labelRes: Int, targetIndex: Int) {
        // A missing tab view is skipped, and the icon and label are optional inside it.
        val itemView = findViewById<View>(tabId) ?: return
        val icon = itemView.findViewById<android.widget.ImageView>(R.id.nav_icon)
        val label = itemView.findViewById<TextView>(R.id.nav_label)

        icon?.setImageResource(iconRes)
        // 使用 ColorStateList 支持 selected/unselected 状态自动切换图标颜色
        icon?.imageTintList = ContextCompat.getColorStateList(this, R.color.bottom_nav_icon_color)
        label?.setText(labelRes)
        label?.setTextColor(ContextCompat.getColorStateList(this, R.color.bottom_nav_icon_color))

        // Collapses any open secondary pages first, so the chosen tab is not left hidden behind
        // the overlay.
        itemView.setOnClickListener {
            hideSecondaryContainer()
            // 无动画切换
            binding.viewPager.setCurrentItem(targetIndex, false)
        }
    }

    /**
     * Visits all three tabs on each call, giving the active one a pill background with white
     * content and resetting the others.
     */
    private fun updateNavIndicator(activeTabId: Int) {
        val tabs = listOf(R.id.tab_live, R.id.tab_projects, R.id.tab_mine)
        for (tabId in tabs) {
            val itemView = findViewById<View>(tabId) ?: continue
            val isSelected = tabId == activeTabId

            // selected 状态驱动 ColorStateList 自动切换图标/文字颜色
            itemView.isSelected = isSelected

            if (isSelected) {
                // 选中胶囊背景，图标/文字白色
                itemView.background = ContextCompat.getDrawable(this, R.drawable.bg_bottom_nav_item_pill)

                // These explicit colors replace the state lists set in bindNavItem, so after the
                // first call the label color comes from here rather than the selected state.
                itemView.findViewById<android.widget.ImageView>(R.id.nav_icon)?.setColorFilter(0xFFFFFFFF.toInt())
                itemView.findViewById<TextView>(R.id.nav_label)?.setTextColor(0xFFFFFFFF.toInt())

                // 选中时弹动放大动画
                itemView.alpha = 0.92f
                // The tab starts slightly faded and shrunk, then grows back to full size over 180
                // ms.
                itemView.scaleX = 0.96f
                itemView.scaleY = 0.96f
                itemView.animate()
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(180)
                    .start()
            } else {
                // 未选中恢复透明背景
                itemView.background = null
                // Unselected tabs get the secondary text color and animate back to normal scale
                // over 140 ms.
                val secondaryColor = ContextCompat.getColor(this, R.color.text_secondary)

                itemView.findViewById<android.widget.ImageView>(R.id.nav_icon)?.setColorFilter(secondaryColor)
                itemView.findViewById<TextView>(R.id.nav_label)?.setTextColor(secondaryColor)

                // 恢复状态缩放
                itemView.animate()
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(140)
                    .start()
            }
        }
    }

    // --- 二级页面的堆栈调度机制 ---
    private fun hideSecondaryContainer() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is asynchronous, so
        // the container is also hidden directly.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (binding.fragmentContainer.visibility == View.VISIBLE) {
            binding.fragmentContainer.visibility = View.GONE
        }
    }

    /**
     * The tag serves as both the fragment tag and the back-stack name; commit is asynchronous, so
     * the container is made visible first, and the back-stack listener hides the bar once the
     * commit runs.
     */
    fun pushSecondaryFragment(fragment: Fragment, tag: String) {
        binding.fragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    // --- 主视图页面适配器 ---
    private class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Must equal the number of tab constants; createFragment throws for any other position.
         */
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                TAB_INDEX_LIVE -> LiveHomeFragment()
                TAB_INDEX_PROJECTS -> ProjectsFragment()
                TAB_INDEX_MINE -> MineFragment()
                else -> throw IllegalArgumentException("Invalid Tab position: $position")
            }
        }
    }
}

/*
 * Shows the settings screen and keeps each control in two-way sync with SettingsStore.
 * onViewCreated first copies each stored value into its widget, then attaches a listener that
 * writes later changes straight back. Initial values are set before the listeners exist, so
 * filling the screen never writes to the store. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.feature.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.settings.SettingsStore
import com.telsarel.ai.app.databinding.FragmentSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 用户设置：
 *   1. 偏好主题（系统 / 浅色 / 深色）
 *   2. 通知开关
 *   3. 默认渲染设置（时长 / FPS / 码率）
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Nullable backing field cleared in onDestroyView so the fragment stops holding the destroyed
     * views; binding's !! throws if it is read after that.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Set by Hilt field injection when the fragment attaches, so it is ready before onViewCreated
     * reads it.
     */
    @Inject lateinit var settingsStore: SettingsStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        // 1. 主题：-1=跟随系统 / 1=浅色 / 2=深色
        when (settingsStore.themeMode) {
            // A stored mode other than these three leaves every theme radio button unchecked.
            AppCompatDelegate.MODE_NIGHT_NO       -> binding.rbThemeLight.isChecked = true
            AppCompatDelegate.MODE_NIGHT_YES      -> binding.rbThemeDark.isChecked  = true
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> binding.rbThemeSystem.isChecked = true
        }
        // Any checked id other than light or dark, including the system button, is saved as
        // follow-system.
        binding.rgTheme.setOnCheckedChangeListener { _, checkedId ->
            val mode = when (checkedId) {
                R.id.rb_theme_light -> AppCompatDelegate.MODE_NIGHT_NO
                R.id.rb_theme_dark  -> AppCompatDelegate.MODE_NIGHT_YES
                else                 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            settingsStore.themeMode = mode
        }

        // 2. 通知开关
        binding.swRenderNotification.isChecked = settingsStore.renderNotificationEnabled
        // Each switch writes its new state at once; the render and upload flags are independent.
        binding.swRenderNotification.setOnCheckedChangeListener { _, c ->
            settingsStore.renderNotificationEnabled = c
        }
        binding.swUploadNotification.isChecked = settingsStore.uploadNotificationEnabled
        binding.swUploadNotification.setOnCheckedChangeListener { _, c ->
            settingsStore.uploadNotificationEnabled = c
        }

        // 3a. 默认时长（10–120 秒）
        binding.sliderDuration.value = settingsStore.defaultDurationSec.toFloat().coerceIn(10f, 120f)
        // The label reads the slider's clamped value, so a stored 5 shows 10 秒 while the store
        // keeps 5 until the slider moves.
        binding.tvDurationValue.text = "${binding.sliderDuration.value.toInt()} 秒"
        // Each change updates the label and saves whole seconds, truncating any fraction, e.g.
        // 45.0 is saved as 45.
        binding.sliderDuration.addOnChangeListener { _, v, _ ->
            binding.tvDurationValue.text = "${v.toInt()} 秒"
            settingsStore.defaultDurationSec = v.toInt()
        }
        // 3b. 默认 FPS（24–60）
        binding.sliderFps.value = settingsStore.defaultFps.toFloat().coerceIn(24f, 60f)
        binding.tvFpsValue.text = "${binding.sliderFps.value.toInt()}"
        binding.sliderFps.addOnChangeListener { _, v, _ ->
            binding.tvFpsValue.text = v.toInt().toString()
            settingsStore.defaultFps = v.toInt()
        }
        // 3c. 默认码率（4 档，未知值回落到 4M）
        binding.cgBitrate.check(
            when (settingsStore.defaultBitrate) {
                "6M" -> R.id.chip_br_6m
                "8M" -> R.id.chip_br_8m
                "2M" -> R.id.chip_br_2m
                else -> R.id.chip_br_4m
            }
        )
        // Only the first checked id counts; an empty list gives null and saves 4M, the same
        // fallback used when reading.
        binding.cgBitrate.setOnCheckedStateChangeListener { _, ids ->
            settingsStore.defaultBitrate = when (ids.firstOrNull()) {
                R.id.chip_br_2m -> "2M"
                R.id.chip_br_6m -> "6M"
                R.id.chip_br_8m -> "8M"
                else             -> "4M"
            }
        }
    }

    /**
     * Drops the binding once the view is gone, since the fragment can outlive its view on the back
     * stack.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}

/*
 * Shows one generation screen at a time in a child container, picked by a chip group. When the
 * view is first created it places the screen for the checked chip, or the text screen if no other
 * chip matches. After that, the chip listener swaps screens through switchTo. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.feature.aigc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telsarel.ai.app.aigc.image.ImageGenerationFragment
import com.telsarel.ai.app.aigc.text.TextGenerationFragment
import com.telsarel.ai.app.aigc.video.VideoGenerationFragment
import com.telsarel.ai.app.databinding.FragmentAigcHomeBinding

/**
 * AIGC 统一入口：按文本/图像/视频 Chip 在 `fragmentContainer` 中切换具体的生成 Fragment。
 */
class AigcHomeFragment : Fragment() {

    private var _binding: FragmentAigcHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAigcHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child is already present when the fragment manager restored it after recreation, so
        // the restored screen is kept rather than replaced.
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            val initial: Fragment = when (binding.chipGroup.checkedChipId) {
                binding.chipImage.id -> ImageGenerationFragment()
                binding.chipVideo.id -> VideoGenerationFragment()
                else -> TextGenerationFragment()
            }
            childFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, initial)
                .commit()
        }
        binding.chipGroup.setOnCheckedStateChangeListener { _, ids ->
            val id = ids.firstOrNull() ?: return@setOnCheckedStateChangeListener
            val next: Fragment = when (id) {
                binding.chipText.id -> TextGenerationFragment()
                binding.chipImage.id -> ImageGenerationFragment()
                binding.chipVideo.id -> VideoGenerationFragment()
                else -> return@setOnCheckedStateChangeListener
            }
            switchTo(next)
        }
    }

    private fun switchTo(fragment: Fragment) {
        val current = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
        // Matching classes mean the same kind of screen is shown, so the current instance is kept
        // instead of being replaced.
        if (current != null && current::class.java == fragment::class.java) return
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views.
        _binding = null
    }
}

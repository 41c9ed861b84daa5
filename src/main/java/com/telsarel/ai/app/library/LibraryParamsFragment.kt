/*
 * Collects settings for a new library from a form (name, bucket and slice sliders, orientation
 * toggle) and rejects an empty name. It then runs a coroutine that creates the library, applies
 * default dedup options to the returned id, shows a success message and returns to the previous
 * screen.
 */
package com.telsarel.ai.app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentLibraryParamsBinding
import com.telsarel.ai.app.library.data.DedupOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 建库参数：配置库名 / 分桶 / 切片 / 横竖屏。
 *
 * 去重参数使用默认值。
 */
@AndroidEntryPoint
class LibraryParamsFragment : Hilt_LibraryParamsFragment() {

    private var _binding: FragmentLibraryParamsBinding? = null
    /**
     * Using this before onCreateView or after onDestroyView throws, because the backing field is
     * null.
     */
    private val binding get() = _binding!!

    @Inject lateinit var libraryRepository: LibraryRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryParamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Slider 标签随 value 实时刷新
        binding.sliderBuckets.addOnChangeListener { _, value, _ ->
            binding.tvBucketsValue.text = value.toInt().toString()
        }
        binding.sliderSlice.addOnChangeListener { _, value, _ ->
            binding.tvSliceValue.text = "${value.toInt()} 秒"
        }

        binding.btnSubmit.setOnClickListener {
            // Null text and whitespace-only text both become an empty string, which blocks
            // submission.
            val name = binding.etName.text?.toString()?.trim().orEmpty()
            if (name.isEmpty()) {
                FancySnackbar.warning(binding.root, "请填写库名")
                return@setOnClickListener
            }
            // toInt truncates the slider's float value, so 3.7 becomes 3.
            val buckets = binding.sliderBuckets.value.toInt()
            val slice = binding.sliderSlice.value.toInt()
            // Any checked id other than the landscape button, including no selection, gives
            // PORTRAIT.
            val orient = if (binding.tgOrientation.checkedButtonId == binding.btnLandscape.id)
                "LANDSCAPE" else "PORTRAIT"

            // 默认 dedup 参数
            val defaultOptions = DedupOptions()

            // The coroutine is tied to the view's lifecycle and is cancelled if the view is
            // destroyed, so the message and back navigation run only after both repository calls
            // finish.
            viewLifecycleOwner.lifecycleScope.launch {
                val id = libraryRepository.create(name, buckets, slice, orient)
                // Must follow create because it needs the id that create returns.
                libraryRepository.updateDedup(id, defaultOptions)
                FancySnackbar.success(binding.root, "已建库 #$id, 请上传视频")
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference here, while the fragment itself may outlive its view.
        _binding = null
    }
}

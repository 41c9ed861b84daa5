/*
 * Shows a bottom sheet with a three-column grid of digital-human backgrounds, marks the currently
 * selected one, and reports the user's pick through a callback before closing. Callers chain
 * setItems, setSelectedUrl and setOnPickedListener, and the stored values are applied to the
 * adapter in onViewCreated. Only setSelectedUrl pushes its value to an already-built view; the
 * item list and empty state are read once when the view is created.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telsarel.ai.app.databinding.LayoutDigitalHumanBackgroundSheetBinding
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanBackgroundDto

/**
 * 数字人背景选择面板（3 列网格）。
 */
class DigitalHumanBackgroundSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "DigitalHumanBackgroundSheet"
    }

    private var _binding: LayoutDigitalHumanBackgroundSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: DigitalHumanBackgroundAdapter
    /**
     * Kept on the fragment so the list can be supplied before the view exists; it is only read in
     * onViewCreated.
     */
    private var items: List<DigitalHumanBackgroundDto> = emptyList()
    private var selectedUrl: String? = null
    private var onPicked: ((DigitalHumanBackgroundDto) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutDigitalHumanBackgroundSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pick calls the listener first and then dismisses, so the listener still receives the
        // item even if state has already been saved.
        adapter = DigitalHumanBackgroundAdapter { item ->
            onPicked?.invoke(item)
            dismissAllowingStateLoss()
        }
        adapter.selectedUrl = selectedUrl

        binding.rvBackgrounds.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvBackgrounds.adapter = adapter
        // The empty message is decided once here; later setItems calls do not update it or the
        // grid.
        binding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        adapter.submitList(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and dropping the listener releases the view and the caller's
        // lambda when the view is torn down.
        binding.rvBackgrounds.adapter = null
        onPicked = null
        _binding = null
    }

    fun setItems(list: List<DigitalHumanBackgroundDto>): DigitalHumanBackgroundSheet {
        items = list
        return this
    }

    fun setSelectedUrl(url: String?): DigitalHumanBackgroundSheet {
        selectedUrl = url
        // A non-null binding means the view, and so the adapter, exists; otherwise the value waits
        // for onViewCreated.
        if (_binding != null) {
            adapter.selectedUrl = url
            adapter.notifyDataSetChanged()
        }
        return this
    }

    fun setOnPickedListener(listener: (DigitalHumanBackgroundDto) -> Unit): DigitalHumanBackgroundSheet {
        onPicked = listener
        return this
    }
}

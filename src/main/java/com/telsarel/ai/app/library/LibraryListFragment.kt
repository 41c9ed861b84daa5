/*
 * Shows the saved libraries in a vertical list and opens a library's detail screen or the
 * new-library screen through MainActivity.pushSecondaryFragment, so the host activity must be
 * MainActivity or the casts throw. The view model's libraries flow is collected only while the
 * view is at least STARTED, and each emission replaces the adapter's list and toggles the empty
 * text.
 */
package com.telsarel.ai.app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.databinding.FragmentLibraryListBinding
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LibraryListFragment : Hilt_LibraryListFragment() {

    private var _binding: FragmentLibraryListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code within the view's
     * lifetime may use it.
     */
    private val binding get() = _binding!!
    private val viewModel: LibraryListViewModel by viewModels()
    private lateinit var adapter: LibraryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarInsets.addNavBottomPadding(binding.root)

        // The tag embeds the id, so each library gets its own tag, e.g. id 7 gives
        // library_detail_7.
        adapter = LibraryAdapter { library ->
            (requireActivity() as MainActivity).pushSecondaryFragment(
                LibraryDetailFragment.newInstance(library.id),
                "library_detail_${library.id}"
            )
        }
        binding.rvLibraries.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLibraries.adapter = adapter

        binding.btnNewLibrary.setOnClickListener {
            (requireActivity() as MainActivity).pushSecondaryFragment(
                LibraryParamsFragment(),
                "library_params"
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted on start, which
            // re-delivers the StateFlow's current value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.libraries.collect { libs ->
                    adapter.submitList(libs)
                    binding.tvEmpty.visibility =
                        if (libs.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView drop its reference; binding must not be read
        // after the next line.
        binding.rvLibraries.adapter = null
        _binding = null
    }
}

/*
 * The binding exists only between onCreateView and onDestroyView, and the one click handler hands
 * navigation to the hosting activity.
 */
package com.telsarel.ai.app.feature.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.databinding.FragmentArticleHomeBinding
import com.telsarel.ai.app.feature.dygrab.DygrabFragment

/**
 * 文章首页：点击 btnLocalDownload 时通过 [MainActivity.pushSecondaryFragment] 推入 [DygrabFragment]。
 */
class ArticleHomeFragment : Fragment() {

    /**
     * The field is nullable so the binding can be dropped when the view is destroyed while the
     * fragment instance lives on.
     */
    private var _binding: FragmentArticleHomeBinding? = null
    /**
     * This accessor throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentArticleHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be MainActivity, and any other host throws
        // ClassCastException on click.
        binding.btnLocalDownload.setOnClickListener {
            // 推入二级页
            (requireActivity() as MainActivity).pushSecondaryFragment(DygrabFragment(), "dygrab")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

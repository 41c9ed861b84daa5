/*
 * Hosts a four-step workbench screen (aspect-ratio template, materials, voice, render config).
 * Each step card either opens a picker dialog or swaps the scrolling main layout for a child page
 * held in the child fragment manager. Child pages send their choices back as fragment results
 * under "materials_picked" and "voice_picked", and this fragment forwards them to
 * WorkshopViewModel. The view model's stepDone flow then drives the progress bar, the status texts
 * and the dot colors. A back-stack listener brings the main layout back once the child back stack
 * is empty.
 */
package com.telsarel.ai.app.feature.workshop

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.FragmentWorkshopBinding
import com.telsarel.ai.app.material.UnifiedMaterialFragment
import com.telsarel.ai.app.render.config.RenderConfigFragment
import com.telsarel.ai.app.render.config.Template
import com.telsarel.ai.app.tts.VoiceSelectFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 首页工作台页：画面比例、素材、配音、渲染配置四个步骤卡。
 */
@AndroidEntryPoint
class WorkshopFragment : Hilt_WorkshopFragment() {

    private var _binding: FragmentWorkshopBinding? = null
    /**
     * Non-null accessor that throws if used outside the window between onCreateView and
     * onDestroyView, when _binding is null.
     */
    private val binding: FragmentWorkshopBinding get() = _binding!!

    private val viewModel: WorkshopViewModel by viewModels { WorkshopViewModel.factory(this) }

    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkshopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 子 Fragment 结果监听: 子页在 childFragmentManager 上回传结果
        childFragmentManager.setFragmentResultListener("materials_picked", viewLifecycleOwner) { _, bundle ->
            val ids = bundle.getStringArrayList("material_ids") ?: arrayListOf()
            // A result without "material_ids" is passed on as an empty list rather than skipped.
            viewModel.pickMaterials(ids)
        }
        childFragmentManager.setFragmentResultListener("voice_picked", viewLifecycleOwner) { _, bundle ->
            val id = bundle.getString("voice_id").orEmpty()
            val name = bundle.getString("voice_name").orEmpty()
            val text = bundle.getString("voice_text").orEmpty()
            viewModel.pickVoice(id, name, text)
        }

        // 步骤卡点击 → 弹选择或打开子页
        binding.cardStepTemplate.setOnClickListener { showTemplatePicker() }
        binding.cardStepMaterials.setOnClickListener { openChild(UnifiedMaterialFragment(), "materials") }
        binding.cardStepVoice.setOnClickListener { openChild(VoiceSelectFragment(), "voice") }

        // 步骤 4 渲染配置：跳页时把 4 步的选择透传过去
        binding.cardStepRender.setOnClickListener {
            // Arguments are built at click time, so the render page sees whatever selections the
            // view model holds at that moment.
            openChild(RenderConfigFragment().apply { arguments = viewModel.toChildArgsDelegate() }, "render")
        }

        // Runs on every child back-stack change, but only when the last child page is popped
        // (count 0) does the main layout reappear.
        backStackListener = FragmentManager.OnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) {
                showRootLayout(true)
            }
        }.also { childFragmentManager.addOnBackStackChangedListener(it) }

        observeViewModel()
    }

    private fun openChild(fragment: Fragment, tag: String) {
        // A page already present under this tag is not opened again, which guards against repeated
        // taps stacking duplicate pages.
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        showRootLayout(false)
        // As the primary navigation fragment, the back key pops the child page before this one.
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
        // The back-stack entry lets back pop the child page, which in turn triggers the listener
        // that restores the main layout.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun showRootLayout(showMain: Boolean) {
        // The scroll view and the child container are always shown one at a time.
        binding.scrollRoot.visibility = if (showMain) View.VISIBLE else View.GONE
        binding.fragmentContainer.visibility = if (showMain) View.GONE else View.VISIBLE
    }

    private fun showTemplatePicker() {
        // The dialog's item index maps back into this same array, so idx selects the Template
        // whose name was tapped.
        val all = Template.values()
        val names = all.map { it.displayName }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("选择画面比例")
            .setItems(names) { _, idx -> viewModel.pickTemplate(all[idx]) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun refreshStepUI(stepDone: List<Boolean>) {
        // For example, flags [true, false, true, false] give done = 2 and the text "已完成 2 / 共 4
        // 步".
        val done = stepDone.count { it }
        binding.progressSteps.progress = done
        binding.tvStepStatus.text = "已完成 $done / 共 4 步"
        // Indexes 0 to 3 are read directly, so stepDone must hold at least four entries.
        binding.tvStep1Status.text = if (stepDone[0]) "已选: ${viewModel.pickedTemplate.value.displayName}" else "未选"
        binding.tvStep2Status.text = if (stepDone[1]) "已选 ${viewModel.pickedMaterialIds.value.size} 个" else "未选"
        // Shows the voice id when the name value is null.
        binding.tvStep3Status.text = if (stepDone[2]) "已选: ${viewModel.pickedVoiceName.value ?: viewModel.pickedVoiceId.value}" else "未选"
        binding.tvStep4Status.text = if (stepDone[3]) "就绪" else "待开始"

        // 圆点颜色
        val orange = ContextCompat.getColor(requireContext(), R.color.brand_orange)
        val grey = ContextCompat.getColor(requireContext(), R.color.border_default)
        val dots = listOf(binding.dotStepTemplate, binding.dotStepMaterials, binding.dotStepVoice, binding.dotStepRender)
        // Dot order matches the stepDone indexes: template, materials, voice, render.
        dots.forEachIndexed { i, dot ->
            dot.backgroundTintList = ColorStateList.valueOf(if (stepDone[i]) orange else grey)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the UI is refreshed again after coming back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.stepDone.collect { refreshStepUI(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed while the binding still exists, so a late back-stack change
        // cannot reach showRootLayout with a null binding.
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
        _binding = null
    }
}

package com.telsarel.ai.app.feature.cloudedit

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.ActivityEditHistoryBinding
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 编辑历史页：列出云剪渲染记录，点击条目可删除。
 */
@AndroidEntryPoint
class EditHistoryActivity : Hilt_EditHistoryActivity() {

    private lateinit var binding: ActivityEditHistoryBinding

    private val viewModel: EditHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarInsets.addNavBottomPadding(binding.root)
        binding.topBack.setOnClickListener { finish() }

        val adapter = EditHistoryAdapter { entity ->
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.history_item_action_delete)
                .setPositiveButton(R.string.history_item_action_delete) { _, _ -> viewModel.deleteById(entity.id) }
                .setNegativeButton(R.string.history_item_action_cancel, null)
                .show()
        }
        binding.historyRecycler.layoutManager = LinearLayoutManager(this)
        binding.historyRecycler.adapter = adapter

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.historyList.collect { list ->
                    adapter.submitList(list)
                    binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

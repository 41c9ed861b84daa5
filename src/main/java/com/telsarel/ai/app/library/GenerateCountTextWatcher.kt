/*
 * Keeps the batch-count input within 1..maxCount and mirrors the accepted value onto the slider.
 * Calling setText from inside the watcher fires afterTextChanged again. That nested call returns
 * at once because the shared flag is still set.
 */
package com.telsarel.ai.app.library

import android.text.Editable
import android.text.TextWatcher
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.DialogGenerateBatchBinding
import kotlin.jvm.internal.Ref

/**
 * 生成条数 EditText 的 TextWatcher。
 *
 * 输入值被限制在 1..maxCount, 超出时回写输入框并同步滑块;
 * 超过上限时弹出提示。
 *
 * 字段:
 *  - suppress: 防止回写输入框时重入的标志
 *  - maxCount: 上限
 *  - dialogBinding: 持有 etCountInput + sliderCount 引用
 *  - fragment: 调 LibraryDetailFragment.getString
 */
internal class GenerateCountTextWatcher(
    private val suppress: Ref.BooleanRef,
    private val maxCount: Int,
    private val dialogBinding: DialogGenerateBatchBinding,
    private val fragment: LibraryDetailFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (suppress.element) return
        val raw = s?.toString() ?: return
        // Empty or non-numeric text is left as typed, and the slider is not changed.
        val value = raw.toIntOrNull() ?: return
        // With maxCount 20, typing 35 rewrites the input to 20 and shows a warning. Typing 0
        // rewrites it to 1 with no warning, because only values above the limit warn.
        val clamped = value.coerceIn(1, maxCount)
        suppress.element = true
        if (clamped != value) {
            dialogBinding.etCountInput.setText(clamped.toString())
            // Puts the caret at the end of the rewritten text.
            dialogBinding.etCountInput.setSelection(
                dialogBinding.etCountInput.text?.length ?: 0,
            )
            if (value > maxCount) {
                FancySnackbar.warning(
                    dialogBinding.root,
                    fragment.getString(R.string.dialog_generate_count_clamped),
                )
            }
        }
        // The slider is synced even when no clamping happened.
        dialogBinding.sliderCount.value = clamped.toFloat()
        suppress.element = false
    }
}

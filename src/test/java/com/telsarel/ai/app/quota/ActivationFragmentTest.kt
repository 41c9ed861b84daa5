/*
 * Checks the hints that ActivationFragment shows for bad activation codes without attaching it to
 * an activity. A plain layout is built with views carrying the ids the binding expects, then bound
 * and injected into the fragment's private field, and onViewCreated is called by hand. Each code
 * is then typed and submitted, and the hint text is read back.
 */
package com.telsarel.ai.app.quota

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.FragmentActivationBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivationFragmentTest {
    @Test
    fun codeMustBe32CharactersStartingWithKpFromTheAllowedSet() {
        // Material components need a MaterialComponents theme, so the views are created with this
        // wrapper instead of the bare application context.
        val ctx = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val root = LinearLayout(ctx).apply {
            addView(MaterialButton(ctx).apply { id = R.id.btn_submit })
            addView(TextInputEditText(ctx).apply { id = R.id.et_code })
            addView(ProgressBar(ctx).apply { id = R.id.progress })
            addView(Toolbar(ctx).apply { id = R.id.toolbar })
            addView(TextView(ctx).apply { id = R.id.tv_hint })
        }
        val binding = FragmentActivationBinding.bind(root)
        // The fragment is not attached: its view is handed over as onCreateView would.
        val fragment = ActivationFragment()
        // The binding is set by reflection because the fragment normally gets it in onCreateView,
        // which is skipped here.
        ActivationFragment::class.java.getDeclaredField("_binding").apply { isAccessible = true }.set(fragment, binding)
        fragment.onViewCreated(root, null)
        fun hintFor(code: String): String {
            binding.etCode.setText(code)
            binding.btnSubmit.performClick()
            return binding.tvHint.text.toString()
        }
        // KP plus 29 characters makes 31, which trips the length check; the next code has 32
        // characters but the wrong prefix.
        assertEquals("激活码必须 32 位字符", hintFor("KP" + "A".repeat(29)))
        assertEquals("激活码必须以 KP 开头", hintFor("AB" + "C".repeat(30)))
        // 0, 1, I and O are dropped as typed, so such a code never reaches 32 characters.
        assertEquals("激活码必须 32 位字符", hintFor("KP" + "0O1I".repeat(7) + "AB"))
        // Lowercase letters are kept, as uppercase.
        assertEquals("激活码必须以 KP 开头", hintFor("ab" + "c".repeat(30)))
    }
}

/*
 * Hosts LearnFragment in learn_container and pads the content view for the navigation bar.
 */
package com.telsarel.ai.app.feature.learn

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LearnActivity : Hilt_LearnActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn)
        SystemBarInsets.addNavBottomPadding(findViewById(android.R.id.content))
        // On recreation the fragment manager restores the existing fragment, and replacing it
        // would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.learn_container, LearnFragment())
                .commit()
        }
    }
}

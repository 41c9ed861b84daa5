/*
 * Shows the crop screen from its view binding, pads the root for the bottom navigation bar, and
 * closes when the top back button is tapped.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telsarel.ai.app.databinding.ActivityCropBinding
import com.telsarel.ai.app.util.SystemBarInsets

/**
 * 画面裁剪页面。
 */
class CropActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarInsets.addNavBottomPadding(binding.root)
        binding.topBack.setOnClickListener { finish() }
    }
}

package com.telsarel.ai.app.feature.cloudedit

import androidx.appcompat.app.AppCompatActivity

/**
 * 云剪辑页面的基类。
 */
open class BaseActivity : AppCompatActivity()

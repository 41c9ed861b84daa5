/*
 * Shows a page in a WebView: the address passed under EXTRA_URL, or the built-in portal address
 * when none is given. A back button finishes the activity, and a progress bar follows loading.
 */
package com.telsarel.ai.app.feature.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.telsarel.ai.app.databinding.ActivityWebPortalBinding

/**
 * 网页门户：打开 [EXTRA_URL] 指定的页面（隐私政策等）；未给地址时打开门户首页。
 */
class WebPortalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebPortalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebPortalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        // Setting a plain WebViewClient keeps followed links loading inside this WebView instead
        // of handing them to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressLoading.progress = newProgress
                // The bar stays visible below 100: at 40 it shows, at 100 it hides.
                binding.progressLoading.isVisible = newProgress < 100
            }
        }
        // A missing extra yields null, which falls back to PORTAL_URL.
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: PORTAL_URL)
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        private const val PORTAL_URL = "https://app.example/"
    }
}

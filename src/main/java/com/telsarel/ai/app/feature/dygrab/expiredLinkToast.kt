package com.telsarel.ai.app.feature.dygrab

import android.widget.Toast

/** 链接失效并重新解析后的提示回调 */
internal fun DygrabFragment.expiredLinkToast(): (String) -> Unit = { _ ->
    Toast.makeText(requireContext(), "视频链接已过期, 已自动重新解析并下载", Toast.LENGTH_SHORT).show()
}

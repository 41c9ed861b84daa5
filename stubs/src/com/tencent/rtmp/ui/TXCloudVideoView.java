// Stand-in for LiteAVSDK_TRTC's TXCloudVideoView. The served class loads and constructs, but on
// attach to a window it logs through the SDK's native library, which the Robolectric host lacks
// (UnsatisfiedLinkError). This plain FrameLayout takes its place (it comes first on the class
// path). The SDK cannot render into it; without its native libraries it renders nothing here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

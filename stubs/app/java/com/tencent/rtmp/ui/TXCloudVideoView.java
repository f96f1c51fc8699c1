// Plain stand-in for the video view of Tencent's TRTC SDK, which can't run in this host (its
// renderer is native). It is an empty FrameLayout that TRTCCloud uses as the preview target; nothing
// is drawn into it.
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

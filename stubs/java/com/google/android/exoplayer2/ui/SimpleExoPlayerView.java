// Plain stand-in for ExoPlayer's SimpleExoPlayerView, which the served ExoPlayer 2.14.2 no longer
// has: the PlayerView that replaced it, under the old name.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

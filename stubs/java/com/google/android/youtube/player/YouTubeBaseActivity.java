// Plain stand-in for the YouTube Android Player API (not served by any registry here).
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity that hosts a YouTubePlayerView; the stand-in needs nothing beyond Activity.
 */
public class YouTubeBaseActivity extends Activity {
}

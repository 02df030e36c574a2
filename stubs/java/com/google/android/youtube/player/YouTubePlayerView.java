// Plain stand-in for the YouTube Android Player API (not served by any registry here). The video
// service and its renderer can't be had, so the view is a black area and its player a clock that
// keeps the cued video id, the position and the playing state.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** Every cued video lasts this long. */
    public static final int VIDEO_MILLIS = 10 * 60 * 1000;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Reports success, with a fresh player, on the main thread once the current message is done.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty())
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports success, unlike the YouTube API, which calls
                // onInitializationFailure when the YouTube service on the device is missing or out
                // of date.
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    static final class Player implements YouTubePlayer {
        final Handler handler = new Handler(Looper.getMainLooper());
        PlayerStateChangeListener stateListener;
        PlaybackEventListener eventListener;
        PlayerStyle style;
        String videoId;
        int duration, position;
        long playingSince;
        boolean playing;

        final Runnable end = new Runnable() {
            @Override
            public void run() {
                position = duration;
                playing = false;
                if (stateListener != null) stateListener.onVideoEnded();
            }
        };

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            eventListener = listener;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // The style is only stored and nothing is drawn, whereas the YouTube player hides its
            // controls for CHROMELESS.
            this.style = style;
        }

        @Override
        public void cueVideo(String videoId) {
            cueVideo(videoId, 0);
        }

        @Override
        public void cueVideo(final String id, int timeMillis) {
            stop();
            videoId = id;
            duration = VIDEO_MILLIS;
            position = Math.max(0, Math.min(timeMillis, duration));
            if (stateListener == null) return;
            stateListener.onLoading();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (id.equals(videoId) && stateListener != null) stateListener.onLoaded(id);
                }
            });
        }

        @Override
        public void play() {
            if (videoId == null || playing) return;
            if (position >= duration) position = 0;
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(end, duration - position);
            // Only onPlaying is reported here; the state listener never gets onVideoStarted,
            // unlike the YouTube player, which calls it when playback of the video starts.
            if (eventListener != null) eventListener.onPlaying();
        }

        @Override
        public void pause() {
            if (!playing) return;
            stop();
            if (eventListener != null) eventListener.onPaused();
        }

        /** Fixes the position where the clock stands and stops it. */
        void stop() {
            position = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(end);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getDurationMillis() {
            return duration;
        }

        @Override
        public int getCurrentTimeMillis() {
            if (!playing) return position;
            return (int) Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
        }

        @Override
        public void seekToMillis(int millis) {
            boolean wasPlaying = playing;
            stop();
            position = Math.max(0, Math.min(millis, duration));
            if (wasPlaying) {
                playing = true;
                playingSince = SystemClock.uptimeMillis();
                handler.postDelayed(end, duration - position);
            }
            if (eventListener != null) eventListener.onSeekTo(position);
        }

        @Override
        public void seekRelativeMillis(int millis) {
            seekToMillis(getCurrentTimeMillis() + millis);
        }

        @Override
        public void release() {
            stop();
            videoId = null;
            stateListener = null;
            eventListener = null;
        }
    }
}

// Plain stand-in for the YouTube Android Player API (not served by any registry here).
package com.google.android.youtube.player;

/**
 * Why a player could not be initialised; the stand-in always succeeds.
 */
public enum YouTubeInitializationResult {
}

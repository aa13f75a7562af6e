// Stand-in for ExoPlayer 2.x's DefaultTrackSelector. No served ExoPlayer has this constructor; it
// holds nothing.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}

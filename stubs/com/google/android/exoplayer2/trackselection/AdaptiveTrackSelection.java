// Stand-in for ExoPlayer 2.x's AdaptiveTrackSelection and its Factory. No served ExoPlayer has
// this constructor; it holds nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

public final class AdaptiveTrackSelection {
    public static final class Factory {
        public Factory(DefaultBandwidthMeter meter, int minIncreaseMs, int maxDecreaseMs, int minRetainMs,
                       float bandwidthFraction, float bufferedFraction, long reevaluationMs, Clock clock) {
        }
    }
}

// Stand-in for ExoPlayer 2.x's DefaultBandwidthMeter; it holds nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}

// Stand-in for ExoPlayer 2.x's Clock; DEFAULT is the default clock. It holds nothing.
package com.google.android.exoplayer2.util;

public interface Clock {
    Clock DEFAULT = new Clock() {
    };
}

// Stand-in for ExoPlayer 2.x's AdaptiveTrackSelection under its shrunk name h.f.b.b.n0.a, with
// its Factory as a_2. No served ExoPlayer has this constructor; it holds nothing.
package h.f.b.b.n0;

import h.f.b.b.o0.m_2;
import h.f.b.b.p0.e_2;

public final class a {
    public static final class a_2 {
        public a_2(m_2 meter, int minIncreaseMs, int maxDecreaseMs, int minRetainMs,
                   float bandwidthFraction, float bufferedFraction, long reevaluationMs, e_2 clock) {
        }
    }
}

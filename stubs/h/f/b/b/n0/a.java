// Stand-in for ExoPlayer 2.x's AdaptiveTrackSelection under its shrunk name h.f.b.b.n0.a, with
// its Factory as a_2. No served ExoPlayer has this constructor; it only holds what it is given.
package h.f.b.b.n0;

import h.f.b.b.o0.m_2;
import h.f.b.b.p0.e_2;

public final class a {
    public static final class a_2 {
        public final m_2 meter;
        public final int minIncreaseMs;
        public final int maxDecreaseMs;
        public final int minRetainMs;
        public final float bandwidthFraction;
        public final float bufferedFraction;
        public final long reevaluationMs;
        public final e_2 clock;

        public a_2(m_2 meter, int minIncreaseMs, int maxDecreaseMs, int minRetainMs,
                   float bandwidthFraction, float bufferedFraction, long reevaluationMs, e_2 clock) {
            this.meter = meter;
            this.minIncreaseMs = minIncreaseMs;
            this.maxDecreaseMs = maxDecreaseMs;
            this.minRetainMs = minRetainMs;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferedFraction = bufferedFraction;
            this.reevaluationMs = reevaluationMs;
            this.clock = clock;
        }
    }
}

// Stand-in for ExoPlayer 2.x's DefaultBandwidthMeter under its shrunk name h.f.b.b.o0.m_2.
// No served ExoPlayer has the shrunk constructors Utils calls; this holds nothing.
package h.f.b.b.o0;

public final class m_2 {
}

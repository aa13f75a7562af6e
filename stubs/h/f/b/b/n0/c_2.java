// Stand-in for ExoPlayer 2.x's DefaultTrackSelector under its shrunk name h.f.b.b.n0.c_2. No
// served ExoPlayer has this constructor; it holds nothing.
package h.f.b.b.n0;

public final class c_2 {
    public c_2(a.a_2 trackSelectionFactory) {
    }
}

// Stand-in for ExoPlayer 2.x's Clock under its shrunk name h.f.b.b.p0.e_2; a is the default
// clock. No served ExoPlayer has these shrunk names.
package h.f.b.b.p0;

public final class e_2 {
    public static final e_2 a = new e_2();
}

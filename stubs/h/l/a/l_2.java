// Stand-in for Moshi's JsonDataException under its shrunk name h.l.a.l_2. Moshi's class is
// final, so this carries its message and keeps it as the cause.
package h.l.a;

public final class l_2 extends RuntimeException {
    public l_2(RuntimeException cause) {
        super(cause.getMessage(), cause);
    }
}

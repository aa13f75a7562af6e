// Stand-in for AdColony's interstitial (under its shrunk name), which can't be had here: a
// placeholder that never expires.
package h.a.a;

public class k_2 {
    public boolean b() {
        return false;
    }
}

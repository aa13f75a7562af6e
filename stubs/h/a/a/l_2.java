// Stand-in for AdColony's interstitial listener (under its shrunk name), which can't be had here.
package h.a.a;

public abstract class l_2 {
    public abstract void a(k_2 interstitial);
}

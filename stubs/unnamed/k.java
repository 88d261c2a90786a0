/*
 * Stand-in for the ad service's SDK (not the real SDK): the banner. There is no ad server here,
 * so every request fails and no banner is ever received.
 */
package unnamed;

public class k {

    /** Whether the received banner has a click-through. */
    public boolean a;
    private j listener;

    public k(j listener) {
        this.listener = listener;
    }

    /** Requests a banner. */
    public void a_2() {
        listener.vservAdFailed(this);
    }

    /** The type of the received banner, "image" or "text"; none here. */
    public String a() {
        return "";
    }

    /** The content of the received banner; none here. */
    public Object a_5() {
        return null;
    }

    /** Opens the banner's click-through; there is none here. */
    public void b() {
    }
}

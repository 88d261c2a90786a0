/*
 * The steering key that is held: -1 left, 1 right, 0 none.
 */
package unnamed;

public final class KeyState {

    static int held;

    public static void release() {
        held = 0;
    }
}

/*
 * Helpers of the race that Screen has no twin for: random lanes and heights, and the ad timer's
 * question whether to show the mid ad now.
 */
package unnamed;

import java.util.Random;

public final class RaceUtil {

    private static Random random = new Random();

    /**
     * Fills buf with random ints from low up to, not including, high, and returns it.
     */
    public static int[] fillRandom(int[] buf, int low, int high) {
        for (int i = 0; i < buf.length; i++) {
            buf[i] = low + random.nextInt(high - low);
        }
        return buf;
    }

    public static boolean requestAd(boolean show) {
        return show;
    }
}

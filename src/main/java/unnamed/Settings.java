/*
 * Whether sounds and music play; both are on at start.
 */
package unnamed;

public final class Settings {

    private static boolean soundOn = true;
    private static boolean musicOn = true;

    public static boolean isSoundOn() {
        return soundOn;
    }

    public static boolean isMusicOn() {
        return musicOn;
    }

    public static void toggleSound() {
        soundOn = !soundOn;
    }

    public static void toggleMusic() {
        musicOn = !musicOn;
    }
}

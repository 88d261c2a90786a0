/*
 * Plays the game's sounds: 1 key, 2 game music (looping), 3 game over, 4 point, 5 hit. Music plays
 * only while music is on, the others only while sound is on. A media failure is caught and play
 * goes on silently.
 */
package unnamed;

import com.landadex.main.Midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer {

    private static final String[] FILES = {null, "/sounds/key.wav", "/sounds/music.wav", "/sounds/gameover.wav", "/sounds/point.wav", "/sounds/hit.wav"};
    private static final int MUSIC = 2;
    private Midlet midlet;
    private Player music;
    private Player effect;
    /**
     * The sound last started, 0 after stop.
     */
    public int playing;

    public SoundPlayer(Midlet midlet) {
        this.midlet = midlet;
    }

    public final void play(int sound) {
        if (sound == MUSIC ? !Settings.isMusicOn() : !Settings.isSoundOn()) {
            return;
        }
        this.playing = sound;
        Player player = null;
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(FILES[sound]), "audio/x-wav");
            if (sound == MUSIC) {
                close(this.music);
                this.music = player;
                player.setLoopCount(-1);
            } else {
                close(this.effect);
                this.effect = player;
            }
            player.start();
        } catch (Exception exception) {
            close(player);
        }
    }

    public final void stop() {
        close(this.music);
        close(this.effect);
        this.music = null;
        this.effect = null;
        this.playing = 0;
    }

    public final void vibrate(int duration) {
        Display.getDisplay(this.midlet).vibrate(duration);
    }

    private static void close(Player player) {
        if (player != null) {
            player.close();
        }
    }
}

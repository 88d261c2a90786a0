/*
 * The player's car. It starts at the bottom centre above the bottom ad band and steers sideways
 * while a steering key is held. laneX gives the x of the four lanes that the falling objects use.
 */
package unnamed;

import com.landadex.main.MenuCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerCar {

    /**
     * Left edge of each lane's objects; lane numbers 1 to 4 index it from 0.
     */
    public static int[] laneX = new int[4];
    private static boolean paused;
    /**
     * Pixels steered per update while a key is held.
     */
    private static final int STEP = 2;
    private RaceGame game;
    public Sprite sprite;

    public PlayerCar(RaceGame game) {
        this.game = game;
        // The road is split into four lanes; objects sit an eighth of a lane in from its left side.
        for (int i = 0; i < 4; i++) {
            laneX[i] = i * Screen.width / 4 + Screen.width / 16;
        }
        this.sprite = Screen.createSprite("/images/game/car.png", 1, 2, game.cellSize / 8, game.cellSize / 5);
    }

    public final void reset() {
        KeyState.release();
        this.sprite.setPosition((Screen.width - this.sprite.getWidth()) / 2, Screen.height - MenuCanvas.adHeight - this.sprite.getHeight());
    }

    public final void moveLeft() {
        KeyState.held = -1;
    }

    public final void moveRight() {
        KeyState.held = 1;
    }

    /**
     * Steers STEP pixels the held way, kept on screen; nothing while paused.
     */
    final void move() {
        if (!paused) {
            int x = this.sprite.getX() + KeyState.held * STEP;
            x = Math.max(0, Math.min(Screen.width - this.sprite.getWidth(), x));
            this.sprite.setPosition(x, this.sprite.getY());
        }
    }

    static void pause() {
        paused = true;
    }

    static void resume() {
        paused = false;
    }

    final void draw(Graphics g) {
        this.sprite.paint(g);
    }

    final void animate() {
        this.sprite.nextFrame();
    }

    /**
     * The car's reaction to the hazard: the face shows frame 2 and the phone vibrates briefly.
     */
    final void crash() {
        RaceGame.setSmileyFrame(2);
        this.game.engine.app.objsound.vibrate(200);
    }
}

/*
 * Timer task that runs the race: while the game page is running it updates the objects every run
 * and animates them every few runs. It also takes the point that RaceGame reports: the face smiles
 * for a short while and the NOS bar rises a step.
 */
package unnamed;

import com.landadex.main.GameCanvas;

import java.util.TimerTask;

public final class GameTicker extends TimerTask {

    static boolean pointCollected;
    /**
     * Full width of the NOS bar in pixels: what is left between its frame and the face.
     */
    static int nosCapacity;
    private static final int ANIMATE_RUNS = 10;
    private static final int SMILE_RUNS = 50;
    private RaceGame game;
    private int runs;
    private int smileRuns;

    public GameTicker(RaceGame game) {
        this.game = game;
        nosCapacity = Screen.width - game.engine.font.stringWidth("Nos: ") - game.cellSize * 2 / 9 - 4;
    }

    public final void run() {
        if (GameCanvas.pageState != GameCanvas.RUNNING) {
            return;
        }
        this.game.update();
        this.runs++;
        if (this.runs % ANIMATE_RUNS == 0) {
            this.game.animate();
        }
        if (pointCollected) {
            pointCollected = false;
            RaceGame.setSmileyFrame(1);
            this.smileRuns = SMILE_RUNS;
            RaceGame.nosLevel = Math.min(nosCapacity, RaceGame.nosLevel + nosCapacity / 10);
        } else if (this.smileRuns > 0) {
            this.smileRuns--;
            if (this.smileRuns == 0) {
                RaceGame.setSmileyFrame(0);
            }
        }
    }
}

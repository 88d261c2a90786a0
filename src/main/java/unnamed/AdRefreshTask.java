/*
 * Timer task that repaints the splash, menu and game screens on every run and counts runs to
 * trigger ad requests. It calls VadRequest every adInterval runs. While Midlet.logic is set it
 * also counts toward adThreshold and shows a billboard when RaceUtil.requestAd(true) returns true.
 */
package unnamed;

import com.landadex.main.GameCanvas;
import com.landadex.main.MenuCanvas;
import com.landadex.main.Midlet;
import com.landadex.main.SplashCanvas;

import java.util.TimerTask;

public final class AdRefreshTask extends TimerTask {

    private SplashCanvas splashPage;
    private MenuCanvas menuPage;
    private GameCanvas gamePage;
    private int adInterval;
    private int tickCount;
    private Midlet midlet;
    private int adTicks;
    private int adThreshold;

    public AdRefreshTask(Midlet midlet, SplashCanvas splashPage, MenuCanvas menuPage, GameCanvas gamePage) {
        this.tickCount = 5;
        this.adTicks = 0;
        this.splashPage = splashPage;
        this.menuPage = menuPage;
        this.gamePage = gamePage;
        this.midlet = midlet;
        // Both limits are run counts; with GAME_SPEED 50 they are 240 and 1800.
        this.adInterval = 12000 / Midlet.GAME_SPEED;
        this.adThreshold = 90000 / Midlet.GAME_SPEED;
    }

    public final void run() {
        this.splashPage.repaint();
        this.splashPage.serviceRepaints();
        this.menuPage.requestRepaint();
        this.gamePage.repaintNow();
        this.tickCount++;
        // tickCount starts at 5, so the first request comes after adInterval minus 5 runs and the
        // later ones every adInterval runs.
        if (this.adInterval == this.tickCount) {
            this.tickCount = 0;
            this.midlet.VadRequest();
        }
        if (Midlet.logic) {
            this.adTicks++;
            if (this.adTicks >= this.adThreshold && Midlet.AD_STATE == Midlet.First_AD) {
                this.adTicks = 0;
                if (RaceUtil.requestAd(true))showAd();
            }
            // States 1 and 2 take the same path. Once the first block resets adTicks, the second
            // cannot also fire in the same run.
            if (this.adTicks >= this.adThreshold && Midlet.AD_STATE == Midlet.Second_AD) {
                this.adTicks = 0;
                if (RaceUtil.requestAd(true))showAd();
            }
        }
    }

    private void showAd() {
        this.midlet.showMidBillboard();
        // Showing a billboard moves AD_STATE to 2 and restarts the wait with the full threshold.
        Midlet.AD_STATE = Midlet.Second_AD;
        this.adThreshold = 90000 / Midlet.GAME_SPEED;
    }
}

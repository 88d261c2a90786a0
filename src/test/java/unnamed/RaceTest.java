/*
 * Plays rounds of the race and reads the game's private fields by reflection: its RaceGame,
 * barriers, points, hazards and lives. Tests run in name order on one MIDlet, so score, high score
 * and page state carry over from one test to the next. Every test after the first opens its round
 * through startRound, which also refreshes game and car. Because the lanes are random, objects are
 * moved onto the car rather than waited for.
 */
package unnamed;

import static com.landadex.main.Phone.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.landadex.main.GameCanvas;
import com.landadex.main.MenuCanvas;

/**
 * Rounds of the race, played from the menu's Play through the game page as the MIDlet joins
 * them. Objects are put in the car's way by moving them, since the lanes are random.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RaceTest {

    static int w;
    static int h;
    RaceGame game;
    Sprite car;

    @BeforeClass
    public static void launchGame() throws Exception {
        launch();
        awaitMenu();
        w = current().getWidth();
        h = current().getHeight();
    }

    /**
     * owner is an object, or a Class for static fields. getDeclaredField finds only fields
     * declared on that exact class, not inherited ones, and setAccessible lets private ones be
     * read.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Opens the game page from the menu and starts the round with fire. */
    void startRound() throws Exception {
        midlet.showGamePage();
        // settle lets the page be shown before its game field is read; fire then takes it from
        // paused to running.
        settle();
        game = (RaceGame) field(current(), "game");
        car = game.player.sprite;
        key(-5);
        assertEquals(GameCanvas.RUNNING, GameCanvas.pageState);
    }

    int livesLeft() throws Exception {
        int left = 0;
        // lives has one flag per life; counting the true ones gives the lives left, 5 at the start
        // of a round.
        for (boolean life : (boolean[]) field(RaceGame.class, "lives")) {
            left += life ? 1 : 0;
        }
        return left;
    }

    /** Puts a barrier on the car, which sits in the middle between two lanes, where nothing else meets it. */
    void hitBarrier() throws Exception {
        Barrier barrier = ((Barrier[]) field(game, "barriers"))[0];
        // Barrier 0 is placed on the car's corner so they overlap. hit is cleared first, so the
        // wait sees a fresh hit. settle lets the lives, sound and page state catch up before the
        // caller checks them.
        barrier.x = car.getX();
        barrier.y = car.getY();
        barrier.hit = false;
        waitFor(() -> barrier.hit, 2);
        settle();
    }

    void playToGameOver(int score) throws Exception {
        startRound();
        // Score is set after the round starts so that game over records it. Six hits use up the
        // five lives and end the round.
        RaceGame.score = score;
        for (int hit = 0; hit < 6; hit++) {
            hitBarrier();
        }
        assertEquals(GameCanvas.GAMEOVER, GameCanvas.pageState);
    }

    @Test
    public void a_playOpensPausedAndFireStartsTheRoad() throws Exception {
        tap(w / 2, row(1));
        assertTrue(current() instanceof GameCanvas);
        assertEquals(GameCanvas.PAUSED, GameCanvas.pageState);
        game = (RaceGame) field(current(), "game");
        Barrier barrier = ((Barrier[]) field(game, "barriers"))[0];
        int roadY = game.road.tileY[0];
        int barrierY = barrier.y;
        // While paused, the first road tile must not move in 100 ms.
        Thread.sleep(100);
        assertEquals(roadY, game.road.tileY[0]);
        RaceGame.scrollSpeed = 2; // the step on screens over 320 px high, 3 px, which this screen's height is no multiple of
        tap(w / 2, h / 2);
        assertEquals(GameCanvas.RUNNING, GameCanvas.pageState);
        waitFor(() -> game.road.tileY[0] != roadY && barrier.y != barrierY, 2);
        waitFor(() -> game.road.tileY[0] < 0, 5); // the first tile has wrapped
        key(-6);
        // After pausing, the first two tiles must still be exactly one tile height apart, which
        // holds only if wrapping leaves no gap or overlap.
        assertEquals(game.road.tiles[0].getHeight(), game.road.tileY[1] - game.road.tileY[0]);
    }

    @Test
    public void b_leftAndRightSteerTheirWayWhileHeld() throws Exception {
        startRound();
        int x = car.getX();
        press(-3);
        // -3 steers left and -4 right. At STEP 2 px per update, going more than 10 px takes at
        // least 6 updates. Once released, the car must stay still for 100 ms. Touches near the
        // left and right edges steer the same way until lifted.
        waitFor(() -> car.getX() < x - 10, 2);
        release(-3);
        int stopped = car.getX();
        Thread.sleep(100);
        assertEquals(stopped, car.getX());
        press(-4);
        waitFor(() -> car.getX() > stopped + 10, 2);
        release(-4);
        int right = car.getX();
        touch(5, h / 2);
        waitFor(() -> car.getX() < right - 10, 2);
        lift(5, h / 2);
        int left = car.getX();
        touch(w - 5, h / 2);
        waitFor(() -> car.getX() > left + 10, 2);
        lift(w - 5, h / 2);
    }

    @Test
    public void c_pointRaisesScoreAndNosAndHazardDrainsIt() throws Exception {
        startRound();
        int middle = car.getX();
        assertEquals(0, RaceGame.nosLevel);
        PointItem point = ((PointItem[]) field(game, "pointsLaneA"))[0];
        // respawn sets y to minus distance, so passing -car.getY() puts point 0 at the car's
        // height in lane 2, where the car was just moved. Each point adds a tenth of nosCapacity
        // to nosLevel.
        car.setPosition(PlayerCar.laneX[1], car.getY());
        point.respawn(2, -car.getY());
        waitFor(() -> RaceGame.score > 1 && RaceGame.nosLevel > 0, 2);
        car.setPosition(middle, car.getY());
        Hazard hazard = ((Hazard[]) field(game, "hazards"))[0];
        // Back in the middle, the hazard is placed on the car; its hit must set the NOS bar to a
        // quarter of nosCapacity.
        hazard.x = car.getX();
        hazard.y = car.getY();
        waitFor(() -> RaceGame.nosLevel == GameTicker.nosCapacity / 4, 2);
    }

    @Test
    public void d_barrierHitsClearLivesAndTheSixthEndsTheRound() throws Exception {
        startRound();
        // Each of the first five hits clears a life and plays sound 5 while the round keeps
        // running. The sixth ends the round with sound 3 and stores the score as HIGH_SCORE.
        for (int hit = 1; hit <= 5; hit++) {
            hitBarrier();
            assertEquals(5 - hit, livesLeft());
            assertEquals(5, midlet.objsound.playing);
            assertEquals(GameCanvas.RUNNING, GameCanvas.pageState);
        }
        hitBarrier();
        assertEquals(GameCanvas.GAMEOVER, GameCanvas.pageState);
        assertEquals(3, midlet.objsound.playing);
        assertEquals("1", Prefs.get("HIGH_SCORE"));
        key(-6); // pausing, or a mid ad, keeps the round over
        assertEquals(GameCanvas.GAMEOVER, GameCanvas.pageState);
        midlet.showMidBillboard();
        assertEquals(GameCanvas.GAMEOVER, GameCanvas.pageState);
        key(-5); // a new round behind the mid ad
        assertEquals(GameCanvas.PAUSED, GameCanvas.pageState);
        assertTrue(current() instanceof GameCanvas);
        assertEquals(5, livesLeft());
    }

    @Test
    public void e_barrierHitWhilePausedCostsNoLife() throws Exception {
        startRound();
        // hitBarrier still waits for hit to be set, so the collision is reported while paused, yet
        // all 5 lives stay.
        key(-6);
        assertEquals(GameCanvas.PAUSED, GameCanvas.pageState);
        hitBarrier();
        assertEquals(5, livesLeft());
    }

    @Test
    public void f_highScoreIsKeptOnlyWhenBeatenAndReadBackAfterRestart() throws Exception {
        // The high score is kept only when beaten, so 50 survives a later round of 1. restart
        // keeps the record store, so Prefs still returns 50 afterwards.
        playToGameOver(50);
        assertEquals("50", Prefs.get("HIGH_SCORE"));
        playToGameOver(1);
        assertEquals("50", Prefs.get("HIGH_SCORE"));
        restart();
        awaitMenu();
        playToGameOver(1);
        assertEquals("50", Prefs.get("HIGH_SCORE"));
    }

    @Test
    public void g_softKeysAndButtonsPauseAndGoBack() throws Exception {
        startRound();
        // -6 and a tap in the bottom left corner each toggle pause. -7 and a tap in the bottom
        // right corner go back to the menu, which leaves the page paused.
        key(-6);
        assertEquals(GameCanvas.PAUSED, GameCanvas.pageState);
        key(-6);
        assertEquals(GameCanvas.RUNNING, GameCanvas.pageState);
        tap(3, h - 3);
        assertEquals(GameCanvas.PAUSED, GameCanvas.pageState);
        tap(3, h - 3);
        assertEquals(GameCanvas.RUNNING, GameCanvas.pageState);
        key(-7);
        assertTrue(current() instanceof MenuCanvas);
        assertEquals(GameCanvas.PAUSED, GameCanvas.pageState);
        startRound();
        tap(w - 3, h - 3);
        assertTrue(current() instanceof MenuCanvas);
    }
}

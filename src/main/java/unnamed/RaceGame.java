/*
 * Runs one round of a scrolling road game. It loads and sizes the sprites, then at the start of a
 * round places the road tiles, four barriers, three sets of four point items and one hazard. On
 * each call it moves and draws them and settles collisions with the player's car. Score, lives,
 * the NOS bar level and the high score live in static fields that the car and ticker classes also
 * read or set. startGame must run before update or render, since it creates the road tile
 * coordinates and places every object. Collision checks happen inside render, right after each
 * object is painted, so score and lives change while the screen is being painted.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import com.landadex.main.GameCanvas;
import com.landadex.main.MenuCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RaceGame {

    private int screenHeight;
    private int screenWidth;
    /**
     * Shorter side of the screen; every sprite size below is a fraction of it, so the sprites
     * scale with the display.
     */
    int cellSize;
    private int[] smileyFrames;
    int timerPeriod;
    /**
     * Reset to 1, not 0, by startGame and raised by one per collected point item; on game over it
     * is compared with highScore.
     */
    static int score;
    private static int collected;
    private static int highScore;
    public static int scrollSpeed;
    public static int roadOffset;
    GameCanvas engine;
    public RoadStrip road;
    public PlayerCar player;
    private Timer timer;
    private Sprite smiley;
    public static Sprite pointSprite;
    public static Sprite nitrousSprite;
    private static Sprite lifeSprite;
    private static Image scoreFrame;
    private static Image highscoreFrame;
    private static Image nosFrame;
    private Barrier[] barriers;
    private static String highScoreText;
    private PointItem[] pointsLaneA;
    private PointItem[] pointsLaneB;
    private PointItem[] pointsLaneC;
    private Hazard[] hazards;
    /**
     * Width in pixels of the NOS bar that render fills beside the NOS label.
     */
    static int nosLevel = 0;
    static int nosCount = 0;
    /**
     * One slot per life. A barrier hit clears the lowest-index slot still true, and the round ends
     * only when a hit arrives with the last slot already false.
     */
    private static boolean[] lives = {true, true, true, true, true};
    private static int[] lifeFrames = {0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Index into the face sprite's three-entry frame sequence, so it must stay within 0 to 2; a
     * barrier hit sets it to 2.
     */
    private static int smileyFrame;

    public RaceGame(GameCanvas engine) {
        this.screenHeight = Screen.height;
        this.screenWidth = Screen.width;
        this.smileyFrames = new int[]{0, 1, 2};
        this.timerPeriod = 10;
        this.engine = engine;
        // Take the smaller dimension so square sprites fit whichever way the screen is oriented.
        if (this.screenWidth < this.screenHeight) {
            this.cellSize = this.screenWidth;
        } else {
            this.cellSize = this.screenHeight;
        }
        // The face is 2/9 of cellSize and the small icons 1/15; on a 240x320 screen cellSize is
        // 240, so the face is 53 px square.
        this.smiley = Screen.createSprite("/images/game/smiley.png", 1, 3, (int) (this.cellSize * 0.22222222222222221D), (int) (this.cellSize * 0.22222222222222221D));
        this.smiley.setFrameSequence(this.smileyFrames);
        pointSprite = Screen.createSprite("/images/game/points.png", 1, 8, (int) (this.cellSize * 0.066666666666666666D), (int) (this.cellSize * 0.066666666666666666D));
        nitrousSprite = Screen.createSprite("/images/game/nitrous.png", 1, 8, (int) (this.cellSize * 0.066666666666666666D), (int) (this.cellSize * 0.066666666666666666D));
        lifeSprite = Screen.createSprite("/images/game/life.png", 1, 8, (int) (this.cellSize * 0.066666666666666666D), (int) (this.cellSize * 0.066666666666666666D));
        lifeSprite.setFrameSequence(lifeFrames);
        try {
            // Each HUD frame is the one frame image stretched to the width of its label text and
            // two character widths high, so it follows the font. A failed load only prints the
            // trace and leaves the static field unassigned.
            scoreFrame = Screen.scaleImage(Image.createImage("/images/game/frame.png"), engine.font.stringWidth("SCORE:   "), 2 * engine.font.stringWidth("A"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            highscoreFrame = Screen.scaleImage(Image.createImage("/images/game/frame.png"), engine.font.stringWidth("highscore:   "), 2 * engine.font.stringWidth("A"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            nosFrame = Screen.scaleImage(Image.createImage("/images/game/frame.png"), engine.font.stringWidth("Nos: "), 2 * engine.font.stringWidth("A"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.road = new RoadStrip(this);
        this.player = new PlayerCar(this);
        this.barriers = new Barrier[4];
        for (int i = 0; i < 4; i++) {
            this.barriers[i] = new Barrier(this);
        }
        // PointItem's constructor reads the static pointSprite, so these objects must be built
        // after it is loaded above. All twelve items end up holding that same Sprite object.
        this.pointsLaneA = new PointItem[4];
        this.pointsLaneB = new PointItem[4];
        this.pointsLaneC = new PointItem[4];
        for (int j = 0; j < 4; j++) {
            this.pointsLaneA[j] = new PointItem(this);
            this.pointsLaneB[j] = new PointItem(this);
            this.pointsLaneC[j] = new PointItem(this);
        }

        this.hazards = new Hazard[1];
        for (int k = 0; k < this.hazards.length; k++) {
            this.hazards[k] = new Hazard(this);
        }

    }

    public final void startGame() {
        // Taller screens scroll one pixel faster per tick.
        if (this.screenHeight <= 320) {
            scrollSpeed = 1;
        } else {
            scrollSpeed = 2;
        }
        roadOffset = 0;
        // stack the road tiles upwards, starting at the top of the screen
        this.road.tileX = new int[2];
        this.road.tileY = new int[2];
        // The first tile starts at y 0 and the second one tile height higher, at a negative y, so
        // it slides into view as the first moves down.
        int tileTop = 0;
        for (int t = 0; t < 2; t++) {
            this.road.tileY[t] = tileTop;
            tileTop -= this.road.tiles[t].getHeight();
            this.road.tileX[t] = 0;
        }
        this.player.reset();
        // Each group gets random lane numbers, which respawn treats as 1-based, and random start
        // distances, using the sprite height and one and a half screen heights as the bounds
        // passed to fillRandom.
        int[] barrierLanes = RaceUtil.fillRandom(new int[4], 1, 5);
        int[] barrierY = RaceUtil.fillRandom(new int[4], this.barriers[0].sprite.getHeight(), this.screenHeight + this.screenHeight / 2);
        for (int i = 0; i < 4; i++) {
            this.barriers[i].respawn(barrierLanes[i], barrierY[i]);
        }

        int[] pointLanesA = RaceUtil.fillRandom(new int[4], 1, 5);
        int[] pointYA = RaceUtil.fillRandom(new int[4], pointSprite.getHeight(), this.screenHeight + this.screenHeight / 2);
        for (int j = 0; j < 4; j++) {
            this.pointsLaneA[j].respawn(pointLanesA[j], pointYA[j]);
        }

        int[] pointLanesB = RaceUtil.fillRandom(new int[4], 1, 5);
        int[] pointYB = RaceUtil.fillRandom(new int[4], pointSprite.getHeight(), this.screenHeight + this.screenHeight / 2);
        for (int k = 0; k < 4; k++) {
            this.pointsLaneB[k].respawn(pointLanesB[k], pointYB[k]);
        }

        int[] pointLanesC = RaceUtil.fillRandom(new int[4], 1, 5);
        int[] pointYC = RaceUtil.fillRandom(new int[4], pointSprite.getHeight(), this.screenHeight + this.screenHeight / 2);
        for (int l = 0; l < 4; l++) {
            this.pointsLaneC[l].respawn(pointLanesC[l], pointYC[l]);
        }

        int[] hazardLanes = RaceUtil.fillRandom(new int[1], 1, 5);
        int[] hazardY = RaceUtil.fillRandom(new int[1], nitrousSprite.getHeight(), this.screenHeight + this.screenHeight / 2);
        for (int i = 0; i < this.hazards.length; i++) {
            this.hazards[i].respawn(hazardLanes[i], hazardY[i]);
        }

        // The timer is created only once, so starting a new round keeps the existing ticker
        // instead of adding a second one. It first fires after 100 ms and then every timerPeriod
        // ms.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new GameTicker(this), 100L, this.timerPeriod);
        }
        nosLevel = 0;
        score = 1;
        collected = 0;
        // An empty stored value gives 0. If parsing fails, highScore keeps whatever value the
        // static field already had.
        highScoreText = Prefs.get("HIGH_SCORE");
        if (highScoreText.length() == 0) {
            highScore = 0;
        } else {
            try {
                highScore = Integer.parseInt(highScoreText);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        for (int i = 0; i < lives.length; i++) {
            lives[i] = true;
        }

    }

    public final void render(Graphics g) {
        g.setFont(this.engine.font);
        // Road tiles are painted first so everything else is drawn over them.
        for (int t = 0; t < 2; t++) {
            this.road.tiles[t].setFrame(0);
            this.road.tiles[t].setPosition(this.road.tileX[t], this.road.tileY[t]);
            this.road.tiles[t].paint(g);
        }
        g.setColor(255, 69, 0);
        // Orange bar 4 px wide and the full screen height, centred on GameCanvas.cellWidth.
        g.fillRect(GameCanvas.cellWidth - 2, 0, 4, this.screenHeight);
        for (int i = 0; i < 4; i++) {
            // Each item is drawn before its collision test because all point items share one
            // Sprite. draw moves that sprite to this item's position, so the pixel-level test
            // checks the right place. The collected flag stops an item from scoring twice before
            // its next move respawns it.
            this.pointsLaneA[i].draw(g);
            if (this.pointsLaneA[i].sprite.collidesWith(this.player.sprite, true) && !this.pointsLaneA[i].collected) {
                this.pointsLaneA[i].collected = true;
                GameTicker.pointCollected = true;
                score++;
                collected++;
                this.engine.app.objsound.play(4);
            }
            this.pointsLaneB[i].draw(g);
            if (this.pointsLaneB[i].sprite.collidesWith(this.player.sprite, true) && !this.pointsLaneB[i].collected) {
                this.pointsLaneB[i].collected = true;
                GameTicker.pointCollected = true;
                score++;
                collected++;
                this.engine.app.objsound.play(4);
            }
            this.pointsLaneC[i].draw(g);
            if (this.pointsLaneC[i].sprite.collidesWith(this.player.sprite, true) && !this.pointsLaneC[i].collected) {
                this.pointsLaneC[i].collected = true;
                GameTicker.pointCollected = true;
                score++;
                collected++;
                this.engine.app.objsound.play(4);
            }
        }

        for (int k = 0; k < this.hazards.length; k++) {
            this.hazards[k].sprite.setPosition(this.hazards[k].x, this.hazards[k].y);
            this.hazards[k].sprite.paint(g);
            // A hit moves the hazard down to the bottom edge and marks it hit so the contact
            // counts once. The NOS bar is reset to a quarter of GameTicker.nosCapacity; a capacity
            // of 100 would give a bar 25 px wide.
            if (this.hazards[k].sprite.collidesWith(this.player.sprite, true) && !this.hazards[k].hit) {
                this.hazards[k].y = this.screenHeight;
                this.hazards[k].hit = true;
                this.player.crash();
                nosCount = 0;
                nosLevel = GameTicker.nosCapacity / 4;
            }
        }

        for (int l = 0; l < 4; l++) {
            this.barriers[l].sprite.setFrame(this.barriers[l].frame);
            this.barriers[l].sprite.setPosition(this.barriers[l].x, this.barriers[l].y);
            this.barriers[l].sprite.paint(g);
            // The hit flag makes one contact cost one life, even though the sprites overlap over
            // several frames.
            if (this.player.sprite.collidesWith(this.barriers[l].sprite, true) && !this.barriers[l].hit) {
                this.barriers[l].hit = true;
                smileyFrame = 2;
                // Lives are only taken while the round is RUNNING; in any other state a hit just
                // changes the face.
                if (GameCanvas.pageState == GameCanvas.RUNNING) {
                    // With five slots, hits one to five clear slots 0 to 4 in turn. On a sixth hit
                    // the last slot is already false, so the game switches to GAMEOVER, stops
                    // the current sound, plays sound 3, vibrates and saves a beaten high score.
                    if (lives[lives.length - 1]) {
                        for (int i = 0; i < lives.length; i++) {
                            if (lives[i]) {
                                lives[i] = false;
                                break;
                            }
                        }

                        this.engine.app.objsound.vibrate(500);
                        this.engine.app.objsound.play(5);
                    } else {
                        GameCanvas.pageState = GameCanvas.GAMEOVER;
                        this.engine.app.objsound.stop();
                        this.engine.app.objsound.play(3);
                        this.engine.app.objsound.vibrate(1000);
                        if (score > highScore) {
                            highScore = score;
                            // Stored as a decimal string, which startGame parses back.
                            Prefs.put("HIGH_SCORE", "" + highScore);
                        }
                    }

                }
            }
        }

        this.player.draw(g);
        paintLives(g);
        // Anchored at HCENTER, x is the centre of each frame and its text. A frame
        // centred at half its width plus 1 has its left edge at x 1.
        if (GameCanvas.pageState != GameCanvas.GAMEOVER) {
            g.setColor(255, 255, 255);
            g.drawImage(scoreFrame, scoreFrame.getWidth() / 2 + 1, MenuCanvas.adHeight + 1, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Score:" + score, scoreFrame.getWidth() / 2 + 1, MenuCanvas.adHeight + 1, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(nosFrame, nosFrame.getWidth() / 2 + 1, MenuCanvas.adHeight + 2 + lifeSprite.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("NOS:", nosFrame.getWidth() / 2 + 2, MenuCanvas.adHeight + 2 + lifeSprite.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            // The NOS bar sits just right of its frame, is 7 px high and is nosLevel px wide; at 0
            // it draws nothing.
            g.fillRect(nosFrame.getWidth() + 1, MenuCanvas.adHeight + this.engine.font.getHeight() / 2 + lifeSprite.getHeight(), nosLevel, 7);
        } else if (GameCanvas.pageState == GameCanvas.GAMEOVER) {
            g.setColor(255, 255, 255);
            // The game-over panel stacks the score frame and the high-score frame, both centred
            // horizontally, starting half the game-over image's height below the screen middle.
            g.drawImage(highscoreFrame, this.screenWidth / 2, this.screenHeight / 2 + GameCanvas.gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Score:" + score, this.screenWidth / 2, this.screenHeight / 2 + GameCanvas.gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(highscoreFrame, this.screenWidth / 2, this.screenHeight / 2 + GameCanvas.gameOverImage.getHeight() / 2 + highscoreFrame.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Highscore:" + highScore, this.screenWidth / 2, this.screenHeight / 2 + GameCanvas.gameOverImage.getHeight() / 2 + highscoreFrame.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
        }
        this.smiley.setFrame(smileyFrame);
        // The face sits in the top-right corner, just below the ad strip.
        this.smiley.setPosition(this.screenWidth - this.smiley.getWidth(), MenuCanvas.adHeight + 1);
        this.smiley.paint(g);
    }

    private void paintLives(Graphics g) {
        // The row starts so that it ends at the right screen edge. x advances even for lost slots,
        // so lives disappear from the left and leave gaps.
        int x = this.screenWidth - lives.length * lifeSprite.getWidth();
        int y = MenuCanvas.adHeight + this.smiley.getHeight() + 1;
        for (int i = 0; i < lives.length; i++) {
            if (lives[i]) {
                lifeSprite.setPosition(x, y);
                lifeSprite.paint(g);
            }
            x += lifeSprite.getWidth();
        }

    }

    /**
     * Pausing and resuming only affect the static state of PlayerCar.
     */
    public final void pause() {
        PlayerCar.pause();
    }

    public final void resume() {
        PlayerCar.resume();
    }

    public static void setSmileyFrame(int i) {
        smileyFrame = i;
    }

    /**
     * Advances every animated sprite one step per call, in the same way for the lives icon, the
     * point items and the hazard; the car does its own animation.
     */
    final void animate() {
        lifeSprite.nextFrame();
        for (int i = 0; i < 4; i++) {
            this.pointsLaneA[i].sprite.nextFrame();
            this.pointsLaneB[i].sprite.nextFrame();
            this.pointsLaneC[i].sprite.nextFrame();
        }

        for (int j = 0; j < this.hazards.length; j++) {
            this.hazards[j].sprite.nextFrame();
        }

        this.player.animate();
    }

    /**
     * Objects move first, then the road scrolls, then the car moves. Point items add roadOffset,
     * which startGame sets to 0, on top of scrollSpeed.
     */
    final void update() {
        for (int i = 0; i < 4; i++) {
            this.barriers[i].move();
        }

        for (int j = 0; j < 4; j++) {
            this.pointsLaneA[j].move();
            this.pointsLaneB[j].move();
            this.pointsLaneC[j].move();
        }

        for (int k = 0; k < this.hazards.length; k++) {
            this.hazards[k].move();
        }

        // Tiles scroll one pixel faster than scrollSpeed. With height 320 and speed 1 a tile moves
        // 2 px per update and wraps after 160 updates, by which time the other tile has reached y
        // 0.
        this.road.tileY[0] = this.road.tileY[0] + scrollSpeed + 1;
        this.road.tileY[1] = this.road.tileY[1] + scrollSpeed + 1;
        // a tile that scrolled off the bottom goes back above the screen, just above the other tile
        if (this.road.tileY[0] >= Screen.height) {
            this.road.tileY[0] = this.road.tileY[1] - Screen.height;
        }
        if (this.road.tileY[1] >= Screen.height) {
            this.road.tileY[1] = this.road.tileY[0] - Screen.height;
        }
        this.player.move();
    }
}

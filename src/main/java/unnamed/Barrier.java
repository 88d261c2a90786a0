/*
 * Obstacle that falls down the screen with the road in one of the four lanes. It is sent back to a
 * random lane and height once it passes the bottom; RaceGame draws it, tests collisions and sets
 * hit.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public class Barrier {

    private int bottomLimit;
    Sprite sprite;
    int x;
    int y;
    int frame;
    boolean hit;

    public Barrier(RaceGame game) {
        this(Screen.createSprite("/images/game/barrier.png", 1, 4, game.cellSize / 8, game.cellSize / 8));
    }

    Barrier(Sprite sprite) {
        this.bottomLimit = Screen.height;
        this.sprite = sprite;
    }

    /**
     * lane is a 1-based lane number into PlayerCar.laneX; distance is how far above the top edge
     * the object starts.
     */
    public final void respawn(int lane, int distance) {
        this.x = PlayerCar.laneX[lane - 1];
        this.y = -distance;
        this.hit = false;
        this.frame = RaceUtil.fillRandom(new int[1], 0, this.sprite.getRawFrameCount())[0];
    }

    public final void move() {
        this.y = this.y + RaceGame.scrollSpeed;
        if (this.y > this.bottomLimit) {
            int[] randomLanes = RaceUtil.fillRandom(new int[1], 1, 5);
            int[] randomYs = RaceUtil.fillRandom(new int[1], this.sprite.getHeight(), this.bottomLimit + this.bottomLimit / 2);
            respawn(randomLanes[0], randomYs[0]);
        }
    }
}

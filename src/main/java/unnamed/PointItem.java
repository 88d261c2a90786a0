/*
 * Point pickup that falls down the screen with the road. It is sent back to a random lane and
 * height once it passes the bottom or is collected; RaceGame draws it, tests collisions and sets
 * collected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PointItem {

    private int bottomLimit;
    private int width;
    private int x;
    private int y;
    private int[] frames;
    Sprite sprite;
    public boolean collected;

    public PointItem(RaceGame game) {
        this.bottomLimit = Screen.height;
        this.width = Screen.width;
        this.frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        this.sprite = RaceGame.pointSprite;
        this.sprite.setFrameSequence(this.frames);
    }

    /**
     * lane is a 1-based lane number, converted to an index into PlayerCar.laneX. distance is how
     * far above the top edge the item starts, so y is negative.
     */
    public final void respawn(int lane, int distance) {
        lane--;
        this.x = PlayerCar.laneX[lane];
        this.y = -distance;
        this.collected = false;
    }

    public final void draw(Graphics g) {
        this.sprite.setPosition(this.x, this.y);
        this.sprite.paint(g);
    }

    public final void move() {
        this.y = this.y + RaceGame.scrollSpeed + RaceGame.roadOffset;
        // Only the first of each four random values is used. respawn clears collected, so the item
        // can score again.
        if (this.y > this.bottomLimit || this.collected) {
            int[] randomLanes = RaceUtil.fillRandom(new int[4], 1, 5);
            int[] randomYs = RaceUtil.fillRandom(new int[4], this.sprite.getHeight(), this.bottomLimit + this.bottomLimit / 2);
            respawn(randomLanes[0], randomYs[0]);
        }
    }
}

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
     * i is a 1-based lane number, converted to an index into PlayerCar.laneX. j is how far above
     * the top edge the item starts, so y is negative.
     */
    public final void respawn(int i, int j) {
        i--;
        this.x = PlayerCar.laneX[i];
        this.y = -j;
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
            int[] laneBuf = new int[4];
            int[] heightBuf = new int[4];
            int[] randomLanes = RaceUtil.fillRandom(laneBuf, 1, 5);
            int[] randomYs = RaceUtil.fillRandom(heightBuf, this.sprite.getHeight(), this.bottomLimit + this.bottomLimit / 2);
            respawn(randomLanes[0], randomYs[0]);
        }
    }
}

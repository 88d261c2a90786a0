/*
 * Holds two screen-sized road tile sprites built from the same image. RaceGame fills tileX and
 * tileY in startGame and scrolls them, so those arrays are null until then.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RoadStrip {

    private int tileHeight;
    private int tileWidth;
    public Sprite[] tiles;
    int[] tileX;
    int[] tileY;

    public RoadStrip(RaceGame game) {
        this.tileHeight = Screen.height;
        this.tileWidth = Screen.width;
        createTiles();
    }

    private void createTiles() {
        this.tiles = new Sprite[2];
        for (int i = 0; i < 2; i++) {
            this.tiles[i] = createTile();
        }

    }

    /**
     * Scales the road image to the full screen so one frame covers it. Any failure returns null
     * instead of a sprite.
     */
    private Sprite createTile() {
        try {
            Image image = Image.createImage("/images/game/road.png");
            image = Screen.scaleImage(image, this.tileWidth, this.tileHeight);
            return new Sprite(image, this.tileWidth, this.tileHeight);
        } catch (Exception exception) {
            return null;
        }
    }
}

/*
 * Screen sizes that the pages share, and the image helpers that size every picture to them.
 * SplashCanvas and GameCanvas set width and height, MenuCanvas sets screenWidth and screenHeight.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Screen {

    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Returns the image resized to w x h by nearest pixel, keeping its alpha.
     */
    public static Image scaleImage(Image image, int w, int h) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] scaled = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                scaled[y * w + x] = source[(y * sourceHeight / h) * sourceWidth + x * sourceWidth / w];
            }
        }
        return Image.createRGBImage(scaled, w, h, true);
    }

    /**
     * Loads the image at path, scales it to cols frames across and rows frames down, and returns
     * a Sprite of frameWidth x frameHeight frames. MicroEmulator's pixel-level collidesWith finds
     * frame f at column f % rows and row f / rows, which is right only while a sprite has as many
     * rows of frames as columns; so fewer rows are repeated until it has.
     */
    public static Sprite createSprite(String path, int rows, int cols, int frameWidth, int frameHeight) {
        try {
            Image image = scaleImage(Image.createImage(path), cols * frameWidth, rows * frameHeight);
            if (rows < cols) {
                int[] strip = new int[cols * frameWidth * rows * frameHeight];
                image.getRGB(strip, 0, cols * frameWidth, 0, 0, cols * frameWidth, rows * frameHeight);
                int[] grid = new int[cols * frameWidth * cols * frameHeight];
                for (int i = 0; i < grid.length; i++) {
                    grid[i] = strip[i % strip.length];
                }
                image = Image.createRGBImage(grid, cols * frameWidth, cols * frameHeight, true);
            }
            return new Sprite(image, frameWidth, frameHeight);
        } catch (IOException e) {
            throw new RuntimeException(path + ": " + e);
        }
    }
}

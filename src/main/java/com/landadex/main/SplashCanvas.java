/*
 * Shows a timed loading screen: the logo for the first half, then the full-screen splash image,
 * and finally the menu. Time is counted in paint calls, not clock time, with elapsed rising by one
 * each paint. It sizes its images from the measured canvas and writes that size into Screen.
 */
package com.landadex.main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Screen;

public final class SplashCanvas extends Canvas {

	private Midlet midlet;

	private int height = Screen.height;
	private int width = Screen.width;
	private Image splashImage;
	private Image logoImage;

	private int logoFrames = 8;

	private int elapsed = 0;
	private int minSide;

	public SplashCanvas(Midlet midlet) {

		this.midlet = midlet;
		setFullScreenMode(true);

		Screen.height = width = getWidth();
		Screen.width = height = getHeight();

		if (width < height)
			minSide = width;
		else
			minSide = height;

		try {
			splashImage = Screen.scaleImage(Image.createImage("/images/loading/splash_page.png"),
					width, height);

			if (Screen.height < Screen.width)
				logoImage = Screen.scaleImage(
						Image.createImage("/images/loading/logo.png"),
						height / 2, height / 2);
			else
				logoImage = Screen.scaleImage(
						Image.createImage("/images/loading/logo.png"),
						width / 2, width / 2);
		} catch (Exception e) {
		}

		try {
			Screen.scaleImage(
					Image.createImage("/images/loading/orientation.png"),
					height, width);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0x001, 0x0d9, 0x52);
		g.fillRect(0, 0, width, height);

		// the logo is shown for the first half, then the splash image
		if (elapsed < (1000 / Midlet.GAME_SPEED) * logoFrames / 2)
			g.drawImage(logoImage, width / 2, height / 2, Graphics.HCENTER
					| Graphics.VCENTER);
		else
			g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER
					| Graphics.VCENTER);

		// The full limit is 160 paints, after which every further paint calls showMenu again.
		if (elapsed < (1000 / Midlet.GAME_SPEED) * logoFrames) {
			elapsed++;
		} else {
			midlet.showMenu();
		}
	}
}

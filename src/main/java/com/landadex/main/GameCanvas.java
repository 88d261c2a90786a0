/*
 * Runs the race game on a full-screen canvas. It draws the game, two ad banners, back and pause
 * buttons, and pause or game-over overlays, all sized from the measured display. Keys and taps
 * move a three-slot selection: top banner, game, bottom banner. Firing on a banner slot pauses
 * play and opens an ad, while the middle slot starts, resumes or restarts the game. pageState is
 * static and shared with Midlet, which sets it before mid-game ads, and Midlet.showGamePage calls
 * resetGame before showing this canvas.
 */
package com.landadex.main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.RaceGame;
import unnamed.KeyState;
import unnamed.Screen;

public final class GameCanvas extends Canvas {
	private int height = Screen.height;
	private int width = Screen.width;

	private static Image backgroundImage;
	public static Image gameOverImage;
	private static Image pauseImage;

	public Midlet app;
	public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public static final int PAUSED = 0;
	public static final int RUNNING = 1;
	public static final int WAITING = 2;
	public static final int GAMEOVER = 3;
	/**
	 * Starts as WAITING, so nothing but the background is drawn until the first key or tap, which
	 * only moves the state to PAUSED.
	 */
	public static int pageState = WAITING;

	// selection
	private int firstIndex = 0;
	private int lastIndex = 2;

	// game mode
	private static final int GAME_MODE = 1;
	private static final int EXIT_MODE = 3;

	private static int gameMode = GAME_MODE;

	private int upIndex = 1;
	private int downIndex = 2;

	/**
	 * Exactly one entry is true: index 0 is the top banner, 1 the game, 2 the bottom banner, and
	 * play starts on the game slot.
	 */
	private boolean[] selected = { false, true, false };

	/**
	 * Overlays are scaled from the short and long sides so they keep their shape in either
	 * orientation; on 240x320 both come out 200x100.
	 */
	private int shortSide;
	private int longSide;

	private RaceGame game;
	public static int cellWidth;
	private boolean ready;

	/**
	 * Moves the single true flag one slot and wraps at the ends, so going up from 0 lands on 2 and
	 * going down from 2 lands on 0. Each loop sets the new flag on an index it has already passed,
	 * and jumps past the end after a wrap, so only one flag stays set.
	 */
	private void moveSelection(int direction) {
		if (direction == upIndex)
			for (int i = 0; i <= lastIndex; i++) {
				if (selected[i]) {
					selected[i] = false;
					if (i != firstIndex)
						selected[i - 1] = true;
					else {
						i = lastIndex + 1;
						selected[lastIndex] = true;
					}
				} else
					selected[i] = false;
			}
		if (direction == downIndex) {
			for (int i = lastIndex; i >= firstIndex; i--) {
				if (selected[i]) {
					selected[i] = false;
					if (i != lastIndex)
						selected[i + 1] = true;
					else {
						i = firstIndex - 1;
						selected[firstIndex] = true;
					}
				} else
					selected[i] = false;
			}
		}
	}

	private void selectOnly(int index) {
		for (int i = 0; i < selected.length; i++)
			if (i == index)
				selected[i] = true;
			else
				selected[i] = false;
	}

	GameCanvas(Midlet app) {
		this.app = app;
		setFullScreenMode(true);
		ready = true;

		// Writes the measured full-screen size back into Screen, which may differ from the values
		// the fields were first given.
		Screen.width = width = getWidth();
		Screen.height = height = getHeight();

		if (width < height) {
			shortSide = width;
			longSide = height;
		} else {
			shortSide = height;
			longSide = width;
		}

		// Screens shorter than 220 pixels get the small bold font, and taller ones get the large
		// bold font.
		if (Screen.height < 220) {
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		} else {
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
		}
		game = new RaceGame(this);

		// A failed load prints the stack trace and leaves the image field as it was.
		try {
			backgroundImage = Screen.scaleImage(
					Image.createImage("/images/game/g_background.png"), width,
					height);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			gameOverImage = Screen.scaleImage(
					Image.createImage("/images/game/gameover.png"),
					(int) (.8333333333333334 * shortSide), (int) (.3125 * longSide));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			pauseImage = Screen.scaleImage(
					Image.createImage("/images/game/pause.png"),
					(int) (.8333333333333334 * shortSide), (int) (.3125 * longSide));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void resetGame() {
		// A fresh game starts paused, so the pause overlay shows until fire or the left soft key
		// starts it.
		pageState = PAUSED;
		gameMode = GAME_MODE;
		// Reads the cell width from the first road tile before game.startGame is called.
		cellWidth = game.road.tiles[0].getWidth();
		game.startGame();
	}

	protected final void paint(Graphics graphics) {

		graphics.drawImage(backgroundImage, width / 2, height / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		// The background is always drawn, but the game and its controls are drawn only after the
		// waiting state has been left.
		if (gameMode == GAME_MODE && pageState != WAITING) {
			game.render(graphics);
			
			// ad banners at the top and at the bottom
			if (Midlet.serverAd != null)
				graphics.drawImage(Midlet.serverAd, 0, MenuCanvas.adHeight,
						Graphics.LEFT | Graphics.BOTTOM);
			else
				graphics.drawImage(MenuCanvas.bannerImage, 0, MenuCanvas.adHeight,
						Graphics.LEFT | Graphics.BOTTOM);

			// Both banners fill the bands of height adHeight: the top one is anchored by its
			// bottom edge at adHeight, and the bottom one by its top edge at height minus
			// adHeight.
			if (Midlet.serverAd != null)
				graphics.drawImage(Midlet.serverAd, 0, height - MenuCanvas.adHeight,
						Graphics.LEFT | Graphics.TOP);
			else
				graphics.drawImage(MenuCanvas.bannerImage, 0, height - MenuCanvas.adHeight,
						Graphics.LEFT | Graphics.TOP);

			// The highlight image covers whichever banner band is currently selected, and nothing
			// is drawn when the game slot is selected.
			if (selected[firstIndex]) {
				graphics.drawImage(MenuCanvas.bottomAdImage, 0, MenuCanvas.adHeight,
						Graphics.LEFT | Graphics.TOP);
			} else if (selected[lastIndex]) {
				graphics.drawImage(MenuCanvas.bottomAdImage, 0, height - MenuCanvas.adHeight,
						Graphics.LEFT
						| Graphics.BOTTOM);
				
			}
			// Both buttons sit in the bottom corners, back on the right and pause on the left, and
			// both use the back image's height for their y position.
			graphics.drawImage(MenuCanvas.backImage, width, height
					- MenuCanvas.backImage.getHeight(), Graphics.RIGHT
					| Graphics.TOP);

			graphics.drawImage(MenuCanvas.pauseImage, 0, height
					- MenuCanvas.backImage.getHeight(), Graphics.LEFT
					| Graphics.TOP);

			if (pageState == GAMEOVER) {
				graphics.drawImage(gameOverImage, width / 2, height / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}
			// draw pause image
			if (pageState == PAUSED) {
				graphics.drawImage(pauseImage, width / 2, height / 2,
						Graphics.HCENTER | Graphics.VCENTER);

			}

		}

	}

	public final void repaintNow() {
		repaint();
		// Blocks until the pending paint has finished.
		serviceRepaints();
	}

	private void pauseGame() {
		// A finished round stays GAMEOVER, so the overlay and the restart path on fire remain.
		if (pageState != GAMEOVER)
			pageState = PAUSED;
		app.objsound.stop();
	}

	private void startGame() {
		// Reselects the game slot, so the next fire press starts or restarts play instead of
		// opening an ad.
		selectOnly(1);
		pageState = RUNNING;
		app.objsound.play(2);

	}

	public final void keyPressed(int keyCode) {

		if (ready) {

			switch (gameMode) {
			case GAME_MODE:
				// Any key only leaves the waiting state.
				if (pageState == WAITING) {
					pageState = PAUSED;
					return;
				}

				switch (keyCode) {
				case -1:
					moveSelection(upIndex);
					// Landing on either banner slot pauses play and stops the sound.
					if (selected[firstIndex] || selected[lastIndex])
						pauseGame();
					return;
				case -2:
					moveSelection(downIndex);
					if (selected[firstIndex] || selected[lastIndex])
						pauseGame();
					return;
				case -3:
					moveLeft();
					return;
				case -4:
					moveRight();
					return;
				// Fire on a banner opens the ad. On the game slot it restarts after game over and
				// then shows a mid billboard, which keeps the new game paused. Otherwise it starts
				// or resumes play, and does the same again when play is already running.
				case -5:
					app.objsound.vibrate(20);
					if (selected[firstIndex]) {
						app.ClickAd();
						pauseGame();
						return;
					}

					if (selected[lastIndex]) {
						app.ClickAd();
						pauseGame();
						return;
					}
					if (selected[1]) {
						if (pageState == GAMEOVER) {
							resetGame();
							app.showMidBillboard();

						} else
							startGame();

					}
					return;
				case -6:
					togglePause();
					return;
				case -7:
					backToMenu();
					return;
				}
				return;

			case EXIT_MODE:
				app.objsound.play(1);
				return;
			}
		}
	}

	public final void keyReleased(int keyCode) {

		if (ready) {
			switch (gameMode) {
			case GAME_MODE:
				switch (pageState) {
				// Only a running game clears its held input; every other state returns without
				// action.
				case RUNNING:
					KeyState.release();
					return;
				case PAUSED:
					return;
				}
			case EXIT_MODE:
				return;
			}
		}

	}

	private void togglePause() {
		if (pageState == PAUSED) {
			startGame();
		} else {
			pauseGame();
		}
	}

	private void moveLeft() {
		switch (pageState) {
		case RUNNING:
			game.player.moveLeft();
			break;

		}
	}

	private void moveRight() {
		switch (pageState) {
		case RUNNING:
			game.player.moveRight();
			break;

		}
	}

	public final void pointerPressed(int x, int y) {

		if (ready) {

			// Vibrates on every tap, and fire handling below vibrates again.
			app.objsound.vibrate(20);

			switch (gameMode) {
			case GAME_MODE:
				if (pageState == WAITING) {
					pageState = PAUSED;
					return;
				}

				// the back button is handled on release
				if (x > width - MenuCanvas.backImage.getWidth()
						&& y > height - MenuCanvas.backImage.getHeight()) {
					return;
				}

				if (x < MenuCanvas.pauseImage.getWidth()
						&& y > height - MenuCanvas.backImage.getHeight()) {
					togglePause();
					return;
				}

				// The top band selects the top banner, the bottom band selects the bottom banner,
				// and anything between selects the game and steers. Steering happens before fire
				// runs, so a tap on a paused game only unpauses it.
				if (y < MenuCanvas.adHeight)
					selectOnly(0);
				else if (y >= height - MenuCanvas.adHeight)
					selectOnly(lastIndex);
				else {
					selectOnly(1);
					// The left half steers left and the right half right; an exact tap on the
					// middle column moves neither way.
					if (x < width / 2) {
						moveLeft();
					} else if (x > width / 2) {
						moveRight();
					}
				}

				// Reuses the fire-key logic for the slot just chosen: it opens the ad, or starts,
				// resumes or restarts the game.
				keyPressed(-5);
				return;

			case EXIT_MODE:
				app.objsound.play(1);
				return;
			}
		}
	}

	public final void pointerReleased(int x, int y) {

		if (ready) {
			switch (gameMode) {
			case GAME_MODE:
				// Releases inside the play band clear held input whatever the page state. Only
				// releases in a banner band reach the back button check.
				if (y > MenuCanvas.adHeight && y < height - MenuCanvas.adHeight) {
					KeyState.release();
					return;
				}
				if (x > width - MenuCanvas.backImage.getWidth()
						&& y > height - MenuCanvas.backImage.getHeight()) {
					backToMenu();
					return;
				}

			}
		}
	}

	protected final void pointerDragged(int x, int y) {
	}

	private void backToMenu() {
		// Marks the game paused, and the menu switch also stops the sound.
		pageState = PAUSED;
		app.showMenu();
	}

	protected final void hideNotify() {
		// Hiding the canvas, for example for a menu or an ad, always pauses play and stops the
		// sound.
		super.hideNotify();
		pauseGame();
	}
}

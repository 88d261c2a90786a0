/*
 * Owns the app lifecycle, screen switching and ad state. startApp, exitApp and showMidBillboard
 * only hand a parameter table to d. constructorMainApp builds the three canvases, the sound player
 * and a repeating timer task, and it must run before the show methods, which use those objects.
 * startMainApp shows the splash canvas. PRESENT records the current screen so showMidBillboard can
 * choose where resumeMainApp returns, and serverAd holds the last image ad for GameCanvas to draw.
 */
package com.landadex.main;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.f;
import unnamed.j;
import unnamed.k;
import unnamed.AdRefreshTask;

public class Midlet extends MIDlet implements f, j {
	public static final int First_AD = 1;
	public static final int Second_AD = 2;
	public static int AD_STATE = First_AD;
	private Timer timer;
	private SplashCanvas splashPage;
	private MenuCanvas menuPage;
	private GameCanvas gamePage;
	/**
	 * The timer period in milliseconds, so 50 gives 20 ticks a second. The splash canvas also uses
	 * it to turn time into paint counts.
	 */
	public static int GAME_SPEED = 50;
	private String zoneId = "YOUR_ZONE_ID";
	public String strAdVser;
	public unnamed.SoundPlayer objsound;
	public k vservAdBanner;
	public static boolean logic = true;
	public static final int LOADING_PAGE = 0;
	public static final int MENU_PAGE = 1;
	public static final int GAME_PAGE = 2;
	public static int PRESENT = LOADING_PAGE;
	public static Image serverAd;
	public Displayable vservDisplayableMidWrapper;

	public void startApp() {
		Hashtable<String, String> parameters = new Hashtable<String, String>();
		parameters.put("zoneId", zoneId);
		parameters.put("showAt", "start");
		parameters.put("viewMandatory", "false");
		parameters.put("proceedTime", "30");
		new unnamed.d(this, parameters);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void showMenu() {
		PRESENT = MENU_PAGE;
		objsound.stop();
		// Refreshes the menu toggles before the menu becomes visible.
		menuPage.refreshToggles();
		Display.getDisplay(this).setCurrent(menuPage);
	}

	public void showGamePage() {
		PRESENT = GAME_PAGE;
		// Resets the game before switching, so the first paint already shows the new paused game.
		gamePage.resetGame();
		Display.getDisplay(this).setCurrent(gamePage);

	}

	public void resumeMainApp() {
		Display.getDisplay(this).setCurrent(vservDisplayableMidWrapper);
	}

	public void constructorMainApp() {
		splashPage = new SplashCanvas(this);
		menuPage = new MenuCanvas(this);
		gamePage = new GameCanvas(this);
		objsound = new unnamed.SoundPlayer(this);
		// Only the first call schedules the task, so a repeated call rebuilds the canvases but
		// adds no second task.
		if (timer == null) {
			timer = new Timer();
			// The first run comes after 10 ms, and later runs follow every GAME_SPEED ms.
			timer.schedule(new AdRefreshTask(this,
					splashPage, menuPage, gamePage), 10,
					GAME_SPEED);
		}
	}

	public void startMainApp() {
		PRESENT = LOADING_PAGE;
		AD_STATE = First_AD;
		Display.getDisplay(this).setCurrent(splashPage);
	}

	public void beginApp() {
	}

	public void showMidBillboard() {
		// Pauses the game first, so play stays stopped after the ad hands control back; a finished
		// round stays over.
		if (GameCanvas.pageState != GameCanvas.GAMEOVER)
			GameCanvas.pageState = GameCanvas.PAUSED;
		// For any other PRESENT value the previous return screen is kept.
		if (PRESENT == MENU_PAGE)
			vservDisplayableMidWrapper = menuPage;
		else if (PRESENT == GAME_PAGE)
			vservDisplayableMidWrapper = gamePage;
		else if (PRESENT == LOADING_PAGE)
			vservDisplayableMidWrapper = splashPage;
		Hashtable<String, String> parameters = new Hashtable<String, String>();
		parameters.put("zoneId", zoneId);
		parameters.put("showAt", "mid");
		parameters.put("viewMandatory", "false");
		parameters.put("proceedTime", "15");
		new unnamed.d(this, parameters);
	}

	public void vservAdReceived(Object AdObject) {
		// Only image ads are stored; a text ad leaves the previous serverAd in place.
		if (((k) AdObject).a().equals("image")) {
			serverAd = (Image) ((k) AdObject).a_5();
		} else if (((k) AdObject).a().equals("text"))
			;
	}

	public void VadRequest() {
		
		vservAdBanner = new k(this);
		vservAdBanner.a_2();
	}

	public void vservAdFailed(Object FailObject) {
		// Clearing the ad makes GameCanvas fall back to its built-in banner image.
		serverAd = null;
	}

	public void exitApp()
	{
		Hashtable<String, String> parameters = new Hashtable<String, String>();
		parameters.put("zoneId", zoneId);
		parameters.put("showAt", "end");
		parameters.put("viewMandatory", "false");
		parameters.put("proceedTime", "30");
		new unnamed.d(this, parameters);
	}
	
	
	public void ClickAd() {
		// Before VadRequest has created the banner, this opens the page as a banner without a
		// click-through does.
		if (vservAdBanner != null && vservAdBanner.a)
			vservAdBanner.b();
		else {
			try {
				platformRequest("www.social.example/pages/app-page");
			} catch (ConnectionNotFoundException ce) {
			}
		}
	}
}

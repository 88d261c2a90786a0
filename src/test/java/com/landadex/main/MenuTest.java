/*
 * Drives one MIDlet through its splash, menu, info page, sound settings, banner, mid ad and exit.
 * Tests run in name order and share that MIDlet, so each starts from the state the one before
 * left. Keys and taps go through Phone. Pages are checked by painting them and comparing a pixel
 * with the one colour of a placeholder image. Opened addresses are caught in Phone.requests.
 */
package com.landadex.main;

import static com.landadex.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import unnamed.Settings;

/**
 * The splash, the main menu and its items, and the ads, in the order a player meets them: one
 * MIDlet runs through all of them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    static final String APP_PAGE = "www.social.example/pages/app-page";
    static final String FACEBOOK = "www.facebook.com/pages/Example-Studio/1234567890";
    static long launched;
    static int w;
    static int h;

    /**
     * Runs once for the class; launched lets later tests check time since start, over 7 s for the
     * splash and over 89 s for the mid ad.
     */
    @BeforeClass
    public static void launchGame() throws Exception {
        launched = System.currentTimeMillis();
        launch();
    }

    /**
     * Waits up to 5 s, then clears the list so a later check cannot be met by an earlier request.
     */
    static void expectRequest(String url) throws Exception {
        waitFor(() -> requests.contains(url), 5);
        requests.clear();
    }

    @Test
    public void a_splashShowsLogoThenSplashImageThenMenu() throws Exception {
        assertTrue(current() instanceof SplashCanvas);
        // Only this test sets w and h, so it must run first.
        w = current().getWidth();
        h = current().getHeight();
        assertEquals(colour("/images/loading/logo.png"), pixel(w / 2, h / 2));
        // Sleeps until 6 s after launch, or not at all if that time has passed, before the splash
        // image is expected in the centre.
        Thread.sleep(Math.max(0, launched + 6000 - System.currentTimeMillis()));
        assertEquals(colour("/images/loading/splash_page.png"), pixel(w / 2, h / 2));
        awaitMenu();
        assertTrue(System.currentTimeMillis() - launched > 7000);
    }

    @Test
    public void b_adBandsAndFacebookOpenTheirPages() throws Exception {
        midlet.vservAdBanner = null; // no banner has been requested yet
        // Points 5 px inside the top and bottom edges fall on the ad bands; 3 px above the bottom
        // band falls on the FACEBOOK button.
        tap(w / 2, 5);
        expectRequest(APP_PAGE);
        tap(w / 2, h - 5);
        expectRequest(APP_PAGE);
        tap(w / 2, h - MenuCanvas.adHeight - 3);
        expectRequest(FACEBOOK);
    }

    @Test
    public void c_upAndDownWalkEightSlotsAndWrap() throws Exception {
        midlet.showMenu();
        key(-1); // Play, top ad, bottom ad, Facebook
        key(-1);
        key(-1);
        key(-5);
        expectRequest(FACEBOOK);
        midlet.showMenu();
        // With eight slots, eight presses of down bring the selection back to where it started, so
        // fire opens the game page.
        for (int slot = 0; slot < 8; slot++) {
            key(-2);
        }
        key(-5);
        assertTrue(current() instanceof GameCanvas);
    }

    @Test
    public void d_infoScrollsAndRightSoftKeyOrBackButtonReturns() throws Exception {
        int info = colour("/images/dashboard/info.png");
        midlet.showMenu();
        tap(w / 2, row(2));
        // Just after the tap the info page has not scrolled in, so the sampled point is still
        // white; it must turn the info colour within 5 s.
        assertEquals(0xffffff, pixel(w / 2, h / 2 - 30));
        waitFor(() -> pixel(w / 2, h / 2 - 30) == info, 5);
        key(-7);
        assertNotEquals(info, pixel(w / 2, h / 2 - 30));
        // Opened again, the info page is checked just above the bottom ad band, and a tap in the
        // bottom right corner must leave it.
        tap(w / 2, row(2));
        assertEquals(info, pixel(w / 2, h - MenuCanvas.adHeight - 5));
        tap(w - 3, h - 3);
        assertNotEquals(info, pixel(w / 2, h - MenuCanvas.adHeight - 5));
    }

    @Test
    public void e_soundAndMusicButtonsChangeWhatPlays() throws Exception {
        midlet.showMenu();
        press(-1);
        // Sound 1 is the key sound; once sound is off, play returns before setting playing, so it
        // stays at the 0 that stop left.
        assertEquals(1, midlet.objsound.playing);
        tap(w - 3, h - MenuCanvas.adHeight - 5); // right button: sound
        assertFalse(Settings.isSoundOn());
        midlet.objsound.stop();
        press(-1);
        assertEquals(0, midlet.objsound.playing);
        tap(3, h - MenuCanvas.adHeight - 5); // left button: music
        assertFalse(Settings.isMusicOn());
        // With music off, fire starts a round without the music, sound 2; once both are back on,
        // the same steps leave playing at 2.
        midlet.showGamePage();
        key(-5);
        assertEquals(0, midlet.objsound.playing);
        midlet.showMenu();
        tap(3, h - MenuCanvas.adHeight - 5);
        tap(w - 3, h - MenuCanvas.adHeight - 5);
        assertTrue(Settings.isSoundOn() && Settings.isMusicOn());
        midlet.showGamePage();
        key(-5);
        assertEquals(2, midlet.objsound.playing);
        midlet.showMenu();
    }

    @Test
    public void f_bannerRequestFailsAndBundledBannerStays() throws Exception {
        // A server image is set before the banner request ends; afterwards serverAd must be
        // cleared and the bundled inapp image still shown at the top.
        Midlet.serverAd = Image.createImage(w, 50);
        waitFor(() -> midlet.vservAdBanner != null, 15);
        assertNull(Midlet.serverAd);
        assertEquals(colour("/images/loading/inapp.png"), pixel(w / 2, 5));
    }

    @Test
    public void y_midAdEvery90sPausesAndReturnsToThePage() throws Exception {
        midlet.showGamePage();
        key(-5);
        assertEquals(GameCanvas.RUNNING, GameCanvas.pageState);
        // The mid ad comes about 90 s after launch, hence the 150 s limit; it must leave the game
        // page shown and paused.
        waitFor(() -> Midlet.AD_STATE == Midlet.Second_AD, 150);
        assertEquals(GameCanvas.PAUSED, GameCanvas.pageState);
        assertTrue(current() instanceof GameCanvas);
        assertTrue(System.currentTimeMillis() - launched > 89000);
    }

    @Test
    public void z_exitAsksYesOrNo() throws Exception {
        midlet.showMenu();
        // Row 3 is Exit: No returns to the menu, and Yes ends the MIDlet, seen as the emulator's
        // current MIDlet changing.
        tap(w / 2, row(3));
        assertTrue(current() instanceof Alert);
        answer("No");
        settle();
        assertTrue(current() instanceof MenuCanvas);
        tap(w / 2, row(3));
        answer("Yes");
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet, 5);
    }
}

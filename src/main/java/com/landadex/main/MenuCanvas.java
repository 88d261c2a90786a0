/*
 * Draws and drives a full-screen game main menu: three stacked menu images, music and sound toggle
 * buttons, a FACEBOOK text link, and top and bottom ad bands, plus a scrolling info screen. The
 * current item is a one-hot boolean array indexed by the ITEM_ constants. Keys move it through
 * moveSelection, while taps set it with setSelection and then replay the fire key (-5) through
 * keyReleased, so both inputs reach activateSelection. paint reads the static currentState, the
 * flags and the music and sound states, and in info state it also advances the scroll offset on
 * every call. adHeight stays 0 until refreshToggles sets it, and both paint and pointerReleased
 * lay out the ad bands with it.
 */
package com.landadex.main;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Screen;
import unnamed.Settings;

public final class MenuCanvas extends Canvas implements CommandListener {

    private Midlet midlet;
    /**
     * Only the height of this font is used, to place the FACEBOOK row in paint and its touch band
     * in pointerReleased; the text itself is drawn with itemFont, set in the item loop.
     */
    private Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    /**
     * Holds infoImage and scrollY; paint draws the info image at scrollY and moves it by one pixel
     * per call.
     */
    private ScrollState infoScreen;
    private Image backgroundImage;
    /**
     * Sizes both image arrays; image i is drawn for flag i + 1, so the three images stand for
     * ITEM_PLAY, ITEM_INFO and ITEM_EXIT.
     */
    private int itemCount = 3;
    private Image[] selectedItemImages = new Image[itemCount];
    private Image[] normalItemImages = new Image[itemCount];
    /**
     * These four images are static and assigned in loadImages, so any code holding the class can
     * draw them once a MenuCanvas has been built.
     */
    public static Image backImage;
    public static Image pauseImage;
    public static Image bannerImage;
    public static Image bottomAdImage;
    /**
     * paint picks its frame as base + 2 when selected + 1 when off, with base 0 for music and 4
     * for sound; e.g. sound selected and off gives frame 7.
     */
    private Sprite profileSprite;
    // screen variables
    private int screenHeight = Screen.screenHeight;
    private int screenWidth = Screen.screenWidth;
    // state constants
    private static int STATE_MENU = 1;
    private static int STATE_INFO = 2;
    /**
     * Static, so the state is shared by every instance and carries over if a new MenuCanvas is
     * created.
     */
    private static int currentState = STATE_MENU;
    /**
     * The numeric order of these indexes is the up/down traversal order and the index into
     * selectionFlags.
     */
    private int ITEM_TOP_AD = 0;
    private int ITEM_PLAY = 1;
    private int ITEM_INFO = 2;
    private int ITEM_EXIT = 3;
    private int ITEM_MUSIC = 4;
    private int ITEM_SOUND = 5;
    private int ITEM_FACEBOOK = 6;
    private int ITEM_BOTTOM_AD = 7;
    // item position variables
    private int itemX = 0;
    // selection related constants
    private int KEY_UP = 1;
    private int KEY_DOWN = 2;
    /**
     * At most one flag is true. Index 1 (ITEM_PLAY) starts selected. The length must stay
     * ITEM_BOTTOM_AD + 1 because moveSelection wraps at ITEM_BOTTOM_AD.
     */
    private boolean[] selectionFlags = {false, true, false, false, false, false, false, false};
    private Alert exitAlert;
    private Command yesCommand;
    private Command noCommand;
    /**
     * Top edge of the first menu image, computed once in the constructor.
     */
    private int itemY = 0;
    private int itemGap = 5;
    /**
     * Used only to centre the item block, as if four rows were shown. Example: height 320, image
     * height 40, gap 5 gives a block of 40*4 + 5*3 = 175 and itemY = 160 - 87 = 73.
     */
    private int itemCountVisible = 4;
    // sound service
    private int SOUND_ON = 1;
    private int SOUND_OFF = 0;
    private int soundState = SOUND_ON;
    private int MUSIC_ON = 1;
    private int MUSIC_OFF = 0;
    private int musicState = MUSIC_ON;
    /**
     * Set to 35 or 50 by refreshToggles and read as the height of each ad band.
     */
    public static int adHeight;
    private Font itemFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    // input enabler
    private boolean inputEnabled;

    /**
     * Moves the single set flag one step, wrapping between ITEM_TOP_AD and ITEM_BOTTOM_AD, and
     * clears every other flag on the way. Example: down from ITEM_EXIT (3) finds the flag at i =
     * 3, sets flag 4 (ITEM_MUSIC), then clears 2, 1 and 0.
     */
    private void moveSelection(int direction) {

        if (direction == KEY_UP) {
            for (int i = 0; i <= ITEM_BOTTOM_AD; i++) {
                if (selectionFlags[i]) {
                    selectionFlags[i] = false;
                    if (i != ITEM_TOP_AD) {
                        selectionFlags[i - 1] = true;
                    }
                    else {
                        // Jumping past the end stops the loop, so the flag just set at
                        // ITEM_BOTTOM_AD is not found and moved again.
                        i = ITEM_BOTTOM_AD + 1;
                        selectionFlags[ITEM_BOTTOM_AD] = true;
                    }

                }
                else {
                    selectionFlags[i] = false;
                }
            }
        }

        if (direction == KEY_DOWN) {
            // Down walks backwards for the same reason: the flag set at i + 1 is already
            // behind the loop.
            for (int i = ITEM_BOTTOM_AD; i >= 0; i--) {
                if (selectionFlags[i]) {
                    selectionFlags[i] = false;
                    if (i != ITEM_BOTTOM_AD) {
                        selectionFlags[i + 1] = true;
                    }
                    else {
                        i = -1;
                        selectionFlags[ITEM_TOP_AD] = true;
                    }

                }
                else {
                    selectionFlags[i] = false;
                }
            }
        }
    }

    /**
     * Makes index the only set flag; an index outside 0..7 clears them all, so activateSelection
     * then only vibrates.
     */
    private void setSelection(int index) {
        for (int i = 0; i < selectionFlags.length; i++) {

            if (i == index) {
                selectionFlags[i] = true;
            }
            else {
                selectionFlags[i] = false;
            }
        }
    }

    /**
     * Order matters: the screen size is stored before loadImages scales images to it, and
     * infoScreen must exist before loadImages assigns its infoImage.
     */
    public MenuCanvas(Midlet midlet) {
        this.midlet = midlet;
        // set full screen mode
        this.setFullScreenMode(true);
        // screen size
        screenWidth = this.getWidth();
        Screen.screenWidth = screenWidth;
        screenHeight = this.getHeight();
        Screen.screenHeight = screenHeight;
        // init input states
        this.inputEnabled = true;

        // load resources below
        this.infoScreen = new ScrollState(this);
        this.loadImages();
        // item position
        itemX = screenWidth / 2;
        // Relies on loadImages having filled selectedItemImages[0], whose height is 0.125 of the
        // screen height.
        itemY = screenHeight / 2 - ((selectedItemImages[0].getHeight() * itemCountVisible + (itemGap * (itemCountVisible - 1))) / 2);
        // Chooses the item font from the screen height that was just stored.
        if (Screen.screenHeight < 220) {
            itemFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        }
        else {
            itemFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
    }

    /**
     * Resets the selection to ITEM_PLAY, syncs both toggles from Settings and sets the ad band
     * height, e.g. 35 for a 240-pixel-tall screen and 50 for 320.
     */
    public final void refreshToggles() {
        setSelection(ITEM_PLAY);
        // sound flags
        if (Settings.isSoundOn()) {
            soundState = SOUND_ON;
        }
        else {
            soundState = SOUND_OFF;
        }
        if (Settings.isMusicOn()) {
            musicState = MUSIC_ON;
        }
        else {
            musicState = MUSIC_OFF;
        }
        infoScreen.centerOffset();
        if (screenHeight <= 240) {
            adHeight = 35;
        }
        else {
            adHeight = 50;
        }
    }

    /**
     * Scales every image relative to the screen. On 240x320 the back and pause images come out
     * 50x30, each menu image 120x40 and the ad selection marker 3 pixels tall. An IOException
     * stops all loads after the failing one, while a failure on the info image alone is caught
     * separately.
     */
    private void loadImages() {
        try {
            backgroundImage = Screen.scaleImage(Image.createImage("/images/dashboard/menu_background.png"), screenWidth, screenHeight);
            backImage = Screen.scaleImage(Image.createImage("/images/back.png"), (int) (0.20833333333333337 * screenWidth), (int) (0.09375 * screenHeight));
            pauseImage = Screen.scaleImage(Image.createImage("/images/pause.png"), (int) (0.20833333333333337 * screenWidth), (int) (0.09375 * screenHeight));
            bannerImage = Screen.scaleImage(Image.createImage("/images/loading/inapp.png"), screenWidth, 50);
            bottomAdImage = Screen.scaleImage(Image.createImage("/images/adselect.png"), screenWidth, (int) (screenHeight * 0.01));
            profileSprite = Screen.createSprite("/images/dashboard/profile.png", 2, 4, (int) (screenWidth * 0.208), (int) (screenWidth * 0.208));
            for (int i = 0; i < itemCount; i++) {
                normalItemImages[i] = Screen.scaleImage(Image.createImage("/images/dashboard/mainmenu" + (i + 1) + ".png"), (int) (0.5 * screenWidth), (int) (0.125 * screenHeight));

            }
            for (int i = 0; i < itemCount; i++) {
                selectedItemImages[i] = Screen.scaleImage(Image.createImage("/images/dashboard/mainmenu" + (i + 1) + "selected.png"), (int) (0.5 * screenWidth), (int) (0.125 * screenHeight));
            }
            // info screen image is twice as tall as the screen is wide
            try {
                infoScreen.infoImage = Screen.scaleImage(Image.createImage("/images/dashboard/info.png"), Screen.screenWidth, 2 * Screen.screenWidth);
            }
            catch (Exception e) {
            }

        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws in layers: background, then the menu or info content, then both ad bands, the ad
     * selection marker and, in info state, the back button on top.
     */
    protected final void paint(Graphics canvas) {
        // clear screen
        canvas.setColor(0xffffff);
        canvas.fillRect(0, 0, screenWidth, screenHeight);
        // draw background
        canvas.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        // based on state draw things

        if (currentState == STATE_MENU) {
            // Each row moves down by gap + image height; with itemY 73, height 40 and gap 5 the
            // rows start at 73, 118 and 163.
            int drawY = itemY;
            for (int i = 0; i < itemCount; i++) {
                if (selectionFlags[i + 1]) {
                    canvas.drawImage(selectedItemImages[i], itemX, drawY, Graphics.TOP | Graphics.HCENTER);
                }
                else {
                    canvas.drawImage(normalItemImages[i], itemX, drawY, Graphics.TOP | Graphics.HCENTER);
                }
                canvas.setFont(itemFont);
                canvas.setColor(25, 25, 25);
                drawY = drawY + itemGap + selectedItemImages[i].getHeight();
            }
//Draw Button music
            int buttonX = 0;
            // Both toggle buttons sit at the screen edges with their bottoms flush against the top
            // of the bottom ad band.
            int buttonY = Screen.screenHeight - adHeight - profileSprite.getHeight();
            if (selectionFlags[ITEM_MUSIC]) {
                if (musicState == MUSIC_ON) {
                    profileSprite.setFrame(2);
                    profileSprite.setPosition(buttonX, buttonY);
                    profileSprite.paint(canvas);
                }
                else {
                    profileSprite.setFrame(3);
                    profileSprite.setPosition(buttonX, buttonY);
                    profileSprite.paint(canvas);
                }
            }
            else {
                if (musicState == MUSIC_ON) {
                    profileSprite.setFrame(0);
                    profileSprite.setPosition(buttonX, buttonY);
                    profileSprite.paint(canvas);
                }
                else {
                    profileSprite.setFrame(1);
                    profileSprite.setPosition(buttonX, buttonY);
                    profileSprite.paint(canvas);
                }
            }
            //Draw Button sound
            if (selectionFlags[ITEM_SOUND]) {
                if (soundState == SOUND_ON) {
                    profileSprite.setFrame(6);
                    profileSprite.setPosition(screenWidth - profileSprite.getWidth(), buttonY);
                    profileSprite.paint(canvas);
                }
                else {
                    profileSprite.setFrame(7);
                    profileSprite.setPosition(screenWidth - profileSprite.getWidth(), buttonY);
                    profileSprite.paint(canvas);
                }
            }
            else {
                if (soundState == SOUND_ON) {
                    profileSprite.setFrame(4);
                    profileSprite.setPosition(screenWidth - profileSprite.getWidth(), buttonY);
                    profileSprite.paint(canvas);
                }
                else {
                    profileSprite.setFrame(5);
                    profileSprite.setPosition(screenWidth - profileSprite.getWidth(), buttonY);
                    profileSprite.paint(canvas);
                }
            }
            //Draw FaceBook Button 
            if (selectionFlags[ITEM_FACEBOOK]) {

                canvas.setColor(255, 255, 255);
                // The row starts menuFont height + 5 above the bottom ad band; pointerReleased
                // tests the same y range.
                canvas.drawString("FACEBOOK",
                        screenWidth / 2,
                        screenHeight - adHeight - menuFont.getHeight() - 5,
                        Graphics.HCENTER | Graphics.TOP);
            }
            else {

                canvas.setColor(0, 0, 153);
                canvas.drawString("FACEBOOK",
                        screenWidth / 2,
                        screenHeight - adHeight - menuFont.getHeight() - 5,
                        Graphics.HCENTER | Graphics.TOP);
            }

            canvas.setColor(255, 255, 255);
        }

        if (currentState == STATE_INFO) {
            // scrolling info screen, drawn twice so it wraps around
            canvas.setColor(255, 255, 255);
            canvas.fillRect(0, 0, Screen.screenWidth, Screen.screenWidth);
            // The image is drawn a second time one image height lower, so the area below the first
            // copy is filled while it scrolls up.
            canvas.drawImage(infoScreen.infoImage, 0, infoScreen.scrollY, 0);
            canvas.drawImage(infoScreen.infoImage, 0, infoScreen.infoImage.getHeight() + infoScreen.scrollY, 0);
            // scrollY falls by one per paint until it reaches minus the image height, then resets
            // to 0; for a 480-pixel image one cycle takes 481 paints.
            if (infoScreen.scrollY > -infoScreen.infoImage.getHeight()) {
                infoScreen.scrollY--;
            }
            else {
                infoScreen.scrollY = 0;
            }
        }
        // draw top and bottom ad banners
        if(Midlet.serverAd!=null){
        // The BOTTOM anchor at y = adHeight makes the top band end exactly where the menu area
        // begins; a server-supplied ad replaces bannerImage in both bands.
        canvas.drawImage(Midlet.serverAd, 0, adHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
        else
            canvas.drawImage(bannerImage, 0, adHeight, Graphics.BOTTOM | Graphics.LEFT);
        if(Midlet.serverAd!=null){
            canvas.drawImage(Midlet.serverAd, 0, screenHeight - adHeight, Graphics.TOP | Graphics.LEFT);
        }
        else
        canvas.drawImage(bannerImage, 0, screenHeight - adHeight, Graphics.TOP | Graphics.LEFT);
        // Marks a selected ad: just below the top band for ITEM_TOP_AD, just above the bottom band
        // for ITEM_BOTTOM_AD.
        if (selectionFlags[ITEM_TOP_AD]) {
            // The marker is anchored to the inner edge of whichever ad band is selected.
            canvas.drawImage(bottomAdImage, 0, adHeight, Graphics.TOP | Graphics.LEFT);
        }
        else if (selectionFlags[ITEM_BOTTOM_AD]) {
            canvas.drawImage(bottomAdImage, 0, screenHeight - adHeight, Graphics.BOTTOM | Graphics.LEFT);
        }
        // draw back button on info screen
        if (currentState == STATE_INFO) {
            // Anchored top-right at screenHeight minus its own height, so the back button sits in
            // the bottom-right corner over the bottom band.
            canvas.drawImage(backImage, screenWidth, screenHeight - backImage.getHeight(), Graphics.TOP | Graphics.RIGHT);
        }
    }

    /**
     * serviceRepaints blocks until paint has run, so callers that loop on this method also set the
     * info scroll speed.
     */
    public final void requestRepaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * A press only gives sound feedback; every action happens on release.
     */
    protected final void keyPressed(int keyCode) {
        if (inputEnabled) {
            // play key sound
            midlet.objsound.play(1);
        }
    }

    /**
     * In the menu, -1, -2 and -5 move up, move down and activate, while every other code does
     * nothing. In the info screen -7 goes back and any other key opens the ad.
     */
    protected final void keyReleased(int keyCode) {
        if (inputEnabled) {
            if (currentState == STATE_MENU) {

                switch (keyCode) {
                    case -7:
                    case -4:
                    case -3:
                        break;
                    // up
                    case -1:
                        moveSelection(KEY_UP);
                        break;
                    // down
                    case -2:
                        moveSelection(KEY_DOWN);
                        break;
                    case -5:
                        activateSelection();
                        break;

                }
                // Without this return, activating ITEM_INFO would switch currentState and the info
                // branch below would then treat the same -5 as an ad click.
                return;
            }
            if (currentState == STATE_INFO) {
                switch (keyCode) {
                    case -7:
                        showMainMenu();
                        break;
                    default:
                        midlet.ClickAd();
                        break;
                }
            }
        }
    }

    /**
     * Vibrates, then runs the action for the selected flag. ITEM_BOTTOM_AD sits in a separate if,
     * which runs alone only while a single flag is set.
     */
    private void activateSelection() {
        // run action based on selection
        midlet.objsound.vibrate(20);

        // top ad selected
        if (selectionFlags[ITEM_TOP_AD]) {
            midlet.ClickAd();
        }
        else if (selectionFlags[ITEM_PLAY]) {
            midlet.showGamePage();
        }
        else if (selectionFlags[ITEM_INFO]) {
            // Entering the info screen keeps the current selection flags, and paint starts
            // scrolling from scrollY.
            currentState = STATE_INFO;
            infoScreen.centerOffset();
        }
        else if (selectionFlags[ITEM_EXIT]) {

            // A new alert and commands are built on every exit request; commandAction compares
            // against these fields by identity, so they must be the ones attached.
            exitAlert = new Alert("Leaving Game ?", "Are you sure you want to exit?", null, AlertType.WARNING);
            yesCommand = new Command("Yes", Command.EXIT, 1);
            exitAlert.addCommand(yesCommand);
            noCommand = new Command("No", Command.SCREEN, 2);
            exitAlert.addCommand(noCommand);
            // The alert is shown over this canvas, and the listener is attached right after so
            // commandAction handles Yes and No.
            Display.getDisplay(midlet).setCurrent(exitAlert, this);
            exitAlert.setCommandListener(this);
        }

        else if (selectionFlags[ITEM_SOUND]) {
            Settings.toggleSound();
            if (Settings.isSoundOn()) {
                soundState = SOUND_ON;
            }
            else {
                soundState = SOUND_OFF;
            }
        }
        else if (selectionFlags[ITEM_MUSIC]) {
            Settings.toggleMusic();
            if (Settings.isMusicOn()) {
                musicState = MUSIC_ON;
            }
            else {
                musicState = MUSIC_OFF;
            }
        }
        else if (selectionFlags[ITEM_FACEBOOK]) {
            try {
                // platformRequest can throw, and any exception here is swallowed, so a failed
                // request leaves the menu unchanged.
                String url = "www.facebook.com/pages/Example-Studio/1234567890";

                midlet.platformRequest(url);

            }
            catch (Exception e) {
            }
        }
        if (selectionFlags[ITEM_BOTTOM_AD]) {
            midlet.ClickAd();

        }
    }

    /**
     * Feedback only; a tap that hits an item vibrates a second time through activateSelection.
     */
    protected final void pointerPressed(int x, int y) {
        if (inputEnabled) {
            // vibrate and play key sound
            midlet.objsound.vibrate(20);
            midlet.objsound.play(1);
        }
    }

    /**
     * Maps a tap to an item by screen region, selects it and replays key -5, so taps and keys
     * share activateSelection.
     */
    protected final void pointerReleased(int x, int y) {
        if (inputEnabled) {
            if (currentState == STATE_MENU) {
                int border = screenHeight - adHeight - menuFont.getHeight() - 5;
                // The FACEBOOK band is y from its text row up to the bottom ad band, with x
                // strictly between the two toggle buttons.
                if (!(y < border || y >= screenHeight - adHeight || x <= profileSprite.getWidth() || x >= screenWidth - profileSprite.getWidth())) {
                    this.setSelection(ITEM_FACEBOOK);
                    this.keyReleased(-5);
                }
                else {
                    if (y < adHeight) {
                        setSelection(ITEM_TOP_AD);
                        this.keyReleased(-5);
                    }
                    else {
                        if (y >= screenHeight - adHeight) {
                            setSelection(ITEM_BOTTOM_AD);
                            this.keyReleased(-5);
                        }
                        else {
                            // Outside the item column, only a tap in the toggle-button row counts.
                            if (x <= (screenWidth - selectedItemImages[0].getWidth()) / 2
                                    || x >= (screenWidth + selectedItemImages[0].getWidth()) / 2) {
                                // y must lie strictly inside the button row, between the top of
                                // the sprite and the top of the bottom ad band.
                                if (y <= screenHeight - adHeight - profileSprite.getHeight() || y >= screenHeight - adHeight) {
                                    return;
                                }
                                if (x < profileSprite.getWidth()) {
                                    setSelection(ITEM_MUSIC);
                                    this.keyReleased(-5);
                                }
                                else if (x > screenWidth - profileSprite.getWidth()) {
                                    setSelection(ITEM_SOUND);
                                    this.keyReleased(-5);
                                }
                            }
                            else {
                                // Example: itemY 73, height 40, gap 5 gives 45 per row; y = 130
                                // gives 57 / 45 = 1, so item 2 (ITEM_INFO). Taps in a gap count
                                // for the item above, and integer division makes taps up to 44
                                // pixels above itemY give item 1.
                                int yDiff = y - itemY;
                                int availableHeight = itemGap + selectedItemImages[0].getHeight();
                                int itemClicked = (yDiff / availableHeight) + 1;
                                if (itemClicked > 0 && itemClicked <= itemCount) {
                                    setSelection(itemClicked);
                                    this.keyReleased(-5);
                                }
                            }
                        }
                    }
                }
                // Same reason as in keyReleased: a tap that opens the info screen must not also
                // run the info branch.
                return;
            }
            if (currentState == STATE_INFO) {
                // In the info screen, the top band opens the ad, and so does the bottom band
                // except its right part under the back image, which returns to the menu; taps in
                // the middle do nothing.
                if (y < adHeight) {
                    midlet.ClickAd();
                }
                else if (x > Screen.screenWidth - backImage.getWidth() && y >= Screen.screenHeight - adHeight) {
                    showMainMenu();
                }
                else if (y >= Screen.screenHeight - adHeight) {
                    midlet.ClickAd();
                }
                return;
            }
        }
    }

    protected final void hideNotify() {
        super.hideNotify();
    }

    /**
     * Resets the selection and state only; the caller has to request a repaint to show the menu.
     */
    public final void showMainMenu() {
        // reset to item play
        setSelection(ITEM_PLAY);
        // set state as menu
        currentState = STATE_MENU;
    }

    /**
     * No sets this canvas current again and Yes calls the midlet's exitApp; any other command is
     * ignored.
     */
    public final void commandAction(Command command, Displayable displayable) {
        exitAlert.setCommandListener(this);
        if (command == this.noCommand) {
            Display.getDisplay(midlet).setCurrent(this);
        }
        else if (command == this.yesCommand) {
            midlet.exitApp();

        }
    }
}

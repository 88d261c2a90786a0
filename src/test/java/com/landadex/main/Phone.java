package com.landadex.main;

import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the MIDlet in MicroEmulator without a window, as the README's start command does, and
 * presses its keys and taps its screen through the emulator's display.
 */
public final class Phone {

    /** The addresses the MIDlet asked the phone to open. */
    public static final Vector<String> requests = new Vector<String>();
    public static Midlet midlet;

    static {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text.startsWith("MIDlet requests")) {
                    requests.add(text.substring(text.indexOf(": ") + 2));
                }
            }
        });
    }

    /** Starts the MIDlet as the README's start command does, but without a window. */
    public static void launch() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", Midlet.class.getName()});
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> current() != null, 5);
    }

    /** Starts the MIDlet again in the same emulator, keeping its record store. */
    public static void restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> current() != null, 5);
    }

    public static void awaitMenu() throws Exception {
        waitFor(() -> current() instanceof MenuCanvas, 20);
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static void press(int keyCode) throws Exception {
        display().keyPressed(keyCode);
        settle();
    }

    public static void release(int keyCode) throws Exception {
        display().keyReleased(keyCode);
        settle();
    }

    public static void key(int keyCode) throws Exception {
        press(keyCode);
        release(keyCode);
    }

    public static void touch(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        settle();
    }

    public static void lift(int x, int y) throws Exception {
        display().pointerReleased(x, y);
        settle();
    }

    public static void tap(int x, int y) throws Exception {
        touch(x, y);
        lift(x, y);
    }

    /** The y of the shown menu's row 1 (Play), 2 (Info) or 3 (Exit). */
    public static int row(int item) {
        int h = current().getHeight();
        int itemHeight = (int) (0.125 * h);
        int top = h / 2 - (itemHeight * 4 + 15) / 2;
        return top + (item - 1) * (itemHeight + 5) + itemHeight / 2;
    }

    /** Answers the shown alert with its command labelled label. */
    public static void answer(String label) {
        Vector<?> commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current());
            }
        }
    }

    /** Paints the shown page into an image and returns the colour at x, y. */
    public static int pixel(int x, int y) {
        Displayable page = current();
        Image screen = Image.createImage(page.getWidth(), page.getHeight());
        display().paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** The colour of a one-colour placeholder image. */
    public static int colour(String path) throws Exception {
        int[] rgb = new int[1];
        Image.createImage(path).getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /**
     * Waits until the events queued so far have been handled, and those that they queue in turn
     * (a page shown from a key queues its showing), three rounds deep.
     */
    public static void settle() throws Exception {
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(midlet).callSerially(done::countDown);
            done.await(5, TimeUnit.SECONDS);
        }
    }

    public static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not within " + seconds + " s");
            }
            Thread.sleep(20);
        }
    }
}

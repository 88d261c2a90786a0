/*
 * Holds a menu's info image and vertical scroll offset; centerOffset sets the offset to half the
 * screen height.
 */
package com.landadex.main;

import javax.microedition.lcdui.Image;

import unnamed.Screen;

public final class ScrollState {
	MenuCanvas owner;
	Image infoImage;
	int scrollY = 0;

	public ScrollState(MenuCanvas owner) {
		this.owner = owner;
	}

	public final void centerOffset() {
		scrollY = Screen.height / 2;
	}
}

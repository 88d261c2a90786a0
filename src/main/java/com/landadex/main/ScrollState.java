package com.landadex.main;

import javax.microedition.lcdui.Image;

import unnamed.Screen;

public final class ScrollState {
	MenuCanvas owner;
	Image image;
	int offset = 0;

	public ScrollState(MenuCanvas owner) {
		this.owner = owner;
	}

	public final void centerOffset() {
		// Sets the offset to half the screen height.
		offset = Screen.height / 2;
	}
}

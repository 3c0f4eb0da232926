/*
 * Describes one game screen: its id, visibility, loading and freeing of content, the per-tick
 * update and draw, and the key and pointer events handed to it.
 */
package sk.minotra.mini;

import javax.microedition.lcdui.Graphics;

/**
 * okno (obrazovka) hry
 */
public interface IOkno {

	int GetId();

	void Show();

	void Hide();

	boolean IsVisible();

	boolean IsLoaded();

	void loadContent();

	void unloadContent();

	void update(long lTick);

	void draw(Graphics g);

	void keyPressed(int keyCode);

	void keyReleased(int keyCode);

	void pointerPressed(int x, int y);

	void pointerMoved(int x, int y);

	void pointerReleased(int x, int y);
}

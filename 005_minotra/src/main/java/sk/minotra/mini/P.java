/*
 * Caches the screen size from MainCanvas and derives the centre and percentage margins from it;
 * Load must run after MainCanvas knows its size.
 */
package sk.minotra.mini;

import sk.minotra.MainCanvas;

/**
 * rozmery obrazovky a odsadenia (OFFn z vysky, OFFnw zo sirky, v percentach)
 */
public class P {

	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	public static int CENTER_WIDTH = 0;
	public static int CENTER_HEIGHT = 0;

	public static int OFF5w = 0;
	public static int OFF10w = 0;
	public static int OFF10 = 0;
	public static int OFF20 = 0;

	public static void Load() {
		WIDTH = MainCanvas.WIDTH;
		HEIGHT = MainCanvas.HEIGHT;
		CENTER_WIDTH = WIDTH >> 1;
		CENTER_HEIGHT = HEIGHT >> 1;

		// Integer percentages round down: width 240 gives OFF5w 12 and OFF10w 24, height 320 gives
		// OFF10 32 and OFF20 64.
		OFF5w = WIDTH * 5 / 100;
		OFF10w = WIDTH * 10 / 100;
		OFF10 = HEIGHT * 10 / 100;
		OFF20 = HEIGHT * 20 / 100;
	}
}

/*
 * Holds an RGB colour as three separate components, later passed to Graphics.setColor.
 */
package sk.minotra.mini;

/**
 * farba RGB
 */
public class Farba {

	public int R = 0;
	public int G = 0;
	public int B = 0;

	public Farba(int r, int g, int b) {
		R = r;
		G = g;
		B = b;
	}
}

package sk.minotra.mini;

/**
 * bod na obrazovke (zdielany odkazom)
 */
public class Bod {

	public int X = 0;
	public int Y = 0;

	public Bod() {
	}

	public Bod(int x, int y) {
		X = x;
		Y = y;
	}
}

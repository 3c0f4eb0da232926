/*
 * Static MIDP drawing helpers: boxes tiled from a nine-frame sprite, strips tiled from a sprite or
 * image, colored outlines, and integer helpers for maxima, midpoints and summed lengths with gaps.
 * Each sprite helper moves the passed sprite and changes its frame, leaving it as last painted.
 * The clipped paintTable ends with the clip set to the full MainCanvas screen. The Layer casts
 * only reach getWidth and getHeight, which Sprite inherits.
 */
package sk.minotra.mini;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.util.Rectangle;

public class Tools {

	public static Farba RED = new Farba(255, 0, 0);
	public static Farba GREEN = new Farba(0, 255, 0);
	public static Farba BLUE = new Farba(0, 0, 255);

	// Draws a box centered at (X, Y) from a 3x3 frame sprite:
	// frames 0-2 top row, 3-5 middle row, 6-8 bottom row.
	public static void paintTable(Graphics g, Sprite spr, int X, int Y,
			int Width, int Height) {
		// Raising Height to two tile heights keeps the top and bottom corners from overlapping.
		if (Height < (((Layer) spr).getHeight() << 1))
			Height = (((Layer) spr).getHeight() << 1);
		int XMin = X - (Width >> 1);
		int YMin = Y - (Height >> 1);
		// Middle tile counts round up: Width 100 with 16-pixel tiles gives (100-32)/16+1=5, and
		// the clip of width x3=68 trims the fifth column at the right corner column.
		int poc_x = ((Width - (((Layer) spr).getWidth() << 1)) / ((Layer) spr)
				.getWidth() + 1);
		int poc_y = ((Height - (((Layer) spr).getHeight() << 1)) / ((Layer) spr)
				.getHeight() + 1);
		int y3 = Height - (((Layer) spr).getHeight() << 1);
		int x3 = Width - (((Layer) spr).getWidth() << 1);

		int iX = XMin;
		int iY = YMin;
		spr.setFrame(0);
		spr.setPosition(iX, iY);
		spr.paint(g);
		// Each clip limits middle tiles to the span between corners and is reset to the full
		// screen before the next corner is drawn.
		g.setClip(iX, iY + ((Layer) spr).getHeight(), MainCanvas.WIDTH, y3);
		for (int i = 0; i < poc_y; i++) {
			iY += ((Layer) spr).getHeight();
			spr.setFrame(3);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		iY = YMin + Height - ((Layer) spr).getHeight();
		spr.setFrame(6);
		spr.setPosition(iX, iY);
		spr.paint(g);
		g.setClip(iX + ((Layer) spr).getWidth(), YMin, x3,
				MainCanvas.HEIGHT);
		for (int i = 0; i < poc_x; i++) {
			iX += ((Layer) spr).getWidth();
			iY = YMin;
			spr.setFrame(1);
			spr.setPosition(iX, iY);
			spr.paint(g);
			for (int k = 0; k < poc_y; k++) {
				iY += ((Layer) spr).getHeight();
				spr.setFrame(4);
				spr.setPosition(iX, iY);
				spr.paint(g);
			}
			iY = YMin + Height - ((Layer) spr).getHeight();
			spr.setFrame(7);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		iX = XMin + Width - ((Layer) spr).getWidth();
		iY = YMin;
		spr.setFrame(2);
		spr.setPosition(iX, iY);
		spr.paint(g);
		g.setClip(iX, iY + ((Layer) spr).getHeight(), MainCanvas.WIDTH, y3);
		for (int i = 0; i < poc_y; i++) {
			iY += ((Layer) spr).getHeight();
			spr.setFrame(5);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		iY = YMin + Height - ((Layer) spr).getHeight();
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		spr.setFrame(8);
		spr.setPosition(iX, iY);
		spr.paint(g);
	}

	/**
	 * Same tiling centered on r.x and r.y, but unclipped; the last middle tiles are overdrawn by
	 * the right column and bottom tiles painted after them. A raised height is written back into
	 * r.
	 */
	public static void paintTable(Graphics g, Sprite spr, Rectangle r) {
		if (r.height < (((Layer) spr).getHeight() << 1))
			r.height = (((Layer) spr).getHeight() << 1);
		int XMin = r.x - (r.width >> 1);
		int YMin = r.y - (r.height >> 1);
		int poc_x = ((r.width - (((Layer) spr).getWidth() << 1)) / ((Layer) spr)
				.getWidth() + 1);
		int poc_y = ((r.height - (((Layer) spr).getHeight() << 1)) / ((Layer) spr)
				.getHeight() + 1);

		int iX = XMin;
		int iY = YMin;
		spr.setFrame(0);
		spr.setPosition(iX, iY);
		spr.paint(g);
		for (int i = 0; i < poc_y; i++) {
			iY += ((Layer) spr).getHeight();
			spr.setFrame(3);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		iY = YMin + r.height - ((Layer) spr).getHeight();
		spr.setFrame(6);
		spr.setPosition(iX, iY);
		spr.paint(g);
		for (int i = 0; i < poc_x; i++) {
			iX += ((Layer) spr).getWidth();
			iY = YMin;
			spr.setFrame(1);
			spr.setPosition(iX, iY);
			spr.paint(g);
			for (int k = 0; k < poc_y; k++) {
				iY += ((Layer) spr).getHeight();
				spr.setFrame(4);
				spr.setPosition(iX, iY);
				spr.paint(g);
			}
			iY = YMin + r.height - ((Layer) spr).getHeight();
			spr.setFrame(7);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		iX = XMin + r.width - ((Layer) spr).getWidth();
		iY = YMin;
		spr.setFrame(2);
		spr.setPosition(iX, iY);
		spr.paint(g);
		for (int i = 0; i < poc_y; i++) {
			iY += ((Layer) spr).getHeight();
			spr.setFrame(5);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		iY = YMin + r.height - ((Layer) spr).getHeight();
		spr.setFrame(8);
		spr.setPosition(iX, iY);
		spr.paint(g);
	}

	/**
	 * Paints frame 0 Width times, stepping one pixel each time.
	 */
	public static void DrawPruzok(Graphics g, Sprite spr, int X, int Y,
			int Width) {
		spr.setFrame(0);
		for (int i = 0; i < Width; i++) {
			spr.setPosition(X + i, Y);
			spr.paint(g);
		}
	}

	/**
	 * Tiles while a whole tile fits before the end slot, then places one tile flush right: Width
	 * 50 with 16-pixel tiles draws at X, X+16, X+32 and X+34.
	 */
	public static void DrawPruzok2(Graphics g, Sprite spr, int X, int Y,
			int Width) {
		int sirka = ((Layer) spr).getWidth();
		spr.setFrame(0);
		for (int i = 0; i * sirka < Width - sirka; i++) {
			spr.setPosition(X + i * sirka, Y);
			spr.paint(g);
		}
		spr.setPosition(X + Width - sirka, Y);
		spr.paint(g);
	}

	/**
	 * Frame 0 caps the left end, frame 2 the right, with frame 1 tiled between and one frame 1
	 * tile flush against the right cap. A Width under two tiles makes the caps overlap.
	 */
	public static void DrawPruzokOne(Graphics g, Sprite spr, int X, int Y,
			int Width) {
		int sirka = ((Layer) spr).getWidth();
		spr.setFrame(0);
		spr.setPosition(X, Y);
		spr.paint(g);
		spr.setFrame(1);
		for (int i = 1; i * sirka < Width - sirka - sirka; i++) {
			spr.setPosition(X + i * sirka, Y);
			spr.paint(g);
		}
		spr.setPosition(X + Width - sirka - sirka, Y);
		spr.paint(g);
		spr.setFrame(2);
		spr.setPosition(X + Width - sirka, Y);
		spr.paint(g);
	}

	/**
	 * Vertical form of DrawPruzok2, ending with a tile flush with Y+Height.
	 */
	public static void DrawPruzok2H(Graphics g, Sprite spr, int X, int Y,
			int Height) {
		int vyska = ((Layer) spr).getHeight();
		spr.setFrame(0);
		for (int i = 0; i * vyska < Height - vyska; i++) {
			spr.setPosition(X, Y + i * vyska);
			spr.paint(g);
		}
		spr.setPosition(X, Y + Height - vyska);
		spr.paint(g);
	}

	/**
	 * The final image goes at the next slot, not flush: Height 50 with a 16-pixel image draws at
	 * Y, Y+16, Y+32 and Y+48.
	 */
	public static void DrawPruzok2H(Graphics g, Image img, int X, int Y,
			int Height) {
		int vyska = img.getHeight();
		int i;
		for (i = 0; i * vyska < Height - vyska; i++) {
			g.drawImage(img, X, Y + i * vyska, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(img, X, Y + i * vyska, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * MIDP drawRect outlines Width+1 by Height+1 pixels.
	 */
	public static void drawHranice(Graphics g, int X, int Y, int Width,
			int Height) {
		g.setColor(RED.R, RED.G, RED.B);
		g.drawRect(X, Y, Width, Height);
	}

	public static void drawHranice(Graphics g, int X, int Y, int Width,
			int Height, Farba f) {
		g.setColor(f.R, f.G, f.B);
		g.drawRect(X, Y, Width, Height);
	}

	public static void drawHranice(Graphics g, Button b, Farba f) {
		g.setColor(f.R, f.G, f.B);
		g.drawRect(b.GetLeft(), b.GetTop(), b.Width, b.Height);
	}

	/**
	 * Running maximum; returns the largest argument.
	 */
	public static int Najsirsi(int a, int b, int c, int d) {
		int najsirsi = a;
		if (najsirsi < b)
			najsirsi = b;
		if (najsirsi < c)
			najsirsi = c;
		if (najsirsi < d)
			najsirsi = d;
		return najsirsi;
	}

	public static int Najsirsi(int a, int b, int c) {
		int najsirsi = a;
		if (najsirsi < b)
			najsirsi = b;
		if (najsirsi < c)
			najsirsi = c;
		return najsirsi;
	}

	public static int Najsirsi(int a, int b) {
		int najsirsi = a;
		if (najsirsi < b)
			najsirsi = b;
		return najsirsi;
	}

	/**
	 * Division truncates toward zero, so a=0, b=5 gives 2 while a=5, b=0 gives 3.
	 */
	public static int StredMedzi(int a, int b) {
		return a + (b - a) / 2;
	}

	/**
	 * Length of items in a row with a medzera gap between neighbours: 10 and 20 with gap 4 give
	 * 34.
	 */
	public static int Velkost(int a, int b, int medzera) {
		return a + medzera + b;
	}

	public static int Velkost(int a, int b, int c, int medzera) {
		return a + medzera + b + medzera + c;
	}

	public static int Velkost(int a, int b, int c, int d, int medzera) {
		return a + medzera + b + medzera + c + medzera + d;
	}

}

/*
 * Scrolls a block of prepared text inside a fixed window, by keys held down or by dragging, and
 * draws a scroll bar when the text is taller than the window. SetText fixes the scroll limit,
 * Update and the pointer methods move the offset within it, and Draw paints the text at that
 * offset.
 */
package sk.minotra.mini;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

/**
 * text v okne [x,y] (stred) velkosti sirka x vyska, posuva sa klavesami
 * (keyHore/keyDole) alebo tahanim, vpravo posuvnik
 */
public class ScrollText {

	Rectangle okno;
	PreparedText prepText;
	int textVyska = 0;
	int posunY = 0;
	int maxPosunY = 0;

	// posuvnik
	int sirkaPosuvnika = 4;
	int krok = 10;
	int okraj = 5;

	// tahanie
	boolean tahanie = false;
	int poslednyY = 0;

	public boolean keyHore = false;
	public boolean keyDole = false;

	public ScrollText(int x, int y, int sirka, int vyska) {
		// The window is given by its centre, so it is stored shifted left and up by half its size.
		okno = new Rectangle(x - (sirka >> 1), y - (vyska >> 1), sirka, vyska);
	}

	public void SetPosuvnik(int sirka, int krok, int okraj) {
		sirkaPosuvnika = sirka;
		this.krok = krok;
		this.okraj = okraj;
	}

	// odsadenie: volne miesto pod poslednym riadkom; zalomit: zalamovat riadky na sirku okna
	public void SetText(String text, GFont f, int odsadenie, boolean zalomit) {
		prepText = new PreparedText(f);
		// Line width leaves room for the bar and a margin on both sides.
		int sirka = okno.width - sirkaPosuvnika - (okraj << 1);
		prepText.prepareText(text, zalomit ? sirka : Integer.MAX_VALUE);
		textVyska = prepText.getTextHeight() + odsadenie;
		// Example: text 300 high in a window 200 high can scroll 100 pixels; text no taller than
		// the window gives 0 and no bar.
		maxPosunY = Math.max(0, textVyska - okno.height);
		posunY = 0;
	}

	public void Update() {
		if (keyHore)
			posunut(-krok);
		if (keyDole)
			posunut(krok);
	}

	/**
	 * Clamps the offset to 0..maxPosunY.
	 */
	void posunut(int o) {
		posunY += o;
		if (posunY > maxPosunY)
			posunY = maxPosunY;
		if (posunY < 0)
			posunY = 0;
	}

	public int getShiftY() {
		return posunY;
	}

	public int getMaxShiftY() {
		return maxPosunY;
	}

	public void poinertPressed(int x, int y) {
		tahanie = okno.contains(x, y);
		poslednyY = y;
	}

	public void pointerDragged(int x, int y) {
		if (!tahanie)
			return;
		// Dragging the finger up makes y smaller, so the difference is positive and the text moves
		// up.
		posunut(poslednyY - y);
		poslednyY = y;
	}

	public void poinertReleased() {
		tahanie = false;
	}

	public void Draw(Graphics g, GFont f, Farba farba) {
		if (prepText == null)
			return;
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		// Text is clipped to the window, and the caller's clip is restored afterwards.
		g.clipRect(okno.x, okno.y, okno.width, okno.height);
		prepText.setTextOffsetY(posunY);
		Rectangle r = new Rectangle(okno.x + okraj, okno.y, okno.width - sirkaPosuvnika - (okraj << 1), okno.height);
		prepText.drawText(g, r, Graphics.TOP | Graphics.HCENTER);
		g.setClip(cx, cy, cw, ch);

		// posuvnik
		if (maxPosunY > 0) {
			int x = okno.x + okno.width - sirkaPosuvnika;
			// The thumb is sized by the visible share, never thinner than the bar: window 200 and
			// text 300 give 133, which then slides over the remaining 67 pixels as posunY goes
			// from 0 to maxPosunY.
			int vyskaJazdca = Math.max(sirkaPosuvnika, okno.height * okno.height / textVyska);
			int y = okno.y + (okno.height - vyskaJazdca) * posunY / maxPosunY;
			g.setColor(farba.R, farba.G, farba.B);
			g.drawRect(x, okno.y, sirkaPosuvnika - 1, okno.height - 1);
			g.fillRect(x, y, sirkaPosuvnika, vyskaJazdca);
		}
	}
}

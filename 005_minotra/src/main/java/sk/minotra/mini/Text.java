/*
 * Draws one line of text at a point with a chosen anchor, using the bitmap font passed at draw
 * time; nothing is drawn without a font or text.
 */
package sk.minotra.mini;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.GFont;

/**
 * jeden riadok textu na pozicii [x,y] s ukotvenim
 */
public class Text {

	Bod Poloha;
	String text = "";
	int ukotvenie = Graphics.VCENTER | Graphics.HCENTER;

	public Text(int x, int y) {
		Poloha = new Bod(x, y);
	}

	public void SetText(String t, GFont f, int anchor) {
		text = t;
		ukotvenie = anchor;
	}

	public void DrawRiadok(Graphics g, GFont f) {
		if (f != null && text != null)
			f.drawString(g, text.toCharArray(), Poloha.X, Poloha.Y, ukotvenie);
	}
}

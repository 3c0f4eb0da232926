/*
 * Wraps text to a maximum width and draws it centred on a point, with TextVyska holding the
 * wrapped height for layout. SetText must run before DrawText draws anything.
 */
package sk.minotra.mini;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

/**
 * zalomeny text vycentrovany na [x,y]
 */
public class TextBlok {

	Bod Poloha;
	public int TextVyska = 0;
	PreparedText prepText;
	int sirka = 0;

	public TextBlok(int x, int y) {
		Poloha = new Bod(x, y);
	}

	public void SetText(PreparedText p, String text, GFont f, int maxSirka) {
		prepText = p;
		sirka = maxSirka;
		prepText.prepareText(text, maxSirka);
		TextVyska = prepText.getTextHeight();
	}

	// zarovnanie: vodorovne ukotvenie riadkov (1 = Graphics.HCENTER)
	public void DrawText(Graphics g, GFont f, int zarovnanie) {
		if (prepText == null)
			return;
		// The box is centred both ways: width 100 and height 40 at [120,80] start at [70,60].
		Rectangle r = new Rectangle(Poloha.X - (sirka >> 1), Poloha.Y - (TextVyska >> 1), sirka, TextVyska);
		prepText.drawText(g, r, Graphics.TOP | zarovnanie);
	}
}

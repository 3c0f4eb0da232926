/*
 * Describes one playing card: its value, suit, frame in the card sheet, closed or open state and
 * screen position, with a hit test for taps. Every card takes its size from sprite 5 in Resources,
 * so that sprite must be loaded before any card is built.
 */
package sk.minotra.game;

import sk.minotra.Resources;
import sk.minotra.mini.Bod;

/**
 * jedna karta; na zaciatku je v balicku
 */
public class Karta {

	public int IndexVBalicku = 0;
	public int Hodnota = 0;      // 0 = eso ... 12 = kral
	public boolean Cervena = false;
	public int Farba = 0;        // 1..4
	public int Frame = 0;        // frame v cards.png
	public int Stav = 0;         // 0 = zakryta, 1 = otvorena
	public boolean JeVBalicku = true;
	public Bod Poloha;
	public int Sirka = 0;
	public int Vyska = 0;

	public Karta(int indexVBalicku, int hodnota, boolean cervena, int farba, int frame) {
		IndexVBalicku = indexVBalicku;
		Hodnota = hodnota;
		Cervena = cervena;
		Farba = farba;
		Frame = frame;
		Poloha = new Bod();
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
	}

	public Karta(int indexVBalicku, int hodnota, boolean cervena, int farba, int frame, int stav, int x, int y) {
		this(indexVBalicku, hodnota, cervena, farba, frame);
		Stav = stav;
		Poloha.X = x;
		Poloha.Y = y;
	}

	public void Nastavit(int stav) {
		Stav = stav;
	}

	/**
	 * Edges count as inside, so the tappable area is Sirka + 1 by Vyska + 1 pixels.
	 */
	public boolean Click(int px, int py) {
		return px >= Poloha.X && px <= Poloha.X + Sirka && py >= Poloha.Y && py <= Poloha.Y + Vyska;
	}
}

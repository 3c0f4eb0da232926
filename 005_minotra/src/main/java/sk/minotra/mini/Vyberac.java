/*
 * Moves a selection over a grid of screen positions stored row by row, with or without wrap-around
 * at the edges, and returns the chosen position.
 */
package sk.minotra.mini;

/**
 * vyber jednej z poloh v mriezke stlpce x riadky klavesami
 */
public class Vyberac {

	Bod[] polohy;
	int stlpce = 1;
	int riadky = 1;
	boolean dokolaX = false;
	boolean dokolaY = false;
	int stlpec = 0;
	int riadok = 0;
	public int VybranyObjekt = 0;

	public Vyberac(Bod[] items) {
		polohy = items;
		// Until SetVyberac is called the grid is one column with one row per position.
		riadky = items.length;
	}

	// dokolaX/dokolaY: za poslednym nasleduje prvy
	public void SetVyberac(int pocetStlpcov, int pocetRiadkov, boolean dokolaX, boolean dokolaY) {
		stlpce = pocetStlpcov;
		riadky = pocetRiadkov;
		this.dokolaX = dokolaX;
		this.dokolaY = dokolaY;
	}

	public Bod Vybrat(int s, int r) {
		stlpec = s;
		riadok = r;
		// Row-major index: with 3 columns, row 1 column 2 is 1 * 3 + 2 = 5.
		VybranyObjekt = riadok * stlpce + stlpec;
		return polohy[VybranyObjekt];
	}

	public Bod VybratHore() {
		if (riadok > 0)
			return Vybrat(stlpec, riadok - 1);
		// At the edge without wrapping, the selection stays where it is.
		return Vybrat(stlpec, dokolaY ? riadky - 1 : riadok);
	}

	public Bod VybratDole() {
		if (riadok < riadky - 1)
			return Vybrat(stlpec, riadok + 1);
		return Vybrat(stlpec, dokolaY ? 0 : riadok);
	}

	public Bod VybratVLavo() {
		if (stlpec > 0)
			return Vybrat(stlpec - 1, riadok);
		return Vybrat(dokolaX ? stlpce - 1 : stlpec, riadok);
	}

	public Bod VybratVPravo() {
		if (stlpec < stlpce - 1)
			return Vybrat(stlpec + 1, riadok);
		return Vybrat(dokolaX ? 0 : stlpec, riadok);
	}
}

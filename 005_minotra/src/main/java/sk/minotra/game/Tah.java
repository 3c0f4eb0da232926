package sk.minotra.game;

/**
 * posledne stavy jedneho stlpca (pre krok spat); TahKopka a TahMapa
 * pouzivaju ten isty zasobnik
 */
public class Tah {

	Object[] stavy;
	public int Posledne = 0;

	public Tah(int velkost) {
		stavy = new Object[velkost];
	}

	// ulozi kopiu stavu, ak je plno, najstarsi vypadne
	void pridat(Object stav) {
		if (Posledne == stavy.length) {
			for (int i = 1; i < stavy.length; i++)
				stavy[i - 1] = stavy[i];
			Posledne--;
		}
		stavy[Posledne++] = stav;
	}

	Object posledny() {
		return stavy[Posledne - 1];
	}

	public void Zaznamenat(Stlpec s) {
		pridat(s.GetStlpec());
	}

	public void Spat() {
		if (Posledne > 0)
			Posledne--;
	}

	public Stlpec GetStlpec() {
		return ((Stlpec) posledny()).GetStlpec();
	}
}

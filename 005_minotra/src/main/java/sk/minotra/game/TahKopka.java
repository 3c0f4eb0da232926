package sk.minotra.game;

/**
 * posledne stavy jednej kopky (pre krok spat)
 */
public class TahKopka extends Tah {

	public TahKopka(int velkost) {
		super(velkost);
	}

	public void Zaznamenat(Kopka k) {
		pridat(k.GetKopku());
	}

	public Kopka GetKopka() {
		return ((Kopka) posledny()).GetKopku();
	}
}

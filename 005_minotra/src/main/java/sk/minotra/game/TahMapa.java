package sk.minotra.game;

/**
 * posledne stavy jednej polohy pyramidy (pre krok spat)
 */
public class TahMapa extends Tah {

	public TahMapa(int velkost) {
		super(velkost);
	}

	public void Zaznamenat(Item m) {
		pridat(kopia(m));
	}

	public Item GetMapu() {
		return kopia((Item) posledny());
	}

	static Item kopia(Item m) {
		Item k = new Item(m.Id);
		k.Pridat(m.Nad1Id, m.Nad2Id, m.Pod1Id, m.Pod2Id);
		return k;
	}
}

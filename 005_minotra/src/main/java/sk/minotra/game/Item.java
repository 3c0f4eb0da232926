package sk.minotra.game;

/**
 * poloha v pyramide: Id (-1 = karta odobrata), susedia v riadku nad (Nad)
 * a dve karty v riadku pod, ktore ju prekryvaju (Pod); -1 = ziadny
 */
public class Item {

	public int Id = -1;
	public int Nad1Id = -1;
	public int Nad2Id = -1;
	public int Pod1Id = -1;
	public int Pod2Id = -1;

	public Item(int id) {
		Id = id;
	}

	public void Pridat(int nad1, int nad2, int pod1, int pod2) {
		Nad1Id = nad1;
		Nad2Id = nad2;
		Pod1Id = pod1;
		Pod2Id = pod2;
	}
}

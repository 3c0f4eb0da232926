/*
 * Holds the puzzle for one picture as static state, so only one level is live at a time. loadLevel
 * turns a set and stage into a picture index, loads that image and splits the entry's first name
 * and surname into one-character strings. lettersRandom then deals those characters onto twelve
 * letter buttons and fills the rest with random letters. The name tables and the licence table
 * share the picture index, five entries per set, so an entry added to one must go in at the same
 * place in the others.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;

import sk.minotra.util.RandomNum;

public class Level {

	public static Image image;
	/**
	 * Twelve button labels built by lettersRandom; each is one letter, or a stack of equal letters
	 * when the name is too long for the buttons.
	 */
	public static String letters[];
	public static String firstname[];
	public static String surname[];
	/**
	 * Number of sets; it matches the sixteen entries in country and sizes the per-level arrays in
	 * Profile.
	 */
	public static int LAST_LEVEL = 16;

	// one set a country, five people a set; picture number = (set - 1) * 5 + stage - 1
	private static final String firstname_tab[] = {
		"RONALDINHO", "AYRTON", "PAULO", "OSCAR", "GISELE",					// Brazil
		"ELVIS", "MARILYN", "ABRAHAM", "SHAQUILLE", "MARTIN",				// USA
		"CHARLES", "ISAAC", "AGATHA", "FREDDIE", "WINSTON",					// United Kingdom
		"VICTOR", "EDITH", "CLAUDE", "JEANNE", "CHARLES",					// France
		"SOPHIA", "GALILEO", "FEDERICO", "LUCIANO", "LEONARDO",				// Italy
		"KARL", "BORIS", "STEFFI", "ALBERT", "CLAUDIA",						// Germany
		"PABLO", "SALVADOR", "RAFAEL", "PENÉLOPE", "ANTONIO",				// Spain
		"VASCO", "JOSÉ", "FERNANDO", "AMÁLIA", "CRISTIANO",					// Portugal
		"OSCAR", "JAMES", "PETER", "SAMUEL", "SINÉAD",						// Ireland
		"YURI", "LEO", "ANNA", "MARIA", "GARRY",							// Russia
		"LIONEL", "EVA", "DIEGO", "ASTOR", "JORGE LUIS",					// Argentina
		"GRETA", "ALFRED", "BJÖRN", "INGRID", "ASTRID",						// Sweden
		"ANNE", "REMBRANDT", "JOHAN", "JOHANNES", "VINCENT",				// Netherlands
		"NIKI", "GUSTAV", "SIGMUND", "JOHANN", "WOLFGANG",					// Austria
		"MARIE", "LECH", "ANDRZEJ", "FRYDERYK", "MIKOŁAJ",					// Poland
		"RAVI", "INDIRA", "AISHWARYA", "SHAH RUKH", "MAHATMA"				// India
	};

	/**
	 * A null entry gives an empty surname array in loadLevel, so that picture's answer is the
	 * first name alone.
	 */
	private static final String surname_tab[] = {
		null, "SENNA", "COELHO", "NIEMEYER", "BÜNDCHEN",
		"PRESLEY", "MONROE", "LINCOLN", "O'NEAL", "LUTHER KING",
		"DARWIN", "NEWTON", "CHRISTIE", "MERCURY", "CHURCHILL",
		"HUGO", "PIAF", "MONET", "D'ARC", "DE GAULLE",
		"LOREN", "GALILEI", "FELLINI", "PAVAROTTI", "DA VINCI",
		"MARX", "BECKER", "GRAF", "EINSTEIN", "SCHIFFER",
		"PICASSO", "DALÍ", "NADAL", "CRUZ", "BANDERAS",
		"DA GAMA", "MOURINHO", "PESSOA", "RODRIGUES", "RONALDO",
		"WILDE", "JOYCE", "O'TOOLE", "BECKETT", "O'CONNOR",
		"GAGARIN", "TOLSTOY", "PAVLOVA", "SHARAPOVA", "KASPAROV",
		"MESSI", "PERÓN", "MARADONA", "PIAZZOLLA", "BORGES",
		"GARBO", "NOBEL", "BORG", "BERGMAN", "LINDGREN",
		"FRANK", null, "CRUIJFF", "VERMEER", "VAN GOGH",
		"LAUDA", "KLIMT", "FREUD", "STRAUSS", "MOZART",
		"CURIE", "WALESA", "WAJDA", "CHOPIN", "KOPERNIK",
		"SHANKAR", "GANDHI", "RAI", "KHAN", "GANDHI"
	};

	// licence of each picture: "p", "s", "PD1".."PD5", anything else is CC
	public static String license[] = {
		"CC", "CC", "p", "CC", "s",
		"CC", "PD1", "PD2", "CC", "PD3",
		"PD4", "PD5", "PD1", "CC", "PD2",
		"PD1", "CC", "PD2", "PD3", "s",
		"CC", "PD4", "CC", "s", "PD5",
		"PD1", "CC", "CC", "PD2", "CC",
		"PD3", "s", "CC", "CC", "CC",
		"PD4", "CC", "PD5", "s", "CC",
		"PD1", "PD2", "CC", "p", "CC",
		"PD3", "PD4", "PD5", "CC", "s",
		"CC", "PD1", "CC", "s", "PD2",
		"PD3", "PD4", "CC", "PD5", "CC",
		"CC", "PD1", "CC", "PD2", "PD3",
		"CC", "PD4", "PD5", "CC", "PD1",
		"PD2", "CC", "s", "PD3", "PD4",
		"CC", "PD5", "CC", "s", "p"
	};

	// flag of each set: its frame in vlajky.png
	public static int country[] = {
		0,	// Brazil
		1,	// USA
		2,	// United Kingdom
		3,	// France
		4,	// Italy
		5,	// Germany
		6,	// Spain
		7,	// Portugal
		8,	// Ireland
		9,	// Russia
		10,	// Argentina
		11,	// Sweden
		12,	// Netherlands
		13,	// Austria
		14,	// Poland
		15	// India
	};

	/**
	 * Clears all level state; loadLevel calls it first so no array from the previous picture
	 * survives.
	 */
	public static void reset ()
	{
		image = null;
		letters = null;
		firstname = null;
		surname = null;
	}

	/**
	 * Places the name's characters on random free buttons, then pads the rest with random A–Z
	 * letters. It reads firstname and surname, so loadLevel must have set both first.
	 */
	public static void lettersRandom()
	{
		letters = new String[12];
		String abc[] = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

		// the letters of the name; spaces and apostrophes stand already filled in
		String name[] = new String[firstname.length + surname.length];
		// count ends as the number of letters to place; the tail of name stays unused when spaces
		// or apostrophes were skipped.
		int count = 0;
		for (int l = 0; l < firstname.length + surname.length; l++) {
			String letter = l < firstname.length ? firstname[l] : surname[l - firstname.length];
			if (!letter.equals(" ") && !letter.equals("'")) {
				name[count++] = letter;
			}
		}

		// a name longer than the buttons puts two equal letters on one button (a stack)
		for (int l = 0; l < count && count > letters.length; l++) {
			for (int k = l + 1; k < count; k++) {
				if (name[k].equals(name[l])) {
					name[l] += name[k];
					name[k] = name[--count];
					break;
				}
			}
		}

		int randomPos = 0;
		// Retries random slots until an empty one comes up, so each letter or stack gets its own
		// button.
		for (int l = 0; l < count; l++) {
			randomPos = RandomNum.getRandomUInt(letters.length);
			while (letters[randomPos] != null) {
				randomPos = RandomNum.getRandomUInt(letters.length);
			}
			letters[randomPos] = name[l];
		}

		// Decoy letters may repeat each other or letters of the name.
		for (int l = 0; l < letters.length; l++) {
			if (letters[l] == null) {
				randomPos = RandomNum.getRandomUInt(abc.length);
				letters[l] = abc[randomPos];
			}
		}
	}

	/**
	 * set counts from 1 and lvl is the stage 1..5 inside that set.
	 */
	public static void loadLevel(int set, int lvl)
	{
		reset();

		int imageNum;
		// Example: set 2, stage 3 gives (2 - 1) * 5 + 3 - 1 = 7 and loads /7.png.
		imageNum = (set - 1) * 5 + lvl - 1;

		image = Resources.createImage("/" + imageNum + ".png");

		if (firstname_tab[imageNum] != null) {
			// One string per character, so every letter, space or apostrophe can be handled as its
			// own cell.
			firstname = new String[firstname_tab[imageNum].length()];
			for (int i = 0; i < firstname_tab[imageNum].length(); i++) {
				firstname[i] = "" + firstname_tab[imageNum].charAt(i);
			}
		} else {
			firstname = new String[0];
		}

		if (surname_tab[imageNum] != null) {
			surname = new String[surname_tab[imageNum].length()];
			for (int i = 0; i < surname_tab[imageNum].length(); i++) {
				surname[i] = "" + surname_tab[imageNum].charAt(i);
			}
		} else {
			surname = new String[0];
		}

		if (firstname != null && surname != null) {
			lettersRandom();
		}
	}
}

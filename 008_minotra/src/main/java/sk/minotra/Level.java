/*
 * Builds a word-guessing level in shared static state. loadLevel turns a set and level number into
 * a picture index, loads that picture and splits the current language's answer into one-letter
 * strings. lettersRandom then scatters those letters among twelve slots and pads the rest with
 * random capitals. Every caller sees the most recently loaded level, and each load replaces it.
 * lettersRandom depends on firstname and surname being filled first.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;

import sk.minotra.screen.ScreenMain;
import sk.minotra.util.RandomNum;

public class Level {

	/**
	 * Picture of the current level, loaded from a resource named after the picture index.
	 */
	public static Image image;
	/**
	 * Twelve one-character strings offered to the player: each answer letter sits in exactly one
	 * slot, and the remaining slots hold random capitals, so repeats are possible.
	 */
	public static String letters[];
	/**
	 * First word of the answer split into one-character strings, or an empty array when the table
	 * entry is null.
	 */
	public static String firstname[];
	/**
	 * Second word of the answer in the same form; most indices have no second word and get an
	 * empty array.
	 */
	public static String surname[];
	public static int LAST_LEVEL = 18;

	/**
	 * Drops the previous level's references before a new level is built.
	 */
	public static void reset ()
	{
		image = null;
		letters = null;
		firstname = null;
		surname = null;
	}

	/**
	 * Places the answer letters at random free slots, firstname first, and then fills the gaps.
	 * The combined length of firstname and surname must not exceed twelve, or the free-slot search
	 * never ends.
	 */
	public static void lettersRandom()
	{
		letters = new String[12];
		String abc[] = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		int randomPos = 0;
		for (int l = 0; l < firstname.length; l++) {
			// Draws slots until it finds an empty one, so each letter lands in a distinct slot.
			// Later letters need more retries as the slots fill.
			randomPos = RandomNum.getRandomUInt(letters.length);
			while (letters[randomPos] != null) {
				randomPos = RandomNum.getRandomUInt(letters.length);
			}
			letters[randomPos] = firstname[l];
		}

		// Surname letters go into the slots still free. For GIANT PANDA, ten slots hold answer
		// letters and two are left for filler.
		for (int l = 0; l < surname.length; l++) {
			randomPos = RandomNum.getRandomUInt(letters.length);
			while (letters[randomPos] != null) {
				randomPos = RandomNum.getRandomUInt(letters.length);
			}
			letters[randomPos] = surname[l];
		}

		// Only the slots still null get filler, drawn from the 26 unaccented capitals, so an
		// accented letter appears only when the answer contains it.
		for (int l = 0; l < letters.length; l++) {
			if (letters[l] == null) {
				randomPos = RandomNum.getRandomUInt(abc.length);
				letters[l] = abc[randomPos];
			}
		}
	}

	/**
	 * set and lvl are 1-based with five levels per set. Results go into the static fields, and
	 * nothing is returned.
	 */
	public static void loadLevel(int set, int lvl)
	{
		reset();

		// With a language value outside 0 to 5, both tables stay empty and the first lookup below
		// throws ArrayIndexOutOfBoundsException.
		String firstname_tab[] = {}, surname_tab[] = {};

		// Each language supplies two parallel tables. The same index pairs a first word with an
		// optional second word, and null there means a one-word answer.
		switch (ScreenMain.iUsedLanguage) {
			case 0: // English
				firstname_tab = new String[] {"TIGER", "PIRANHA", "ROOSTER", "GIRAFFE", "SHARK", "LION", "GOAT", "SPARROW", "ZEBRA",
											"SWAN", "PEACOCK", "GIANT", "STORK", "GORILLA", "CONDOR", "WHITE", "TOAD", "BISON", "EMU",
											"WOLF", "FALCON", "GOOSE", "HYENA", "ALPACA", "BEAGLE", "KOALA", "WASP", "SHEEP", "TOUCAN",
											"LLAMA", "RAVEN", "POODLE", "KODIAK", "CICADA", "GIBBON", "HAMSTER", "BOXER", "KING", "HAWK",
											"SPHYNX", "COUGAR", "BEAVER", "DINGO", "HARE", "HERON", "DONKEY", "RAT", "SHIH", "BEE", "KIWI",
											"PONY", "JAGUAR", "COYOTE", "ELK", "OKAPI", "OTTER", "PYTHON", "BOBCAT", "YAK", "MITE"
											};

				// Indexed alongside firstname_tab: index 11 pairs GIANT with PANDA, and index 15
				// pairs WHITE with TIGER.
				surname_tab   = new String[] {null, null, null, null, null, null, null,
											null, null, null, null, "PANDA", null, null, null, "TIGER", null, null, null, null, null, null, null, null,
											null, null, null, null, null, null, null, null, null, null, null, null, null,
											"COBRA", null, "CAT", null, null, null, null, null, null,null, "TZU", null, null, null, null,
											null, null,	null, null, null, null, null, null
											};
				break;
			case 1: // German
				firstname_tab = new String[] {"TIGER", "PIRANHA", "HAHN", "GIRAFFE", "HAI", "LÖWE", "ZIEGE", "SPATZ", "ZEBRA",
												"SCHWAN", "PFAU", "GROßER", "STORCH", "GORILLA", "CONDOR", "WEIßER", "KRÖTE", "BISON", "EMU", "WOLF",
												"FALKE", "GANS", "HYÄNE", "ALPAKA", "BEAGLE", "KOALA", "WESPE", "SCHAF", "TUKAN", "LAMA", "RABE", "PUDEL",
												"KODIAK", "ZIKADE", "GIBBON", "HAMSTER", "BOXER", "KÖNIGS", "FALKE", "SPHYNX", "PUMA",
												"BIBER", "DINGO", "HASE", "REIHER", "ESEL", "RATTE", "SHIH", "BIENE", "KIWI", "PONY", "JAGUAR", "KOJOTE", "ELCH",
												"OKAPI","OTTER", "PYTHON", "LUCHS", "YAK", "MILBE"
												};

				surname_tab   = new String[] {null, null, null, null, null, null, null,
												null, null, null, null, "PANDA", null, null, null, "TIGER", null, null, null, null, null, null, null, null, null,
												null, null, null, null, null, null, null, "BÄR", null, null, null, null, "KOBRA", null, "KATZE", null, null, null,
												null, null, null, null, "TZU", null, null, null, null, null, null, null, null, null, null, null, null
												};
				break;
			case 2: // Portuguese
				firstname_tab = new String[] {"TIGRE", "PIRANHA", "GALO", "GIRAFA", "TUBARÃO", "LEÃO", "BODE", "PARDAL", "ZEBRA",
											"CISNE", "PAVÃO", "PANDA", "CEGONHA", "GORILA", "CONDOR", "TIGRE", "SAPO", "BISÃO", "EMU", "LOBO", "FALCÃO",
											"GANSO", "HIENA", "ALPACA", "BEAGLE", "COALA", "VESPA", "OVELHA", "TUCANO", "LHAMA", "CORVO",
											"POODLE", "URSO", "CIGARRA", "GIBÃO", "HAMSTER", "BOXER", "COBRA", "FALCÃO", "ESFINGE", "PUMA",
											"CASTOR", "DINGO", "LEBRE", "GARÇA", "BURRO", "RATO", "SHIH", "ABELHA", "KIWI", "PÔNEI", "ONÇA", "COIOTE",
											"ALCE", "OKAPI", "LONTRA", "PÍTON", "LINCE", "LAQUE", "ÁCARO"
											};

				surname_tab   = new String[] {null, null, null, null, null, null, null,
											null, null, null, null, "GIGANTE", null, null, null, "BRANCO",  null, null, null, null, null, null, null, null, null,
											null, null, null, null, null, null, null,  "MARROM", null, null, null,null, "REAL", null, null, null, null,
											null, null, "REAL", null,null, "TZU", null, null, null, "PINTADA", null, null, null, null, null, null, null, null
											};
				break;
			case 3: // Spanish
				firstname_tab = new String[] {"TIGRE", "PIRAÑA", "GALLO", "JIRAFA", "TIBURÓN", "LEÓN", "CABRA", "GORRIÓN",
												"CEBRA", "CISNE", "PAVO", "PANDA", "CIGÜEÑA", "GORILA", "CÓNDOR", "TIGRE",
												"SAPO", "BISONTE", "EMÚ", "LOBO", "HALCÓN", "GANSO", "HIENA", "ALPACA", "BEAGLE",
												"KOALA", "AVISPA", "OVEJA", "TUCÁN", "LLAMA", "CUERVO", "CANICHE", "OSO", "CIGARRA",
												"GIBÓN", "HÁMSTER", "BOXER", "COBRA", "HALCÓN", "GATO", "PUMA", "CASTOR", "DINGO",
												"LIEBRE", "GARZA", "BURRO", "RATA", "SHIH", "ABEJA", "KIWI", "PONI", "JAGUAR",
												"COYOTE", "ALCE", "OKAPI", "NUTRIA", "PITÓN", "LINCE", "YAK", "ÁCARO"
												};

				surname_tab   = new String[] {null, null, null, null, null, null, null,
												null, null, null, "REAL", "GIGANTE", null, null, null, "BLANCO", null, null, null,
												null, null, null, null, null, null, null, null, null, null, null, null, null,
												"KODIAK", null, null, null, null, "REAL", null, "ESFINGE",
												null, null, null, null, null, null, null, "TZU", null, null, null, null, null, null,
												null, null, null, null, null, null
												};
				break;
			case 4: // French
				firstname_tab = new String[] {"TIGRE", "PIRANHA", "COQ", "GIRAFE", "REQUIN", "LION", "CHÈVRE", "MOINEAU", "ZÈBRE",
												"CYGNE", "PAON", "PANDA", "CIGOGNE", "GORILLE", "CONDOR", "TIGRE", "CRAPAUD", "BISON",
												"ÉMEU", "LOUP", "FAUCON", "OIE", "HYÈNE", "ALPAGA", "BEAGLE", "KOALA", "GUÊPE", "MOUTON",
												"TOUCAN", "LAMA", "CORBEAU", "CANICHE", "OURS", "CIGALE", "GIBBON", "HAMSTER", "BOXER",
												"COBRA", "BUSE", "SPHYNX", "PUMA", "CASTOR", "DINGO", "LIÈVRE", "HÉRON", "ÂNE", "RAT",
												"SHIH", "ABEILLE", "KIWI", "PONEY", "JAGUAR", "COYOTE", "WAPITI", "OKAPI", "LOUTRE",
												"PYTHON", "LYNX", "YAK", "MITE"
												};

				surname_tab   = new String[] {null, null, null, null, null, null, null,
												null, null, null, null, "GÉANT", null, null, null, "BLANC", null, null, null, null, null, null,
												null, null, null, null, null, null, null, null, null, null, "KODIAK", null, null, null, null,
												"ROYAL", null, null, null, null, null, null, null, null, null,
												"TZU", null, null, null, null, null, null, null, null, null, null, null, null
												};
				break;
			case 5: // Italian
				firstname_tab = new String[] {"TIGRE", "PIRAGNA", "GALLO", "GIRAFFA", "SQUALO", "LEONE", "CAPRA",
												"PASSERO", "ZEBRA", "CIGNO", "PAVONE", "PANDA", "CICOGNA", "GORILLA",
												"CONDOR", "TIGRE", "ROSPO", "BISONTE", "EMÙ", "LUPO", "FALCONE", "OCA",
												"IENA", "ALPACA", "BEAGLE", "KOALA", "VESPA", "PECORA", "TUCANO", "LAMA",
												"CORVO", "BARBONE", "KODIAK", "CICALA", "GIBBONE", "CRICETO", "BOXER",
												"COBRA", "FALCO", "SPHYNX", "COGUARO", "CASTORO", "DINGO", "LEPRE",
												"AIRONE", "ASINO", "RATTO", "SHIH", "APE", "KIWI", "PONY", "GIAGUARO",
												"COYOTE", "ALCE", "OKAPI", "LONTRA", "PITONE", "LINCE", "YAK", "ACARO"
												};

				surname_tab   = new String[] {null, null, null, null, null, null, null,
												null, null, null, null, "GIGANTE", null, null, null, "BIANCA", null, null,
												null, null, null, null, null, null, null, null, null, null, null, null,
												null, null, null, null, null, null, null, "REALE", null, null, null,
												null, null, null, null, null, null, "TZU", null, null, null, null, null,
												null, null, null, null, "ROSSA", null, null
												};
				break;
		}

		int imageNum;
		// Five levels per set: set 2, level 3 gives 1*5 + 2 = 7, and set 13, level 1 gives 60.
		imageNum = (set - 1) * 5 + lvl - 1;

		// levels past the first 60 reuse earlier pictures
		switch (imageNum) {
			// Index 60 maps to 0, so that level shows picture 0 and asks for the same word as the
			// first level. Values from 90 up pass through unchanged, and the English table holds
			// only 60 entries, indices 0 to 59.
			case 60:
				imageNum = 0;
				break;
			case 61:
				imageNum = 5;
				break;
			case 62:
				imageNum = 15;
				break;
			case 63:
				imageNum = 40;
				break;
			case 64:
				imageNum = 51;
				break;
			case 65:
				imageNum = 18;
				break;
			case 66:
				imageNum = 49;
				break;
			case 67:
				imageNum = 44;
				break;
			case 68:
				imageNum = 21;
				break;
			case 69:
				imageNum = 12;
				break;
			case 70:
				imageNum = 50;
				break;
			case 71:
				imageNum = 45;
				break;
			case 72:
				imageNum = 8;
				break;
			case 73:
				imageNum = 29;
				break;
			case 74:
				imageNum = 54;
				break;
			case 75:
				imageNum = 20;
				break;
			case 76:
				imageNum = 30;
				break;
			case 77:
				imageNum = 28;
				break;
			case 78:
				imageNum = 9;
				break;
			case 79:
				imageNum = 10;
				break;
			case 80:
				imageNum = 46;
				break;
			case 81:
				imageNum = 35;
				break;
			case 82:
				imageNum = 55;
				break;
			case 83:
				imageNum = 41;
				break;
			case 84:
				imageNum = 56;
				break;
			case 85:
				imageNum = 31;
				break;
			case 86:
				imageNum = 36;
				break;
			case 87:
				imageNum = 47;
				break;
			case 88:
				imageNum = 42;
				break;
			case 89:
				imageNum = 19;
				break;
			default:
				break;
		}

		// The picture index names the resource, so index 7 loads "/7.png".
		image = Resources.createImage("/" + imageNum + ".png");

		if (firstname_tab[imageNum] != null) {
			// Each char becomes its own string through the "" + char concatenation, so "LÖWE"
			// yields L, Ö, W and E.
			firstname = new String[firstname_tab[imageNum].length()];
			for (int i = 0; i < firstname_tab[imageNum].length(); i++) {
				firstname[i] = "" + firstname_tab[imageNum].charAt(i);
			}
		} else {
			firstname = new String[0];
		}

		// Same splitting for the second word, which stays empty whenever the table holds null at
		// this index.
		if (surname_tab[imageNum] != null) {
			surname = new String[surname_tab[imageNum].length()];
			for (int i = 0; i < surname_tab[imageNum].length(); i++) {
				surname[i] = "" + surname_tab[imageNum].charAt(i);
			}
		} else {
			surname = new String[0];
		}

		// Both arrays were assigned just above, so lettersRandom can read their lengths.
		if (firstname != null && surname != null) {
			lettersRandom();
		}
	}
}

/*
 * Holds three parallel tables (a file name, a type and a flag for each track), each indexed by the
 * MUSIC_ numbers 0 to 2.
 */
package sk.minotra;

public class Sounds {

	public static int MUSIC_MENU=0;
	public static int MUSIC_GAME=MUSIC_MENU+1;
	public static int MUSIC_GAMEOVER=MUSIC_GAME+1;

	public final static String[] GAME_MUSIC_FILES={
			"/menu.mid",
			"/game.mid",
			"/gameover.mid"
	};

	public final static byte[] GAME_SOUND_TYPES={
			0,
			0,
			0
	};
	
	public final static byte[] GAME_SOUND_FLAGS={
			4,
			4,
			4
	};
	
}

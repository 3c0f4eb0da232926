/*
 * Names the music tracks by index into parallel tables of file path, sound type and playback
 * flags.
 */
package sk.minotra;

import sk.minotra.fx.SoundManager;

public class Sounds {

	/**
	 * Used as array indexes: MUSIC_WIN is 2, which selects "/win.mid" and the third type and flag
	 * entries.
	 */
	public static int MUSIC_MENU	= 0;
	public static int MUSIC_GAME	= 1;
	public static int MUSIC_WIN		= 2;
	
	//prvky managere zvuku
	public static final String[] GAME_MUSIC_FILES = new String[] {
		"/menu.mid",
		"/game.mid",
		"/win.mid"
	};

	public static final byte[] GAME_SOUND_TYPES = new byte[] {
		SoundManager.KSTMIDI,//MENU
		SoundManager.KSTMIDI,//GAME
		SoundManager.KSTMIDI,//WIN
		SoundManager.KSTMIDI,
		SoundManager.KSTMIDI
	};
	
	/**
	 * Each track's flag has it resume after an interruption.
	 */
	public static final byte[] GAME_SOUND_FLAGS = new byte[] {
		SoundManager.KSfxFlgResumeAfterInterrupt,
		SoundManager.KSfxFlgResumeAfterInterrupt,
		SoundManager.KSfxFlgResumeAfterInterrupt
	};
}

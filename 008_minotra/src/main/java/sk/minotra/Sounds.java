/*
 * Static sound tables, where an index such as MUSIC_MENU picks one music file path.
 */
package sk.minotra;

public class Sounds {

    //musics
	public static int MUSIC_MENU				= 0;

    /**
     * MUSIC_MENU holds 0, so it names "/menu.mid".
     */
    public static final String[] GAME_MUSIC_FILES = {
    		"/menu.mid"				       
            };
                               
    public static final byte[] GAME_SOUND_TYPES = {    
			0, 0
			};


    public static final byte[] GAME_SOUND_FLAGS = {    
    	4, 4
			};
    

        
}

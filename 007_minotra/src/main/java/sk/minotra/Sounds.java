package sk.minotra;

/**
 * Clasa ce descrie efectele audio folosite de catre aplicatie.
 */
public class Sounds
{

    /**
     * Index pentru identificarea muzicii de fond a meniului.
     */
    public static int MUSIC_MENU = 0;
    /**
     * Index pentru identificarea muzicii de fond a gameplay-ului.
     */
    public static int MUSIC_GAME = 1;
    /**
     * Fisierele din jar care contin melodiile.
     */
    public final static String[] GAME_MUSIC_FILES =
    {
        "/menu.mid",
        "/game.mid",
    };
    public final static byte[] GAME_SOUND_TYPES =
    {
        /*0*/ 0,
        /*1*/ 0,
    };
    public final static byte[] GAME_SOUND_FLAGS =
    {
        /*0*/ 4,
        /*1*/ 4,
    };
}

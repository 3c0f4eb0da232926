/*
 * Loads the interface strings for one language: LoadTexts points Resources at the language
 * directories, loads text table 0, then copies its entries by index into the public static fields
 * that menus and dialogs read. Every field and every InstructionsText slot is assigned on each
 * call, so calling it again with another language replaces all texts; before the first call the
 * fields are null.
 */
package sk.minotra.game;

import javax.microedition.midlet.MIDlet;

import sk.minotra.Resources;
import sk.minotra.X;

public class T
{
    public static String EnableMusic;

    public static String MusicOn;
    public static String MusicOff;

    public static String Languages;
    public static String Instructions;
    public static String About;
    public static String Version;

    public static String Quit;
    public static String Yes;
    public static String No;
    public static String Play;
    public static String Continue;
    public static String Win;
    public static String BackToMenu;
    public static String Restart;
    public static String Score;
    public static String Time;
    public static String LostProgress;
    public static String NoMoves;

    /**
     * Holds nine instruction pages; LoadTexts fills each slot with its own entry, a blank line,
     * and then entry 20, which every page shares.
     */
    public static String[] InstructionsText = new String[9];

    public static void LoadTexts(String lang)
    {
        Resources.initLangDirs(lang);
        Resources.loadText(0);

        EnableMusic = Resources.resTexts[0].getHashedString(2);

        Yes = Resources.resTexts[0].getHashedString(3);
        No = Resources.resTexts[0].getHashedString(4);

        MusicOn = Resources.resTexts[0].getHashedString(5);
        MusicOff = Resources.resTexts[0].getHashedString(6);

        Languages = Resources.resTexts[0].getHashedString(7);
        Instructions = Resources.resTexts[0].getHashedString(8);
        About = Resources.resTexts[0].getHashedString(9);
        // Appends the MIDlet-Version attribute in upper case; X.singleton must be the running
        // MIDlet for the cast, and getAppProperty returns null when the attribute is absent, which
        // would make toUpperCase throw.
        Version = Resources.resTexts[0].getHashedString(10) + " " +
            ( (MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase();
        Quit = Resources.resTexts[0].getHashedString(11);
        Play = Resources.resTexts[0].getHashedString(12);
        Continue = Resources.resTexts[0].getHashedString(13);
        Win = Resources.resTexts[0].getHashedString(14);
        Restart = Resources.resTexts[0].getHashedString(15);
        BackToMenu = Resources.resTexts[0].getHashedString(16);
        Score = Resources.resTexts[0].getHashedString(17);
        Time = Resources.resTexts[0].getHashedString(18);
        // The numbers are positions in text table 0, so inserting or reordering entries in that
        // table shifts which string each field receives.
        LostProgress = Resources.resTexts[0].getHashedString(29);
        NoMoves = Resources.resTexts[0].getHashedString(30);
        
        InstructionsText[0] = Resources.resTexts[0].getHashedString(21) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        InstructionsText[1] = Resources.resTexts[0].getHashedString(22) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        InstructionsText[2] = Resources.resTexts[0].getHashedString(23) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        InstructionsText[3] = Resources.resTexts[0].getHashedString(24) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        InstructionsText[4] = Resources.resTexts[0].getHashedString(25) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        InstructionsText[5] = Resources.resTexts[0].getHashedString(26) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        InstructionsText[6] = Resources.resTexts[0].getHashedString(27) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        InstructionsText[7] = Resources.resTexts[0].getHashedString(28) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
        // The last page takes entry 31, after the entries 29 and 30 read above for LostProgress
        // and NoMoves.
        InstructionsText[8] = Resources.resTexts[0].getHashedString(31) + "\n\n" +
                Resources.resTexts[0].getHashedString(20);
    }
}

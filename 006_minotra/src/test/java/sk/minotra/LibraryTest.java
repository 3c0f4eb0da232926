/*
 * Checks the library pieces the games build on inside a running MicroEmulator: bitmap-font widths
 * and drawing, word wrap, indexed text bundles, record-store handling and soft-key codes. The
 * setup starts the 006 MIDlet only to provide the host for LCDUI images and record stores. It then
 * builds a tiny two-glyph font that the font and wrap tests share.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.graphics.GFont;
import sk.minotra.rms.RMSConnect;
import sk.minotra.rms.RMSHandler;
import sk.minotra.text.PreparedText;
import sk.minotra.text.ResourceBundle;
import sk.minotra.util.Keys;

/** The library rules the games' jobs rest on, run inside MicroEmulator (started with 006). */
public class LibraryTest
{
    static GFont font;

    @BeforeClass
    public static void startHost()
    {
        start("app.jad", 240, 320);
        waitFor("the canvas", () -> X.mainCanvas != null, 10000);
        // glyph strip 'A' (red, 4 px) then 'B' (blue, 6 px), 10 px high
        Image strip = Image.createImage(10, 10);
        Graphics g = strip.getGraphics();
        g.setColor(0xff0000);
        g.fillRect(0, 0, 4, 10);
        g.setColor(0x0000ff);
        g.fillRect(4, 0, 6, 10);
        // Three characters but only two widths, so 'C' has no width of its own. The asserts below
        // bear out 1 as the gap after each glyph and 3 as the space width, which is also followed
        // by the gap.
        font = new GFont(Image.createImage(strip), new char[] { 'A', 'B', 'C' }, new short[] { 4, 6 }, 1, 3);
    }

    static int width(String s)
    {
        return font.stringWidth(s.toCharArray());
    }

    @Test
    public void fontWidthsAddUpWithSpacingSpaceAndMissingWidths()
    {
        // Each glyph plus its 1 px gap: 4+1 and 6+1.
        assertEquals(5 + 7, width("AB"));
        // The sum holds only if lowercase 'a' measures like 'A'. 5+7+4+5 = 21 = 5 + (7+4) + 5.
        assertEquals(width("A") + width("B ") + width("a"), width("AB A"));
        assertEquals(4, width(" "));
        // 'C' has no width in the table: it takes the space width
        assertEquals(4, width("C"));
        // The height comes from the 10 px strip.
        assertEquals(10, font.getHeight());
    }

    @Test
    public void fontDrawsEachGlyphFromItsPlaceAtTheAnchor()
    {
        int[] row = new int[40];
        Image target = Image.createImage(40, 20);
        Graphics g = target.getGraphics();
        g.setColor(0xffffff);
        g.fillRect(0, 0, 40, 20);
        // "BA" is 12 wide, so HCENTER at x 20 starts it at 14. It is 10 high, so VCENTER at y 10
        // puts its top at 5.
        font.drawString(g, "BA".toCharArray(), 20, 10, Graphics.HCENTER | Graphics.VCENTER);
        // Reads the single pixel row y 5 into row.
        target.getRGB(row, 0, 40, 0, 5, 40, 1);
        // "BA" is 12 wide: B at 14..19, a spacing pixel, A at 21..24
        assertEquals(0xffffff, row[13] & 0xffffff);
        assertEquals(0x0000ff, row[14] & 0xffffff);
        assertEquals(0x0000ff, row[19] & 0xffffff);
        assertEquals(0xffffff, row[20] & 0xffffff);
        assertEquals(0xff0000, row[21] & 0xffffff);
        assertEquals(0xffffff, row[25] & 0xffffff);
        // Row 14 is the last glyph row, and row 15 just below it must stay white.
        target.getRGB(row, 0, 40, 0, 14, 40, 1);
        assertEquals("VCENTER puts the glyphs at y 5..14", 0x0000ff, row[14] & 0xffffff);
        target.getRGB(row, 0, 40, 0, 15, 40, 1);
        assertEquals(0xffffff, row[14] & 0xffffff);
        g.fillRect(0, 0, 40, 20);
        // "A" measures 5 with its gap, so RIGHT at x 30 starts it at 25. BOTTOM at y 20 puts its
        // last row at 19.
        font.drawString(g, "A".toCharArray(), 30, 20, Graphics.RIGHT | Graphics.BOTTOM);
        target.getRGB(row, 0, 40, 0, 19, 40, 1);
        assertEquals(0xff0000, row[25] & 0xffffff);
        assertEquals(0xffffff, row[24] & 0xffffff);
    }

    @Test
    public void wordWrapKeepsABlankLineAndSplitsLongWords()
    {
        PreparedText text = new PreparedText(font);
        // At width 20, "AB AB" (12+4+12 = 28) splits into two lines. "\n\n" leaves an empty line,
        // and the 48 px word is broken.
        text.prepareText("AB AB\n\nABABABAB", 20);
        assertEquals("AB", text.getText(0));
        assertEquals("AB", text.getText(1));
        assertEquals("", text.getText(2));
        assertTrue(width(text.getText(3)) <= 20);
        assertTrue(text.getText(3).length() < 8);
        // words that fit a line each are not split, though two of them do not
        text.prepareText("AB ABABA ABABAB", width("ABABABA"));
        assertEquals("ABABA", text.getText(1));
        assertEquals("ABABAB", text.getText(2));
    }

    @Test
    public void textsAreReadByIndexWithLineBreaks()
    {
        // The bundle is read from the MIDlet's resources. Entry 5 holds an embedded line break,
        // entry 6 is empty, and a missing file yields "" for any index.
        ResourceBundle texts = new ResourceBundle(X.singleton, "/rules.csr");
        assertEquals("LINE ONE\nLINE TWO", texts.getHashedString(5));
        assertEquals(" SEVEN", texts.getHashedString(7));
        assertEquals("", texts.getHashedString(6));
        assertEquals("", new ResourceBundle(X.singleton, "/none.csr").getHashedString(5));
    }

    /**
     * Static so that the anonymous handler below can record what load() read.
     */
    static int stored;

    @Test
    public void createWritesTheDefaultsOverAnExistingStore()
    {
        RMSHandler handler = new RMSHandler()
        {
            public void load(DataInputStream dis, String rmsName) throws IOException
            {
                stored = dis.readInt();
            }

            public void save(DataOutputStream dos, String rmsName) throws IOException
            {
                dos.writeInt(42);
            }

            public void setDefault(DataOutputStream dos, String rmsName) throws IOException
            {
                dos.writeInt(7);
            }
        };
        // The store name is passed to RMSConnect, and the handler writes and reads its bytes.
        RMSConnect rms = new RMSConnect("rules.conf", handler);
        assertFalse(rms.isExist());
        rms.save();
        assertTrue(rms.isExist());
        rms.load();
        assertEquals(42, stored);
        // create() rewrites the store with setDefault's 7 even though save() already made it.
        rms.create();
        rms.load();
        assertEquals(7, stored);
        // Deleted at the end, so the next run again finds no store.
        rms.delete();
        assertFalse(rms.isExist());
    }

    @Test
    public void softKeysOfTheEmulatorAndOfBlackBerry()
    {
        // -6 and -7 are the emulator's soft keys, and 4098 and 27 are BlackBerry's. Each code
        // counts for one side only.
        assertTrue(Keys.isFKLeftCode(-6));
        assertTrue(Keys.isFKLeftCode(4098));
        assertFalse(Keys.isFKLeftCode(-7));
        assertTrue(Keys.isFKRightCode(-7));
        assertTrue(Keys.isFKRightCode(27));
        assertFalse(Keys.isFKRightCode(-6));
    }
}

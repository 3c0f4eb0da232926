/*
 * Starts the game from a second jad whose properties turn on the More games item. It then replaces
 * the emulator in MIDletBridge with a proxy that records platformRequest calls and forwards every
 * other call to the real emulator. The test then walks the item and its confirmation.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sk.minotra.Chop.*;
import static sk.minotra.test.Emulator.get;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;


/** A run whose MIDlet properties carry C2M-BuySetup and an English link: More games shows and hands the link on. */
public class MoreGamesTest
{
    @Test
    public void moreGamesShowsAndItsConfirmationOpensTheLink()
    {
        start("src/test/resources/more.jad");
        toMenu();
        final List<String> requests = new ArrayList<>();
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] { MicroEmulator.class }, (p, m, a) -> {
                    // Returning the result of add, which is true, lets the caller's
                    // platformRequest see a boolean while no page is opened.
                    if (m.getName().equals("platformRequest"))
                        return requests.add((String) a[0]);
                    return m.invoke(host, a);
                }));

        assertEquals(5, get(screen, "iMenuItemsTotal"));
        assertTrue(drawn("fontMain1").contains("MORE GAMES"));
        tapItem("rectMenuItems", 4);
        waitState(MENU, MORE_GAMES, 1000);
        key(-7);
        waitState(MENU, MAIN, 1000);
        key(-5); // the item stays selected
        waitState(MENU, MORE_GAMES, 1000);
        // drawn() returns each painted line on its own, so the lines are joined with spaces before
        // comparing them with the full text 18.
        assertEquals(text(18), String.join(" ", drawn("fontMain1")));
        tapOk();
        // The recorded request is the English link from the jad; afterwards the MIDlet is
        // destroyed.
        assertEquals("[http://games.example/more]", requests.toString());
        assertTrue((Boolean) get(X.singleton, "destroyed"));
    }
}

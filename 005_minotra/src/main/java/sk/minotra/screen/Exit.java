/*
 * Confirmation screen that asks whether to quit, offering a Yes and a No button. loadContent takes
 * the logo, sprites and fonts from Resources, then stacks the logo, a framed question and the two
 * buttons down the screen. A Vyberac holds the two button positions, and draw paints the pointer
 * sprite at whichever point it last returned. Every draw and input method returns early unless
 * loadContent has run and Show has been called. Confirming Yes, by key or tap, calls
 * ScreenMain.QuitApp; No unloads the screen and switches to window 3.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.Resources;
import sk.minotra.game.T;
import sk.minotra.graphics.GFont;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.TextBlok;
import sk.minotra.mini.Vyberac;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;

/**
 * Visibility (JeZobrazene) and load state (isLoaded) are separate flags, and both must be true
 * before draw or any input handler does anything.
 */
public class Exit implements IOkno {

    public int Id;
    public boolean JeZobrazene;
    boolean isLoaded = false;

    Image logo;
    Sprite button;
    Sprite rucka;

    GFont fontStredny;
    GFont fontStrednyZ;

    Button butYes;
    Button butNo;

    Layout ramcek;
    TextBlok otazka;

    /**
     * The pointer sprite is drawn at this point, which is always a point returned by the selector,
     * so it is one of the two button positions.
     */
    Bod ruckaPoloha;
    Vyberac vyb;
    Bod polohaLogo;

    public Exit(int id) {
        isLoaded = false;
        Id = id;
    }

    @Override
    public int GetId() {
        return Id;
    }

    @Override
    public void Show() {
        JeZobrazene = true;
    }

    @Override
    public void Hide() {
        JeZobrazene = false;
    }

    @Override
    public boolean IsVisible() {
        return JeZobrazene;
    }

    @Override
    public boolean IsLoaded() {
        return isLoaded;
    }

    @Override
    public void loadContent() {
        // begin load
        logo = Resources.resImgs[3];

        fontStrednyZ = Resources.resGFonts[3];

        button = Resources.resSprs[7];

        rucka = Resources.resSprs[10];

        fontStredny = Resources.resGFonts[2];
        fontStrednyZ = Resources.resGFonts[3];

        // The logo is centred horizontally and sits one sixth of its own height below the top, so
        // a 60-pixel logo gives Y = 10.
        polohaLogo = new Bod(P.CENTER_WIDTH, logo.getHeight() / 6);
        int vyska = fontStredny.getHeight() * 2;
        int sirka = P.WIDTH - P.WIDTH / 6;

        // The frame sits 1.5 times vyska below the logo bottom, since (vyska << 1) - (vyska >> 1)
        // is 2v - v/2; with a font height of 12, vyska = 24 gives 48 - 12 = 36, and with the logo
        // above, y = 10 + 60 + 36 = 106.
        ramcek = new Layout(P.CENTER_WIDTH, polohaLogo.Y + logo.getHeight()
                + (vyska << 1) - (vyska >> 1), sirka, vyska);

        // The question wraps at 90% of the frame width; on a 240-wide screen the frame is 240 - 40
        // = 200 wide, and the text wraps at 200 - 20 = 180.
        sirka = sirka - sirka / 10;
        PreparedText prepText = new PreparedText(fontStrednyZ);
        otazka = new TextBlok(ramcek.x, ramcek.y);
        otazka.SetText(prepText ,T.Quit, fontStrednyZ, sirka);

        // grow the frame when the question text does not fit
        if (otazka.TextVyska >= ramcek.Height)
            ramcek.Height = otazka.TextVyska + ((otazka.TextVyska) / 3);

        // Buttons take the button sprite's height and three quarters of the screen width, and the
        // gap between them is a quarter of P.OFF10.
        vyska = button.getHeight();
        sirka = P.WIDTH - P.WIDTH / 4;
        int medzera = P.OFF10 >> 2;

        butYes = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
        butYes.SetText(T.Yes, fontStredny, 20, 0);
        // Yes starts one button height below the frame, which has already been enlarged if the
        // text needed it. No follows directly under Yes.
        butYes.SetTop(ramcek.getBottom() + vyska);
        // Both buttons are pinned to the screen centre. These same Bod objects go to the selector,
        // so the pointer lines up with the buttons.
        butYes.Poloha.X = P.CENTER_WIDTH;

        butNo = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
        butNo.SetText(T.No, fontStredny, 20, 0);
        butNo.SetTop(butYes.GetBottom() + medzera);
        butNo.Poloha.X = P.CENTER_WIDTH;

        // Order matters: index 0 is Yes and index 1 is No, and keyReleased treats index 0 as quit.
        vyb = new Vyberac(new Bod[]{butYes.Poloha, butNo.Poloha});
        vyb.SetVyberac(1,2,false,false);
        // Setting the pointer position here means the first draw already has a point to paint at.
        ruckaPoloha = vyb.Vybrat(0, 0);
        // end load

        isLoaded = true;

    }

    /**
     * Only the flag is cleared and the references stay, but draw and input do nothing until
     * loadContent runs again.
     */
    public void unloadContent() {
        isLoaded = false;
    }

    /**
     * The screen has no animation, so update only performs the guards.
     */
    public void update(long lTick) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;
    }

    public void draw(Graphics g) {
        // draw here
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // Drawing goes back to front, with the full-screen background at the origin first and the
        // pointer last so that it lies on top.
        g.drawImage(Resources.resImgs[4], 0,0,Graphics.LEFT | Graphics.TOP);
        
        g.drawImage(logo, polohaLogo.X, polohaLogo.Y, Graphics.HCENTER
                | Graphics.TOP);

        ramcek.DrawTable(g, Resources.resSprs[11]);
        otazka.DrawText(g, fontStrednyZ, 1);

        butYes.DrawOne(g, button, fontStredny);
        butNo.DrawOne(g, button, fontStredny);

        // The pointer sprite is a shared Resources entry, so its position and frame are set on
        // every draw rather than kept.
        rucka.setPosition(ruckaPoloha.X, ruckaPoloha.Y);
        rucka.setFrame(0);
        rucka.paint(g);

    }

    /**
     * All key handling happens on release, so presses are ignored.
     */
    public void keyPressed(int keyCode) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;
    }

    public void keyReleased(int keyCode) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // On confirm, a selected index of 0 quits. Any other index unloads the screen before
        // switching to window 3.
        if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
             if (vyb.VybranyObjekt == 0) ScreenMain.QuitApp();
             else {
                 unloadContent();
                 ScreenMain.VybratOkno(3);
             }
        } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                // Up and down replace ruckaPoloha with the point the selector now returns, which
                // moves the pointer on the next draw.
                ruckaPoloha = vyb.VybratHore();
        } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                ruckaPoloha = vyb.VybratDole();
        }
        
    }

    public void pointerPressed(int x, int y) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;
    }

    public void pointerMoved(int x, int y) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;
    }

    public void pointerReleased(int x, int y) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // Yes is tested first, and each branch returns, so a single tap triggers at most one
        // button.
        if (butYes.click(x, y)) {
            ScreenMain.QuitApp();
            return;
        } else if (butNo.click(x, y)) {
            unloadContent();
            ScreenMain.VybratOkno(3);
            return;
        }

    }
}

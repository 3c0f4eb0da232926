/*
 * The About screen shows the logo, a titled header frame, a music toggle button, a second frame
 * holding an image and the version text, and a back button. loadContent lays out the header from
 * the top down. It then anchors the back button to the bottom-left corner, sets the music button
 * just above it, and fits the info frame into the gap between the header and the music button.
 * Toggling music, with the select key or a tap, calls ScreenMain.changeSound(0) and then relabels
 * the button from Profile.bMusic. Leaving, with the left soft key or a tap on back, switches to
 * window 3 and clears the loaded flag.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.game.T;
import sk.minotra.graphics.GFont;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.Text;
import sk.minotra.mini.Tools;
import sk.minotra.util.Keys;

public class OknoAbout implements IOkno {

    public int Id;
    public boolean JeZobrazene;
    boolean isLoaded = false;

    GFont fontStredny;
    GFont fontStrednyZ;
    GFont fontMaly;

    Button buttonBack;

    Layout ramcek;
    Layout ramcekAbout;

    Text textAbout;
    Text nazovHry;
    Text verzia;
    Button butMusic;
    Bod polohaLogo;

    public OknoAbout(int id) {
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
        fontStredny = Resources.resGFonts[2];
        fontStrednyZ = Resources.resGFonts[3];
        fontMaly = Resources.resGFonts[1];
        
        // The logo is centred, with its top one sixth of its height down the screen.
        polohaLogo = new Bod(P.CENTER_WIDTH, Resources.resImgs[3].getHeight() / 6);
        
        int vyska = fontStredny.getHeight()*2;
        int sirka = Resources.resImgs[3].getWidth();

        // The header lies below the logo bottom by vyska - vyska/3; with vyska = 24 that is 24 - 8
        // = 16 pixels.
        ramcekAbout = new Layout(P.CENTER_WIDTH, polohaLogo.Y + Resources.resImgs[3].getHeight() + vyska -vyska/3,sirka,vyska);
        
        textAbout = new Text(ramcekAbout.x, ramcekAbout.y);
        textAbout.SetText(T.About, fontStrednyZ, Graphics.VCENTER | Graphics.HCENTER);

        // The widest of the three labels is measured. If it reaches 90% of sirka, then sirka (and
        // the header width) becomes that width plus half the header height; for example, with a
        // 160 limit of 144, a 150-pixel label with height 24 gives 150 + 12 = 162. This sirka also
        // sets the widths of the music button and the info frame.
        int s = Tools.Najsirsi(fontStredny.stringWidth(T.MusicOn.toCharArray()), fontStredny.stringWidth(T.MusicOff.toCharArray()), fontStredny.stringWidth(T.About.toCharArray()));
        if (s >= (sirka - sirka / 10)) {
            sirka = s + (ramcekAbout.Height >> 1);
            ramcekAbout.Width = sirka;
        }

        // The back button is one frame of resSprs[1] in size. It is inset one tenth of its width
        // from the left edge and one tenth of its height from the screen bottom.
        int x = ((Layer)Resources.resSprs[1]).getWidth() / 10;
        int y = ((Layer)Resources.resSprs[1]).getHeight() / 10;
        buttonBack = new Button(0,0, ((Layer)Resources.resSprs[1]).getWidth(), ((Layer)Resources.resSprs[1]).getHeight());
        buttonBack.SetLeft(x);
        buttonBack.SetBottom(MainCanvas.HEIGHT -y);

        // The music button's bottom is set to buttonBack.Poloha.Y, and its initial label matches
        // the current Profile.bMusic.
        butMusic = new Button(P.CENTER_WIDTH, 0, sirka,((Layer)Resources.resSprs[7]).getHeight());
        if (Profile.bMusic == true) butMusic.SetText(T.MusicOn, fontStredny,20,0);
        else butMusic.SetText(T.MusicOff, fontStredny,20,0);        
        butMusic.SetBottom(buttonBack.Poloha.Y);
        
        // vyska is the space between the header bottom and the music button top, less half the
        // header height. y keeps the full space, and the info frame is placed half of y below the
        // header.
        vyska = butMusic.GetTop() - ramcekAbout.getBottom() - (ramcekAbout.Height >> 1);
        y = butMusic.GetTop() - ramcekAbout.getBottom();

        int textSirka;
        textSirka = fontMaly.stringWidth(T.Version.toCharArray());
        // The info frame widens when the version string would not fit, adding half the small
        // font's height as margin.
        if (sirka <= textSirka) sirka = textSirka + (fontMaly.getHeight()>>1);
        
        // The frame height is capped: once it reaches twice the width of resImgs[2], it becomes
        // 5/3 of that width. For an image 60 wide, anything of 120 or more becomes 100.
        if (vyska >= Resources.resImgs[2].getWidth() * 2) vyska = (Resources.resImgs[2].getWidth() * 5 / 3);
        ramcek = new Layout(P.CENTER_WIDTH, ramcekAbout.getBottom() + (y >> 1), sirka, vyska);

        // The version line is bottom-anchored at 1/16 of the frame height above the frame bottom.
        verzia = new Text(ramcek.x, ramcek.getBottom() -  (ramcek.Height >> 4));
        verzia.SetText(T.Version, fontMaly, Graphics.BOTTOM | Graphics.HCENTER);

        // end load
        isLoaded = true;

    }

    public void unloadContent() {
        isLoaded = false;
    }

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

        // Layers are drawn from back to front, and the pointer sprite is drawn last.
        g.drawImage(Resources.resImgs[4], 0,0,Graphics.LEFT | Graphics.TOP);
        g.drawImage(Resources.resImgs[3], polohaLogo.X, polohaLogo.Y, Graphics.HCENTER
                    | Graphics.TOP);
        
        ramcekAbout.DrawTable(g, Resources.resSprs[11]);
        textAbout.DrawRiadok(g, fontStrednyZ);

        butMusic.DrawOne(g, Resources.resSprs[7], fontStredny);

        ramcek.DrawTable(g, Resources.resSprs[11]);
        
        // The image is anchored at its centre on the frame's x and y.
        g.drawImage(Resources.resImgs[2], ramcek.x, ramcek.y, Graphics.VCENTER | Graphics.HCENTER);
        verzia.DrawRiadok(g, fontMaly);

        buttonBack.Draw(g, Resources.resSprs[1], 3);

        // The music button is the only selectable item, so the pointer goes straight to its
        // position and no selector is used.
        Resources.resSprs[10].setPosition(butMusic.Poloha.X, butMusic.Poloha.Y);
        Resources.resSprs[10].setFrame(0);
        Resources.resSprs[10].paint(g);
    }
    /**
     * Key presses are ignored, and unlike the other handlers this one has no guards.
     */
    public void keyPressed(int keyCode) {
        
    }

    public void keyReleased(int keyCode) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // The left soft key switches to window 3 and then clears the loaded flag.
        if(Keys.isFKLeftCode(keyCode)){
            ScreenMain.VybratOkno(3);
            unloadContent();
          return;
        }
        else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
            // The label is read again from Profile.bMusic after the call, so it shows whatever
            // state changeSound left behind.
            ScreenMain.changeSound(0);
            if (Profile.bMusic == true) butMusic.SetText(T.MusicOn, fontStredny,20,0);
            else butMusic.SetText(T.MusicOff, fontStredny,20,0);
        }
    }

    public void pointerPressed(int x, int y) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;
    }

    /**
     * Dragging has no effect on this screen.
     */
    public void pointerMoved(int x, int y) {    }

    public void pointerReleased(int x, int y) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // The music button is tested before back, and each branch returns, so one tap triggers at
        // most one action.
        if (butMusic.click(x, y)) {

            ScreenMain.changeSound(0);
            if (Profile.bMusic == true) butMusic.SetText(T.MusicOn, fontStredny,20,0);
            else butMusic.SetText(T.MusicOff, fontStredny,20,0);
            return;
        }else if (buttonBack.click(x, y)) {
            ScreenMain.VybratOkno(3);
            unloadContent();
             return;
        }
    }
}

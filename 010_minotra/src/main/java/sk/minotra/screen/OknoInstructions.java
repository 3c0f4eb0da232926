/*
 * The Instructions screen shows the logo, a titled header, a scrolling text panel for the current
 * game type, scroll arrows and a back button. loadContent picks
 * T.InstructionsText[ScreenMain.TypHry] once, so a different game type appears only after the next
 * load. Up and down keys set scrollText.keyHore or keyDole on press and clear them on release, and
 * update calls scrollText.Update on each tick. Pointer press, drag and release are passed to
 * scrollText, except that a release on the back button leaves the screen. The left soft key or the
 * back button switches to window 3 and clears the loaded flag.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.game.T;
import sk.minotra.graphics.GFont;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.mini.Farba;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.ScrollText;
import sk.minotra.mini.Text;
import sk.minotra.util.Keys;

public class OknoInstructions implements IOkno {

    public int Id;
    public boolean JeZobrazene;
    boolean isLoaded = false;

    /**
     * The arrows reuse the back button's sprite (resSprs[1]), and because a Sprite keeps its frame
     * and transform, draw sets both before each arrow.
     */
    Sprite sipky;

    GFont fontStrednyZ;
    GFont fontMalyZ;

    Layout ramcekInstruction;
    Text textInstruction;
    Layout ramcek;
    ScrollText scrollText;
    
    Farba farba;

    Bod polohaLogo;
    Button butSipky;
    Button buttonBack;
    
    public OknoInstructions(int id) {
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
        sipky =Resources.resSprs[1];

        fontStrednyZ = Resources.resGFonts[3];
        fontMalyZ = Resources.resGFonts[1];
               
        polohaLogo = new Bod(P.CENTER_WIDTH, Resources.resImgs[3].getHeight() / 6);
  
        int vyska = fontStrednyZ.getHeight()*2;
        int sirka = Resources.resImgs[3].getWidth();

        ramcekInstruction = new Layout(P.CENTER_WIDTH, polohaLogo.Y + Resources.resImgs[3].getHeight() + vyska -vyska/3,sirka,vyska);
        textInstruction = new Text(ramcekInstruction.x, ramcekInstruction.y);
        textInstruction.SetText(T.Instructions, fontStrednyZ, Graphics.VCENTER | Graphics.HCENTER);

        // The header width is replaced by the width of this fixed string in the title font, and
        // the same sirka later sets the panel width.
        sirka = fontStrednyZ.stringWidth("NAVIGATIONSTASTE".toCharArray());
        ramcekInstruction.Width = sirka;        
  
        // The back button is the size of one resSprs[1] frame, inset a tenth of its width from the
        // left and a tenth of its height from the bottom.
        int x = ((Layer)Resources.resSprs[1]).getWidth() / 10;
        int y = ((Layer)Resources.resSprs[1]).getHeight() / 10;
        buttonBack = new Button(0,0, ((Layer)Resources.resSprs[1]).getWidth(), ((Layer)Resources.resSprs[1]).getHeight());
        buttonBack.SetLeft(x);
        buttonBack.SetBottom(MainCanvas.HEIGHT -y);

        // The panel height is the space between header and back button minus one sprite height,
        // which leaves a row below the panel where draw paints the arrows.
        vyska = buttonBack.GetTop() - ramcekInstruction.getBottom() - ((Layer)Resources.resSprs[1]).getHeight();
        y = buttonBack.GetTop() - ramcekInstruction.getBottom();
        // The panel is placed half of the full space below the header bottom.
        ramcek = new Layout(P.CENTER_WIDTH, ramcekInstruction.getBottom() + (y >> 1), sirka, vyska);
        
        // The scroll area is inset from the panel by P.OFF10w across and P.OFF10 down. The
        // scrollbar settings depend on whether the screen is narrower than 220.
        scrollText = new ScrollText(ramcek.x, ramcek.y, ramcek.Width - P.OFF10w, ramcek.Height - P.OFF10);
        if(P.WIDTH<220) scrollText.SetPosuvnik(3, 10, 4);
            else scrollText.SetPosuvnik(4, 10, 5);
      
        scrollText.SetText(T.InstructionsText[ScreenMain.TypHry], fontMalyZ,10,true);
        // The text colour is RGB (254, 231, 194), passed to scrollText.Draw.
        farba = new Farba(254, 231, 194);
    
        // butSipky's top sits at the panel bottom, the same row where the arrows are painted.
        butSipky = new Button(P.CENTER_WIDTH,ramcek.y, ((Layer)Resources.resSprs[1]).getWidth(),  ((Layer)Resources.resSprs[1]).getHeight());
        butSipky.SetTop(ramcek.getBottom());
               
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

        // The key handlers only toggle scrollText's flags, and this per-tick call runs
        // scrollText's own update while the screen is loaded and shown.
        if (scrollText != null)
            scrollText.Update();
    }

    public void draw(Graphics g) {
        // draw here
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        g.drawImage(Resources.resImgs[4], 0,0,Graphics.LEFT | Graphics.TOP);
        g.drawImage(Resources.resImgs[3], polohaLogo.X, polohaLogo.Y, Graphics.HCENTER
                    | Graphics.TOP);

        ramcekInstruction.DrawTable(g, Resources.resSprs[11]);
        textInstruction.DrawRiadok(g, fontStrednyZ);
        ramcek.DrawTable(g, Resources.resSprs[11]);
        if (scrollText != null)
           scrollText.Draw(g, fontMalyZ, farba);

        buttonBack.Draw(g, Resources.resSprs[1],3);

        // Sipky
        if (scrollText.getMaxShiftY() != scrollText.getShiftY()){
            sipky.setFrame(13);
            sipky.setTransform(Sprite.TRANS_ROT270);
            sipky.setPosition(P.CENTER_WIDTH - sipky.getWidth(), ramcek.getBottom());
            sipky.paint(g);
        }

        if (scrollText.getShiftY() > 0){
            sipky.setFrame(14);
            sipky.setTransform(Sprite.TRANS_MIRROR_ROT90);
            sipky.setPosition(P.CENTER_WIDTH, ramcek.getBottom());
            sipky.paint(g);
        }
        // Restoring TRANS_NONE matters because the back button draws with this same sprite object,
        // which would otherwise keep the last rotation.
        sipky.setTransform(Sprite.TRANS_NONE);
    }

    public void keyPressed(int keyCode) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // A held key keeps its flag true until keyReleased clears it.
        if (Keys.isActionPressed(1)|| Keys.isKeyPressed(50)) {
            scrollText.keyHore = true;
        }else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
            scrollText.keyDole = true;
        }         
    }

    public void keyReleased(int keyCode) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // The soft-key check comes first, so it takes priority over clearing the scroll flags.
        if(Keys.isFKLeftCode(keyCode)){
            ScreenMain.VybratOkno(3);
            unloadContent();
          return;
        }
        else if (Keys.isActionPressed(1)|| Keys.isKeyPressed(50)) {
            scrollText.keyHore = false;
        }
        else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
            scrollText.keyDole = false;
        }
    }

    public void pointerPressed(int x, int y) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;
        
        // The point is passed only when scrollText exists.
        if (scrollText != null)
            scrollText.poinertPressed(x, y);
    }

    public void pointerMoved(int x, int y) {
       if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        if (scrollText != null)
            scrollText.pointerDragged(x, y);
    }

    public void pointerReleased(int x, int y) {
        if (!isLoaded)
            return;
        if (!JeZobrazene)
            return;

        // A release on the back button leaves without reaching scrollText, while any other release
        // ends the scroll gesture.
        if (buttonBack.click(x, y)) {
            ScreenMain.VybratOkno(3);
            unloadContent();
            return;
        }

        if (scrollText != null)
           scrollText.poinertReleased();
    }

}

/*
 * Runs a seven-column patience game on a J2ME canvas. loadContent deals 1 to 7 cards into the
 * columns, passing true only for each column's last card, and fills three piles with seven cards
 * each and a fourth with the rest of 52; it also starts the move history. Key releases steer a
 * hand cursor between the pile row and the column row, and pointer press, move and release events
 * do the same work directly; both routes end in vybrat to pick up, pohyb to drag, pustit to drop
 * and kopka to deal one pile card onto each column. Selection state lives in static fields of
 * Balicek shared with the columns, so pohyb and pustit act only after vybrat has succeeded. Each
 * completed move records its score and the board into Historia, which Spat rewinds, and
 * kontrolaHry declares victory once every column and pile is empty.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.CheckNoMove;
import sk.minotra.HelpfulMethods;
import sk.minotra.Resources;
import sk.minotra.mini.Bod;
import sk.minotra.mini.P;
import sk.minotra.util.Keys;

/**
 * Implements IGame; the public flags below gate update, draw and the input handlers.
 */
public class Game5 implements IGame {

    /* Identifikator hry */
    public int                      Id;

    /** Ci hra je zobrazena */
    public boolean                  JeZobrazene;

    /** Ci hra je nacitana */
    public boolean                  isLoaded;

    /** Ci hra je zapauzovana */
    public boolean                  JePausa;

    /** Ci hra sa uz zacala */
    public boolean                  JeStart;

    /** Ci hra sa uz skoncila */
    public boolean                  JeEnd;

    /** Ci hra je vyhra */
    public boolean                  JeVitazstvo;

    /** Ci ma uzivatel vybranu nejaku kartu */
    public boolean                  JeVybranaKarta;

    /** Ci mal uzivatel pri pusteni vybranu nejaku kartu */
    public boolean                  BolaVybranaKarta;
    
    public boolean                  poObnove;

    /** Rubova strana karty */
    Sprite                          sprKartaBack;
    /**
     * Hand cursor sprite; drawRucku applies ruckaVybrane as its frame and ruckaPoloha as its
     * position.
     */
    Sprite rucka;
    Bod[]                           Pole;

    /** Balicek */
    Balicek                         balicek;

    /** Stlpce balicku */
    Stlpec[]                        stlpce   = new Stlpec[7];

    /** Kopky kariet */
    Kopka[]                         kopky    = new Kopka[4];

    /** Pocet krokov */
    public int                      Kroky    = 0;

    /** Doba uplynuta v sekundach */
    public long                     Sekundy;

    /** Doba uplynuta v minutach */
    public long                     Minuty;

    /** Pomocna premenna na lahky vypocet cca sekundovych intervalov */
    long                            t        = 0;

    /** Doba trvania hry v stringovom tvare */
    public String                   Cas      = "0:0";

    /**
     * Cursor position in screen pixels; the key handlers move it, and vybrat, pohyb and pustit
     * receive it as the pick, drag and drop point. getLastCardPosInCol returns a Bod that is
     * assigned back, so the field is reassigned rather than only mutated.
     */
    Bod ruckaPoloha;

    /** Pocet tahov */
    public int                      Tahy;

    /** Premenna na ukladanie historie tahov */
    Historia                        historia;

    /** Posun medzi stlpcami */
    public int                      posun;

    /**
     * Offset added to both cursor coordinates before every hit test and drag; loadContent replaces
     * the default with a tenth of the column card overlap, so an overlap of 15 gives 1.
     */
    public int                      posunRucky = 15;
    /**
     * Vertical step of one up or down key press; loadContent sets it to the column card overlap.
     * vybrat treats a positive value as a keyboard call, since the pointer handlers pass 0.
     */
    public int                      posunYVyber = 15;
    
    /**
     * Frame index of the hand sprite: 0 while empty-handed, so the next confirm picks up, and 1
     * while holding, so the next confirm drops; isReleased reports 0 as released.
     */
    public int                      ruckaVybrane;
    
    /**
     * Cursor row: 1 is the pile row, 2 is the column row.
     */
    public int                      riadok = 1;
    /**
     * Pile that the cursor's x is measured from; this class sets it only to 0, so the other piles
     * are reached by adding posRuckyVKopke.
     */
    public int                      kopkaVyb;
    /**
     * Index of the column under the cursor in row 2, cycled by the left and right keys.
     */
    public int                      stlpecVyb;
    
    public int                      stlpceRiadok1 = 1;
    /**
     * Exclusive upper bound for stlpecVyb when cycling, equal to the seven columns: moving right
     * from 6 wraps to 0, and moving left from 0 wraps to 6.
     */
    public int                      stlpceRiadok2 = 7;
    
    /**
     * Horizontal offset of the cursor from pile kopkaVyb's x, a multiple of the pile fan step;
     * pile 2 with a step of 10 gives 20.
     */
    public int                      posRuckyVKopke;

    /**
     * Metoda vrati identifikator hry
     * 
     * @return identifikator hry
     */
    @Override
    public int GetId() {
        return this.Id;
    }

    /**
     * Metoda nastavi priznak, ze je hra viditelna
     */
    @Override
    public void Show() {
        this.JeZobrazene = true;
    }

    /**
     * Metoda nastavi priznak, ze hra nie je viditelna
     */
    @Override
    public void Hide() {
        this.JeZobrazene = false;
    }

    /**
     * Metoda vrati priznak, ze je hra viditelna
     * 
     * @return priznak, ze je hra viditelna
     */
    @Override
    public boolean IsVisible() {
        return this.JeZobrazene;
    }

    /**
     * Metoda vrati priznak, ze je hra nacitana
     * 
     * @return priznak, ze je hra nacitana
     */
    @Override
    public boolean IsLoaded() {
        return this.isLoaded;
    }

    /**
     * Metoda spusti hru
     */
    @Override
    public void Play() {
        this.Show();
        // Play only shows and starts the game; the board comes from loadContent, and until it has
        // run isLoaded stays false, so draw and input do nothing.
        this.JeStart = true;
    }

    /**
     * Metoda restartuje hru
     */
    @Override
    public void Restart() {
        // Redeals with a fresh deck and history first, then clears the timer, score and selection
        // flags; Kroky picks up the new history's count on the next update.
        this.loadContent();

        t = 0;
        this.Sekundy = 0;
        this.Minuty = 0;
        this.Cas = "0:0";
        this.Tahy = 0;
        this.JePausa = false;
        this.JeEnd = false;
        this.JeVitazstvo = false;
        this.JeVybranaKarta = false;
        this.BolaVybranaKarta = false;
        this.ruckaVybrane = 0;
    }

    /**
     * Metoda zapauzuje hru
     */
    @Override
    public void Pause(boolean pausa) {
        this.JePausa = pausa;
    }

    /**
     * Metoda vykona spatny krok
     */
    @Override
    public void Spat() {
        // Undo runs only while nothing is held. It restores the columns and piles from the
        // history, subtracts that move's recorded score from Tahy and steps the history pointer
        // back by one.
        if (!JeVybranaKarta) {
            historia.SpatTah(stlpce, kopky);
            this.Tahy -= historia.SpatSkore();
            historia.Posledne--;
            
            
            // The restore may refill piles, so the cursor is re-anchored on the first non-empty
            // pile; with piles 0 and 1 empty and a step of 10 it moves to pile 0's x plus 20.
            int ktora = prvaKartaKopky();
            
            // When every pile is empty the method returns here and skips the per-column
            // checkRelease calls below.
            if(ktora == -1){
                return;
            }
            posRuckyVKopke = ktora * posun;
            ruckaPoloha.X = kopky[kopkaVyb].Poloha.X + posRuckyVKopke;
            
            
            for(int index = 0; index < stlpce.length; index++){
                stlpce[index].checkRelease();
            }

        }
    }

    /**
     * Metoda vyhlasi prehru uzivatela
     */
    @Override
    public void Vysledok() {
        // Marks the game as lost; update then stops the clock, and the key and pointer handlers
        // ignore events because JeEnd is set.
        this.JeEnd = true;
        this.JeVitazstvo = false;
    }

    /**
     * Metoda vrati priznak, ze hra sa uz zacala
     * 
     * @return priznak, ze hra sa uz zacala
     */
    @Override
    public boolean JeStart() {
        return this.JeStart;
    }

    /**
     * Metoda vrati priznak, ci ma uzivatel vybranu nejaku kartu
     * 
     * @return priznak, ci ma uzivatel vybranu nejaku kartu
     */
    @Override
    public boolean JeVybranaKarta() {
        return this.JeVybranaKarta;
    }

    /**
     * Metoda vrati priznak, ze hra sa uz skoncila
     * 
     * @return priznak, ze hra sa uz skoncila
     */
    @Override
    public boolean JeEnd() {
        return this.JeEnd;
    }

    /**
     * Metoda vrati stav hry ci uzivatel vyhral alebo prehral
     * 
     * @return priznak, ze uzivatel vyhral hru
     */
    @Override
    public boolean JeVitazstvo() {
        return this.JeVitazstvo;
    }

    /**
     * Metoda vrati aktualne dosiahnute skore hracom v hre
     * 
     * @return aktualne skore hraca
     */
    @Override
    public int Skore() {
        // The score is Tahy: one point per recorded move, less whatever Spat takes back.
        return this.Tahy;
    }

    /**
     * Metoda vrati pocet krokov
     * 
     * @return pocet krokov
     */
    @Override
    public int Kroky() {
        return Kroky;
    }

    /**
     * Metoda vrati dobu trvania hry
     * 
     * @return doba trvania hry
     */
    @Override
    public String Time() {
        return Cas;
    }

    /** Metoda nacita obsah hry ak je k dispozicii */
    @Override
    public void loadContent() {
        this.sprKartaBack = Resources.resSprs[5];
        this.rucka = Resources.resSprs[9];
        
        // A new deck is built on every load and all columns and piles are replaced below, which is
        // what lets Restart redeal through this method.
        balicek = new Balicek(10,10,7);
        /** Inicializuj stlpce */
        this.posun = (P.WIDTH - ((Layer) sprKartaBack).getWidth() * 7) / 8;
        int y = Resources.yColPos;
       
        // Vertical overlap between stacked cards in a column is 30 percent of the card height; a
        // 50 pixel card gives 15.
        int posunKarty = ((( (Layer) sprKartaBack).getHeight() * 3 ) / 10);
        
        // Column ids run from 1 to 7 while array indices run from 0 to 6; pustit, doubleTouch and
        // placeCardCol use Balicek.VybStlpec.Id - 1 as the array index. Column k receives k cards,
        // 28 in all.
        this.stlpce[0] = new Stlpec(1, this.posun, y, posunKarty);
        this.stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        this.stlpce[1] = new Stlpec(2, this.stlpce[0].Poloha.X
                + ((Layer) sprKartaBack).getWidth() + this.posun, y, posunKarty);
        this.stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        this.stlpce[2] = new Stlpec(3, this.stlpce[1].Poloha.X
                + ((Layer) sprKartaBack).getWidth() + this.posun, y, posunKarty);
        this.stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        this.stlpce[3] = new Stlpec(4, this.stlpce[2].Poloha.X
                + ((Layer) sprKartaBack).getWidth() + this.posun, y, posunKarty);
        this.stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        this.stlpce[4] = new Stlpec(5, this.stlpce[3].Poloha.X
                + ((Layer) sprKartaBack).getWidth() + this.posun, y, posunKarty);
        this.stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        this.stlpce[5] = new Stlpec(6, this.stlpce[4].Poloha.X
                + ((Layer) sprKartaBack).getWidth() + this.posun, y, posunKarty);
        this.stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        this.stlpce[6] = new Stlpec(7, this.stlpce[5].Poloha.X
                + ((Layer) sprKartaBack).getWidth() + this.posun, y, posunKarty);
        this.stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        this.stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        /* Inicializuj kopky */
        y = Resources.yPackPos;
        int x = P.CENTER_WIDTH;
        // posun is reused here: from now on it is the horizontal fan step of the piles, a quarter
        // of a card width, and every later use in cursor offsets means this value.
        this.posun =  ((Layer) sprKartaBack).getWidth() / 4;
        
        // Total width of the four fanned piles, halved to centre the fan; a card width of 40 gives
        // a step of 10 and a width of 70, and with a centre of 120 the piles sit at 85, 95, 105
        // and 115.
        int velkost = ((Layer) sprKartaBack).getWidth() + ( posun * 3 );
        
        x = P.CENTER_WIDTH - ( velkost >> 1 );
        this.kopky[0] = new Kopka(1, x, y);
        this.kopky[1] = new Kopka(2, this.kopky[0].Poloha.X + this.posun, y);
        this.kopky[2] = new Kopka(3, this.kopky[1].Poloha.X + this.posun, y);
        this.kopky[3] = new Kopka(4, this.kopky[2].Poloha.X + this.posun, y);

        
        // Piles 0 to 2 get seven cards each, one per column, for later deals through kopka.
        for (int i = 0; i < 7; i++) {
            this.kopky[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
            this.kopky[1].PridatKartu(balicek.DatNovuNahodnuKartu(false));
            this.kopky[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        }
        
        // The last pile takes whatever of the 52 cards the deck does not count as dealt; if each
        // call above is counted, 28 + 21 = 49 are out and it gets 3.
        int kolko = 52 - balicek.PocetRozdanychKariet;
        for(int i = 0; i < kolko; i++){
            this.kopky[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        }

        
        
        posRuckyVKopke = 0;
        
        /* Inicializuj historiu */
        this.historia = new Historia(5, this.stlpce, this.kopky);
        // The dealt board is recorded with score 0, so it is the first entry of the history.
        historia.ZaznamenatSkore(0);
        historia.ZaznamenatTah(this.stlpce, this.kopky);
        
        // Cursor offsets derive from the overlap: an overlap of 15 gives a 1 pixel pick offset and
        // a 15 pixel key step.
        posunRucky = posunKarty / 10;
        posunYVyber = posunKarty;
        // The cursor starts in the pile row on pile 0, which matches riadok 1 and posRuckyVKopke
        // 0.
        ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);
        
        riadok = 1; 
        kopkaVyb = 0;
        stlpecVyb = 0;
        
        stlpceRiadok1 = 1;
        stlpceRiadok2 = 7;
        // isLoaded is raised last, so update, draw and input only ever see a fully dealt board.
        this.isLoaded = true;
    }

    /** Metoda uvolni obsah hry ak bol nacitany */
    @Override
    public void unloadContent() {
        this.isLoaded = false;
    }

    /**
     * Metoda obnovi logiku hry o dany casovy interval ak je aktivna hrou
     * 
     * @param lTick Casovy interval
     */
    @Override
    public void update(long lTick) {
        if (this.isLoaded && this.JeZobrazene && !this.JePausa
                && !this.JeVitazstvo && !this.JeEnd) {
            // Ticks accumulate until a second has passed; the surplus is dropped on reset, so 1040
            // ms becomes 0 and not 40.
            t += lTick;

            if (t >= 1000) {
                t = 0;
                this.Sekundy++;

                if (Sekundy == 60) {
                    this.Sekundy = 0;
                    this.Minuty++;
                }
                // No zero padding: 1 minute and 5 seconds gives "1:5".
                this.Cas = "" + this.Minuty + ":" + this.Sekundy;
            }

            // Kroky mirrors the history's step count on every active tick.
            this.Kroky = historia.Kroky;
        }
    }

    /**
     * Metoda vykresli hru ak je viditelna
     * 
     * @param g Graficky kontext na vykreslovanie
     */
    @Override
    public void draw(Graphics g) {
        if (this.isLoaded && this.JeZobrazene) {

            // Columns are painted first, then the piles from index 3 down to 0 so pile 0, the
            // leftmost and first dealt, ends on top of the fan; then balicek, and the cursor last
            // so it stays above every card.
            for (int i = 0; i < this.stlpce.length; i++) {
                this.stlpce[i].Draw(g);
            }

            for (int i = this.kopky.length - 1; i >= 0; i--) {
                this.kopky[i].DrawBezRamceka(g);
            }

            balicek.Draw(g);
            drawRucku(g);
        }
    }

    public void drawRucku(Graphics g){
        if (!JePausa && !JeEnd) {
                // Frame 0 while empty-handed and 1 while holding; the cursor is not painted while
                // paused or after the game ends.
                this.rucka.setFrame(ruckaVybrane);
                ((Layer) this.rucka).setPosition(this.ruckaPoloha.X,this.ruckaPoloha.Y);
                this.rucka.paint(g);
        }
    }
    
    /**
     * This method is notified when a keypress event is generated by the
     * GameMidlet and passes the keycode of the pressed key.
     *
     * @param iKeyCode The keycode of the pressed key.
     */
    @Override
    public void keyPressed(int iKeyCode) {
    }

    /**
     * This method is notified when a key release event is generated by the
     * GameMidlet and passes the keycode of the released key.
     *
     * @param iKeyCode The keycode of the released key.
     */
    @Override
    public void keyReleased(int iKeyCode) {
        if (this.isLoaded && this.JeZobrazene && !this.JeEnd) {
            
            /* Akcie 5/1/2/4/3 su potvrdenie, hore, dole, vpravo, vlavo; klavesy 5, 2, 8, 6, 4 ich zastupuju */
            if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)){
                    // Confirm toggles: an empty hand tries to pick up at the cursor, or deal in
                    // the pile row, and a holding hand is opened first and then drops, so pustit
                    // runs with ruckaVybrane already 0.
                    if (ruckaVybrane == 0) {
                        vybrat(ruckaPoloha.X, ruckaPoloha.Y,posunYVyber);
                    } else {
                        ruckaVybrane = 0;
                        pustit(ruckaPoloha.X,ruckaPoloha.Y);
                    }
                    // Every column's checkRelease runs after each confirm, whether or not anything
                    // moved.
                    for(int index = 0; index < stlpce.length; index++){
                        stlpce[index].checkRelease();
                    }
            } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                // Up from the pile row jumps into the column row, onto the last card of the
                // current column.
                if (riadok == 1) {
                    riadok = 2;
                        ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                        ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                } else {
                    // In the column row the cursor steps up by one overlap; JeRuckaNaKarte tests
                    // the new point, and moveOneCard returns a y correction that is added to the
                    // cursor when non-zero.
                    ruckaPoloha.Y -= posunYVyber;
                    Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);
                    int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
                    if(yDiff != 0){
                        ruckaPoloha.Y += yDiff;
                    }
                    // With no card under the cursor, it leaves the column and returns to the pile
                    // row at its pile offset.
                    if(p == null){
                        riadok = 1;
                        ruckaPoloha.X = kopky[kopkaVyb].Poloha.X + posRuckyVKopke;
                        ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                    }
                }
                        // Held cards follow the cursor after each move; pohyb does nothing when
                        // nothing is selected.
                        pohyb(ruckaPoloha.X, ruckaPoloha.Y,posunYVyber);
            } else if (Keys.isActionPressed(2) ||Keys.isKeyPressed(56)) {
                if (riadok == 1) {
                    riadok = 2;
                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                } else {
                    // Down mirrors up but tests a point one card height lower, so stepping past
                    // the bottom card also returns to the pile row.
                    ruckaPoloha.Y += posunYVyber;
                    Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y + ((Layer) Resources.resSprs[5]).getHeight());
                    int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
                    if(yDiff != 0){
                        ruckaPoloha.Y += yDiff;
                    }
                    if(p == null){
                        riadok = 1;
                        ruckaPoloha.X = kopky[kopkaVyb].Poloha.X + posRuckyVKopke;
                        ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                    }
                }
                pohyb(ruckaPoloha.X, ruckaPoloha.Y,posunYVyber);
            } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                // In the pile row, right only re-snaps the cursor to its current pile offset; it
                // never moves between piles.
                if (riadok == 1) {
                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X + posRuckyVKopke;
                    ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                } else {
                // Moving right from column 6 reaches 7, which equals stlpceRiadok2, and wraps to
                // 0.
                stlpecVyb++;
                if(stlpecVyb == stlpceRiadok2){
                    stlpecVyb = 0;
                }
                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                }
                    pohyb(ruckaPoloha.X, ruckaPoloha.Y,posunYVyber);
            } else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                if (riadok == 1) {
                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X + posRuckyVKopke;
                    ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                } else {
                // Moving left from column 0 reaches -1, which wraps to stlpceRiadok2 - 1, that is
                // 6.
                stlpecVyb--;
                if(stlpecVyb == -1){
                    stlpecVyb = stlpceRiadok2 - 1;
                }
                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                }
                    pohyb(ruckaPoloha.X, ruckaPoloha.Y,posunYVyber);
            }
        }
    }
        /**
         * Balicek.JeVybStlpec is static and shared, so when a selection already exists no column
         * is tried. Otherwise the columns are tried in order, and the first one that accepts the
         * offset point becomes the selection, closes the hand and ends the method.
         */
        void vybrat(int x, int y,int posunY) {
        if (!Balicek.JeVybStlpec) {
            for (int i = 0; i < stlpce.length; i++) {
                Balicek.JeVybStlpec = stlpce[i].VybratKarty_5(x+posunRucky, y+posunRucky,posunY);
                if (Balicek.JeVybStlpec) {
                    this.ruckaVybrane = 1;
                    this.JeVybranaKarta = true;
                    return;
                }
            }
        }
        // Only keyboard calls go on to try dealing; pointer presses pass 0 and leave dealing to
        // pointerReleased, so one tap on the piles deals once.
        if(posunY > 0){
        kopka(x, y);
        }
    }
        
    /**
     * Drags a column or pile selection to the offset point; with neither flag set the call does
     * nothing.
     */
    void pohyb(int x, int y,int posunY) {
        if (Balicek.JeVybStlpec || Balicek.JeVybKopka) {
            balicek.MoveVybranyStlpec(x+posunRucky, y+posunRucky,posunY);
        }
    }
    
    /**
     * Handles a drop only when a column selection exists; otherwise BolaVybranaKarta stays false
     * and pointerReleased goes on to kopka.
     */
    void pustit(int x, int y){
        boolean zaznamenat = false;
        if (Balicek.JeVybStlpec) {
            boolean boloStlpec = false;
            int kde = -1;
            balicek.PustitVybranyStlpec(x+posunRucky, y+posunRucky);

            /* Over, ci sa vybrany stlpec pustil v niektorom stlpci */
            for (int i1 = 0; i1 < stlpce.length; i1++) {
                if (stlpce[i1].JeVStlpci_5(x+posunRucky, y+posunRucky)) {
                    if (Balicek.VybStlpec.Id - 1 == i1) {
                        stlpce[i1].Vratit();
                                                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                        boloStlpec = true;
                    } else {
                        kde = i1;
                        stlpce[i1].PridatStplec();
                        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
                        boloStlpec = true;
                        zaznamenat = true;
                    }
                }
            }

            // Dropped outside every column: the cards go back to their source column.
            if (!boloStlpec) {
                stlpce[Balicek.VybStlpec.Id - 1].Vratit();
                                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }
            
            // When the target's MaPostupku reports a non-negative value, the target turns up its
            // last card, the same check kopka makes after a deal.
            if (kde >= 0) {
                int kral = stlpce[kde].MaPostupku();
                            
                if (kral >= 0) {
                    stlpce[kde].OdkrytPoslednu();
                }
            }
            
            // Only a real move scores: one point goes into the history, Tahy rises by one and the
            // new board is saved, while a drop back on the same column scores nothing.
            if (zaznamenat) {
                historia.ZaznamenatSkore(1);
                historia.ZaznamenatTah(this.stlpce, this.kopky);
                this.Tahy++;
                stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
            }

            this.JeVybranaKarta = false;
            // Marks this release as a drop so pointerReleased does not also deal from the piles.
            BolaVybranaKarta = true;
            ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            kontrolaHry();
        }
    }

    /**
     * Deals only while every column holds cards and nothing is selected, and only when the offset
     * point hits the first non-empty pile.
     */
    void kopka(int x, int y) {

        boolean je = false;

        /* Ak je nejaky stlpec prazdny, nesmie sa kliknut na kopku */
        if (!jeNejakyStlpecPrazdny() && !JeVybranaKarta) {
            int ktora = prvaKartaKopky();
            
            if(ktora == -1){
                return;
            }
            
            /* Over, ci sa kliklo na prvu neprazdnu kopku */
            if (this.kopky[ktora].Click(x+posunRucky, y+posunRucky)) {
                // Moves the cursor one fan step past the pile just used, onto the next pile:
                // dealing from pile 0 with a step of 10 sets the offset to 10.
                this.posRuckyVKopke = (ktora + 1) * posun;
                ruckaPoloha.X = kopky[kopkaVyb].Poloha.X + posRuckyVKopke;
                je = true;
            }

            if (je) {
                // Each column in order takes the pile's last card while any remain, so a short
                // pile reaches only the leftmost columns.
                for (int j = 0; j < this.stlpce.length; j++) {
                    Karta k = this.kopky[ktora].DatPoslednuKartu();

                    if (k != null) {
                        this.stlpce[j].PridatKartu(k);
                        this.kopky[ktora].OdobratPoslednuKartu();
                    }
                }
                                
                // After the deal every column is checked with MaPostupku, and those reporting a
                // non-negative value turn up their last card.
                for (int j = 0; j < this.stlpce.length; j++) {
                    
                    int kral = stlpce[j].MaPostupku();
                            
                    if (kral >= 0) {
                        stlpce[j].OdkrytPoslednu();
                    }
                }
                
                // A deal counts as one move like a drop, with score, board and Tahy recorded, and
                // the hand is forced open.
                historia.ZaznamenatSkore(1);
                historia.ZaznamenatTah(this.stlpce, this.kopky);
                this.Tahy++;
                kontrolaHry();
                ruckaVybrane = 0;
            }
        }
    }
    
    /**
     * Column scroll arrows take precedence and consume the press; next a column hit starts a
     * selection, and a pile hit also goes through vybrat with 0, so the press itself never deals.
     */
    public void pointerPressed(int x,int y){
        if(this.isLoaded && this.JeZobrazene && !this.JeEnd){
            for(int index = 0 ;index < stlpce.length;index++){
                if (stlpce[index].checkDownArrow(x,y)) {
                    stlpce[index].moveDown();
                    return;
                }else if(stlpce[index].checkUpArrow(x,y)){
                    stlpce[index].moveUp();
                    return;
                }
            }
            
            for (int index = 0; index < stlpce.length; index++) {
                    if (stlpce[index].checkVisitedField(x, y)) {
                        vybrat(x, y,0);
                        return;
                    }
                    
            }
            
            for (int i = 0; i < kopky.length; i++) {
                if (kopky[i].Click(x, y)) {
                    vybrat(x, y,0);
                    return;
                }
            }
            
            
        } 
    }
    
    public void pointerMoved(int x,int y){
        if(this.isLoaded && this.JeZobrazene && !this.JeEnd){
             pohyb(x, y,0);
         }
    }

    /**
     * Drops first, then runs the column release checks; if this release was not a drop, kopka
     * tries to deal at the release point. The flag is cleared so the next release starts fresh.
     */
    public void pointerReleased(int x,int y){
        if(this.isLoaded && this.JeZobrazene && !this.JeEnd){
            pustit(x,y);
            for(int index = 0;index < stlpce.length;index++){
                stlpce[index].checkRelease();
            }
            
            if(!BolaVybranaKarta){
                 kopka(x, y);
            }
            BolaVybranaKarta = false;
            
         }
    }
    
    /**
     * Metoda vrati priznak, ci je nejaky stlpec prazdny alebo nie
     * @return priznak, ze ci je nejaky stlpec prazdny alebo nie
     */
    boolean jeNejakyStlpecPrazdny(){
        // Stops at the first empty column; any empty column blocks dealing in kopka.
        boolean jePrzdany = false;
        
        for(int i = 0; i < this.stlpce.length; i++){
            if(this.stlpce[i].PocetKariet == 0){
                jePrzdany = true;
                break;
            }
        }
        return jePrzdany;
    }
    
    /**
     * Metoda vrati poradove cislo prvej pouzitelnej kopky
     * @return poradove cislo prvej pouzitelnej kopky
     */
    int prvaKartaKopky(){
        // Piles are emptied from the lowest index first, so this is the pile the next deal uses;
        // it is -1 when all are empty.
        int ktora = -1;
        for(int i = 0; i < kopky.length; i++){
            if(kopky[i].PocetKariet > 0){
                ktora = i;
                break;
            }
        }
        
        return ktora;
    }
    
    /**
     * Metoda zisti ci sa skoncila hra
     */
    void kontrolaHry(){
        // Victory needs every column and every pile empty; JeEnd stays false, but update stops the
        // clock because JeVitazstvo is set.
        for(int col = 0; col < stlpce.length; col++){
            if(stlpce[col].PocetKariet > 0){
                return;
            }
        }
        
        for(int pack = 0; pack < kopky.length; pack++){
            if(kopky[pack].PocetKariet > 0){
                return;
            }
        }
        
        JeVitazstvo = true;
    }
    
    public void PoObnove(){
        poObnove = true;
    }
    
    public boolean checkNoMoves(){
        // Delegates the test to CheckNoMove.checkSpiderette with the current piles and columns,
        // printing a line to standard output before returning true.
        if(!CheckNoMove.checkSpiderette(kopky,stlpce)){
            return false;
        }
        System.out.println("NO MOVES");
        return true;
    }

    /**
     * Returns the live array, so callers see and can change the board.
     */
    public Kopka[] getKopky() {
        return kopky;
    }

    public Stlpec[] getStlpce(){
        return stlpce;
    }

    /**
     * Auto-places only a single held card. If its source column still has cards, the cursor first
     * rises one step; getIndex picks a target and placeCardCol moves the card. The selection flag
     * is cleared and victory checked even when no target was found.
     */
    public void doubleTouch(int x, int y) {
        if(JeVybranaKarta() && Balicek.VybStlpec.PocetKariet == 1){
            if(stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0 ){
                ruckaPoloha.Y -= posunYVyber;
            }
            placeCardCol(getIndex(Balicek.VybStlpec.DatPoslednuKartu()));
            
            JeVybranaKarta = false;
            kontrolaHry();
        }
    }
    
    /**
     * First choice is another non-empty column whose last card's Hodnota is one higher, so a 4
     * goes onto a 5; otherwise the first empty column, which can be the source itself; -1 when
     * neither exists.
     */
    private int getIndex(Karta k){
        for(int i = 0; i < stlpce.length; i++){
            if(i != Balicek.VybStlpec.Id - 1 && stlpce[i].PocetKariet > 0 && k.Hodnota + 1 == stlpce[i].DatPoslednuKartu().Hodnota){
                return i;
            }
        }
        
        for(int i = 0; i < stlpce.length; i++){
            if(stlpce[i].PocetKariet == 0){
                return i;
            }
        }
        return -1;
    }
    
     private void placeCardCol(int col) {
        // With no target, or a target equal to the source, nothing moves and the selection stays
        // with Balicek.
        if (col == -1  || Balicek.VybStlpec.Id == col + 1){
            return;
        }
                    
        // The target gets the selection's last card; a column holding more than 12 cards has its
        // MaPostupku result printed and turns up its last card.
        stlpce[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
        /* Pri viac ako 12 kartach v stlpci over postupku */
        if (stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 12) {
            System.out.println(stlpce[Balicek.VybStlpec.Id - 1].MaPostupku());
            stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
        }
        
        if (stlpce[col].PocetKariet > 12) {
            System.out.println(stlpce[col].MaPostupku());
            stlpce[col].OdkrytPoslednu();
        }
        
        // The card leaves the selection, which is released at (0, 0) with no column tested; the
        // source then reveals its new last card, and score, Tahy and board are recorded like any
        // move.
        Balicek.VybStlpec.OdobratPoslednuKartu();
        balicek.PustitVybranyStlpec(0, 0);
        historia.ZaznamenatSkore(1);
        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
        
        this.Tahy++;
        historia.ZaznamenatTah(this.stlpce, this.kopky);
        stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
    }
    
    /**
     * Returns the live cursor only while a single card from a column is held, otherwise null.
     */
    public Bod getPoint(){
        if(Balicek.JeVybStlpec && Balicek.VybStlpec.PocetKariet == 1 ){
            return ruckaPoloha;
        }
        return null;
    }
    
    public boolean isReleased(){
        // True while the hand frame is 0, meaning no keyboard pick-up is held.
        if(ruckaVybrane == 0){
            return true;
        }
        return false;
    }
}

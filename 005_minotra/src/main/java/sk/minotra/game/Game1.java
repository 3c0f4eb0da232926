/*
 * Runs one card-solitaire table: seven columns, a stock pile and four foundation piles, all built
 * in loadContent from a Balicek and recorded into a Historia for undo. Input comes either as key
 * releases that steer a hand cursor between the pile row and the column row, or as pointer press,
 * move and release. Both paths lead into vybrat (pick up a stack or deal), pohyb (drag it) and
 * pustit (drop it). The held stack lives in static Balicek fields, and vybrat refuses a new pick
 * while one is held. Each successful move scores 5, is recorded in the history and may move a
 * finished sequence to the next foundation; victory needs all four packages slots filled.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.CheckNoMove;
import sk.minotra.HelpfulMethods;
import sk.minotra.Resources;
import sk.minotra.mini.Bod;
import sk.minotra.mini.P;
import sk.minotra.util.Keys;

/**
 * Until loadContent sets isLoaded and Show sets JeZobrazene, update, draw, keyReleased and the
 * pointer callbacks all return at once.
 */
public class Game1 implements IGame {
    public int Id;
    public boolean isLoaded, JeZobrazene;
    public boolean JePausa;
    
    public boolean JeStart, JeEnd, JeVitazstvo, JeVybranaKarta;
    
    Sprite sprKartaBack, rucka;
    Bod Pole[];
    	
    Balicek balicek;
    /**
     * Each column is built with Id = index + 1, which is why the code maps Balicek.VybStlpec.Id-1
     * back to an array index.
     */
    Stlpec[] stlpce = new Stlpec[7];
    /**
     * kopky[0] is the stock that kopka deals from; kopky[1..4] receive finished sequences in
     * order, indexed by ktoraKopka.
     */
    Kopka[] kopky = new Kopka[5];
    /**
     * Index of the next foundation to fill; it starts at 1 and dokoncitFarbu advances it, so after
     * two finished suits it is 3.
     */
    int ktoraKopka = 1;
    public int Kroky = 0;
    Historia historia;
    
    public long Sekundy, Minuty;
    public int Skore;
    public String Cas = "0:0";
    public int posun;
    /**
     * posunRucky nudges the hand point before hit tests, posunYVyber is the hand's vertical step
     * in a column, and riadok is 1 on the pile row and 2 on the column row; loadContent recomputes
     * all of them.
     */
    public int posunRucky = 15, posunYVyber = 15, riadok = 1; 
    public int kopkaVyb, stlpecVyb;
    /**
     * Wrap limits for left and right moves: with 1 the pile row only ever reaches kopky[0], and
     * with 7 the column row cycles through all seven columns.
     */
    public int stlpceRiadok1 = 1, stlpceRiadok2 = 7;
        
    public boolean poObnove; 
    
    public int GetId() { return Id; }
    
    public void Show() { JeZobrazene = true; }
    
    public void Hide() { JeZobrazene = false; }
    
    public boolean IsVisible() { return JeZobrazene; }
    
    public boolean IsLoaded() { return isLoaded; }
    
    
    public void Play() {
        this.Show();
        JeStart = true;
    }
    
    /**
     * loadContent rebuilds the table and history first; the timer, score and flags are cleared
     * afterwards, so the new deal starts at 0:0.
     */
    public void Restart() {
        this.loadContent();
        t = 0;
        Sekundy = 0; 
        Minuty = 0; 
        Cas = "0:0";
        Skore = 0;
        JePausa = false;
        JeEnd = false;
        JeVitazstvo = false;
        JeVybranaKarta = false;
        ruckaVybrane = 0;
    }
    
    public void Pause(boolean pausa) { JePausa = pausa; } 
    
    /**
     * Undo is refused while a stack is held, because the history snapshot would not include the
     * cards in hand.
     */
    public void Spat() {
    	if(!JeVybranaKarta) {
    		historia.SpatTah(stlpce, kopky);
    		int body = historia.SpatSkore();
    		Skore -= body;
    		historia.Posledne--;
    		// SpatKtoraKopka gives how many suits the undone move finished, and every packages
    		// slot from ktoraKopka-1 on is freed. Example: ktoraKopka 3 minus 1 gives 2, so slots
    		// 1..3 are cleared and slot 0 is kept.
    		ktoraKopka -= historia.SpatKtoraKopka();
			for(int i = ktoraKopka - 1; i < packages.length; i++) packages[i] = -1;
			historia.PosledneKtoraKopka--;
			// Columns reset their release state after the restored snapshot.
			for(int i = 0; i < stlpce.length; i++) stlpce[i].checkRelease();
    	}
    }
    
    /**
     * Marks a loss; update then stops the clock, and key and pointer input are ignored.
     */
    public void Vysledok() {
        JeEnd = true;
        JeVitazstvo = false;
    }
    
    public boolean JeStart() { return JeStart; }
    
    public boolean JeVybranaKarta() { return JeVybranaKarta; }
    
    public boolean JeEnd() { return JeEnd; }
    
    public boolean JeVitazstvo() { return JeVitazstvo; }
    
    public int Skore() { return Skore; }
    
    public int Kroky() { return Kroky; }
    
    public String Time() { return Cas; }
    
    public void loadContent() {
    	sprKartaBack = Resources.resSprs[5];
        rucka = Resources.resSprs[9];
    	
    	balicek = new Balicek(10, 10);
    	// Splits the free width into 8 equal gaps around 7 columns. Example: width 240 and card
    	// width 30 give (240-210)/8 = 3.
    	posun = (P.WIDTH - sprKartaBack.getWidth() * 7) / 8;
    	// Cards in a column overlap by 30% of card height (integer division), and later steps of
    	// the hand are derived from this.
    	int y = Resources.yColPos, posunKarty = sprKartaBack.getHeight() * 3 / 10;
    	stlpce[0] = new Stlpec(1, posun, y, posunKarty);
    	// Columns 0 to 2 get three cards dealt with false, then four with true.
    	stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
	 	stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
    	stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
    	stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	
    	stlpce[1] = new Stlpec(2, stlpce[0].Poloha.X+sprKartaBack.getWidth()+posun, y, posunKarty);
    	stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(false));
	 	stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(false));
    	stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(false));
    	stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	
    	stlpce[2] = new Stlpec(3, stlpce[1].Poloha.X+sprKartaBack.getWidth()+posun, y, posunKarty);
    	stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
	 	stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
    	stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
    	stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	
    	stlpce[3] = new Stlpec(4, stlpce[2].Poloha.X+sprKartaBack.getWidth()+posun, y, posunKarty);
	 	// Columns 3 to 6 get all seven cards with true.
	 	stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
	 	stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	
    	stlpce[4] = new Stlpec(5, stlpce[3].Poloha.X+sprKartaBack.getWidth()+posun, y, posunKarty);
    	stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
	 	stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	
    	stlpce[5] = new Stlpec(6, stlpce[4].Poloha.X+sprKartaBack.getWidth()+posun, y, posunKarty);
    	stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
	 	stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	
    	stlpce[6] = new Stlpec(7, stlpce[5].Poloha.X+sprKartaBack.getWidth()+posun, y, posunKarty);
    	stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
	 	stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    	
    	// Vytvorenie stolíkov
    	int yst = Resources.yPackPos;
    	// xst keeps the first column's x for the stock, and posun is reused from here on as a
    	// fixed 10-pixel gap between piles.
    	int xst = posun;
    	posun = 10;
    	kopky[0] = new Kopka(1, xst, yst, 5);
    	// Whatever the seven columns did not take goes face-down into the stock.
    	int kolko = 52 - balicek.PocetRozdanychKariet;    	// zvyšné, ešte nerozdané karty
    	for(int i = 0; i < kolko; i++) kopky[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
    	// The four foundations are right-aligned. Example: width 240 and card 30 give 240 - 40*4 =
    	// 80, so the piles sit at x 80, 120, 160, 200.
    	xst = P.WIDTH - (sprKartaBack.getWidth() + posun) * 4;
    	kopky[1] = new Kopka(2, xst, yst);
		kopky[2] = new Kopka(3, kopky[1].Poloha.X + sprKartaBack.getWidth() + posun, yst);
		kopky[3] = new Kopka(4, kopky[2].Poloha.X + sprKartaBack.getWidth() + posun, yst);
		kopky[4] = new Kopka(5, kopky[3].Poloha.X + sprKartaBack.getWidth() + posun, yst);
		ktoraKopka = 1;
		
		// This first record of score 0, ktoraKopka and the layout is the base state that Spat
		// steps back to.
		historia = new Historia(5, stlpce, kopky);
     	historia.ZaznamenatSkore(0);
     	historia.ZaznamenatKtoraKopka(ktoraKopka);
     	historia.ZaznamenatTah(stlpce, kopky);
         
		// The hand hit point is offset by a tenth of the card overlap, and each vertical hand step
		// is one overlap.
		posunRucky = posunKarty/10;
        posunYVyber = posunKarty;
        ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);
        riadok = 1;
        kopkaVyb = 0; stlpecVyb = 0;
        stlpceRiadok1 = 1; stlpceRiadok2 = 7;
        
        // -1 marks a free foundation slot; kontrolaHry and paintPackages both depend on it.
        for (int i = 0; i < packages.length; i++) {
            packages[i] = -1;
        }
        isLoaded = true;
    }
    
    public void unloadContent() {
        isLoaded = false;
    }
        
    /**
     * The clock only runs while loaded, shown, not paused and not finished.
     */
    public void update(long lTick) {
        if(!isLoaded || !JeZobrazene) return;
        if(JePausa || JeVitazstvo || JeEnd) return;
        this.t += lTick;
        // Whole seconds are counted by resetting t to 0, so any overshoot past 1000 is dropped.
        // Example: 950 + 80 gives one second and t = 0.
        if(t >= 1000) {
            t = 0;
            Sekundy++;
            if(Sekundy == 60) {
                Sekundy = 0;
                Minuty++;
            }
            // No zero padding, so one minute five seconds reads 1:5.
            Cas = ""+Minuty+":"+Sekundy;
        }        
        // The move count is mirrored from the history on each tick.
        Kroky = historia.Kroky;
    }
	
	/**
	 * Milliseconds gathered toward the next whole second.
	 */
	long t = 0;
        
    /**
     * Paint order is the layering: columns first, then piles, then the deck's own drawing, then
     * the hand on top.
     */
    public void draw(Graphics g) {
        if(!isLoaded || !JeZobrazene) return;
        for(int i = 0; i < stlpce.length; i++) {
            stlpce[i].Draw(g);
        }
        paintPackages(g);
        balicek.Draw(g);
        drawRucku(g);       
    }
    
    public void drawRucku(Graphics g) {
        if(JePausa || JeEnd) return;
    	// Frame 0 or 1 comes from ruckaVybrane, so the hand looks different while it holds a
    	// stack.
    	rucka.setFrame(ruckaVybrane);
    	rucka.setPosition(ruckaPoloha.X, ruckaPoloha.Y);
    	rucka.paint(g);
    }
        
    public void keyPressed(int Key) {
    }
    
    /**
     * Every key is handled on release; each branch accepts either an action code or a raw key
     * code.
     */
    public void keyReleased(int key) {
        if(!isLoaded || !JeZobrazene || JeEnd) return;
        if(Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
            // The same key toggles: pick up when the hand is empty, otherwise drop. ruckaVybrane
            // is cleared before pustit runs.
            if(ruckaVybrane == 0) {
                this.vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            }
            else {
                ruckaVybrane = 0;
                this.pustit(ruckaPoloha.X, ruckaPoloha.Y);
            }
        }
	else if(Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
            // From the pile row, up and down both jump to the last card of the current column.
            if(riadok == 1) {
                riadok = 2;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X; ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }
            else {
                /* premiestňovanie rúčky nahor */
                ruckaPoloha.Y -= posunYVyber;
                // p is tested after the one-step move, and null means the hand has left the
                // column's cards.
                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);
                // moveOneCard returns a vertical correction for the hand that is applied when
                // nonzero.
                int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
                if(yDiff != 0) ruckaPoloha.Y += yDiff;
                /* ak rúčka nie je na karte, ale na stlpci
                 * prehodí sa na stôlik nad nim
                 */
                if(p == null) {
                    // Past the top of the column the hand jumps to the pile row at kopkaVyb.
                    riadok = 1;
                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X; ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                }
            }
            // Runs after every vertical move so a held stack follows the hand.
            this.pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
        }
        else if(Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
            if(riadok == 1) {
                riadok = 2;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X; ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }
            else {
                /* premiestňovanie rúčky nadol */
                ruckaPoloha.Y += posunYVyber;
                // The hit test uses the card's lower edge, so stepping below the last card also
                // leaves the column and returns to the pile row.
                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X,
                                                ruckaPoloha.Y + ((Sprite)Resources.resSprs[5]).getHeight());
                int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
                if(yDiff != 0) ruckaPoloha.Y += yDiff;
                /* ak rúčka nie je na karte, ale na stlpci
                 * prehodí sa na stôlik nad nim
                 */
                if(p == null) {
                    riadok = 1;
                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X; ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                }
            }
            this.pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
        }
        else if(Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
            // prvý riadok kláves
            if(riadok == 1) {
                kopkaVyb++;
                // Example: kopkaVyb 0 becomes 1, which equals stlpceRiadok1, so it wraps back to
                // 0.
                if(kopkaVyb == stlpceRiadok1) kopkaVyb = 0;
                ruckaPoloha.X = kopky[kopkaVyb].Poloha.X; ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
            }
            // druhý riadok kláves
            else {
                stlpecVyb++;
                // Example: from column 6 the index becomes 7 and wraps to 0.
                if(stlpecVyb == stlpceRiadok2) stlpecVyb = 0;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X; ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }
            this.pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
        }
        else if(Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
            // prvý riadok kláves
            if(riadok == 1) {
                kopkaVyb--;
                // Stepping left from 0 wraps to stlpceRiadok1-1, which is 0 here.
                if(kopkaVyb == -1) kopkaVyb = stlpceRiadok1-1;
                ruckaPoloha.X = kopky[kopkaVyb].Poloha.X; ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
            }
            // druhý riadok kláves
            else {
                stlpecVyb--;
                // Stepping left from column 0 wraps to column 6.
                if(stlpecVyb == -1) stlpecVyb = stlpceRiadok2-1;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X; ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }
            this.pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
        }
    }

    
    
    /**
     * Tries each column in turn and stops at the first one that lets a stack be picked up at the
     * offset point. If none does, a keyboard call (posunY > 0) deals from the stock instead;
     * pointer calls pass 0 and never deal here.
     */
    void vybrat(int x, int y, int posunY) {
        if(!Balicek.JeVybStlpec) {
            for(int i = 0; i < stlpce.length; i++) {
                Balicek.JeVybStlpec = stlpce[i].VybratKarty_1(x + posunRucky, y + posunRucky, posunY);
                if(Balicek.JeVybStlpec) break;
            }
            if(Balicek.JeVybStlpec) {
                ruckaVybrane = 1;
                JeVybranaKarta = true;
                return;
            }
        }
        if(posunY > 0) kopka(x, y);
    }
    
    
        
     /**
     * Pohyb stlpca priahnutím 
     */
    void pohyb(int x, int y, int posunY) {
        // Does nothing unless a stack is held.
        if(!Balicek.JeVybStlpec) return;
        balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
        return;
    }
	
         
  /**
   * Drops the held stack at the offset point. A drop on another column moves the stack, turns up
   * the origin's last card, scores 5 and records history; a drop on the origin or on no column
   * returns the cards. BolaVybranaKarta tells pointerReleased that the release was a drop and not
   * a stock click.
   */
  void pustit(int x, int y) {
        if(!Balicek.JeVybStlpec) return;
        boolean zaznamenat = false;
        boolean boloStlpec = false;
        int kde = -1;
        
        balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);
        
        /* ak stĺpec začína kráľom, je pustený pod stolíkmi a pôvodný stĺpec je prázdny,
         * karty sa vrátia do pôvodného stĺpca
         */
        if(Balicek.VybStlpec.getKarty()[0].Hodnota == 12
                        && y > kopky[0].Poloha.Y + sprKartaBack.getHeight()
                        && stlpce[Balicek.VybStlpec.Id-1].getCardsInCol() == 0 ) {
            // Reached only when a stack starting with Hodnota 12 is dropped below the pile row and
            // its origin column is empty. The cards are appended back and the method returns
            // before history, score or BolaVybranaKarta are touched.
            for(int i = 0; i < Balicek.VybStlpec.PocetKariet; i++)
                stlpce[Balicek.VybStlpec.Id-1].PridatKartu(Balicek.VybStlpec.getKarty()[i]);
            JeVybranaKarta = false;
            return;
        }
        
        
        // If the point hits several columns, kde ends up as the last one that is not the origin.
        for(int i = 0; i < stlpce.length; i++) {
            if(stlpce[i].JeVStlpci_1(x + posunRucky, y + posunRucky)) {
                if(Balicek.VybStlpec.Id-1 == i) {
                    stlpce[i].Vratit();
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                    boloStlpec = true;
                }
                else {
                    kde = i;
                    stlpce[i].PridatStplec();
                    stlpce[Balicek.VybStlpec.Id-1].OdkrytPoslednu();
                    boloStlpec = true;
                    zaznamenat = true;
                }
            }
        }
        // The cards go back to their origin whenever the drop hit no column.
        if(!boloStlpec) {
            System.out.println("je to -1? " + (Balicek.VybStlpec.Id-1));
            stlpce[Balicek.VybStlpec.Id-1].Vratit();
            ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
        }
		
        int zaznamenatKtoruKopku = 0;
        if(kde >= 0) {
        	// Completion is checked on the target first, then on the origin if it still has cards;
        	// the sum is the number of suits this move finished.
        	zaznamenatKtoruKopku = dokoncitFarbu(kde);
            
            if(stlpce[Balicek.VybStlpec.Id-1].PocetKariet > 0) {    // ak v pôvodnom stĺpci zostali karty
                zaznamenatKtoruKopku += dokoncitFarbu(Balicek.VybStlpec.Id-1);
            }
        }
        // Only a real move to another column is recorded. Score, layout and suit count are written
        // in the order Spat reads them back.
        if(zaznamenat) {
    	    historia.ZaznamenatSkore(5);
    	    historia.ZaznamenatTah(stlpce, kopky);
    	    historia.ZaznamenatKtoraKopka(zaznamenatKtoruKopku);
    	    Skore += 5;
    	    stlpce[Balicek.VybStlpec.Id-1].checkRelease();
    	}
        JeVybranaKarta = false;
        BolaVybranaKarta = true;
        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
        kontrolaHry();
    }

    /** ak je v stĺpci kde celá farba (kráľ až eso), odloží ju na ďalší stolík; vráti počet odložených farieb */
    int dokoncitFarbu(int kde) {
        // The suit is read before MaPostupku2 runs, so it is the column's last card as it was on
        // entry.
        int farba = stlpce[kde].DatPoslednuKartu().Farba;
        int kral = stlpce[kde].MaPostupku2();
        // A negative result means the column ends in no finished sequence.
        if(kral < 0) return 0;
        stlpce[kde].OdkrytPoslednu();
        // The foundation gets a card made from kral, and the suit is stored in the first free
        // packages slot, which also advances ktoraKopka.
        kopky[ktoraKopka].PridatKartu(balicek.DatNovuKartu(true, kral));
        for (int i = 0; i < packages.length; i++) {
            if(packages[i] == -1) {
                packages[i] = farba;
                ktoraKopka++;
                break;
            }
        }
        return 1;
    }
  
    public boolean BolaVybranaKarta;
	/**
	 * Deals one round only when the point hits the stock: up to three cards, onto columns 0, 1 and
	 * 2 in that order. An empty stock just opens the hand. A deal scores 0 but is still recorded,
	 * so Spat can undo it.
	 */
	void kopka(int x, int y) {
    	if(kopky[0].Click(x+posunRucky, y+posunRucky)) {
		Karta k = kopky[0].DatPoslednuKartu();
		if(k == null) {
			ruckaVybrane = 0;
			return;
		}
        if(k != null) {
            stlpce[0].PridatKartu(k);
            kopky[0].OdobratPoslednuKartu();
        }
        k = kopky[0].DatPoslednuKartu();
        if(k != null) {
            stlpce[1].PridatKartu(k);
            kopky[0].OdobratPoslednuKartu();
        }
        k = kopky[0].DatPoslednuKartu();
        if(k != null) {
            stlpce[2].PridatKartu(k);
            kopky[0].OdobratPoslednuKartu();
        }
        // Each of the three target columns may have completed a suit after the deal.
        int hotova = dokoncitFarbu(0) + dokoncitFarbu(1) + dokoncitFarbu(2);
        historia.ZaznamenatSkore(0);
        historia.ZaznamenatKtoraKopka(hotova);
        historia.ZaznamenatTah(stlpce, kopky);
        kontrolaHry();
        ruckaVybrane = 0;
    }
    }
    
    /**
     * Column scroll arrows win over everything else. Then a press on any pile or on a column's
     * active field starts a pick-up with posunY 0, so pressing never deals.
     */
    public void pointerPressed(int pointerX, int pointerY) {
        if(!isLoaded || !JeZobrazene || JeEnd) return;
        for (int i = 0; i < stlpce.length; i++) {
        	if(stlpce[i].checkDownArrow(pointerX, pointerY)) {
        		stlpce[i].moveDown();
        		return;
        	}
        	else if(stlpce[i].checkUpArrow(pointerX, pointerY)) {
        		stlpce[i].moveUp();
        		return;
        	}
        }
        for (int i = 0; i < kopky.length; i++) {
            if(kopky[i].Click(pointerX, pointerY)) {
                this.vybrat(pointerX, pointerY, 0);
                return;
            }
        }
        for (int i = 0; i < stlpce.length; i++) {
            if(stlpce[i].checkVisitedField(pointerX, pointerY)) {
                this.vybrat(pointerX, pointerY, 0);
                return;
            }
        }
    }
    
    /**
     * Dragging moves the held stack with the pointer.
     */
    public void pointerMoved(int pointerX, int pointerY) {
        if(!isLoaded || !JeZobrazene || JeEnd) return;
        this.pohyb(pointerX, pointerY, 0);
    }
    
    /**
     * Release first tries a drop, then resets every column's release state. Only if no drop
     * happened is the release taken as a click on the stock.
     */
    public void pointerReleased(int pointerX, int pointerY) {
        if(!isLoaded || !JeZobrazene || JeEnd) return;
        this.pustit(pointerX, pointerY);
        for(int i = 0; i < stlpce.length; i++) stlpce[i].checkRelease();
        if(!BolaVybranaKarta) this.kopka(pointerX, pointerY);
        BolaVybranaKarta = false;
    }
        
    
    /** HELPFULL VARIABLES **/
    private int[] packages = new int[] {
        -1, -1, -1, -1
    };
    
    /**
     * Hand cursor position in screen pixels; loadContent starts it at the stock.
     */
    Bod ruckaPoloha;
	
    /**
     * 0 while nothing is held and 1 after vybrat picks up a stack; it is both the hand frame and
     * the key toggle state.
     */
    public int ruckaVybrane;
    
    
    /**
     * Victory needs every packages slot at 0 or more; the first free slot makes it false and ends
     * the check.
     */
    void kontrolaHry() {
    	for (int i = 0; i < packages.length; i++) {
    		if(packages[i] <= -1) {
    			JeVitazstvo = false;
    			return;
    		}
            JeVitazstvo = true;
		}
    }
    
    public void PoObnove() {
        poObnove = true;
    }
    
    /**
     * The stock back is drawn only while the stock has cards. Each foundation shows an empty
     * sprite, or a card-face sprite whose frame comes from the stored suit. Example: suit 2 gives
     * frame 2*13-1 = 25.
     */
    private void paintPackages(Graphics g) {
        if(kopky[0].PocetKariet > 0) {
            ((Sprite)Resources.resSprs[5]).setPosition(kopky[0].Poloha.X, kopky[0].Poloha.Y);
            Resources.resSprs[5].paint(g);
        }
        for (int i = 0; i < 4; i++) {
            Sprite spr;
        	int tempX = kopky[i+1].Poloha.X;
            int tempY = kopky[i+1].Poloha.Y;
            spr = Resources.resSprs[6];
            spr.setPosition(tempX, tempY);
            if(packages[i] > -1) {
                spr = Resources.resSprs[4];
                spr.setPosition(tempX, tempY);
                spr.setFrame((packages[i]*13) -1);
            }
            spr.paint(g);
        }
    }
    
    /**
     * Kontroluje či sú na hracej ploche ešte nejaké ťahy
     * @return true - žiadne ťahy už nezostali
     */
    public boolean checkNoMoves() {
        // Returns true only when CheckNoMove reports that no move is left.
        if(!CheckNoMove.checkScorpion(kopky, stlpce)) return false;
        System.out.println("NO MOVES");
        return true;
    }

    public Kopka[] getKopky() {
        return kopky;
    }
    
    public Stlpec[] getStlpce() {
        return stlpce;
    }

    /**
     * Implementácia (len) pre dvojklik
     */
    public void doubleTouch(int pointerX, int pointerY) {
        // A double touch moves a single held card to a matching column at once. The hand steps up
        // one place first if the origin column still has cards.
        if(JeVybranaKarta() && Balicek.VybStlpec.PocetKariet == 1) {
            int col = getIdx();
            if(stlpce[Balicek.VybStlpec.Id-1].PocetKariet > 0) ruckaPoloha.Y -= posunYVyber;
            if(col > -1) {
                stlpce[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
                int hotova = dokoncitFarbu(col);
                // The origin is checked for a completed suit only when it holds exactly 13 cards.
                if(stlpce[Balicek.VybStlpec.Id-1].PocetKariet == 13) {
                    hotova += dokoncitFarbu(Balicek.VybStlpec.Id-1);
                }
                Balicek.VybStlpec.OdobratPoslednuKartu();
                // The held stack was emptied just above, and this call at 0,0 closes the selection
                // before the origin's last card is turned up and the move is recorded.
                balicek.PustitVybranyStlpec(0, 0);
                
                stlpce[Balicek.VybStlpec.Id-1].OdkrytPoslednu();
                historia.ZaznamenatSkore(5);
	            historia.ZaznamenatTah(stlpce, kopky);
	            Skore += 5;
	            historia.ZaznamenatKtoraKopka(hotova);
	            stlpce[Balicek.VybStlpec.Id-1].checkRelease();
	            
                kontrolaHry();
                
	            JeVybranaKarta = false;
            }
        }
    }
    
    /**
     * Returns the first column, other than the origin, that can take the held card, or -1.
     */
    private int getIdx() {
        for(int i = 0; i < stlpce.length; i++) {
            if(Balicek.VybStlpec.Id-1 != i) {
                if(stlpce[i].PocetKariet != 0) {
                    // A non-empty column fits when its last card has the same Farba and a Hodnota
                    // one higher. Example: Hodnota 4 fits on 5.
                    if(Balicek.VybStlpec.DatPoslednuKartu().Farba == stlpce[i].DatPoslednuKartu().Farba
                        && Balicek.VybStlpec.DatPoslednuKartu().Hodnota == stlpce[i].DatPoslednuKartu().Hodnota-1) 
                        return i;
                }
                else {
                    // An empty column fits only a card with Hodnota 12, and only if the origin
                    // still has cards, so a lone card is never shifted between empty columns.
                    if(Balicek.VybStlpec.DatPoslednuKartu().Hodnota == 12 && stlpce[Balicek.VybStlpec.Id-1].PocetKariet > 0) return i;
                }
            }
        }
        return -1;
    }
    
    
    /**
     * Vráti pozíciu rúčky, ak je vybraný stĺpec s jedinou kartou
     * @return pozícia rúčky alebo null
     */
    public Bod getPoint() {
        // Gives the hand only while exactly one card is held, otherwise null.
        if(Balicek.JeVybStlpec && Balicek.VybStlpec.PocetKariet == 1) {
            return ruckaPoloha;
        }
        else return null;
    }

    public boolean isReleased() {
        // Free means the hand frame is 0, meaning nothing is held.
        if(ruckaVybrane == 0) return true;
        else return false;
    }
}

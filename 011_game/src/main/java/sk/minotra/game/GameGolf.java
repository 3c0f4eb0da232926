/*
 * Runs a one-player card game. loadContent deals five cards into each of seven columns (stlpce),
 * one card onto kopky[1] and the rest onto kopky[0]. A column's last card may be moved onto
 * kopky[1] only when its Hodnota differs from that pile's top card by 1 or 12. Keys steer a cursor
 * sprite (rucka) while pointer taps act directly, but both go through vybrat to pick a card,
 * pustit to drop it and kopka to turn a card from kopky[0]. Each accepted move is recorded with
 * its score in Historia, which Spat replays backwards for undo, and emptying every column sets
 * JeVitazstvo. update, draw, keyReleased and the pointer handlers return early until loadContent
 * sets isLoaded.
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
import sk.minotra.util.Rectangle;

public class GameGolf implements IGame
{
    public int Id;        
    public boolean JeZobrazene;
    public boolean isLoaded;
    public boolean JePausa;
    public boolean JeStart;
    public boolean JeEnd;
    public boolean JeVitazstvo;
    public boolean JeVybranaKarta;
    public boolean BolaVybranaKarta;
    public boolean poObnove;
    
    Sprite sprKartaBack;
    Sprite rucka;
    Balicek balicek;
    Stlpec[] stlpce = new Stlpec[7];
    Kopka[] kopky = new Kopka[2];
    Historia historia;
    
    public int Kroky = 0;
    public long Sekundy;
    public long Minuty;
    /**
     * Milliseconds accumulated toward the next whole second of play time; update resets it to 0
     * whenever it reaches 1000.
     */
    long t = 0;
    /**
     * Play time as minutes:seconds without zero padding, so 65 seconds shows as 1:5.
     */
    public String Cas = "0:0";
    
    Bod ruckaPoloha;
    public int Skore;
    public int ruckaVybrane;
    public int posun;
    /**
     * Cursor hit-test offset; loadContent sets it and posunYVyber to 0, so the initial 15 has no
     * effect once loaded.
     */
    public int posunRucky = 15;
    public int posunYVyber = 15;


    /**
     * 1 while the cursor is on the pile row (kopky), 2 while it is on the columns; the '2' and '8'
     * keys switch between them.
     */
    public int riadok = 1;
    public int kopkaVyb;
    public int stlpecVyb;
    public int stlpceRiadok1;
    /**
     * Wrap bound for stlpecVyb: moving right from column 6 returns to 0, moving left from 0 goes
     * to stlpceRiadok2 - 1.
     */
    public int stlpceRiadok2;

    //karta ktora je vrchna na kope kariet
    public int odAkejKarty;

    public int poslednaKarta;
    
    public int GetId()
    {
        return Id;
    }

    public void Show()
    {
        JeZobrazene = true;
    }

    public void Hide()
    {
        JeZobrazene = false;
    }

    public boolean IsVisible()
    {
        return JeZobrazene;
    }

    public boolean IsLoaded()
    {
        return isLoaded;
    }

    public void Play()
    {
        Show();
        JeStart = true;
    }

    public void Restart()
    {
        loadContent();

        t = 0;
        Sekundy = 0;
        Minuty = 0;
        Cas = "0:0";
        Skore = 0;
        JePausa = false;
        JeEnd = false;
        JeVitazstvo = false;
    }

    public void Pause(boolean pausa)
    {
        JePausa = pausa;
    }

    /**
     * Undo acts only while no card is held: Historia restores columns and piles, the score
     * recorded for that move is subtracted, the history index steps back, and checkRelease then
     * runs on every column, as it does after each tap in pointerPressed.
     */
    public void Spat()
    {
        if (!JeVybranaKarta)
        {
            historia.SpatTah(stlpce, kopky);
            Skore -= historia.SpatSkore();
            historia.Posledne--;

            for (int i = 0; i < stlpce.length; i++)
                stlpce[i].checkRelease();
        }
    }

    /**
     * Ends the game as a loss: JeEnd stops update and input while JeVitazstvo stays false.
     */
    public void Vysledok()
    {
        JeEnd = true;
        JeVitazstvo = false;
    }

    public boolean JeStart()  {  return JeStart; }
    public boolean JeVybranaKarta()  {  return JeVybranaKarta; }
    public boolean JeEnd()  {  return JeEnd; }
    public boolean JeVitazstvo()  {  return JeVitazstvo; }
    public int Skore()  {  return Skore; }
    public int Kroky() { return Kroky; }
    public String Time()  {  return Cas; }

    
    public void loadContent()
    {
        sprKartaBack = Resources.resSprs[5];
        rucka = Resources.resSprs[9];
        
        balicek = new Balicek(10, 10);

        // This gap is recomputed a few lines below with the same formula written via
        // stlpce.length, so only that later value is used.
        posun  = (P.WIDTH - (sprKartaBack.getWidth() *7)) / 8;

        int y = Resources.yColPos;
        // Three tenths of the card height, e.g. 12 for a 40-pixel card; every Stlpec receives it
        // as its fourth constructor argument.
        int posunKarty = sprKartaBack.getHeight() * 3 / 10;

        // Equal gaps between and around the seven columns: with P.WIDTH 240 and card width 30,
        // (240 - 210) / 8 = 3 after integer division, so columns start at x = 3, 36, 69 and so on,
        // each one card width plus one gap right of the previous.
        posun  = (P.WIDTH - (stlpce.length *sprKartaBack.getWidth()))/ (stlpce.length +1);

        int xStlpec = posun;
        stlpce[0] = new Stlpec(1, xStlpec, y, posunKarty);
        create5CardsInColumn(0);

        xStlpec = posun + sprKartaBack.getWidth() + posun;
        stlpce[1] = new Stlpec(2, xStlpec, y, posunKarty);
        create5CardsInColumn(1);

        xStlpec += posun + sprKartaBack.getWidth();
        stlpce[2] = new Stlpec(3, xStlpec, y, posunKarty);
        create5CardsInColumn(2);

        xStlpec += posun + sprKartaBack.getWidth();
        stlpce[3] = new Stlpec(4, xStlpec, y, posunKarty);
        create5CardsInColumn(3);

        xStlpec += posun + sprKartaBack.getWidth();
        stlpce[4] = new Stlpec(5, xStlpec, y, posunKarty);
        create5CardsInColumn(4);

        xStlpec += posun + sprKartaBack.getWidth();
        stlpce[5] = new Stlpec(6, xStlpec, y, posunKarty);
        create5CardsInColumn(5);

        xStlpec += posun + sprKartaBack.getWidth();
        stlpce[6] = new Stlpec(7, xStlpec, y, posunKarty);
        create5CardsInColumn(6);

        int xKopky = posun;
        int yKopky = Resources.yPackPos;
        kopky[0] = new Kopka(1, xKopky, yKopky, 40);

        //krivo stanovene posuniutie o sirku karty/2
        xKopky = (P.WIDTH >> 1) - (sprKartaBack.getWidth() >>1);
        kopky[1] = new Kopka(2, xKopky, yKopky, 52);
        // kopky[1] starts with one card drawn with true, like the column cards, and odAkejKarty
        // records that card's Hodnota.
        kopky[1].PridatKartu(this.balicek.DatNovuNahodnuKartu(true));

        odAkejKarty = kopky[1].getKarty()[0].Hodnota;
        poslednaKarta = odAkejKarty - 1;

        // Whatever the deck reports as not yet dealt goes onto kopky[0], drawn with false unlike
        // the cards above; if PocetRozdanychKariet counts the 35 column cards plus the pile card,
        // 16 of 52 remain.
        int kolko = 52 - balicek.PocetRozdanychKariet;
        for (int i = 0; i < kolko; i++)
            kopky[0].PridatKartu(this.balicek.DatNovuNahodnuKartu(false));
        
        //atributy
        historia = new Historia(5, stlpce,kopky);
        historia.ZaznamenatSkore(0);
        historia.ZaznamenatTah(stlpce, kopky);

        posunRucky = (int)(posunKarty / 10);
        posunYVyber = posunKarty;

        // Cancels the two values just derived, so cursor hit tests and drops use the cursor
        // position unshifted.
        posunRucky = 0;
        posunYVyber = 0;
        // The cursor starts on kopky[0] in the pile row.
        ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);

        riadok = 1;
        kopkaVyb = 0;
        stlpecVyb = 0;
        stlpceRiadok1 = 2;
        stlpceRiadok2 = 7;

        isLoaded = true;
    }    
    
    public void unloadContent()
    {
        isLoaded = false;
    }
    

    public void update(long lTick)
    {
        // The clock stops while hidden, paused, won or ended.
        if (!isLoaded || !JeZobrazene || JePausa || JeVitazstvo || JeEnd)
            return;

        t += lTick;
        // t is reset rather than reduced by 1000, so overshoot is dropped: with 600 ms ticks t
        // reaches 1200, resets, and each counted second takes 1200 ms.
        if (t >= 1000)
        {
            t = 0;
            Sekundy++;
            if (Sekundy == 60)
            {
                Sekundy = 0;
                Minuty++;
            }

            String min = Minuty + "";
            String sec = Sekundy + "";

            Cas = min + ":" + sec;
        }

        // Move count is copied from Historia each frame so callers reading Kroky see the current
        // value.
        Kroky = historia.Kroky;
    }

    
    public void draw(Graphics g)
    {
        if (!isLoaded || !JeZobrazene)
            return;

        for (int i = 0; i < stlpce.length; i++)
            stlpce[i].Draw(g);

        // kopky[0] is drawn with argument 0 and kopky[1] with the no-argument Draw; the loop from
        // index 2 draws nothing while kopky has two elements.
        kopky[0].Draw(g, 0);//KopkaBack
        kopky[1].Draw(g);
        for (int i = 2; i < kopky.length; i++)
                kopky[i].Draw(g, 1);

        // Balicek is painted after the columns and piles, so whatever it draws appears over them.
        balicek.Draw(g);
    }


    public void drawRucku(Graphics g)
    {
        if (JePausa || JeEnd)
            return;

        // Frame 1 shows while vybrat has set ruckaVybrane to 1 for a held card, frame 0 otherwise.
        rucka.setFrame(ruckaVybrane);
        rucka.setPosition(ruckaPoloha.X, ruckaPoloha.Y);
        rucka.paint(g);
    }
    
    public void keyPressed(int keyCode){}

    
    public void keyReleased(int keyCode)
    {
        if(!isLoaded || !JeZobrazene || JeEnd)
            return;
        // key '5'
        if (
            Keys.isActionPressed(5) || Keys.isKeyPressed(53)
            ){
                // Pick up and drop in one press: the card taken from the column under the cursor
                // is offered to kopky[1] at once and returned to its column if refused; if no card
                // was held, the press counts as a click on kopky[0].
                vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
                ruckaVybrane = 0;
                pustit(ruckaPoloha.X, ruckaPoloha.Y);
                //if not card released
                if (!BolaVybranaKarta){
                    System.out.println("ked sa klikne na kopku");
                    kopka(ruckaPoloha.X, ruckaPoloha.Y);
                }
                BolaVybranaKarta = false;
            }else
            // key '2'
            if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
            {
                if (riadok == 1)
                {
                    //stlpce
                    riadok = 2;
                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                    // Places the cursor on the last card of the current column.
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                } else {
                    //spat na kopku
                    riadok = 1;
                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                    ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                }

                pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
                
            }else
            // key '8'
            if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
            {
                if (riadok == 1)
                {
                    //stlpce
                    riadok = 2;
                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                } else {
                    // Moving down steps by posunYVyber, which is 0 after loadContent, then looks
                    // one card height lower; if no card is there the cursor returns to
                    // kopky[kopkaVyb] in the pile row.
                    ruckaPoloha.Y += posunYVyber;
                    //karta pod ruckou
                    Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(
                            ruckaPoloha.X, ruckaPoloha.Y + Resources.resSprs[5].getHeight());
                    //ak v stlpci nemzem ist dole
                    if (p == null)
                    {
                        //premiestnit ruckaPoloha na kopku
                        riadok = 1;
                        ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                        ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                    }
                }

                pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
                
            }else
            // key '6'
            if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
            {
                if (riadok == 1)
                {
                    // In the pile row left and right both pin kopkaVyb to 0, so the cursor stays
                    // on kopky[0]; only the columns move sideways.
                    kopkaVyb = 0;
                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                    ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                } else {
                    //nasledujuci stlpec
                    stlpecVyb++;

                    if (stlpecVyb == stlpceRiadok2)
                        stlpecVyb = 0;

                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                }

                pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            }
            // key '4'
            else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
            {
                if (riadok == 1)
                {
                    kopkaVyb = 0;

                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                    ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                }
                else
                {
                    //predchadzajuci stlpec
                    stlpecVyb--;

                    if (stlpecVyb == -1)
                        stlpecVyb = stlpceRiadok2-1;

                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                    ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                }

                pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            }
    }
    
      
    void vybrat(int x, int y, int posunY)
    {
        // Only when nothing is held: columns are asked in order to take their last card at the
        // shifted point, and the first that does sets the static Balicek.JeVybStlpec flag, the
        // held cursor frame and JeVybranaKarta.
        if(!Balicek.JeVybStlpec)
        for (int i = 0; i < stlpce.length; i++)
        {
            Balicek.JeVybStlpec = stlpce[i].takeLastCard(x + posunRucky, y + posunRucky, posunY);
            if (Balicek.JeVybStlpec){
                ruckaVybrane = 1;
                JeVybranaKarta = true;
                return;
            }
        }
    }

    void pohyb(int x, int y, int posunY)
    {
        // The held selection moves only while Balicek reports a column or pile selection.
        if (!Balicek.JeVybStlpec && !Balicek.JeVybKopka)
            return;
        balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
    }

    void pustit(int x, int y)
    {
        boolean zaznamenat = false;
        int xNew = x ;
        int yNew = y;
        // The x and y arguments are replaced by kopky[1]'s position, so a held card is always
        // dropped on kopky[1] wherever the pointer or cursor is.
        xNew = kopky[1].Poloha.X;
        yNew = kopky[1].Poloha.Y;
        if (Balicek.JeVybStlpec)
        {
            boolean boloStlpec = false;

            //pustenie vybranych kariet
            balicek.PustitVybranyStlpec(xNew + posunRucky, yNew + posunRucky);

            // Drop target is kopky[1]'s card-sized area; a card refused here goes back to column
            // Id - 1, since Stlpec ids are given from 1 in loadContent.
            Rectangle rectPackageGame = new Rectangle(kopky[1].Poloha.X, kopky[1].Poloha.Y, sprKartaBack.getWidth(), sprKartaBack.getHeight());
            if(rectPackageGame.contains(xNew, yNew))
            {
                Karta card = balicek.VybStlpec.DatPoslednuKartu();
                Karta cardInPackage = kopky[1].DatPoslednuKartu();
                // Ranks must differ by 1 or 12: top 7 takes 6 or 8, top 1 takes 2 or 13, while 5
                // on 7 differs by 2 and is refused.
                if(
                        (Math.abs(cardInPackage.Hodnota - card.Hodnota) == 1)
                       ||(Math.abs(cardInPackage.Hodnota - card.Hodnota)== 12)
                ){
                    //pridanie na kopku
                    kopky[1].PridatKartu(card);

                    boloStlpec = true;
                    zaznamenat = true;
                }
            }

            // vratit spat
            if (!boloStlpec)
                stlpce[balicek.VybStlpec.Id - 1].Vratit();

            if (zaznamenat)
            {
                // Each accepted card scores 5, recorded in Historia with the new layout so Spat
                // can subtract it.
                historia.ZaznamenatSkore(5);
                historia.ZaznamenatTah(stlpce, kopky);
                Skore += 5;
            }

            JeVybranaKarta = false;
            // Marks that a card was handled, telling the caller to skip the kopky[0] click for
            // this input.
            BolaVybranaKarta = true;

            kontrolaHry();
        }
    }


    void kopka(int x, int y)
    {
        // Turns one card from kopky[0] onto kopky[1] when kopky[0] is hit and non-empty; a history
        // record with score 0 is added on every hit, including when kopky[0] is empty.
        if (
                kopky[0].Click(x + posunRucky, y + posunRucky)
            )
        {
            Karta k = kopky[0].DatPoslednuKartu();
            if (k != null){                
                System.out.println(kopky[0].PocetKariet);               
                if(kopky[0].PocetKariet >0){
                    kopky[1].PridatKartu(kopky[0].DatPoslednuKartu());
                    kopky[0].OdobratPoslednuKartu();
                }
            }
            historia.ZaznamenatSkore(0);
            historia.ZaznamenatTah(stlpce, kopky);

            kontrolaHry();
            ruckaVybrane = 0;
        }
    }

    
    public void pointerPressed(int x, int y)
    {
        if (!isLoaded || !JeZobrazene || JeEnd)
            return;
        
        // Arrows on a column scroll it and consume the tap, so no card is picked up by the same
        // tap.
        for (int i = 0; i < stlpce.length; i++)
            if (stlpce[i].checkDownArrow(x, y))
            {
                stlpce[i].moveDown();
                return;
            }
            else if (stlpce[i].checkUpArrow(x, y))
            {
                stlpce[i].moveUp();
                return;
            }

        // A tap picks up and drops in one go, so tapping a column's last card plays it to kopky[1]
        // if the ranks fit; with posunY 0 the pick uses the exact tap point.
        vybrat(x, y, 0);
        pustit(x, y);

        for (int i = 0; i < stlpce.length; i++)
            stlpce[i].checkRelease();


        //if not card released
        if (!BolaVybranaKarta)
            kopka(x,y);

        BolaVybranaKarta = false;
        
    }

    public void pointerMoved(int x, int y)
    {
        if (!isLoaded || !JeZobrazene || JeEnd)
            return;
        // Drags whatever vybrat selected; nothing moves when nothing is held.
        pohyb(x, y, 0);        
    }

    public void pointerReleased(int x, int y)
    {
        if (!isLoaded || !JeZobrazene || JeEnd)
            return;
    }


    void kedJePrzadnyStlpec()
    {
        // Finds the first empty column among indexes 1 to 6; column 0 is the source, so index 0 is
        // never chosen.
        int prazdnyStlpec = -1;
        for (int i = 1; i < stlpce.length; i++)
            if (stlpce[i].PocetKariet == 0)
            {
                prazdnyStlpec = i;
                break;
            }

        if (prazdnyStlpec <= 0)
            return;
        

        if (stlpce[0].PocetKariet > 0)
        {
            Karta k = stlpce[0].DatPoslednuKartu();

            if (k != null)
            {
                // The moved card gets Stav 1, and column 0's new last card is revealed after
                // removal.
                k.Stav = 1;
                stlpce[prazdnyStlpec].PridatKartu(k);
                stlpce[0].OdobratPoslednuKartu();
                stlpce[0].OdkrytPoslednu();
            }
        }
    }

    
    /**
     * Winning needs only empty columns; cards left in kopky[0] do not matter.
     */
    void kontrolaHry()
    {
        //ak nie je na stlpcoch ziadna karta
        for (int i = 0; i < stlpce.length; i++)
            if (stlpce[i].PocetKariet > 0)
                return;
        JeVitazstvo = true;
    }
    
    
    public void PoObnove()
    {
        poObnove = true;
    }

    /**
     * Deal 5 cards into one column
     * @param indexOfColumn index of the column
     */
    private void create5CardsInColumn(int indexOfColumn)
    {
        for (int i = 0; i < 5; i++)
            stlpce[indexOfColumn].PridatKartu(balicek.DatNovuNahodnuKartu(
                    true));
    }

    /**
     * Check whether any move is still possible
     * @return TRUE if no move is possible
     */
    public boolean checkNoMoves() {
        // Delegates to CheckNoMove.checkGolf with both piles and all columns, logging when it
        // reports no moves.
        boolean stop = CheckNoMove.checkGolf(kopky, stlpce);
        if(!stop) return false;
        System.out.println("NO MOVES");
        return true;
    }

    /**
     * Just get piles
     * @return <code>kopky[0]</code> = stock, <code>kopky[1]</code> = cards played from the columns and the stock
     */
    public Kopka[] getKopky(){return kopky;}
    public Stlpec[] getStlpce(){return stlpce;}

    public void doubleTouch(int x, int y) {
         //do nothing
    }

    public Bod getPoint() {
        return null;
    }
    
    public boolean isReleased() {
        // True exactly when ruckaVybrane is 0, the cursor frame used when no card is held.
        if(ruckaVybrane == 0)
            return true;
        else
            return false;
    }
}

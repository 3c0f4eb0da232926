/*
 * Runs one solitaire game: loadContent deals a Balicek into seven Stlpec columns and lays out four
 * empty Kopka piles, then input moves cards between them. Keys steer a cursor sprite (rucka)
 * between a pile row and a column row, and fire alternately picks up and drops; pointer press,
 * move and release do the same by dragging. Both paths go through vybrat (pick), pohyb (move the
 * held cards) and pustit (drop), which share the selection held in Balicek's static fields
 * JeVybStlpec, JeVybKopka and VybStlpec. Each accepted move adds score and stores a snapshot in
 * Historia, which Spat steps back through. kontrolaHry sets victory once all four piles end in
 * value 12, and update runs the clock only while the game is loaded, visible, unpaused and not
 * over.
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

public class Game3 implements IGame {

    public int Id;
    public boolean JeZobrazene;
    public boolean isLoaded;

    public boolean JePausa;
    public boolean JeStart;
    public boolean JeEnd;

    /**
     * Set only by kontrolaHry; once true, update stops the clock.
     */
    public boolean JeVitazstvo;

    /**
     * True from a successful vybrat until the following drop or doubleTouch; Spat does nothing
     * while it is set.
     */
    public boolean JeVybranaKarta;

    public boolean poObnove;

    /**
     * When set, the next recorded drop of a card taken from a pile scores 0 instead of 5, and that
     * drop clears it again.
     */
    public boolean notScore;

    Sprite sprKartaBack;
    /**
     * Cursor sprite; its frame is ruckaVybrane, so frame 0 shows an empty hand and frame 1 a held
     * card.
     */
    Sprite rucka;
    /*
     Cast Vlastnych atributov
     */

    Bod[] Pole;
    Balicek balicek;
    /**
     * Each column's Id is its index plus one, and the code indexes back with Id - 1.
     */
    Stlpec[] stlpce = new Stlpec[7];
    /**
     * Pile Ids are likewise index plus one; kopky[Id - 1] finds a pile from a selection taken from
     * a pile.
     */
    Kopka[] kopky = new Kopka[4];
    Historia historia;

    /**
     * Copied from historia.Kroky on every update, so it lags the history by at most one frame.
     */
    public int Kroky = 0;
    public long Sekundy, Minuty;
    /**
     * Milliseconds gathered from update ticks toward the next whole second.
     */
    long t = 0;
    /**
     * Built as minutes, a colon, then seconds with no zero padding, so 1 minute 5 seconds reads
     * "1:5".
     */
    public String Cas = "0:0";

    /**
     * Cursor position; it is often swapped for the Bod that getLastCardPosInCol returns, so other
     * holders of the old object do not follow it.
     */
    Bod ruckaPoloha;
    /**
     * posun is the horizontal gap, first between columns and then reused for piles; posunRucky is
     * added to the cursor point before every hit test; posunYVyber is one vertical cursor step.
     */
    public int Skore, posun, posunRucky = 15, posunYVyber = 15;

    /**
     * 0 means nothing is held and 1 means cards are held; fire in keyReleased checks it to choose
     * between picking up and dropping.
     */
    int ruckaVybrane = 0;
    /**
     * 1 when the cursor is on the pile row, 2 when it is on the column row.
     */
    int riadok = 1;
    /**
     * stlpceRiadok1 and stlpceRiadok2 are the wrap limits for left and right movement, 4 and 7,
     * the same as the pile and column counts.
     */
    int kopkaVyb, stlpecVyb, stlpceRiadok1 = 4, stlpceRiadok2 = 7;

    public int GetId() {
        return Id;
    }

    public void Show() {
        JeZobrazene = true;
    }

    public void Hide() {
        JeZobrazene = false;
    }

    public boolean IsVisible() {
        return JeZobrazene;
    }

    public boolean IsLoaded() {
        return isLoaded;
    }

    public void Play() {
        Show();
        JeStart = true;
    }

    /**
     * loadContent deals fresh cards and puts the cursor back on the first pile, and only then are
     * clock, score and flags cleared; Kroky follows the new Historia on the next update.
     */
    public void Restart() {

        loadContent();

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

    public void Pause(boolean pausa) {
        JePausa = pausa;
    }

    /**
     * Undo is refused while cards are held, because the held cards are in neither the columns nor
     * the piles that the snapshot restores.
     */
    public void Spat() {
        if (!JeVybranaKarta) {
            historia.SpatTah(stlpce, kopky);
            // The score of the move is read while Posledne still points at it, so the decrement
            // must come after both SpatTah and SpatSkore.
            Skore -= historia.SpatSkore();
            historia.Posledne--;

            // Each column then rechecks its release state against the restored cards.
            for (int index = 0; index < stlpce.length; index++) {
                stlpce[index].checkRelease();
            }
        }
    }

    /**
     * Ends the game as a loss: JeEnd stops the clock and all input handlers, and JeVitazstvo stays
     * false.
     */
    public void Vysledok() {
        JeEnd = true;
        JeVitazstvo = false;
    }

    public boolean JeStart() {
        return JeStart;
    }

    public boolean JeVybranaKarta() {
        return JeVybranaKarta;
    }

    public boolean JeEnd() {
        return JeEnd;
    }

    public boolean JeVitazstvo() {
        return JeVitazstvo;
    }

    public int Skore() {
        return Skore;
    }

    public int Kroky() {
        return Kroky;
    }

    public String Time() {
        return Cas;
    }

    /**
     * Layout and dealing both depend on the card sprite size, so the sprites are loaded first.
     */
    public void loadContent() {

        /*
         Nacitaj potrebne prostriedky z Resources
         a pridaj hernemu objektu.
         */

        sprKartaBack = Resources.resSprs[5];
        // Same sprite slot 5 that keyReleased later uses for the card height.
        rucka = Resources.resSprs[9];
        /*
         Vytvor objekt Balcek a naplni ho Nahodnymi Kartami. A aj zaroven 
         vytvor instanciu Historia
         */
        balicek = new Balicek(10, 10);

        // Seven card widths plus eight equal gaps fill the screen; e.g. width 240 and card width
        // 30 give (240 - 210) / 8 = 3, with the remainder dropped by integer division.
        posun = ((P.WIDTH - (sprKartaBack.getWidth() * 7)) / 8);

        // Every column starts at the same y; they differ only in x.
        int y = Resources.yColPos;

        // Vertical overlap of stacked cards, 30% of card height; a height of 40 gives 12.
        int posunKarty = 3 * sprKartaBack.getHeight() / 10;

        /*--- Stlpec ---*/
        stlpce[0] = new Stlpec(1, posun, y, posunKarty);
        // Column 1 gets one card with argument true. Column n+1 gets n calls with false, then five
        // with true, so the counts are 1, 6, 7, 8, 9, 10, 11, which sum to 52.
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        // Each column sits one card width plus one gap right of the previous one, so this chain
        // must be built in index order.
        stlpce[1] = new Stlpec(2, stlpce[0].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[2] = new Stlpec(3, stlpce[1].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[3] = new Stlpec(4, stlpce[2].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[4] = new Stlpec(5, stlpce[3].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[5] = new Stlpec(6, stlpce[4].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[6] = new Stlpec(7, stlpce[5].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        /*--- Kopky ---*/

        y = Resources.yPackPos;

        // Piles are spread the same way with four cards and five gaps; width 240 and card width 30
        // give (240 - 120) / 5 = 24.
        posun = ((P.WIDTH - (sprKartaBack.getWidth() * 4)) / 5);
        kopky[0] = new Kopka(1, posun, y);

        kopky[1] = new Kopka(2, kopky[0].Poloha.X + sprKartaBack.getWidth() + posun, y);
        kopky[2] = new Kopka(3, kopky[1].Poloha.X + sprKartaBack.getWidth() + posun, y);
        kopky[3] = new Kopka(4, kopky[2].Poloha.X + sprKartaBack.getWidth() + posun, y);

        // The first snapshot, with score 0, is the base state that undo returns to.
        historia = new Historia(5, stlpce, kopky);
        historia.ZaznamenatSkore(0);
        historia.ZaznamenatTah(stlpce, kopky);

        // With posunKarty 12 this gives 12 / 10 = 1 pixel of offset for hit tests.
        posunRucky = posunKarty / 10;
        posunYVyber = posunKarty;

        // The cursor starts on the first pile, matching riadok 1 and kopkaVyb 0 set below.
        ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);

        riadok = 1;

        kopkaVyb = 0;
        stlpecVyb = 0;
        stlpceRiadok1 = 4;
        stlpceRiadok2 = 7;

        isLoaded = true;
    }

    public void unloadContent() {
        isLoaded = false;
    }

    /**
     * Guards run in order: not loaded or hidden, then paused, then finished; any of them freezes
     * the clock.
     */
    public void update(long lTick) {

        if (!isLoaded || !JeZobrazene) {
            return;
        }

        if (JePausa) {
            return;
        }

        /*
         aktualizacia objektov hernej zostavi
         */


        if (JeVitazstvo || JeEnd) {
            return;
        }

        // t resets to 0 rather than dropping by 1000, so the extra milliseconds are lost; ticks of
        // 300 reach 1200 on the fourth tick and the extra 200 are discarded.
        t += lTick;
        if (t >= 1000) {
            t = 0;
            Sekundy++;
            if (Sekundy == 60) {
                Sekundy = 0;
                Minuty++;
            }

            Cas = "" + Minuty + ":" + Sekundy;
        }

        Kroky = historia.Kroky;
    }

    /**
     * Columns, then piles, then the deck, then the cursor, so the cursor is painted over the
     * cards.
     */
    public void draw(Graphics g) {

        if (!isLoaded || !JeZobrazene) {
            return;
        }

        for (int i = 0; i < stlpce.length; i++) {
            stlpce[i].Draw(g);
        }

        for (int i = 0; i < kopky.length; i++) {
            kopky[i].Draw(g, 1);
        }

        balicek.Draw(g);

        drawRucku(g);
    }

    public void drawRucku(Graphics g) {

        // The cursor is hidden while paused or after the end, though the cards still draw.
        if (JePausa || JeEnd) {
            return;
        }

        rucka.setFrame(ruckaVybrane);
        rucka.setPosition(ruckaPoloha.X, ruckaPoloha.Y);
        rucka.paint(g);
    }

    public void keyPressed(int keyCode) {
    }

    /**
     * Acts on key release, since keyPressed is empty; each branch returns, so one release performs
     * one action.
     */
    public void keyReleased(int keyCode) {
        if (!isLoaded || !JeZobrazene) {
            return;
        }

        if (JeEnd) {
            return;
        }

        // akcie: 5 = fire, 1 = hore, 2 = dole, 4 = vpravo, 3 = vlavo
        if (Keys.isActionPressed(5) || Keys.isKeyPressed('5')) {
            // With an empty hand fire tries to pick up at the cursor; otherwise the hand is
            // cleared first and the cards are dropped there.
            if (ruckaVybrane == 0) {
                vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            } else {
                ruckaVybrane = 0;
                pustit(ruckaPoloha.X, ruckaPoloha.Y);
            }
            return;
        }

        if (Keys.isActionPressed(1) || Keys.isKeyPressed('2')) {
            // Up from the pile row moves to the column row, onto the last card of the current
            // column.
            if (riadok == 1) {
                riadok = 2;

                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            } else {
                // In the column row the cursor first steps up, then probes for a card at its new
                // point; moveOneCard may shift the column and returns how far the cursor must
                // follow.
                ruckaPoloha.Y -= posunYVyber;
                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);
                int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
                if (yDiff != 0) {
                    ruckaPoloha.Y += yDiff;
                }

                // Stepping above the column's cards sends the cursor back to the pile row at
                // kopkaVyb.
                if (p == null) {
                    riadok = 1;

                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                    ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                }
            }
            // If cards are held, they follow the cursor to its new point.
            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }
        if (Keys.isActionPressed(2) || Keys.isKeyPressed('8')) {
            // Down from the pile row also enters the column row, the same as up.
            if (riadok == 1) {
                riadok = 2;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            } else {
                ruckaPoloha.Y += posunYVyber;
                // Moving down, the probe is one card height below the cursor, at the bottom edge
                // of the card it now points at.
                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y + Resources.resSprs[5].getHeight());
                int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
                if (yDiff != 0) {
                    ruckaPoloha.Y += yDiff;
                }
                if (p == null) {
                    riadok = 1;

                    ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                    ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
                }
            }
            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }
        if (Keys.isActionPressed(4) || Keys.isKeyPressed('6')) {

            if (riadok == 1) {
                kopkaVyb++;
                // Right wraps from the last pile to the first, e.g. kopkaVyb 3 becomes 4, which
                // equals stlpceRiadok1, so it resets to 0.
                if (kopkaVyb == stlpceRiadok1) {
                    kopkaVyb = 0;
                }

                ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
            } else {
                // In the column row right wraps from column 6 back to 0 and puts the cursor on
                // that column's last card.
                stlpecVyb++;
                if (stlpecVyb == stlpceRiadok2) {
                    stlpecVyb = 0;
                }

                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }

            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }
        if (Keys.isActionPressed(3) || Keys.isKeyPressed('4')) {

            if (riadok == 1) {
                kopkaVyb--;
                // Left wraps the other way: -1 becomes stlpceRiadok1 - 1, which is 3.
                if (kopkaVyb == -1) {
                    kopkaVyb = stlpceRiadok1 - 1;
                }

                ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
            } else {
                stlpecVyb--;
                if (stlpecVyb == -1) {
                    stlpecVyb = stlpceRiadok2 - 1;
                }

                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }

            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
        }

    }

    /**
     * Columns are tried before piles, and each group is skipped if the Balicek static flag shows
     * it already has a selection; the first hit wins and returns.
     */
    void vybrat(int x, int y, int posunY) {
        /*
         Najskor sa skontroluje, ci ma vytiahnut nejaku kartu zo stolca.
         */
        if (!Balicek.JeVybStlpec) {
            for (int i = 0; i < stlpce.length; i++) {
                // The hit result is stored straight into the static flag, so it stays false for
                // every column that was not hit.
                Balicek.JeVybStlpec = stlpce[i].VybratKarty_1(x + posunRucky, y + posunRucky, posunY);

                if (Balicek.JeVybStlpec) {
                    // A value-12 card lifted as the first held card while leaving its column empty
                    // sets notScore, which only a later recorded drop of a card from a pile reads
                    // and clears.
                    if (Balicek.VybStlpec.getKarty()[0].Hodnota == 12 && stlpce[i].PocetKariet == 0) {
                        System.out.println("je to kral a nedat body");
                        notScore = true;
                    }
                    ruckaVybrane = 1;
                    JeVybranaKarta = true;

                    return;
                }
            }
        }

        /*
         Ak sa nevybrala ziadna karta zo stlpca, tak sa skontroluje ci ma vytiahnut kartu z kopiek
         */
        if (!Balicek.JeVybKopka) {
            for (int i = 0; i < kopky.length; i++) {
                // With four piles, kopky.length - 4 is 0, so this holds for every i and notScore
                // is set as soon as the piles are searched.
                if (i >= kopky.length - 4) {
                    notScore = true;
                }

                Balicek.JeVybKopka = kopky[i].VybratKarty(x + posunRucky, y + posunRucky, posunY);

                if (Balicek.JeVybKopka) {
                    ruckaVybrane = 1;
                    JeVybranaKarta = true;

                    return;
                }
            }
        }

    }

    /**
     * Does nothing unless a column or pile selection is active; the point gets the same posunRucky
     * offset used by the hit tests.
     */
    void pohyb(int x, int y, int posunY) {

        if (!(Balicek.JeVybStlpec || Balicek.JeVybKopka)) {
            return;
        }

        balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
    }

    /**
     * The branch follows where the held cards came from: a column in the first block, a pile in
     * the second.
     */
    void pustit(int x, int y) {

        boolean zaznamenat = false;

        if (Balicek.JeVybStlpec) {

            boolean boloStlpec = false;
            // The selection is released at the drop point before the target is chosen; the code
            // still reads VybStlpec afterwards to decide where the cards go.
            balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);

            /*
             Ak je vybrana karta kral, pustena pod kopkami a povodny stlpec
             je prazdny, karty sa vratia do povodneho stlpca.
             */
            if (Balicek.VybStlpec.getKarty()[0].Hodnota == 12 && y > kopky[0].Poloha.Y + sprKartaBack.getHeight()
                    && stlpce[Balicek.VybStlpec.Id - 1].getCardsInCol() == 0) {
                // Held cards are appended back to their source column in order, and the method
                // returns without recording a move or checking for victory.
                for (int i1 = 0; i1 < Balicek.VybStlpec.PocetKariet; i1++) {
                    stlpce[Balicek.VybStlpec.Id - 1].PridatKartu(Balicek.VybStlpec.getKarty()[i1]);

                }
                JeVybranaKarta = false;
                return;
            }

            // One loop tests all seven columns and, with the same index, the first four piles; the
            // loop does not stop at the first hit.
            for (int i1 = 0; i1 < stlpce.length; i1++) {
                if (stlpce[i1].JeVStlpci_3(x + posunRucky, y + posunRucky)) {

                    // Dropping on the source column puts the cards back without scoring; any other
                    // column takes the whole held stack and turns up the new last card of the
                    // source.
                    if (Balicek.VybStlpec.Id - 1 == i1) {
                        stlpce[i1].Vratit();
                        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                        boloStlpec = true;
                    } else {
                        stlpce[i1].PridatStplec();

                        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();

                        boloStlpec = true;

                        zaznamenat = true;
                    }
                }

                // Only a single held card can go onto a pile, and it is the last card in
                // VybStlpec.
                if (Balicek.VybStlpec.PocetKariet < 2) {
                    if (i1 < kopky.length) {
                        if (kopky[i1].JeVKopke(x + posunRucky, y + posunRucky)) {

                            kopky[i1].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);

                            stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();

                            boloStlpec = true;

                            zaznamenat = true;
                        }
                    }
                }

            }

            // If no column or pile took the cards, they go back to their source column.
            if (!boloStlpec) {
                stlpce[Balicek.VybStlpec.Id - 1].Vratit();
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }

            // A real move records +5 in the history, stores the snapshot and rechecks the source
            // column.
            if (zaznamenat) {
                historia.ZaznamenatSkore(5);
                historia.ZaznamenatTah(stlpce, kopky);

                Skore += 5;

                stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
            }

            JeVybranaKarta = false;

            ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);

            kontrolaHry();
            return;
        }

        // Here VybStlpec.Id names the source pile, so kopky[Id - 1] is where the card goes back
        // to.
        if (Balicek.JeVybKopka) {
            balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);

            boolean boloKopka = false;
            for (int i1 = 0; i1 < stlpce.length; i1++) {
                if (i1 < kopky.length) {
                    if (kopky[i1].JeVKopke(x + posunRucky, y + posunRucky)) {

                        // Dropping on the source pile restores it; another pile or any column
                        // takes the single last held card.
                        if (Balicek.VybStlpec.Id - 1 == i1) {
                            kopky[i1].Vratit();
                            boloKopka = true;
                        } else {

                            kopky[i1].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);

                            boloKopka = true;

                            zaznamenat = true;
                        }


                    }

                }

                if (stlpce[i1].JeVStlpci_3(x + posunRucky, y + posunRucky)) {
                    stlpce[i1].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);

                    boloKopka = true;

                    zaznamenat = true;
                }

            }

            if (!boloKopka) {
                kopky[Balicek.VybStlpec.Id - 1].Vratit();
            }

            // notScore decides the points, but the snapshot is stored either way, so undo always
            // reverses the move.
            if (zaznamenat) {
                /*
                 Ak je nastavene notScore, skore sa nepripocitava.
                 */
                if (!notScore) {
                    historia.ZaznamenatSkore(5);

                    Skore += 5;
                } else {
                    historia.ZaznamenatSkore(0);
                }
                historia.ZaznamenatTah(stlpce, kopky);
                notScore = false;
            }

            JeVybranaKarta = false;

            kontrolaHry();
            return;
        }

    }

    /**
     * On a hit on pile 0 it moves that pile's top card onto pile 1; if pile 0 is empty it moves
     * every card of pile 1 back onto pile 0, last card first, so their order is reversed.
     */
    void kopka(int x, int y) {
        if (kopky[0].Click(x + posunRucky, y + posunRucky)) {
            Karta k = kopky[0].DatPoslednuKartu();
            if (k != null) {

                kopky[1].PridatKartu(kopky[0].DatPoslednuKartu());
                kopky[0].OdobratPoslednuKartu();
            } else {
                int kolko = kopky[1].PocetKariet;
                for (int i = 0; i < kolko; i++) {
                    kopky[0].PridatKartu(kopky[1].DatPoslednuKartu());
                    // Card i is the one just added, because pile 0 started empty; its Stav is set
                    // to 0.
                    kopky[0].getKarty()[i].Stav = 0;
                    kopky[1].OdobratPoslednuKartu();

                }
            }

            // Moving or recycling cards here is recorded with score 0, so undo can reverse it
            // without changing the score.
            historia.ZaznamenatSkore(0);
            historia.ZaznamenatTah(stlpce, kopky);
            kontrolaHry();
            ruckaVybrane = 0;
        }
    }

    /**
     * Column arrow taps come first and only scroll the column; otherwise a tap on a column, then
     * on a pile, starts a pickup with no vertical step.
     */
    public void pointerPressed(int x, int y) {
        if (!isLoaded || !JeZobrazene) {
            return;
        }
        if (JeEnd) {
            return;
        }

        for (int index = 0; index < stlpce.length; index++) {
            if (stlpce[index].checkDownArrow(x, y)) {
                stlpce[index].moveDown();
                return;
            }
            if (stlpce[index].checkUpArrow(x, y)) {
                stlpce[index].moveUp();
                return;
            }
        }

        for (int index = 0; index < stlpce.length; index++) {
            if (stlpce[index].checkVisitedField(x, y)) {
                vybrat(x, y, 0);
                return;
            }
        }

        for (int i = 0; i < kopky.length; i++) {
            if (kopky[i].Click(x, y)) {
                vybrat(x, y, 0);
                return;
            }
        }
    }

    /**
     * Dragging moves the held cards to the pointer; pohyb ignores it when nothing is held.
     */
    public void pointerMoved(int x, int y) {
        if (!isLoaded || !JeZobrazene) {
            return;
        }
        if (JeEnd) {
            return;
        }
        pohyb(x, y, 0);
    }

    /**
     * Drops at the release point, then every column rechecks its release state, whether or not a
     * card was held.
     */
    public void pointerReleased(int x, int y) {
        if (!isLoaded || !JeZobrazene) {
            return;
        }
        if (JeEnd) {
            return;
        }

        pustit(x, y);

        for (int index = 0; index < stlpce.length; index++) {
            stlpce[index].checkRelease();
        }
    }

    void kontrolaHry() {

        // All four top cards are checked for null first, since an empty pile has none.
        if (kopky[0].DatPoslednuKartu() != null
                && kopky[1].DatPoslednuKartu() != null
                && kopky[2].DatPoslednuKartu() != null
                && kopky[3].DatPoslednuKartu() != null) {
            if (kopky[0].DatPoslednuKartu().Hodnota == 12
                    && kopky[1].DatPoslednuKartu().Hodnota == 12
                    && kopky[2].DatPoslednuKartu().Hodnota == 12
                    && kopky[3].DatPoslednuKartu().Hodnota == 12) {
                JeVitazstvo = true;
            }
        }
    }

    public void PoObnove() {
        poObnove = true;
    }

    /**
     * Returns true, and prints a message, only when CheckNoMove.checkRussian reports that no move
     * is left.
     */
    public boolean checkNoMoves() {
        if (CheckNoMove.checkRussian(kopky, stlpce) == false) {

            return false;
        }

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
     * Auto-moves one held card: it does nothing unless cards are held, and exactly one.
     */
    public void doubleTouch(int x, int y) {

        if (!JeVybranaKarta()) {
            return;
        }

        if (Balicek.VybStlpec.PocetKariet != 1) {
            return;
        }

        /*
         Ak je viac kariet v stlpci, tak ju posuneme hore,
         */
        if (stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0) {
            // If the column numbered by VybStlpec.Id still has cards, the cursor moves up one
            // step.
            ruckaPoloha.Y -= posunYVyber;
        }

        // A value-0 card goes to the first empty pile; any other value tries a pile first and,
        // only if none fits, a column.
        if (Balicek.VybStlpec.getKarty()[0].Hodnota == 0) {
            int i = getEmptyCol();
            if (i >= 0) {
                placeCardToPack(i);
            }

        } else {
            /*
             Najprv sa skus mi, ze ci sa da dat karta hore
             */
            int i = canPlaceUp(Balicek.VybStlpec.DatPoslednuKartu());
            if (i != -1) {


                placeCardToPack(i);

            }
            if (i == -1) {
                i = canPlaceCard(Balicek.VybStlpec.DatPoslednuKartu());
                if (i != -1) {
                    placeCardCol(i);
                }
            }

        }
        // The held flag is cleared even when no place was found.
        JeVybranaKarta = false;
        kontrolaHry();
    }

    /**
     * Returns the first non-empty pile whose top card has the same Farba and a value one lower,
     * e.g. a top of 3 takes a 4 of that Farba; otherwise -1.
     */
    private int canPlaceUp(Karta k) {
        for (int i = 0; i < kopky.length; i++) {
            if (kopky[i].PocetKariet > 0) {
                if (kopky[i].DatPoslednuKartu().Farba == k.Farba) {
                    if (kopky[i].DatPoslednuKartu().Hodnota == k.Hodnota - 1) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The source column is skipped. An empty column takes only value 12, and only when the card
     * comes from a pile or its source column keeps other cards, so a lone 12 is not moved from one
     * empty column to another.
     */
    private int canPlaceCard(Karta k) {
        for (int i = 0; i < stlpce.length; i++) {
            if (i != Balicek.VybStlpec.Id - 1) {
                if (stlpce[i].PocetKariet == 0) {
                    if (k.Hodnota == 12 && (Balicek.JeVybKopka || stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0)) {
                        return i;
                    }
                } else {
                    if (k.Hodnota != 12) {
                        // A non-empty column takes a card one lower in value and of the same
                        // Farba, e.g. a top of 7 takes a 6; value 12 never goes onto a card.
                        if (stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota + 1) {
                            if (stlpce[i].DatPoslednuKartu().Farba == k.Farba) {
                                return i;
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }

    private void placeCardToPack(int index) {
        // A card held from a pile is never auto-placed onto a pile, since bCanNotScore is then
        // true for any pile Id of 1 or more.
        if (bCanNotScore()) {
            return;
        }
        // The card moves to the pile, leaves the held stack, the selection is released, the source
        // column turns up its last card, and the move is recorded for 5 points.
        kopky[index].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());

        Balicek.VybStlpec.OdobratPoslednuKartu();

        balicek.PustitVybranyStlpec(0, 0);

        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();

        historia.ZaznamenatSkore(5);
        historia.ZaznamenatTah(stlpce, kopky);

        Skore += 5;

        stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
    }

    private void placeCardCol(int index) {
        // A card from a column cannot be auto-placed back on its own column; a card from a pile
        // has no such check.
        if (!Balicek.JeVybKopka) {
            if (Balicek.VybStlpec.Id - 1 == index) {
                return;
            }
        }

        stlpce[index].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());

        Balicek.VybStlpec.OdobratPoslednuKartu();

        balicek.PustitVybranyStlpec(0, 0);

        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();

        historia.ZaznamenatSkore(5);
        historia.ZaznamenatTah(stlpce, kopky);

        Skore += 5;

        stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
    }

    /**
     * Despite its name it scans the piles and returns the index of the first one with no cards, or
     * -1.
     */
    private int getEmptyCol() {
        for (int i = 0; i < kopky.length; i++) {
            if (kopky[i].PocetKariet <= 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when the held card came from a pile with an Id of 1 or more.
     */
    private boolean bCanNotScore() {
        if (Balicek.JeVybKopka) {
            if (Balicek.VybStlpec.Id - 1 >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the cursor point only while exactly one card held from a column is selected, otherwise
     * null; the returned object is the live cursor.
     */
    public Bod getPoint() {
        if (!Balicek.JeVybStlpec) {
            return null;
        }
        if (Balicek.VybStlpec.PocetKariet != 1) {
            return null;
        }
        return ruckaPoloha;
    }

    /**
     * True when nothing is held, that is when ruckaVybrane is 0.
     */
    public boolean isReleased() {
        if (ruckaVybrane != 0) {
            return false;
        }
        return true;
    }
}

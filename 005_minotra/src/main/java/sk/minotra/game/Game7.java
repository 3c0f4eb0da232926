/*
 * Runs one solitaire layout on an MIDP screen. loadContent deals a 52-card Balicek into five
 * Stlpec columns and six Kopka piles, then keypad and pointer input become pick-up, drag and drop
 * moves. The held cards live in Balicek's static fields JeVybStlpec, JeVybKopka and VybStlpec:
 * vybrat sets them, pohyb moves them, and pustit or placeCard hand them back through
 * PustitVybranyStlpec. Each accepted move is stored in Historia as a score change plus a snapshot,
 * which Spat rolls back. loadContent must run first, because it builds every pile, the history and
 * the cursor that the other methods dereference.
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

public class Game7 implements IGame {
    public int Id;

    public boolean JeZobrazene;

    public boolean isLoaded;

    public boolean JePausa;

    public boolean JeStart;

    public boolean JeEnd;

    public boolean JeVitazstvo;

    /**
     * True while cards are held. vybrat sets it, and pustit and doubleTouch clear it. Spat does
     * nothing while it is true.
     */
    public boolean JeVybranaKarta;

    /**
     * Set by pustit after a held selection was dropped. pointerReleased reads it to decide whether
     * the release counts as a tap on the draw pile, then clears it.
     */
    public boolean BolaVybranaKarta;

    public boolean poObnove;

    /**
     * Set by vybrat when the selection came from kopky[2..5]. pustit then records a move out of
     * those piles with 0 points instead of 5.
     */
    public boolean notScore;

    Sprite sprKartaBack;

    Sprite rucka;

    Bod[] Pole;

    Balicek balicek;

    /**
     * Index 0 is dealt 13 cards and refills empty columns; indexes 1..4 start with one card each.
     * Each column's Id is its index + 1, so code maps Balicek.VybStlpec.Id - 1 back to an index.
     */
    Stlpec[] stlpce = new Stlpec[5];

    /**
     * kopky[0] is the draw pile and kopky[1] receives the cards turned from it. kopky[2..5] are
     * the four piles that must each reach 13 cards to win.
     */
    Kopka[] kopky = new Kopka[6];

    Historia historia;

    /**
     * Copied from historia.Kroky on every update, so it lags a move by at most one tick.
     */
    public int Kroky = 0;

    public long Sekundy;

    public long Minuty;

    /**
     * Milliseconds gathered toward the next whole second.
     */
    long t = 0;

    /**
     * Minutes and seconds with no zero padding; 1 minute 5 seconds reads "1:5".
     */
    public String Cas = "0:0";

    /**
     * Cursor position for keypad play. getLastCardPosInCol may return a different Bod, so the
     * field is reassigned rather than only mutated.
     */
    Bod ruckaPoloha;

    public int Skore;

    /**
     * Used directly as the cursor sprite frame: 0 means empty hand and 1 means holding cards.
     * isReleased reports 0.
     */
    public int ruckaVybrane;

    public int posun;

    /**
     * Small offset added to cursor coordinates before every hit test. loadContent recomputes it as
     * posunKarty / 10.
     */
    public int posunRucky = 15;

    /**
     * Vertical keypad step inside a column, equal to the card overlap posunKarty.
     */
    public int posunYVyber = 15;

    /**
     * 1 puts the cursor on the pile row (kopkaVyb) and 2 on the column row (stlpecVyb).
     */
    public int riadok = 1;

    public int kopkaVyb;

    public int stlpecVyb;

    /**
     * Wrap limits for left and right movement: 6 piles on row 1 and 5 columns on row 2.
     */
    public int stlpceRiadok1 = 6;

    public int stlpceRiadok2 = 5;

    /**
     * Value of the card dealt to kopky[2]. It is passed to JeVKopke_7 and CheckNoMove, and
     * doubleTouch sends a card of this value to an empty target pile.
     */
    public int odAkejKarty;

    public int poslednaKarta;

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
     * Rebuilds the whole deal through loadContent, then zeroes the clock, score and end flags.
     * Kroky follows the new Historia on the next update.
     */
    public void Restart() {
        loadContent();
        Sekundy = t = Minuty = 0;
        Cas = "0:0";
        Skore = 0;
        JePausa = JeEnd = JeVitazstvo = false;
        JeVybranaKarta = false;
        ruckaVybrane = 0;
    }

    public void Pause(boolean pausa) {
        JePausa = pausa;
    }

    /**
     * Undo is refused while cards are held. Posledne is decremented only after SpatTah and
     * SpatSkore have run. Afterwards every column re-checks its scroll state, the reserve's last
     * card is turned up again, and an emptied column is refilled.
     */
    public void Spat() {
        if (!JeVybranaKarta) {
            historia.SpatTah(stlpce, kopky);
            Skore -= historia.SpatSkore();
            historia.Posledne--;

            for (int i = 0; i < stlpce.length; i++)
                stlpce[i].checkRelease();

            if (stlpce[0].PocetKariet > 0) {
                stlpce[0].OdkrytPoslednu();
                kedJePrzadnyStlpec();
            }
        }
    }

    /**
     * Ends the game as a loss; update stops the clock once JeEnd is set.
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
     * Layout example with screen width 240 and card width 30: posun = (240 - 210) / 8 = 3. Column
     * 0 then sits at x = 3 + 30 + 3 = 36, and columns 1..4 sit at 108, 141, 174 and 207, leaving a
     * 3-pixel right margin. A card height of 40 gives an overlap of posunKarty = 12, so posunRucky
     * = 1.
     */
    public void loadContent() {
        sprKartaBack = Resources.resSprs[5];
        rucka = Resources.resSprs[9];
        balicek = new Balicek(10, 10);

        posun = (P.WIDTH - (3 * (sprKartaBack.getWidth() * 2) + sprKartaBack.getWidth())) / 8;
        int y = Resources.yColPos;
        int posunKarty = sprKartaBack.getHeight() * 3 / 10;

        stlpce[0] = new Stlpec(1, posun + sprKartaBack.getWidth() + posun, y, posunKarty);
        // Thirteen cards go into the reserve column; only the last draw passes true.
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        int xStlpec = P.WIDTH - ((sprKartaBack.getWidth() + posun) * 4);

        stlpce[1] = new Stlpec(2, xStlpec, y, posunKarty);
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[2] = new Stlpec(3, stlpce[1].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[3] = new Stlpec(4, stlpce[2].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[4] = new Stlpec(5, stlpce[3].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        int xKopky = posun;
        int yKopky = Resources.yPackPos;

        kopky[0] = new Kopka(1, xKopky, yKopky, 40);
        kopky[1] = new Kopka(2, kopky[0].Poloha.X + sprKartaBack.getWidth() + posun, yKopky, 40);

        xKopky = P.WIDTH - ((sprKartaBack.getWidth() + posun) * 4);

        kopky[2] = new Kopka(3, xKopky, yKopky);
        kopky[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        // The first card in kopky[2] fixes odAkejKarty for the rest of the game.
        odAkejKarty = kopky[2].getKarty()[0].Hodnota;

        poslednaKarta = odAkejKarty - 1;
        kopky[3] = new Kopka(4, kopky[2].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[4] = new Kopka(5, kopky[3].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[5] = new Kopka(6, kopky[4].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);

        // hodi vsetky ostatne karty
        int kolko = 52 - balicek.PocetRozdanychKariet;
        // kolko is computed once before the loop, so the draws inside the loop do not shrink the
        // count.
        for (int i = 0; i < kolko; i++) {
            kopky[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));

        }

        // The first history entry is a zero score plus a snapshot of the fresh deal, which is the
        // furthest state Spat can return to.
        historia = new Historia(5, stlpce, kopky);
        historia.ZaznamenatSkore(0);
        historia.ZaznamenatTah(stlpce, kopky);

        posunRucky = posunKarty / 10;
        posunYVyber = posunKarty;

        // The cursor starts on the draw pile in row 1, with both selection indexes reset.
        ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);
        riadok = 1;
        kopkaVyb = 0;
        stlpecVyb = 0;
        stlpceRiadok1 = 6;
        stlpceRiadok2 = 5;
        isLoaded = true;
    }

    public void unloadContent() {
        isLoaded = false;
    }

    /**
     * The clock runs only while the game is loaded, shown, unpaused and unfinished.
     */
    public void update(long lTick) {
        if (!isLoaded || !JeZobrazene || JePausa || JeVitazstvo || JeEnd)
            return;

        t += lTick;
        // Any excess over 1000 is dropped: t at 980 plus a 40 ms tick counts one second and
        // restarts at 0, not 20.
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
     * Columns and piles are drawn first, then balicek with any held cards, and the cursor last so
     * it stays on top.
     */
    public void draw(Graphics g) {
        if (!isLoaded || !JeZobrazene)
            return;

        for (int i = 0; i < stlpce.length; i++)
            stlpce[i].Draw(g);

        kopky[0].Draw(g, 0);
        kopky[1].Draw(g);

        for (int i = 2; i < kopky.length; i++)
            kopky[i].Draw(g, 1);

        balicek.Draw(g);

        drawRucku(g);
    }

    /**
     * The cursor is hidden during a pause or after the game ends.
     */
    public void drawRucku(Graphics g) {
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
     * All keypad handling happens on release. Each branch pairs an action code with the numeric
     * keys '5', '2', '8', '6' and '4' (key codes 53, 50, 56, 54, 52).
     */
    public void keyReleased(int keyCode) {
        if (!isLoaded || !JeZobrazene || JeEnd)
            return;

        // Toggles between grabbing and dropping. A grab passes posunYVyber, which is non-zero, so
        // a grab that hits nothing falls through to kopka and turns a card from the draw pile.
        if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
            if (ruckaVybrane == 0) {
                vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            } else {
                ruckaVybrane = 0;
                pustit(ruckaPoloha.X, ruckaPoloha.Y);
            }
            return;
        }

        // From row 1 the cursor jumps to the chosen column's last card. In row 2 it steps up one
        // overlap; moveOneCard may scroll the column and return a shift that keeps the cursor on
        // the same card. If no card lies under the new point, the cursor returns to the chosen
        // pile in row 1.
        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
            if (riadok == 1) {
                riadok = 2;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            } else {
                ruckaPoloha.Y -= posunYVyber;

                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);

                int yDiff;
                if ((yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber)) != 0) {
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

        // Mirrors the up key, but probes one card height below the new point, so moving past the
        // last card drops back to the pile row.
        if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
            if (riadok == 1) {
                riadok = 2;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            } else {
                ruckaPoloha.Y += posunYVyber;

                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y + Resources.resSprs[5].getHeight());

                int yDiff;
                if ((yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber)) != 0) {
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

        // Wraps around, for example kopkaVyb 5 becomes 6, which equals stlpceRiadok1, so it
        // returns to 0.
        if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
            if (riadok == 1) {
                kopkaVyb++;
                if (kopkaVyb == stlpceRiadok1) {
                    kopkaVyb = 0;
                }
                ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;

            } else {
                stlpecVyb++;
                if (stlpecVyb == stlpceRiadok2) {
                    stlpecVyb = 0;
                }

                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }

            // Drags any held cards along to the new cursor position.
            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }

        // Wraps the other way: -1 becomes the last index, 5 for piles and 4 for columns.
        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
            if (riadok == 1) {
                kopkaVyb--;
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
            return;
        }
    }

    /**
     * Columns are tried first, then piles 1..5. kopky[0] is never picked up and is only turned
     * through kopka. A search is skipped if its static flag is already set, and the first hit
     * stops the method.
     */
    void vybrat(int x, int y, int posunY) {
        notScore = false;

        if (!Balicek.JeVybStlpec) {
            for (int i = 0; i < stlpce.length; i++) {
                Balicek.JeVybStlpec = stlpce[i].VybratKarty_7(x + posunRucky, y + posunRucky, posunY);

                if (Balicek.JeVybStlpec) {
                    ruckaVybrane = 1;

                    JeVybranaKarta = true;
                    return;
                }
            }
        }

        if (!Balicek.JeVybKopka) {
            for (int i = 1; i < kopky.length; i++) {

                // kopky.length - 4 is 2, so once i reaches a target pile the flag stays set for
                // the rest of the loop.
                if (i >= kopky.length - 4) { // je to sklad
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

        // Pointer presses pass 0 here, so only the keypad turns the draw pile from vybrat; a
        // pointer tap turns it in pointerReleased instead.
        if (posunY > 0)
            kopka(x, y);
    }

    void pohyb(int x, int y, int posunY) {
        if (!Balicek.JeVybStlpec && !Balicek.JeVybKopka)
            return;

        balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
    }

    /**
     * Drops the held cards at a point. Cards held from a column may land on another column or,
     * when only one is held, on a target pile accepted by JeVKopke_7. Cards held from a pile may
     * land on a target pile or a column. Every accepted move scores and records history; otherwise
     * Vratit puts the cards back.
     */
    void pustit(int x, int y) {
        boolean zaznamenat = false;

        if (Balicek.JeVybStlpec) {
            boolean boloStlpec = false;

            balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);

            int stlpec = -1;
            // Only columns 1..4 can be targets; the reserve column 0 never accepts a drop.
            for (int i = 1; i < stlpce.length; i++) {
                if (stlpce[i].JeVStlpci_7(x + posunRucky, y + posunRucky)) {
                    stlpec = i;
                    break;
                }
            }

            System.out.println(stlpec + " " + (Balicek.VybStlpec.Id - 1));

            if (stlpec > -1) {
                // Dropping on the source column re-adds the held cards there and returns without
                // recording a move.
                if (stlpec == Balicek.VybStlpec.Id - 1) // ten isty
                {
                    System.out.println("vybraty stlpec je rovnaky");
                    for (int j = 0; j < Balicek.VybStlpec.PocetKariet; j++) {
                        stlpce[Balicek.VybStlpec.Id - 1].PridatKartu(Balicek.VybStlpec.getKarty()[j]);
                    }

                    JeVybranaKarta = false;
                    return;
                }
                // If the source is empty and the target column is also empty, the held cards go
                // back to the source and nothing is recorded.
                if (stlpce[Balicek.VybStlpec.Id - 1].PocetKariet == 0 && stlpce[stlpec].PocetKariet == 0) {
                    for (int j = 0; j < Balicek.VybStlpec.PocetKariet; j++) {
                        stlpce[Balicek.VybStlpec.Id - 1].PridatKartu(Balicek.VybStlpec.getKarty()[j]);
                    }

                    JeVybranaKarta = false;
                    return;
                }
            }

            // j runs to kopky.length, so one loop covers columns 1..4 and target piles 2..5.
            for (int j = 0; j < kopky.length; j++) {
                if (j < stlpce.length && j > 0 && stlpce[j].JeVStlpci_7(x + posunRucky, y + posunRucky)) {
                    if (Balicek.VybStlpec.Id - 1 == j) {
                        stlpce[j].Vratit();
                        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
                        boloStlpec = true;
                    } else {
                        stlpce[j].PridatStplec();
                        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
                        boloStlpec = true;
                        zaznamenat = true;
                    }
                }

                // Only a single held card may go to a target pile; index PocetKariet - 1 is its
                // top card.
                if (Balicek.VybStlpec.PocetKariet < 2 && j < kopky.length && j > 1
                        && kopky[j].JeVKopke_7(x + posunRucky, y + posunRucky, odAkejKarty)) {
                    kopky[j].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
                    stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
                    boloStlpec = true;
                    zaznamenat = true;
                }
            }

            if (!boloStlpec) {
                stlpce[Balicek.VybStlpec.Id - 1].Vratit();
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
            }

            // Refills at most one empty column from the reserve before the move is recorded, so
            // the snapshot includes the refill.
            kedJePrzadnyStlpec();

            if (zaznamenat) {
                historia.ZaznamenatSkore(5);
                historia.ZaznamenatTah(stlpce, kopky);
                Skore += 5;

                stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
                stlpce[0].checkRelease();

            }

            JeVybranaKarta = false;
            BolaVybranaKarta = true;

            if (stlpec != -1)
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);

            kontrolaHry();

            return;
        }

        // Cards held from a pile use VybStlpec.Id - 1 as a kopky index, and only the top held card
        // is moved.
        if (Balicek.JeVybKopka) {
            balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);
            boolean boloKopka = false;
            for (int j = 0; j < kopky.length; j++) {
                if (j < kopky.length && j > 1 && kopky[j].JeVKopke_7(x + posunRucky, y + posunRucky, odAkejKarty)) {
                    if (Balicek.VybStlpec.Id - 1 == j) {
                        kopky[j].Vratit();
                        boloKopka = true;
                    } else {
                        kopky[j].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
                        boloKopka = true;
                        zaznamenat = true;
                    }
                }

                if (j > 0 && j < stlpce.length && stlpce[j].JeVStlpci_7(x + posunRucky, y + posunRucky)) {
                    stlpce[j].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
                    boloKopka = true;
                    zaznamenat = true;
                }
            }

            if (!boloKopka) {
                kopky[Balicek.VybStlpec.Id - 1].Vratit();
            }
            if (zaznamenat) {
                // Taking a card off a target pile records 0 points so Spat subtracts nothing for
                // it.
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
            BolaVybranaKarta = true;
            kontrolaHry();
            return;
        }
    }

    /**
     * A tap on the draw pile moves its top card to kopky[1]. When the draw pile is empty, all of
     * kopky[1] is moved back: with A, B, C on kopky[1] (C on top), C is added first and A last, so
     * A is back on top. kopky[0] is empty here, so the card added in round i sits at index i,
     * which is why getKarty()[i] resets the card just moved.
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
                    kopky[0].getKarty()[i].Stav = 0;
                    kopky[1].OdobratPoslednuKartu();
                }
            }

            // Every tap is recorded with zero points, even one that moved nothing.
            historia.ZaznamenatSkore(0);
            historia.ZaznamenatTah(stlpce, kopky);

            kontrolaHry();
            ruckaVybrane = 0;
        }
    }

    /**
     * Scroll arrows take priority over cards. A hit on a column's visible area or on any pile
     * starts a selection with posunY 0.
     */
    public void pointerPressed(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd)
            return;

        for (int i = 0; i < stlpce.length; i++) {
            if (stlpce[i].checkDownArrow(x, y)) {
                stlpce[i].moveDown();
                return;
            }

            if (stlpce[i].checkUpArrow(x, y)) {
                stlpce[i].moveUp();
                return;
            }

        }
        for (int i1 = 0; i1 < stlpce.length; i1++)
            if (stlpce[i1].checkVisitedField(x, y)) {
                vybrat(x, y, 0);
                return;
            }

        for (int i = 0; i < kopky.length; i++)
            if (kopky[i].Click(x, y)) {
                vybrat(x, y, 0);
                return;
            }

    }

    public void pointerMoved(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd)
            return;

        pohyb(x, y, 0);
    }

    /**
     * pustit runs first. If it dropped nothing, the release is treated as a tap on the draw pile.
     */
    public void pointerReleased(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd)
            return;
        pustit(x, y);

        for (int i = 0; i < stlpce.length; i++)
            stlpce[i].checkRelease();

        if (!BolaVybranaKarta)
            kopka(x, y);

        BolaVybranaKarta = false;
    }

    /**
     * stlpce.length - 4 is 1, so only columns 1..4 are checked and the first empty one gets the
     * reserve's last card, turned with Stav 1. The reserve's new last card is then revealed. One
     * call fills at most one column.
     */
    void kedJePrzadnyStlpec() {
        int prazdnyStlpec = -1;
        for (int i = stlpce.length - 4; i < stlpce.length; i++) {
            if (stlpce[i].PocetKariet == 0) {
                prazdnyStlpec = i;
                break;
            }
        }

        if (prazdnyStlpec > 0 && stlpce[0].PocetKariet > 0) {
            Karta k = stlpce[0].DatPoslednuKartu();

            if (k != null) {
                k.Stav = 1; // Otocena
                stlpce[prazdnyStlpec].PridatKartu(k);
                stlpce[0].OdobratPoslednuKartu();
                stlpce[0].OdkrytPoslednu();
            }
        }
    }

    /**
     * Victory needs all four target piles at 13 or more cards; the first short pile clears the
     * flag and stops the check.
     */
    void kontrolaHry() {
        for (int i = kopky.length - 4; i < kopky.length; i++) {
            if (kopky[i].PocetKariet < 13) {
                JeVitazstvo = false;
                return;
            }

            else
                JeVitazstvo = true;
        }
    }

    public void PoObnove() {
        poObnove = true;
    }

    /** Returns true if there is no move in game 7. */
    public boolean checkNoMoves() {

        if (!CheckNoMove.checkCanfield(kopky, stlpce, odAkejKarty))
            return false;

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
     * Auto-plays the top held card. A card of value odAkejKarty goes to an empty target pile.
     * Otherwise a target pile that accepts it is tried, then another column. The cursor moves up
     * one step when the source column still has cards.
     */
    public void doubleTouch(int x, int y) {
        if (!JeVybranaKarta())
            return;

        if (Balicek.JeVybStlpec && stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0) {
            ruckaPoloha.Y -= posunYVyber;
        }

        if (Balicek.VybStlpec.DatPoslednuKartu().Hodnota == odAkejKarty) {
            placeCard(getEmptyPack());
        } else if (canAddOnTop(Balicek.VybStlpec.DatPoslednuKartu())) {
            placeCard(getCollumn(Balicek.VybStlpec.DatPoslednuKartu()));
        } else if (canAddOnOther(Balicek.VybStlpec.DatPoslednuKartu())) {
            placeCardCol(getOtherCol(Balicek.VybStlpec.DatPoslednuKartu()));
        }

        JeVybranaKarta = false;

        kontrolaHry();
    }

    /**
     * col is -1 when getEmptyPack or getCollumn finds nothing, and then no card moves. Otherwise
     * the card scores 5, the source column reveals its new last card, and an empty column is
     * refilled.
     */
    private void placeCard(int col) {
        System.out.println("place card " + col);
        if (col == -1)
            return;
        System.out.println("place card");

        kopky[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
        Balicek.VybStlpec.OdobratPoslednuKartu();

        historia.ZaznamenatSkore(5);
        historia.ZaznamenatTah(stlpce, kopky);

        if (Balicek.JeVybStlpec) {
            stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();

            stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
            stlpce[0].checkRelease();

        }
        balicek.PustitVybranyStlpec(0, 0);

        kedJePrzadnyStlpec();

        Skore += 5;
    }

    /**
     * Refuses to drop onto the column the cards came from. getOtherCol applies the same tests as
     * canAddOnOther, so col is not -1 when called from doubleTouch.
     */
    private void placeCardCol(int col) {
        if (Balicek.JeVybStlpec && Balicek.VybStlpec.Id - 1 == col) {
            return;
        }

        stlpce[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
        Balicek.VybStlpec.OdobratPoslednuKartu();

        historia.ZaznamenatSkore(5);
        historia.ZaznamenatTah(stlpce, kopky);

        if (Balicek.JeVybStlpec) {
            stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
            stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
            stlpce[0].checkRelease();

        }
        balicek.PustitVybranyStlpec(0, 0);

        kedJePrzadnyStlpec();

        Skore += 5;
    }

    /**
     * A target pile accepts a card of the same Farba one value higher, or value 0 on a 12. For
     * example, a 4 on top accepts a 5.
     */
    private boolean canAddOnTop(Karta k) {
        for (int i = kopky.length - 4; i < kopky.length; i++) {
            if (kopky[i].PocetKariet > 0 && kopky[i].DatPoslednuKartu().Farba == k.Farba) {
                if (kopky[i].DatPoslednuKartu().Hodnota == 12 && k.Hodnota == 0)
                    return true;

                if (kopky[i].DatPoslednuKartu().Hodnota == k.Hodnota + -1)
                    return true;
            }
        }

        return false;
    }

    /**
     * A column accepts a card of the other colour one value lower, or a 12 on a 0. For example, a
     * 5 goes on a 6. The source column is skipped unless the card came from a pile, and an empty
     * column accepts only a card from a pile.
     */
    private boolean canAddOnOther(Karta k) {
        for (int i = stlpce.length - 4; i < stlpce.length; i++) {
            if ((i != Balicek.VybStlpec.Id - 1 || Balicek.JeVybKopka) && stlpce[i].PocetKariet > 0
                    && stlpce[i].DatPoslednuKartu().Cervena != k.Cervena) {
                if (stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota + 1) {
                    return true;
                } else
                    if (stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota - 12)
                        return true;
            }
        }

        if (Balicek.JeVybKopka) {
            for (int i = stlpce.length - 4; i < stlpce.length; i++) {
                if (stlpce[i].PocetKariet == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    private int getOtherCol(Karta k) {
        for (int i = stlpce.length - 4; i < stlpce.length; i++) {
            if ((i != Balicek.VybStlpec.Id - 1 || Balicek.JeVybKopka) && stlpce[i].PocetKariet > 0
                    && stlpce[i].DatPoslednuKartu().Cervena != k.Cervena) {

                if (stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota + 1
                        || stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota - 12) {
                    System.out.println("je to stlpec: " + i);
                    return i;
                }
            }
        }

        if (Balicek.JeVybKopka) {
            for (int i = stlpce.length - 4; i < stlpce.length; i++) {
                if (stlpce[i].PocetKariet == 0) {
                    return i;
                }
            }
        }

        return -1;
    }

    private int getEmptyPack() {
        for (int i = kopky.length - 4; i < kopky.length; i++) {
            if (kopky[i].PocetKariet <= 0)
                return i;
        }

        return -1;
    }

    /**
     * Matches on suit alone; canAddOnTop has already checked the value.
     */
    private int getCollumn(Karta k) {
        for (int i = kopky.length - 4; i < kopky.length; i++) {
            if (kopky[i].PocetKariet > 0 && kopky[i].DatPoslednuKartu().Farba == k.Farba)
                return i;
        }

        return -1;
    }

    /**
     * Gives the cursor position only while exactly one card is held; otherwise null.
     */
    public Bod getPoint() {
        if ((Balicek.JeVybKopka || Balicek.JeVybStlpec) && Balicek.VybStlpec.PocetKariet == 1)
            return ruckaPoloha;
        else
            return null;
    }

    public boolean isReleased() {
        if (ruckaVybrane == 0)
            return true;

        return false;
    }
}

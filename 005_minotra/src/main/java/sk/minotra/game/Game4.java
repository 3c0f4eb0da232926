/*
 * Runs one card game screen: loadContent deals 52 cards from a Balicek into eight Stlpec piles,
 * lays out eight empty Kopka slots, and starts a Historia that stores a snapshot and a score for
 * each move so Spat can undo it. Keys move a hand cursor between the kopky row (riadok 1) and the
 * stlpce row (riadok 2). Both keys and pointer events end up in vybrat to pick cards up, pohyb to
 * drag them and pustit to drop them. The pick-up state lives in static Balicek fields
 * (JeVybStlpec, JeVybKopka, VybStlpec), and VybStlpec.Id minus one indexes the source pile. Each
 * accepted move is scored, recorded, and followed by kontrolaHry.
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

public class Game4 implements IGame {

    public int Id;
    /**
     * Visibility flag; update, draw and all input handlers return early while it is false.
     */
    public boolean JeZobrazene;
    public boolean isLoaded;
    public boolean JePausa;
    public boolean JeStart;
    public boolean JeEnd;
    public boolean JeVitazstvo;
    /**
     * True from a successful vybrat until the next drop; Spat does nothing while it is set.
     */
    public boolean JeVybranaKarta;
    public boolean poObnove;
    /**
     * Set by vybrat when the pick-up should earn no points; pustit then records 0 instead of 5 and
     * clears it.
     */
    public boolean notScore;

    Sprite sprKartaBack;
    Sprite rucka;

    Bod Pole[];
    Balicek balicek;

    Stlpec[] stlpce = new Stlpec[8];
    Kopka[] kopky = new Kopka[8];
    Historia historia;

    /**
     * Mirrored from historia.Kroky on every update, so it always shows the recorded step count
     * rather than being counted here.
     */
    public int Kroky = 0;
    public long Sekundy;
    public long Minuty;
    /**
     * Milliseconds accumulated since the last whole second; see update.
     */
    long t = 0;
    public String Cas = "0:0";

    /**
     * Position of the hand sprite. getPoint hands out this same object, so changes made here show
     * through any reference already returned.
     */
    Bod ruckaPoloha;
    public int Skore;
    /**
     * Horizontal gap between piles, computed in loadContent from the screen width.
     */
    public int posun;
    /**
     * Small offset added to the hand point before hit tests, so the test point lands inside a card
     * instead of on its corner.
     */
    public int posunRucky = 15;
    /**
     * Vertical step of the hand within a column; loadContent sets it to the card overlap.
     */
    public int posunYVyber = 15;
    /**
     * Hand sprite frame: 0 when empty, 1 while holding cards. isReleased tests this value.
     */
    public int ruckaVybrane;
    public int PocetKarietVKopkach;

    /**
     * 1 while the hand is on the kopky row and 2 while it is on the stlpce row; the arrow-key
     * branches switch on it.
     */
    public int riadok = 1;
    /**
     * Index of the pile under the hand, shared by both rows, so switching rows keeps the same
     * index.
     */
    public int stlpec;
    /**
     * Wrap limits for left/right movement on each row; both are 8, which matches the array
     * lengths.
     */
    public int stlpceRiadok1 = 8;
    public int stlpceRiadok2 = 8;

    // Vrátí Id
    public int GetId() {
        return Id;
    }

    // Ukáže
    public void Show() {
        JeZobrazene = true;
    }

    // Skryje
    public void Hide() {
        JeZobrazene = false;
    }

    // Jeli zobrazené
    public boolean IsVisible() {
        return JeZobrazene;
    }

    // Jeli načítané
    public boolean IsLoaded() {
        return isLoaded;
    }

    // Spustí
    public void Play() {
        Show();
        JeStart = true;
    }

    // Restartuje
    public void Restart() {
        // Re-deals through loadContent first, then clears the timer, score and selection. Kroky is
        // not cleared here because update copies it from the new Historia.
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

    // Pauza hry
    public void Pause(boolean pausa) {
        JePausa = pausa;
    }

    /**
     * Undo: SpatTah restores stlpce and kopky from history, and the score recorded for that step
     * is subtracted. With a step scored 5 and Skore 20, Skore becomes 15. Posledne is kept at 0 or
     * above, and the free-slot count is refreshed because undo can refill or empty kopky 0–3.
     */
    public void Spat() {
        if (!JeVybranaKarta) {
            historia.SpatTah(stlpce, kopky);
            Skore -= historia.SpatSkore();
            if (historia.Posledne > 0) {
                historia.Posledne--;
            }
            pocetKarietVKopkach();
            for (int i = 0; i < stlpce.length; i++) {
                stlpce[i].checkRelease();
            }
        }
    }

    // Koniec hry bez výhry
    public void Vysledok() {
        JeEnd = true;
        JeVitazstvo = false;
    }

    // Je hra zapnutá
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

    // Načítavanie
    public void loadContent() {
        // Sprite 5 is used only for card width and height in the layout arithmetic. Sprite 9 is
        // the hand.
        sprKartaBack = Resources.resSprs[5];
        rucka = Resources.resSprs[9];

        // Each call builds a new Balicek, so every load deals a new random layout.
        balicek = new Balicek(10, 10);
        // Splits the space left after eight card widths into nine equal gaps. Example: width 240
        // and card width 25 give (240 − 200) / 9 = 4 with integer division. A card too wide for
        // the screen gives zero or less, which is clamped to 1.
        posun = (P.WIDTH - sprKartaBack.getWidth() * 8) / 9;
        final int y = Resources.yColPos;
        // Vertical overlap of stacked cards, 30% of card height. A height of 40 gives 12.
        int posunKarty = sprKartaBack.getHeight() * 3 / 10;
        if (posun <= 0) {
            posun = 1;
        }
        // Stlpec Ids are 1-based (1..8), which is why code elsewhere indexes with Id − 1. Each
        // pile's X is the previous X plus one card width plus posun.
        stlpce[0] = new Stlpec(1, posun, y, posunKarty);
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[1] = new Stlpec(2, stlpce[0].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[2] = new Stlpec(3, stlpce[1].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[3] = new Stlpec(4, stlpce[2].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        // stlpce 0–3 got seven cards each and stlpce 4–7 get six each: 28 + 24 = 52 cards.
        stlpce[4] = new Stlpec(5, stlpce[3].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[5] = new Stlpec(6, stlpce[4].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[6] = new Stlpec(7, stlpce[5].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));

        stlpce[7] = new Stlpec(8, stlpce[6].Poloha.X + sprKartaBack.getWidth() + posun, y, posunKarty);
        stlpce[7].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[7].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[7].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[7].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[7].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        stlpce[7].PridatKartu(balicek.DatNovuNahodnuKartu(true));


        final int yKopky = Resources.yPackPos;
        // Kopka Ids are also 1-based, and the spacing repeats the column arithmetic so each Kopka
        // lines up above the Stlpec of the same index.
        kopky[0] = new Kopka(1, posun, yKopky);
        kopky[1] = new Kopka(2, kopky[0].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[2] = new Kopka(3, kopky[1].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[3] = new Kopka(4, kopky[2].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[4] = new Kopka(5, kopky[3].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[5] = new Kopka(6, kopky[4].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[6] = new Kopka(7, kopky[5].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
        kopky[7] = new Kopka(8, kopky[6].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);

        historia = new Historia(5, stlpce, kopky);
        // Records the starting layout with a zero score, giving Spat a base state to return to.
        historia.ZaznamenatSkore(0);
        historia.ZaznamenatTah(stlpce, kopky);

        // With posunKarty 12, posunRucky becomes 1 through integer division. The hand then starts
        // on kopky[0] in riadok 1.
        posunRucky = posunKarty / 10;
        posunYVyber = posunKarty;
        ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);

        PocetKarietVKopkach = 0;
        // Resets the static move limit to 5, which matches pocetKarietVKopkach with kopky 0–3 all
        // empty.
        Balicek.MozePremiestnit = 5;

        riadok = 1;
        stlpec = 0;
        stlpceRiadok1 = 8;
        stlpceRiadok2 = 8;
        isLoaded = true;
    }

    // Uvolňenie
    public void unloadContent() {
        isLoaded = false;
    }

    // Update
    public void update(long lTick) {
        // The clock stops while paused, won or ended.
        if (!isLoaded || !JeZobrazene || JePausa || JeVitazstvo || JeEnd) {
            return;
        }

        // A tick that reaches 1000 resets t to 0 and drops any remainder. With ticks of 300 ms, a
        // second is counted after 1200 ms. Cas is not zero-padded, so 1 minute 5 seconds reads
        // "1:5".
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

    // Vykreslenie
    public void draw(Graphics g) {
        if (!isLoaded || !JeZobrazene) {
            return;
        }

        // Piles are drawn first and the hand last, so the hand always appears on top.
        for (int i = 0; i < stlpce.length; i++) {
            stlpce[i].Draw(g);
        }

        for (int i = 0; i < kopky.length; i++) {
            // kopky 4–7 are drawn with the extra argument 1 and kopky 0–3 with the plain Draw.
            if (i > 3) {
                kopky[i].Draw(g, 1);
            } else {
                kopky[i].Draw(g);
            }
        }
        balicek.Draw(g);
        drawRucku(g);
    }

    public void drawRucku(Graphics g) {
        // The hand is hidden while paused or after the game ends. The sprite frame shows whether
        // it holds cards.
        if (!JePausa && !JeEnd) {
            rucka.setFrame(ruckaVybrane);
            rucka.setPosition(ruckaPoloha.X, ruckaPoloha.Y);
            rucka.paint(g);
        }
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
        // Only the release of a key acts; keyPressed is empty. Each branch returns after handling,
        // so only one action runs per release.
        if (!isLoaded || !JeZobrazene || JeEnd) {
            return;
        }

        if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) //potvrdenie
        {
            // The confirm key toggles between picking up and dropping. ruckaVybrane is cleared
            // before pustit runs.
            if (ruckaVybrane == 0) {
                vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            } else {
                ruckaVybrane = 0;
                pustit(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            }
            return;
        }


        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) //horný
        {
            // From the kopky row, this key moves the hand onto the last card of the same index in
            // stlpce.
            if (riadok == 1) {
                riadok = 2;
                ruckaPoloha.Y = stlpce[stlpec].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpec], ruckaPoloha);
            } else {
                // In the stlpce row the hand shifts by one step, and the card one card-height
                // further is probed. If no card is found there, the hand returns to the kopky row.
                ruckaPoloha.Y += posunYVyber;
                Bod p = stlpce[stlpec].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y + Resources.resSprs[5].getHeight());

                // moveOneCard may scroll the column. Its returned offset is added so the hand
                // stays on the same card.
                int yDiff = stlpce[stlpec].moveOneCard(posunYVyber);
                if (yDiff != 0) {
                    ruckaPoloha.Y += yDiff;
                }
                if (p == null) {
                    ruckaPoloha.Y = kopky[stlpec].Poloha.Y;
                    riadok = 1;
                }
            }
            // Held cards follow the hand after every move; pohyb ignores the call when nothing is
            // held.
            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }
        if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) //dolný
        {
            // Entering the stlpce row also resets X, because the hand may have been placed by
            // pointer input.
            if (riadok == 1) {
                riadok = 2;
                ruckaPoloha.X = stlpce[stlpec].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpec].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpec], ruckaPoloha);
            } else {
                // Moves the hand one step the other way. If the probe at the new Y finds no card,
                // the hand returns to the kopky row.
                ruckaPoloha.Y -= posunYVyber;
                Bod p = stlpce[stlpec].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);

                int yDiff = stlpce[stlpec].moveOneCard(posunYVyber);
                if (yDiff != 0) {
                    ruckaPoloha.Y += yDiff;
                }
                if (p == null) {
                    ruckaPoloha.X = kopky[stlpec].Poloha.X;
                    ruckaPoloha.Y = kopky[stlpec].Poloha.Y;
                    riadok = 1;
                }
            }
            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }

        if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) //do prava
        {
            // Moving right wraps around: from stlpec 7, 8 equals the limit, so it goes to 0.
            if (riadok == 1) {
                stlpec++;
                if (stlpec == stlpceRiadok1) {
                    stlpec = 0;
                }
                ruckaPoloha.X = kopky[stlpec].Poloha.X;
                ruckaPoloha.Y = kopky[stlpec].Poloha.Y;
            } else {
                stlpec++;
                if (stlpec == stlpceRiadok2) {
                    stlpec = 0;
                }
                ruckaPoloha.X = stlpce[stlpec].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpec].Poloha.Y;
                // On the stlpce row the hand lands on the last card of the new column, not the
                // column's top edge.
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpec], ruckaPoloha);
            }
            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }
        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) //do ľava
        {
            if (riadok == 1) {
                // Moving left wraps from −1 to the limit minus one, so from stlpec 0 it goes to 7.
                stlpec--;
                if (stlpec == -1) {
                    stlpec = stlpceRiadok1 - 1;
                }
                ruckaPoloha.X = kopky[stlpec].Poloha.X;
                ruckaPoloha.Y = kopky[stlpec].Poloha.Y;
            } else {
                stlpec--;
                if (stlpec == -1) {
                    stlpec = stlpceRiadok2 - 1;
                }
                ruckaPoloha.X = stlpce[stlpec].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpec].Poloha.Y;
                ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpec], ruckaPoloha);
            }
            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            return;
        }

    }

    // zbiera vybrane karty
    void vybrat(int x, int y, int posunY) {
        // Tries stlpce first, then kopky, and the first pile that accepts the point wins. On
        // success, ruckaVybrane and JeVybranaKarta mark the hand as holding cards.
        notScore = false;
        if (!Balicek.JeVybStlpec) {
            // kontrola stlpcov
            for (int i = 0; i < stlpce.length; i++) {
                // VybratKarty_4 sets Balicek.VybStlpec as a side effect; the lines below read it.
                Balicek.JeVybStlpec = stlpce[i].VybratKarty_4(x + posunRucky, y + posunRucky, posunY);
                if (Balicek.JeVybStlpec) {
                    // If this pick-up left its source Stlpec empty and the first card held has
                    // Hodnota 12, moving it is not scored.
                    if (stlpce[Balicek.VybStlpec.Id - 1].PocetKariet == 0) {
                        if (Balicek.VybStlpec.getKarty()[0].Hodnota == 12) {
                            System.out.println("je to kral a prazdny stlpec je vybraty: " + (Balicek.VybStlpec.Id - 1));
                            notScore = true;
                        }
                    }
                    ruckaVybrane = 1;
                    JeVybranaKarta = true;
                    return;
                }
            }
        }

        if (!Balicek.JeVybKopka) {
            // kontrola kopiek
            for (int i = 0; i < kopky.length; i++) {
                // notScore is set once the loop reaches kopky 4–7. A pick from those four
                // therefore earns no points when dropped.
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

    // spravuje pohyb vybranych kariet
    void pohyb(int x, int y, int posunY) {
        // Runs only while a pick-up from either source is active; the held cards are moved to the
        // same offset point used for hit tests.
        if (!Balicek.JeVybStlpec && !Balicek.JeVybKopka) {
            return;
        }
        balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
    }

    /**
     * Drops the held cards at the hand point moved down by posunY. zaznamenat tracks whether the
     * cards really changed pile, so only then are a score and a snapshot recorded.
     */
    void pustit(int x, int y, int posunY) {
        boolean zaznamenat = false;
        // Cards held from a Stlpec may land on another Stlpec, or a single card may go to kopky.
        // Dropping back on the source counts as a return.
        if (Balicek.JeVybStlpec) {
            // odkladanie stlpca
            boolean boloStlpec = false;
            balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky + posunY);
            // Every pile is tested, and boloStlpec remembers that some target accepted the cards.
            // After a successful drop the source reveals its new last card.
            for (int i = 0; i < stlpce.length; i++) {
                if (stlpce[i].JeVStlpci_4(x + posunRucky, y + posunRucky + posunY)) {
                    // kontrola či len neukladám ten istý stĺpec
                    if (Balicek.VybStlpec.Id - 1 == i) {
                        // vratenie
                        stlpce[i].Vratit();
                        boloStlpec = true;
                    } else {
                        // položenie kariet na iný stĺpec
                        stlpce[i].PridatStplec();
                        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
                        boloStlpec = true;
                        zaznamenat = true;
                        
                    }
                }
                // Only a single held card may go to a Kopka.
                if (Balicek.VybStlpec.PocetKariet < 2) {
                    // len ak je vybrata 1 karta
                    if (i < kopky.length) {
                        // z hracej steny
                        if (i > 3) {
                            // na kopky
                            if (kopky[i].JeVKopke(x + posunRucky, y + posunRucky + posunY)) {
                                // The top held card is added to the Kopka, and the source Stlpec
                                // reveals its next card.
                                kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
                                stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
                                boloStlpec = true;
                                zaznamenat = true;
                            }
                        } else {
                            // na volne policka
                            if (Balicek.VybStlpec.PocetKariet == 1) {
                                // kopky 0–3 take the card only if no pile accepted it earlier in
                                // this loop, so one card is not placed twice.
                                if (!boloStlpec) {
                                    if (kopky[i].JeVKopke_4(x + posunRucky, y + posunRucky + posunY)) {
                                        kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
                                        stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
                                        boloStlpec = true;
                                        zaznamenat = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If no target accepted the cards, they go back to their source.
            if (!boloStlpec) {
                stlpce[Balicek.VybStlpec.Id - 1].Vratit();
            }
            // An accepted move adds 5 to Skore and records it, unless vybrat flagged it, which
            // records 0. Spat later subtracts whatever was recorded.
            if (zaznamenat) {
                // zaznamenaj tah
                if (!notScore) {
                    historia.ZaznamenatSkore(5);
                    Skore += 5;
                } else {
                    historia.ZaznamenatSkore(0);
                }
                historia.ZaznamenatTah(stlpce, kopky);
                notScore = false;
                stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
            }
            JeVybranaKarta = false;

            // Moves the hand to the last card of its current column, because the column under it
            // may have grown or shrunk.
            ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpec], ruckaPoloha);
            pocetKarietVKopkach();
            kontrolaHry();
            return;
        }

        // A card held from a Kopka may go to another Kopka or a Stlpec. Because the loop runs over
        // stlpce.length, index i serves both arrays.
        if (Balicek.JeVybKopka) {
            // ukladanie kopky
            balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky + posunY);
            boolean boloKopka = false;
            for (int i = 0; i < stlpce.length; i++) {
                if (i < kopky.length) {
                    // z hracej steny
                    if (i > 3) {
                        // na kopky
                        if (kopky[i].JeVKopke(x + posunRucky, y + posunRucky + posunY)) {
                            // Dropping on the source Kopka returns the card without recording a
                            // move.
                            if (Balicek.VybStlpec.Id - 1 == i) {
                                // vratenie
                                kopky[i].Vratit();
                                boloKopka = true;
                            } else {
                                kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);

                                boloKopka = true;
                                zaznamenat = true;
                            }

                        }
                    } else {
                        // na volne policka
                        if (Balicek.VybStlpec.PocetKariet == 1) {
                            if (kopky[i].JeVKopke_4(x + posunRucky, y + posunRucky + posunY)) {
                                kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
                                boloKopka = true;
                                // Dropping on the same slot among 0–3 sets boloKopka, so the card
                                // is not returned, but no move is recorded.
                                if (Balicek.VybStlpec.Id - 1 != i) {
                                    zaznamenat = true;
                                }
                            }
                        }
                    }
                }
                // The Stlpec is tried only if no Kopka took the card earlier in the loop.
                if (stlpce[i].JeVStlpci_4(x + posunRucky, y + posunRucky + posunY) && !boloKopka) {
                    stlpce[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
                    boloKopka = true;
                    zaznamenat = true;
                }
            }
            // If nothing accepted the card, VybStlpec.Id − 1 picks the source Kopka to return it
            // to.
            if (!boloKopka) {
                kopky[Balicek.VybStlpec.Id - 1].Vratit();
            }

            if (zaznamenat) {
                // zaznamenaj tah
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

            pocetKarietVKopkach();
            kontrolaHry();
            return;
        }
    }

    /**
     * When the hand point hits kopky[0], its last card moves onto kopky[1]. When kopky[0] is
     * empty, every card of kopky[1] is moved back, taken from the top, so the order reverses.
     * Either way a zero-score step is recorded.
     */
    void kopka(int x, int y) {
        // Kópka
        if (kopky[0].Click(x + posunRucky, y + posunRucky)) {
            Karta k = kopky[0].DatPoslednuKartu();
            if (k != null) {
                kopky[1].PridatKartu(kopky[0].DatPoslednuKartu());
                kopky[0].OdobratPoslednuKartu();
            } else {
                int kolko = kopky[1].PocetKariet;
                for (int i = 0; i < kolko; i++) {
                    kopky[0].PridatKartu(kopky[1].DatPoslednuKartu());
                    // Each card moved back gets Stav 0 as it lands at index i.
                    kopky[0].getKarty()[i].Stav = 0;
                    kopky[1].OdobratPoslednuKartu();
                }
            }
            historia.ZaznamenatSkore(0);
            historia.ZaznamenatTah(stlpce, kopky);
            kontrolaHry();
            ruckaVybrane = 0;
        }
    }

    /**
     * Pointer input checks the scroll arrows first, then column fields, then kopky. Only the first
     * hit acts, and a hit calls vybrat with no vertical offset.
     */
    public void pointerPressed(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd) {
            return;
        }

        // touch controlls
        // position down arrow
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

        for (int i = 0; i < stlpce.length; i++) {
            if (stlpce[i].checkVisitedField(x, y)) {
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

    public void pointerMoved(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd) {
            return;
        }

        // Drags held cards to the pointer; pohyb ignores the call when nothing is held.
        pohyb(x, y, 0);
    }

    public void pointerReleased(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd) {
            return;
        }

        // After the drop, every column gets checkRelease, not just the source and target.
        pustit(x, y, 0);

        for (int i = 0; i < stlpce.length; i++) {
            stlpce[i].checkRelease();
        }
    }

    /**
     * Counts kopky 0–3 that hold exactly one card and sets the static move limit to 5 minus that
     * count. With two occupied, MozePremiestnit becomes 3.
     */
    void pocetKarietVKopkach() {
        int pocet = 0;
        for (int i = 0; i < 4; i++) {
            if (kopky[i].PocetKariet == 1) {
                pocet++;
            }
        }
        PocetKarietVKopkach = pocet;
        Balicek.MozePremiestnit = 5 - pocet;
    }

    void kontrolaHry() {
        // The game is won when kopky 4–7 all have a top card and each has Hodnota 12. The null
        // checks come first so an empty Kopka never dereferences a missing card.
        if ((kopky[4].DatPoslednuKartu() != null)
                && (kopky[5].DatPoslednuKartu() != null)
                && (kopky[6].DatPoslednuKartu() != null)
                && (kopky[7].DatPoslednuKartu() != null)) {
            // výhra ak sú na všetkých kopkách navrchu krále
            if ((kopky[4].DatPoslednuKartu().Hodnota == 12)
                    && (kopky[5].DatPoslednuKartu().Hodnota == 12)
                    && (kopky[6].DatPoslednuKartu().Hodnota == 12)
                    && (kopky[7].DatPoslednuKartu().Hodnota == 12)) {
                JeVitazstvo = true;
            }
        }
    }

    public void PoObnove() {
        poObnove = true;
    }

    public boolean checkNoMoves() {
        // Delegates the no-moves test to CheckNoMove.checkFreecell with the current piles.
        if (CheckNoMove.checkFreecell(kopky, stlpce)) {
            System.out.println("NO MOVES");
            return true;
        } else {
            return false;
        }
    }

    public Kopka[] getKopky() {
        return kopky;
    }

    public Stlpec[] getStlpce() {
        return stlpce;
    }

    public void doubleTouch(int x, int y) {
        // Automatic placement on double touch, for exactly one held card. If it came from a Stlpec
        // that still has cards, the hand is shifted up one step first.
        if (JeVybranaKarta() && Balicek.VybStlpec.PocetKariet == 1) {
            if (Balicek.JeVybStlpec && stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0) {
                ruckaPoloha.Y -= posunYVyber;
            }
            // A card with Hodnota 0 goes to the first empty slot among kopky 4–7 and scores 5.
            if (Balicek.VybStlpec.getKarty()[0].Hodnota == 0) {
                int col;
                if ((col = getEmptyPack()) >= 0) {
                    placeCard(col, true);
                }
            } else {
                int col;
                // Other cards try three targets in order, each only if the previous returned −1: a
                // matching Kopka 4–7 (scores 5), a Stlpec via placeCardCol (scores 5), then a free
                // slot in kopky 0–3 (scores 0).
                if ((col = canPlaceUp(Balicek.VybStlpec.DatPoslednuKartu())) != -1) {
                    placeCard(col, true);
                }
                if (col == -1) {
                    if ((col = canPlaceCard(Balicek.VybStlpec.DatPoslednuKartu())) != -1) {
                        placeCardCol(col);
                    }
                }
                if (col == -1) {
                    if ((col = getFreeSpace()) != -1) {
                        placeCard(col, false);
                    }
                }
            }
            // The selection flag is cleared even when no target was found.
            JeVybranaKarta = false;
            kontrolaHry();
        }
    }

    private int canPlaceUp(Karta k) {
        // Accepts the first of kopky 4–7 whose top card has the same Farba and a Hodnota one
        // lower. Example: a card with Hodnota 4 fits on a top with Hodnota 3. Empty slots never
        // match here.
        for (int i = kopky.length - 4; i < kopky.length; i++) {
            if (kopky[i].PocetKariet > 0) {
                if (kopky[i].DatPoslednuKartu().Farba == k.Farba
                        && kopky[i].DatPoslednuKartu().Hodnota == k.Hodnota - 1) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int canPlaceCard(Karta k) {
        // The first empty Stlpec wins, even before a later column that fits. Otherwise a top card
        // one Hodnota higher with a different Cervena qualifies. A card with Hodnota 12 only fits
        // an empty column.
        for (int i = 0; i < stlpce.length; i++) {
            if (stlpce[i].PocetKariet == 0) {
                return i;
            }
            if (k.Hodnota != 12) {
                if (stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota + 1
                        && stlpce[i].DatPoslednuKartu().Cervena != k.Cervena) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void placeCard(int col, boolean bInc) {
        // Moves the held card onto kopky[col]. bInc decides between recording 5 points and 0. The
        // Stlpec reveal runs only when the source is a Stlpec.
        if (col < 0) {
            return;
        }
        kopky[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
        Balicek.VybStlpec.OdobratPoslednuKartu();
        if (Balicek.JeVybStlpec) {
            stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
        }
        if (bInc) {
            historia.ZaznamenatSkore(5);
            Skore += 5;
        } else {
            historia.ZaznamenatSkore(0);
        }
        historia.ZaznamenatTah(stlpce, kopky);
        stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
        // The drop point is irrelevant here; this call only ends the pick-up in Balicek.
        balicek.PustitVybranyStlpec(0, 0);
    }

    private void placeCardCol(int col) {
        if (Balicek.JeVybStlpec) {
            // Placing a card on its own source column would have no effect, so the method returns
            // early.
            if (Balicek.VybStlpec.Id - 1 == col) {
                return;
            }
        }
        stlpce[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
        Balicek.VybStlpec.OdobratPoslednuKartu();
        if (Balicek.JeVybStlpec) {
            stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
            stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
        }
        // Moving onto a Stlpec always scores 5 here, regardless of notScore.
        Skore += 5;
        historia.ZaznamenatSkore(5);
        historia.ZaznamenatTah(stlpce, kopky);
        balicek.PustitVybranyStlpec(0, 0);
    }

    private int getEmptyPack() {
        // Searches kopky 4–7 and returns the first empty index, or −1 if all four hold cards.
        for (int i = kopky.length - 4; i < kopky.length; i++) {
            if (kopky[i].PocetKariet <= 0) {
                return i;
            }
        }
        return -1;
    }

    private int getFreeSpace() {
        // Searches kopky 0–3 and returns the first empty index, or −1 if all four hold cards.
        for (int i = 0; i < kopky.length - 4; i++) {
            if (kopky[i].PocetKariet <= 0) {
                return i;
            }
        }
        return -1;
    }

    public Bod getPoint() {
        // Returns the live hand position only while exactly one card is held, otherwise null.
        if (((Balicek.JeVybKopka || Balicek.JeVybStlpec) && Balicek.VybStlpec.PocetKariet == 1)) {
            return ruckaPoloha;
        }
        return null;
    }

    public boolean isReleased() {
        if (ruckaVybrane == 0) {
            return true;
        } else {
            return false;
        }
    }
}

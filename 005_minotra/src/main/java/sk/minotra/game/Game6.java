/*
 * Runs a card game whose 28 single-card columns are laid out as a seven-row pyramid, with four
 * piles above it, played by keypad or touch. loadContent deals the cards, lays out the table,
 * builds the neighbour map and records the first history snapshot. Input follows one path: vybrat
 * picks cards up, pohyb drags them and pustit drops them, all through the static selection flags
 * and stack in Balicek. After each removal, nastavitMapu and skotnrolovatMapu work out which
 * columns are uncovered, historia stores a snapshot for Spat, and kontrolaHry sets victory once
 * the top column is empty.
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
 * Most entry points return early until loadContent has set isLoaded, because they dereference
 * stlpce, kopky and historia.
 */
public class Game6 implements IGame  {

    public boolean isLoaded;
    public boolean JeZobrazene;
    public boolean JeStart;
    public boolean JePausa;
    public boolean JeEnd;
    public boolean JeVitazstvo;
    
    public int Id;
    
    /**
     * True while cards are held; Spat refuses to undo then, and doubleTouch only acts then.
     */
    public boolean JeVybranaKarta;
    /**
     * Set by pustit after a drop so that pointerReleased does not also treat the same release as a
     * tap on the draw pile; pointerReleased clears it.
     */
    public boolean BolaVybranaKarta;

    Sprite sprKartaBack;
    Sprite rucka;

    Bod[] Pole;
    Balicek balicek;
    /**
     * One column per pyramid slot, with Id i+1. Row r (counting from 0) starts at index r(r+1)/2,
     * so rows begin at 0, 1, 3, 6, 10, 15 and 21.
     */
    Stlpec[] stlpce = new Stlpec[28];
    /**
     * Index 0 is the stock, 1 is the button area that draw replaces with an arrow sprite, 2 is the
     * waste and 3 collects removed cards. Ids run 1..4, so Id - 1 gives the index.
     */
    Kopka[] kopky = new Kopka[4];
    Historia historia;
    public long Sekundy;
    public long Minuty;
    /**
     * Tick accumulator for the clock; each time it reaches 1000, one second is added.
     */
    long t = 0;
    /**
     * Minutes and seconds without zero padding, for example 2:5.
     */
    public String Cas = "0:0";
    public int Kroky;
    public int Skore;

    Bod ruckaPoloha;
    Bod sipkaPoloha;
    /**
     * 0 means the hand is empty and 1 means it holds cards; the value is also the frame used for
     * the hand sprite.
     */
    public int ruckaVybrane;

    public int posun;

    /**
     * Offset added to the hand coordinates before every hit test; loadContent recomputes it from
     * the row spacing.
     */
    public int posunRucky = 15;
    /**
     * Vertical step for the up and down keys; vybrat also receives it as posunY, where a value
     * above zero marks the keypad path.
     */
    public int posunYVyber = 15;

    /**
     * 1 when the hand is on the pile row, 2 when it is on the pyramid.
     */
    public int riadok = 1;
    public int kopkaVyb;
    public int stlpecVyb = 27;
    /**
     * Number of piles the left and right keys cycle through on row 1 (indices 0..2), so the
     * removed pile is never reached this way.
     */
    public int stlpceRiadok1 = 3;
    public int maxKariet = 28;

    /**
     * Parallel to stlpce: the neighbour links that decide when a column is uncovered.
     */
    Item[] mapa = new Item[28];
    public boolean poObnove;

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
     * Deals a new game through loadContent, which also replaces the history, and then resets the
     * clock, score and selection.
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
     * Undo: restores the last snapshot into the columns, piles and map, and takes back the score
     * that was recorded with it.
     */
    public void Spat() {
        
     if(!JeVybranaKarta){   
        historia.SpatTah(stlpce, kopky, mapa);
        Skore -= historia.SpatSkore();
        historia.Posledne--;
        
        // Active flags are rebuilt from the restored map rather than taken from the snapshot.
        skotnrolovatMapu();
        
        
       for(int index=0;index<stlpce.length;index++){
            stlpce[index].checkRelease();
        }
        
     }
    }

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

    public void loadContent() {
        sprKartaBack = Resources.resSprs[5];
        rucka = Resources.resSprs[9];

        balicek = new Balicek(10, 10);
        // Spare width after seven card widths, split into eight gaps; for example WIDTH 240 with
        // 30-pixel cards gives (240-210)/8 = 3.
        posun = (P.WIDTH - (((Layer) sprKartaBack).getWidth() * 7)) / 8;
        int y = Resources.yColPos;
        // Rows overlap: posunKartyY is half plus a sixth of the card height, for example 30 + 10 =
        // 40 for a 60-pixel card, while posunKarty is 3/10 of it (18).
        int posunKarty = ((Layer) sprKartaBack).getHeight() * 3 / 10;
        int posunKartyY = ((Layer) sprKartaBack).getHeight() / 2 + ((Layer) sprKartaBack).getHeight() / 6;

        int medzera = (P.WIDTH - (((Layer) sprKartaBack).getWidth() * 7)) / 8;
        // Very wide screens shrink the pyramid gap; for example (400-210)/8 = 23 is at least 30-5,
        // so it becomes 7.
        if (medzera >= ((Layer) sprKartaBack).getWidth() - 5) {
            medzera /= 3;
        }
        Bod polohaStlpce = new Bod(P.CENTER_WIDTH - (((Layer) sprKartaBack).getWidth() >> 1), y);
        int x = 0;

        int j = 0;
        boolean aktivny = false;
        // When i reaches a row's first index, x is reset so the row's n cards and n-1 gaps are
        // centred and Y drops by one row step.
        for (int i = 0; i < stlpce.length; i++) {

            if (i == 0) {
                j = 0;
                x = P.CENTER_WIDTH - (((Layer) sprKartaBack).getWidth() >> 1);
                polohaStlpce.Y = y;
            } else if (i == 1) {
                j = 0;
                x = P.CENTER_WIDTH - ((((Layer) sprKartaBack).getWidth() * 2) + medzera) / 2;
                polohaStlpce.Y = y + posunKartyY;
            } else if (i == 3) {
                j = 0;
                x = P.CENTER_WIDTH - ((((Layer) sprKartaBack).getWidth() * 3) + medzera * 2) / 2;
                polohaStlpce.Y = y + posunKartyY * 2;
            } else if (i == 6) {
                j = 0;
                x = P.CENTER_WIDTH - ((((Layer) sprKartaBack).getWidth() * 4) + medzera * 3) / 2;
                polohaStlpce.Y = y + posunKartyY * 3;
            } else if (i == 10) {
                j = 0;
                x = P.CENTER_WIDTH - ((((Layer) sprKartaBack).getWidth() * 5) + medzera * 4) / 2;
                polohaStlpce.Y = y + posunKartyY * 4;
            } else if (i == 15) {
                j = 0;
                x = P.CENTER_WIDTH - ((((Layer) sprKartaBack).getWidth() * 6) + medzera * 5) / 2;
                polohaStlpce.Y = y + posunKartyY * 5;
            } else if (i == 21) {
                j = 0;
                x = P.CENTER_WIDTH - ((((Layer) sprKartaBack).getWidth() * 7) + medzera * 6) / 2;
                polohaStlpce.Y = y + posunKartyY * 6;
                // Stays true from index 21 on, so only the seven bottom-row columns start active.
                aktivny = true;
            }

            // j is post-incremented; for i = 2 (second card of row 1), j is 1 and X = x + width +
            // medzera.
            polohaStlpce.X = x + (((Layer) sprKartaBack).getWidth() + medzera) * j++;
            // Coordinates are passed as ints, so polohaStlpce can be reused for the next column.
            stlpce[i] = new Stlpec(i + 1, polohaStlpce.X, polohaStlpce.Y, 0);

            stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
            stlpce[i].JeAktivny = aktivny;
        
            
         mapa[i] = new Item(i);
        }
        // Runs after the loop because it needs every mapa slot to exist.
        loadMapu();


        int x1 = P.WIDTH - (((Layer) sprKartaBack).getWidth() + posun);
        int y1 =  Resources.yPackPos;

        kopky[0] = new Kopka(1, posun, y1, 40);
        // Whatever the columns did not take goes to the stock, for example 52 - 28 = 24.
        int kolko = 52 - balicek.PocetRozdanychKariet;
        for (int i = 0; i < kolko; i++) {
            kopky[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
        }
        kopky[1] = new Kopka(2, kopky[0].Poloha.X + ((Layer) sprKartaBack).getWidth() + posun, y1, 1);
        kopky[2] = new Kopka(3, kopky[1].Poloha.X + ((Layer) sprKartaBack).getWidth() + posun, y1, 40);
        // The removed-cards pile is right-aligned, one pile gap from the edge.
        kopky[3] = new Kopka(4, x1, y1, 50);

        //Sipka
        sipkaPoloha = new Bod(kopky[1].Poloha.X, kopky[1].Poloha.Y + (kopky[1].Vyska >> 1) - (((Layer) Resources.resSprs[1]).getHeight() >> 1));

        //Historia
        historia = new Historia(5, stlpce, kopky,mapa);
        // Zero-score base snapshot so the first Spat has something to return to.
        historia.ZaznamenatSkore(0);
        historia.ZaznamenatTah(stlpce, kopky,mapa);

        //Rucka
        posunRucky = posunKartyY / 10;
        // Hand starts on the stock (row 1, pile 0) with the pyramid cursor on the last column.
        posunYVyber = posunKarty;
        ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);
        riadok = 1;
        kopkaVyb = 0;
        stlpecVyb = 27;
        stlpceRiadok1 = 3;
        isLoaded = true;
    }
   /**
    * Each entry gets two neighbours one row up (-1 at a row edge, both -1 at the top) and the two
    * cards directly beneath (-1 on the bottom row). For example, mapa[4] links to 1 and 2 above
    * and to 7 and 8 below.
    */
   void loadMapu(){
       mapa[0].Pridat(-1, -1, 1, 2);
       mapa[1].Pridat(-1, 0, 3, 4);
       mapa[2].Pridat(0, -1, 4, 5);
       mapa[3].Pridat(-1, 1, 6, 7);
       mapa[4].Pridat(1, 2, 7, 8);
       mapa[5].Pridat(2, -1, 8, 9);
       mapa[6].Pridat(-1, 3, 10, 11);
       mapa[7].Pridat(3, 4, 11, 12);
       mapa[8].Pridat(4, 5, 12, 13);
       mapa[9].Pridat(5, -1, 13, 14);
       mapa[10].Pridat(-1, 6, 15, 16);
       mapa[11].Pridat(6, 7, 16, 17);
       mapa[12].Pridat(7, 8, 17, 18);
       mapa[13].Pridat(8, 9, 18, 19);
       mapa[14].Pridat(9, -1, 19, 20);
       mapa[15].Pridat(-1, 10, 21, 22);
       mapa[16].Pridat(10, 11, 22, 23);
       mapa[17].Pridat(11, 12, 23, 24);
       mapa[18].Pridat(12, 13, 24, 25);
       mapa[19].Pridat(13, 14, 25, 26);
       mapa[20].Pridat(14, -1, 26, 27);
       mapa[21].Pridat(-1, 15, -1, -1);
       mapa[22].Pridat(15, 16, -1, -1);
       mapa[23].Pridat(16, 17, -1, -1);
       mapa[24].Pridat(17, 18, -1, -1);
       mapa[25].Pridat(18, 19, -1, -1);
       mapa[26].Pridat(19, 20, -1, -1);
       mapa[27].Pridat(20, -1, -1, -1);
   }
    

public void unloadContent() {
        isLoaded = false;
    }

    public void update(long lTick) {
        // The clock stops while paused, won or ended.
        if (!isLoaded || !JeZobrazene || JePausa || JeVitazstvo || JeEnd) {
            return;
        }

        t += lTick;

        // Resetting to 0 drops any ticks over 1000 instead of carrying them into the next second.
        if (t >= 1000) {
            t = 0;
            Sekundy++;

            if (Sekundy == 60) {
                Sekundy = 0;
                Minuty++;
            }
            Cas = "" + Minuty + ":" + Sekundy;
        }

                // Step count is mirrored from historia on every update.
                Kroky = historia.Kroky;

    }

    /**
     * Paint order sets stacking: columns, then piles, then balicek and the hand on top.
     */
    public void draw(Graphics g) {
        if (!isLoaded || !JeZobrazene) {
            return;
        }
        for (int i = 0; i < stlpce.length; i++) {
            stlpce[i].DrawCards(g);
        }

        for (int i = 0; i < kopky.length; i++) {
            // Pile 1 never paints its own cards; frame 14 of sprite 1 is drawn at sipkaPoloha,
            // which is vertically centred on that pile.
            if (i == 1) {
                Resources.resSprs[1].setFrame(14);
                ((Layer) Resources.resSprs[1]).setPosition(sipkaPoloha.X, sipkaPoloha.Y);
                Resources.resSprs[1].paint(g);
            } else {
                kopky[i].Draw(g);
            }


        }
        balicek.Draw(g);
        drawRucku(g);

    }

    public void drawRucku(Graphics g) {
        if (JePausa || JeEnd) {
            return;
        }

        rucka.setFrame(ruckaVybrane);
        ((Layer) rucka).setPosition(ruckaPoloha.X, ruckaPoloha.Y);
        rucka.paint(g);
    }

    //KLAVESNICE

    public void keyPressed(int keyCode) {
    }

    /**
     * Acts on release. The numeric codes are the MIDP keypad codes: 53 for 5 (pick up or drop), 50
     * for 2 (up), 56 for 8 (down), 54 for 6 (right) and 52 for 4 (left). Each move ends in pohyb
     * so that held cards follow the hand.
     */
    public void keyReleased(int keyCode) {
        if (!isLoaded || !JeZobrazene || JeEnd) {
            return;
        }

        if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {

            if (ruckaVybrane == 0) {
                //VYBRAT
                vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
            } else {
                //PUSTIT
                ruckaVybrane = 0;
                // Hand is marked empty before the drop; setNearActiveCard then moves it off any
                // column left empty.
                pustit(ruckaPoloha.X, ruckaPoloha.Y);
                 
                setNearActiveCard();

            }

        } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
            // From the pile row the hand enters the pyramid at stlpecVyb; inside it, the hand
            // steps up, and if no card is found there it returns to the selected pile.
            if (riadok == 1) {
                riadok = 2;

                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
            } else {
                ruckaPoloha.Y -= posunYVyber;
                // The hit test uses the stepped position; moveOneCard may then shift the hand by
                // the returned yDiff.
                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);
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

        } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
            if (riadok == 1) {
                riadok = 2;
                ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
            } else {
                ruckaPoloha.Y += posunYVyber;
                // Down probes one card height lower, at the hand's bottom edge.
                Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y + ((Layer) Resources.resSprs[5]).getHeight());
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

        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
            // On the pile row this cycles 0, 1, 2, 0.
            if (riadok == 1) {
                kopkaVyb++;
                if (kopkaVyb == stlpceRiadok1) {
                    kopkaVyb = 0;
                }
                ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
                ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
            } else {
                stlpecVyb++;
                if (stlpecVyb == maxKariet) {
                    stlpecVyb = 0;
                }

                // Only columns that are active and still hold a card can take the hand.
                if (stlpce[stlpecVyb].JeAktivny && stlpce[stlpecVyb].PocetKariet > 0) {
                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                } else {
                    boolean je = false;
                    int i = stlpecVyb;
                    int kolko = 0;
                    // Scans forward with wraparound. kolko counts wraps, and after the third the
                    // loop gives up, leaving stlpecVyb advanced but the hand where it was.
                    while (!je) {
                        if (stlpce[i].JeAktivny && stlpce[i].PocetKariet > 0) {
                            stlpecVyb = i;
                            ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                            ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                            je = true;
                        } else {

                            i++;
                            if (i == stlpce.length) {
                                i = 0;
                                kolko++;
                            }
                            if (kolko > 2) {
                                je = true;
                            }
                        }

                    }

                }

            }

            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);

        } else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
            // Mirror of the right key, scanning backward.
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
                    stlpecVyb = maxKariet - 1;
                }

                if (stlpce[stlpecVyb].JeAktivny && stlpce[stlpecVyb].PocetKariet > 0) {
                    ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                    ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                } else {
                    boolean je = false;
                    int i = stlpecVyb;
                    int kolko = 0;
                    while (!je) {

                        if (stlpce[i].JeAktivny && stlpce[i].PocetKariet > 0) {
                            stlpecVyb = i;
                            ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
                            ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
                            je = true;
                        } else {

                            i--;
                            if (i == -1) {
                                i = stlpce.length - 1;
                                kolko++;
                                if (kolko > 2) {
                                    je = true;
                                }
                            }
                        }

                    }

                }

            }

            pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);

        }
    }

    /**
     * Columns are tried first, then the stock and waste; on the keypad path only, a miss falls
     * through to kopka.
     */
    void vybrat(int x, int y, int posunY) {
        if (!Balicek.JeVybStlpec) {
            for (int i = 0; i < stlpce.length; i++) {
                Balicek.JeVybStlpec = stlpce[i].VybratKarty_6(x + posunRucky, y + posunRucky, posunY);

                if (Balicek.JeVybStlpec) {
                    
                    // A card with Hodnota 12 is removed alone as soon as it is picked: it goes to
                    // the removed pile, its column is cleared and deactivated, and a zero-score
                    // snapshot is recorded.
                    if(Balicek.VybStlpec.getKarty()[0].Hodnota==12){
                        balicek.PustitVybranyStlpec(x , y);
                         kopky[3].PridatKartu(Balicek.VybStlpec.getKarty()[0]);
                        stlpce[Balicek.VybStlpec.Id - 1].VymazatPoslednuKartu();
                        stlpce[Balicek.VybStlpec.Id - 1].JeAktivny = false;
                        nastavitMapu(Balicek.VybStlpec.Id - 1);
                         Balicek.JeVybStlpec = false;
                         JeVybranaKarta = false;
                        skotnrolovatMapu();
                        historia.ZaznamenatSkore(0);
                        historia.ZaznamenatTah(stlpce, kopky, mapa);
                        
                        ruckaVybrane = 0;
                        kontrolaHry();
                        return;
                    }else{
                         ruckaVybrane = 1;
                        JeVybranaKarta = true;
                       return;
                    }
                   
                }

            }
        }

        if (!Balicek.JeVybKopka) {
            // The loop bound leaves out pile 3, and pile 1 is skipped, so only the stock and waste
            // can be picked.
            for (int i = 0; i < kopky.length - 1; i++) {
                if (i == 1) {
                    continue;
                }
                Balicek.JeVybKopka = kopky[i].VybratKarty(x + posunRucky, y + posunRucky, posunY);
                if (Balicek.JeVybKopka) {
                    ruckaVybrane = 1;
                    JeVybranaKarta = true;
                    return;
                }
            }
        }


        // Touch callers pass 0 and handle the draw button in pointerReleased instead.
        if (posunY > 0) {
            kopka(x, y);
        }

    }

    /**
     * Moves the held stack only when a column or pile selection exists.
     */
    void pohyb(int x, int y, int posunY) {
        if (!Balicek.JeVybStlpec && !Balicek.JeVybKopka) {
            return;
        }

        balicek.MoveVybranyStlpec(x+posunRucky, y+posunRucky, posunY);

    }

    /**
     * Drops a held column card or pile card at the given point. A drop on another column removes
     * both cards to pile 3 for 5 points, and any other drop returns the card. Both branches end by
     * checking for victory.
     */
    void pustit(int x, int y) {

        boolean zaznamenat = false;
        if (Balicek.JeVybStlpec) {

            boolean boloStlpec = false;
            balicek.PustitVybranyStlpec(x + posunRucky, y +posunRucky);

            for (int i = 0; i < stlpce.length; i++) {

                if (stlpce[i].JeVStlpci_6(x +posunRucky, y +posunRucky)) {
                    // Dropping onto its own column just returns the card.
                    if (Balicek.VybStlpec.Id - 1 == i) {
                        stlpce[i].Vratit();
                        boloStlpec = true;
                        
                    } else {
                         // Both the target and the held card go to the removed pile, and both
                         // columns are emptied, deactivated and unlinked in the map.
                         kopky[3].PridatKartu(stlpce[i].getKarty()[0]);
                        kopky[3].PridatKartu(Balicek.VybStlpec.getKarty()[0]);
                        stlpce[i].JeAktivny = false;
                        stlpce[Balicek.VybStlpec.Id - 1].JeAktivny = false;
                        stlpce[i].VymazatPoslednuKartu();
                        stlpce[Balicek.VybStlpec.Id - 1].VymazatPoslednuKartu();
                        nastavitMapu(i);
                        nastavitMapu(Balicek.VybStlpec.Id - 1);
                       

                        boloStlpec = true;
                        zaznamenat = true;

                }

            }
        }
            // No column was hit, so the card goes back where it came from.
            if (!boloStlpec) {
                stlpce[Balicek.VybStlpec.Id - 1].Vratit();

                
            }
            skotnrolovatMapu();
        // The snapshot is recorded with 5 so that Spat subtracts exactly what was added.
        if (zaznamenat) {
            historia.ZaznamenatSkore(5);
            historia.ZaznamenatTah(stlpce, kopky, mapa);
            Skore += 5;
        }
        JeVybranaKarta = false;
        BolaVybranaKarta = true;
        
        // After a column drop, the hand snaps to the last-card position of the cursor column.
        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
       
        kontrolaHry();

        return;
    }

        // A card from a pile pairs with whichever column it is dropped on.
        if (Balicek.JeVybKopka) {

            balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);

            boolean boloKopka = false;

            for (int i = 0; i < stlpce.length; i++) {

                if (stlpce[i].JeVStlpci_6(x + posunRucky, y + posunRucky)) {
                    kopky[3].PridatKartu(stlpce[i].getKarty()[0]);
                    kopky[3].PridatKartu(Balicek.VybStlpec.getKarty()[0]);
                    stlpce[i].JeAktivny = false;
                    stlpce[i].VymazatPoslednuKartu();
                    nastavitMapu(i);
                    boloKopka = true;
                    zaznamenat = true;

                }

            }
            skotnrolovatMapu();

            if (!boloKopka) {
                // No target, so the card returns to its pile; Id - 1 maps the Kopka Id back to its
                // index.
                kopky[Balicek.VybStlpec.Id - 1].Vratit();
            }
            if (zaznamenat) {
                historia.ZaznamenatSkore(5);
                historia.ZaznamenatTah(stlpce, kopky, mapa);
                Skore += 5;
            }
           
            JeVybranaKarta = false;
            BolaVybranaKarta = true;
            kontrolaHry();
            return;
        }

    }

    /**
     * A hit on the button area draws from the stock; a card with Hodnota 12 skips the waste and
     * goes straight to the removed pile.
     */
    void kopka(int x, int y) {
        if (kopky[1].Click(x + posunRucky, y +posunRucky)) {
            Karta k = kopky[0].DatPoslednuKartu();
            if (k != null) {
                
                    if(k.Hodnota==12){
                      kopky[3].PridatKartu(k);
                      kopky[0].OdobratPoslednuKartu();
                    }else{
                     kopky[2].PridatKartu(k);
                    kopky[0].OdobratPoslednuKartu();
                }
            } else {
                // With the stock empty, the waste is poured back card by card from its end. For
                // example, waste [z,y,x] becomes stock [x,y,z], so z is drawn first again, in the
                // same order as before. Since the stock starts empty, the i-th card moved lands at
                // index i, and that card gets Stav 1.
                int kolko = kopky[2].PocetKariet;
                for (int i = 0; i < kolko; i++) {                    
                    kopky[0].PridatKartu(kopky[2].DatPoslednuKartu());
                    kopky[0].getKarty()[i].Stav = 1;
                    kopky[2].OdobratPoslednuKartu();
                }
            }
            // Every click, recycles included, records a zero-score snapshot.
            historia.ZaznamenatSkore(0);
            historia.ZaznamenatTah(stlpce, kopky, mapa);
             ruckaVybrane = 0;
        }

    }

    //DOTYK
    public void pointerPressed(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd) {
            return;
        }
        // posunY 0 keeps this pick from also treating the touch as a draw.
        vybrat(x, y, 0);
        
        // A touch that lands on any pile is retried as a pick and ends the handler.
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
        pohyb(x, y, 0);
    }

    public void pointerReleased(int x, int y) {
        if (!isLoaded || !JeZobrazene || JeEnd) {
            return;
        }
        // Drop first; only if nothing was dropped is the release taken as a tap on the draw
        // button.
        pustit(x, y);
        for(int index=0;index<stlpce.length;index++){
            stlpce[index].checkRelease();
        }
        if (!BolaVybranaKarta) {
            kopka(x, y);
        }
        BolaVybranaKarta = false;
    }
    /**
     * Marks slot i as removed and clears the links back to it in the row above, so each card there
     * loses one link below for each card removed beneath it.
     */
    void nastavitMapu(int i){
       mapa[i].Id = -1;
       if(mapa[i].Nad1Id != -1){ 
            mapa[mapa[i].Nad1Id].Pod1Id = -1;
       }
       if(mapa[i].Nad2Id  != -1){
             mapa[mapa[i].Nad2Id].Pod2Id = -1;
       }   
    }
    /**
     * Any inactive column with both links below cleared becomes active. Empty removed slots can
     * become active too, which is why the keyboard scan also checks PocetKariet.
     */
    void skotnrolovatMapu(){       
        
           for (int i=0;i<mapa.length;i++){
                     if(!stlpce[i].JeAktivny){
                        if(mapa[i].Pod1Id == -1 && mapa[i].Pod2Id  == -1){
                        if(i == 0){
                              // The top slot has no neighbours above, so it also needs columns 1
                              // and 2 to be empty.
                              if(mapa[i].Nad1Id == -1 && mapa[i].Nad2Id == -1 && stlpce[1].PocetKariet == 0 && stlpce[2].PocetKariet == 0){
                            stlpce[i].JeAktivny = true;
                              }
                        }else{
                             stlpce[i].JeAktivny = true;
                        }
                    }else{
                     stlpce[i].JeAktivny = false;
                    }
                 }
          }

    }
    /**
     * Victory is emptying the top column, the last card the pyramid uncovers.
     */
    void kontrolaHry(){
         if (stlpce[0].PocetKariet == 0) {
            JeVitazstvo = true;

        }
    }
    public void PoObnove(){
        poObnove = true;
    }
    /**
     * Passes on CheckNoMove.checkPyramid's verdict, logging when no move remains.
     */
    public boolean checkNoMoves(){
        if(!CheckNoMove.checkPyramid(kopky, stlpce)){            
            return false;
            
        }
        System.out.println("NO MOVES");
        return true;
    }
    public Kopka[] getKopky(){
        return kopky;
    }
    public Stlpec[] getStlpce(){
        return stlpce;
    }

    public void doubleTouch(int x, int y) {
       
        // With a single held card whose Hodnota is 12, a double touch sends it to the removed pile
        // and records a zero-score snapshot.
        if(JeVybranaKarta() && Balicek.VybStlpec.PocetKariet == 1){
        
        
            if(Balicek.VybStlpec.DatPoslednuKartu().Hodnota == 12){
                 kopky[3].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
                 Balicek.VybStlpec.OdobratPoslednuKartu();
                 balicek.PustitVybranyStlpec(0, 0);
                  historia.ZaznamenatSkore(0);
                historia.ZaznamenatTah(stlpce, kopky, mapa);
                JeVybranaKarta = false;
            }   
    }
    }

    /**
     * Hand position only while a one-card column selection is held; otherwise null.
     */
    public Bod getPoint() {
         if(Balicek.JeVybStlpec && Balicek.VybStlpec.PocetKariet == 1){
        return ruckaPoloha;
         }
         return null;
    }

    public boolean isReleased() {
        if(ruckaVybrane == 0){
            return true;
        }
        return false;
    }
    /**
     * If the cursor column is empty, the scan steps forward, turns back once it reaches the last
     * index, and continues downward. For example, from 25 with 25..27 empty it visits 26, 27, 26,
     * 25, 24 and onward. Only card counts are checked, and if the index falls below 0 the hand is
     * left unchanged.
     */
    public void setNearActiveCard(){
     if(stlpce[stlpecVyb].PocetKariet == 0){
           
            int value=1;
            while(stlpce[stlpecVyb].PocetKariet == 0){
               
                if(stlpecVyb == stlpce.length-1){
               
                    value = -1;
                }
                stlpecVyb+=value;
               
                if(stlpecVyb<0){  
                    return;              
                }
            }
        }
     ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
     ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
    }    

}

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

/**
 * trieda reprezentuje kartovú hru solitaire
 */
public class GameGolf
    implements IGame {

  /* premenné */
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
  Balicek balicek; // balicek 52 kariet
  Stlpec[] stlpce = new Stlpec[7];
  Kopka[] kopky = new Kopka[2];
  Historia historia;

  public int Kroky = 0;
  public long Sekundy, Minuty;
  long t = 0;
  public String Cas = "0:0";
  Bod ruckaPoloha;
  public int Skore; // koľko bodov sme získali


  public int ruckaVybrane;
  public int posun; // odstup medzi stĺpcami/kopkami
  public int posunRucky = 15;
  public int posunYVyber = 15;

  public int riadok = 1,
       kopkaVyb,
       stlpecVyb,
       stlpceRiadok1,
       stlpceRiadok2,
       odAkejKarty,
       poslednaKarta;

  /**
   * konštruktor
   */
  public GameGolf() {
  }

  /**
   * metóda vráti ID hry
   * @return
   */
  public int GetId() {
    return Id;
  }

  /**
   * metóda zobrazí hru
   */
  public void Show() {
    JeZobrazene = true;
  }

  /**
   * metóda skryje hru
   */
  public void Hide() {
    JeZobrazene = false;
  }

  public boolean IsVisible() {
    return JeZobrazene;
  }

  public boolean IsLoaded() {
    return isLoaded;
  }

  /**
   * metóda spustí hru
   */
  public void Play() {
    Show();
    JeStart = true;
  }

  /**
   * metóda restartuje hru
   */
  public void Restart() {
    // loadContent deals a fresh deck and history. The clock, score and flags are reset after it.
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

  /**
   * metóda pauzne hru
   * @param pausa
   */
  public void Pause(boolean pausa) {
    JePausa = pausa;
  }

  /**
   * metóda vráti predchádzajúci herný stav
   */
  public void Spat() {
    // Undo works only while no card is held. It takes back the last step's score and moves the
    // history pointer one step back.
    if (!JeVybranaKarta) {
      historia.SpatTah(stlpce, kopky);
      Skore -= historia.SpatSkore();
      historia.Posledne--;

      for (int i = 0; i < stlpce.length; i++) {
        stlpce[i].checkRelease();
      }
    }
  }

  /**
   * metóda nastaví hru pre zobrazenie výsledku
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
   * metóda inicializuje hru
   * a dáva kartám možnosti pohybu
   */
  public void loadContent() {
    // načítam sprity
    sprKartaBack = Resources.resSprs[5];
    rucka = Resources.resSprs[9];
    balicek = new Balicek(10, 10);

    // vypočítam odstupy medzi kartami a medzi stĺpcami/kopkami
    this.posun = (P.WIDTH - (((Layer)sprKartaBack).getWidth() * 7)) / 8;
    int y = Resources.yColPos;
    // Cards in a column overlap, and each card is shifted by 30% of the card height. A height of
    // 40 gives 12.
    int posunKarty =  (((Layer)sprKartaBack).getHeight() * 3) / 10;
    // Equal gaps around and between the seven columns: (screen width - 7 * card width) / 8, with
    // integer division. For example, width 240 and card width 30 give (240 - 210) / 8 = 3.
    this.posun = (P.WIDTH - (stlpce.length *  ((Layer)sprKartaBack).getWidth())) / (1 + stlpce.length);

    // inicializujem stlpce
    int xStlpec = posun;
    stlpce[0] = new Stlpec(1, xStlpec, y, posunKarty);
    this.create5CardsInColumn(0);

    // Column 1 starts after column 0 and its gaps on both sides, so x = card width + 2 * posun.
    // Each later column adds one more gap and one card width.
    xStlpec = ((Layer)sprKartaBack).getWidth() + (posun<<1);
    stlpce[1] = new Stlpec(2, xStlpec, y, posunKarty);
    this.create5CardsInColumn(1);

    xStlpec += posun + ((Layer)sprKartaBack).getWidth();
    stlpce[2] = new Stlpec(3, xStlpec, y, posunKarty);
    this.create5CardsInColumn(2);

    xStlpec += posun + ((Layer)sprKartaBack).getWidth();
    stlpce[3] = new Stlpec(4, xStlpec, y, posunKarty);
    this.create5CardsInColumn(3);

    xStlpec += posun + ((Layer)sprKartaBack).getWidth();
    stlpce[4] = new Stlpec(5, xStlpec, y, posunKarty);
    this.create5CardsInColumn(4);

    xStlpec += posun + ((Layer)sprKartaBack).getWidth();
    stlpce[5] = new Stlpec(6, xStlpec, y, posunKarty);
    this.create5CardsInColumn(5);

    xStlpec += posun + ((Layer)sprKartaBack).getWidth();
    stlpce[6] = new Stlpec(7, xStlpec, y, posunKarty);
    this.create5CardsInColumn(6);

    /* inicializácia kopky, v tejto kopke máme nerozdané karty*/
    int xKopky = posun;
    int yKopky = Resources.yPackPos;
    kopky[0] = new Kopka(1, xKopky, yKopky, 40); // kapacita kopky

    // Centres the discard pile horizontally. For example, (240 / 2) - (30 / 2) = 105.
    xKopky = (P.WIDTH >> 1) - ( ( (Layer)sprKartaBack).getWidth() >> 1);
    kopky[1] = new Kopka(2, xKopky, yKopky, 52);
    kopky[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    // Stores the value of the first discard card, and poslednaKarta is one less.
    odAkejKarty = kopky[1].getKarty()[0].Hodnota;
    poslednaKarta = odAkejKarty - 1;

    // zvyšné karty balíčka dám do kopky
     int kolko = 52 - balicek.PocetRozdanychKariet;
      for (int index = 0; index < kolko; index++) {
        kopky[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
      }

    /* inicializácia histórie */
    historia = new Historia(5, stlpce, kopky); // c. krokov sa zapise do historie

    /* zaznamenám skóre */
    historia.ZaznamenatSkore(0); // skóre začína nulou
    historia.ZaznamenatTah(stlpce, kopky);// ulozi sa jeho poloha,

     /* inicializácia rúčky */
    posunRucky = (posunKarty) / 10;
    posunYVyber = posunKarty;
    ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);
    riadok = 1;
    kopkaVyb = 0;
    stlpecVyb = 0;
    stlpceRiadok1 = 2;
    stlpceRiadok2 = 7;

    isLoaded = true;
  }

  /**
   * metóda odstráni objekty z pamäte
   */
  public void unloadContent() {
    isLoaded = false;
  }

  /**
   * metóda updatne všetky komponenty
   * @param lTick
   */
  public void update(long lTick) {
    // The clock stops while the game is paused, won or over.
    if (!isLoaded || !JeZobrazene || JePausa || JeVitazstvo || JeEnd) {
      return;
    }

    t += lTick;
    // t is reset to 0 rather than reduced by 1000, so any time past 1000 ms is dropped. The text
    // is not zero-padded, so 1 minute 5 seconds reads "1:5".
    if (t >= 1000) {
      t = 0;
      Sekundy++;
      if (Sekundy == 60) {
        Sekundy = 0;
        Minuty++;
      }
      String min = Minuty + "";
      String sec = Sekundy + "";
      Cas = min + ":" + sec;
    }

    // The step count shown comes from the history.
    Kroky = historia.Kroky;
  }

  /**
   * metóda nakresli stĺpce, karty, kopky a nápovedy
   * @param g
   */
  public void draw(javax.microedition.lcdui.Graphics g) {
    if (!isLoaded || !JeZobrazene) {
      return;
    }

    for (int i = 0; i < stlpce.length; i++) {
      stlpce[i].Draw(g);
    }

    // nakreslim prve dve kopky
    kopky[0].Draw(g, 0);
    kopky[1].Draw(g);
    // ostanú kopky nakreslím ich dole
    for (int i = 2; i < kopky.length; i++) {
      kopky[i].Draw(g,1);
    }
    balicek.Draw(g);


    drawRucku(g);
  }

  /**
   * metóda nakresli kuky
   * @param g
   */
  public void drawRucku(Graphics g) {
    if (!JePausa && !JeEnd) {
      rucka.setFrame(ruckaVybrane);
      ((Layer) rucka).setPosition(ruckaPoloha.X, ruckaPoloha.Y);
      rucka.paint(g);
    }
  }

  public void keyPressed(int keyCode) {
  }

  /**
   * metóda obsluhuje events, ktors nastanú pri kliku na navigačné klávesy
   * @param keyCode
   */
  public void keyReleased(int keyCode) {
    if (!isLoaded || !JeZobrazene || JeEnd) {
      return;
    }

    /* klikol užívateľ na klávesu 5? */
    if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
      /* vyberiem kartu */
      vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
      /* reset */
      ruckaVybrane = 0; // nastaví kuk na default stav
      pustit(ruckaPoloha.X, ruckaPoloha.Y); // pustí vybranú kartu
      /* vyberam z kopky? */
      if (!BolaVybranaKarta) {
        System.out.println("ked sa klikne na kopku");
        kopka(ruckaPoloha.X, ruckaPoloha.Y);
      }
      // Cleared so the next press starts without a picked-up card.
      BolaVybranaKarta = false;
    }
    //  klikol užívateľ na klávesu - nahor?
    else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
      // Up and down switch between row 1 (the piles) and row 2 (the columns). Entering row 2 puts
      // the hand on the last card of the selected column.
      if (riadok == 1) {
        riadok = 2;
        ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
        ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
        /* vypočítam, kúdy nakresliť kuk */
        // najprv nájdem poslednu kartu
        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb],
            ruckaPoloha);
      }
      else {
        riadok = 1;
        ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
        ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
      }
      pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber); // updatne pohyb ruky
    }
    // klikol uzívatel na klávesu 8-dole ?
    else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
      if (riadok == 1) {
        riadok = 2;
        ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
        ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
        /* vypočítam, kúdy nakresliť kuk */
        // najprv nájdem poslednu kartu
        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb],
            ruckaPoloha);
      }
      else {
        /* nasledujúca karta z toho isteho stĺpca */
        ruckaPoloha.Y += posunYVyber;
        /* skontrolujem, či sa tam nachádza karta */
        Bod tmpBod = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X,
            ruckaPoloha.Y + ( (Layer) Resources.resSprs[5]).getHeight());

        /* ak nebola nájdená karta, tak kuk bude stát na kopke */
        if (tmpBod == null) {
          riadok = 1;
          ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
          ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
        }

      }
      pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber); // updatne pohyb ruky
    }
    // klikol uzívatel na klávesu 6 - vpravo ?
    else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
      if (riadok == 1) {
        // In row 1, left and right always put the hand on the stock pile.
        kopkaVyb = 0; // robim to iba kvoli kartám z kopky č.1
        ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
        ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
      }
      else {
        stlpecVyb++;
        // Right wraps from the last column (index 6) back to column 0.
        if (stlpecVyb == stlpceRiadok2) {
          stlpecVyb = 0;
        }
        ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
        ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
        /* vypočítam, kúdy nakresliť kuk */
        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb],
            ruckaPoloha);
      }

      pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
    }
    // klikol uzívatel na klávesu 4-doľava ?
    else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
      if (riadok == 1) {
        kopkaVyb = 0; // robim to iba kvoli kartám z kopky č.1
        ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
        ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
      }
      else {
        stlpecVyb--;
        // Left wraps from column 0 to the last column.
        if (stlpecVyb == -1) {
          stlpecVyb = stlpceRiadok2 - 1;
        }
        ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
        ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
        /* vypočítam, kúdy nakresliť kuk */
        // najprv nájdem poslednu kartu
        ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb],
            ruckaPoloha);
      }
      pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber); // updatne pohyb ruky
    }

  }

  /**
   * metóda vyberá karty od spodu stĺpca
   * @param x int
   * @param y int
   * @param posunY int
   */
  void vybrat(int x, int y, int posunY) {
    // Balicek.JeVybStlpec is static and shared, so while it is set no other column can be picked
    // up.
    if (!Balicek.JeVybStlpec) {
      for (int index = 0; index < stlpce.length; index++) {
        /* skúsim zobrať poslednú kartu stĺpca */
        Balicek.JeVybStlpec = stlpce[index].takeLastCard(x + posunRucky,
            y + posunRucky, posunY);
        if (Balicek.JeVybStlpec) {
          ruckaVybrane = 1;
          JeVybranaKarta = true;
          break;
        }
      }
    }
  }

  /**
   * metóda sníma pohyb karty
   * @param x int
   * @param y int
   * @param posunY int
   */
  void pohyb(int x, int y, int posunY) {
    /* ak sa vybral stĺpec, alebo kopka*/
    if (Balicek.JeVybStlpec || Balicek.JeVybKopka) {
      balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
    }
  }

  /**
   * metóda sníma pustenie karty
   * @param x int
   * @param y int
   */
  void pustit(int x, int y) {
    boolean zaznamenat = false; // robím záznam?
    int xNew = x;
    int yNew = y;

      // karta sa vždy púšťa na odkladaciu kopku
      xNew = kopky[1].Poloha.X;
      yNew = kopky[1].Poloha.Y;

    if (Balicek.JeVybStlpec) {
      boolean boloStlpec = false;

      balicek.PustitVybranyStlpec(xNew + posunRucky, yNew + posunRucky);

      /* zisťujem či je karta na ruke nad kopkou */
      Rectangle rectPackageGame;
      rectPackageGame = new Rectangle(kopky[1].Poloha.X,
                                    kopky[1].Poloha.Y,
                                    ( (Layer) sprKartaBack).getWidth(),
                                    ( (Layer) sprKartaBack).getHeight());
      /* ak je karta nad kopkou */
      if (rectPackageGame.contains(xNew, yNew)) {
        Karta card = Balicek.VybStlpec.DatPoslednuKartu();
        Karta cardInPackage = kopky[1].DatPoslednuKartu();

        // A card is accepted only when its value differs from the top of the discard pile by
        // exactly 1 or exactly 12. Any other difference sends the card back to its column.
        if ( (Math.abs(cardInPackage.Hodnota - card.Hodnota) == 1) || Math.abs(cardInPackage.Hodnota - card.Hodnota) == 12 ) {
          kopky[1].PridatKartu(card);
          boloStlpec = true;
          zaznamenat = true; // zaznamenam skore
        }
      }

      if (!boloStlpec) {
        // Column ids are 1 to 7, as assigned in loadContent, so subtracting 1 gives the array
        // index.
        stlpce[Balicek.VybStlpec.Id - 1].Vratit(); // kartu sa nepodarilo položiť, vrátim ju do stĺpca
      }

      // Only a successful drop scores 5 and writes a history step. Spat later subtracts that score
      // again.
      if (zaznamenat) {
        historia.ZaznamenatSkore(5);
        historia.ZaznamenatTah(stlpce, kopky);
        Skore += 5;
        stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
      }

      JeVybranaKarta = false;
      BolaVybranaKarta = true;
      // After a drop the hand moves back to the last card of the selected column.
      ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb],
          ruckaPoloha);

      this.kontrolaHry();
    }
  }

  /**
   * metóda kontroluje kliknutie na kopku
   * @param x int
   * @param y int
   */
  void kopka(int x, int y) {
    // ak sme kliknuli na kopku
    if (kopky[0].Click(x + posunRucky, y + posunRucky)) {
      Karta k = kopky[0].DatPoslednuKartu();
      if (k != null) {
        System.out.println(kopky[0].PocetKariet);
        if (kopky[0].PocetKariet > 0) {
          // The top stock card moves onto the discard pile.
          kopky[1].PridatKartu(kopky[0].DatPoslednuKartu());
          kopky[0].OdobratPoslednuKartu();
        }
      }
      // uložim stav hry
      historia.ZaznamenatSkore(0);
      historia.ZaznamenatTah(stlpce, kopky);

      this.kontrolaHry(); //kontrol či hra skončila
      ruckaVybrane = 0; // nastaví kuk na default stav

    }
  }

  /**
   * metóda sníma kliknutie na dotykový displej
   * @param x int
   * @param y int
   */
  public void pointerPressed(int x, int y) {
    if (!isLoaded || !JeZobrazene || JeEnd) {
      return;
    }

    /* prechadzam stĺpce a hladam šípky nadol či nahor */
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

    /* vyberiem kartu */
    vybrat(x, y, 0);
    /* pustim kartu */
    pustit(x, y);

    for (int index = 0; index < stlpce.length; index++) {
      stlpce[index].checkRelease();
    }

    // A touch counts as a stock click only if no card was dropped during it.
    if (!BolaVybranaKarta) {
      kopka(x, y);
    }

    BolaVybranaKarta = false;
  }

  /**
   * metóda obsluhuje ťahanie dotykového displeje
   * @param x int
   * @param y int
   */
  public void pointerMoved(int x, int y) {
    if (!isLoaded || !JeZobrazene || JeEnd) {
      return;
    }

    pohyb(x, y, 0);
  }

  /**
   * metóda obhuhuje pustenie dotykového displeje
   * @param x int
   * @param y int
   */
  public void pointerReleased(int x, int y) {
    if (!isLoaded || !JeZobrazene || JeEnd) {
      return;
    }
  }

  /**
   * metóda kontroluje či nemám prázdny stĺpec, ak ho mám a v prvom sú nejaké
   * karty, presuniem poslednú z prvého stĺpca do prázdneho
   */
  void kedJePrzadnyStlpec() {
    // testujem postupne všetky stĺpce
    int prazdnyStlpec = -1;
    // The search starts at column 1 because column 0 is the source. Only the first empty column
    // gets a card.
    for (int i = 1; i < stlpce.length; i++) {
      if (stlpce[i].PocetKariet == 0) {
        prazdnyStlpec = i;
        break;
      }
    }

    // ak som našiel prázdny stĺpec, do ktorého sa dá pridať karta
    if (prazdnyStlpec > 0 && stlpce[0].PocetKariet > 0) {
      Karta k = stlpce[0].DatPoslednuKartu();

      if (k != null) {
        k.Stav = 1;

        stlpce[prazdnyStlpec].PridatKartu(k);
        stlpce[0].OdobratPoslednuKartu();
        // Done after removal, so the new last card of column 0 is revealed.
        stlpce[0].OdkrytPoslednu();
      }
    }
  }

  /**
   * metóda kontroluje či hra neskončila
   */
  void kontrolaHry() {
    {
      // skontrolujem či stĺpce sú prázdne
      for (int index = 0; index < stlpce.length; index++) {
        if (stlpce[index].PocetKariet > 0) {
          return;
        }
      }
    }

    // nastavím stav aby oznam, že užívatel vyhral
    JeVitazstvo = true;
  }

  public void doubleTouch(int x, int y) {
  }

  public void PoObnove() {
    poObnove = true;
  }

  /**
   * metóda prijíma index stĺpca, v ktorom majú byt tie karty a vytvorí 5 kariet
   * @param indexOfColumn
   */
  private void create5CardsInColumn(int indexOfColumn) {
    for (int index = 0; index < 5; index++) {
        stlpce[indexOfColumn].PridatKartu(balicek.DatNovuNahodnuKartu(true));
    }
   }

  public Bod getPoint() {
    return null;
  }

  public boolean isReleased() {
    // The hand is released when its frame is 0, the default one.
    return ruckaVybrane == 0 ? true : false;
  }

  public boolean checkNoMoves() {
    // checkGolf returning true means no move is left.
    if (!CheckNoMove.checkGolf(kopky, stlpce)) {
      return false;
    }
    System.out.println("NO MOVES");

    return true;
  }

  /**
   * metóda vráti kopky
   * @return
   */
  public Kopka[] getKopky() {
    return this.kopky;
  }

  /**
   * metóda vráti stlpce
   * @return
   */
  public Stlpec[] getStlpce() {
    return this.stlpce;
  }

}

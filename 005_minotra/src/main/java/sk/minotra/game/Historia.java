package sk.minotra.game;

/**
 * trieda uchováva históriu hry kvôli vrátiť späť
 */
public class Historia {
  /* pre každý tah a jeho operácie potrebujem jeden objekt */
  Tah[] tahyStlpcov; // zaznamenám ťahy v stĺpcoch
  TahKopka[] tahyKopiek;
  TahMapa[] tahyMapa;
  int[] TahSkore;
  int[] TahKtoraKopka;
  public int Kroky = 0,
      MaxKroky = 0,
      Posledne = 0,
    PosledneKtoraKopka = 0;

  /**
   * konštruktor pre kartovú hru (solitaire)
   * @param velkost
   * @param stlpce
   * @param kopky
   */
  public Historia(int velkost, Stlpec[] stlpce, Kopka[] kopky) {
    MaxKroky = velkost;
    Kroky = 0;

    /* inicializácia zásobníka pre stĺpce */
    tahyStlpcov = new Tah[stlpce.length];
    for (int i = 0; i < tahyStlpcov.length; i++) {
      tahyStlpcov[i] = new Tah(velkost);
    }

    /* inicializácia zásobníka pre kopky */
    tahyKopiek = new TahKopka[kopky.length];
    for (int i = 0; i < tahyKopiek.length; i++) {
      tahyKopiek[i] = new TahKopka(velkost);
    }

    TahSkore = new int[velkost];
    TahKtoraKopka = new int[velkost];
  }

  /**
   * konštruktor pre hru s mapou
   * @param velkost
   * @param stlpce
   * @param kopky
   * @param mapa
   */
  public Historia(int velkost, Stlpec[] stlpce, Kopka[] kopky,
                  Item[] mapa) {
    MaxKroky = velkost;
    Kroky = 0;

    /* inicializácia zásobníka pre stĺpce */
    tahyStlpcov = new Tah[stlpce.length];
    for (int i = 0; i < tahyStlpcov.length; i++) {
      tahyStlpcov[i] = new Tah(velkost);
    }

    /* inicializácia zásobníka pre kopky */
    tahyKopiek = new TahKopka[kopky.length];
    for (int i = 0; i < tahyKopiek.length; i++) {
      tahyKopiek[i] = new TahKopka(velkost);
    }

    tahyMapa = new TahMapa[mapa.length];
    for (int i = 0; i < tahyMapa.length; i++) {
      tahyMapa[i] = new TahMapa(velkost);
    }

    TahSkore = new int[velkost];
    TahKtoraKopka = new int[velkost];
  }

  /**
   * metóda ukladá do zásobníka herný stav
   * @param stlpce
   * @param kopky
   */
  public void ZaznamenatTah(Stlpec[] stlpce, Kopka[] kopky) {
    for (int i = 0; i < tahyStlpcov.length; i++) {
      tahyStlpcov[i].Zaznamenat(stlpce[i]);
    }
    for (int i = 0; i < tahyKopiek.length; i++) {
      tahyKopiek[i].Zaznamenat(kopky[i]);
    }

    if (Kroky != MaxKroky) {
      Kroky++;
    }
  }

  public void ZaznamenatTah(Stlpec[] stlpce, Kopka[] kopky, Item[] mapa) {
    for (int i = 0; i < tahyStlpcov.length; i++) {
      tahyStlpcov[i].Zaznamenat(stlpce[i]);
    }
    for (int i = 0; i < tahyKopiek.length; i++) {
      tahyKopiek[i].Zaznamenat(kopky[i]);
    }
    for (int i = 0; i < tahyMapa.length; i++) {
      tahyMapa[i].Zaznamenat(mapa[i]);
    }

    if (Kroky != MaxKroky) {
      Kroky++;
    }
  }

  /**
   * metóda uloží skóre a ak je plno, tak urobí rotáciu zásobníka
   * @param skore
   */
  public void ZaznamenatSkore(int skore) {
    if (Posledne < TahSkore.length) {
      TahSkore[Posledne] = skore;
      Posledne++;
    }
    else {
      TahSkore[0] = TahSkore[1];
      TahSkore[1] = TahSkore[2];
      TahSkore[2] = TahSkore[3];
      TahSkore[3] = TahSkore[4];
      TahSkore[4] = skore;
    }
  }

  public void ZaznamenatKtoraKopka(int ktore) {
    if (PosledneKtoraKopka < TahKtoraKopka.length) {
      TahKtoraKopka[PosledneKtoraKopka] = ktore;
      PosledneKtoraKopka++;
    }
    else {
      TahKtoraKopka[0] = TahKtoraKopka[1];
      TahKtoraKopka[1] = TahKtoraKopka[2];
      TahKtoraKopka[2] = TahKtoraKopka[3];
      TahKtoraKopka[3] = TahKtoraKopka[4];
      TahKtoraKopka[4] = ktore;
    }
  }

  /**
   * metóda vráti predchádzajúce skóre
   * @return
   */
  public int SpatSkore() {
    if (Posledne > 0) {
      return TahSkore[Posledne - 1];
    }
    return 0;
  }

  public int SpatKtoraKopka() {
    if (PosledneKtoraKopka > 0) {
      return TahKtoraKopka[PosledneKtoraKopka - 1];
    }
    return 0;
  }

  /**
   * metóda vráti predchádzajúci herný stav
   * @param stlpce
   * @param kopky
   */
  public void SpatTah(Stlpec[] stlpce, Kopka[] kopky) {
    for (int i = 0; i < tahyStlpcov.length; i++) {
      tahyStlpcov[i].Spat();
      if (tahyStlpcov[i].Posledne > 0) {
        stlpce[i] = tahyStlpcov[i].GetStlpec();
      }
    }

    for (int i = 0; i < tahyKopiek.length; i++) {
      tahyKopiek[i].Spat();
      if (tahyKopiek[i].Posledne > 0) {
        kopky[i] = tahyKopiek[i].GetKopka();
      }
    }

    if (Kroky != 0) {
      Kroky--;
    }
  }

  /**
   * metóda vráti predchádzajúci herný stav
   * @param stlpce
   * @param kopky
   * @param mapa
   */
  public void SpatTah(Stlpec[] stlpce, Kopka[] kopky, Item[] mapa) {
    for (int i = 0; i < tahyStlpcov.length; i++) {
      tahyStlpcov[i].Spat();
      if (tahyStlpcov[i].Posledne > 0) {
        stlpce[i] = tahyStlpcov[i].GetStlpec();
      }
    }

    for (int i = 0; i < tahyKopiek.length; i++) {
      tahyKopiek[i].Spat();
      if (tahyKopiek[i].Posledne > 0) {
        kopky[i] = tahyKopiek[i].GetKopka();
      }
    }

    for (int i = 0; i < tahyMapa.length; i++) {
      tahyMapa[i].Spat();
      if (tahyMapa[i].Posledne > 0) {
        mapa[i] = tahyMapa[i].GetMapu();
      }
    }

    if (Kroky != 0) {
      Kroky--;
    }
  }
}

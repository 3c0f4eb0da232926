/*
 * Decides whether a card layout still has a move. Each public check method runs a fixed chain of
 * private searches over an array of Kopka piles and an array of Stlpec columns. It returns false
 * as soon as one search finds a move, and true only when every search in its chain finds none.
 * Every search prints a line naming the positions it found, so the console shows why false came
 * back. Many helpers treat the last four piles as targets that take a card of the same Farba whose
 * Hodnota is one above the pile top, while the lower piles and the columns act as sources. The
 * class keeps no state of its own; all data comes from the arrays passed in.
 */
package sk.minotra;

import sk.minotra.game.Karta;
import sk.minotra.game.Kopka;
import sk.minotra.game.Stlpec;

public class CheckNoMove {

	/**
	 * Scans every card of the first countOfPack piles, not only their tops, against the last four
	 * piles. A non-empty target accepts a card of the same Farba whose Hodnota is one higher than
	 * its top, and an empty target accepts a Hodnota 0 card. For example, a target topped by
	 * Hodnota 4 accepts a Hodnota 5 card of the same Farba, and false is returned.
	 */
	private static boolean checkPackAndDeck(Kopka pack[], Stlpec deck[],
			int countOfPack) {
		for (int indexPack = 0; indexPack < countOfPack; indexPack++) {
			for (int ix = 0; ix < pack[indexPack].PocetKariet; ix++) {
				Karta k = pack[indexPack].getKarty()[ix];
				// The target range is always the last four entries, so the pile array must hold at
				// least four piles.
				for (int indexPackage = pack.length - 4; indexPackage < pack.length; indexPackage++) {
					if (pack[indexPackage].PocetKariet > 0) {
						if (pack[indexPackage].DatPoslednuKartu().Hodnota + 1 == k.Hodnota
								&& pack[indexPackage].DatPoslednuKartu().Farba == k.Farba) {
							//existuje karta v kopke ix poslednej
							System.out
									.println("existuje karta v kopke "
											+ indexPack
											+ " na pozicii "
											+ (pack[indexPack].PocetKariet - ix)
											+ " a vlozi sa do kopky "
											+ indexPackage
											+ " "
											+ (k.Hodnota + 1));
							return false;
						}
					} else {
						if (k.Hodnota == 0) {
							//existuje karta v kopke ix poslednej
							System.out
									.println("existuje karta ASO v kopke "
											+ indexPack
											+ " na pozicii "
											+ (pack[0].PocetKariet - ix)
											+ " a vlozi sa do kopky "
											+ indexPackage
											+ " "
											+ (k.Hodnota + 1));
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Same target rule as checkPackAndDeck, but the source is only the top card of each column;
	 * empty columns are skipped before DatPoslednuKartu is read.
	 */
	private static boolean checkColumnsAndDeck(Kopka pack[], Stlpec deck[]) {
		int startPack = pack.length - 4;
		int endPack = pack.length;
		for (int index = 0; index < deck.length; index++) {
			if (deck[index].PocetKariet > 0) {
				Karta k = deck[index].DatPoslednuKartu();
				for (int indexPackage = startPack; indexPackage < endPack; indexPackage++) {
					if (pack[indexPackage].PocetKariet > 0) {
						if (pack[indexPackage].DatPoslednuKartu().Hodnota + 1 == k.Hodnota
								&& pack[indexPackage].DatPoslednuKartu().Farba == k.Farba) {
							//existuje karta v stlpci index poslednej
							System.out.println("existuje karta v stlpci " + index
									+ " a vlozi sa do kopky "
									+ indexPackage + " " + (k.Hodnota + 1) + " " + (pack[0].PocetKariet-index));
							return false;
						}
					} else {
						if (k.Hodnota == 0) {
							//existuje karta v stlpci index poslednej
							System.out
									.println("existuje karta ASO v stlpci " + index
											+ " a vlozi sa do kopky "
											+ indexPackage
											+ " " + (k.Hodnota + 1) + " "+ (pack[0].PocetKariet-index));
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Looks for a card anywhere in piles 0 and 1 that could be laid on a column. On a non-empty
	 * column it must differ in Cervena from the top card and have Hodnota one lower; on an empty
	 * column it must have Hodnota 12. Passing -1 as skipColumn excludes no column, because
	 * indexColumn never equals -1.
	 */
	private static boolean checkPackToCol(Kopka pack[], Stlpec deck[],
			int skipColumn) {
		// When both piles 0 and 1 are empty nothing can be offered, so true is returned without
		// reading any column.
		if (pack[0].PocetKariet > 0 || pack[1].PocetKariet > 0) {
			for (int indexColumn = 0; indexColumn < deck.length; indexColumn++) {
				if (indexColumn != skipColumn) {
					if (deck[indexColumn].PocetKariet > 0) {
						Karta k = deck[indexColumn].DatPoslednuKartu();
						for (int indexPack = 0; indexPack < 2; indexPack++) {
							// Walks each pile from its top card down to index 0, so the first
							// reported hit is the highest matching card in that pile.
							for (int ix = pack[indexPack].PocetKariet - 1; ix >= 0; ix--) {
								Karta kp = pack[indexPack].getKarty()[ix];
								if (kp.Cervena != k.Cervena
										&& k.Hodnota - 1 == kp.Hodnota) {
									System.out.println("v kopke "
											+ indexPack
											+ " je karta na pozicii "
											+ ix
											+ " a vlozi sa na stlpec "
											+ indexColumn
											+ " "
											+ (kp.Hodnota + 1)
											+ " "
											+ (pack[indexPack].PocetKariet - ix));
									return false;
								}
							}
						}
					} else {
						for (int indexPack = 0; indexPack < 2; indexPack++) {
							for (int ix = pack[indexPack].PocetKariet - 1; ix >= 0; ix--) {
								Karta kp = pack[indexPack].getKarty()[ix];
								if (kp.Hodnota == 12) {
									System.out.println("v kopke "
											+ indexPack
											+ " je karta na pozicii "
											+ (pack[indexPack].PocetKariet - ix)
											+ " a vlozi sa na stlpec "
											+ indexColumn + " "
											+ (kp.Hodnota + 1));
									return false;
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Searches column-to-column moves: every card with Stav 1 is tried against the top of every
	 * other column and needs a different Cervena and a Hodnota one lower than that top. A Hodnota
	 * 12 card may also go to an empty column, but only when ix > 0, which excludes a card already
	 * at index 0 of its column.
	 */
	private static boolean checkColToOtherCol(Kopka pack[], Stlpec deck[],
			int skipColumn) {
		for (int index = 0; index < deck.length; index++) {
			if (deck[index] != null) {
				int pocetS = deck[index].PocetKariet;
				for (int ix = 0; ix < pocetS; ix++) {
					Karta k = deck[index].getKarty()[ix];
					if (k.Stav == 1) {
						for (int iSedMedzera = 0; iSedMedzera < deck.length; iSedMedzera++) {
							// With skipColumn -1, which every caller here passes, this reduces to
							// iSedMedzera != index, so a column is never its own target.
							if (iSedMedzera != index
									|| (skipColumn > 0 && skipColumn != index)) {
								// Empty targets are considered only when skipColumn is -1;
								// otherwise an empty target falls into the else branch, where the
								// PocetKariet > 0 test rejects it.
								if (deck[iSedMedzera].PocetKariet == 0
										&& skipColumn == -1) {
									// moze dat kralku na prazdne miesto
									if (k.Hodnota == 12 && ix > 0) {
										System.out
												.println("KRAL "
														+ "NA PRAZDNE MIESTO existuje karta v stlpci: "
														+ index
														+ " v riadku: " + ix
														+ " do stlpca: "
														+ iSedMedzera);
										return false;
									}
								} else {
									if (deck[iSedMedzera].PocetKariet > 0) {
										if (k.Cervena != deck[iSedMedzera]
												.DatPoslednuKartu().Cervena
												&& k.Hodnota == deck[iSedMedzera]
														.DatPoslednuKartu().Hodnota - 1) {
											// If the card just under the candidate is face-up
											// (Stav 1) and equals the target top in Hodnota and
											// Cervena, moving would leave the same kind of card
											// showing. Example: a red 7 target top, and a source
											// with a red 7 under a black 6. Such a move only
											// counts if that lower card can go to one of the last
											// four piles.
											if (ix > 0
													&& deck[index].getKarty()[ix - 1].Stav == 1
													&& deck[index].getKarty()[ix - 1].Hodnota == deck[iSedMedzera]
															.DatPoslednuKartu().Hodnota
													&& deck[index].getKarty()[ix - 1].Cervena == deck[iSedMedzera]
															.DatPoslednuKartu().Cervena) {
												// je rovnaka hodnota iba inej
												// farby
												System.out.println("je rovnaka hodnota karty "
														+ deck[index].getKarty()[ix - 1].Hodnota);
												// Same pile rule as checkPackAndDeck; if no pile
												// accepts the card, the search continues instead of
												// returning.
												for (int iPack = pack.length - 4; iPack < pack.length; iPack++) {
													if (pack[iPack].PocetKariet > 0
															&& deck[index].getKarty()[ix - 1].Farba == pack[iPack]
																	.DatPoslednuKartu().Farba
															&& deck[index].getKarty()[ix - 1].Hodnota - 1 == pack[iPack]
																	.DatPoslednuKartu().Hodnota) {
														System.out
																.println("karta sa da dat do stlpca "
																		+ iPack
																		+ " zo stlpca "
																		+ index
																		+ " z pozicie: "
																		+ (ix - 1));
														return false;
													}
												}

											} else {
												System.out
														.println("existuje karta v stlpci: "
																+ index
																+ " v riadku: "
																+ ix
																+ " do stlpca: "
																+ iSedMedzera);
												return false;
											}
										}
									}
								}
							}
						}
					}
				}
			} else {
				System.out.println(index + " PRAZDNY STLPEC (NULL)");
			}
		}
		return true;
	}

	/**
	 * Only pile 0 is checked; checkPacksIsEmptySpiderette checks every pile.
	 */
	private static boolean checkPackIsEmpty(Kopka pack[]) {
		if (pack[0].PocetKariet > 0) {
			System.out.println("v kopke su este karty");
			return false;
		}
		return true;
	}

	/**
	 * Variant of checkColToOtherCol where a face-up card matches a column top by equal Farba
	 * rather than differing Cervena, still with Hodnota one lower. It has no skip column and no
	 * test of the card below.
	 */
	private static boolean checkColOtherColSameColor(Kopka pack[], Stlpec deck[]) {
		for (int index = 0; index < deck.length; index++) {
			if (deck[index] != null) {
				int pocetS = deck[index].PocetKariet;
				for (int ix = 0; ix < pocetS; ix++) {
					Karta k = deck[index].getKarty()[ix];
					if (k.Stav == 1) {
						for (int iSedMedzera = 0; iSedMedzera < deck.length; iSedMedzera++) {
							if (iSedMedzera != index) {
								if (deck[iSedMedzera].PocetKariet == 0) {
									// moze dat kralku na prazdne miesto
									if (k.Hodnota == 12 && ix > 0) {
										System.out
												.println("KRAL "
														+ "NA PRAZDNE MIESTO existuje karta v stlpci: "
														+ index
														+ " v riadku: " + ix
														+ " do stlpca: "
														+ iSedMedzera);
										return false;
									}
								} else {
									if (deck[iSedMedzera].PocetKariet > 0) {
										if (k.Farba == deck[iSedMedzera]
												.DatPoslednuKartu().Farba
												&& k.Hodnota == deck[iSedMedzera]
														.DatPoslednuKartu().Hodnota - 1) {
											System.out
													.println("existuje karta v stlpci: "
															+ index
															+ " v riadku: "
															+ ix
															+ " do stlpca: "
															+ iSedMedzera);
											return false;
										}
									}
								}
							}
						}
					}
				}
			} else {
				System.out.println(index + " PRAZDNY STLPEC (NULL)");
			}
		}
		return true;
	}


	/**
	 * The top card of pile 1 is compared with the top of each non-empty column, and a Hodnota
	 * difference of 1 or 12 counts as a move. If no column matches, any card still in pile 0 also
	 * counts as a move.
	 */
	public static boolean checkGolf(Kopka pack[], Stlpec deck[]) {
		// No PocetKariet test precedes this read, so pile 1 is expected to hold a card whenever
		// this is called.
		Karta k = pack[1].DatPoslednuKartu();
		System.out.println(k.Hodnota+" "+k.Cervena);
		for (int index = 0; index < deck.length; index++) {
			if (deck[index].PocetKariet > 0) {
				Karta s = deck[index].DatPoslednuKartu();
				// Example: a pile top of 5 matches column tops 4 or 6; a pile top of 0 matches 1,
				// and also 12 because the difference is 12.
				if (Math.abs(s.Hodnota - k.Hodnota) == 1 ||
						Math.abs(s.Hodnota-k.Hodnota) == 12) {
					System.out.println("nasla sa karta v stlpci: "+index);
					return false;
				}
			}

		}

		if (!CheckNoMove.checkPackIsEmpty(pack))
			return false;

		return true;

	}


	/**
	 * Tries every card of piles 0 and 1 against piles 2 to the end, not just the last four. A
	 * non-empty target takes the same Farba with Hodnota one above its top, wrapping so that a
	 * Hodnota 0 card follows 12. An empty target takes only a card whose Hodnota equals
	 * startValue.
	 */
	private static boolean checkCanfieldPackToDeck(Kopka pack[], int startValue) {
		for (int indexPack = 0; indexPack < 2; indexPack++) {
			for (int ix = 0; ix < pack[indexPack].PocetKariet; ix++) {
				Karta k = pack[indexPack].getKarty()[ix];
				for (int indexPackage = 2; indexPackage < pack.length; indexPackage++) {
					if (pack[indexPackage].PocetKariet > 0) {
						Karta p = pack[indexPackage].DatPoslednuKartu();
						if (p.Farba == k.Farba &&
								((p.Hodnota==12 && k.Hodnota==0)|| p.Hodnota + 1 == k.Hodnota)) {
							System.out.println("moze sa pridat z kopky "+indexPack+" karta na pozicii: "+ix+" do kopky "
								+ indexPackage);
							return false;
						}
					} else {
						if (k.Hodnota == startValue) {
							System.out.println("moze sa pridat z kopky "+indexPack+" karta na pozicii: "+ix);
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Top card of each non-empty column against the last four piles, with the same wrap from 12 to
	 * 0 and the same startValue rule for empty piles as checkCanfieldPackToDeck.
	 */
	private static boolean checkColumnsAndDeckCanfield(Kopka pack[], Stlpec deck[], int startValue) {
		for (int index = 0; index < deck.length; index++) {
			if (deck[index].PocetKariet > 0) {
				Karta k = deck[index].DatPoslednuKartu();
				for (int indexPackage = pack.length - 4; indexPackage < pack.length; indexPackage++) {
					if (pack[indexPackage].PocetKariet > 0) {
						if (pack[indexPackage].DatPoslednuKartu().Farba == k.Farba &&
								(pack[indexPackage].DatPoslednuKartu().Hodnota + 1 == k.Hodnota
								|| (pack[indexPackage].DatPoslednuKartu().Hodnota == 12
								&& k.Hodnota == 0))) {
							//existuje karta v stlpci index poslednej
							System.out.println("existuje karta v stlpci " + index
									+ " a vlozi sa do kopky "
									+ indexPackage + " " + (k.Hodnota + 1) + " "
							+ (pack[0].PocetKariet - index));
							return false;
						}
					} else {
						if (k.Hodnota == startValue) {
							//existuje karta v stlpci index poslednej
							System.out.println("existuje karta v stlpci " + index
									+ " a vlozi sa do novej kopky "+""
									+ indexPackage
									+ " " + (k.Hodnota + 1) + " "
							+ (pack[0].PocetKariet - index));
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Canfield column-to-column search. Column 0 is never a target, because iSedMedzera starts at
	 * 1. Example: in a six-card column whose first face-up card is at index 2, only indices 2 and
	 * 5 are tried.
	 */
	private static boolean checkColToOtherColCanfield(Kopka pack[], Stlpec deck[]) {
		for (int index = 0; index < deck.length; index++) {
			if (deck[index] != null) {
				int pocetS = deck[index].PocetKariet;
				boolean prveNasiel = false;
				for (int ix = 0; ix < pocetS; ix++) {
					// po prvej otocenej karte sa kontroluje uz len posledna karta v stlpci
					if (prveNasiel && ix < pocetS - 1) continue;
					Karta k = deck[index].getKarty()[ix];
					if (k.Stav == 1) {
						prveNasiel = true;
						for (int iSedMedzera = 1; iSedMedzera < deck.length; iSedMedzera++) {
							if (iSedMedzera != index) {
								if (deck[iSedMedzera].PocetKariet == 0) {
									// moze dat kralku na prazdne miesto
									if (k.Hodnota == 12 && ix > 0) {
										System.out
												.println("KRAL "
														+ "NA PRAZDNE MIESTO existuje karta v stlpci: "
														+ index
														+ " v riadku: " + ix
														+ " do stlpca: "
														+ iSedMedzera);
										return false;
									}
								} else {
									if (deck[iSedMedzera].PocetKariet > 0) {
										// A card matches when Cervena differs and its Hodnota is
										// one below the target top, or when it is Hodnota 12 on a
										// target top of 0 (12 == 0 + 12), the wrap used throughout
										// the Canfield helpers.
										if (k.Cervena != deck[iSedMedzera]
												.DatPoslednuKartu().Cervena
												&& (k.Hodnota == deck[iSedMedzera]
														.DatPoslednuKartu().Hodnota - 1 ||
												k.Hodnota == deck[iSedMedzera].DatPoslednuKartu()
												.Hodnota + 12)) {
											// Unlike checkColToOtherCol, this test ignores the
											// Stav of the card below and also requires index > 0,
											// so any match from column 0 is reported directly.
											if (index > 0 && ix > 0 && deck[index].getKarty()[ix - 1].Hodnota == deck[iSedMedzera]
															.DatPoslednuKartu().Hodnota
													&& deck[index].getKarty()[ix - 1].Cervena == deck[iSedMedzera]
															.DatPoslednuKartu().Cervena) {
												// je rovnaka hodnota iba inej
												// farby
												System.out.println("je rovnaka hodnota karty "
														+ deck[index].getKarty()[ix - 1].Hodnota);
												// Piles 2 to the end are the targets here, as in
												// checkCanfieldPackToDeck.
												for (int iPack = 2; iPack < pack.length; iPack++) {
													if (pack[iPack].PocetKariet > 0
															&& deck[index].getKarty()[ix - 1].Farba == pack[iPack]
																	.DatPoslednuKartu().Farba
															&& deck[index].getKarty()[ix - 1].Hodnota - 1 == pack[iPack]
																	.DatPoslednuKartu().Hodnota) {
														System.out
																.println("karta sa da dat do kopky "
																		+ iPack
																		+ " zo stlpca "
																		+ index
																		+ " z pozicie: "
																		+ (ix - 1));
														return false;
													}
												}

											} else {
												System.out
														.println("existuje karta v stlpci: "
																+ index
																+ " v riadku: "
																+ ix
																+ " do stlpca: "
																+ iSedMedzera);
												return false;
											}
										}
									}
								}
							}
						}
					}
				}
			} else {
				System.out.println(index + " PRAZDNY STLPEC (NULL)");
			}
		}
		return true;

	}

	/**
	 * Any card in piles 0 or 1 is tried on the top card of columns 1 onward. It must differ in
	 * Cervena and be one Hodnota lower, or be Hodnota 12 on a column top of 0.
	 */
	private static boolean checkPackToColCanfield(Kopka pack[], Stlpec deck[]) {
		if (pack[0].PocetKariet > 0 || pack[1].PocetKariet > 0) {
			for (int indexColumn = 1; indexColumn < deck.length; indexColumn++) {
				if (deck[indexColumn].PocetKariet > 0) {
					Karta k = deck[indexColumn].DatPoslednuKartu();
					for (int indexPack = 0; indexPack < 2; indexPack++) {
						for (int ix = pack[indexPack].PocetKariet - 1; ix >= 0; ix--) {
							Karta kp = pack[indexPack].getKarty()[ix];
							if (kp.Cervena != k.Cervena
									&& (k.Hodnota - 1 == kp.Hodnota || k
									.Hodnota + 12 == kp.Hodnota)) {
								System.out.println("v kopke "
										+ indexPack
										+ " je karta na pozicii "
										+ ix
										+ " a vlozi sa na stlpec "
										+ indexColumn
										+ " "
										+ (kp.Hodnota + 1)
										+ " "
										+ (pack[indexPack].PocetKariet - ix));
								return false;
							}
						}
					}
				} else {
					// An empty column only produces this message and never makes the method return
					// false.
					System.out.println("hocijaka karta moze ist na prazdny stlpec");
				}
			}
		}
		return true;

	}

	/**
	 * Checks the top cards of non-empty columns with JeAktivny set. A lone Hodnota 12 counts as a
	 * move, and so does any pair whose Hodnota sum is 11, such as 4 and 7, or 0 and 11.
	 */
	private static boolean checkColsToDeckPyramid(Kopka pack[], Stlpec deck[]) {
		for (int indexCol = 0; indexCol < deck.length; indexCol++) {
			if (deck[indexCol].PocetKariet > 0 && deck[indexCol].JeAktivny) {
				if (deck[indexCol].DatPoslednuKartu().Hodnota == 12) {
					System.out.println("nasiel sa kral v stlpci "+indexCol);
					return false;
				}
				// Starting at indexCol + 1 tests each pair of columns once and never pairs a
				// column with itself.
				for (int indexNextCol = indexCol + 1; indexNextCol < deck.length; indexNextCol++) {
					if (deck[indexNextCol].PocetKariet > 0 && deck[indexNextCol].JeAktivny) {
						if (deck[indexCol].DatPoslednuKartu().Hodnota
								+deck[indexNextCol].DatPoslednuKartu().Hodnota == 11) {
							System.out.println("nasli sa karty s hodnotami "
									+ deck[indexCol].DatPoslednuKartu().Hodnota + " "
									+ deck[indexNextCol].DatPoslednuKartu().Hodnota+" "
									+indexCol+" "+indexNextCol);
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Pairs the top card of every active non-empty column with any card, at any depth, of piles 0
	 * and 2 that brings the Hodnota sum to 11. Pile 1 is skipped, so the pile array needs at least
	 * three entries.
	 */
	private static boolean checkPackWithColPyramid(Kopka pack[], Stlpec deck[]) {
		for (int indexCol = 0; indexCol < deck.length; indexCol++) {
			if (deck[indexCol].PocetKariet > 0 && deck[indexCol].JeAktivny) {
				Karta kartaStlpec = deck[indexCol].DatPoslednuKartu();
				for (int indexPack = 0; indexPack < 3; indexPack++) {
					if (indexPack != 1) {
						for (int index = 0; index < pack[indexPack].PocetKariet; index++) {
							if ((kartaStlpec.Hodnota + pack[indexPack]
									.getKarty()[index].Hodnota) == 11) {
								System.out
										.println("nasla sa kombinacia kopky "
												+ indexPack
												+ " s indexom: "
												+ index
												+ " a hodnotou: "
												+ pack[indexPack].getKarty()[index].Hodnota
												+ " a stlpca s hodnotou: "
												+ kartaStlpec.Hodnota);
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Each column is read from its top card downward. For each face-up card k it looks for another
	 * column whose top has Hodnota k.Hodnota + 1, with no test of Cervena or Farba.
	 */
	private static boolean checkColsSpiderette(Stlpec deck[]) {
		for (int indexCol = 0; indexCol < deck.length; indexCol++) {
			int max = deck[indexCol].PocetKariet;
			for (int index = max - 1; index >= 0; index--) {
				if (deck[indexCol].getKarty()[index].Stav == 1) {
					System.out.println("karta " +deck[indexCol].getKarty()[index].Hodnota+" "+
							countCardOnStraight(deck[indexCol], index, true));
					Karta k = deck[indexCol].getKarty()[index];
					for (int indexNextPos = 0; indexNextPos < deck.length; indexNextPos++) {
						if (indexNextPos != indexCol
								&& deck[indexNextPos].PocetKariet > 0
								&& k.Hodnota + 1 == deck[indexNextPos]
										.DatPoslednuKartu().Hodnota) {
							// The move counts outright when k is at index 0, when the card under k
							// is not face-up, or when that card's Hodnota differs from the target
							// top.
							if (index <= 0
									|| (deck[indexCol].getKarty()[index - 1].Stav != 1
									|| deck[indexCol].getKarty()[index - 1].Hodnota != deck[indexNextPos]
											.DatPoslednuKartu().Hodnota)) {
								System.out
										.println("nasla sa karta v stlpci: "
												+ indexCol
												+ " na pozicii: "
												+ index
												+ " na stlpec: "
												+ indexNextPos);
								return false;
							} else {
								// Otherwise the card under k already has the target top's Hodnota,
								// so the move counts only if the run at the target top is longer
								// than the run starting under k. Example: runs of 2 under k and 4
								// at the target return false.
								int straightFrom = countCardOnStraight(
										deck[indexCol], index - 1,
										true);
								int straightTo = countCardOnStraight(
										deck[indexNextPos],
										deck[indexNextPos].PocetKariet - 1,
										true);
								System.out.println("1. "+straightFrom+" 2. "+straightTo);
								if (straightTo > straightFrom) {
									System.out.println("nasla sa lepsia pozicia pre kartu: "
													+ index
													+ " v stlpci: "
													+ indexCol
													+ " do stlpca: "
													+ indexNextPos);
									return false;
								}

							}
						}
					}
					// Leaves the column as soon as the card below k is not exactly one Hodnota
					// higher, so only the run reaching down from the top is tried.
					if (index>0 && k.Hodnota+1 != deck[indexCol].getKarty()[index-1].Hodnota) {break;}
				}
			}
			System.out.println("################");
		}
		return true;
	}

	/**
	 * Counts the run that ends at startIndex. Moving toward index 0, each card must have Hodnota
	 * one higher than the previous and must not have Stav 0. With sameColor true only Hodnota is
	 * compared; with false, Cervena must also alternate. The start card always counts, so the
	 * result is at least 1. Example: Hodnota 9, 8, 7 at indices 3, 4, 5 with startIndex 5 gives 3.
	 */
	private static int countCardOnStraight(Stlpec deck, int startIndex, boolean sameColor) {
		int count = 1;
		int value = deck.getKarty()[startIndex].Hodnota;
		for (int index = startIndex - 1; index >= 0; index--) {
			// A Stav 0 card ends the run without being counted, but the start card itself is
			// counted whatever its Stav.
			if (deck.getKarty()[index].Stav == 0) break;
			if (sameColor) {
				if (deck.getKarty()[index].Hodnota == value + 1) {
					count++;
					value = value + 1;
				} else
					return count;
			} else {
				if (deck.getKarty()[index].Hodnota == value + 1 &&
						deck.getKarty()[index+1].Cervena != deck.getKarty()[index].Cervena) {
					count++;
					value = value + 1;
				} else
					return count;
			}
		}
		return count;
	}

	/**
	 * Unlike checkPackIsEmpty, this requires every pile to be empty.
	 */
	private static boolean checkPacksIsEmptySpiderette(Kopka pack[]) {
		for (int index = 0; index < pack.length; index++) {
			if (pack[index].PocetKariet > 0) {
				System.out.println("v kopke su este karty");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Canfield chain: piles 0 and 1 to piles 2 onward, then column tops to piles, column to
	 * column, and piles to columns. startValue is the Hodnota an empty pile accepts and is passed
	 * only to the first two searches.
	 */
	public static boolean checkCanfield(Kopka pack[], Stlpec deck[], int startValue) {
		if (!checkCanfieldPackToDeck(pack, startValue))
			return false;

		if (!checkColumnsAndDeckCanfield(pack, deck, startValue))
			return false;

		if (!checkColToOtherColCanfield(pack, deck))
			return false;

		if (!checkPackToColCanfield(pack, deck))
			return false;

		return true;
	}

	/**
	 * Pyramid chain: column pairs and lone Hodnota 12 cards first, then column tops paired with
	 * piles 0 and 2.
	 */
	public static boolean checkPyramid(Kopka pack[], Stlpec deck[]) {
		if (!checkColsToDeckPyramid(pack, deck))
			return false;
		if (!checkPackWithColPyramid(pack, deck))
			return false;

		return true;
	}
	
	/**
	 * Spiderette chain: column moves, then runs that could use an empty column, then any card left
	 * in any pile, and finally any empty column, each of which is reported as a remaining move.
	 */
	public static boolean checkSpiderette(Kopka pack[],Stlpec deck[]) {
		if (!checkColsSpiderette(deck))
			return false;
		if (!checkEmptyColsSpiderette(deck))
			return false;
		
		if (!checkPacksIsEmptySpiderette(pack))
			return false;
		if (!checkPacksIsEmptySpiderette(pack))
			return false;
		
		for (int index = 0; index < deck.length; index++) {
			if (deck[index].PocetKariet == 0) {
				System.out.println("existuje prazdny stlpec");
				return false;
			}
		}
		return true;
	}

	/**
	 * Freecell chain: column tops to the last four piles, cards of piles 0 to 3 to those piles,
	 * lower piles to columns, and column to column. Finally, any empty lower pile or empty column
	 * also counts as a remaining move.
	 */
	public static boolean checkFreecell(Kopka pack[], Stlpec deck[]) {

		if (!checkColumnsAndDeck(pack, deck))
			return false;

		if (!checkPackAndDeck(pack, deck, 4))
			return false;

		if (!checkPackToColFreecell(pack, deck))
			return false;

		if (!checkColToOtherColFreecell(pack, deck))
			return false;

		// pack.length - 4 is the number of lower piles.
		for (int index = 0; index < pack.length - 4; index++) {
			if (pack[index].PocetKariet == 0) {
				System.out.println("existuje prazdna kopka");
				return false;
			}
		}
		for (int index = 0; index < deck.length; index++) {
			if (deck[index].PocetKariet == 0) {
				System.out.println("existuje prazdny stlpec");
				return false;
			}
		}
		return true;
	}


	/**
	 * Scorpion chain: same-Farba column moves, then any card left in pile 0.
	 */
	public static boolean checkScorpion(Kopka pack[], Stlpec deck[]) {
		if (!checkColOtherColSameColor(pack, deck))
			return false;

		if (!checkPackIsEmpty(pack))
			return false;

		return true;
	}

	/**
	 * Column tops to the last four piles, then same-Farba column moves.
	 */
	public static boolean checkRussian(Kopka pack[], Stlpec deck[]) {
		if (!checkColumnsAndDeck(pack, deck))
			return false;

		if (!checkColOtherColSameColor(pack, deck))
			return false;

		return true;
	}

	/**
	 * Column tops to the last four piles, then column moves with differing Cervena; -1 skips no
	 * column.
	 */
	public static boolean checkYukon(Kopka pack[], Stlpec deck[]) {
		if (!checkColumnsAndDeck(pack, deck))
			return false;

		if (!checkColToOtherCol(pack, deck, -1))
			return false;

		return true;
	}

	/**
	 * Klondike chain: column tops and every card of piles 0 and 1 against the last four piles,
	 * then column to column, then piles 0 and 1 to columns.
	 */
	public static boolean checkKlondike(Kopka pack[], Stlpec deck[]) {

		if (!checkColumnsAndDeck(pack, deck))
			return false;

		if (!checkPackAndDeck(pack, deck, 2))
			return false;

		if (!checkColToOtherCol(pack, deck, -1))
			return false;

		if (!checkPackToCol(pack, deck, -1))
			return false;

		return true;
	}

	/**
	 * Looks for a run to move into an empty column. For each empty column it checks every other
	 * non-empty column whose index 0 card has Stav 0, measuring the run that ends at the top. If
	 * the card right under that run has Stav 0, false is returned at once. Otherwise the longest
	 * run is remembered and reported after all columns are seen.
	 */
	private static boolean checkEmptyColsSpiderette(Stlpec[] deck) {
		int tmpStraight;
		int iStraight = -1;
		int iStlpceAktual = -1;
		int iStlpceAktual2 = -1;

		for (int iCol = 0; iCol < deck.length; iCol++) { //vyberiem prazdny stlpec
			if (deck[iCol].PocetKariet == 0) {
				for (int iSlp = deck.length - 1; iSlp >= 0; iSlp--) { //vyberiem plny stlpec
					if (iSlp != iCol && deck[iSlp].PocetKariet != 0 && deck[iSlp].getKarty()[0].Stav == 0) {
						// With more than one card, the run stops before index 0 because that card
						// has Stav 0, so PocetKariet - tmpStraight - 1 is the index just under the
						// run. For 10 cards and a run of 3, that is index 6.
						tmpStraight = countCardOnStraight(deck[iSlp], deck[iSlp].PocetKariet - 1, true);
						System.out.println(("tmp straight: " + tmpStraight
										+ " pozicia ojedno vyssie: "
										+ (deck[iSlp].PocetKariet - tmpStraight - 1) + " v stlpci: " + iSlp));
						if (deck[iSlp]
								.getKarty()[deck[iSlp].PocetKariet - tmpStraight
								- 1].Stav == 0) {
								System.out
										.println("nasiel sa stlpec na otocenie karty: "
												+ iSlp
												+ " na pozicii: "
												+ (deck[iSlp].PocetKariet - tmpStraight)
												+ " do stlpca: " + iCol);
								return false;
						}
						// Strict comparison keeps the first column found among equal runs; since
						// iSlp counts down, ties go to the higher column index.
						if (iStraight < tmpStraight) {
							iStlpceAktual = iSlp;
							iStlpceAktual2 = iCol;
							iStraight = tmpStraight;
						}
					}
				}
			}
		}
		if (iStlpceAktual > -1) {
			System.out.println("nasiel sa stlpec na presun kariet: " + iStlpceAktual + " na pozicii: "
					+ (deck[iStlpceAktual].PocetKariet - iStraight) + " do stlpca: " + iStlpceAktual2);
			return false;
		}
		return true;
	}

	//kontrola kopiek, ked sa karta moze vlozit do stlpca
	private static boolean checkPackToColFreecell(Kopka pack[], Stlpec deck[]) {
		// The top card of each lower pile (0 to pack.length - 5) may go onto a column top with
		// different Cervena and Hodnota one higher, or onto an empty column if its Hodnota is 12.
		for (int indexPack = 0; indexPack < pack.length - 4; indexPack++) {
			if (pack[indexPack].PocetKariet > 0) {
				Karta k = pack[indexPack].DatPoslednuKartu();
				for (int indexCol = 0; indexCol < deck.length; indexCol++) {
					if (deck[indexCol].PocetKariet > 0) {
						Karta s = deck[indexCol].DatPoslednuKartu();
						if (s.Cervena != k.Cervena && s.Hodnota == k.Hodnota + 1) {
							System.out.println("moze sa pridat karta z kopky "+indexPack+" do stlpca "+indexCol);
							return false;
						}
					} else {
						if (deck[indexCol].PocetKariet == 0 && k.Hodnota == 12) {
							System.out.println("moze sa pridat kral z kopky "+indexPack+" do prazdneho stlpca "+indexCol);
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	// pre kontrolu stavu, ked sa na seba kladu karty v stlpci, teda mozem dat do shop
	private static boolean checkColToOtherColFreecell(Kopka pack[], Stlpec deck[]) {
		// Decides how deep into each column cards may be taken from, then tries those cards on the
		// other columns.
		int kopiekVolnych = 1; // pre stlpce aj je o 1 viac, lebo mozem jednu kartu
		// chodit do shop
		int kopiekVolnychStlpcov = 1;
		// Each empty lower pile adds one to both counters.
		for (int indexPack = 0; indexPack < pack.length - 4; indexPack++) {
			if (pack[indexPack].PocetKariet == 0) {
				kopiekVolnych++;
				kopiekVolnychStlpcov++;
			}
		}

		// Only empty columns among the first deck.length - 4 add to kopiekVolnychStlpcov.
		for (int indexCol = 0; indexCol < deck.length - 4; indexCol++) {
			if (deck[indexCol].PocetKariet == 0) {
				kopiekVolnychStlpcov++;
			}
		}
		for (int indexCol = 0; indexCol < deck.length; indexCol++) {
			if (deck[indexCol].PocetKariet != 0) {
				int kartyNaVetviKola = countCardOnStraight(deck[indexCol],
						deck[indexCol].PocetKariet - 1, false);
				int su = 0;
				// su is the first index tried. A run longer than kopiekVolnychStlpcov limits the
				// search to the top kopiekVolnych cards, and su stays positive because PocetKariet
				// is at least the run length, which exceeds kopiekVolnychStlpcov and so
				// kopiekVolnych. Otherwise the whole run is tried. Example: 2 empty lower piles
				// and 1 empty column give 3 and 4; a 10-card column with a run of 6 starts at 7,
				// and with a run of 2 it starts at 8.
				if (kartyNaVetviKola > kopiekVolnychStlpcov) {
					su = deck[indexCol].PocetKariet - kopiekVolnych;
				} else {
					if (deck[indexCol].PocetKariet == 1)
						su = 0;
					else
						su = deck[indexCol].PocetKariet
								- kartyNaVetviKola;
					if (su < 0) su = 0;
				}

				for (int ix = su; ix < deck[indexCol].PocetKariet; ix++) {
					Karta k = deck[indexCol].getKarty()[ix];
					for (int iSedMedzera = 0; iSedMedzera < deck.length; iSedMedzera++) {
						if (iSedMedzera != indexCol) {
							if (deck[iSedMedzera].PocetKariet > 0) {
								if (k.Cervena != deck[iSedMedzera]
										.DatPoslednuKartu().Cervena
										&& k.Hodnota == deck[iSedMedzera]
												.DatPoslednuKartu().Hodnota - 1) {
									// The card under the candidate matches the target top in
									// Hodnota and Cervena. The move is then reported only if that
									// card can go to one of the last four piles, or if the run
									// under the candidate is shorter than the run at the target
									// top.
									if (ix > 0
											&& deck[indexCol].getKarty()[ix - 1].Hodnota == deck[iSedMedzera]
													.DatPoslednuKartu().Hodnota
											&& deck[indexCol].getKarty()[ix - 1].Cervena == deck[iSedMedzera]
													.DatPoslednuKartu().Cervena) {
										// je rovnaka hodnota iba inej
										// farby, ale moze ist i tak,
										// lebo sa moze dat dolu v kopke
										// pod seba cervena, cierna,
										// cervena
										System.out.println("je rovnaka hodnota karty "+
												deck[indexCol].getKarty()[ix - 1].Hodnota);
										for (int iPack = pack.length - 4; iPack < pack.length; iPack++) {
											if (pack[iPack].PocetKariet > 0 &&
													deck[indexCol].getKarty()[ix - 1].Farba == pack[iPack]
																	.DatPoslednuKartu().Farba &&
													deck[indexCol].getKarty()[ix - 1].Hodnota - 1 == pack[iPack]
																	.DatPoslednuKartu().Hodnota) {
												System.out.println("karta sa da dat do kopky "+iPack+" zo stlpca "+
														indexCol+" z pozicie: "+(ix));
												return false;
											}
										}

										// Both runs use alternating Cervena, the same rule used
										// for kartyNaVetviKola.
										if (countCardOnStraight(deck[indexCol], ix - 1, false) <
												countCardOnStraight(deck[iSedMedzera], deck[iSedMedzera]
														.PocetKariet - 1, false)) {
											System.out.println("karta sa moze dat zo stlpca "+indexCol
													+" do stlpca: "+iSedMedzera+" s lepsou postupkou");
											return false;
										}
									} else {
										System.out.println("nasla sa karta na pozicii " + ix
												+ " zo stlpca " + indexCol + " do stlpca: "
												+ iSedMedzera);
										return false;
									}
								}
							} else {
								// kontrola, ak mozem dat krala na prazdne geto
								if (k.Hodnota == 12 && ix > 0) {
									System.out.println("nasiel sa kral" + " na stlpci "
											+ indexCol + " do stlpca: " + iSedMedzera);
									return false;
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

}

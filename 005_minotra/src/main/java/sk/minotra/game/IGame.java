/*
 * Declares a game contract that extends IOkno: content loading, a per-tick update and draw pass,
 * state queries over Kopka and Stlpec arrays, score, step and time readouts, and forwarding of key
 * and pointer input.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;

import sk.minotra.mini.Bod;
import sk.minotra.mini.IOkno;

public interface IGame extends IOkno {

  void loadContent();

  /**
   * The tick arrives as a long, so a caller can pass large counter or millisecond values.
   */
  void update(long lTick);

  void draw(Graphics g);

  void Play();

  void Pause(boolean pausa);

  void Restart();

  void Spat();

  boolean JeStart();

  boolean JeVybranaKarta();

  boolean JeEnd();

  boolean JeVitazstvo();

  boolean checkNoMoves();

  Kopka[] getKopky();

  Stlpec[] getStlpce();

  int Skore();

  int Kroky();

  String Time();

  void Vysledok();

  void keyPressed(int keyCode);

  void keyReleased(int keyCode);

  /**
   * Pointer events come as separate press, move and release calls carrying x and y coordinates.
   */
  void pointerPressed(int x, int y);

  void pointerMoved(int x, int y);

  void pointerReleased(int x, int y);

  void doubleTouch(int x, int y);

  Bod getPoint();

  boolean isReleased();
}

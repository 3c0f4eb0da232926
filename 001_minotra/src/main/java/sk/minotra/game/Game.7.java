package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.graphics.GFont;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Game {
	private ScreenMain screen;

	private boolean isWin, isLose;
	private int selector;

	private int length;

	private int firstnameLength;
	private int surnameLength;

	private int tableGameHeight;

	private boolean bHint;
	private boolean bLicense;
	public boolean bPause;

	private String[] letters;
	private String[] guessedLetters;
	private String[] lockedLetters;

	public int stepTimer = 0;

	private Rectangle[] rectLetters;
	private Rectangle rectUse;
	private Rectangle rectLicense;

	public void paintLetters(Graphics g) {
		int j = 0;

		int carenkaW = screen.sprBtnLetters.getWidth() * firstnameLength;

		for (int i = 0; i < firstnameLength; i++) {
			if (Level.firstname[i].equals(" ")
					|| Level.firstname[i].equals("'")) {
				if (Level.firstname[i].equals("'")
						&& (guessedLetters[j].equals("'"))) {
					screen.fontTableSmall.drawString(g, "`".toCharArray(),
							(MainCanvas.WIDTH - carenkaW >> 1)
									+ i
									* screen.sprBtnLetters.getWidth() + 1
									+ (screen.sprBtnLetters.getWidth() >> 1),
							tableGameHeight - (screen.sprTable.getHeight() >> 1)
									- (screen.sprBtnLetters.getHeight() << 1)
									+ (screen.sprBtnLetters.getHeight() >> 1),
							Graphics.HCENTER | Graphics.VCENTER);
				}

				j++;
				continue;
			}

			screen.sprBtnLetters.setFrame(0);
			if (lockedLetters[j] != null) {
				screen.sprBtnLetters.setFrame(2);
			}
			screen.sprBtnLetters.setPosition(
					(MainCanvas.WIDTH - carenkaW >> 1)
							+ i * screen.sprBtnLetters.getWidth(),
					tableGameHeight - (screen.sprTable.getHeight() >> 1)
							- (screen.sprBtnLetters.getHeight() << 1));
			screen.sprBtnLetters.paint(g);

			if (Profile.tutorial) {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {

						if (!Level.firstname[j].equals(guessedLetters[j])) {
							screen.fontWrong.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- (screen.sprBtnLetters.getHeight() << 1)
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);

						} else {
							screen.fontTable.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- (screen.sprBtnLetters.getHeight() << 1)
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);
						}
					}
				}
			} else {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {
						screen.fontTable.drawString(
								g,
								guessedLetters[j].toCharArray(),
								(MainCanvas.WIDTH - carenkaW >> 1) + i
										* screen.sprBtnLetters.getWidth()
										+ (screen.sprBtnLetters.getWidth() >> 1)
										+ 1,
								tableGameHeight
										- (screen.sprTable.getHeight() >> 1)
										- (screen.sprBtnLetters.getHeight() << 1)
										+ (screen.sprBtnLetters.getHeight() >> 1),
								Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}
			j++;
		}

		carenkaW = screen.sprBtnLetters.getWidth() * surnameLength;

		for (int i = 0; i < surnameLength; i++) {
			if (Level.surname[i].equals(" ") || Level.surname[i].equals("'")) {
				if (Level.surname[i].equals("'") && (guessedLetters[j].equals("'"))) {
					screen.fontTable.drawString(
							g,
							"`".toCharArray(),
							(MainCanvas.WIDTH - carenkaW >> 1) + i
									* screen.sprBtnLetters.getWidth() + 1
									+ (screen.sprBtnLetters.getWidth() >> 1),
							tableGameHeight - (screen.sprTable.getHeight() >> 1)
									- screen.sprBtnLetters.getHeight()
									+ (screen.sprBtnLetters.getHeight() >> 1),
							Graphics.HCENTER | Graphics.VCENTER);
				}

				j++;
				continue;
			}

			screen.sprBtnLetters.setFrame(0);
			if (lockedLetters[j] != null) {
				screen.sprBtnLetters.setFrame(2);
			}
			screen.sprBtnLetters.setPosition(
					(MainCanvas.WIDTH - carenkaW >> 1)
							+ i * screen.sprBtnLetters.getWidth(),
					tableGameHeight - (screen.sprTable.getHeight() >> 1)
							- screen.sprBtnLetters.getHeight());
			screen.sprBtnLetters.paint(g);

			if (Profile.tutorial) {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {

						if (!Level.surname[j - firstnameLength]
								.equals(guessedLetters[j])) {
							screen.fontWrong.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- screen.sprBtnLetters.getHeight()
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);

						} else {
							screen.fontTable.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- screen.sprBtnLetters.getHeight()
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);
						}
					}
				}
			} else {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {
						screen.fontTable.drawString(
								g,
								guessedLetters[j].toCharArray(),
								(MainCanvas.WIDTH - carenkaW >> 1) + i
										* screen.sprBtnLetters.getWidth()
										+ (screen.sprBtnLetters.getWidth() >> 1)
										+ 1,
								tableGameHeight
										- (screen.sprTable.getHeight() >> 1)
										- screen.sprBtnLetters.getHeight()
										+ (screen.sprBtnLetters.getHeight() >> 1),
								Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}
			j++;
		}

		if (!isLose && !isWin) {
			for (int i = 0; i < rectLetters.length; i++) {
				if (letters[i] != null && rectLetters[i] != null) {

					if (i == animPos && letters[i].length() == 1) {
						continue;
					}

					if (letters[i].length() > 1) {
						screen.sprBtnLetter2.setFrame(0);
						screen.sprBtnLetter2.setPosition(
								rectLetters[i].x
										+ (screen.sprBtnLetter.getWidth() >> 3),
								rectLetters[i].y
										+ (screen.sprBtnLetter.getHeight() >> 2));
						screen.sprBtnLetter2.paint(g);

						screen.fontCorrect.drawString(
								g,
								String.valueOf(letters[i].charAt(0))
										.toCharArray(),
								rectLetters[i].getCenterX()
										+ 1
										+ (screen.sprBtnLetter.getWidth() >> 3),
								rectLetters[i].getCenterY()
										- (rectLetters[i].height >> 4)
										+ (screen.sprBtnLetter.getHeight() >> 2),
								Graphics.HCENTER | Graphics.VCENTER);
					}

					if (i != animPos) {
						screen.sprBtnLetter.setFrame(0);
						screen.sprBtnLetter.setPosition(rectLetters[i].x,
								rectLetters[i].y);
						screen.sprBtnLetter.paint(g);

						screen.fontPurple.drawString(
								g,
								String.valueOf(letters[i].charAt(0))
										.toCharArray(),
								rectLetters[i].getCenterX() + 1,
								rectLetters[i].getCenterY()
										- (rectLetters[i].height >> 4),
								Graphics.HCENTER | Graphics.VCENTER);
					}

				}
			}

			if ((anim || removeLetter) && animPos != -1) {
				screen.sprBtnLetter.setFrame(0);
				screen.sprBtnLetter.setPosition(rectAnimLetter.x,
						rectAnimLetter.y);
				screen.sprBtnLetter.paint(g);

				screen.fontPurple.drawString(
						g,
						String.valueOf(letters[animPos].charAt(0))
								.toCharArray(), rectAnimLetter.getCenterX() + 1,
						rectAnimLetter.getCenterY() - (rectAnimLetter.height >> 4),
						Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		// paint selector
		if (!isWin && !bPause && !bHint && !bLicense && !Profile.tutorial) {
			if (selector > -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectLetters[selector]
						.getCenterX() - screen.sprSelectorSmall.getWidth(),
						rectLetters[selector].getCenterY());
				screen.sprSelectorSmall.paint(g);
			} else if (selector == -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(
						rectUse.getCenterX() - screen.sprSelectorSmall.getWidth(),
						rectUse.getCenterY());
				screen.sprSelectorSmall.paint(g);

			} else if (selector == -2) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall
						.setPosition(
								rectLicense.getCenterX()
										- screen.sprSelectorSmall.getWidth(),
								rectLicense.getCenterY());
				screen.sprSelectorSmall.paint(g);

			}
		}
	}

	private int tmp = -1;

	private int animPos = -1;
	private int animX = 0;
	private int animY = 0;

	private int animCounter = 0;
	private boolean anim = false;
	private int animSpeed = 3;
	private Rectangle rectAnimLetter;

	public void useLetter(int pos) {
		int i = 0;
		for (i = 0; i < guessedLetters.length; i++) {
			if (guessedLetters[i] != null) {
				continue;
			}

			if (letters[pos].length() > 1) {
				guessedLetters[i] = String.valueOf(letters[pos].charAt(0));
				letters[pos] = String.valueOf(letters[pos].charAt(0));
			} else {
				guessedLetters[i] = letters[pos];
				letters[pos] = null;

				selector = closestNotNullInArray(letters, selector);
			}

			checkAnswer();
			break;
		}

		if (Profile.tutorial) {

			if (screen.tutorialStep == 2) {
				for (int j = 0; j < guessedLetters.length; j++) {
					if (guessedLetters[j] != null) {
						continue;
					}

					if (j == (firstnameLength - 1)) {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& !Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					} else {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					}
				}
			}

			if (screen.tutorialStep == 4) {
				screen.tutorialStep++;
				selector = -3;

				stepTimer = 20;
				return;
			}

			if (screen.tutorialStep >= 6 && screen.tutorialStep < 10) {
				for (int j = 0; j < guessedLetters.length; j++) {
					if (guessedLetters[j] != null) {
						continue;
					}

					if (j == 3) {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					} else {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& !Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))
									&& !Level.firstname[3]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					}
				}

				screen.tutorialStep++;
				if (screen.tutorialStep == 10) {
					selector = -1;
					stepTimer = 20;
					
				}
				return;
			}
		}
	}

	private boolean removeLetter = false;
	private int guessedPos = -1;
	private int letterPos = -1;
	private int removeLetterCounter = 0;

	private int checkStacks = 0;
}

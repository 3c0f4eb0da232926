package sk.minotra.game;

import sk.minotra.Level;
import sk.minotra.Profile;
import sk.minotra.screen.ScreenMain;

public class Game
{
  //members
  private ScreenMain screen;
  private boolean isLose;
  private int selector;
  private int length;
  private int firstnameLength;
  private int surnameLength;
  private int noHints;
  private int noHintsCounter;
  private boolean bHint;

  //arrays
  private String[] letters;
  private String[] guessedLetters;
  private String[] lockedLetters;
  public int stepTimer = 0;

  private boolean removeLetter = false;
  //number of letter buttons holding more than one letter
  private int checkStacks = 0;

  //events

  public void keyPressed(int keycode) {}

  //=================
  //   H E L P E R   F U N C T I O N S
  //=================

  //moves a guessed letter back onto the letter buttons;
  //with pos == -1 the last unlocked guessed letter is taken
  public void removeLetter(int pos)
  {
      int posGuessed = -1;
      int posLetters = -1;
      checkStacks = 0;

      if(pos != -1)
      {
          posGuessed = pos;
      }
      else
      {
          for(int i = 0; i < guessedLetters.length; i++)
          {
              if(guessedLetters[i] != null && lockedLetters[i] == null )
              {
                  if(!guessedLetters[i].equals(" ") && !guessedLetters[i].equals("\'"))
                  {
                      posGuessed = i;  
                  }
              }
          }
          isLose = false;
      }

      for(int i = 0; i < letters.length; i++)
      {

          if(letters[i] != null)
          {
              if(letters[i].length() > 1)
              {
                  checkStacks++;
              }
          }
      }

      for(int i = 0; i < letters.length; i++)
      {               
          if(posGuessed != -1 && guessedLetters[posGuessed].equals(letters[i]) && checkStacks < 4)
          {
              posLetters = i;
              break;
          }
      }
      if(posLetters == -1)
      {
          for(int i = 0; i < letters.length; i++)
          {
              if(letters[i] == null)
              {
                  posLetters = i; 
                  break;
              }
          }                
      }

      if(posGuessed != -1 && posLetters != -1)
      {
          if(letters[posLetters] == null)
          {
              letters[posLetters] = guessedLetters[posGuessed];
          }
          else
          { 
              letters[posLetters] += guessedLetters[posGuessed];   
          }   
          guessedLetters[posGuessed] = null;

          if(Profile.tutorial)
          {
              switch(screen.tutorialStep)
              {
                  case 3: for(int i = 0; i < guessedLetters.length; i++)
                          {
                              if(guessedLetters[i] == null)
                              {    
                                  for(int j = 0; j < length; j++)
                                  {
                                      if(letters[j] != null)
                                      {
                                          if(Level.firstname[i].equals(String.valueOf(letters[j].charAt(0))))
                                          {
                                              selector = j;
                                              screen.tutorialStep++;
                                              screen.iShiftX = 0;
                                              stepTimer = 20;
                                              return;
                                          }
                                      }
                                  }
                                  screen.tutorialStep++;
                                  screen.iShiftX = 0;
                                  stepTimer = 20;
                                  return;
                              }
                          }

                          screen.tutorialStep++;
                          screen.iShiftX = 0;
                          stepTimer = 20;
                          return;
              }
          }
      }
  }

  public int closestNotNullInArray(String[] array, int startingPos)
  {
      int pos=startingPos;
      int closestDown=-2;
      int closestUp=-2;

      // first search backwards
      while(array[startingPos]==null)
      {
          pos--;
          if(pos==-1)break;
          if(array[pos]!=null)
          {
              closestDown=pos;
              break;
          }
      }
      // then forward
      while(array[startingPos]==null)
      {
          pos++;
          if(pos==array.length)break;
          if(array[pos]!=null)
          {
              closestUp=pos;
              break;
          }						
      }

      // nothing found
      if(closestUp==-2 && closestDown==-2) return -1;

      // only one side found
      if(closestUp==-2) return closestDown;
      if(closestDown==-2) return closestUp;

      if((closestUp-startingPos)<(startingPos-closestDown)) return closestUp;

      return closestDown;
  }    

  //=================
  //   H I N T   F U N C T I O N S
  //=================

  private boolean hint1 = false;
  private int hint1Counter = 0;

  //places or corrects the first wrong or missing letter of the name
  public void useHint1()
  {
      if((Profile.hints < 2 && !Profile.tutorial))
      {
          noHints = 1;
          noHintsCounter = 0;
      }
      else
      {
          if(!Profile.tutorial) { Profile.hints -= 2; }

          int counter = 0;
          for(int i = 0; i < firstnameLength; i++)
          {   
              if(guessedLetters[counter] == null)
              {
                  guessedLetters[counter] = Level.firstname[i];
                  lockedLetters[counter] = Level.firstname[i];
                  return;
              }
              else
              {
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.firstname[i].equals(guessedLetters[counter]))
                      {   
                          removeLetter(counter);
                          guessedLetters[counter] = Level.firstname[i];
                          lockedLetters[counter] = Level.firstname[i];
                          return;
                      }
                  }
              }
              counter++;
          }

          for(int i = 0; i < surnameLength; i++)
          {   
              if(guessedLetters[counter] == null)
              {
                  guessedLetters[counter] = Level.surname[i];
                  lockedLetters[counter] = Level.surname[i];
                  return;
              }
              else
              {
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.surname[i].equals(guessedLetters[counter]))
                      {   
                          removeLetter(counter);
                          guessedLetters[counter] = Level.surname[i];
                          lockedLetters[counter] = Level.surname[i];
                          return;
                      }
                  }
              }
              counter++;
          }
          Profile.save();
      }
  }

  private boolean hint2 = false;
  private int hint2Counter = 0;
  private boolean hint2NotWasted = false;

  //removes wrong guessed letters and locks the right ones
  public void useHint2()
  {
      //not enough hints left outside the tutorial
      if((Profile.hints < 5  && !Profile.tutorial))
      {
          noHints = 2;
          noHintsCounter = 0;
      }
      else
      {    
          //the hint is only worth using if some guessed letter is wrong or not yet locked
          if(!hint2NotWasted)
          {
              int counter = 0;
              for(int i = 0; i < firstnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.firstname[i].equals(guessedLetters[counter]))
                      {   
                          hint2NotWasted = true;
                          break;    
                      }   
                      else if(Level.firstname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {
                              hint2NotWasted = true;
                              break;   
                          } 
                      } 
                  }

                  counter++;
              }

              for(int i = 0; i < surnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.surname[i].equals(guessedLetters[counter]))
                      {   
                          hint2NotWasted = true;
                          break;    
                      }   
                      else if(Level.surname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {
                              hint2NotWasted = true;
                              break;   
                          } 
                      } 
                  }

                  counter++;
              }          
          }

          if(hint2NotWasted)
          {
              if(!Profile.tutorial) { Profile.hints -= 5; }

              int counter = 0;
              for(int i = 0; i < firstnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.firstname[i].equals(guessedLetters[counter]))
                      {   
                          removeLetter(counter);
                      }   
                      if(Level.firstname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {
                              lockedLetters[counter] = Level.firstname[i];
                          } 
                      } 
                  }

                  counter++;
              }

              for(int i = 0; i < surnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.surname[i].equals(guessedLetters[counter]))
                      {   

                          removeLetter(counter);
                      }   
                      if(Level.surname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {

                              lockedLetters[counter] = Level.surname[i];

                          } 
                      } 
                  }

                  counter++;
              }
              Profile.save();
          }
          if(!hint2NotWasted)
          {
              noHints = 2;
              noHintsCounter = 0;
          }
      }
      bHint = false;
  }

  private boolean hint3 = false;
  private int hint3Counter = 0;

  //fills in the whole name
  public void useHint3()
  {
      //not enough hints left outside the tutorial
      if(Profile.hints < 10 && !Profile.tutorial)
      {
          noHints = 3;
          noHintsCounter = 0;
      }   
      else
      {
          if(!Profile.tutorial) { Profile.hints -= 10; }
          int counter = 0;
          for(int i = 0; i < firstnameLength; i++)
          {   
              //if the guessedLetters scrolls have something in themselves
              if(guessedLetters[counter] != null)
              {   
                  //if the guessedLetter isnt set to right one
                  if(!Level.firstname[i].equals(guessedLetters[counter]))
                  {   
                      removeLetter(counter);
                      guessedLetters[counter] = Level.firstname[i];
                      lockedLetters[counter] = Level.firstname[i];
                  }
                  //if the guessedLetter is already the right one just lock it
                  else
                  {
                      lockedLetters[counter] = Level.firstname[i];
                  }
              }
              //if the guessedLetters scroll is empty simply set the guessedLetters scrolls as the rights
              else
              {
                  guessedLetters[counter] = Level.firstname[i];
                  lockedLetters[counter] = Level.firstname[i];
              }
              counter++;
          }

          for(int i = 0; i < surnameLength; i++)
          {
              //if the guessedLetters scrolls have something in themselves
              if(guessedLetters[counter] != null)
              {   
                  //if the guessedLetter isnt set to right one     
                  if(!Level.surname[i].equals(guessedLetters[counter]))
                  {   
                      removeLetter(counter);
                      guessedLetters[counter] = Level.surname[i];
                      lockedLetters[counter] = Level.surname[i];
                  }
                  //if the guessedLetter is already the right one just lock it
                  else
                  {
                      lockedLetters[counter] = Level.surname[i];
                  }
              }
              //if the guessedLetters scroll is empty simply set the guessedLetters scrolls as the rights
              else
              {
                  guessedLetters[counter] = Level.surname[i];
                  lockedLetters[counter] = Level.surname[i];
              }
              counter++;
          }
          Profile.save();
      }
      bHint = false;
  }

}

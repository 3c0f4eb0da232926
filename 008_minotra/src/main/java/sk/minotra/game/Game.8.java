package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.graphics.GFont;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Game
{
	private ScreenMain screen;
	
	public boolean bPause;
	
	private boolean isWin;
	private boolean isLose;
	
	private int selector;
	private boolean bHint;
	private boolean bLicense;
	
	private int firstnameLength;
	private int surnameLength;
	private int tableGameHeight;
	
	private int noHints;
	private int noHintsCounter;
	
	private String[] guessedLetters;
	private String[] lockedLetters;
	private Rectangle[] rectLetters;
	private String[] letters;
	
	private Rectangle rectUse;
	private Rectangle rectLicense;
	
	
	public void paintLetters(Graphics g)
	{
		int counter = 0;
		//firstname letters
		int tmpOffset = 0;
		tmpOffset = screen.sprBtnLetters.getWidth()*firstnameLength;
		for(int i=0; i<firstnameLength; i++)
		{
			screen.sprBtnLetters.setFrame(0);
			
			if(lockedLetters[counter] != null)
				screen.sprBtnLetters.setFrame(2);
			
			screen.sprBtnLetters.setPosition((MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth(), 
					tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1));
			screen.sprBtnLetters.paint(g);
			
			if(Profile.tutorial) {
				
				
				if(guessedLetters[counter] != null){
					if(Level.firstname[counter].equals(guessedLetters[counter])) {
						
						screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1) + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
						
					} else {

						screen.fontWrong.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1) + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
					}
					
				}
			}else if(guessedLetters[counter] != null){
				screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
						(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
						tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1) + 
						(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
			}
			
			counter++;
		}
		
		//surname letters
		tmpOffset = 0;
		tmpOffset = screen.sprBtnLetters.getWidth()*surnameLength;
		for(int i=0; i<surnameLength; i++)
		{
			screen.sprBtnLetters.setFrame(0);
			
			if(lockedLetters[counter] != null)
				screen.sprBtnLetters.setFrame(2);
			
			screen.sprBtnLetters.setPosition((MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth(), 
					tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight());
			screen.sprBtnLetters.paint(g);
			
			
			
			if(Profile.tutorial) {
				
				if(guessedLetters[counter] != null){
					if(Level.surname[counter-firstnameLength].equals(guessedLetters[counter])) {
						
						screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight() + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
						
					}else {

						screen.fontWrong.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight() + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
					}
					
				}
			}else if(guessedLetters[counter] != null){
				screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
						(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
						tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight() + 
						(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
			}
			counter++;
		}
		
		
		
		//paint dispenser
		if(!isLose && !isWin)
		{
			for(int i=0; i<rectLetters.length;i++)
			{
				if(letters[i] == null)
					continue;
				if(rectLetters[i] == null)
					continue;
				
				if(i == animPos)
					continue;
				
				screen.sprBtnLetter.setFrame(0);
				screen.sprBtnLetter.setPosition(rectLetters[i].x, rectLetters[i].y);
				screen.sprBtnLetter.paint(g);
				
				screen.fontPurple.drawString(g, letters[i].toCharArray(), rectLetters[i].getCenterX()+1, rectLetters[i].getCenterY()-(rectLetters[i].height >> 4), Graphics.HCENTER|Graphics.VCENTER);
			}
			
			
			if((anim || removeLetter) && animPos != -1)
			{
				screen.sprBtnLetter.setFrame(0);
				screen.sprBtnLetter.setPosition(rectAnimLetter.x, rectAnimLetter.y);
				screen.sprBtnLetter.paint(g);
				
				screen.fontPurple.drawString(g, letters[animPos].toCharArray(), rectAnimLetter.getCenterX()+1, rectAnimLetter.getCenterY()-(rectAnimLetter.height >> 4), Graphics.HCENTER|Graphics.VCENTER);
			}
		}
		
		if(isWin || bPause || bHint || bLicense || Profile.tutorial)
			return;
		
		//paint selector
		if(selector > -1)
		{
			screen.sprSelectorSmall.setFrame(0);
			screen.sprSelectorSmall.setPosition(rectLetters[selector].getCenterX()-screen.sprSelectorSmall.getWidth(), rectLetters[selector].getCenterY());
			screen.sprSelectorSmall.paint(g);
		}
		else
			if(selector == -1)
			{
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectUse.getCenterX()-screen.sprSelectorSmall.getWidth(), rectUse.getCenterY());
				screen.sprSelectorSmall.paint(g);
			}
			else
				if(selector == -2){
					
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectLicense.getCenterX()-screen.sprSelectorSmall.getWidth(), rectLicense.getCenterY());
					screen.sprSelectorSmall.paint(g);
				}
	}
	
	private int tmp = -1;
	private int animPos = -1;
	private int animX = 0;
	private int animY = 0;
	private int animCounter = 0;
	private Rectangle rectAnimLetter;
	private boolean anim = false; 
	private int animSpeed = 3;
	public void useLetter(int pos)
	{
		if(anim)
			return;
		
		tmp = -1;
		animPos = pos;
		
		for(int i=0; i<guessedLetters.length; i++)
			if(guessedLetters[i] == null)
			{
				tmp = i;
				break;
			}
		
		animX = (rectLetters[pos].x - (MainCanvas.WIDTH-screen.sprBtnLetters.getWidth()*firstnameLength >> 1) - (tmp*screen.sprBtnLetters.getWidth()) ) / animSpeed;
		
		if(tmp >= firstnameLength)
			animX = (rectLetters[pos].x - (MainCanvas.WIDTH-screen.sprBtnLetters.getWidth()*surnameLength >> 1) - ((tmp-firstnameLength)*screen.sprBtnLetters.getWidth()) ) / animSpeed;
		
		animY = (rectLetters[pos].y - (tableGameHeight - (screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1))) / animSpeed;
		
		if(tmp >= firstnameLength)
			animY = (rectLetters[pos].y - (tableGameHeight - (screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()))) / animSpeed;
		
		rectAnimLetter = new Rectangle(rectLetters[pos]);
		
		anim = true;
	}
	
	
	private boolean removeLetter = false;
	private int guessedPos = -1;
	private int letterPos = -1;
	private int removeLetterCounter = 0;
	public void removeLetter(int pos)
	{
		int posGuessed = -1;
		int posLetters = -1;
		
		if(pos != -1)
			posGuessed = pos;
		else
		{
			for(int i=0; i<guessedLetters.length;i++)
				if(guessedLetters[i] != null && lockedLetters[i] == null)
				{
					posGuessed = i;
				}
			
			isLose = false;
		}
		
		for(int i=0; i<letters.length; i++)
			if(letters[i] == null)
			{
				posLetters = i;
				break;
			}
		
		if(posGuessed == -1 || posLetters == -1)
			return;
		
		guessedPos = posGuessed;
		letterPos = posLetters;
		removeLetter = true;
	}
	
	public int closestNotNullInArray(String[] array, int startingPos)
	{
	    int pos = startingPos;
	    int down = -2;
	    int up = -2;
	    
	    while (array[startingPos] == null) 
	    {
	        if (--pos == -1) 
	            break;
	        if (array[pos] != null) 
	        {
	            down = pos;
	            break;
	        }
	    }

	    while (array[startingPos] == null) 
	    {
	        if (++pos == array.length) 
	            break;
	        if (array[pos] != null) 
	        {
	            up = pos;
	            break;
	        }
	    }
	    
	    if(up == -2 && down == -2)
	    	return -1;
	    
	    if(up == -2)
	    	return down;
	    
	    if(down == -2)
	    	return up;
	    
	    if(up-startingPos < startingPos-down)
	    	return up;
	    
	    return down;
	}
	
	private boolean hint1 = false;
	private int hint1Counter = 0;
	public void useHint1()
	{
		if(Profile.hints <3 && !Profile.tutorial)
		{
			noHints = 1;
			noHintsCounter = 0;
		}
		else
		{
			hint1Counter = 0;
			hint1 = true;
			
			for(int i=0; i<firstnameLength;i++)
			{
				if(guessedLetters[hint1Counter] == null)
					return;
				if(guessedLetters[hint1Counter] != null && !Level.firstname[i].equals(guessedLetters[hint1Counter]))
				{
					removeLetter(hint1Counter);
					return;
				}
				hint1Counter++;
			}
			
			for(int i=0; i<surnameLength;i++)
			{
				if(guessedLetters[hint1Counter] == null)
					break;
				if(guessedLetters[hint1Counter] != null && !Level.surname[i].equals(guessedLetters[hint1Counter]))
				{
					removeLetter(hint1Counter);
					break;
				}
				hint1Counter++;
			}
			
		}
	}
	
	private boolean hint2 = false;
	private int hint2Counter = 0;
	private boolean hint2NotWasted = false;
	public void useHint2()
	{
		if(Profile.hints <10 && !Profile.tutorial)
		{
			noHints = 2;
			noHintsCounter = 0;
		}
		else
		{
			if(!hint2NotWasted)
			{
				//check if hint2 can be used
				int counter = 0;
				for(int i=0; i<firstnameLength;i++)
				{
					if(guessedLetters[counter] != null && !Level.firstname[i].equals(guessedLetters[counter]))
					{
						hint2NotWasted = true;
						break;
					}
					else if(guessedLetters[counter] != null && Level.firstname[i].equals(guessedLetters[counter]) && !guessedLetters[hint2Counter].equals(lockedLetters[hint2Counter]))
					{
						hint2NotWasted = true;
						break;
					}
					counter++;
				}
				
				for(int i=0; i<surnameLength;i++)
				{
					if(guessedLetters[counter] != null && !Level.surname[i].equals(guessedLetters[counter]))
					{
						hint2NotWasted = true;
						break;
					}else if(guessedLetters[counter] != null && Level.surname[i].equals(guessedLetters[counter]) && !guessedLetters[hint2Counter].equals(lockedLetters[hint2Counter]))
					{
						hint2NotWasted = true;
						break;
					}
					counter++;
				}
			}
			
			if(hint2NotWasted)
			{
				isLose = false;
				if(!Profile.tutorial && screen.tutorialStep !=10)
					bHint = false;

				hint2 = true;
				
				if(hint2Counter<firstnameLength)
				{
					if(guessedLetters[hint2Counter] != null && !Level.firstname[hint2Counter].equals(guessedLetters[hint2Counter]))
					{
						removeLetter(hint2Counter);
					}
					else if(guessedLetters[hint2Counter] != null && Level.firstname[hint2Counter].equals(guessedLetters[hint2Counter]) && !guessedLetters[hint2Counter].equals(lockedLetters[hint2Counter]))
					{
						lockedLetters[hint2Counter] = Level.firstname[hint2Counter];
					}
					
				}
				else if(hint2Counter-firstnameLength<surnameLength)
				{
					if(guessedLetters[hint2Counter] != null && !Level.surname[hint2Counter-firstnameLength].equals(guessedLetters[hint2Counter]))
					{
						removeLetter(hint2Counter);
					}else if(guessedLetters[hint2Counter] != null && Level.surname[hint2Counter-firstnameLength].equals(guessedLetters[hint2Counter]) && !guessedLetters[hint2Counter].equals(lockedLetters[hint2Counter]))
					{
						lockedLetters[hint2Counter] = Level.surname[hint2Counter-firstnameLength];
					}
				}
				
				
				hint2Counter++;
				
			}
			
			if(!hint2NotWasted)
			{
				noHints = 2;
				noHintsCounter = 0;
			}
		}
	}
	
	private boolean hint3 = false;
	private int hint3Counter = 0;

}

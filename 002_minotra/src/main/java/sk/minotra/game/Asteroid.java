/*
 * Holds an asteroid's centre position, size, type and stop point, keeps a collision rectangle
 * centred on that position, and at construction derives a per-step move (xMove, yMove) toward the
 * stop point. The constructor reads Game.sprPlayer, so that sprite must exist before any asteroid
 * is built. Collision with the player compares centre distances with summed half-sizes.
 */
package sk.minotra.game;

import javax.microedition.lcdui.game.Sprite;

import sk.minotra.util.Rectangle;

public class Asteroid 
{	 
	private int x;
	private int y;
	private int width;
	private int height;
	private int type;	
	private int xMove = Integer.MAX_VALUE;
	private int yMove = Integer.MAX_VALUE;
	private int xStop;
	private int yStop; //stop coordinates
	//Obdlznik okolo asteroidu
	private Rectangle rectAsteroid;
		
	public Asteroid (int x, int y, int type, int width, int height, int xStop, int yStop)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.type = type;
		this.xStop = xStop;
		this.yStop = yStop;
				
		createRectangle();
		setMoving(0,0, Game.sprPlayer, Game.playerRectangle);
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getType() {
		return type;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public int getXStop() {
		return xStop;
	}
	
	public int getYStop() {
		return yStop;
	}
	
	private void createRectangle()
	{
		// The corner is the centre minus half the size; with x=20 and width 15, 15>>1 is 7, so the
		// left edge is 13.
		int x = this.x - (this.width >> 1);
		int y = this.y - (this.height >> 1);
		
		rectAsteroid = new Rectangle(x, y, width, height);
	}
	
	public Rectangle getRectAsteroid() {
		return rectAsteroid;
	}
	
	/**
	 * Re-centres the rectangle on (x, y) without changing its size; the x and y fields are not
	 * updated.
	 */
	public void setRect(int x, int y)
	{
		this.rectAsteroid.x = x - (this.rectAsteroid.width >> 1);
		this.rectAsteroid.y = y - (this.rectAsteroid.height >> 1);
	}
	
    /**
     * Metoda zistujuca ci sa intersectuje asteroid s hracom
     * 
     * @return True ak sa sa intersectuje
     */
    public boolean intersectWithPlayer(Rectangle player) 
    {
    	int playerMidX  = player.getCenterX();
    	int playerMidY = player.getCenterY();
    	int asteroidMidX  = this.rectAsteroid.getCenterX();
    	int asteroidMidY  = this.rectAsteroid.getCenterY();
    	int halfWidthPlayer  = player.width >> 1;
    	int halfHeightPlayer  = player.height >> 1;;
    	int halfWidthAsteroid  = this.rectAsteroid.width >> 1;
    	int halfHeightAsteroid  = this.rectAsteroid.height >> 1;
    	
        boolean isPlayerLeft = (playerMidX - asteroidMidX < 0);
        boolean isPlayerTop = (playerMidY - asteroidMidY  < 0);

        int widthDistance;
        int heightDistance;
        
        if (isPlayerLeft) 
        {
        	widthDistance = asteroidMidX - playerMidX;         // dist of asteroid left or right of player
        } 
        else 
        {
            widthDistance = playerMidX - asteroidMidX;
        }
        
        if (isPlayerTop) 
        {
            heightDistance = asteroidMidY - playerMidY;
        } 
        else 
        {
        	heightDistance = playerMidY - asteroidMidY;
        }
        
        // Strict comparison means edges that only touch do not count: centres 10 apart with
        // half-widths 4 and 6 give 10 < 10, which is false.
        if (widthDistance < (halfWidthAsteroid + halfWidthPlayer) && heightDistance < (halfHeightAsteroid + halfHeightPlayer)) 
        {
            return true;
        }

        return false;
    }
        
    public int getXMove() {
		return xMove;
	}
    
    public int getYMove() {
		return yMove;
	}
 
    /*
     * Metoda na rekurzivny vypocet pohybu asteroidu
     */
    
    private void setMoving (int xMove, int yMove, Sprite sprPlayer, Rectangle playerRectangle)
	{		
		// x, y and the stop point do not change during the recursion, so both differences are the
		// same at every depth.
		int yDiff = this.getY() - this.getYStop(); //vzdialenost od koncovej suradnice
		//Differencia suradnic je zaporna na ose X
		int xDiff = this.getX() - this.getXStop();
       
		if (xDiff < 0)
		{
			// Integer division truncates toward zero; e.g. x=10, y=50, stop (40,0) gives xDiff -30
			// < yDiff 50, so xMove becomes 1 and yMove -= 50/-30, rising by 1.
			if (xDiff < yDiff)
			{
				xMove ++;
				if (xDiff != 0) yMove -= yDiff/xDiff; else yMove--;
			}
			else
			{
				if (yDiff != 0) xMove = xMove + xDiff/yDiff; else xMove++;
				yMove--;
			}
		}
		else
		//Differencia suradnic je kladna na ose X
		if (xDiff > 0)
		{
			if (xDiff < yDiff)
			{
				xMove --;
				if (xDiff != 0)  yMove -= yDiff/xDiff; else yMove--;
			}
			else
			{
				if (yDiff != 0) xMove = xMove - xDiff/yDiff; else xMove--;
				yMove--;
			}			
		}
		else yMove--;
		
		if (yDiff == 0) yMove = 0;
		
		if (xDiff == 0) xMove = 0;
		
		// Recursion ends once both differences are zero or either step exceeds the player sprite's
		// size.
		if ((xDiff != 0 || yDiff != 0) && (Math.abs(xMove) <= sprPlayer.getWidth()) && (Math.abs(yMove) <= sprPlayer.getHeight()))
			setMoving(xMove, yMove, sprPlayer, playerRectangle);
		
		this.xMove = xMove;
		// xMove keeps its sign as the horizontal direction, while yMove is stored as a magnitude.
		this.yMove = Math.abs(yMove);
	}
}

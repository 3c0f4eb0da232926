/*
 * Holds an enemy's fixed movement values and a collision rectangle sized at construction; callers
 * place that rectangle with setX and setY and turn the enemy by angle increments.
 */
package sk.minotra.game;

import sk.minotra.util.Rectangle;

public class Enemy {
	
	private int position;
	private int angle;
	private int speed;
	private int direction;
	private int type;	
	private int width;
	private int height;
	//Obdlznik okolo nepriatela
	private Rectangle rectEnemy;
		
	public Enemy (int angle, int position, int speed, int direction, int type, int width, int height)
	{
		this.angle = angle;
		this.position = position;
		this.speed = speed;	
		this.direction = direction;
		this.type = type;
		this.width = width;
		this.height = height;
				
		createRectangle();
	}
	
	/**
	 * The rectangle starts at 0,0 with the enemy's width and height, and only setX and setY move
	 * it.
	 */
	private void createRectangle()
	{		
		rectEnemy = new Rectangle(0, 0, width, height);
	}
	
	public int getPosition() {
		return position;
	}
	
	public int getAngle() {
		return angle;
	}

	public int getSpeed() {
		return speed;
	}
	
	public int getDirection() {
		return direction;
	}
	
	public Rectangle getRectEnemy() {
		return rectEnemy;
	}
	
	public void setX(int x) {
		this.rectEnemy.x = x;
	}
	
	public void setY(int y) {
		this.rectEnemy.y = y;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * Adds the argument to the current angle, so setAngle(5) on angle 90 gives 95.
	 */
	public void setAngle(int angle) {
		this.angle += angle;
	}
}

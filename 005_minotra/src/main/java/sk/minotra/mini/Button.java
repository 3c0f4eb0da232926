/*
 * A rectangular button kept as a center point (Poloha) plus Width and Height. The edge setters and
 * getters convert between that center and the top, left, right and bottom edges using halved
 * sizes. The text setters can enlarge the size to fit a GFont string. The Draw variants paint
 * through Tools, a Sprite frame or an Image. The click overloads test a point against the edges,
 * or a selection value against Id.
 */
package sk.minotra.mini;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;

public class Button {

	/**
	 * Poloha is the center, not the corner. It stays null after the no-argument constructor, so
	 * edge and Draw methods need it assigned first.
	 */
	public Bod 	Poloha=null;
	public int Width=0;
	public int Height=0;
	public int Id=-1;
	String 		text;
	boolean IsSelected;
	
	public Button(){
		
	}	
	
	public Button(int x,int y,int w,int h){
		Width=w;
		Height=h;
		Poloha=new Bod(x,y);		
	}
	
	public Button(int x,int y,int w,int h,String text,GFont f){
		Width=w;
		Height=h;
		this.text=text;
		int newWidth=f.stringWidth(text.toCharArray());
		// The size only grows: text 50 wide with w=40 gives Width 50, while w=60 is kept.
		if (Width<=newWidth) Width=newWidth;
		if (Height<=f.getHeight()) Height=f.getHeight();
		
		Poloha=new Bod(x,y);
	}
	
	public void SetButton(int id,String t,GFont f){
		Id=id;
		text=t;
		int newWidth=f.stringWidth(text.toCharArray());
		if (Width<=newWidth) Width=newWidth;
		if (Height<=f.getHeight()) Height=f.getHeight();
	}

	public void SetText(String t){
		text=t;
	}
	
	public void SetText(String t,GFont th){
		text=t;
		if (th!=null){
			int newWidth=th.stringWidth(text.toCharArray());
			if (Width<=newWidth) Width=newWidth;
			if (Height<=th.getHeight()) Height=th.getHeight();
		}
	}
	
	public void SetText(String t,GFont th,int sirka,int vyska){
		text=t;
		if (th!=null){
			int newWidth=th.stringWidth(text.toCharArray());
			if (Width<=newWidth) Width=newWidth+sirka;
			if (Height<=th.getHeight()){
				// The top edge is captured before Height changes so SetTop keeps it fixed. For
				// example, Y=20 and Height=10 give top 15; with new Height 16, Y becomes 23.
				int y2=Poloha.Y-(Height>>1);
				Height=th.getHeight()+vyska;	
				SetTop(y2);
			}			
		}
	}
	
	public void SetTopLeft(int x,int y){
		// Halves are truncated. With Width 11 and x=0, X becomes 5, and GetLeft and GetRight then
		// return 0 and 10 inclusive.
		Poloha.X=x+(Width>>1);
		Poloha.Y=y+(Height>>1);
	}
	
	public void SetVelkost(int x,int y){
		Width=x;
		Height=y;
	}
		
	public void SetTop(int y){
		Poloha.Y=y+(Height>>1);
	}
	
	public void SetLeft(int x){
		Poloha.X=x+(Width>>1);
	}
	
	public void SetRight(int x){
		Poloha.X=x-(Width>>1);		
	}
	
	public void SetBottom(int y){
		Poloha.Y=y-(Height>>1);
	}	
	
	public int GetTop(){
		return (Poloha.Y-(Height>>1));
	}

	public int GetLeft(){
		return (Poloha.X-(Width>>1));
	}

	public int GetRight(){
		return (Poloha.X+(Width>>1));
	}

	public int GetBottom(){
		return (Poloha.Y+(Height>>1));
	}	
	
	public void SetButton(int id,String t){
		Id=id;
		text=t;
	}
	
	public void Draw(Graphics g,Sprite sprTable) {
		Tools.paintTable(g, sprTable, Poloha.X, Poloha.Y, Width, Height);
	}

	public void Draw(Graphics g,Sprite sprTable,GFont f) {
		Tools.paintTable(g, sprTable, Poloha.X, Poloha.Y, Width, Height);
		if (f!=null) f.drawString(g,text.toCharArray(), Poloha.X,Poloha.Y, Graphics.VCENTER|Graphics.HCENTER);
	}

	public void DrawOne(Graphics g,Sprite sprTable,GFont f) {
		// Only the top-left corner and Width are passed here, not Height.
		Tools.DrawPruzokOne(g, sprTable, GetLeft(), GetTop(), Width);
		if (f!=null) f.drawString(g,text.toCharArray(), Poloha.X,Poloha.Y, Graphics.VCENTER|Graphics.HCENTER);
	}

	public void Draw(Graphics g,Sprite sprTable,int frame){
		sprTable.setFrame(frame);
		// The sprite is drawn at the computed top-left corner, using its own frame size rather
		// than Width and Height.
		sprTable.setPosition(GetLeft(), GetTop());
		sprTable.paint(g);
	}
	
	public void Draw(Graphics g,Sprite sprTable,int frame,GFont f){
		sprTable.setFrame(frame);
		sprTable.setPosition(GetLeft(), GetTop());
		sprTable.paint(g);
		if (f!=null && text!=null){
			
		}
	}
	
	public void Draw(Graphics g,Image img,GFont f){
		if (img!=null) g.drawImage(img, Poloha.X, Poloha.Y,Graphics.VCENTER|Graphics.HCENTER);
		if (f!=null && text!=null){
		
		}
	}

	public void Draw(Graphics g,Image  img){
		if (img!=null) g.drawImage(img, Poloha.X, Poloha.Y,Graphics.VCENTER|Graphics.HCENTER);
	}
	
	public boolean click(int px,int py){
		// Both edges count as inside.
		if (px>=GetLeft() && px<=GetRight() && py>=GetTop() && py<=GetBottom()){
			return true;
		}
		return false;
	}
	
	public boolean click(int select){
		if (Id==select){
			return true;
		}
		return false;
	}
	
}

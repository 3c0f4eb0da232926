/*
 * Keeps a rectangle as its center (x, y) with full Width and Height. It derives the edges from
 * half sizes, can fit itself inside the screen given margins, and paints itself as a box tiled
 * from a nine-frame sprite. DrawTable reads the fields that setLayout or setLeftRight set.
 */
package sk.minotra.mini;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;

public class Layout {
		
public int x=0;	
public int y=0;
public int Width=0;
public int Height=0;

public Layout(){
	x=0;	
	y=0;
	Width=0;
	Height=0;
}

public Layout(int xi,int yi,int sirka,int vyska){
	x=xi;	
	y=yi;
	Width=sirka;
	Height=vyska;
}

/**
 * Half sizes round down, so an odd Width of 5 gives getLeft x-2 and getRight x+2.
 */
public int getRight(){
	return x+(Width>>1);
}

public int getLeft(){
	return x-(Width>>1);
}

public int getBottom(){
	return y+(Height>>1);
}

public int getTop(){
	return y-(Height>>1);
}

/**
 * Arguments are margins from the screen edges: WIDTH 240 with left 10 and right 20 gives Width 210
 * and x 10+105=115.
 */
public void setLayout(int left,int top,int right,int bottom ){
	Height=MainCanvas.HEIGHT-bottom-top;
	Width=MainCanvas.WIDTH-left-right;
	x=left+(Width>>1);
	y=top+(Height>>1);
}

public void setLeftRight(int left,int right ){
	Width=MainCanvas.WIDTH-left-right;
	x=left+(Width>>1);
}

public void DrawTable(Graphics g,Sprite spr){
	// The raised Height is stored back in the field, so it stays after painting.
	if (Height<(spr.getHeight()<<1)) Height=(spr.getHeight()<<1);
	int XMin=x-(Width>>1);	
	int YMin=y-(Height>>1);
	// With Width 100 and 16-pixel tiles, poc_x is (100-32)/16+1=5 and x3 is 68; the clip cuts the
	// fifth column where the right corner column starts.
	int poc_x=((Width-(spr.getWidth()<<1))/spr.getWidth()+1);
	int poc_y=((Height-(spr.getHeight()<<1))/spr.getHeight()+1);
	int y3=Height-(spr.getHeight()<<1);
	int x3=Width-(spr.getWidth()<<1);
	
	int iX=XMin;
	int iY=YMin;	
	spr.setFrame(0);
	spr.setPosition(iX, iY);
	spr.paint(g);
	// Clips edge tiles to the gap between corners, then resets to the full screen, replacing any
	// caller clip.
	g.setClip(iX, iY+spr.getHeight(), MainCanvas.WIDTH, y3);
	for(int i=0;i<poc_y;i++){
		iY+=spr.getHeight();
		spr.setFrame(3);
		spr.setPosition(iX, iY);
		spr.paint(g);
	}
	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);	
	iY=YMin+Height-spr.getHeight();
	spr.setFrame(6);
	spr.setPosition(iX, iY);
	spr.paint(g);
	g.setClip(iX+spr.getWidth(), YMin, x3, MainCanvas.HEIGHT);
	for(int i=0;i<poc_x;i++){
		iX+=spr.getWidth();
		iY=YMin;
		spr.setFrame(1);
		spr.setPosition(iX, iY);
		spr.paint(g);
		for(int k=0;k<poc_y;k++){	
			iY+=spr.getHeight();
			spr.setFrame(4);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		iY=YMin+Height-spr.getHeight();
		spr.setFrame(7);
		spr.setPosition(iX, iY);
		spr.paint(g);
	}
	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	iX=XMin+Width-spr.getWidth();
	iY=YMin;
	spr.setFrame(2);
	spr.setPosition(iX, iY);
	spr.paint(g);
	g.setClip(iX, iY+spr.getHeight(), MainCanvas.WIDTH, y3);
	for(int i=0;i<poc_y;i++){
		iY+=spr.getHeight();
		spr.setFrame(5);
		spr.setPosition(iX, iY);
		spr.paint(g);
	}
	iY=YMin+Height-spr.getHeight();
	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	spr.setFrame(8);
	spr.setPosition(iX, iY);
	spr.paint(g);
}


}

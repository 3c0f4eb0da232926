/*
 * Animates a chopped piece flying off the tree in an arc. start places it at the trunk edge on the
 * side given by position. Each update moves it a fixed step outward, rising for the first half of
 * maxTime and then falling. paint draws it, with an optional branch sprite. The tree and branch
 * images come from static Game arrays selected by Game.iEnviroment.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;

public class ChopAnimation {

    private boolean inProgress = false;
    private int sx;
    private int sy;
    private int x;
    private int y;
    private int maxTime;
    private int actTime;
    private int iStepX;
    private int iStepY;
    private int position;
    private int branchType;
    private boolean isTwig;

    public ChopAnimation( int sx, int sy, int time ) {
        maxTime = time;

        this.sx = sx;
        this.sy = sy;
        // Steps apply once per update call and are not scaled by dt; on a 240x320 screen they are
        // 15 px across and 5 px vertically.
        iStepX = MainCanvas.WIDTH >> 4;
        iStepY = MainCanvas.HEIGHT >> 6;
    }

    public void start( int position, boolean isTwig, int branchType ) {
        this.isTwig = isTwig;
        this.position = position;
        this.branchType = branchType;

        actTime = 0;
        y = sy;
        // Position 0 starts at the right trunk edge and moves right; any other value starts at the
        // left edge and moves left.
        if( position == 0 )
            x = sx + (Game.imgTree[ Game.iEnviroment ].getWidth()>>1);
        else
            x = sx - (Game.imgTree[ Game.iEnviroment ].getWidth()>>1);

        inProgress = true;
    }

    public void reset() {
        inProgress = false;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void update( long dt ) {
        if( inProgress ) {
            // With maxTime 300 and dt 50 there are six moving calls, three rising and three
            // falling, so y ends back at sy.
            if( actTime < maxTime ) {
                if( actTime < maxTime>>1 )
                    y-=iStepY;
                else
                    y+=iStepY;
                if( position == 0 ) x+=iStepX;
                else x-=iStepX;
                actTime+=dt;
            } else inProgress = false;
        }
    }

    public void paint( Graphics g, Image img ) {
        if( inProgress ) {
            g.drawImage( img, x, y, Graphics.TOP|Graphics.HCENTER );

            if( isTwig ) {
                // Position 0 mirrors the branch and places it right of the image, and 1 or -1
                // places it unmirrored on the left; other values draw no branch. Both cases centre
                // the branch vertically on the image.
                if( position == 0 ) {
                    Game.sprBranches[ Game.iEnviroment][ branchType ].setTransform(Sprite.TRANS_MIRROR);
                    Game.sprBranches[ Game.iEnviroment][ branchType ].setPosition( x + (img.getWidth()>>1),
                            y + (img.getHeight()>>1) - (Game.sprBranches[ Game.iEnviroment][ branchType ].getHeight()>>1));
                    Game.sprBranches[ Game.iEnviroment][ branchType ].paint(g);
                } else if( position == 1 || position == -1 ) {
                    Game.sprBranches[ Game.iEnviroment][ branchType ].setTransform(0);
                    Game.sprBranches[ Game.iEnviroment][ branchType ].setPosition( x - (img.getWidth()>>1) - Game.sprBranches[ Game.iEnviroment][ branchType ].getWidth(),
                            y + (img.getHeight()>>1) - (Game.sprBranches[ Game.iEnviroment][ branchType ].getHeight()>>1));
                    Game.sprBranches[ Game.iEnviroment][ branchType ].paint(g);
                }
            }
        }
    }
 
}

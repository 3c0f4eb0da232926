/*
 * Runs a fixed pool of up to 320 particles held in parallel static arrays indexed by slot, where a
 * partX of -9999999 marks a slot as free. createParticle fills the free slot with the highest
 * index and returns that index, or -1 when the pool is full. Positions are kept in tenths of a
 * pixel. Each update moves a particle by its velocity and then adds its acceleration. paint draws
 * each live particle, centred at its position divided by ten, either as a sprite frame or as a
 * filled square.
 */
package sk.minotra.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Particles
{
    static final int MAX_PARTICLES = 320;
    private static int[] partX = new int[MAX_PARTICLES];
    private static int[] partY = new int[MAX_PARTICLES];
    private static int[] partVelX = new int[MAX_PARTICLES];
    private static int[] partVelY = new int[MAX_PARTICLES];
    private static int[] partAccX = new int[MAX_PARTICLES];
    private static int[] partAccY = new int[MAX_PARTICLES];
    private static int[] partCol = new int[MAX_PARTICLES];
    private static int[] partSize = new int[MAX_PARTICLES];
    private static int[] partLife = new int[MAX_PARTICLES];
    private static Sprite[] partSprite = new Sprite[MAX_PARTICLES];
    private static int[] partFrame = new int[MAX_PARTICLES];
    
    
    /**
     * Only partX and the sprite references are cleared. The other arrays keep stale values, which
     * does no harm because createParticle writes every field of a slot before use.
     */
    public static void resetParticles()
    {
        ArrayInt.resetArray(partX);
        ArrayObject.resetObjectsArray(partSprite);
        System.gc();
    }
    
    
    /**
     * Only the position is multiplied by ten, so X=5 is stored as 50 while VelX=3 moves it 0.3
     * pixel per update.
     */
    public static int createParticle(int X, int Y, int VelX, int VelY, int AccX, int AccY, int Size, int Col, int Life)
    {
        for (int i = partX.length - 1; i >= 0; i--)
        {
            //-9999999 in partX marks a free slot
            if (partX[i] == -9999999)
            {
                partSprite[i] = null;
                partFrame[i] = 0;
                partX[i] = X * 10;
                partY[i] = Y * 10;
                partVelX[i] = VelX;
                partVelY[i] = VelY;
                partAccX[i] = AccX;
                partAccY[i] = AccY;
                partSize[i] = Size;
                partCol[i] = Col;
                partLife[i] = Life;
                
                return i;
            }
        }
        
        return -1;
    }
    
    
    /**
     * Size and colour are zeroed because paint takes the sprite branch whenever partSprite is
     * non-null.
     */
    public static int createParticle(int X, int Y, int VelX, int VelY, int AccX, int AccY, Sprite Source, int Frame, int Life)
    {
        for (int i = partX.length - 1; i >= 0; i--)
        {
            if (partX[i] == -9999999)
            {
                partSprite[i] = Source;
                partFrame[i] = Frame;
                partX[i] = X * 10;
                partY[i] = Y * 10;
                partVelX[i] = VelX;
                partVelY[i] = VelY;
                partAccX[i] = AccX;
                partAccY[i] = AccY;
                partSize[i] = 0;
                partCol[i] = 0;
                partLife[i] = Life;
                
                return i;
            }
        }
        
        return -1;
    }
    
    
    /**
     * Position moves by the old velocity before acceleration is added: partX 50, VelX 3, AccX 1
     * gives 53, then 57. A particle created with Life 3 moves on three calls and is freed on the
     * fourth. Returns true if any particle moved.
     */
    public static boolean update()
    {
        boolean needRepaint = false;
        
        for (int i = partX.length - 1; i >= 0; i--)
        {
            if (partX[i] != -9999999)
                if (partLife[i] > 0)
                {
                    partLife[i]--;
                    partX[i] += partVelX[i];
                    partY[i] += partVelY[i];
                    partVelX[i] += partAccX[i];
                    partVelY[i] += partAccY[i];
                    needRepaint = true;
                }
                else    //0 alebo aj velmi do zdpornych cisiel
                    partX[i] = -9999999;
        }
        
        return needRepaint;
    }
    
    
    public static void paint(Graphics g)
    {
        for (int i = partX.length - 1; i >= 0; i--)
        {
            if (partX[i] != -9999999)
            {
                // Java integer division truncates toward zero, so 57 gives 5 and -15 gives -1.
                int px = partX[i] / 10;
                int py = partY[i] / 10;
                
                if (partSprite[i] != null)
                {
                    // Position and frame are set just before painting, so several particles can
                    // share one Sprite.
                    partSprite[i].setPosition(px - partSprite[i].getWidth() / 2, py - partSprite[i].getHeight() / 2);
                    partSprite[i].setFrame(partFrame[i]);
                    partSprite[i].paint(g);
                }
                else
                {
                    // Centres the square on the point: a size of 5 gives tmp 2, drawing from px-2
                    // to px+2.
                    int tmp = partSize[i] / 2;
                    
                    g.setColor(partCol[i]);
                    g.fillRect(px - tmp, py - tmp, partSize[i], partSize[i]);
                }
            }
        }
    }
    
    
    public static int activeParticles()
    {
        return ArrayInt.getNonNullValuesCount(partX);
    }
}

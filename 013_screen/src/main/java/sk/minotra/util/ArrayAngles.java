package sk.minotra.util;

/**
 * Sine and cosine of whole degrees, times 256 (positive sine goes down the screen).
 */
public class ArrayAngles
{
    private static int[] SIN_TABLE = new int[360];
    
    static
    {
        for (int i = 0; i < 360; i++)
            SIN_TABLE[i] = (int) Math.floor(Math.sin(Math.toRadians(i)) * 256 + 0.5);
    }
    
    
    public static int sin(int deg)
    {
        return SIN_TABLE[((deg % 360) + 360) % 360];
    }
    
    
    public static int cos(int deg)
    {
        return sin(deg + 90);
    }
}

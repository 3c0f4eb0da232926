/*
 * Static helpers draw from one shared Random and return 0 when n is zero or negative.
 */
package sk.minotra.util;

import java.util.Random;

public class RandomNum
{
    private static Random random = new Random();
    
    
    /** @return 0..n-1 */
    public static int getRandomUInt(int n)
    {
        if (n <= 0)
            return 0;
        
        return Math.abs(random.nextInt() % n);
    }
    
    
    /** @return -(n-1)..n-1 */
    public static int getRandomInt(int n)
    {
        if (n <= 0)
            return 0;
        
        // The remainder keeps the sign of nextInt, so results may be negative.
        return random.nextInt() % n;
    }
}

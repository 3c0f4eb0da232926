/*
 * Treats an int array as a fixed-size set whose free slots hold EMPTY; callers reset it first,
 * then add, remove, test and count values by linear scans.
 */
package sk.minotra.util;

public class ArrayInt
{
    //-9999999 marks an empty slot
    public static final int EMPTY = -9999999;
    
    
    public static void resetArray(int[] a)
    {
        for (int i = 0; i < a.length; i++)
            a[i] = EMPTY;
    }
    
    
    /**
     * Fills the first EMPTY slot; when no slot is free the value is dropped without notice.
     */
    public static void addValue(int[] a, int v)
    {
        for (int i = 0; i < a.length; i++)
            if (a[i] == EMPTY)
            {
                a[i] = v;
                return;
            }
    }
    
    
    public static void addUniqueValue(int[] a, int v)
    {
        if (! existValue(a, v))
            addValue(a, v);
    }
    
    
    /**
     * Clears every matching slot, so duplicates stored by addValue all go at once.
     */
    public static void removeValue(int[] a, int v)
    {
        for (int i = 0; i < a.length; i++)
            if (a[i] == v)
                a[i] = EMPTY;
    }
    
    
    public static boolean existValue(int[] a, int v)
    {
        for (int i = 0; i < a.length; i++)
            if (a[i] == v)
                return true;
        
        return false;
    }
    
    
    /**
     * Counts slots not equal to EMPTY, that is, the stored values.
     */
    public static int getNonNullValuesCount(int[] a)
    {
        int count = 0;
        
        for (int i = 0; i < a.length; i++)
            if (a[i] != EMPTY)
                count++;
        
        return count;
    }
}

/*
 * Sets every element of an object array to null in place.
 */
package sk.minotra.util;

public class ArrayObject
{
    public static void resetObjectsArray(Object[] a)
    {
        for (int i = 0; i < a.length; i++)
            a[i] = null;
    }
}

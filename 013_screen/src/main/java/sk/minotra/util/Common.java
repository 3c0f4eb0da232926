package sk.minotra.util;

public class Common
{
    /** sine of a whole degree, times 256 */
    public static int SIN(int deg)
    {
        return ArrayAngles.sin(deg);
    }
    
    
    /** cosine of a whole degree, times 256 */
    public static int COS(int deg)
    {
        return ArrayAngles.cos(deg);
    }
}

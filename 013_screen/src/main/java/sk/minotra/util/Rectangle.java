/*
 * Integer rectangle with public mutable fields whose right and bottom edges are exclusive in its
 * hit tests.
 */
package sk.minotra.util;

public class Rectangle
{
    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;
    
    
    public Rectangle()
    {
    }
    
    
    public Rectangle(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    
    public Rectangle(Rectangle r)
    {
        this(r.x, r.y, r.width, r.height);
    }
    
    
    public boolean contains(int px, int py)
    {
        // Half-open test: a rectangle at x=0 with width 10 contains px 0 to 9 but not 10.
        return (px >= x && px < x + width && py >= y && py < y + height);
    }
    
    
    public boolean intersects(Rectangle r)
    {
        // An empty or inverted receiver never intersects; the argument's size is checked only
        // through the strict comparisons.
        if (width <= 0 || height <= 0)
            return false;
        
        return (r.x < x + width && x < r.x + r.width && r.y < y + height && y < r.y + r.height);
    }
    
    
    public int getCenterX()
    {
        // Integer division truncates, so width 5 at x=0 gives 2.
        return x + width / 2;
    }
    
    
    public int getCenterY()
    {
        return y + height / 2;
    }
    
    
    public int getRight()
    {
        return x + width;
    }
    
    
    public int getBottom()
    {
        return y + height;
    }
}

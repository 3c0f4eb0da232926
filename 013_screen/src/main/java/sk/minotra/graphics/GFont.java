/*
 * Measures and draws text with a bitmap font, painting each glyph by clipping to its box and
 * drawing the whole strip shifted left by that glyph's offset. Offsets are summed once in the
 * constructor; drawString uses them with the widths, and characters missing from the table, spaces
 * included, advance by spaceWidth.
 */
package sk.minotra.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font: glyphs stand left to right in one strip image, glyph i
 * at the sum of the widths before it; the image height is the font height.
 */
public class GFont
{
    private Image image = null;
    private char[] chars = null;
    private short[] widths = null;
    private int[] offsets = null;
    private int spacing = 0;
    private int spaceWidth = 0;
    
    
    public GFont(Image image, char[] chars, short[] widths, int spacing, int spaceWidth)
    {
        this.image = image;
        this.chars = chars;
        this.widths = widths;
        this.spacing = spacing;
        this.spaceWidth = spaceWidth;
        
        // Example: widths 5, 7, 4 give offsets 0, 5, 12.
        offsets = new int[chars.length];
        int x = 0;
        
        for (int i = 0; i < chars.length; i++)
        {
            offsets[i] = x;
            x += getGlyphWidth(i);
        }
    }
    
    
    public int getHeight()
    {
        return image.getHeight();
    }
    
    
    public int getSpaceWidth()
    {
        return spaceWidth;
    }
    
    
    public int stringWidth(char[] s)
    {
        int w = 0;
        
        // spacing is added after every character, the last included, so centring in drawString
        // counts it too.
        for (int i = 0; i < s.length; i++)
            w += getCharWidth(s[i]) + spacing;
        
        return w;
    }
    
    
    public void drawString(Graphics g, char[] s, int x, int y, int anchor)
    {
        int h = getHeight();
        
        // HCENTER wins over RIGHT and VCENTER over BOTTOM; other anchors leave x and y as the
        // top-left corner.
        if ((anchor & Graphics.HCENTER) != 0)
            x -= stringWidth(s) / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= stringWidth(s);
        
        if ((anchor & Graphics.VCENTER) != 0)
            y -= h / 2;
        else if ((anchor & Graphics.BOTTOM) != 0)
            y -= h;
        
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        
        for (int i = 0; i < s.length; i++)
        {
            int idx = indexOf(s[i]);
            
            if (idx < 0)
            {
                x += spaceWidth + spacing;
                continue;
            }
            
            int w = getGlyphWidth(idx);
            // Each glyph starts again from the caller's clip, so the previous glyph's narrow clip
            // cannot hide it.
            g.setClip(clipX, clipY, clipW, clipH);
            g.clipRect(x, y, w, h);
            // Shifting the strip left by the glyph's offset lines that glyph up with x.
            g.drawImage(image, x - offsets[idx], y, Graphics.TOP | Graphics.LEFT);
            x += w + spacing;
        }
        
        g.setClip(clipX, clipY, clipW, clipH);
    }
    
    
    private int getCharWidth(char c)
    {
        int idx = indexOf(c);
        
        return (idx < 0 ? spaceWidth : getGlyphWidth(idx));
    }
    
    
    private int getGlyphWidth(int idx)
    {
        // Without a width table every glyph is half the font height wide.
        if (widths == null)
            return image.getHeight() / 2;
        
        return (idx < widths.length ? widths[idx] : spaceWidth);
    }
    
    
    private int indexOf(char c)
    {
        for (int i = 0; i < chars.length; i++)
            if (chars[i] == c)
                return i;
        
        // Falls back to the uppercase form, so a font with only capitals still draws lowercase
        // text.
        char u = Character.toUpperCase(c);
        
        if (u != c)
            for (int i = 0; i < chars.length; i++)
                if (chars[i] == u)
                    return i;
        
        return -1;
    }
}

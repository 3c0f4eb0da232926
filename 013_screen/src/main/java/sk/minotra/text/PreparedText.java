/*
 * Wraps text into lines no wider than a given pixel width and draws them stacked one font height
 * apart, measuring and drawing with a GFont when one is set and with an lcdui Font otherwise.
 * prepareText must run before drawText, getTextHeight or getText, because textLines stays null
 * until then. prepareText splits the text at newlines, and separateTextToLines breaks each piece
 * at spaces, cutting any word wider than the limit into pieces. offsetY moves every drawn line up
 * by the same amount.
 */
package sk.minotra.text;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.GFont;
import sk.minotra.util.Rectangle;

public class PreparedText
{
    private Vector textLines = null;
    private Font font = null;
    private GFont gFont = null;
    /**
     * Used only on the Font path; GFont drawing never sets a color.
     */
    private int fontColor = 0x00ff00;
    private int offsetY = 0;
    
    
    public PreparedText(Font font)
    {
        this.font = font;
    }
    
    
    public PreparedText(GFont gFont)
    {
        this.gFont = gFont;
    }

    
    /**
     * Appends the wrapped lines of one newline-free piece to the vector. tmpStr builds up the
     * current candidate line and acceptableStr holds the last text that fit. wrapWord starts true
     * so that an overlong first token gets split.
     */
    private void separateTextToLines(Vector lines, String text, int maxLineWidth)
    {
        String acceptableStr = "";
        String tokenStr = "";
        String tmpStr = "";
        int tmpStrWidth = 0;
        boolean wrapWord = true;
        StringTokenizer st = new StringTokenizer(text, " ");
        
        while(st.hasMoreTokens())
        {
            tokenStr = st.nextToken();
            tmpStr += (tmpStr == "" ? "" : " ") + tokenStr;
            
            if (gFont != null)
                tmpStrWidth = gFont.stringWidth(tmpStr.toCharArray());
            else if (font != null)
                tmpStrWidth = font.stringWidth(tmpStr);
                
            // The candidate still fits, so it is remembered and the next token is tried on the
            // same line.
            if (tmpStrWidth <= maxLineWidth)
            {
                acceptableStr = new String(tmpStr);
                wrapWord = false;
                continue;
            }
            
            // Reached when the first token is too wide, or when a token that began a new line was
            // measured as wider than the limit.
            if (wrapWord)
            {
                do
                {
                    String s = "";
                    String s1;
                    int sWidth = 0;
                    int s1Width = 0;
                    
                    // Moves characters one at a time from tmpStr into s while s plus the next
                    // character stays narrower than maxLineWidth.
                    do
                    {
                        s += tmpStr.substring(0, 1);
                        s1 = tmpStr.substring(1, 2);
                        tmpStr = tmpStr.substring(1);
                        
                        if (gFont != null)
                        {
                            sWidth = gFont.stringWidth(s.toCharArray());
                            s1Width = gFont.stringWidth(s1.toCharArray());
                        }
                        else if (font != null)
                        {
                            sWidth = font.stringWidth(s);
                            s1Width = font.stringWidth(s1);
                        }
                    }
                    while(sWidth + s1Width < maxLineWidth);

                    // Subtracts the emitted chunk's width from the running total. For example,
                    // with a limit of 100 and a 250-wide string, two chunks of about 100 are cut
                    // and the remaining 50 or so ends the loop.
                    tmpStrWidth -= sWidth;
                    lines.addElement(new String(s));
                }
                while(tmpStrWidth > maxLineWidth);
                
                // The leftover characters become the start of the next line.
                acceptableStr = tmpStr;
            }
            else
            {
                // The earlier fitting text becomes a line, and the token that overflowed starts
                // the next one.
                lines.addElement(new String(acceptableStr));
                tmpStr = tokenStr;
                acceptableStr = tokenStr;
                wrapWord = (gFont != null ? gFont.stringWidth(tokenStr.toCharArray()) : font != null ? font.stringWidth(tokenStr) : 0) > maxLineWidth;
            }
        }

        // The pending text is always emitted, even when it is empty.
        lines.addElement(new String(acceptableStr));
    }

    
    /**
     * Replaces any earlier lines, and wraps each newline-separated piece on its own.
     */
    public void prepareText(String text, int maxLineWidth)
    {
        Vector hardLines = new Vector();
        StringTokenizer st = new StringTokenizer(text, "\n");
        while(st.hasMoreTokens())
            hardLines.addElement(st.nextToken());
        textLines = new Vector();
        int hardLinesCount = hardLines.size();
        for (int i = 0; i < hardLinesCount; i++)
            separateTextToLines(textLines, (String)hardLines.elementAt(i), maxLineWidth);
    }
    

    /**
     * The anchor decides where the block of lines is placed. With BOTTOM, 3 lines of height 12 and
     * a bottom of 100, lines go at 76, 88 and 100. With VCENTER and a center of 50, lines go at
     * 38, 50 and 62.
     */
    public void drawText(Graphics g, Rectangle bounds, int anchor)
    {
        int fontHeight = 0;
        Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(),  g.getClipWidth(), g.getClipHeight());

        if (gFont != null)
            fontHeight = gFont.getHeight();
        else if (font != null)
            fontHeight = font.getHeight();
        
        int linesCount = textLines.size();
        
        int x = bounds.x;
        int y = bounds.y;
        
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
            y = bounds.getBottom() - (linesCount - 1) * fontHeight;
        else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER)
            y = bounds.getCenterY() - (linesCount - 1) * fontHeight / 2;
        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT)
            x = bounds.getRight();
        else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER)
            x = bounds.getCenterX();
        
        for (int i = 0; i < linesCount; i++)
        {
            if (gFont != null)
                gFont.drawString(g, ((String)textLines.elementAt(i)).toCharArray(), x, y + i * fontHeight - offsetY, anchor);
            else if (font != null)
            {
                g.setColor(fontColor);
                // lcdui drawString does not accept VCENTER for text, so the anchor is changed to
                // TOP and y is moved up by half a font height.
                if ((anchor & Graphics.VCENTER) == Graphics.VCENTER)
                    g.drawString((String)textLines.elementAt(i), x, y + i * fontHeight - offsetY - fontHeight / 2, (anchor & ~Graphics.VCENTER) | Graphics.TOP);
                else
                    g.drawString((String)textLines.elementAt(i), x, y + i * fontHeight - offsetY, anchor);
            }
        }
        
        // Puts back the clip that was saved on entry.
        g.setClip(clip.x, clip.y, clip.width, clip.height);
    }
    
    
    public void setFontColor(int color)
    {
        fontColor = color;
    }
    
    
    /**
     * Gives zero when neither font is set.
     */
    public int getTextHeight()
    {
        int fontHeight = 0;
        
        if (gFont != null)
            fontHeight = gFont.getHeight();
        else if (font != null)
            fontHeight = font.getHeight();
        
        return textLines.size() * fontHeight;
    }
    
    
    /**
     * Returns only the first wrapped line.
     */
    public String getText()
    {
        return textLines.firstElement().toString();
    }
    
    
    /**
     * The index is zero-based into the wrapped lines.
     */
    public String getText(int line)
    {
        return textLines.elementAt(line).toString();
    }    
    
    
    public void setTextOffsetY(int offset)
    {
        offsetY = offset;
    }
    
    
    public int getTextOffsetY()
    {
        return offsetY;
    }        
}

/*
 * Splits text into tokens one call at a time with a cursor that nextToken moves past each
 * delimiter, so hasMoreTokens should be checked before each nextToken.
 */
package sk.minotra.text;

/**
 * Splits a text at any of the delimiters; two adjacent delimiters give an empty token ("").
 */
public class StringTokenizer
{
    private String text = null;
    private String delimiters = null;
    private int position = 0;
    
    
    public StringTokenizer(String text, String delimiters)
    {
        this.text = text;
        this.delimiters = delimiters;
    }
    
    
    public boolean hasMoreTokens()
    {
        // Stays true until the cursor passes one beyond the end, so "a," gives "a" then "", while
        // empty text gives no tokens.
        return (position <= text.length() && text.length() > 0);
    }
    
    
    public String nextToken()
    {
        int end = position;
        
        while (end < text.length() && delimiters.indexOf(text.charAt(end)) < 0)
            end++;
        
        String token = (end == position ? "" : text.substring(position, end));
        position = end + 1;
        
        return token;
    }
}

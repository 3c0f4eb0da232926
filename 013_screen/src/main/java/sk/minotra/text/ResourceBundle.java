/*
 * Loads one text file into a table from integer key to string and hands out strings by key. Any
 * failure while reading or decoding leaves the table empty, so every lookup then returns an empty
 * string.
 */
package sk.minotra.text;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Texts of one language: a UTF-8 file of "index=text" lines, "\n" standing for a line break.
 */
public class ResourceBundle
{
    private Hashtable texts = new Hashtable();
    
    
    public ResourceBundle(MIDlet midlet, String path)
    {
        String data = "";
        
        try
        {
            InputStream is = (midlet != null ? midlet.getClass() : ResourceBundle.class).getResourceAsStream(path);
            byte[] buffer = new byte[1024];
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            int n;
            
            // Reads in 1 KB chunks until read reports no more bytes.
            while ((n = is.read(buffer)) > 0)
                bos.write(buffer, 0, n);
            
            is.close();
            data = new String(bos.toByteArray(), "UTF-8");
        }
        catch (Exception e)
        {
            System.out.println("missing texts " + path);
        }
        
        StringTokenizer st = new StringTokenizer(data, "\n");
        
        while (st.hasMoreTokens())
        {
            // trim also drops a trailing carriage return from CRLF files.
            String line = st.nextToken().trim();
            int eq = line.indexOf('=');
            
            // Skips comment lines and lines with no key before the '='.
            if (eq <= 0 || line.startsWith("#"))
                continue;
            
            try
            {
                // A key that is not a number is skipped; a repeated key replaces the earlier text.
                texts.put(new Integer(Integer.parseInt(line.substring(0, eq).trim())), unescape(line.substring(eq + 1)));
            }
            catch (NumberFormatException e)
            {
            }
        }
    }
    
    
    public String getHashedString(int key)
    {
        String s = (String) texts.get(new Integer(key));
        
        return (s == null ? "" : s);
    }
    
    
    private static String unescape(String s)
    {
        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            
            // Backslash n becomes a line break, a backslash before any other character keeps that
            // character, and a backslash at the very end stays as it is.
            if (c == '\\' && i + 1 < s.length())
            {
                c = s.charAt(++i);
                sb.append(c == 'n' ? '\n' : c);
            }
            else
                sb.append(c);
        }
        
        return sb.toString();
    }
}

/*
 * Callbacks through which a record store reads, writes or writes default content, the store's name
 * telling the handler which layout to use.
 */
package sk.minotra.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface RMSHandler
{
    void load(DataInputStream dis, String rmsName) throws IOException;
    
    void save(DataOutputStream dos, String rmsName) throws IOException;
    
    void setDefault(DataOutputStream dos, String rmsName) throws IOException;
}

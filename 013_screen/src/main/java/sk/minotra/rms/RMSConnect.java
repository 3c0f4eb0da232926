/*
 * Keeps one handler's data as a single record in a named record store. write serializes the data
 * through the handler's setDefault or save into a byte array and stores it as record 1; read
 * returns record 1, or null for an empty store. load writes defaults when no record exists yet,
 * then hands the bytes to the handler. Each call opens and closes the store itself, so no handle
 * is held between calls. Failures are printed and swallowed.
 */
package sk.minotra.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * One record store holding one record, written and read by its handler;
 * every call opens and closes the store.
 */
public class RMSConnect
{
    private String name = null;
    private RMSHandler handler = null;
    
    
    public RMSConnect(String name, RMSHandler handler)
    {
        this.name = name;
        this.handler = handler;
    }
    
    
    public boolean isExist()
    {
        // listRecordStores returns null when the MIDlet owns no stores, hence the null check.
        String[] stores = RecordStore.listRecordStores();
        
        if (stores != null)
            for (int i = 0; i < stores.length; i++)
                if (stores[i].equals(name))
                    return true;
        
        return false;
    }
    
    
    public void create()
    {
        write(true);
    }
    
    
    public void save()
    {
        write(false);
    }
    
    
    public void load()
    {
        try
        {
            byte[] data = read();
            
            if (data == null)
            {
                // On first run the store is empty, so the handler's defaults are written and read
                // back; if that still yields nothing, the handler is never called.
                create();
                data = read();
                
                if (data == null)
                    return;
            }
            
            handler.load(new DataInputStream(new ByteArrayInputStream(data)), name);
        }
        catch (Exception e)
        {
            System.out.println("RMS load " + name + ": " + e);
        }
    }
    
    
    private byte[] read() throws Exception
    {
        byte[] data = null;
        // Opening with create set to true makes an empty store if none exists, so isExist is true
        // after any read.
        RecordStore rs = RecordStore.openRecordStore(name, true);
        
        if (rs.getNumRecords() > 0)
            data = rs.getRecord(1);
        
        rs.closeRecordStore();
        return data;
    }
    
    
    public void delete()
    {
        try
        {
            RecordStore.deleteRecordStore(name);
        }
        catch (Exception e)
        {
        }
    }
    
    
    private void write(boolean defaults)
    {
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            
            if (defaults)
                handler.setDefault(dos, name);
            else
                handler.save(dos, name);
            
            dos.flush();
            byte[] data = bos.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(name, true);
            
            // In a fresh store the first addRecord gets ID 1, so every later write overwrites that
            // same record.
            if (rs.getNumRecords() > 0)
                rs.setRecord(1, data, 0, data.length);
            else
                rs.addRecord(data, 0, data.length);
            
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("RMS write " + name + ": " + e);
        }
    }
}

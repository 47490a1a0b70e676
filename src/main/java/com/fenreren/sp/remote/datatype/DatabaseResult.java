/*
 * Carries a database number as a four-byte request header and gets an empty reply.
 * readDatabaseResult reads the int written by writeHeader, and fetch passes it to
 * ShieldedPlug.getDatabase and discards the return. Since getSize is zero and writeBody writes
 * nothing, readValue expects length zero and yields a placeholder object.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DatabaseResult extends RemoteResult {

    public int database;
    
    public DatabaseResult(int database) {
        super(1);
        this.database = database;
    }

    /**
     * The hash is fixed, whatever the database number.
     */
    public int computeHash() {
        return 4;
    }

    public void writeHeader(DataOutputStream out) throws IOException {
        out.writeInt(this.database);
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 0);
        return new Object();
    }
    
    public static RemoteResult readDatabaseResult(DataInputStream in, int length) throws IOException {
        check(length == 4);
        return new DatabaseResult(in.readInt());
    }
    
    public void fetch() throws EmptyBlockException {
        ShieldedPlug.getDatabase(this.database);
    }

    public int getSize() {
        return 0;
    }

    public void writeBody(DataOutputStream out) throws IOException {
    }

}

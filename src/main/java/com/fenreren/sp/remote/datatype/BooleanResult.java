/*
 * Carries a boolean reply over a data stream: the static reader rebuilds a request that carries no
 * payload, fetch sets the flag to true, and writeBody sends it as one byte, which readValue on the
 * receiving side checks for and reads back.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BooleanResult extends RemoteResult {

    private boolean flag;
    
    
    public BooleanResult() {
        super(2);
    }
    
    protected int computeHash() {
        return 0;
    }
    
    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 1);
        this.flag = in.readBoolean();
        return new Boolean(flag);
    }
    
    
    
    public void writeHeader(DataOutputStream out) throws IOException {
    }

    /**
     * The request payload must be empty; any other length fails check.
     */
    public static RemoteResult readFlag(DataInputStream in, int length) throws IOException {
        check(length == 0);
        return new BooleanResult();
    }

    public void fetch() throws EmptyBlockException {
        this.flag = true;
    }

    public int getSize() {
        return 1;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        out.writeBoolean(this.flag);
    }

}

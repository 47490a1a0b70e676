/*
 * Asks the plug whether it is immutable and returns the answer as a one-byte boolean. The request
 * carries no data (getLength is 0 and writeData is empty), so readBoolean accepts only length
 * zero. fetch stores plug.isImmutable() and writeBody sends it, matching the one-byte length that
 * readValue requires.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BooleanValue extends Value {
    public boolean flag;

    public BooleanValue(ShieldedPlug plug) {
        super(plug, 4);
    }

    public int getLength() {
        return 0;
    }

    public void writeData(DataOutputStream out) throws IOException {
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 1);
        return new Boolean(in.readBoolean());
    }

    public static Value readBoolean(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        check(length == 0);
        return new BooleanValue(plug);
    }
    
    public void fetch() throws EmptyBlockException {
        // Must run before writeBody, which sends whatever flag holds.
        this.flag = plug.isImmutable();
    }

    public int getSize() {
        return 1;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        out.writeBoolean(flag);
    }

}

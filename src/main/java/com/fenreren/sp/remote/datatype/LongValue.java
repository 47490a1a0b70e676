/*
 * Reads a long from the plug at a given handle. The request is the four-byte handle that writeData
 * sends and readLong reads back. fetch stores plug.readLong(handle), writeBody sends it as the
 * eight bytes getSize declares, and readValue checks for length 8 and boxes the result.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LongValue extends Value {
    public int handle;
    public long longValue;

    public LongValue(ShieldedPlug plug, int handle) {
        super(plug, 11);
        this.handle = handle;
    }

    public int getLength() {
        return 4;
    }

    public void writeData(DataOutputStream out) throws IOException {
        out.writeInt(this.handle);
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 8);
        return new Long(in.readLong());
    }

    public static Value readLong(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        check(length == 4);
        return new LongValue(plug, in.readInt());
    }

    public void fetch() throws EmptyBlockException {
        // Must run before writeBody, or zero is sent.
        this.longValue = plug.readLong(handle);
    }

    public int getSize() {
        return 8;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        out.writeLong(longValue);
    }

}

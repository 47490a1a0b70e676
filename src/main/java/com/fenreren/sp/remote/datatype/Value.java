package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.ShieldedPlug;

import java.io.DataOutputStream;
import java.io.IOException;

/** A request on the blocks of a database: its header is the request's data.
 */
public abstract class Value extends RemoteResult {
    protected ShieldedPlug plug;

    public Value(ShieldedPlug plug, int typeCode) {
        super(typeCode);
        this.plug = plug;
    }

    /** The number of bytes that writeData writes.
     */
    public abstract int getLength();

    public abstract void writeData(DataOutputStream out) throws IOException;

    protected int computeHash() {
        // The hash is the header length, since writeHeader writes only writeData's bytes.
        return getLength();
    }

    public void writeHeader(DataOutputStream out) throws IOException {
        // The header is the request data with nothing around it.
        writeData(out);
    }
}

/*
 * Sends one int to plug.reset and gets an empty reply. writeData puts the value in a four-byte
 * request that readInt checks and reads back, and fetch passes it to reset. Since getSize is zero
 * and writeBody writes nothing, readValue accepts only length zero and returns null.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntValue extends Value {
    public int value;

    public IntValue(ShieldedPlug plug, int value) {
        super(plug, 18);
        this.value = value;
    }

    public int getLength() {
        return 4;
    }

    public void writeData(DataOutputStream out) throws IOException {
        out.writeInt(this.value);
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 0);
        return null;
    }

    public static Value readInt(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        check(length == 4);
        return new IntValue(plug, in.readInt());
    }

    public void fetch() throws EmptyBlockException {
        plug.reset(this.value);
    }

    public int getSize() {
        return 0;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        // NOOP
    }

}

/*
 * Asks the plug for its size and returns it as a four-byte int. The request is empty, so
 * readInteger accepts only length zero. fetch stores plug.getSize() in size, writeBody sends it in
 * the four bytes getSize declares, and readValue checks that length and boxes the int.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerValue extends Value {
    public int size;

    public IntegerValue(ShieldedPlug plug) {
        super(plug, 6);
    }

    public int getLength() {
        return 0;
    }

    public void writeData(DataOutputStream out) throws IOException {
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 4);
        return new Integer(in.readInt());
    }

    public static Value readInteger(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        check(length == 0);
        return new IntegerValue(plug);
    }

    public void fetch() throws EmptyBlockException {
        this.size = plug.getSize();
    }

    public int getSize() {
        return 4;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(this.size);
    }

}

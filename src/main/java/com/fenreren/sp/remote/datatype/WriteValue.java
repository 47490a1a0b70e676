/*
 * Writes bytes to the plug at a handle and gets an empty reply. The request is the four-byte
 * handle followed by data from offset to its end. readBytes reads the handle and puts the
 * remaining length-4 bytes in a fresh array with offset zero, and fetch passes them to plug.write.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WriteValue extends Value {

    public int handle, offset;
    public byte[] data;

    public WriteValue(ShieldedPlug plug, int handle, byte[] data, int offset) {
        super(plug, 12);
        this.handle = handle;
        this.data = data;
        this.offset = offset;
    }

    public int getLength() {
        // For a ten-byte array at offset 3 this gives 4 + 7 = 11 bytes, matching what writeData
        // sends.
        return 4 + data.length - offset;
    }

    public void writeData(DataOutputStream out) throws IOException {
        out.writeInt(this.handle);
        out.write(data, offset, data.length - offset);
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 0);
        return null;
    }

    public static Value readBytes(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        check(length >= 4);
        int handle = in.readInt();
        byte[] data = new byte[length - 4];
        in.readFully(data);
        return new WriteValue(plug, handle, data, 0);
    }

    public void fetch() throws EmptyBlockException {
        plug.write(handle, data, offset);
    }

    public int getSize() {
        return 0;
    }

    public void writeBody(DataOutputStream out) throws IOException {
    }

}

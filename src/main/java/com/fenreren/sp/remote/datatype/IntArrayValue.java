/*
 * Sends an int array to the plug, waits on it, and returns the array that plug.waitFor gives back.
 * Request and reply share one layout of four bytes per int in order, so writeData and writeBody
 * both use writeInts and both readers use readInts. isCacheable is overridden to return false.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntArrayValue extends Value {

    public int[] values;

    public IntArrayValue(ShieldedPlug plug, int[] values) {
        super(plug, 15);
        this.values = values;
    }

    public boolean isCacheable() {
        return false;
    }
    
    public int getLength() {
        return this.values.length * 4;
    }

    public void writeData(DataOutputStream out) throws IOException {
        writeInts(out);
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        return readInts(in, length);
    }

    public static Value readIntArray(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        // la longueur est un multiple de 4 :
        check((length & 3) == 0);
        return new IntArrayValue(plug, readInts(in, length));
    }

    public void fetch() throws InterruptedException {
        // Replaces the sent values with the returned array, so getSize and writeBody describe the
        // reply.
        this.values = plug.waitFor(values);
    }

    public int getSize() {
        return this.values.length * 4;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        this.writeInts(out);
    }
    
    
    public static int[] readInts(DataInputStream in, int length) throws IOException {
        check(length >= 0);
        int nbInts = length / 4;
        int[] ints = new int[nbInts];
        for (int i = 0; i < nbInts; i++) {
            ints[i] = in.readInt();
        }
        return ints;
    }

    public void writeInts(DataOutputStream out) throws IOException {
        int nbInts = this.values.length;
        for (int i = 0; i < nbInts; i++) {
            out.writeInt(this.values[i]);
        }
    }
}

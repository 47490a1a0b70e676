/*
 * Fetches the plug's ID list and returns it as a sequence of four-byte ints. The request is empty,
 * and fetch takes the array from plug.getIDs(). getSize counts four bytes per ID and writeBody
 * writes them in order; readValue rebuilds an int array of length/4 entries.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IdArrayValue extends Value {

    public IdArrayValue(ShieldedPlug plug) {
        super(plug, 7);
    }

    public int getLength() {
        return 0;
    }

    public void writeData(DataOutputStream out) throws IOException {
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length >= 0);
        // Integer division drops a trailing partial int: a length of 10 yields two ints and leaves
        // two bytes unread.
        int nbInts = length / 4;
        int[] ints = new int[nbInts];
        for (int i = 0; i < nbInts; i++) {
            ints[i] = in.readInt();
        }
        return ints;
    }

    public static Value readIdArray(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        // non, une IdArray n'a pas de donnée à envoyer.
        check(length == 0);
        return new IdArrayValue(plug);
    }

    int[] ids;

    public void fetch() throws EmptyBlockException {
        this.ids = plug.getIDs();
    }

    public int getSize() {
        return this.ids.length * 4;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        for (int v : this.ids) {
            out.writeInt(v);
        }
    }

}

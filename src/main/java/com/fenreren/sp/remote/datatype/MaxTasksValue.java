/*
 * Looks up the plug's maximum task count for a key. The four-byte key written by writeData is read
 * back by readMaxTasks, and fetch stores plug.getMaxTasks(key). writeBody sends it in four bytes,
 * and readValue checks that length and boxes it, so request and reply are both exactly four bytes.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.ShieldedPlug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MaxTasksValue extends Value {
    public int key;
    public int maxTasks;

    public MaxTasksValue(ShieldedPlug plug, int key) {
        super(plug, 20);
        this.key = key;
    }

    public int getLength() {
        return 4;
    }

    public void writeData(DataOutputStream out) throws IOException {
        out.writeInt(this.key);
    }

    protected Object readValue(DataInputStream in, int length) throws IOException {
        check(length == 4);
        return new Integer(in.readInt());
    }

    public static Value readMaxTasks(ShieldedPlug plug, DataInputStream in, int length) throws IOException {
        check(length == 4);
        return new MaxTasksValue(plug, in.readInt());
    }

    public void fetch() {
        this.maxTasks = plug.getMaxTasks(this.key);
    }

    public int getSize() {
        return 4;
    }

    public void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(this.maxTasks);
    }

}

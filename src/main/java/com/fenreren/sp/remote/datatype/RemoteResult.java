/*
 * Base for a request whose reply arrives later over a stream and is handed to a waiting caller. A
 * subclass writes its request with writeHeader; the other side runs fetch and writes getSize bytes
 * with writeBody. The reply is delivered through readFrom, or an error code through setError, and
 * both set ready and notify under the object's lock. getValue then maps a nonzero error code to an
 * exception or returns the value.
 */
package com.fenreren.sp.remote.datatype;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.TooManyWaitingThreadsException;
import com.fenreren.sp.remote.RemoteRequest;
import com.fenreren.sp.remote.RemoteSPError;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class RemoteResult implements RemoteRequest {
    public int hash = -1;
    public int typeCode;

    public RemoteResult(int typeCode) {
        this.typeCode = typeCode;
    }
    
    public static void check(boolean b) {
        if (!b) {
            throw new RemoteSPError();
        }
    }

    protected abstract int computeHash();

    public int getHash() {
        // -1 marks the hash as not yet computed, so a computeHash result of -1 is recomputed on
        // every call.
        if (this.hash == -1) {
            this.hash = computeHash();
        }
        return this.hash;
    }
    
    public abstract void writeHeader(DataOutputStream out) throws IOException;

    /** Read data following a header that was read from the stream.
     */
    protected abstract Object readValue(DataInputStream in, int dataSize) throws IOException;
    public void readFrom(DataInputStream in, int dataSize) throws IOException {
        // Setting value and ready under the lock before notify lets a thread waiting on this
        // object see both; notify wakes only one waiter.
        synchronized (this) {
            value = readValue(in, dataSize);
            this.ready = true;
            notify();
        }
    }

    public Object value;

    public void setError(int errCode) {
        synchronized (this) {
            this.errorCode = errCode;
            ready = true;
            notify();
        }
    }
    public int errorCode;

    public abstract void writeBody(DataOutputStream out) throws IOException;

    public Object getValue() throws EmptyBlockException {
        if (errorCode != 0) {
            switch (errorCode) {
                case -4:
                    throw new EmptyBlockException();
                case -3:
                    throw new TooManyWaitingThreadsException();
                case -2:
                    throw new IllegalArgumentException();
                case -1:
                    throw new SecurityException();
                case -6:
                    throw new ArrayIndexOutOfBoundsException();
                case -5:
                    throw new IndexOutOfBoundsException();
                default:
                    // Unknown codes fail through check(false) with RemoteSPError.
                    check(false);
            }
        }
        return value;
    }
    
    public boolean isReady() {
        return this.ready;
    }
    
    public boolean ready;
    
    /** Whether the result may be cached.
     */
    public boolean isCacheable() {
        return true;
    }

    public abstract void fetch() throws EmptyBlockException, InterruptedException;
    public abstract int getSize();

}

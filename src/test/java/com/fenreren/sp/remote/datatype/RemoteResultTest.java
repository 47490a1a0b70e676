/*
 * Checks that each negative code given to setError makes the result ready and makes getValue throw
 * a matching exception.
 */
package com.fenreren.sp.remote.datatype;

import static org.junit.Assert.*;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.TooManyWaitingThreadsException;
import com.fenreren.sp.remote.RemoteSPError;

import org.junit.Test;

public class RemoteResultTest {

    @Test
    public void errorCodesRaiseTheirExceptions() {
        assertError(-1, SecurityException.class);
        assertError(-2, IllegalArgumentException.class);
        assertError(-3, TooManyWaitingThreadsException.class);
        assertError(-4, EmptyBlockException.class);
        assertError(-5, IndexOutOfBoundsException.class);
        assertError(-6, ArrayIndexOutOfBoundsException.class);
        assertError(-7, RemoteSPError.class);
    }

    private static void assertError(int code, Class<? extends Throwable> expected) {
        BooleanResult result = new BooleanResult();
        result.setError(code);
        assertTrue(result.isReady());
        // Compares exact classes, so a subclass of the expected exception would fail.
        // BooleanResult serves only as a concrete result.
        assertEquals(expected, assertThrows(Throwable.class, result::getValue).getClass());
    }
}

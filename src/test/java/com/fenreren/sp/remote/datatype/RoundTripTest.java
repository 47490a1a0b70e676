/*
 * Runs each request through a full exchange over in-memory byte streams, then checks what the
 * client gets back and the state of the database afterwards. roundTrip also checks that the header
 * is as long as the request's hash and that the body is as long as the served result's size.
 */
package com.fenreren.sp.remote.datatype;

import static org.junit.Assert.*;

import com.fenreren.sp.EmptyBlockException;
import com.fenreren.sp.ShieldedPlug;
import com.fenreren.sp.remote.RemoteSPError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/** Each request carried as over a byte stream: writeHeader, the serving side's static reader, fetch,
 * writeBody, then readFrom and getValue on the client's object.
 */
public class RoundTripTest {
    /**
     * Starts at 100 and grows with each setup, so each test registers a new ID, since
     * createDatabase rejects one already in use.
     */
    private static int nextDatabase = 100;

    private ShieldedPlug plug;

    @Before
    public void createDatabase() {
        plug = ShieldedPlug.createDatabase(nextDatabase++);
        // Block 1 has room for a long. Block 2 allows two waiting tasks, which
        // maxTasksValueAnswersTheMaxTasks expects.
        plug.create(1, 8);
        plug.create(2, 4, 2);
    }

    /**
     * Gives the static readers, some of which also take the database, one shape for roundTrip.
     */
    interface Reader {
        RemoteResult read(DataInputStream in, int length) throws IOException;
    }

    private static Object roundTrip(RemoteResult client, Reader reader) throws Exception {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        client.writeHeader(new DataOutputStream(header));
        assertEquals(client.getHash(), header.size());
        RemoteResult served = reader.read(new DataInputStream(new ByteArrayInputStream(header.toByteArray())), header.size());
        // The served copy, rebuilt from the header bytes alone, does the work on the database
        // before writing the answer.
        served.fetch();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        served.writeBody(new DataOutputStream(body));
        assertEquals(served.getSize(), body.size());
        client.readFrom(new DataInputStream(new ByteArrayInputStream(body.toByteArray())), body.size());
        // An exception raised at any step leaves roundTrip to the caller, which is how the error
        // cases are checked.
        return client.getValue();
    }

    @Test
    public void databaseResultChecksTheDatabase() throws Exception {
        assertNotNull(roundTrip(new DatabaseResult(plug.getID()), DatabaseResult::readDatabaseResult));
        assertThrows(IllegalArgumentException.class, () -> roundTrip(new DatabaseResult(-1), DatabaseResult::readDatabaseResult));
    }

    @Test
    public void booleanResultAnswersTrue() throws Exception {
        assertEquals(true, roundTrip(new BooleanResult(), BooleanResult::readFlag));
    }

    @Test
    public void booleanValueAnswersIsImmutable() throws Exception {
        assertEquals(false, roundTrip(new BooleanValue(plug), (in, length) -> BooleanValue.readBoolean(plug, in, length)));
    }

    @Test
    public void integerValueAnswersTheNumberOfBlocks() throws Exception {
        // Two, the blocks created in setup.
        assertEquals(2, roundTrip(new IntegerValue(plug), (in, length) -> IntegerValue.readInteger(plug, in, length)));
    }

    @Test
    public void idArrayValueAnswersTheIDs() throws Exception {
        assertArrayEquals(new int[] {1, 2}, (int[]) roundTrip(new IdArrayValue(plug), (in, length) -> IdArrayValue.readIdArray(plug, in, length)));
    }

    @Test
    public void longValueReadsABlock() throws Exception {
        Reader reader = (in, length) -> LongValue.readLong(plug, in, length);
        // Block 1 was never written, so the exchange ends in EmptyBlockException. 1L << 40 then
        // sets a bit past the low four bytes, so all eight bytes must arrive.
        assertThrows(EmptyBlockException.class, () -> roundTrip(new LongValue(plug, 1), reader));
        plug.writeLong(1, 1L << 40);
        assertEquals(1L << 40, roundTrip(new LongValue(plug, 1), reader));
    }

    @Test
    public void writeValueWritesABlockFromItsOffset() throws Exception {
        Reader reader = (in, length) -> WriteValue.readBytes(plug, in, length);
        roundTrip(new WriteValue(plug, 2, new byte[] {1, 2, 3, 4}, 0), reader);
        byte[] data = new byte[4];
        plug.read(2, data);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, data);
        // Offset 2 skips 9, 9, so 5, 6, 7, 8 fill the four-byte block.
        roundTrip(new WriteValue(plug, 2, new byte[] {9, 9, 5, 6, 7, 8}, 2), reader);
        plug.read(2, data);
        assertArrayEquals(new byte[] {5, 6, 7, 8}, data);
    }

    @Test
    public void intArrayValueAnswersThePendingBlocks() throws Exception {
        plug.writeInt(2, 3);
        // Only block 2 was written, so of blocks 1 and 2 only 2 is pending.
        assertArrayEquals(new int[] {2}, (int[]) roundTrip(new IntArrayValue(plug, new int[] {1, 2}), (in, length) -> IntArrayValue.readIntArray(plug, in, length)));
    }

    @Test
    public void intValueResetsABlock() throws Exception {
        plug.writeInt(2, 3);
        // The answer carries no value, and the reset leaves block 2 with no data.
        assertNull(roundTrip(new IntValue(plug, 2), (in, length) -> IntValue.readInt(plug, in, length)));
        assertFalse(plug.isDataAvailable(2));
    }

    @Test
    public void maxTasksValueAnswersTheMaxTasks() throws Exception {
        assertEquals(2, roundTrip(new MaxTasksValue(plug, 2), (in, length) -> MaxTasksValue.readMaxTasks(plug, in, length)));
    }

    @Test
    public void malformedLengthRaisesRemoteSPError() {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(new byte[3]));
        // Three zero bytes declared as a length of 3 are not a well-formed long request, so
        // readLong throws RemoteSPError.
        assertThrows(RemoteSPError.class, () -> LongValue.readLong(plug, in, 3));
    }
}

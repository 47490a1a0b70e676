/*
 * Checks the database registry, block layout, big-endian typed values, the available and pending
 * flags, blocking waits with their per-block limit, the reader and writer callbacks, and the
 * exceptions for misuse. Each test uses its own database ID, since createDatabase throws
 * IllegalArgumentException for an ID already registered.
 */
package com.fenreren.sp;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ShieldedPlugTest {
	@Test
	public void databasesAreRegisteredByID() {
		ShieldedPlug plug = ShieldedPlug.createDatabase(1);
		assertSame(plug, ShieldedPlug.getDatabase(1));
		assertEquals(1, plug.getID());
		assertFalse(plug.isImmutable());
	}

	@Test
	public void blocksAreCreatedAndDeleted() {
		ShieldedPlug plug = ShieldedPlug.createDatabase(2);
		// The third argument sets maxTasks. Blocks 7 and 3 are created in that order, yet getIDs
		// returns them ascending, and a block made with two arguments gets maxTasks 1.
		plug.create(7, 16, 3);
		plug.create(3, 4);
		assertArrayEquals(new int[] {3, 7}, plug.getIDs());
		assertEquals(2, plug.getSize());
		assertEquals(16, plug.getLength(7));
		assertEquals(3, plug.getMaxTasks(7));
		assertEquals(1, plug.getMaxTasks(3));
		plug.delete(7);
		assertArrayEquals(new int[] {3}, plug.getIDs());
	}

	@Test
	public void bytesAreCopiedWithOffsets() throws Exception {
		ShieldedPlug plug = ShieldedPlug.createDatabase(3);
		plug.create(1, 3);
		// Source offset 1 skips the 9, and read then puts 1, 2, 3 from index 2, leaving indexes 0
		// and 1 at zero.
		plug.write(1, new byte[] {9, 1, 2, 3}, 1);
		byte[] data = new byte[5];
		plug.read(1, data, 2);
		assertArrayEquals(new byte[] {0, 0, 1, 2, 3}, data);
	}

	@Test
	public void typedValuesAreKeptBigEndian() throws Exception {
		ShieldedPlug plug = ShieldedPlug.createDatabase(4);
		plug.create(1, 8);
		// An int fills only the first four of the eight bytes, most significant first, and the
		// rest stay zero.
		plug.writeInt(1, 0x01020304);
		byte[] data = new byte[8];
		plug.read(1, data);
		assertArrayEquals(new byte[] {1, 2, 3, 4, 0, 0, 0, 0}, data);
		assertEquals(0x01020304, plug.readInt(1));
		plug.writeLong(1, -5L);
		assertEquals(-5L, plug.readLong(1));
		plug.writeFloat(1, 1.5f);
		assertEquals(1.5f, plug.readFloat(1), 0f);
		plug.writeDouble(1, -2.25);
		assertEquals(-2.25, plug.readDouble(1), 0);
	}

	@Test
	public void objectsAreKeptThemselves() throws Exception {
		ShieldedPlug plug = ShieldedPlug.createDatabase(5);
		plug.create(1, 0);
		Object o = new Object();
		plug.writeObject(1, o);
		assertSame(o, plug.readObject(1));
	}

	@Test
	public void writeMakesPendingUntilReadAndResetEmpties() throws Exception {
		ShieldedPlug plug = ShieldedPlug.createDatabase(6);
		plug.create(1, 4);
		assertFalse(plug.isDataAvailable(1));
		plug.writeInt(1, 1);
		assertTrue(plug.isDataAvailable(1));
		assertTrue(plug.isPending(1));
		plug.readInt(1);
		assertTrue(plug.isDataAvailable(1));
		assertFalse(plug.isPending(1));
		plug.writeInt(1, 2);
		plug.reset(1);
		assertFalse(plug.isDataAvailable(1));
		assertFalse(plug.isPending(1));
	}

	@Test(timeout = 10000)
	public void waitForIsWokenByAWriteAndLimitsItsWaiters() throws Exception {
		ShieldedPlug plug = ShieldedPlug.createDatabase(7);
		plug.create(1, 4);
		plug.create(2, 4);
		Thread waiter = new Thread(() -> {
			try {
				plug.waitFor(1);
			} catch (InterruptedException e) {
			}
		});
		waiter.start();
		// The main thread tries waitFor only once the waiter is parked, so block 1 already has its
		// one allowed waiter.
		awaitWaiting(waiter);
		try {
			plug.waitFor(1);
			fail("a second waiter past maxTasks 1");
		} catch (TooManyWaitingThreadsException expected) {
		}
		plug.writeInt(1, 5);
		waiter.join();
		assertEquals(5, plug.readInt(1));

		Thread main = Thread.currentThread();
		Thread writer = new Thread(() -> {
			awaitWaiting(main);
			plug.writeInt(2, 6);
		});
		writer.start();
		// Block 1 was read above, so it is not pending. The writer writes block 2 after main
		// parks, so only 2 is returned.
		assertArrayEquals(new int[] {2}, plug.waitFor(new int[] {1, 2}));
		plug.writeInt(1, 7);
		// Both blocks are pending, so the call returns at once and lists both, in the order they
		// were asked for.
		assertArrayEquals(new int[] {2, 1}, plug.waitFor(new int[] {2, 1}));
	}

	/**
	 * Spins until the thread is WAITING, which is taken here to mean parked inside waitFor.
	 */
	private static void awaitWaiting(Thread thread) {
		while (thread.getState() != Thread.State.WAITING) {
			Thread.yield();
		}
	}

	@Test
	public void readerIsCalledOnWriteAndWriterAfterRead() throws Exception {
		ShieldedPlug plug = ShieldedPlug.createDatabase(8);
		plug.create(1, 4);
		assertNull(plug.getReader(1));
		List<String> calls = new ArrayList<String>();
		SPReader reader = (p, blockID) -> {
			assertSame(plug, p);
			calls.add("readNotify " + blockID);
		};
		plug.setReader(1, reader);
		plug.setWriter(1, (p, blockID) -> {
			assertSame(plug, p);
			calls.add("writeNotify " + blockID);
			p.writeInt(blockID, 2);
		});
		assertSame(reader, plug.getReader(1));
		// The write calls readNotify. The read returns 1, then writeNotify runs, and its own write
		// calls readNotify a second time, so the block ends up holding 2.
		plug.writeInt(1, 1);
		assertEquals(1, plug.readInt(1));
		assertEquals(Arrays.asList("readNotify 1", "writeNotify 1", "readNotify 1"), calls);
		assertEquals(2, plug.readInt(1));
	}

	@Test
	public void errorPaths() throws Exception {
		ShieldedPlug plug = ShieldedPlug.createDatabase(9);
		plug.create(1, 4);
		assertThrows(IllegalArgumentException.class, () -> ShieldedPlug.getDatabase(-9));
		assertThrows(IllegalArgumentException.class, () -> ShieldedPlug.createDatabase(9));
		assertThrows(IllegalArgumentException.class, () -> plug.create(1, 8));
		assertThrows(IllegalArgumentException.class, () -> plug.readInt(2));
		assertThrows(IllegalArgumentException.class, () -> plug.delete(2));
		assertThrows(EmptyBlockException.class, () -> plug.readInt(1));
		assertThrows(EmptyBlockException.class, () -> plug.readObject(1));
		// With source offset 1, the four-byte array supplies only three of the block's four bytes,
		// and the failed write leaves the block empty.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> plug.write(1, new byte[4], 1));
		assertFalse(plug.isDataAvailable(1));
	}
}

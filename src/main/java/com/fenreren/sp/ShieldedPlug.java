package com.fenreren.sp;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

/**
 * The {@link ShieldedPlug} is an object that represents a shielded plug / database, used for data exchanges
 * between one or multiple tasks.
 */
public class ShieldedPlug {
	/** The registered databases, by ID. */
	static private final Map<Integer, ShieldedPlug>			databases = new ConcurrentHashMap<Integer, ShieldedPlug>();

	/** The ID of this database. */
	private int													ID;

	/** The blocks of this database, by ID. */
	private final TreeMap<Integer, Block>						blocks = new TreeMap<Integer, Block>();


	/**
	 * A block of the database: its data and state, the number of threads waiting for it and its callbacks.
	 */
	static private class Block {
		final byte[]		data;
		final int			maxTasks;
		Object				object;
		boolean				available;
		boolean				pending;
		int					waiting;
		SPReader			reader;
		SPWriter			writer;

		Block(int length, int maxTasks) {
			this.data = new byte[length];
			this.maxTasks = maxTasks;
		}
	}


	/** 
	 * Constructor for the object.
	 */
	private 												ShieldedPlug() {
	}


	/**
	 * Returns the {@link ShieldedPlug} instance for the given ID.
	 * @param  ID			The database ID to get.
	 * @return				The object for the given ID.
	 */
	static public ShieldedPlug 								getDatabase(int ID) {
		ShieldedPlug plug = databases.get(ID);
		if (plug == null) {
			throw new IllegalArgumentException("No database " + ID);
		}
		return plug;
	}
	
	
	/**
	 * Creates a new {@link ShieldedPlug} and returns it.
	 * @param  ID			The database ID to create.
	 * @return				The object for the given ID.
	 */
	static public ShieldedPlug 								createDatabase(int ID) {
		ShieldedPlug plug = new ShieldedPlug();
		plug.ID = ID;
		if (databases.putIfAbsent(ID, plug) != null) {
			throw new IllegalArgumentException("Database " + ID + " already exists");
		}
		return plug;
	}
	
	
	/**
	 * Returns whether this database is immutable or not.
	 * @return				True if the database is immutable.
	 */
	public boolean 												isImmutable() {
		return false;
	}
		
	
	/**
	 * Deletes a block in the database.
	 * @param  blockID		The ID of the block to delete.
	 */
	public void													delete(int blockID) {
		synchronized (this) {
			block(blockID);
			blocks.remove(blockID);
		}
	}	
	
	
	/**
	 * Creates a new Block in the Database.
	 * @param  blockID		The ID of the block to create.
	 * @param  length		The length of the block to create.
	 * @param  maxTasks		The maximum number of tasks that can access the block.
	 */
	public void												create(int blockID,
																   int length,
																   int maxTasks) {
		synchronized (this) {
			if (blocks.putIfAbsent(blockID, new Block(length, maxTasks)) != null) {
				throw new IllegalArgumentException("Block " + blockID + " already exists");
			}
		}
	}
	
	
	/**
	 * Creates a new Block in the Database.
	 * @param  blockID		The ID of the block to create.
	 * @param  length		The length of the block to create.
	 */
	public void												create(int blockID,
																    int length) {
		create(blockID, length, 1);
	}
	
	
	/**
	 * Returns the current Database ID.
	 * @return				The ID.
	 */
	public int 													getID() {
		return ID;
	}
	
	
	/**
	 * Returns the size of the database.
	 * @return				The size.
	 */
	public int 													getSize() {
		synchronized (this) {
			return blocks.size();
		}
	}
	
	
	/**
	 * Returns an array filled with all the IDs currently registered in the database.
	 * @return				The array of IDs.
	 */
	public int[] 												getIDs() {
		synchronized (this) {
			return blocks.keySet().stream().mapToInt(Integer::intValue).toArray();
		}
	}
	
	
	/**
	 * Returns the length of the specified block.
	 * @param  blockID		The ID of the block that we want the length of.
	 * @return				The length of the block.
	 */
	public int 													getLength(int blockID) {
		synchronized (this) {
			return block(blockID).data.length;
		}
	}

	
	/**
	 * Returns the maximum number of tasks that can access a block.
	 * @param  blockID		The ID of the block that we want the maximum number of tasks of.
	 * @return				The maximum number of tasks.
	 */
	public int 													getMaxTasks(int blockID) {
		synchronized (this) {
			return block(blockID).maxTasks;
		}
	}
	
	
	/**
	 * Reads a block registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @param  data			The buffer receiving the data.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public void													read(int blockID,
																	  byte[] data) 
																	   throws EmptyBlockException {
		read(blockID, data, 0);
	}
	

	/**
	 * Reads a block registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @param  data			The buffer receiving the data.
	 * @param  destOffset		The offset.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public void													read(int blockID,
																	  byte[] data,
																	  int destOffset) 
																	   throws EmptyBlockException {
		synchronized (this) {
			System.arraycopy(filled(blockID).array(), 0, data, destOffset, getLength(blockID));
			readDone(blockID, null);
		}
	}
	
	
	/**
	 * Reads an integer registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public int 													readInt(int blockID) throws EmptyBlockException {
		synchronized (this) {
			return readDone(blockID, filled(blockID).getInt(0));
		}
	}
	
	
	/**
	 * Reads a long registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public long 												readLong(int blockID) throws EmptyBlockException {
		synchronized (this) {
			return readDone(blockID, filled(blockID).getLong(0));
		}
	}
	
	
	/**
	 * Reads a float registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public float 												readFloat(int blockID) throws EmptyBlockException {
		synchronized (this) {
			return readDone(blockID, filled(blockID).getFloat(0));
		}
	}
	

	/**
	 * Reads a double registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public double 												readDouble(int blockID) throws EmptyBlockException {
		synchronized (this) {
			return readDone(blockID, filled(blockID).getDouble(0));
		}
	}
	
	
	/**
	 * Reads an object registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public Object 												readObject(int blockID) throws EmptyBlockException {
		synchronized (this) {
			filled(blockID);
			return readDone(blockID, block(blockID).object);
		}
	}
	
	
	/**
	 * Sets the reader callback for the data to read.
	 * @param  blockID		The ID of the block to read.
	 * @param  reader		The reader object.
	 */
	public void 												setReader(int blockID,
																		   SPReader reader) {
		synchronized (this) {
			block(blockID).reader = reader;
		}
	}
		
	
	/**
	 * Returns the currently installed SPReader object, or null.
	 * @param  blockID		The ID of the block to get the reader.
	 * @return				The reader object.
	 */
	public SPReader 											getReader(int blockID) {
		synchronized (this) {
			return block(blockID).reader;
		}
	}
		

	/**
	 * Writes a block registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  data			The data to write.
	 */
	public void													write(int blockID,
																	   byte[] data) {
		write(blockID, data, 0);
	}
	
	
	/**
	 * Writes a block registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  data			The data to write.
	 * @param  srcOffset	The offset to write.
	 */
	public void													write(int blockID,
																	   byte[] data,
																	   int srcOffset) {
		synchronized (this) {
			System.arraycopy(data, srcOffset, block(blockID).data, 0, getLength(blockID));
			written(blockID, null);
		}
	}


	/**
	 * Writes an integer registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void													writeInt(int blockID, 
																		  int value) {
		synchronized (this) {
			ByteBuffer.wrap(block(blockID).data).putInt(0, value);
			written(blockID, null);
		}
	}
	

	/**
	 * Writes a long registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void   												writeLong(int blockID,
																		   long value) {
		synchronized (this) {
			ByteBuffer.wrap(block(blockID).data).putLong(0, value);
			written(blockID, null);
		}
	}
	
	
	/**
	 * Writes a float registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void   												writeFloat(int blockID,
																			float value) {
		synchronized (this) {
			ByteBuffer.wrap(block(blockID).data).putFloat(0, value);
			written(blockID, null);
		}
	}
	

	/**
	 * Writes a double registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void   												writeDouble(int blockID,
																			 double value) {
		synchronized (this) {
			ByteBuffer.wrap(block(blockID).data).putDouble(0, value);
			written(blockID, null);
		}
	}

	
	/**
	 * Writes an object registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  o			The object to write.
	 */
	public void													writeObject(int blockID,
																			 Object o) {
		synchronized (this) {
			written(blockID, o);
		}
	}
	
	
	/**
	 * Sets the writer callback for the data to write.
	 * @param  blockID		The ID of the block to write.
	 * @param  writer		The writer object.
	 */
	public void 												setWriter(int blockID,
																	   	   	   SPWriter writer) {
		synchronized (this) {
			block(blockID).writer = writer;
		}
	}
	
	
	/**
	 * Returns the currently installed SPWriter object, or null.
	 * @param  blockID		The ID of the block to get the writer.
	 * @return				The writer object.
	 */
	public SPWriter 											getWriter(int blockID) {
		synchronized (this) {
			return block(blockID).writer;
		}
	}
	
	
	/**
	 * Waits for data in the given block.
	 * @param  blockID		The block ID to wait for.
	 * @throws InterruptedException		If the waiting thread is interrupted.
	 */
	public void 												waitFor(int blockID) throws InterruptedException {
		waitFor(new int[] {blockID});
	}
	

	/**
	 * Waits for data in the given blocks.
	 * @param  blockIDs		The block IDs to wait for.
	 * @return				The acquired IDs.
	 * @throws InterruptedException		If the waiting thread is interrupted.
	 */
	public int[]												waitFor(int[] blockIDs) throws InterruptedException {
		synchronized (this) {
			int[] pending = pending(blockIDs);
			if (pending.length > 0) {
				return pending;
			}
			Block[] waited = new Block[blockIDs.length];
			for (int i = 0; i < blockIDs.length; i++) {
				waited[i] = block(blockIDs[i]);
				if (waited[i].waiting >= waited[i].maxTasks) {
					throw new TooManyWaitingThreadsException();
				}
			}
			for (Block block : waited) {
				block.waiting++;
			}
			try {
				do {
					wait();
				} while ((pending = pending(blockIDs)).length == 0);
				return pending;
			} finally {
				for (Block block : waited) {
					block.waiting--;
				}
			}
		}
	}
	
	
	/**
	 * Returns whether the given block is pending or not.
	 * @param  blockID		The block ID to monitor.
	 * @return				True if the block is pending.
	 */
	public boolean 												isPending(int blockID) {
		synchronized (this) {
			return block(blockID).pending;
		}
	}
		
	
	/**
	 * Returns whether the given block contains data or not.
	 * @param  blockID		The block ID to monitor.
	 * @return				The data availability.
	 */
	public boolean 												isDataAvailable(int blockID) {
		synchronized (this) {
			return block(blockID).available;
		}
	}
	
	
	/**
	 * Empties the given Block.
	 * @param  blockID		The Block ID to empty.
	 */
	public void 												reset(int blockID) {
		synchronized (this) {
			Block block = block(blockID);
			block.available = false;
			block.pending = false;
			block.object = null;
		}
	}
	

	/**
	 * Returns the given block.
	 * @throws IllegalArgumentException		If the database holds no such block.
	 */
	private Block 												block(int blockID) {
		Block block = blocks.get(blockID);
		if (block == null) {
			throw new IllegalArgumentException("No block " + blockID);
		}
		return block;
	}


	/**
	 * Returns the data of the given block to read.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	private ByteBuffer 											filled(int blockID) throws EmptyBlockException {
		Block block = block(blockID);
		if (!block.available) {
			throw new EmptyBlockException();
		}
		return ByteBuffer.wrap(block.data);
	}


	/**
	 * Ends a read of the given block: it is no longer pending and its writer is notified.
	 * @return				The value read.
	 */
	private <T> T 												readDone(int blockID, T value) {
		Block block = block(blockID);
		block.pending = false;
		if (block.writer != null) {
			block.writer.writeNotify(this, blockID);
		}
		return value;
	}


	/**
	 * Ends a write of the given block: it holds data, is pending, its waiting threads are woken
	 * and its reader is notified.
	 */
	private void 												written(int blockID, Object o) {
		Block block = block(blockID);
		block.object = o;
		block.available = true;
		block.pending = true;
		notifyAll();
		if (block.reader != null) {
			block.reader.readNotify(this, blockID);
		}
	}


	/**
	 * Returns the pending blocks among the given ones, in the order given.
	 */
	private int[] 												pending(int[] blockIDs) {
		return IntStream.of(blockIDs).filter(this::isPending).toArray();
	}

}

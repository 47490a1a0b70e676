package com.fenreren.sp;

/**
 * The {@link ShieldedPlug} is an object that represents a shielded plug / database, used for data exchanges
 * between one or multiple tasks.
 */
public class ShieldedPlug {
	/** 
	 * Constructor for the object.
	 */
	private 												ShieldedPlug() {
		// The constructor is private and always throws, so no instance can come from it.
		throw new RuntimeException();
	}


	/**
	 * Returns the {@link ShieldedPlug} instance for the given ID.
	 * @param  ID			The database ID to get.
	 * @return				The object for the given ID.
	 */
	static public ShieldedPlug 								getDatabase(int ID) {
		// Always throws RuntimeException for any ID, so no database instance is ever returned.
		throw new RuntimeException();
	}
	
	
	/**
	 * Creates a new {@link ShieldedPlug} and returns it.
	 * @param  ID			The database ID to create.
	 * @return				The object for the given ID.
	 */
	static public ShieldedPlug 								createDatabase(int ID) {
		// Always throws RuntimeException, whether or not the ID already exists.
		throw new RuntimeException();
	}
	
	
	/**
	 * Returns whether this database is immutable or not.
	 * @return				True if the database is immutable.
	 */
	public boolean 												isImmutable() {
		throw new RuntimeException();
	}
		
	
	/**
	 * Deletes a block in the database.
	 * @param  blockID		The ID of the block to delete.
	 */
	public void													delete(int blockID) {
		throw new RuntimeException();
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
		// Always throws RuntimeException, whatever the length or maxTasks, including zero or
		// negative values.
		throw new RuntimeException();
	}
	
	
	/**
	 * Creates a new Block in the Database.
	 * @param  blockID		The ID of the block to create.
	 * @param  length		The length of the block to create.
	 */
	public void												create(int blockID,
																    int length) {
		// Always throws RuntimeException, just like the three-argument overload.
		throw new RuntimeException();
	}
	
	
	/**
	 * Returns the current Database ID.
	 * @return				The ID.
	 */
	public int 													getID() {
		throw new RuntimeException();
	}
	
	
	/**
	 * Returns the size of the database.
	 * @return				The size.
	 */
	public int 													getSize() {
		throw new RuntimeException();
	}
	
	
	/**
	 * Returns an array filled with all the IDs currently registered in the database.
	 * @return				The array of IDs.
	 */
	public int[] 												getIDs() {
		throw new RuntimeException();
	}
	
	
	/**
	 * Returns the length of the specified block.
	 * @param  blockID		The ID of the block that we want the length of.
	 * @return				The length of the block.
	 */
	public int 													getLength(int blockID) {
		throw new RuntimeException();
	}

	
	/**
	 * Returns the maximum number of tasks that can access a block.
	 * @param  blockID		The ID of the block that we want the maximum number of tasks of.
	 * @return				The maximum number of tasks.
	 */
	public int 													getMaxTasks(int blockID) {
		throw new RuntimeException();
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
		// Throws the unchecked RuntimeException, never the declared EmptyBlockException, so
		// catching EmptyBlockException alone does not stop it.
		throw new RuntimeException();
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
		// Throws RuntimeException whatever the offset or buffer, including a null buffer;
		// EmptyBlockException is never thrown.
		throw new RuntimeException();
	}
	
	
	/**
	 * Reads an integer registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public int 													readInt(int blockID) throws EmptyBlockException {
		// Throws RuntimeException, never EmptyBlockException, so no int is ever returned.
		throw new RuntimeException();
	}
	
	
	/**
	 * Reads a long registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public long 												readLong(int blockID) throws EmptyBlockException {
		// Throws RuntimeException, never EmptyBlockException, so no long is ever returned.
		throw new RuntimeException();
	}
	
	
	/**
	 * Reads a float registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public float 												readFloat(int blockID) throws EmptyBlockException {
		// Throws RuntimeException, never EmptyBlockException, so no float is ever returned.
		throw new RuntimeException();
	}
	

	/**
	 * Reads a double registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public double 												readDouble(int blockID) throws EmptyBlockException {
		// Throws RuntimeException, never EmptyBlockException, so no double is ever returned.
		throw new RuntimeException();
	}
	
	
	/**
	 * Reads an object registered within the current database.
	 * @param  blockID		The ID of the block to read.
	 * @return				The value.
	 * @throws EmptyBlockException		If the block contains no data.
	 */
	public Object 												readObject(int blockID) throws EmptyBlockException {
		// Throws RuntimeException, never EmptyBlockException, so neither null nor an object is
		// ever returned.
		throw new RuntimeException();
	}
	
	
	/**
	 * Sets the reader callback for the data to read.
	 * @param  blockID		The ID of the block to read.
	 * @param  reader		The reader object.
	 */
	public void 												setReader(int blockID,
																		   SPReader reader) {
		// Always throws RuntimeException, so no reader is ever installed and getReader gains
		// nothing.
		throw new RuntimeException();
	}
		
	
	/**
	 * Returns the currently installed SPReader object, or null.
	 * @param  blockID		The ID of the block to get the reader.
	 * @return				The reader object.
	 */
	public SPReader 											getReader(int blockID) {
		// Always throws RuntimeException, so the null the description mentions is never returned.
		throw new RuntimeException();
	}
		

	/**
	 * Writes a block registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  data			The data to write.
	 */
	public void													write(int blockID,
																	   byte[] data) {
		// Always throws RuntimeException, even for a null or empty array.
		throw new RuntimeException();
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
		// Always throws RuntimeException, whatever the offset.
		throw new RuntimeException();
	}


	/**
	 * Writes an integer registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void													writeInt(int blockID, 
																		  int value) {
		throw new RuntimeException();
	}
	

	/**
	 * Writes a long registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void   												writeLong(int blockID,
																		   long value) {
		throw new RuntimeException();
	}
	
	
	/**
	 * Writes a float registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void   												writeFloat(int blockID,
																			float value) {
		throw new RuntimeException();
	}
	

	/**
	 * Writes a double registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  value		The value to write.
	 */
	public void   												writeDouble(int blockID,
																			 double value) {
		throw new RuntimeException();
	}

	
	/**
	 * Writes an object registered within the current database.
	 * @param  blockID		The ID of the block to write.
	 * @param  o			The object to write.
	 */
	public void													writeObject(int blockID,
																			 Object o) {
		// Always throws RuntimeException, including for a null object.
		throw new RuntimeException();
	}
	
	
	/**
	 * Sets the writer callback for the data to write.
	 * @param  blockID		The ID of the block to write.
	 * @param  writer		The writer object.
	 */
	public void 												setWriter(int blockID,
																	   	   	   SPWriter writer) {
		// Always throws RuntimeException, so no writer is ever installed.
		throw new RuntimeException();
	}
	
	
	/**
	 * Returns the currently installed SPWriter object, or null.
	 * @param  blockID		The ID of the block to get the writer.
	 * @return				The writer object.
	 */
	public SPWriter 											getWriter(int blockID) {
		throw new RuntimeException();
	}
	
	
	/**
	 * Waits for data in the given block.
	 * @param  blockID		The block ID to wait for.
	 * @throws InterruptedException		If the waiting thread is interrupted.
	 */
	public void 												waitFor(int blockID) throws InterruptedException {
		// Throws RuntimeException at once, without blocking, so InterruptedException is never
		// raised.
		throw new RuntimeException();
	}
	

	/**
	 * Waits for data in the given blocks.
	 * @param  blockIDs		The block IDs to wait for.
	 * @return				The acquired IDs.
	 * @throws InterruptedException		If the waiting thread is interrupted.
	 */
	public int[]												waitFor(int[] blockIDs) throws InterruptedException {
		// Throws RuntimeException at once, even for an empty or null ID array; no IDs are
		// returned.
		throw new RuntimeException();
	}
	
	
	/**
	 * Returns whether the given block is pending or not.
	 * @param  blockID		The block ID to monitor.
	 * @return				True if the block is pending.
	 */
	public boolean 												isPending(int blockID) {
		// Always throws RuntimeException, so neither true nor false is returned.
		throw new RuntimeException();
	}
		
	
	/**
	 * Returns whether the given block contains data or not.
	 * @param  blockID		The block ID to monitor.
	 * @return				The data availability.
	 */
	public boolean 												isDataAvailable(int blockID) {
		// Always throws RuntimeException, so availability can't be polled before a read.
		throw new RuntimeException();
	}
	
	
	/**
	 * Empties the given Block.
	 * @param  blockID		The Block ID to empty.
	 */
	public void 												reset(int blockID) {
		// Always throws RuntimeException, so the block's contents are left as they were.
		throw new RuntimeException();
	}
	
}

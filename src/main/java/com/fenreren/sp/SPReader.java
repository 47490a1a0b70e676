package com.fenreren.sp;

/**
 * The reader callback of a block: notified when data is written to that block.
 */
public interface SPReader {
	/**
	 * Called after data is written to the block.
	 * @param  plug			The database that holds the block.
	 * @param  blockID		The ID of the written block.
	 */
	void 														readNotify(ShieldedPlug plug, int blockID);
}

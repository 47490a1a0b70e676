package com.fenreren.sp;

/**
 * The writer callback of a block: notified after that block is read.
 */
public interface SPWriter {
	/**
	 * Called after the block is read.
	 * @param  plug			The database that holds the block.
	 * @param  blockID		The ID of the read block.
	 */
	void 														writeNotify(ShieldedPlug plug, int blockID);
}

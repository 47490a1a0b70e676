package com.fenreren.sp;

/**
 * An exception that is thrown when the user tries to read an empty block.
 */
public class EmptyBlockException extends Exception {
	/**
	 * Constructing this exception throws RuntimeException, so it can never actually be raised.
	 */
	public 											EmptyBlockException() {
		throw new RuntimeException();
	}
}

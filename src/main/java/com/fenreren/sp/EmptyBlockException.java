package com.fenreren.sp;

/**
 * An exception that is thrown when the user tries to read an empty block.
 */
public class EmptyBlockException extends Exception {
	/**
	 * Constructor for the exception.
	 */
	public 											EmptyBlockException() {
	}
}

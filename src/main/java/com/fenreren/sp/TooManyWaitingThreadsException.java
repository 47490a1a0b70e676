package com.fenreren.sp;

/**
 * An exception that is thrown when a thread would wait on a block that already has its maximum number of
 * waiting tasks.
 */
public class TooManyWaitingThreadsException extends RuntimeException {
}

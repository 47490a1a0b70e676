package com.fenreren.sp.remote;

/** Thrown when a remote request or its answer is malformed.
 */
public class RemoteSPError extends Error {
}

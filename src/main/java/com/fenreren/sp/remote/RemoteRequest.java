package com.fenreren.sp.remote;

/** A request carried on a shielded plug over a byte stream.
 */
public interface RemoteRequest {
}

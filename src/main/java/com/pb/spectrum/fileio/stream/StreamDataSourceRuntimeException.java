/*
 * A checked exception that wraps the failure passed as its cause.
 */
package com.pb.spectrum.fileio.stream;

public class StreamDataSourceRuntimeException extends Exception {

	public StreamDataSourceRuntimeException(Throwable cause)
	{
		super(cause);
	}
	
}

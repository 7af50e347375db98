// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource;

public class DataSourceException extends Exception
{
	public DataSourceException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

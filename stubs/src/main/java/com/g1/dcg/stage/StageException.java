// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.dcg.stage;

public class StageException extends Exception
{
	public StageException(String message)
	{
		super(message);
	}

	public StageException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

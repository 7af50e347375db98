// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.cdq.util.xml;

public class MarshallerException extends Exception
{
	public MarshallerException(Throwable cause)
	{
		super(cause);
	}
}

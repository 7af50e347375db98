// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.api.remoting;

public enum NodeFilter
{
	Runtime
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.util;

import java.net.MalformedURLException;
import java.net.URL;

public final class URLUtils
{
	private URLUtils()
	{
	}

	/**
	 * Makes the URL of a path; with no protocol the path is a local file.
	 */
	public static URL createURL(String protocol, String host, int port, String path) throws MalformedURLException
	{
		return new URL(protocol == null ? "file" : protocol, host, port, path);
	}
}

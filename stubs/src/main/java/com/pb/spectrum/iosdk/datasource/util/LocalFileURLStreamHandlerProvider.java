// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.spi.URLStreamHandlerProvider;

/**
 * Handles the server's esfile (files on the server) and esclient (files of the client) protocols.
 * Here both are files on this machine. Found by the JVM through META-INF/services on the system
 * class path.
 */
public class LocalFileURLStreamHandlerProvider extends URLStreamHandlerProvider
{
	@Override
	public URLStreamHandler createURLStreamHandler(String protocol)
	{
		if (!"esfile".equals(protocol) && !"esclient".equals(protocol))
			return null;
		return new URLStreamHandler()
		{
			@Override
			protected URLConnection openConnection(URL url) throws IOException
			{
				return new File(url.getPath()).toURI().toURL().openConnection();
			}
		};
	}
}

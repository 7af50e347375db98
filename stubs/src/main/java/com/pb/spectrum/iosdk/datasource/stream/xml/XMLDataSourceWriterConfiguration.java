// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stream.xml;

import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Writes records to an XML file under a root element, and optionally its schema at run time. The
 * port is -1 when absent.
 */
@XmlRootElement(name = "xmlDataSourceWriterConfiguration")
public class XMLDataSourceWriterConfiguration extends DataSourceWriterConfiguration
{
	private String path;

	private String protocol;

	private String host;

	private int port = -1;

	private String rootElement;

	private boolean generateSchemaAtRuntime;

	private String runtimeSchemaPath;

	private String runtimeSchemaProtocol;

	public String getPath()
	{
		return path;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	public String getRootElement()
	{
		return rootElement;
	}

	public boolean getGenerateSchemaAtRuntime()
	{
		return generateSchemaAtRuntime;
	}

	public String getRuntimeSchemaPath()
	{
		return runtimeSchemaPath;
	}

	public String getRuntimeSchemaProtocol()
	{
		return runtimeSchemaProtocol;
	}
}

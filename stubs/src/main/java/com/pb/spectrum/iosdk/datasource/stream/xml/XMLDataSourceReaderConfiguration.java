// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stream.xml;

import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;

import java.net.URL;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Reads records from an XML file, optionally validated against a schema. Ports are -1 when absent.
 */
@XmlRootElement(name = "xmlDataSourceReaderConfiguration")
public class XMLDataSourceReaderConfiguration extends DataSourceReaderConfiguration
{
	private String path;

	private String protocol;

	private String host;

	private int port = -1;

	private String schemaPath;

	private String schemaProtocol;

	private String schemaHost;

	private int schemaPort = -1;

	@XmlTransient
	private URL schemaUrl;

	@XmlTransient
	private boolean validate;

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

	public String getSchemaPath()
	{
		return schemaPath;
	}

	public String getSchemaProtocol()
	{
		return schemaProtocol;
	}

	public String getSchemaHost()
	{
		return schemaHost;
	}

	public int getSchemaPort()
	{
		return schemaPort;
	}

	public URL getSchemaUrl()
	{
		return schemaUrl;
	}

	public void setSchemaUrl(URL schemaUrl)
	{
		this.schemaUrl = schemaUrl;
	}

	public boolean isValidate()
	{
		return validate;
	}

	public void setValidate(boolean validate)
	{
		this.validate = validate;
	}
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource;

import com.g1.cdq.util.xml.MarshallerException;

import org.w3c.dom.Element;

public abstract class AbstractDataSourceWriterConfigurationBuilder implements DataSourceWriterConfigurationBuilder
{
	protected Element element;

	protected AbstractDataSourceWriterConfigurationBuilder(Element element)
	{
		this.element = element;
	}

	/**
	 * Fills what the unmarshalled configuration lacks; a plain writer configuration lacks nothing.
	 */
	public void populate(DataSourceWriterConfiguration configuration) throws MarshallerException
	{
	}
}

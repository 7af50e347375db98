// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource;

import com.g1.cdq.util.xml.MarshallerException;

import org.w3c.dom.Element;

public abstract class AbstractDataSourceReaderConfigurationBuilder
{
	protected Element element;

	protected AbstractDataSourceReaderConfigurationBuilder(Element element)
	{
		this.element = element;
	}

	public abstract DataSourceReaderConfiguration build() throws MarshallerException;
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource;

import com.g1.cdq.util.xml.MarshallerException;

public interface DataSourceWriterConfigurationBuilder
{
	DataSourceWriterConfiguration build() throws MarshallerException;
}

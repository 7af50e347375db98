// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stream;

import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceReaderConfiguration;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Turns a writer configuration into a reader configuration of the same kind, so that what a sink
 * wrote can be read back.
 */
public class ConfigurationConverter
{
	public DataSourceReaderConfiguration convert(DataSourceWriterConfiguration writerConfiguration)
	{
		DataSourceReaderConfiguration readerConfiguration;
		if (writerConfiguration instanceof StreamDataSourceWriterConfiguration)
		{
			StreamDataSourceWriterConfiguration writer = (StreamDataSourceWriterConfiguration) writerConfiguration;
			StreamDataSourceReaderConfiguration reader = new StreamDataSourceReaderConfiguration();
			reader.setFieldSeparator(writer.getFieldSeparator());
			reader.setEncoding(writer.getEncoding());
			readerConfiguration = reader;
		}
		else
		{
			readerConfiguration = new XMLDataSourceReaderConfiguration();
		}
		readerConfiguration.getFields().addAll(writerConfiguration.getFields());
		URL url = writerConfiguration.getUrl();
		try
		{
			// The writer's query (input=false&append=false) says how to write; reading needs none.
			readerConfiguration.setUrl(url == null ? null : new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getPath()));
		}
		catch (MalformedURLException e)
		{
			throw new IllegalArgumentException(e);
		}
		return readerConfiguration;
	}
}

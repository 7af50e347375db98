package com.pb.spectrum.fileio.stream;

import com.pb.spectrum.fileio.settings.StreamLocationUnmarshaller;
import com.pb.spectrum.iosdk.datasource.AbstractSettingsBuilder;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;

import javax.xml.bind.JAXBContext;

/**
 * Creates the stream source's reader configuration from the settings XML, with its location read
 * by StreamLocationUnmarshaller.
 */
public class StreamSourceSettingsBuilder extends AbstractSettingsBuilder
{
	StreamSourceSettingsBuilder(String settings) throws Exception
	{
		super(settings);
	}

	public StreamDataSourceReaderConfiguration createReaderConfiguration() throws Exception
	{
		StreamDataSourceReaderConfiguration configuration = (StreamDataSourceReaderConfiguration) JAXBContext
				.newInstance(StreamDataSourceReaderConfiguration.class).createUnmarshaller().unmarshal(element);
		StreamLocationUnmarshaller location = new StreamLocationUnmarshaller(element);
		// getUrl fills the list of URLs of a wildcard path, so it comes first and only once.
		configuration.setUrl(location.getUrl());
		configuration.setListOfURLs(location.getListOfUrls());
		configuration.setMultiFileSelection(location.isMultiFileSelection());
		configuration.setEncoding(location.getEncoding());
		return configuration;
	}
}

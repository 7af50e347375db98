/*
 * JAXB first binds the whole configuration from the element inherited from
 * AbstractSettingsBuilder. A StreamLocationUnmarshaller over that same element then supplies the
 * URL and the encoding, and these overwrite whatever JAXB bound to those two properties.
 */
package com.pb.spectrum.fileio.stream;

import com.pb.spectrum.fileio.settings.StreamLocationUnmarshaller;
import com.pb.spectrum.iosdk.datasource.AbstractSettingsBuilder;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceWriterConfiguration;

import javax.xml.bind.JAXBContext;

/**
 * Creates the stream sink's writer configuration from the settings XML, with its location read by
 * StreamLocationUnmarshaller.
 */
public class StreamSinkSettingsBuilder extends AbstractSettingsBuilder
{
	StreamSinkSettingsBuilder(String settings) throws Exception
	{
		super(settings);
	}

	public StreamDataSourceWriterConfiguration createConfiguration() throws Exception
	{
		// A new JAXBContext is built on every call, for this one configuration class.
		StreamDataSourceWriterConfiguration configuration = (StreamDataSourceWriterConfiguration) JAXBContext
				.newInstance(StreamDataSourceWriterConfiguration.class).createUnmarshaller().unmarshal(element);
		StreamLocationUnmarshaller location = new StreamLocationUnmarshaller(element);
		// Only the single URL is copied. Unlike the source builder, no URL list or multi-file flag
		// is set here.
		configuration.setUrl(location.getUrl());
		configuration.setEncoding(location.getEncoding());
		return configuration;
	}
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stream.preview;

import com.pb.spectrum.iosdk.datasource.DataSourceException;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the first records of a delimited file, or of each file of a multi-file selection in turn.
 */
public class StreamDataSourcePreviewProvider
{
	public List<List<Serializable>> getPreviewRecords(StreamDataSourceReaderConfiguration configuration)
			throws DataSourceException
	{
		List<URL> urls = configuration.getListOfURLs();
		if (urls.isEmpty())
			urls = Collections.singletonList(configuration.getUrl());
		Charset charset = configuration.getEncoding() == null ? StandardCharsets.UTF_8
				: Charset.forName(configuration.getEncoding());
		String separator = Pattern.quote(configuration.getFieldSeparator());
		int maxRows = configuration.getMaxRows();
		List<List<Serializable>> records = new ArrayList<List<Serializable>>();
		for (URL url : urls)
		{
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), charset)))
			{
				String line;
				while ((maxRows <= 0 || records.size() < maxRows) && (line = reader.readLine()) != null)
					records.add(new ArrayList<Serializable>(Arrays.asList(line.split(separator, -1))));
			}
			catch (IOException e)
			{
				throw new DataSourceException("Cannot read " + url + ": " + e, e);
			}
		}
		return records;
	}
}

/*
 * Checks what StreamSourceSettings and StreamSinkSettings report from initialize, and which URLs
 * and configurations they derive. It covers wildcard expansion, relative wildcards, exact error
 * messages in their order, the setMaxRows precondition and the sink's reader view. source and sink
 * assemble the settings XML, and source is shared with StreamDataSourceRuntimeManagerTest.
 */
package com.pb.spectrum.fileio.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamSettingsTest
{
	private static final String FIELDS = "<field><name>id</name></field><field><name>city</name></field>";

	/**
	 * This is expected when a sort column zip is not among the declared fields id and city.
	 */
	private static final String UNKNOWN_SORT_COLUMN = "Sink stage has sort columns that do not appear in the metadata field list: zip";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sourceExpandsWildcardToEveryMatchingFile() throws Exception
	{
		folder.newFile("a.csv");
		folder.newFile("b.csv");
		// c.txt must not match *.csv. The names are compared as sets below, so the listing order
		// doesn't matter.
		folder.newFile("c.txt");
		StreamSourceSettings settings = new StreamSourceSettings();
		assertEquals(Arrays.asList(), settings.initialize(source("file", folder.getRoot() + "/*.csv", FIELDS)).getErrors());
		StreamDataSourceReaderConfiguration configuration = (StreamDataSourceReaderConfiguration) settings
				.getReaderConfiguration();
		List<URL> urls = configuration.getListOfURLs();
		Set<String> names = new HashSet<String>();
		for (URL url : urls)
			names.add(new File(url.getPath()).getName());
		assertEquals(new HashSet<String>(Arrays.asList("a.csv", "b.csv")), names);
		// The single URL of the settings is the first entry of the expanded list.
		assertEquals(urls.get(0), settings.getUrl());
		// A file created in the working directory checks that the relative wildcard fileio*.bare
		// resolves against it. Canonical files are compared so that differences in path spelling
		// don't fail the test.
		File bare = File.createTempFile("fileio", ".bare", new File("").getAbsoluteFile());
		try
		{
			settings = new StreamSourceSettings();
			assertEquals(Arrays.asList(), settings.initialize(source("file", "fileio*.bare", FIELDS)).getErrors());
			assertEquals(bare.getCanonicalFile(), new File(settings.getUrl().getPath()).getCanonicalFile());
		}
		finally
		{
			bare.delete();
		}
	}

	@Test
	public void sourceReportsLocationAndSortErrors() throws Exception
	{
		assertEquals(Arrays.asList("No file(s) found at the selected location"), new StreamSourceSettings()
				.initialize(source("file", folder.getRoot() + "/*.csv", FIELDS)).getErrors());
		// With no path and no fields, both errors are reported, fields first.
		assertEquals(Arrays.asList("No fields specified", "Location URL is missing"),
				new StreamSourceSettings().initialize(source("file", null, "")).getErrors());
		assertEquals(Arrays.asList(UNKNOWN_SORT_COLUMN), new StreamSourceSettings()
				.initialize(source("file", "/data/in.csv", FIELDS + "<sortColumn><name>zip</name></sortColumn>"))
				.getErrors());
		// A matching file exists this time, so the only error left for the esclient protocol is
		// the multi-file one.
		folder.newFile("a.csv");
		assertEquals(Arrays.asList("Read multiple files feature is not supported for local files"),
				new StreamSourceSettings().initialize(source("esclient", folder.getRoot() + "/*.csv", FIELDS))
						.getErrors());
	}

	/**
	 * setMaxRows requires initialize to have run first; without it, an IllegalStateException is
	 * expected.
	 */
	@Test(expected = IllegalStateException.class)
	public void sourceRefusesMaxRowsBeforeInitialize()
	{
		new StreamSourceSettings().setMaxRows(5);
	}

	@Test
	public void sinkTakesLocationAndConvertsForReading() throws Exception
	{
		StreamSinkSettings settings = new StreamSinkSettings();
		assertEquals(Arrays.asList(), settings.initialize(sink("/data/out.csv", FIELDS)).getErrors());
		assertEquals("file:/data/out.csv", settings.getUrl().toString());
		// The sink also yields a reader configuration, with its fields in declared order: id, then
		// city.
		List<Field> fields = settings.getReaderConfiguration().getFields();
		assertEquals(2, fields.size());
		assertEquals("city", fields.get(1).getName());
		assertEquals(Arrays.asList(UNKNOWN_SORT_COLUMN), new StreamSinkSettings()
				.initialize(sink("/data/out.csv", FIELDS + "<sortColumn><name>zip</name></sortColumn>")).getErrors());
	}

	static String source(String protocol, String path, String content)
	{
		// A null path leaves out the path element altogether, which is how the missing-URL error
		// is produced.
		return "<streamDataSourceReaderConfiguration><protocol>" + protocol + "</protocol>"
				+ (path == null ? "" : "<path>" + path + "</path>") + content + "</streamDataSourceReaderConfiguration>";
	}

	private static String sink(String path, String content)
	{
		return "<streamDataSourceWriterConfiguration><protocol>file</protocol><path>" + path + "</path>" + content
				+ "</streamDataSourceWriterConfiguration>";
	}
}

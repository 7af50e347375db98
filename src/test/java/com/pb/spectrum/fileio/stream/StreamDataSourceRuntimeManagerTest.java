/*
 * Exercises parseRecords of the stream runtime manager bean from fileio-context.xml. It feeds the
 * bean reader configurations that StreamSourceSettings builds from XML made by
 * StreamSettingsTest.source. One case uses a wildcard over two CSV files with a three-row cap; the
 * other points at a file that does not exist.
 */
package com.pb.spectrum.fileio.stream;

import static org.junit.Assert.assertEquals;

import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class StreamDataSourceRuntimeManagerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for each test, so each test gets its own context, which
	 * closeContext closes afterwards.
	 */
	private final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("fileio-context.xml");

	private final StreamDataSourceRuntimeManager manager = context.getBean("streamDataSourceRuntimeManager",
			StreamDataSourceRuntimeManager.class);

	@After
	public void closeContext()
	{
		context.close();
	}

	@Test
	public void parsesRecordsAcrossFilesUpToMaxRows() throws Exception
	{
		for (String name : new String[] { "a", "b" })
			Files.write(new File(folder.getRoot(), name + ".csv").toPath(), Arrays.asList(name + ",1", name + ",2"));
		StreamSourceSettings settings = new StreamSourceSettings();
		settings.initialize(StreamSettingsTest.source("file", folder.getRoot() + "/*.csv", "<field><name>id</name></field>"));
		settings.setMaxRows(3);
		StreamDataSourceReaderConfiguration configuration = (StreamDataSourceReaderConfiguration) settings
				.getReaderConfiguration();
		List<URL> urls = configuration.getListOfURLs();
		// The order of files in the list isn't assumed. Each file's first letter, a or b, is also
		// the first column of its rows.
		String first = new File(urls.get(0).getPath()).getName().substring(0, 1);
		String second = new File(urls.get(1).getPath()).getName().substring(0, 1);
		// Three rows come from two files of two rows each: the whole first file, then only the
		// first row of the second.
		List<List<Serializable>> expected = Arrays.asList(Arrays.<Serializable>asList(first, "1"),
				Arrays.<Serializable>asList(first, "2"), Arrays.<Serializable>asList(second, "1"));
		assertEquals(expected, manager.parseRecords(configuration));
	}

	@Test(expected = StreamDataSourceRuntimeException.class)
	public void reportsUnreadableFile() throws Exception
	{
		StreamSourceSettings settings = new StreamSourceSettings();
		settings.initialize(StreamSettingsTest.source("file", folder.getRoot() + "/gone.csv", "<field><name>id</name></field>"));
		manager.parseRecords((StreamDataSourceReaderConfiguration) settings.getReaderConfiguration());
	}
}

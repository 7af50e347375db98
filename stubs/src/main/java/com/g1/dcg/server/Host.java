// Stand-in for the server that loads this module, which can't be had here: it does the server's
// part for this module and no more. Start it with stubs/host.sh (see README).
package com.g1.dcg.server;

import com.g1.dcg.manager.Manager;
import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.URLProvider;
import com.g1.dcg.stage.ValidationResults;
import com.g1.dcg.stage.annotations.DataflowStage;
import com.pb.spectrum.fileio.stream.StreamDataSourceRuntimeException;
import com.pb.spectrum.fileio.stream.StreamDataSourceRuntimeManager;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfigurationProvider;
import com.pb.spectrum.iosdk.datasource.stage.Sink;
import com.pb.spectrum.iosdk.datasource.stage.SinkSettings;
import com.pb.spectrum.iosdk.datasource.stage.Source;
import com.pb.spectrum.iosdk.datasource.stage.SourceSettings;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;

import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.type.filter.AnnotationTypeFilter;

/**
 * stage NAME SETTINGS_FILE | preview NAME SETTINGS_FILE MAX_ROWS | serve PORT
 */
public final class Host
{
	private static final String USAGE = "usage: stage NAME SETTINGS_FILE | preview NAME SETTINGS_FILE MAX_ROWS | serve PORT";

	public static void main(String[] args) throws Exception
	{
		boolean stage = args.length == 3 && args[0].equals("stage");
		boolean preview = args.length == 4 && args[0].equals("preview");
		if (!stage && !preview && !(args.length == 2 && args[0].equals("serve")))
		{
			System.err.println(USAGE);
			System.exit(2);
		}
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("fileio-context.xml");
		context.registerShutdownHook();
		if (stage || preview)
			System.exit(runStage(context, args[1], args[2], preview ? Integer.valueOf(args[3]) : null));
		ResourceConfig resources = new ResourceConfig();
		for (Object manager : context.getBeansWithAnnotation(Manager.class).values())
			resources.register(manager);
		URI address = URI.create("http://127.0.0.1:" + Integer.parseInt(args[1]) + "/");
		JdkHttpServerFactory.createHttpServer(address, resources);
		System.out.println("Serving on " + address);
	}

	/**
	 * Initializes and starts the stage, prints its URLs and, when maxRows is given, its preview.
	 */
	private static int runStage(ClassPathXmlApplicationContext context, String name, String settingsFile,
			Integer maxRows) throws Exception
	{
		Class<?> stageClass = findStage(name);
		if (stageClass == null)
		{
			System.err.println("No stage named " + name);
			return 1;
		}
		Object settings = stageClass.getAnnotation(DataflowStage.class).settingsClass().getDeclaredConstructor()
				.newInstance();
		String text = new String(Files.readAllBytes(Paths.get(settingsFile)), StandardCharsets.UTF_8);
		Object stage = stageClass.getDeclaredConstructor().newInstance();
		try
		{
			ValidationResults results = settings instanceof SourceSettings
					? ((SourceSettings) settings).initialize(text) : ((SinkSettings) settings).initialize(text);
			results.getErrors().forEach(System.err::println);
			if (!results.getErrors().isEmpty())
				return 1;
			if (stage instanceof Source)
				((Source) stage).start((SourceSettings) settings);
			else
				((Sink) stage).start((SinkSettings) settings);
		}
		catch (StageException e)
		{
			System.err.println(e.getMessage());
			return 1;
		}
		StreamDataSourceReaderConfiguration reader = (StreamDataSourceReaderConfiguration) ((DataSourceReaderConfigurationProvider) settings)
				.getReaderConfiguration();
		if (reader.isMultiFileSelection())
			reader.getListOfURLs().forEach(System.out::println);
		else
			System.out.println(((URLProvider) settings).getUrl());
		if (maxRows == null)
			return 0;
		if (settings instanceof SourceSettings)
			((SourceSettings) settings).setMaxRows(maxRows);
		else
			reader.setMaxRows(maxRows);
		try
		{
			StreamDataSourceRuntimeManager manager = context.getBean("streamDataSourceRuntimeManager",
					StreamDataSourceRuntimeManager.class);
			for (List<Serializable> record : manager.parseRecords(reader))
				System.out.println(record.stream().map(String::valueOf).collect(Collectors.joining(reader.getFieldSeparator())));
		}
		catch (StreamDataSourceRuntimeException e)
		{
			System.err.println(e.getCause().getMessage());
			return 1;
		}
		return 0;
	}

	private static Class<?> findStage(String name) throws ClassNotFoundException
	{
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new AnnotationTypeFilter(DataflowStage.class));
		for (BeanDefinition definition : scanner.findCandidateComponents("com.pb.spectrum.fileio"))
		{
			Class<?> stageClass = Class.forName(definition.getBeanClassName());
			if (stageClass.getAnnotation(DataflowStage.class).name().equals(name))
				return stageClass;
		}
		return null;
	}
}

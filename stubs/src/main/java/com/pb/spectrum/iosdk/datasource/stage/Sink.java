// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stage;

import com.g1.dcg.stage.StageException;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;

/**
 * A stage that writes records through its settings' writer configuration.
 */
public class Sink
{
	/**
	 * Called by the server before the stage runs: lets the stage write a schema for its output.
	 */
	public void start(SinkSettings settings) throws StageException
	{
		generateSchema(settings.getWriterConfiguration());
	}

	/**
	 * Hook for sinks whose output has a schema; a plain sink has none.
	 */
	public void generateSchema(DataSourceWriterConfiguration writerConfiguration) throws StageException
	{
	}
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stage;

import com.g1.dcg.stage.StageException;

/**
 * A stage that reads records; the server reads them through its settings' reader configuration.
 */
public class Source
{
	/**
	 * Called by the server before the stage runs; a plain source has nothing to prepare.
	 */
	public void start(SourceSettings settings) throws StageException
	{
	}
}

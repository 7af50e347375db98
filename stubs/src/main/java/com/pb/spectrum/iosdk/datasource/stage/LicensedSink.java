// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stage;

import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.annotations.DataflowStage;

/**
 * A sink that runs only where the server holds its licence module. This stand-in holds no
 * licence, so the check always refuses, before any schema is written.
 */
public class LicensedSink extends Sink
{
	@Override
	public void start(SinkSettings settings) throws StageException
	{
		String module = getClass().getAnnotation(DataflowStage.class).licenseModule();
		throw new StageException("Not licensed: this stage needs the licence module " + module);
	}
}

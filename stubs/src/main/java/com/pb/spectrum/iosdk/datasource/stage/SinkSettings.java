// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stage;

import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.ValidationResults;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;

public interface SinkSettings
{
	ValidationResults initialize(String settings) throws StageException;

	DataSourceWriterConfiguration getWriterConfiguration();
}

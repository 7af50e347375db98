/*
 * A sink stage with no code of its own; the annotation registers it in the palette as reportable,
 * with StreamSinkSettings.
 */
package com.pb.spectrum.fileio.stream;

import com.g1.dcg.stage.annotations.DataflowStage;
import com.pb.spectrum.iosdk.datasource.stage.Sink;

@DataflowStage(
		name="sink", 
		isPalette=true,
		isService=false,
		isPassthrough=false,
		allowDynamicInputPorts=false,
		allowDynamicOutputPorts=false,
		isReportable=true,
		remotable=false,
		settingsClass=StreamSinkSettings.class)
public class StreamSink extends Sink
{

}

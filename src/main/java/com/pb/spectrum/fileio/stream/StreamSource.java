package com.pb.spectrum.fileio.stream;

import com.g1.dcg.stage.annotations.DataflowStage;
import com.pb.spectrum.iosdk.datasource.stage.Source;

/**
 * All behaviour comes from Source; the annotation registers the stage on the palette with
 * StreamSourceSettings as its settings.
 */
@DataflowStage(
		name="source", 
		isPalette=true,
		isService=false,
		isPassthrough=false,
		allowDynamicInputPorts=false,
		allowDynamicOutputPorts=false,
		isReportable=true,
		remotable=false,
		settingsClass=StreamSourceSettings.class)
public class StreamSource extends Source
{

}

package com.pb.spectrum.fileio.xml;

import com.g1.dcg.stage.annotations.DataflowStage;
import com.pb.spectrum.iosdk.datasource.stage.LicensedSource;

/**
 * The XML source stage, configured through XMLSourceSettings.
 */
@DataflowStage(name = "xmlsource",
    licenseModule = "EDI",
    isPalette = true,
    isService = false,
    isPassthrough = false,
    allowDynamicInputPorts = false,
    allowDynamicOutputPorts = false,
    remotable = false,
    settingsClass = XMLSourceSettings.class)
public class XMLSource
    extends LicensedSource
{

}

/*
 * Sink stage whose schema step writes an XSD for the configured fields, but only when the
 * configuration asks for runtime schema generation; otherwise the call does nothing.
 */
package com.pb.spectrum.fileio.xml;

import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.annotations.DataflowStage;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stage.LicensedSink;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.xml.XMLSchemaGeneratorUtil;

import java.util.List;

/**
 * The XML sink stage, configured through XMLSinkSettings.
 */
@DataflowStage( name = "xmlsink", 
				licenseModule="EDI", 
				isPalette = true, 
				isService=false,
				isPassthrough = false, 
				allowDynamicInputPorts = false, 
				allowDynamicOutputPorts = false, 
				remotable=false, 
				settingsClass = XMLSinkSettings.class )
public class XMLSink 
	extends LicensedSink
{

  /**
   * generateSchema method generate schema for Stage.
   * 
   * @param writerConfiguration - DataSourceWriterConfiguration
   */
  public void generateSchema(DataSourceWriterConfiguration writerConfiguration)
      throws StageException
  {
    // The cast assumes the XML writer configuration; any other DataSourceWriterConfiguration type
    // throws ClassCastException here.
    XMLDataSourceWriterConfiguration configuration = (XMLDataSourceWriterConfiguration) writerConfiguration;
    List<Field> fields = configuration.getFields();
    // The root element name is resolved even when no schema is written.
    String rootElement = XMLSchemaGeneratorUtil.getRootElement(configuration.getRootElement());

    // The XSD goes to the runtime schema path using the configured protocol.
    if (configuration.getGenerateSchemaAtRuntime())
    {
      XMLSchemaGeneratorUtil.generateXSD(fields, rootElement, configuration.getRuntimeSchemaPath(),
          configuration.getRuntimeSchemaProtocol());
    }

  }

}

package com.pb.spectrum.fileio.xml;

import com.pb.spectrum.fileio.settings.XMLDataSourceWriterConfigurationBuilder;
import com.pb.spectrum.iosdk.datasource.AbstractSettingsBuilder;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfigurationBuilder;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceWriterConfiguration;

/**
 * XMLSinkSettingsBuilder class is used to create dataSourceWriterConfiguration from builder object.
 */
public class XMLSinkSettingsBuilder
    extends AbstractSettingsBuilder
{

  /**
   * Creates the builder from the settings XML
   */
  XMLSinkSettingsBuilder(String settings)
      throws Exception
  {
    super(settings);
  }

  /**
   * Create XMLDataSourceWriterConfiguration configuration
   * 
   * @return XMLDataSourceWriterConfiguration
   * @throws Exception
   */
  public XMLDataSourceWriterConfiguration createConfiguration()
      throws Exception
  {
    DataSourceWriterConfigurationBuilder configurationBuilder = new XMLDataSourceWriterConfigurationBuilder(
        element);
    return (XMLDataSourceWriterConfiguration) configurationBuilder.build();
  }
}

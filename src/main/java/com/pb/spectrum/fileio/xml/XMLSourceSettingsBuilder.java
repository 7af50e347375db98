package com.pb.spectrum.fileio.xml;

import com.pb.spectrum.fileio.settings.XMLDataSourceReaderConfigurationBuilder;
import com.pb.spectrum.iosdk.datasource.AbstractSettingsBuilder;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceReaderConfiguration;

/**
 * XMLSourceSettingsBuilder class is used to create dataSourceReaderConfiguration from builder object.
 */
public class XMLSourceSettingsBuilder
    extends AbstractSettingsBuilder
{

  /**
   * Creates the builder from the settings XML
   * 
   * @param settings to set the string settings
   * @throws Exception to handle the exception
   */
  XMLSourceSettingsBuilder(String settings)
      throws Exception
  {
    super(settings);
  }

  /**
   * Creates the reader configuration
   * 
   * @return XMLDataSourceReaderConfiguration
   * @throws Exception
   */
  public XMLDataSourceReaderConfiguration createReaderConfiguration()
      throws Exception
  {
    XMLDataSourceReaderConfigurationBuilder dataSourceReaderConfigurationBuilder = new XMLDataSourceReaderConfigurationBuilder(
        element);
    return (XMLDataSourceReaderConfiguration) dataSourceReaderConfigurationBuilder.build();
  }
}

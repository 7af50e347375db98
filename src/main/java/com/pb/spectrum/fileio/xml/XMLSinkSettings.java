/*
 * Holds the XML sink's writer configuration, built from settings XML in initialize and then
 * checked by validate. Every other method reads that configuration, so initialize must run first
 * or they fail with a NullPointerException. getReaderConfiguration derives a reader configuration
 * from the same writer settings through the converter. A failure while building or validating is
 * rethrown as StageException, while validation problems come back as errors in the results.
 */
package com.pb.spectrum.fileio.xml;

import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.URLProvider;
import com.g1.dcg.stage.ValidationResults;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfigurationProvider;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stage.SinkSettings;
import com.pb.spectrum.iosdk.datasource.stream.ConfigurationConverter;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceWriterConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class XMLSinkSettings holds and validates the settings of the XML sink stage.
 */
public class XMLSinkSettings
    implements
      SinkSettings,
      URLProvider,
      DataSourceReaderConfigurationProvider
{


  /**
   * Store the XML sink configuration information.
   */
  private XMLDataSourceWriterConfiguration dataSourceWriterConfiguration;

  /**
   * Used to perform data reader conversion
   */
  private ConfigurationConverter configurationConverter;

  /**
   * Constructor of the XMLSinkSettings class.
   */
  public XMLSinkSettings()
  {
    // One converter is reused by every getReaderConfiguration call.
    configurationConverter = new ConfigurationConverter();
  }

  /**
   * Initialize dataSourceWriterConfiguration.
   * @param settings - settings XML
   * @return ValidationResults
   */
  @Override
  public ValidationResults initialize(String settings)
      throws StageException
  {
    ValidationResults results = new ValidationResults();
    try
    {
      XMLSinkSettingsBuilder settingsBuilder = new XMLSinkSettingsBuilder(settings);
      // Assigned before validate, which reads this field.
      dataSourceWriterConfiguration = settingsBuilder.createConfiguration();
      results.mergeResults(validate());
    }
    catch (Exception exception)
    {
      // Catches any Exception, including runtime ones from validate, so initialize either returns
      // results or throws StageException.
      throw new StageException("Exception while building xml sink settings", exception);
    }
    return results;
  }

  /**
   * Return dataSourceWriterConfiguration.
   * @return DataSourceWriterConfiguration
   */
  @Override
  public DataSourceWriterConfiguration getWriterConfiguration()
  {
    return dataSourceWriterConfiguration;
  }

  /**
   * Validate fields of dataSourceWriterConfiguration
   * @return ValidationResults
   */
  protected ValidationResults validate()
  {
    ValidationResults results = new ValidationResults();
    // Null fields are added as null entries so the list size matches the field count; the list is
    // used only for the emptiness check, so fields [a, null] give size 2 and no "No fields
    // specified" error.
    List<String> fieldNames = new ArrayList<String>();
    for (Field field : dataSourceWriterConfiguration.getFields())
    {
      if (field != null)
      {
        fieldNames.add(field.getName());
      }
      else
      {
        fieldNames.add(null);
      }
    }

    if (fieldNames.size() == 0)
    {
      results.addError("No fields specified");
    }
    if (dataSourceWriterConfiguration.getUrl() == null)
    {
      results.addError("Location URL is missing");
    }

    List<Field> fields = dataSourceWriterConfiguration.getFields();
    for (Field field : fields)
    {
      // Null fields are skipped here, so they never add "Blank column name"; a name of "  " trims
      // to empty and does. Each blank field adds its own error, so two blank names give two
      // errors.
      if (field != null && (field.getName() == null || field.getName().trim().length() == 0))
      {
        results.addError("Blank column name");
      }
    }
    return results;
  }

  /**
   * Returns url of dataSourceWriterConfiguration
   * 
   * @return URL
   */
  @Override
  public URL getUrl()
  {
    return dataSourceWriterConfiguration.getUrl();
  }

  /**
   * Set url to dataSourceWriterConfiguration
   * 
   * @param url
   */
  @Override
  public void setUrl(URL url)
  {
    dataSourceWriterConfiguration.setUrl(url);
  }

  /**
   * Returns configuration
   * 
   * @return DataSourceReaderConfiguration
   */
  @Override
  public DataSourceReaderConfiguration getReaderConfiguration()
  {
    // A new conversion is made on each call, so it reflects the writer configuration as it stands
    // at that moment, including any URL set through setUrl.
    return configurationConverter.convert(dataSourceWriterConfiguration);
  }

}

package com.pb.spectrum.fileio.xml;

import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.URLProvider;
import com.g1.dcg.stage.ValidationResults;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stage.SourceSettings;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceReaderConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class XMLSourceSettings holds and validates the settings of the XML source stage.
 */
public class XMLSourceSettings
    implements
      SourceSettings,
      URLProvider
{

  /**
   * Stores the XML source configuration information.
   */
  private XMLDataSourceReaderConfiguration xmlDataSourceReaderConfiguration;

  /**
   * Initialize the XMLSourceSettings as per XMLSourceSettingsBuilder
   * @param settings - settings XML
   * @return - ValidationResults object
   */
  @Override
  public ValidationResults initialize(String settings)
      throws StageException
  {
    ValidationResults results = new ValidationResults();
    try
    {
      XMLSourceSettingsBuilder settingsBuilder = new XMLSourceSettingsBuilder(settings);
      xmlDataSourceReaderConfiguration = settingsBuilder.createReaderConfiguration();
      results.mergeResults(validate());
    }
    catch (Exception exception)
    {
      results.addError(exception.getMessage());
    }
    return results;
  }

  /**
   * Validates that fields exist, have names and that a location URL is set.
   * @return  ValidationResults
   */
  protected ValidationResults validate()
  {
    ValidationResults results = new ValidationResults();
    List<String> fieldNames = new ArrayList<String>();
    for (Field field : xmlDataSourceReaderConfiguration.getFields())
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
    if (xmlDataSourceReaderConfiguration.getUrl() == null)
    {
      results.addError("Location URL is missing");
    }

    List<Field> fields = xmlDataSourceReaderConfiguration.getFields();
    for (Field field : fields)
    {
      if (field != null && (field.getName() == null || field.getName().trim().length() == 0))
      {
        results.addError("Blank column name");
      }
    }
    return results;
  }

  /**
   * Set maxRows value to xmlDataSourceReaderConfiguration
   * @param maxRows - maximum number of rows count
   */
  @Override
  public void setMaxRows(int maxRows)
  {
    xmlDataSourceReaderConfiguration.setMaxRows(maxRows);
  }

  /**
   * Set URL value to xmlDataSourceReaderConfiguration
   * @param url - url value to be set to the configuration
   */
  @Override
  public void setUrl(URL url)
  {
    xmlDataSourceReaderConfiguration.setUrl(url);
  }

  /**
   * Return XMLDataSourceReaderConfiguration URL
   * @return URL
   */
  @Override
  public URL getUrl()
  {
    return xmlDataSourceReaderConfiguration.getUrl();

  }

  /**
   * Return XMLDataSourceReaderConfiguration
   * @return DataSourceReaderConfiguration
   */
  @Override
  public DataSourceReaderConfiguration getReaderConfiguration()
  {
    return xmlDataSourceReaderConfiguration;
  }

}

/*
 * Holds a sink stage's settings: initialize parses the settings string into a stream writer
 * configuration through StreamSinkSettingsBuilder and validates it, and the other accessors read
 * from or write to that configuration. Parsing and validation problems come back as error messages
 * in ValidationResults rather than as thrown exceptions. A reader configuration is derived from
 * the writer configuration on demand. A schema override URL provider is kept alongside, outside
 * JAXB binding.
 */
package com.pb.spectrum.fileio.stream;

import com.g1.dcg.stage.SchemaOverrideProvider;
import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.URLProvider;
import com.g1.dcg.stage.ValidationResults;
import com.g1.dcg.stage.sort.SortColumn;
import com.g1.dcg.stage.sort.Sortable;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfigurationProvider;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stage.SinkSettings;
import com.pb.spectrum.iosdk.datasource.stream.ConfigurationConverter;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceWriterConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

public class StreamSinkSettings implements SinkSettings,
		URLProvider, Sortable, DataSourceReaderConfigurationProvider, SchemaOverrideProvider
{
	private static final String PORT_NAME = "input_port";

	/**
	 * Excluded from JAXB binding; in this class it is set and read only through the
	 * SchemaOverrideProvider methods.
	 */
	@XmlTransient
	private URLProvider schemaOverride;

	private ConfigurationConverter configurationConverter = new ConfigurationConverter();

	/**
	 * Null until initialize builds it; the sort, cache, URL and reader accessors dereference it,
	 * so they need a successful initialize first.
	 */
	private StreamDataSourceWriterConfiguration dataSourceWriterConfiguration;

	@Override
	public ValidationResults initialize(String settings) throws StageException
	{
		ValidationResults results = new ValidationResults();

		try
		{
			StreamSinkSettingsBuilder builder = new StreamSinkSettingsBuilder(
					settings);
			dataSourceWriterConfiguration = builder.createConfiguration();
			results.mergeResults(validate());

		} catch (Exception e)
		{
			// Any exception from building or validating becomes one error carrying its message;
			// initialize does not rethrow it.
			results.addError(e.getMessage());
		}
		return results;
	}

	@Override
	public DataSourceWriterConfiguration getWriterConfiguration()
	{
		return dataSourceWriterConfiguration;
	}

	/**
	 * Returns the port label
	 */
	@Override
	public String getPortName()
	{
		return PORT_NAME;
	}

	/**
	 * @return the sort columns
	 */
	@Override
	public List<SortColumn> getSortColumns()
	{
		return dataSourceWriterConfiguration.getSortColumns();
	}

	/**
	 * @return true/false depending on whether the default sorting should be
	 *         overridden or not
	 */
	@Override
	public boolean isOverrideDefaultSorterConfiguration()
	{
		return dataSourceWriterConfiguration.isOverrideDefaultSortConfiguration();
	}

	@Override
	public int getInternalCacheSize()
	{
		return dataSourceWriterConfiguration.getInternalCacheSize();
	}

	@Override
	public int getExternalCacheSize()
	{
		return dataSourceWriterConfiguration.getExternalCacheSize();
	}

	@Override
	public boolean isUseCompressedStream()
	{
		return dataSourceWriterConfiguration.isUseCompressedStream();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.g1.dcg.stage.URLProvider#setUrl(java.net.URL)
	 */
	@Override
	public void setUrl(URL value)
	{
		dataSourceWriterConfiguration.setUrl(value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.g1.dcg.stage.URLProvider#getUrl()
	 */
	@Override
	public URL getUrl()
	{
		return dataSourceWriterConfiguration.getUrl();
	}

	protected ValidationResults validate()
	{
		ValidationResults results = new ValidationResults();
		// Null fields keep a null entry, so the list size equals the field count and the emptiness
		// check fires only for an empty field list.
		List<String> fieldNames = new ArrayList<String>();
		for (Field field : dataSourceWriterConfiguration.getFields())
		{
			if (field != null)
				fieldNames.add(field.getName());
			else
				fieldNames.add(null);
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
			// Allow nulls, ignore field,
			if (field != null)
			{
				// Whitespace-only names count as blank, since "  " trims to length zero; null
				// fields are skipped here.
				if (field.getName() == null || field.getName().trim().length() == 0)
					results.addError("Blank column name");
			}
		}

		/*
		 * Check that sort column names exist in the fields
		 */
		Set<String> notInFields = new HashSet<String>();
		// The set drops repeated missing names: sort columns A, B, B over fields [A] yield one
		// missing name, B.
		for (SortColumn s : dataSourceWriterConfiguration.getSortColumns())
		{
			if (!fieldNames.contains(s.getName()))
				notInFields.add(s.getName());
		}
		if (notInFields.size() > 0)
		{
			StringBuilder buffer = new StringBuilder(
					"Sink stage has sort columns that do not appear in the metadata field list: ");
			// The counter puts ", " after every name except the last; names appear in hash-set
			// order, not sort-column order.
			int i = 0;
			for (String s : notInFields)
			{
				buffer.append(s);
				i++;
				if (i < notInFields.size())
					buffer.append(", ");
			}
			results.addError(buffer.toString());
		}
		return results;
	}

	@Override
	public DataSourceReaderConfiguration getReaderConfiguration()
	{
		// Converted on each call from the current writer configuration, so the result reflects any
		// setUrl made before the call.
		return configurationConverter.convert(dataSourceWriterConfiguration);
	}
	
	/* (non-Javadoc)
	 * @see com.g1.dcg.stage.SchemaOverrideProvider#getSchemaOverride()
	 */
	@Override
	public URLProvider getSchemaOverride()
	{
		return schemaOverride;
	}

	
	/* (non-Javadoc)
	 * @see com.g1.dcg.stage.SchemaOverrideProvider#setSchemaOverride(com.g1.dcg.stage.URLProvider)
	 */
	@Override
	public void setSchemaOverride(URLProvider urlProvider)
	{
		this.schemaOverride=urlProvider;
	}

}

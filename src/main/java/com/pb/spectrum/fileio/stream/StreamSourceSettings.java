/*
 * Holds a source stage's settings: initialize parses the settings string into a stream reader
 * configuration through StreamSourceSettingsBuilder and validates it, and the remaining accessors
 * read from or write to that configuration. Problems are reported as messages in ValidationResults
 * instead of being thrown. Validation covers the fields, the location URL, the sort columns and,
 * when a list of URLs is present, the protocol of its first entry. The schema override URL
 * provider is held outside JAXB binding.
 */
package com.pb.spectrum.fileio.stream;

import com.g1.dcg.stage.SchemaOverrideProvider;
import com.g1.dcg.stage.StageException;
import com.g1.dcg.stage.URLProvider;
import com.g1.dcg.stage.ValidationResults;
import com.g1.dcg.stage.sort.SortColumn;
import com.g1.dcg.stage.sort.Sortable;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stage.SourceSettings;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

public class StreamSourceSettings implements SourceSettings, URLProvider, Sortable, SchemaOverrideProvider
{
	private static final String OUTPUT_PORT_NAME = "output_port";

	/**
	 * Excluded from JAXB binding; kept in memory and reached only through the
	 * SchemaOverrideProvider methods in this class.
	 */
	@XmlTransient
	private URLProvider schemaOverride;

	/**
	 * Stays null until initialize builds it; the URL, sort and cache accessors dereference it
	 * directly.
	 */
	private StreamDataSourceReaderConfiguration dataSourceReaderConfiguration;

	@Override
	public ValidationResults initialize(String settings) throws StageException
	{
		ValidationResults results = new ValidationResults();

		try
		{
			StreamSourceSettingsBuilder builder = new StreamSourceSettingsBuilder(settings);
			dataSourceReaderConfiguration = builder.createReaderConfiguration();
			results.mergeResults(validate());

		} catch (Exception e)
		{
			// Any exception from building or validating becomes one error carrying its message;
			// nothing is rethrown.
			results.addError(e.getMessage());
		}
		return results;
	}

	@Override
	public DataSourceReaderConfiguration getReaderConfiguration()
	{
		return dataSourceReaderConfiguration;
	}

	protected ValidationResults validate()
	{
		ValidationResults results = new ValidationResults();
		// Null fields keep a null entry, so the size equals the field count and "No fields
		// specified" appears only for an empty field list.
		List<String> fieldNames = new ArrayList<String>();
		for (Field field : dataSourceReaderConfiguration.getFields())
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

		// A null URL is reported as a pattern that matched no files when the configuration is a
		// multi-file selection, and as a missing location otherwise.
		if (getUrl() == null)
		{
			if(dataSourceReaderConfiguration.isMultiFileSelection())
				results.addError("No file(s) found at the selected location");
			else
				results.addError("Location URL is missing");
		}

		List<Field> fields = dataSourceReaderConfiguration.getFields();
		for (Field field : fields)
		{
			// Allow nulls, ignore field,
			if (field != null)
			{
				// Whitespace-only names are blank too, for example "  " trims to length zero; null
				// fields are skipped.
				if (field.getName() == null || field.getName().trim().length() == 0)
					results.addError("Blank column name");
			}
		}

		/*
		 * Check that sort column names exist in the fields
		 */
		Set<String> notInFields = new HashSet<String>();
		// The set keeps each missing name once: sort columns X, Y, Y over fields [X] give the
		// single missing name Y.
		for (SortColumn s : dataSourceReaderConfiguration.getSortColumns())
		{
			if (!fieldNames.contains(s.getName()))
				notInFields.add(s.getName());
		}
		if (notInFields.size() > 0)
		{
			StringBuilder buffer = new StringBuilder(
					"Sink stage has sort columns that do not appear in the metadata field list: ");
			// The counter puts ", " after every name but the last; the order follows hash-set
			// iteration, not the sort columns.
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

        if(!dataSourceReaderConfiguration.getListOfURLs().isEmpty() && dataSourceReaderConfiguration.getListOfURLs().get(0).getProtocol().equals("esclient"))
            results.addError("Read multiple files feature is not supported for local files");

		return results;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.g1.dcg.stage.URLProvider#setUrl(java.net.URL)
	 */
	@Override
	public void setUrl(URL value)
	{
		dataSourceReaderConfiguration.setUrl(value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.g1.dcg.stage.URLProvider#getUrl()
	 */
	@Override
	public URL getUrl()
	{
		return dataSourceReaderConfiguration.getUrl();
	}

	/**
	 * Returns the port name
	 */
	@Override
	public String getPortName()
	{
		return OUTPUT_PORT_NAME;
	}

	/**
	 * @return the sort columns
	 */
	@Override
	public List<SortColumn> getSortColumns()
	{
		return dataSourceReaderConfiguration.getSortColumns();
	}

	/**
	 * @return true/false depending on whether the default sorting should be
	 *         overridden or not
	 */
	@Override
	public boolean isOverrideDefaultSorterConfiguration()
	{
		return dataSourceReaderConfiguration.isOverrideDefaultSortConfiguration();
	}

	@Override
	public int getInternalCacheSize()
	{
		return dataSourceReaderConfiguration.getInternalCacheSize();
	}

	@Override
	public int getExternalCacheSize()
	{
		return dataSourceReaderConfiguration.getExternalCacheSize();
	}

	@Override
	public boolean isUseCompressedStream()
	{
		return dataSourceReaderConfiguration.isUseCompressedStream();
	}
	
	/**
	 * Unlike the other accessors, this one checks for a missing configuration and throws
	 * IllegalStateException instead of dereferencing null, so it needs a successful initialize
	 * first.
	 */
	public void setMaxRows(int maxRows){
		if (dataSourceReaderConfiguration != null) {
			dataSourceReaderConfiguration.setMaxRows(maxRows);
		}
		else {
			throw new IllegalStateException("dataSourceReaderConfiguration cannot be null");
		}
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

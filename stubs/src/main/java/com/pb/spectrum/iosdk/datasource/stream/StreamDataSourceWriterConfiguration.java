// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stream;

import com.g1.dcg.stage.sort.SortColumn;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Writes delimited records: one a line, values joined by the field separator, in the encoding.
 */
@XmlRootElement(name = "streamDataSourceWriterConfiguration")
public class StreamDataSourceWriterConfiguration extends DataSourceWriterConfiguration
{
	@XmlElement(name = "sortColumn")
	private List<SortColumn> sortColumns = new ArrayList<SortColumn>();

	private boolean overrideDefaultSortConfiguration;

	private int internalCacheSize;

	private int externalCacheSize;

	private boolean useCompressedStream;

	private String fieldSeparator = ",";

	private String encoding;

	public List<SortColumn> getSortColumns()
	{
		return sortColumns;
	}

	public boolean isOverrideDefaultSortConfiguration()
	{
		return overrideDefaultSortConfiguration;
	}

	public int getInternalCacheSize()
	{
		return internalCacheSize;
	}

	public int getExternalCacheSize()
	{
		return externalCacheSize;
	}

	public boolean isUseCompressedStream()
	{
		return useCompressedStream;
	}

	public String getFieldSeparator()
	{
		return fieldSeparator;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}
}

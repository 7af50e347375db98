// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stream;

import com.g1.dcg.stage.sort.SortColumn;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Reads delimited records: one a line, values split on the field separator, in the encoding.
 */
@XmlRootElement(name = "streamDataSourceReaderConfiguration")
public class StreamDataSourceReaderConfiguration extends DataSourceReaderConfiguration
{
	@XmlElement(name = "sortColumn")
	private List<SortColumn> sortColumns = new ArrayList<SortColumn>();

	private boolean overrideDefaultSortConfiguration;

	private int internalCacheSize;

	private int externalCacheSize;

	private boolean useCompressedStream;

	private String fieldSeparator = ",";

	private String encoding;

	@XmlTransient
	private List<URL> listOfURLs = new ArrayList<URL>();

	@XmlTransient
	private boolean multiFileSelection;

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

	public void setFieldSeparator(String fieldSeparator)
	{
		this.fieldSeparator = fieldSeparator;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * Every file of a multi-file selection; empty when the URL names a single file.
	 */
	public List<URL> getListOfURLs()
	{
		return listOfURLs;
	}

	public void setListOfURLs(List<URL> listOfURLs)
	{
		this.listOfURLs = listOfURLs;
	}

	public boolean isMultiFileSelection()
	{
		return multiFileSelection;
	}

	public void setMultiFileSelection(boolean multiFileSelection)
	{
		this.multiFileSelection = multiFileSelection;
	}
}

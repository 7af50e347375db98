// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * What a reader needs: the fields of its records, where to read them and how many to read (all
 * when maxRows is not positive).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class DataSourceReaderConfiguration
{
	@XmlElement(name = "field")
	private List<Field> fields = new ArrayList<Field>();

	@XmlTransient
	private URL url;

	private int maxRows;

	public List<Field> getFields()
	{
		return fields;
	}

	public URL getUrl()
	{
		return url;
	}

	public void setUrl(URL url)
	{
		this.url = url;
	}

	public int getMaxRows()
	{
		return maxRows;
	}

	public void setMaxRows(int maxRows)
	{
		this.maxRows = maxRows;
	}
}

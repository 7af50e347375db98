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
 * What a writer needs: the fields of its records and where to write them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class DataSourceWriterConfiguration
{
	@XmlElement(name = "field")
	private List<Field> fields = new ArrayList<Field>();

	@XmlTransient
	private URL url;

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
}

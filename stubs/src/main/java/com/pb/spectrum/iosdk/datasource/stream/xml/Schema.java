// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.stream.xml;

import com.pb.spectrum.iosdk.datasource.Field;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The metadata of an XML file: its root element and the fields of its records.
 */
@XmlRootElement(name = "schema")
@XmlAccessorType(XmlAccessType.FIELD)
public class Schema
{
	private String rootElement;

	@XmlElement(name = "field")
	private List<Field> fields = new ArrayList<Field>();

	public String getRootElement()
	{
		return rootElement;
	}

	public void setRootElement(String rootElement)
	{
		this.rootElement = rootElement;
	}

	public List<Field> getFields()
	{
		return fields;
	}
}

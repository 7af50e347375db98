// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A named, typed field of a record.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Field
{
	private String name;

	private String type;

	public Field()
	{
	}

	public Field(String name, String type)
	{
		this.name = name;
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}
}

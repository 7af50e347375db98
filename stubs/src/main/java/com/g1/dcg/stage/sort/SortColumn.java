// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.dcg.stage.sort;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class SortColumn
{
	private String name;

	public String getName()
	{
		return name;
	}
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.xml.schema;

import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;

/**
 * A generated schema, as XSD documents.
 */
public class SchemaXSD
{
	private final SchemaDocument[] schemaDocs;

	public SchemaXSD(SchemaDocument... schemaDocs)
	{
		this.schemaDocs = schemaDocs;
	}

	public SchemaDocument[] getSchemaDocs()
	{
		return schemaDocs;
	}
}

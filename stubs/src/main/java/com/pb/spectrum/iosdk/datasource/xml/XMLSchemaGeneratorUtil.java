// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource.xml;

import com.g1.dcg.stage.StageException;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.xml.schema.SchemaXSD;
import com.pb.spectrum.iosdk.datasource.xml.schema.XMLDataSourceGenerateSchemaException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xb.xsdschema.ExplicitGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.LocalElement;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelElement;

/**
 * Generates the XSD of an XML file written from a list of fields: the root element holds a
 * sequence of one element a field, typed by the field's type (string when it has none).
 */
public final class XMLSchemaGeneratorUtil
{
	private static final String XML_ROOT_ELEMENT = "XmlRoot";

	private static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

	private static final String DEFAULT_TYPE = "string";

	private XMLSchemaGeneratorUtil()
	{
	}

	/**
	 * Returns the root element's name, XmlRoot when it is blank.
	 */
	public static String getRootElement(String rootElement)
	{
		return rootElement == null || rootElement.trim().isEmpty() ? XML_ROOT_ELEMENT : rootElement;
	}

	public static SchemaXSD generateSchema(List<Field> fields, String rootElement)
			throws XMLDataSourceGenerateSchemaException
	{
		SchemaDocument document = SchemaDocument.Factory.newInstance();
		TopLevelElement root = document.addNewSchema().addNewElement();
		root.setName(rootElement);
		ExplicitGroup sequence = root.addNewComplexType().addNewSequence();
		for (Field field : fields)
		{
			if (field == null || field.getName() == null || field.getName().trim().isEmpty())
				throw new XMLDataSourceGenerateSchemaException("Cannot generate a schema for a field without a name");
			LocalElement element = sequence.addNewElement();
			element.setName(field.getName());
			String type = field.getType();
			element.setType(new QName(XSD_NAMESPACE, type == null || type.trim().isEmpty() ? DEFAULT_TYPE : type));
		}
		return new SchemaXSD(document);
	}

	/**
	 * Saves the schema to the path. Both of the server's file protocols name a local path here, so
	 * the protocol needs no handling.
	 */
	public static void generateXSD(List<Field> fields, String rootElement, String path, String protocol)
			throws StageException
	{
		try
		{
			generateSchema(fields, rootElement).getSchemaDocs()[0].save(new File(path),
					new XmlOptions().setSavePrettyPrint());
		}
		catch (XMLDataSourceGenerateSchemaException | IOException e)
		{
			throw new StageException("Cannot write the schema to " + path + ": " + e.getMessage(), e);
		}
	}
}

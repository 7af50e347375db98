package com.pb.spectrum.fileio.xml.impl;

import com.pb.spectrum.fileio.xml.XMLDataSourceReaderConfigurationException;
import com.pb.spectrum.fileio.xml.XMLDataSourceRuntimeManager;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stream.xml.Schema;
import com.pb.spectrum.iosdk.datasource.xml.XMLSchemaGeneratorUtil;
import com.pb.spectrum.iosdk.datasource.xml.schema.SchemaXSD;
import com.pb.spectrum.iosdk.datasource.xml.schema.XMLDataSourceGenerateSchemaException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * XML Data Source Runtime Manager implementation: builds the metadata of an XML file from its XSD
 * or from a sample, and generates XSDs.
 */
public class XMLDataSourceRuntimeManagerImpl
    implements
      XMLDataSourceRuntimeManager
{

  /**
   * Type of a field whose XSD type has no simple content, and of every field read from a sample
   */
  private static final String DEFAULT_TYPE = "string";

  /**
   * Builds the schema from an XSD (isSchema) or from a sample XML file. Any parse failure is
   * thrown with its message.
   */
  @Override
  public Schema buildSchema(InputStream xsdStream, boolean isSchema)
      throws XMLDataSourceReaderConfigurationException
  {
    Schema schema = new Schema();
    try
    {
      if (isSchema)
      {
        buildFromSchema(xsdStream, schema);
      }
      else
      {
        buildFromSample(xsdStream, schema);
      }
    }
    catch (XmlException | IOException | ParserConfigurationException | SAXException e)
    {
      throw new XMLDataSourceReaderConfigurationException(e.getMessage(), e);
    }
    return schema;
  }

  /**
   * Root element = the first global element; fields = its leaf elements, depth first, each typed
   * by the built-in XSD type that its type is or derives from (int, string, ...).
   */
  private void buildFromSchema(InputStream xsdStream, Schema schema)
      throws XmlException, IOException, XMLDataSourceReaderConfigurationException
  {
    XmlObject xsd = XmlObject.Factory.parse(xsdStream);
    SchemaGlobalElement[] elements = XmlBeans.compileXsd(new XmlObject[] { xsd },
        XmlBeans.getBuiltinTypeSystem(), null).globalElements();
    if (elements.length == 0)
    {
      throw new XMLDataSourceReaderConfigurationException("The schema declares no global element");
    }
    schema.setRootElement(elements[0].getName().getLocalPart());
    addLeafElements(elements[0].getType().getContentModel(), schema.getFields());
  }

  private void addLeafElements(SchemaParticle particle, List<Field> fields)
  {
    if (particle == null)
    {
      return;
    }
    if (particle.getParticleType() != SchemaParticle.ELEMENT)
    {
      SchemaParticle[] children = particle.getParticleChildren();
      for (int i = 0; children != null && i < children.length; i++)
      {
        addLeafElements(children[i], fields);
      }
      return;
    }
    SchemaType type = particle.getType();
    if (type.isSimpleType() || type.isURType() || type.getContentModel() == null)
    {
      SchemaType builtinType = type;
      while (!builtinType.isBuiltinType())
      {
        builtinType = builtinType.getBaseType();
      }
      fields.add(new Field(particle.getName().getLocalPart(),
          builtinType.isURType() ? DEFAULT_TYPE : builtinType.getName().getLocalPart()));
    }
    else
    {
      addLeafElements(type.getContentModel(), fields);
    }
  }

  /**
   * Root element = the document element; fields = the distinct names of the leaf elements, in
   * document order. DTDs, and so external entities, are refused.
   */
  private void buildFromSample(InputStream sampleStream, Schema schema)
      throws ParserConfigurationException, SAXException, IOException
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Element root = factory.newDocumentBuilder().parse(sampleStream).getDocumentElement();
    schema.setRootElement(root.getLocalName());
    Set<String> names = new LinkedHashSet<String>();
    addLeafNames(root, names);
    for (String name : names)
    {
      schema.getFields().add(new Field(name, DEFAULT_TYPE));
    }
  }

  private void addLeafNames(Element element, Set<String> names)
  {
    boolean leaf = true;
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE)
      {
        leaf = false;
        addLeafNames((Element) child, names);
      }
    }
    if (leaf)
    {
      names.add(element.getLocalName());
    }
  }

  /**
   * Generates the schema with the generator that the XML sink uses.
   */
  @Override
  public SchemaXSD generateSchema(List<Field> fields, String rootElement)
      throws XMLDataSourceGenerateSchemaException
  {
    return XMLSchemaGeneratorUtil.generateSchema(fields, rootElement);
  }
}

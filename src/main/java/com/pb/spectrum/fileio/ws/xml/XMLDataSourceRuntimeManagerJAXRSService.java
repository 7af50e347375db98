package com.pb.spectrum.fileio.ws.xml;

import com.g1.dcg.manager.Manager;
import com.pb.spectrum.fileio.xml.XMLDataSourceReaderConfigurationException;
import com.pb.spectrum.fileio.xml.XMLDataSourceRuntimeManager;
import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stream.xml.Schema;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.xml.XMLDataSourceRuntimeException;
import com.pb.spectrum.iosdk.datasource.xml.schema.SchemaXSD;
import com.pb.spectrum.iosdk.datasource.xml.schema.XMLDataSourceGenerateSchemaException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;

/**
 * This class is a JAX-RS service class which provides functionality to create meta data 
 * and generate schema from XSD file URL.
 */
@Manager
@Path("/XMLDataSourceRuntimeManager")
public class XMLDataSourceRuntimeManagerJAXRSService
{

  /**
   * Stores the schema root element 
   */
  private static final String XML_ROOT_ELEMENT = "XmlRoot";

  /**
   * Store the encoding used in XML schema
   */
  private static final String XML_ENCODING = "UTF-8";

  /**
   * Store the version used in XML schema
   */
  private static final String XML_VERSION = "1.0";

  /**
   * Used to perform operation related to XML
   */
  private XMLDataSourceRuntimeManager xmlDataSourceRuntimeManager;

  /**
   * Set the implementation of  XMLDataSourceRuntimeManager interface
   * 
   * @param xmlDataSourceRuntimeManager The XMLDataSourceRuntimeManage to set
   */
  public void setXmlDataSourceRuntimeManager(XMLDataSourceRuntimeManager xmlDataSourceRuntimeManager)
  {
    this.xmlDataSourceRuntimeManager = xmlDataSourceRuntimeManager;
  }

  /**
   * Get the Schema object against Remote URL and boolean isSchema true/false.
   * 
   * @param remoteSchemaURL The URL object.
   * @param isSchema The boolean.
   */
  @Path("/buildSchema")
  @GET
  @Produces( { MediaType.APPLICATION_XML })
  public Schema getSchemaMetaData(@QueryParam("remoteSchemaURL") URL remoteSchemaURL,
      @QueryParam("isSchema") Boolean isSchema)
  {
    Schema schema;
    InputStream inputStream = null;
    try
    {
      if (remoteSchemaURL == null)
      {
        throw new XMLDataSourceReaderConfigurationException("Url of schema cannot be null.");
      }
      inputStream = remoteSchemaURL.openConnection().getInputStream();
      schema = xmlDataSourceRuntimeManager.buildSchema(inputStream, isSchema);
    }
    catch (XMLDataSourceReaderConfigurationException | IOException e)
    {
      throw new WebApplicationException(createResponse(e.getMessage()));
    }
    finally
    {
      try
      {
        if (inputStream != null)
          inputStream.close();
      }
      catch (IOException e)
      {
        throw new WebApplicationException(createResponse(e.getMessage()));
      }
    }
    return schema;
  }

  /**
   * Used to get meta data of file based on the xsd content provided
   * 
   * @param isSchema - if the stream contains schema or sample file.
   * @param xsdInputStream - stream
   * @return Meta data of the xsd stream
   * @throws XMLDataSourceRuntimeException
   */
  @Path("/buildSchema")
  @POST
  @Produces( { MediaType.APPLICATION_XML })
  @Consumes( { MediaType.APPLICATION_OCTET_STREAM })
  public Schema getSchemaMetaData(@QueryParam("isSchema") Boolean isSchema,
      InputStream xsdInputStream) throws XMLDataSourceRuntimeException
  {
    Schema schema = null;
    try
    {
      schema = xmlDataSourceRuntimeManager.buildSchema(xsdInputStream, isSchema);
    }
    catch (XMLDataSourceReaderConfigurationException e)
    {
      throw new WebApplicationException(createResponse(e.getMessage()));
    }

    return schema;
  }

  /**
   * Generates a schema for the posted writer configuration and writes it to the given URL.
   * @param remoteSchemaURL The URL object.
   * @param configurationStream The input stream.
   * @return a boolean.
   */
  @Path("/generateSchema")
  @POST
  @Consumes( { MediaType.APPLICATION_OCTET_STREAM })
  public boolean generateSchema(@QueryParam("remoteSchemaURL") URL remoteSchemaURL,
      InputStream configurationStream)
  {
    try
    {
      JAXBContext jaxbContext = JAXBContext.newInstance(XMLDataSourceWriterConfiguration.class);
      Unmarshaller unMarshaller = jaxbContext.createUnmarshaller();
      XMLDataSourceWriterConfiguration schemaConfiguration = (XMLDataSourceWriterConfiguration) unMarshaller
          .unmarshal(createSecureReader(configurationStream));
      String rootNode = getRootElement(schemaConfiguration.getRootElement());
      List<Field> fields = schemaConfiguration.getFields();
      if (fields == null)
      {
        throw new WebApplicationException(
            createResponse("Fields cannot be null. Go to Fields tab and regenerate the fields "));
      }
      if (remoteSchemaURL == null)
      {
        throw new WebApplicationException(createResponse("Url of schema file cannot be null."));
      }
      SchemaXSD generatedSchema = xmlDataSourceRuntimeManager.generateSchema(fields, rootNode);
      writeSchemaFile(generatedSchema, remoteSchemaURL);
      return true;
    }
    catch (XMLDataSourceGenerateSchemaException | JAXBException | XMLStreamException e)
    {
      throw new WebApplicationException(createResponse(e.getMessage()));
    }
  }

  /**
   * Generates a schema for the posted writer configuration and returns it as text.
   * @param configurationStream The input stream.
   * @return a string
   */
  @Path("/generateClientSideSchema")
  @POST
  @Consumes( { MediaType.APPLICATION_OCTET_STREAM })
  public String generateClientSideSchema(InputStream configurationStream)
  {

    try
    {
      JAXBContext jaxbContext = JAXBContext.newInstance(XMLDataSourceWriterConfiguration.class);
      Unmarshaller unMarshaller = jaxbContext.createUnmarshaller();
      XMLDataSourceWriterConfiguration schemaConfiguration = (XMLDataSourceWriterConfiguration) unMarshaller
          .unmarshal(createSecureReader(configurationStream));
      String rootNode = getRootElement(schemaConfiguration.getRootElement());
      List<Field> fields = schemaConfiguration.getFields();
      if (fields == null)
      {
        throw new WebApplicationException(
            createResponse("Fields cannot be null. Go to Fields tab and regenerate the fields "));
      }
      SchemaXSD generatedSchema = xmlDataSourceRuntimeManager.generateSchema(fields, rootNode);
      return writeSchemaToString(generatedSchema);
    }
    catch (XMLDataSourceGenerateSchemaException | JAXBException | XMLStreamException e)
    {
      throw new WebApplicationException(createResponse(e.getMessage()));
    }
  }

  /**
   * Creates a stream reader that resolves neither DTDs nor external entities.
   * 
   * @param stream - XML input
   * @return reader over the stream
   * @throws XMLStreamException - if the reader cannot be created
   */
  private XMLStreamReader createSecureReader(InputStream stream)
      throws XMLStreamException
  {
    XMLInputFactory inputFactory = XMLInputFactory.newInstance();
    inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    return inputFactory.createXMLStreamReader(stream);
  }

  /**
   * Writes schema in String
   * 
   * @param generatedSchema - generated schema
   * @return String representation of schema
   */
  private String writeSchemaToString(SchemaXSD generatedSchema)
  {
    SchemaDocument[] schemaDocs = generatedSchema.getSchemaDocs();
    StringBuilder schemaStringBuilder = new StringBuilder();
    XmlOptions xmlOptions = new XmlOptions();
    xmlOptions.setSavePrettyPrint();
    schemaStringBuilder.append("<?xml version=\"" + XML_VERSION + "\" encoding=\"" + XML_ENCODING
        + "\"?>");
    schemaStringBuilder.append("\n");
    for (int i = 0; i < schemaDocs.length; i++)
    {
      SchemaDocument schema = schemaDocs[i];
      schemaStringBuilder.append(schema.xmlText(xmlOptions));
    }
    return schemaStringBuilder.toString();
  }

  /**
   * Writes schema in provided location 
   * 
   * @param generatedSchema - generated schema
   * @param schemaURL - location where schema should be written
   */
  private void writeSchemaFile(SchemaXSD generatedSchema, URL schemaURL)
  {
    File schemaFile = new File(schemaURL.getPath());
    SchemaDocument[] schemaDocs = generatedSchema.getSchemaDocs();
    try
    {
      XmlOptions xmlOptions = new XmlOptions();
      xmlOptions.setSavePrettyPrint();
      xmlOptions.put("version", XML_VERSION);
      xmlOptions.put("encoding", XML_ENCODING);
      for (int i = 0; i < schemaDocs.length; i++)
      {
        SchemaDocument schema = schemaDocs[i];
        schema.save(schemaFile, xmlOptions);
      }
    }
    catch (IOException e)
    {
      throw new WebApplicationException(createResponse(e.getMessage()));
    }
  }

  /**
   * Get root element for schema
   * 
   * @param rootElementName - default root element name 
   * @return root element
   */
  private String getRootElement(String rootElementName)
  {
    if (rootElementName == null || rootElementName.trim().length() == 0)
    {
      rootElementName = XML_ROOT_ELEMENT;
    }
    return rootElementName;
  }

  /**
   * Creates response
   * 
   * @param exceptionMessage - message sent to the client
   * @return bad request response carrying the message
   */
  private Response createResponse(String exceptionMessage)
  {
    return Response.status(Response.Status.BAD_REQUEST).entity(exceptionMessage).type("text/plain")
        .build();
  }
}

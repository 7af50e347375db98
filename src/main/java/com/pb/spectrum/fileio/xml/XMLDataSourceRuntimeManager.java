package com.pb.spectrum.fileio.xml;

import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stream.xml.Schema;
import com.pb.spectrum.iosdk.datasource.xml.schema.SchemaXSD;
import com.pb.spectrum.iosdk.datasource.xml.schema.XMLDataSourceGenerateSchemaException;

import java.io.InputStream;
import java.util.List;

/**
 * XMLDataSourceRuntimeManager interface perform operation for XML
 */

public interface XMLDataSourceRuntimeManager
{
  /**
   * Builds schema
   * 
   * @param xsdStream - input stream for xsd file. It can be a xsd file or a sample xml file.
   * @param isSchema - flag to determine input file type
   * @return built schema
   * @throws XMLDataSourceReaderConfigurationException 
   */
  public Schema buildSchema(InputStream xsdStream, boolean isSchema)
      throws XMLDataSourceReaderConfigurationException;

  /**
   * Generate schema for a given set of fields and root element of xml.
   * 
   * @param fields set of fields required for generating schema 
   * @param rootElement top level element in xml
   * @return generated schema for given set of fields and root element
   * @throws XMLDataSourceGenerateSchemaException 
   */
  public SchemaXSD generateSchema(List<Field> fields, String rootElement)
      throws XMLDataSourceGenerateSchemaException;
}

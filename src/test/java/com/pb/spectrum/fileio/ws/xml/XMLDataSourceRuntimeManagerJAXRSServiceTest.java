/*
 * Calls the XML schema REST service bean from fileio-context.xml directly, without HTTP. It covers
 * metadata from an XSD and from a sample (as a stream or a URL), schema generation to a file and
 * as text, and the mapping of bad input to a WebApplicationException with status 400. assertSchema
 * flattens a Schema to name:type strings, so each case is one list comparison.
 */
package com.pb.spectrum.fileio.ws.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pb.spectrum.iosdk.datasource.Field;
import com.pb.spectrum.iosdk.datasource.stream.xml.Schema;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.WebApplicationException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class XMLDataSourceRuntimeManagerJAXRSServiceTest
{
  /**
   * The root cities holds repeated city elements with leaves id (xs:int) and name (xs:string). The
   * expected fields are those two leaves, not city, and they keep the XSD types.
   */
  private static final String XSD = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
      + "<xs:element name=\"cities\"><xs:complexType><xs:sequence>"
      + "<xs:element name=\"city\" maxOccurs=\"unbounded\"><xs:complexType><xs:sequence>"
      + "<xs:element name=\"id\" type=\"xs:int\"/><xs:element name=\"name\" type=\"xs:string\"/>"
      + "</xs:sequence></xs:complexType></xs:element>"
      + "</xs:sequence></xs:complexType></xs:element></xs:schema>";

  /**
   * The %s slot takes extra content ahead of the fields: a rootElement, nothing, or a field with
   * no name.
   */
  private static final String CONFIGURATION = "<xmlDataSourceWriterConfiguration>%s"
      + "<field><name>id</name><type>int</type></field><field><name>name</name><type>string</type></field>"
      + "</xmlDataSourceWriterConfiguration>";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("fileio-context.xml");

  private final XMLDataSourceRuntimeManagerJAXRSService service = context
      .getBean(XMLDataSourceRuntimeManagerJAXRSService.class);

  @After
  public void closeContext()
  {
    context.close();
  }

  @Test
  public void buildsSchemaFromXsdAndFromSample() throws Exception
  {
    assertSchema("cities", "id:int, name:string", service.getSchemaMetaData(true, stream(XSD)));
    String sample = "<cities><city><id>1</id><name>Oslo</name></city><city><id>2</id><name>Rome</name></city></cities>";
    // From a sample every field is typed string, since a sample carries no types.
    assertSchema("cities", "id:string, name:string", service.getSchemaMetaData(false, stream(sample)));
  }

  @Test
  public void readsSchemaFromUrl() throws Exception
  {
    File xsd = folder.newFile("cities.xsd");
    Files.write(xsd.toPath(), XSD.getBytes(StandardCharsets.UTF_8));
    assertSchema("cities", "id:int, name:string", service.getSchemaMetaData(xsd.toURI().toURL(), true));
  }

  @Test
  public void answersBadRequestToBadInput() throws Exception
  {
    assertBadRequest(() -> service.getSchemaMetaData(null, true));
    assertBadRequest(() -> service.getSchemaMetaData(true, stream("not xml")));
    // A sample with an internal DTD is refused as a whole, because the sample parser disallows
    // doctype declarations. The failure surfaces as status 400.
    assertBadRequest(() -> service.getSchemaMetaData(false, stream("<!DOCTYPE a [<!ENTITY e \"x\">]><a>&e;</a>")));
    // A field without a name must make schema generation fail.
    assertBadRequest(() -> service.generateClientSideSchema(stream(String.format(CONFIGURATION,
        "<field><type>int</type></field>"))));
  }

  @Test
  public void generatesSchemaThatReadsBack() throws Exception
  {
    File xsd = new File(folder.getRoot(), "out.xsd");
    // This is a round trip: the generated XSD, read back as a schema, must give the same root and
    // typed fields.
    assertTrue(service.generateSchema(xsd.toURI().toURL(),
        stream(String.format(CONFIGURATION, "<rootElement>cities</rootElement>"))));
    try (InputStream in = Files.newInputStream(xsd.toPath()))
    {
      assertSchema("cities", "id:int, name:string", service.getSchemaMetaData(true, in));
    }
    // With no rootElement in the configuration, the generated schema's root is XmlRoot.
    String text = service.generateClientSideSchema(stream(String.format(CONFIGURATION, "")));
    // The text form starts with a UTF-8 XML declaration. The text is also the assertion message,
    // so a failure shows it.
    assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
    assertSchema("XmlRoot", "id:int, name:string", service.getSchemaMetaData(true, stream(text)));
  }

  private static void assertSchema(String rootElement, String fields, Schema schema)
  {
    List<String> names = new ArrayList<String>();
    for (Field field : schema.getFields())
    {
      names.add(field.getName() + ":" + field.getType());
    }
    assertEquals(rootElement, schema.getRootElement());
    assertEquals(Arrays.asList(fields.split(", ")), names);
  }

  private interface Call
  {
    void run() throws Exception;
  }

  /**
   * Passes only if the call throws WebApplicationException with status 400. Returning normally
   * fails the test, and any other exception propagates.
   */
  private static void assertBadRequest(Call call) throws Exception
  {
    try
    {
      call.run();
      fail("expected HTTP 400");
    }
    catch (WebApplicationException e)
    {
      assertEquals(400, e.getResponse().getStatus());
    }
  }

  private static InputStream stream(String text)
  {
    return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
  }
}

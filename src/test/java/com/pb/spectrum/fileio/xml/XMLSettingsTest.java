/*
 * Checks the URLs, flags and errors that XMLSourceSettings and XMLSinkSettings derive from their
 * settings XML. It also checks that XMLSink writes an XSD only when generateSchemaAtRuntime is
 * true.
 */
package com.pb.spectrum.fileio.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceReaderConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLSettingsTest
{
  /**
   * The second field has no type, yet initialize still reports no errors for it.
   */
  private static final String FIELDS = "<field><name>id</name><type>int</type></field>"
      + "<field><name>city</name></field>";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void sourceBuildsDataAndSchemaUrls() throws Exception
  {
    XMLSourceSettings settings = new XMLSourceSettings();
    String settingsXml = "<xmlDataSourceReaderConfiguration><path>/data/in.xml</path><protocol>file</protocol>"
        + "<schemaPath>/data/in.xsd</schemaPath><schemaProtocol>file</schemaProtocol>" + FIELDS
        + "</xmlDataSourceReaderConfiguration>";
    assertEquals(Arrays.asList(), settings.initialize(settingsXml).getErrors());
    XMLDataSourceReaderConfiguration configuration = (XMLDataSourceReaderConfiguration) settings
        .getReaderConfiguration();
    assertEquals("file:/data/in.xml?input=true", settings.getUrl().toString());
    assertEquals("esfile://localhost/data/in.xsd?input=true", configuration.getSchemaUrl().toString());
    // isValidate is true after initialize, although the settings XML has no element asking for it.
    assertTrue(configuration.isValidate());
  }

  @Test
  public void sourceReportsMissingUrlAndBlankName() throws Exception
  {
    String settingsXml = "<xmlDataSourceReaderConfiguration><field><name> </name></field>"
        + "</xmlDataSourceReaderConfiguration>";
    // A name of a single space is reported as blank, and the URL error is listed before it.
    assertEquals(Arrays.asList("Location URL is missing", "Blank column name"),
        new XMLSourceSettings().initialize(settingsXml).getErrors());
  }

  @Test
  public void sinkAddsOutputQueryAndValidates() throws Exception
  {
    XMLSinkSettings settings = new XMLSinkSettings();
    assertEquals(Arrays.asList(), settings.initialize(sinkSettings(false, "<path>/data/out.xml</path>" + FIELDS))
        .getErrors());
    // A sink URL carries input=false and append=false in its query.
    assertEquals("file:/data/out.xml?input=false&append=false", settings.getUrl().toString());
    // The errors come in the same order as for the stream source: fields first, then URL.
    assertEquals(Arrays.asList("No fields specified", "Location URL is missing"),
        new XMLSinkSettings().initialize(sinkSettings(false, "")).getErrors());
  }

  @Test
  public void sinkGeneratesSchemaOnlyWhenAsked() throws Exception
  {
    // Runs once with generation at runtime and once without, writing to a separate XSD file each
    // time.
    for (boolean atRuntime : new boolean[] { true, false })
    {
      File xsd = new File(folder.getRoot(), atRuntime + ".xsd");
      XMLSinkSettings settings = new XMLSinkSettings();
      settings.initialize(sinkSettings(atRuntime, "<path>/data/out.xml</path><rootElement>cities</rootElement>"
          + "<runtimeSchemaPath>" + xsd + "</runtimeSchemaPath>" + FIELDS));
      // generateSchema is called even when generation is off, and in that case no file may appear.
      new XMLSink().generateSchema(settings.getWriterConfiguration());
      if (!atRuntime)
      {
        assertFalse(xsd.exists());
        continue;
      }
      String text = new String(Files.readAllBytes(xsd.toPath()), "UTF-8");
      // The written XSD must name the root element cities and the fields id and city.
      for (String name : new String[] { "cities", "id", "city" })
        assertTrue(text, text.contains("name=\"" + name + "\""));
    }
  }

  private static String sinkSettings(boolean generateSchemaAtRuntime, String content)
  {
    return "<xmlDataSourceWriterConfiguration><protocol>file</protocol><generateSchemaAtRuntime>"
        + generateSchemaAtRuntime + "</generateSchemaAtRuntime>" + content + "</xmlDataSourceWriterConfiguration>";
  }
}

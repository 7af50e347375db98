/*
 * Builds the reader configuration for an XML data source by binding the DOM element with JAXB and
 * then filling in URL fields from the bound path settings. build unmarshals the element, then
 * populate sets the data URL, the schema URL and the validation flag, in that order. Both URLs get
 * an "input=true" query parameter through updateUrl. The schema URL is first rewritten to the
 * esfile protocol when it uses ftp or file. JAXB and malformed URL failures surface as
 * MarshallerException.
 */
package com.pb.spectrum.fileio.settings;

import com.g1.cdq.util.xml.MarshallerException;
import com.pb.spectrum.iosdk.datasource.AbstractDataSourceReaderConfigurationBuilder;
import com.pb.spectrum.iosdk.datasource.DataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.util.URLUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Element;

public class XMLDataSourceReaderConfigurationBuilder extends AbstractDataSourceReaderConfigurationBuilder {
	private static final String FILE_STREAM_PROTOCOL = "esfile";
	private static final String LOCAL_FILE_SERVER_HOST = "localhost";
	private static final String SCHEMA_FILE_EXTENSION = "xsd";

	/**
	 * Constructor
	 * @param element information required to construct this configuration.
	 *
	 * @throws Exception if the given configuration information is not valid
	 */
	public XMLDataSourceReaderConfigurationBuilder(Element element) throws Exception{
		super(element);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DataSourceReaderConfiguration build() throws MarshallerException {
		XMLDataSourceReaderConfiguration configuration;
		try {
			// A JAXB context bound to XMLDataSourceReaderConfiguration alone is created on each
			// call; element is inherited from the superclass.
			JAXBContext context = JAXBContext.newInstance(XMLDataSourceReaderConfiguration.class);
			Unmarshaller unMarshaller = context.createUnmarshaller();
			configuration = (XMLDataSourceReaderConfiguration) unMarshaller.unmarshal(element);
		} catch (JAXBException e) {
			throw new MarshallerException(e);
		}
		populate(configuration);
		return configuration;
	}

	protected void populate(XMLDataSourceReaderConfiguration configuration) throws MarshallerException {
		try {
			// The data URL is built straight from path, protocol, host and port and, unlike the
			// schema URL, is not converted to esfile; a null path leaves it null.
			configuration.setUrl(updateUrl(getUrl(configuration)));
			URL schemaUrl = getSchemaUrl(configuration);
			configuration.setSchemaUrl(updateUrl(schemaUrl));
			// Validation is judged on the converted schema URL, before the query parameter is
			// appended.
			configuration.setValidate(isValidationOn(schemaUrl));
		} catch (MalformedURLException e) {
			throw new MarshallerException(e);
		}
	}

	private URL getUrl(XMLDataSourceReaderConfiguration configuration) throws MalformedURLException {
		String path = configuration.getPath();
		if(path == null){
			return null;
		}
		String protocol = configuration.getProtocol();
        String host = configuration.getHost();
        int port = configuration.getPort();
        return URLUtils.createURL(protocol, host, port, path);
	}

	private URL getSchemaUrl(XMLDataSourceReaderConfiguration configuration) throws MalformedURLException {
		String path = configuration.getSchemaPath();
		if(path == null){
			return null;
		}
		String protocol = configuration.getSchemaProtocol();
        String host = configuration.getSchemaHost();
        int port = configuration.getSchemaPort();

        URL url = URLUtils.createURL(protocol, host, port, path);
        return convertURL(url);
	}

    private URL convertURL(URL inputURL) throws MalformedURLException {
		URL convertedURL = inputURL;
		if (inputURL != null) {//convert file and ftp urls to esfile protocol
			
			if ("ftp".equals(inputURL.getProtocol())) {
				String path = inputURL.getFile();
				convertedURL = new URL(FILE_STREAM_PROTOCOL, inputURL.getHost(), path);
			} 
			else  if ("file".equals(inputURL.getProtocol()))  {	
				String path = inputURL.getFile();
				if (!path.startsWith("/")) {
					path = '/' + path;
				}
				convertedURL = new URL(FILE_STREAM_PROTOCOL, LOCAL_FILE_SERVER_HOST, path);
			}
		}
		return convertedURL;
	}

	private boolean isValidationOn(URL schemaURL) {
		boolean validate = false;
		// Only esfile schema URLs can turn validation on, so an http schema or no schema gives
		// false; the suffix test is case-insensitive, so /s.XSD qualifies.
		if(schemaURL != null && schemaURL.getProtocol().equals(FILE_STREAM_PROTOCOL)) {
			// check for XSD schema
			String schemaFileName = schemaURL.getPath();
			validate = schemaFileName.toLowerCase().endsWith(SCHEMA_FILE_EXTENSION);
		}
		return validate;
	}

	private URL updateUrl(URL url) throws MalformedURLException {
		if(url == null) {
			return null;
		}
		String urlString = url.toString();
		if (urlString.indexOf('?') > 0) {
			urlString += "&";
		} else {
			urlString += "?";
		}
		urlString += "input=true";
		return new URL(urlString);
	}

}

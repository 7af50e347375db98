/*
 * Binds an XML writer configuration from a DOM element with JAXB, lets the superclass populate it,
 * and then sets its URL from path, protocol, host and port with "input=false&append=false"
 * appended as query parameters. JAXB and URL failures are rethrown as MarshallerException.
 */
package com.pb.spectrum.fileio.settings;

import com.g1.cdq.util.xml.MarshallerException;
import com.pb.spectrum.iosdk.datasource.AbstractDataSourceWriterConfigurationBuilder;
import com.pb.spectrum.iosdk.datasource.DataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.stream.xml.XMLDataSourceWriterConfiguration;
import com.pb.spectrum.iosdk.datasource.util.URLUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Element;

public class XMLDataSourceWriterConfigurationBuilder extends AbstractDataSourceWriterConfigurationBuilder {
	/**
	 * Constructor
	 * @param element information required to construct this configuration.
	 */
	public XMLDataSourceWriterConfigurationBuilder(Element element) {
		super(element);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DataSourceWriterConfiguration build() throws MarshallerException {
		XMLDataSourceWriterConfiguration configuration;
		try {
			JAXBContext context = JAXBContext.newInstance(XMLDataSourceWriterConfiguration.class);
			Unmarshaller unMarshaller = context.createUnmarshaller();
			configuration = (XMLDataSourceWriterConfiguration) unMarshaller.unmarshal(element);
		} catch (JAXBException e) {
			throw new MarshallerException(e);
		}
		populate(configuration);
		return configuration;
	}

	public void populate(XMLDataSourceWriterConfiguration configuration) throws MarshallerException {
		// The superclass fills its part first; the URL is set afterwards, and only when a path is
		// present, so a null path leaves the URL as the superclass left it.
		super.populate(configuration);
		try {
			String path = configuration.getPath();
			if(path != null){
				String protocol = configuration.getProtocol();
		        String host = configuration.getHost();
		        URL url = URLUtils.createURL(protocol, host, configuration.getPort(), path);
		        configuration.setUrl(updateUrl(url));				
			}
		} catch (MalformedURLException ex) {
			throw new MarshallerException(ex);
		}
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
		urlString += "input=false&append=false";
		return new URL(urlString);
	}

}

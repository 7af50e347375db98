// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.iosdk.datasource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Parses a stage's settings text; subclasses build their configuration from its document element.
 */
public abstract class AbstractSettingsBuilder
{
	protected Element element;

	protected AbstractSettingsBuilder(String settings) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		element = factory.newDocumentBuilder().parse(new InputSource(new StringReader(settings)))
				.getDocumentElement();
	}
}

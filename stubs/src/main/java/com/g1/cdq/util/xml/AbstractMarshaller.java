// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.cdq.util.xml;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads values out of a DOM element by XPath.
 */
public abstract class AbstractMarshaller
{
	/**
	 * Returns the trimmed text of the first node the expression selects, or the default when none.
	 */
	protected String getNodeValue(Element element, String expression, String defaultValue)
	{
		XPath xpath = XPathFactory.newInstance().newXPath();
		try
		{
			Node node = (Node) xpath.evaluate(expression, element, XPathConstants.NODE);
			return node == null ? defaultValue : node.getTextContent().trim();
		}
		catch (XPathExpressionException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Returns the value as an int, or the default when there is no value.
	 */
	protected int getIntValue(Element element, String expression, int defaultValue)
	{
		String value = getNodeValue(element, expression, null);
		return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
	}
}

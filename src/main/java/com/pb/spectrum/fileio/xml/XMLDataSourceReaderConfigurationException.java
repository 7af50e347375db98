package com.pb.spectrum.fileio.xml;

/**
 * Thrown when an XML schema cannot be built from the given input.
 */
public class XMLDataSourceReaderConfigurationException
    extends Exception
{

  /**
   * Constructor
   * 
   * @param cause to set the Throwable cause
   */
  public XMLDataSourceReaderConfigurationException(Throwable cause)
  {
    super(cause);
  }

  /**
   * Default Constructor
   */
  public XMLDataSourceReaderConfigurationException()
  {
  }

  /**
   * @param message to set the message
   * @param cause to set the cause
   */
  public XMLDataSourceReaderConfigurationException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * @param message to set the message
   */
  public XMLDataSourceReaderConfigurationException(String message)
  {
    super(message);
  }

}

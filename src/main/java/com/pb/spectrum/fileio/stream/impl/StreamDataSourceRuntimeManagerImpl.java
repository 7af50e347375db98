/*
 * Produces preview rows for a stream reader configuration by handing it to an injected preview
 * provider, and is registered as a JMX managed resource. The provider must be set through the
 * setter before parseRecords runs, since nothing else assigns it and start and stop do no work. A
 * DataSourceException from the provider is trace-logged and rethrown wrapped in
 * StreamDataSourceRuntimeException; a successful result is trace-logged and returned unchanged.
 */
package com.pb.spectrum.fileio.stream.impl;

import com.pb.spectrum.fileio.stream.StreamDataSourceRuntimeException;
import com.pb.spectrum.fileio.stream.StreamDataSourceRuntimeManager;
import com.pb.spectrum.iosdk.datasource.DataSourceException;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;
import com.pb.spectrum.iosdk.datasource.stream.preview.StreamDataSourcePreviewProvider;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jmx.export.annotation.ManagedResource;

/**
 * Stream Data Source Runtime Manager implementation
 * 
 */ 
@ManagedResource(objectName = "com.pb.spectrum.platform.runtime:manager=StreamDataSourceRuntimeManager", description = "Stream Data Source Runtime Manager")
public class StreamDataSourceRuntimeManagerImpl
    implements
        StreamDataSourceRuntimeManager
{

    /**
     * The logger.
     */
    private static final Log log = LogFactory
            .getLog(StreamDataSourceRuntimeManagerImpl.class);

    /**
     * Stays null until the setter runs, so calling parseRecords earlier fails with a
     * NullPointerException.
     */
    private StreamDataSourcePreviewProvider streamDataSourcePreviewProvider;

    public StreamDataSourceRuntimeManagerImpl()
    {
    }

    public void start()
    {
    }

    public void stop()
    {
    }

    /**
     * Parses the preview records for the given reader configuration.
     */
    @Override
    public List<List<Serializable>> parseRecords(StreamDataSourceReaderConfiguration config)
            throws StreamDataSourceRuntimeException
    {
        // Only checked when assertions are enabled; otherwise a null config is passed on to the
        // provider.
        assert config != null;

        List<List<Serializable>> records;

        try
        {
            records = streamDataSourcePreviewProvider.getPreviewRecords(config);
        }
        catch (DataSourceException e)
        {
            // The guard skips building the message string when trace logging is off.
            if (log.isTraceEnabled())
                log.trace("Error reading from data source: " + config + ": " + e.getMessage(), e);
            // The provider's exception is kept as the cause, so callers see only this manager's
            // exception type.
            throw new StreamDataSourceRuntimeException(e);
        }

        // Converting the whole record list to text can be costly, so it happens only at trace
        // level.
        if (log.isTraceEnabled())
            log.trace("readRecords result=" + records);

        return records;
    }

    public void setStreamDataSourcePreviewProvider(StreamDataSourcePreviewProvider streamDataSourcePreviewProvider)
    {
        this.streamDataSourcePreviewProvider = streamDataSourcePreviewProvider;
    }

}

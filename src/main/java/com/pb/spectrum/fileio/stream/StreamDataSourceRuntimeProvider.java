/*
 * Remote contract for parsing records from a stream data source; the annotation names the bean,
 * limits it to runtime nodes and makes calls point-to-point and synchronous, with failures
 * arriving as StreamDataSourceRuntimeException.
 */
package com.pb.spectrum.fileio.stream;

import com.pb.spectrum.api.remoting.MessageType;
import com.pb.spectrum.api.remoting.NodeFilter;
import com.pb.spectrum.api.remoting.RemoteManager;
import com.pb.spectrum.iosdk.datasource.stream.StreamDataSourceReaderConfiguration;

import java.io.Serializable;
import java.util.List;

@RemoteManager(beanName = "streamDataSourceRuntimeManager", nodeType=NodeFilter.Runtime,destinationType=MessageType.PointToPoint,async=false)

public interface StreamDataSourceRuntimeProvider
{
	public List<List<Serializable>> parseRecords(StreamDataSourceReaderConfiguration configuration) throws StreamDataSourceRuntimeException;
}

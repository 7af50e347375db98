/*
 * Adds no members of its own to the provider contract.
 */
package com.pb.spectrum.fileio.stream;

public interface StreamDataSourceRuntimeManager extends StreamDataSourceRuntimeProvider
{
	
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.dcg.stage.sort;

import java.util.List;

/**
 * A stage whose records the server sorts on the given port.
 */
public interface Sortable
{
	String getPortName();

	List<SortColumn> getSortColumns();

	boolean isOverrideDefaultSorterConfiguration();

	int getInternalCacheSize();

	int getExternalCacheSize();

	boolean isUseCompressedStream();
}

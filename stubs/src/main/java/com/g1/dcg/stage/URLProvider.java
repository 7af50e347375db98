// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.dcg.stage;

import java.net.URL;

public interface URLProvider
{
	URL getUrl();

	void setUrl(URL url);
}

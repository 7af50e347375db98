// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.dcg.stage;

public interface SchemaOverrideProvider
{
	URLProvider getSchemaOverride();

	void setSchemaOverride(URLProvider urlProvider);
}

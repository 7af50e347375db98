// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.dcg.stage;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors found in a stage's settings, in the order they were added.
 */
public class ValidationResults
{
	private final List<String> errors = new ArrayList<String>();

	public void addError(String error)
	{
		errors.add(error);
	}

	public void mergeResults(ValidationResults results)
	{
		errors.addAll(results.errors);
	}

	public List<String> getErrors()
	{
		return errors;
	}
}

// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.g1.dcg.stage.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers a stage class with the server under its name, with the class of its settings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataflowStage
{
	String name();

	/** The licence module the stage needs; empty when it needs none. */
	String licenseModule() default "";

	boolean isPalette();

	boolean isService();

	boolean isPassthrough();

	boolean allowDynamicInputPorts();

	boolean allowDynamicOutputPorts();

	boolean isReportable() default false;

	boolean remotable();

	Class<?> settingsClass();
}

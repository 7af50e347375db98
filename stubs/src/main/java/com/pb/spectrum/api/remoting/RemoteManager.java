// Stand-in for the server's SDK, which no registry serves: only the members this module calls.
package com.pb.spectrum.api.remoting;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the bean that answers remote calls of the annotated interface.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RemoteManager
{
	String beanName();

	NodeFilter nodeType();

	MessageType destinationType();

	boolean async();
}

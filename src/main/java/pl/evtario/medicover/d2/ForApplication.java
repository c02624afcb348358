/*
 * Runtime-retained injection qualifier; NetworkModule uses it to choose the Context passed to
 * provideHttpClient.
 */
package pl.evtario.medicover.d2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}

/*
 * Dagger scope marking bindings kept once per ActivityComponent instance.
 */
package pl.evtario.medicover.d2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityLevel {
}

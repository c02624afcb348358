/*
 * Runtime-retained injection qualifier that keeps one binding apart from others of the same type.
 */
package pl.evtario.medicover.d2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}

/*
 * Supplies AccountContainer instances to Dagger; create() returns one shared factory, and each
 * get() builds a new container.
 */
package pl.evtario.medicover.api;

import dagger.internal.Factory;

public final class AccountContainer_Factory implements Factory<AccountContainer> {
	private static final AccountContainer_Factory INSTANCE = new AccountContainer_Factory();

	@Override
	public AccountContainer get() {
		return new AccountContainer();
	}

	public static AccountContainer_Factory create() {
		return INSTANCE;
	}
}

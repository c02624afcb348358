/*
 * Carries the Throwable from a failed chain so subscribers can inspect it.
 */
package pl.evtario.medicover.events;

import lombok.Setter;

public class RxChainFailed {

    @Setter
    Throwable throwable;

    public RxChainFailed(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}

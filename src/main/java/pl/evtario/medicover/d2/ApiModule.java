/*
 * Dagger module that stores the Context passed to its constructor.
 */
package pl.evtario.medicover.d2;

import android.content.Context;

@dagger.Module
public class ApiModule {

    private Context context;

    public ApiModule(Context context) {
        this.context = context;
    }
}

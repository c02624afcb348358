/*
 * Carries a gallery image Uri to subscribers, and the Uri can be replaced after construction.
 */
package pl.evtario.medicover.events;

import android.net.Uri;

public class Avatar_KITKAT_Gallery_Event {

    /**
     * Package-private, so code in this package can read it without the getter.
     */
    Uri bitmapUri;

    public void setBitmapUri(Uri bitmapUri) {
        this.bitmapUri = bitmapUri;
    }

    public Avatar_KITKAT_Gallery_Event(Uri bitmapUri) {
        this.bitmapUri = bitmapUri;
    }

    public Uri getBitmapUri() {
        return bitmapUri;
    }
}

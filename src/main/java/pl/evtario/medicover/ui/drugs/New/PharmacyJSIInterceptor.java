/*
 * Bridges a WebView's JavaScript into the app: each string passed to receiveMessage is wrapped in
 * an OnReceiveMessageEvent and posted on the RxBus.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.webkit.JavascriptInterface;

import pl.evtario.medicover.events.OnReceiveMessageEvent;
import pl.evtario.medicover.events.RxBus;

public class PharmacyJSIInterceptor {

    private RxBus rxBus;

    public PharmacyJSIInterceptor(RxBus rxBus) {
        this.rxBus = rxBus;
    }


    @JavascriptInterface
    public void receiveMessage(String message) {
        rxBus.post(new OnReceiveMessageEvent(message));
    }


}

/*
 * Bridges page JavaScript to the app by turning a URL the page passes in into an action for
 * ActionProcessor.
 */
package pl.evtario.medicover.ui.pfm;

import android.webkit.JavascriptInterface;

import pl.evtario.medicover.api.medicover.response.Action;

public class PFM {
    private ActionProcessor actionProcessor;

    public PFM(ActionProcessor actionProcessor) {
        this.actionProcessor = actionProcessor;
    }

    @JavascriptInterface
    public void callback(String url) {
        Action action = new Action();
        action.setActionType("native");
        action.setActionCd(url);
        // The page's URL becomes the action code of an Action typed "native", then it is handed to
        // processAction.
        actionProcessor.processAction(action, 3, null);
    }
}

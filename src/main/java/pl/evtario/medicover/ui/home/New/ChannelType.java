/*
 * Three contact channels, each with a lowercase text label.
 */
package pl.evtario.medicover.ui.home.New;

public enum ChannelType {
    CHAT("chat"),
    PHONE("phone"),
    VIDEO("video");

    public final String label;

    private ChannelType(String label) {
        this.label = label;
    }
}

/*
 * Plain mutable holder for one calendar's account name, id, display name, primary flag and
 * selection flag. It is filled through setters and read through getters, with no checks, so
 * strings stay null and flags stay false until set.
 */
package pl.evtario.medicover.ui.settings.holder;

public class CalendarItem {
    private String accountName;
    private String calId;
    private String displayName;
    private boolean primary;
    /**
     * This flag is separate from the selection flag on CalendarViewItem, and the shown list row
     * reads that one, not this.
     */
    private boolean selected;


    public CalendarItem() {
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCalId(String calId) {
        this.calId = calId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCalId() {
        return calId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getAccountName() {
        return accountName;
    }

    public boolean isPrimary() {
        return primary;
    }

}

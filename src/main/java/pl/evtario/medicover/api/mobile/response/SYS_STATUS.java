/*
 * Pairs each status with a string resource for display and a numeric id taken from STATUS_ID.
 * UNKNOWN uses id 0, which no STATUS_ID constant holds. No lookup from an id to a constant is
 * defined here, so callers compare statusId themselves and must handle ids that match none.
 */
package pl.evtario.medicover.api.mobile.response;

import pl.evtario.medicover.R;

public enum SYS_STATUS {
    WAITING(R.string.status_waiting, STATUS_ID.WAITING), COMPLETED(R.string.status_completed, STATUS_ID.COMPLETED),DENIED(R.string.status_denied, STATUS_ID.DENIED), CANCELLED(R.string.status_cancelled, STATUS_ID.CANCELLED),
    AT_RECEPTION(R.string.status_at_reception,STATUS_ID.AT_RECEPTION), DELIVERED(R.string.status_delivered,STATUS_ID.DELIVERED),UNKNOWN(R.string.status_unknown, 0),DOWNLOAD(R.string.status_download, STATUS_ID.DOWNLOAD);




    public final int stringRes;
    public final int statusId;

    SYS_STATUS(int stringRes, int statusId) {
        this.stringRes = stringRes;
        this.statusId = statusId;
    }

    /**
     * The ids are compile-time int constants, so the enum constructor calls can use them and they
     * can also serve as switch labels.
     */
    public static class STATUS_ID {
        public static final int WAITING = 124;
        public static final int COMPLETED = 125;
        public static final int DENIED = 126;
        public static final int CANCELLED = 127;
        public static final int AT_RECEPTION = 205;
        public static final int DELIVERED = 207;
        public static final int DOWNLOAD=208;
    }
}

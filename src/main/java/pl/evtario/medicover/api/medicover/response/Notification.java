package pl.evtario.medicover.api.medicover.response;

import java.util.Date;

import lombok.Data;

import org.parceler.Parcel;

/**
 * One notification of the user. description holds HTML. strongName is the lower-case key of the
 * feature it leads to. Notification$$Parcelable copies these fields by their names.
 */
@Data
@Parcel
public class Notification {
    int id;
    String name;
    String strongName;
    String typeName;
    String description;
    Date createDate;
    boolean isRead;
}

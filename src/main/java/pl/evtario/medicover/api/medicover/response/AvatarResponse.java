package pl.evtario.medicover.api.medicover.response;

import java.util.Date;

import lombok.Data;

/**
 * Where the user's avatar image lies, and when it last changed. A new lastModified tells that the
 * image behind the same url has changed.
 */
@Data
public class AvatarResponse {
    String url;
    Date lastModified;
}

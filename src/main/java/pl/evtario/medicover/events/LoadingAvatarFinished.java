/*
 * Reports a finished avatar load, carrying the AvatarResponse and a flag telling whether a reload
 * should follow.
 */
package pl.evtario.medicover.events;

import lombok.Setter;
import pl.evtario.medicover.api.medicover.response.AvatarResponse;

public class LoadingAvatarFinished {

    /**
     * Lombok adds setters for both fields, while the getters are written out by hand below.
     */
    @Setter
    private AvatarResponse avatarResponse;

    @Setter
    private boolean shouldReload;


    public LoadingAvatarFinished(AvatarResponse avatarResponse, boolean shouldReload) {
        this.avatarResponse = avatarResponse;
        this.shouldReload = shouldReload;
    }

    public AvatarResponse getAvatarResponse() {
        return avatarResponse;
    }

    /**
     * The getter name keeps the field name after the is prefix, giving isShouldReload.
     */
    public boolean isShouldReload() {
        return shouldReload;
    }
}

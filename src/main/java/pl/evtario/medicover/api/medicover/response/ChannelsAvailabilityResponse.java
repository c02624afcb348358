/*
 * Carries the channel list from a channels-availability reply, with one Channel per telemedicine
 * channel giving its type, name, access and availability flags and waiting time. Jackson fills
 * each field through a setter annotated with the JSON key it binds, and callers read values
 * through the Lombok getters.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;

public class ChannelsAvailabilityResponse {
    @Getter
    @JsonProperty("channels")
    List<Channel> channels;

    /**
     * Declared static so Jackson can create it without an enclosing ChannelsAvailabilityResponse
     * instance.
     */
    public static class Channel {
        @Getter
        @JsonProperty("telemedicineSpecialityId")
        int telemedicineSpecialityId;

        @Getter
        @JsonProperty("channelType")
        int channelType;

        @Getter
        @JsonProperty("name")
        String name;

        @Getter
        @JsonProperty("userHasAccessToTelemedicine")
        boolean userHasAccessToTelemedicine;

        /**
         * Lombok names this boolean's getter isAvailable(), while the setter is named setAvailable
         * and is tied to the JSON key only by its annotation.
         */
        @Getter
        @JsonProperty("isAvailable")
        boolean isAvailable;

        @Getter
        @JsonProperty("awaitingTime")
        double awaitingTime;

        @JsonProperty("telemedicineSpecialityId")
        public void setTelemedicineSpecialityId(int telemedicineSpecialityId) {
            this.telemedicineSpecialityId = telemedicineSpecialityId;
        }

        @JsonProperty("channelType")
        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("userHasAccessToTelemedicine")
        public void setUserHasAccessToTelemedicine(boolean userHasAccessToTelemedicine) {
            this.userHasAccessToTelemedicine = userHasAccessToTelemedicine;
        }

        @JsonProperty("isAvailable")
        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        @JsonProperty("awaitingTime")
        public void setAwaitingTime(double awaitingTime) {
            this.awaitingTime = awaitingTime;
        }
    }

    @JsonProperty("channels")
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}

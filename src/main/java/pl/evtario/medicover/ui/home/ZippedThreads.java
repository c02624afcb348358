/*
 * Holds the unread and full doctor-message thread lists from one zipped fetch. HomeFragment shows
 * up to five unread threads, or else up to five of all.
 */
package pl.evtario.medicover.ui.home;

import java.util.List;

import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;

class ZippedThreads {

    List<GetPatientDoctorMessageThreadsResponse> unread;
    List<GetPatientDoctorMessageThreadsResponse> all;

    public ZippedThreads(List<GetPatientDoctorMessageThreadsResponse> unread,
                         List<GetPatientDoctorMessageThreadsResponse> all) {
        this.unread = unread;
        this.all    = all;
    }
}

/*
 * Holds the referral search filters: a from/to date range, a selected date, a doctor name and a
 * service name. The fields are package-private, so SearchParams$$Parcelable reads and writes them
 * directly, bypassing the accessors. No setter checks its value, so any field may be null.
 */
package pl.evtario.medicover.ui.referrals;

import java.util.Date;

import org.parceler.Parcel;

/**
 * The public no-argument constructor is required because SearchParams$$Parcelable.read creates the
 * object with new SearchParams() and then fills its fields.
 */
@Parcel
public class SearchParams {


    Date dateFrom;
    Date dateSelected;
    Date dateTo;
    String doctorName;
    String serviceName;

    public SearchParams() {
    }

    public void setDateFrom(Date pDateFrom) {
        this.dateFrom = pDateFrom;
    }

    public void setDateSelected(Date pDateSelected) {
        this.dateSelected = pDateSelected;
    }

    public void setDateTo(Date pDateTo) {
        this.dateTo = pDateTo;
    }

    public void setDoctorName(String pDoctorName) {
        this.doctorName = pDoctorName;
    }

    public void setServiceName(String pServiceName) {
        this.serviceName = pServiceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Date getDateFrom() {

        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public Date getDateSelected() {
        return dateSelected;
    }
}

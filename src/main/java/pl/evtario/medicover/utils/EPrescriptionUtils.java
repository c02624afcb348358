/*
 * Formats dates as ISO-like timestamps and builds download addresses for e-prescription PDFs. The
 * address is chosen either by prescription demand id plus ordered date, or by appointment id plus
 * appointment date.
 */
package pl.evtario.medicover.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EPrescriptionUtils {
    /**
     * The quoted 'Z' is written as a literal letter. The fields come from the formatter's time
     * zone, which is the default zone because none is set.
     */
    static private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static String formatDate(Date date){
        return formatter.format(date);
    }
    /**
     * The id and the formatted date are appended as query values without encoding.
     */
    public static String createDownloadUrl(long prectiptionId, Date ordered){
        return "https://api.healthcare.example/" + "SelfServiceProxy.Api/DrugPrescriptions/GetEPrescriptionPdf?prescriptionDemandId=" + prectiptionId + "&orderedDate=" + formatDate(ordered);
    }
    public static String createDownloadAppoitmentUrl(int appointmentId, Date appointmentDate){
        return "https://api.healthcare.example/" + "SelfServiceProxy.Api/DrugPrescriptions/GetEPrescriptionPdfForAppointment?appointmentId=" + appointmentId + "&appointmentDate=" + formatDate(appointmentDate);
    }

}

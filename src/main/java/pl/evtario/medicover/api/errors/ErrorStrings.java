/*
 * Translates a server ApiError into an Android string resource id for display. Each overload first
 * matches errorText exactly against known server keys and English messages. Only when no text
 * matches does it fall back to a switch on errorCode, which ends in R.string.error_general. The
 * two overloads hold separate copies of the same table and differ only for the day and future
 * visit limit texts, where the second one can pick an advice string. Nothing is cached or shared,
 * so apart from the language check each call is a plain lookup.
 */
package pl.evtario.medicover.api.errors;

import pl.evtario.medicover.R;
import pl.evtario.medicover.utils.LanguageUtils;

public class ErrorStrings {

    /**
     * Text wins over code: ApiError("InvalidCredentials", 3001) returns error_1, while
     * ApiError("Unknown", 5) misses every text case and gets error_5 from the code switch.
     * apiError itself must be non-null because its fields are read directly.
     */
    public static int getErrorString(ApiError apiError) {
        // A switch on a null String throws NullPointerException, so null text becomes the empty
        // string, which matches no case and goes straight to the code lookup.
        String errorText = apiError.errorText != null ? apiError.errorText : "";
        // String cases compare with equals, so matching is exact and case-sensitive; any change in
        // wording, spacing or punctuation from the server drops to the code fallback.
        switch (errorText) {

            case "InvalidCredentials":
                return R.string.error_1;
            case "AccountDisabled":
                return R.string.error_5;
            case "PrescriptionDemandAlreadyCanceled":
                return R.string.error_11;
            case "PrescriptionDemandCannotBeEdited":
                return R.string.error_12;
            case "AppointmentTimePassed":
                return R.string.error_3001;
            case "BR.V.CheckAppointmentList.DuplicateAppointment.Text":
                return R.string.error_text0;
            // Keys are matched with the capitalisation written here, so this one must stay exactly
            // as spelled.
            case "BR.V.ScheduleEx.ScheduleALlreadyUsed.Text":
                return R.string.error_text1;
            case "BE.V.StartTimeBiggerEndTime.Error":
                return R.string.error_text17;
            case "BR.V.DoctorSchedule.InvalidForOptometryLensGlassFitting.Text":
                return R.string.error_text18;
            case "ConfirmAppointment.ExceedMaxDoctorApp":
                return R.string.error_text2;
            case "ConfirmAppointment.ExceedMaxSpecialtyApp":
                return R.string.error_text3;
            case "ConfirmAppointment.ExceedDailyLimitOfSpecialtyApp":
                return R.string.error_text4;
            case "ConfirmAppointment.msgAlreadyBooking":
                return R.string.error_text5;
            case "BE.V.AppointmentFilter.SysVisitTypeId.Text":
                return R.string.error_text6;
            case "BE.V.AppointmentFilter.SpecialtyId.Text":
                return R.string.error_text7;
            case "Authorization has been denied for this request.":
                return R.string.error_text8;
            case "The request is invalid.":
                return R.string.error_text9;
            case "An error has occurred.":
                return R.string.error_text10;
            case "The format of given file is incorrect. Only image files allowed":
                return R.string.error_text11;
            // The {0} placeholder is part of the matched text, so only a message sent with the
            // placeholder unfilled lands here; a filled-in size such as 10 MB falls through to the
            // code lookup.
            case "The file is too large. Maximum size allowed: {0} MB":
                return R.string.error_text12;
            case "The image file could not be read":
                return R.string.error_text13;
            case "The file could not be read":
                return R.string.error_text14;
            case "Request body cannot be null":
                return R.string.error_text15;
            case "Required agreements are not accepted":
                return R.string.error_text16;
            // Shares error__1 with errorCode -1 in the fallback, so this text and that code show
            // the same message.
            case "InvalidSlotConfirmation":
                return R.string.error__1;
            // A second text mapped to error_text5, alongside ConfirmAppointment.msgAlreadyBooking.
            case "The schedule has been already used by somebody else!":
                return R.string.error_text5;

            // Returns the general message outright, so unlike the default branch the error code is
            // never consulted for this text.
            case "BR.V.ScheduleConsum.ConsumeInvalidStartTime":
                return R.string.error_general;

            // Both limit texts fall through to one shared return.
            case "Day Limit Exceeded!":
            case "Future Limit Exceeded!":
                return R.string.max_visits_reaached;

            default:
                // Only codes -1, 1, 5, 11, 12 and 3001 have their own messages; for example
                // ApiError(null, 7) reaches here with empty text, matches no code and returns
                // error_general.
                switch (apiError.errorCode) {
                    case -1:
                        return R.string.error__1;
                    case 1:
                        return R.string.error_1;
                    case 5:
                        return R.string.error_5;
                    case 11:
                        return R.string.error_11;
                    case 12:
                        return R.string.error_12;
                    case 3001:
                        return R.string.error_3001;
                }
                return R.string.error_general;
        }
    }

    /**
     * Does the same lookup as the one-argument overload, kept as a separate copy, so a new text or
     * code must be added to both. showAdvice only affects the two visit limit texts.
     */
    public static int getErrorString(ApiError apiError, boolean showAdvice) {
        String errorText = apiError.errorText != null ? apiError.errorText : "";
        switch (errorText) {

            case "InvalidCredentials":
                return R.string.error_1;
            case "AccountDisabled":
                return R.string.error_5;
            case "PrescriptionDemandAlreadyCanceled":
                return R.string.error_11;
            case "PrescriptionDemandCannotBeEdited":
                return R.string.error_12;
            case "AppointmentTimePassed":
                return R.string.error_3001;
            case "BR.V.CheckAppointmentList.DuplicateAppointment.Text":
                return R.string.error_text0;
            case "BR.V.ScheduleEx.ScheduleALlreadyUsed.Text":
                return R.string.error_text1;
            case "BE.V.StartTimeBiggerEndTime.Error":
                return R.string.error_text17;
            case "BR.V.DoctorSchedule.InvalidForOptometryLensGlassFitting.Text":
                return R.string.error_text18;
            case "ConfirmAppointment.ExceedMaxDoctorApp":
                return R.string.error_text2;
            case "ConfirmAppointment.ExceedMaxSpecialtyApp":
                return R.string.error_text3;
            case "ConfirmAppointment.ExceedDailyLimitOfSpecialtyApp":
                return R.string.error_text4;
            case "ConfirmAppointment.msgAlreadyBooking":
                return R.string.error_text5;
            case "BE.V.AppointmentFilter.SysVisitTypeId.Text":
                return R.string.error_text6;
            case "BE.V.AppointmentFilter.SpecialtyId.Text":
                return R.string.error_text7;
            case "Authorization has been denied for this request.":
                return R.string.error_text8;
            case "The request is invalid.":
                return R.string.error_text9;
            case "An error has occurred.":
                return R.string.error_text10;
            case "The format of given file is incorrect. Only image files allowed":
                return R.string.error_text11;
            case "The file is too large. Maximum size allowed: {0} MB":
                return R.string.error_text12;
            case "The image file could not be read":
                return R.string.error_text13;
            case "The file could not be read":
                return R.string.error_text14;
            case "Request body cannot be null":
                return R.string.error_text15;
            case "Required agreements are not accepted":
                return R.string.error_text16;
            case "InvalidSlotConfirmation":
                return R.string.error__1;
            case "The schedule has been already used by somebody else!":
                return R.string.error_text5;

            case "BR.V.ScheduleConsum.ConsumeInvalidStartTime":
                return R.string.error_general;

            case "Day Limit Exceeded!":
            case "Future Limit Exceeded!":


                // The advice string needs both conditions: for example, showAdvice true with
                // isCurrentPL false returns max_visits_reaached. isCurrentPL is evaluated first,
                // so it runs even when showAdvice is false.
                if (LanguageUtils.isCurrentPL() && showAdvice) {
                    return R.string.max_visits_reaached_advice;
                } else {
                    return R.string.max_visits_reaached;
                }


            default:
                switch (apiError.errorCode) {
                    case -1:
                        return R.string.error__1;
                    case 1:
                        return R.string.error_1;
                    case 5:
                        return R.string.error_5;
                    case 11:
                        return R.string.error_11;
                    case 12:
                        return R.string.error_12;
                    case 3001:
                        return R.string.error_3001;
                }
                return R.string.error_general;
        }
    }


}

package pl.evtario.medicover.ui.home.New;

import lombok.Getter;

/**
 * One service the dashboard search offers: a keyword (isDiagnostic false, keyword set) or a
 * diagnostic procedure (isDiagnostic true, numeric id set). text is the name shown.
 */
@Getter
public class ServiceDashboardObject {
    long id;
    String keyword;
    String text;
    boolean isDiagnostic;
}

/*
 * Callback receiving a list of PatientFindings together with a SearchParamsResults value.
 */
package pl.evtario.medicover.ui.medical_documentation;

import java.util.List;

import pl.evtario.medicover.api.mobile.response.PatientFindings;

interface SearchResultsListener {
    void setSearchResults(List<PatientFindings> results, SearchParamsResults params);
}

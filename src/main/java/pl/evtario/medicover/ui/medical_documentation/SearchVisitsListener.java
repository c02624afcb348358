/*
 * Callback receiving a list of Appointment objects together with a SearchParamsVisits value.
 */
package pl.evtario.medicover.ui.medical_documentation;

import java.util.List;

import pl.evtario.medicover.api.mobile.response.Appointment;

interface SearchVisitsListener {
    void setSearchResults(List<Appointment> appointments, SearchParamsVisits params);
}

/*
 * Declares no fields or methods, so an instance carries no data.
 */
package pl.evtario.medicover.api.medicover.response;

public class PersonalAgreementDetails {
}

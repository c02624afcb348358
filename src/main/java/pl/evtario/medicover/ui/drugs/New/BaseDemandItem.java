/*
 * Empty marker interface; it gives implementers no methods to supply.
 */
package pl.evtario.medicover.ui.drugs.New;

public interface BaseDemandItem {
}

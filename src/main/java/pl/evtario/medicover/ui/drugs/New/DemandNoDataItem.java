/*
 * Marker item with no data, matched to DemandNoDataViewHolder by its class.
 */
package pl.evtario.medicover.ui.drugs.New;

public class DemandNoDataItem implements BaseDemandItem {
}

/*
 * Pairs one PFM response with the fallback flag, so the fragment's zip of two requests can emit
 * both as a single value.
 */
package pl.evtario.medicover.ui.pfm;

import pl.evtario.medicover.api.medicover.response.PfmResponse;

class MergedPfmData {
    final PfmStageOneFragment fragment;

    MergedPfmData(PfmStageOneFragment fragment) {
        this.fragment = fragment;
    }

    PfmResponse pfmResponse;
    Boolean isFallback;
}

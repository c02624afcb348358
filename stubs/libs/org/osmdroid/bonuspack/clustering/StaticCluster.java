// Stand-in for OSMBonusPack's StaticCluster (OSMBonusPack is served by no registry): one group of
// markers made by RadiusMarkerClusterer, placed at the marker that started it.
package org.osmdroid.bonuspack.clustering;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;
import java.util.List;

public class StaticCluster {

    private final List<Marker> items = new ArrayList<>();
    private final GeoPoint position;

    StaticCluster(GeoPoint position) {
        this.position = position;
    }

    void add(Marker marker) {
        items.add(marker);
    }

    GeoPoint getPosition() {
        return position;
    }

    public int getSize() {
        return items.size();
    }

    public Marker getItem(int index) {
        return items.get(index);
    }
}

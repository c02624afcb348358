// Stand-in for OSMBonusPack's RadiusMarkerClusterer (OSMBonusPack is served by no registry),
// written from the app's calls against osmdroid 5.6.5: an overlay that groups the markers lying
// within its radius of each other on screen at the current zoom, draws a group as one icon with
// its count, and a marker alone as itself.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;

public class RadiusMarkerClusterer extends Overlay {

    /** The groups as last drawn. */
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();

    private final ArrayList<Marker> items = new ArrayList<>();
    private final int radiusInPixels;
    private final Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap clusterIcon;
    private int clusteredZoom = -1;

    public RadiusMarkerClusterer(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radiusInPixels = (int) (50 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void add(Marker marker) {
        items.add(marker);
        clusteredZoom = -1;
    }

    public ArrayList<Marker> getItems() {
        return items;
    }

    /** The icon drawn for a group of two or more markers, centred on the group's place. */
    public void setIcon(Bitmap icon) {
        clusterIcon = icon;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        Projection projection = mapView.getProjection();
        if (projection.getZoomLevel() != clusteredZoom) {
            mClusters = group(projection);
            clusteredZoom = projection.getZoomLevel();
        }
        Point point = new Point();
        for (StaticCluster cluster : mClusters) {
            if (cluster.getSize() == 1) {
                cluster.getItem(0).draw(canvas, mapView, false);
                continue;
            }
            projection.toPixels(cluster.getPosition(), point);
            if (clusterIcon != null) {
                canvas.drawBitmap(clusterIcon, point.x - clusterIcon.getWidth() / 2f,
                        point.y - clusterIcon.getHeight() / 2f, iconPaint);
            }
            float baseline = point.y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(cluster.getSize()), point.x, baseline, textPaint);
        }
    }

    /** Each marker not yet grouped starts a group and takes every ungrouped one within the radius. */
    private ArrayList<StaticCluster> group(Projection projection) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        ArrayList<Marker> left = new ArrayList<>(items);
        Point seedPoint = new Point();
        Point point = new Point();
        long radiusSquared = (long) radiusInPixels * radiusInPixels;
        while (!left.isEmpty()) {
            Marker seed = left.remove(0);
            StaticCluster cluster = new StaticCluster(seed.getPosition());
            cluster.add(seed);
            projection.toPixels(seed.getPosition(), seedPoint);
            for (int i = 0; i < left.size(); ) {
                projection.toPixels(left.get(i).getPosition(), point);
                long dx = point.x - seedPoint.x;
                long dy = point.y - seedPoint.y;
                if (dx * dx + dy * dy <= radiusSquared) {
                    cluster.add(left.remove(i));
                } else {
                    i++;
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }
}

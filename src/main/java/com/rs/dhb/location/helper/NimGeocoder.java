/*
 * Turns a latitude and longitude into an address asynchronously. queryAddress sends a
 * reverse-geocode query to the AMap GeocodeSearch, which calls back onRegeocodeSearched on this
 * same object, registered in the constructor. The callback rebuilds a NimLocation from the queried
 * point, fills its address only on a successful reply, and hands it to the GeocoderListener.
 * Forward-geocode results are ignored.
 */
package com.rs.dhb.location.helper;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.rs.dhb.location.model.NimLocation;

/**
 * Reverse geocoding through the AMap search service: queryAddress looks up the address of a point
 * and reports a NimLocation with the very coordinates asked about (without an address when the
 * lookup fails).
 */
public class NimGeocoder implements GeocodeSearch.OnGeocodeSearchListener {

    public interface GeocoderListener {
        void onGeoCoderResult(NimLocation location);
    }

    /**
     * Search radius around the point, passed as the second argument of each RegeocodeQuery.
     */
    private static final float RADIUS_METRES = 200;
    private final GeocodeSearch search;
    private final GeocoderListener listener;

    public NimGeocoder(Context context, GeocoderListener listener) {
        this.listener = listener;
        this.search = new GeocodeSearch(context);
        // Registering this object routes results to onRegeocodeSearched; without it, replies to
        // queryAddress would never reach the listener.
        this.search.setOnGeocodeSearchListener(this);
    }

    public void queryAddress(double latitude, double longitude) {
        // Returns at once, and the result arrives later through onRegeocodeSearched.
        // GeocodeSearch.AMAP tells the service that the point is in AMap coordinates.
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), RADIUS_METRES, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // With no result or no echoed query there is no point to report, so the listener is not
        // called at all for this lookup.
        if (result == null || result.getRegeocodeQuery() == null) {
            return;
        }
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        NimLocation location = new NimLocation(point.getLatitude(), point.getLongitude());
        RegeocodeAddress address = result.getRegeocodeAddress();
        // Any code other than 1000, or a missing address, leaves every address part null, so
        // hasAddress() is false for the location the listener gets.
        if (code == 1000 && address != null) {
            // Street and house number are joined with no separator: street "X Road" and number
            // "12" give "X Road12". With no street number, street stays null.
            String street = address.getStreetNumber() == null ? null
                    : address.getStreetNumber().getStreet() + address.getStreetNumber().getNumber();
            location.setAddress(address.getProvince(), address.getCity(), address.getDistrict(), street, address.getFormatAddress());
        }
        listener.onGeoCoderResult(location);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }
}

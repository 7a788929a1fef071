/*
 * Lets the user pick a point on a 2D map and returns its coordinates and address through a
 * callback stored statically by start. The camera opens on the last known fix or a fixed fallback
 * point, and the first live fix recentres it. Every finished camera move asks the geocoder for the
 * address under the centre, with a 20-second timeout that falls back to an unknown-address string.
 * selectedLatitude, selectedLongitude and address form the shared selection: requestAddress sets
 * the point and clears the address, a matching geocoder result or the timeout fills it, and the
 * card, title and send button follow that state.
 */
package com.rs.dhb.location.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.rs.dhb.R;
import com.rs.dhb.location.helper.NimGeocoder;
import com.rs.dhb.location.helper.NimLocationManager;
import com.rs.dhb.location.model.NimLocation;

public class LocationAmapActivity extends UI implements View.OnClickListener, AMap.OnCameraChangeListener, NimLocationManager.NimLocationListener {


    AMap aMap;// 地图对象
    private MapView mapView;// 地图View

    private View locationInfo;
    private TextView addressText;
    private ImageView locationPin;
    private Button myLocationButton;
    private TextView rightTextView;


    private NimLocationManager locationManager = null;

    /**
     * -1 means no fix yet; the checks treat any latitude within 0.1 of -1 as this sentinel.
     */
    private double myLatitude = -1;
    private double myLongitude = -1;
    private String myAddress;

    private double selectedLatitude;   // reverse geo coding latitude
    private double selectedLongitude;  // reverse geo coding longitude
    private String address;            // reverse geo coding address
    /**
     * Only the first fix moves the camera; later fixes just update the stored position used for
     * the distance check.
     */
    private boolean isFirstLocate = true;
    /**
     * Static so start can hand it over before the activity exists; onDestroy clears it and a later
     * start replaces it.
     */
    private static LocationProvider.Callback callback;

    private NimGeocoder geocoder;   // 逆地址编码


    public static void start(Context context, LocationProvider.Callback callback) {
        LocationAmapActivity.callback = callback;
        Intent intent = new Intent(context, LocationAmapActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view_amap_layout);
        mapView = (MapView) findViewById(R.id.autonavi_mapView);
        // The map view receives the saved state before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        setToolBar(R.id.toolbar, new NimToolBarOptions());

        initViews();
        initMap();
        initLocation();
        updateTitle();
    }

    private void initViews() {
        rightTextView = findView(R.id.action_bar_right_clickable_textview);
        rightTextView.setText(R.string.send);
        rightTextView.setOnClickListener(this);
        rightTextView.setVisibility(View.INVISIBLE);

        // Client types 0 and 1 choose different send-button backgrounds; any other type keeps the
        // layout's default.
        if (UI.getClientType() == 0) {
            rightTextView.setBackgroundResource(R.drawable.nim_c_message_button_bottom_send_selector);
        } else if (UI.getClientType() == 1) {
            rightTextView.setBackgroundResource(R.drawable.nim_m_message_button_bottom_send_selector);
        }

        locationPin = (ImageView) findViewById(R.id.location_pin);

        locationInfo = findViewById(R.id.location_info);
        addressText = (TextView) locationInfo.findViewById(R.id.marker_address);

        locationPin.setOnClickListener(this);
        locationInfo.setOnClickListener(this);

        myLocationButton = (Button) findViewById(R.id.my_location);
        myLocationButton.setOnClickListener(this);
        // Shown only once the camera sits more than 50 m from the user's fix.
        myLocationButton.setVisibility(View.GONE);
    }

    private void initMap() {
        try {
            // 初始化地图对象
            aMap = mapView.getMap();

            aMap.setOnCameraChangeListener(this);

            // UI设置
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true); // 缩放按钮
            uiSettings.setMyLocationButtonEnabled(false);// 定位按钮
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initLocation() {
        locationManager = new NimLocationManager(this, this);
        //定位后获取定位点
        Location myLocation = locationManager.getLastKnownLocation();

        // Callers may pass zoom_level; 15 is used when it is absent.
        int zoomLevel = getIntent().getIntExtra("zoom_level", 15);
        LatLng latLng;
        if (myLocation == null) {
            latLng = new LatLng(39.90923, 116.397428);
        } else {
            latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        }
        // 中心点 放大比例 倾斜角度 旋转角度
        CameraPosition cameraPosition = new CameraPosition(
                latLng, zoomLevel, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);

        geocoder = new NimGeocoder(this, geocodeListener);
    }

    private void updateTitle() {
        if (isFinishing()) {
            return;
        }
        int titleId = R.string.location_map;
        // While no address is known the title reads as loading and the send button is hidden.
        if (TextUtils.isEmpty(address)) {
            titleId = R.string.location_loading;
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
        }
        Toolbar toolBar = getToolBar();
        // The my-location title appears only when a fix exists and the button is hidden, meaning
        // the camera is within 50 m of that fix; otherwise the map or loading title is used.
        if (myLocationButton.getVisibility() == View.VISIBLE
                || (Math.abs(myLatitude - (-1)) < 0.1f)) {
            toolBar.setTitle(titleId);
        } else {
            toolBar.setTitle(R.string.my_location);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop while paused and restart in onResume.
        locationManager.stopLocation();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        locationManager.requestLocation();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationManager != null) {
            locationManager.stopLocation();
        }

        callback = null;
    }

    /**
     * Builds a 200x100 static map image request at zoom 13 with a red marker on the selected
     * point.
     */
    private String getStaticMapUrl() {
        String url = "http://maps.google.cn/maps/api/staticmap?"
                + "size=200x100&" + "zoom=13&" + "markers=color:red|label:YourPosition|"
                + selectedLatitude + "," + selectedLongitude + "&" + "maptype=roadmap&"
                + "sensor=false&" + "format=jpg";
        return url;
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("latitude", selectedLatitude);
        intent.putExtra("longitude", selectedLongitude);

        // An empty address is replaced by the unknown-address text before it is handed on.
        address = TextUtils.isEmpty(address) ? getString(R.string.location_address_unkown) : address;
        intent.putExtra("address", address);
        intent.putExtra("zoom_level",
                aMap.getCameraPosition().zoom);
        intent.putExtra("img_url", getStaticMapUrl());

        if (callback != null) {
            // The callback receives longitude before latitude.
            callback.onSuccess(selectedLongitude, selectedLatitude, address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_info:
                locationInfo.setVisibility(View.GONE);
                break;
            case R.id.action_bar_right_clickable_textview:
                returnResult();
                finish();
                break;
            case R.id.location_pin:
                updateAddressCard(!isMarkerVisible());
                break;
            case R.id.my_location:
                moveTo(myLatitude, myLongitude, myAddress);
                break;
            default:
                break;
        }
    }

    /**
     * Recentres without changing zoom and adopts the given address directly, so any pending
     * geocode timeout is cancelled and the card shows at once.
     */
    private void moveTo(double latitude, double longitude, String address) {
        if (aMap == null) {
            return;
        }

        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition cameraPosition = new CameraPosition(
                latLng, aMap.getCameraPosition().zoom, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);

        this.address = address;
        this.selectedLatitude = latitude;
        this.selectedLongitude = longitude;
        removeTimeout();
        updateAddressCard(true);
    }

    private boolean isMarkerVisible() {
        return locationInfo.getVisibility() == View.VISIBLE;
    }

    private void updateAddressCard(boolean update) {
        // The card shows only when asked to and an address exists; every call also refreshes the
        // title and send button.
        if (update && !TextUtils.isEmpty(address)) {
            locationInfo.setVisibility(View.VISIBLE);
            addressText.setText(address);
        } else {
            locationInfo.setVisibility(View.GONE);
        }
        updateTitle();
    }

    // -----------------------
    // 定位结果
    //------------------------

    /**
     * 定位结果回调，重要！
     *
     * @param location 位置参数类
     */
    @Override
    public void onLocationChanged(NimLocation location) {
        // Failed or coordinate-less fixes are ignored, keeping the last good position.
        if (location == null || !location.hasCoordinates()) {
            // 定位错误
        } else {
            myLatitude = location.getLatitude();
            myLongitude = location.getLongitude();
            myAddress = location.getAddress();
            if (isFirstLocate) {
                isFirstLocate = false;
                moveTo(myLatitude, myLongitude, myAddress);
            }
        }
    }

    // -------------------
    // 逆地理定位
    // -------------------
    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // 拖动停止后，更新逆地址编码
        requestAddress(position.target);

        // 更新“回我的位置”按钮
        updateMyLocationButton(position);
    }

    private void updateMyLocationButton(CameraPosition position) {
        // With no fix there is nothing to measure against.
        if (Math.abs(myLatitude - (-1)) < 0.1f) {
            return;
        }
        // Straight-line distance in metres between the fix and the map centre; e.g. 80 shows the
        // button, 30 hides it.
        double distance = Double.valueOf(AMapUtils.calculateLineDistance(new LatLng(myLatitude, myLongitude), position.target));
        if (distance > 50) {
            myLocationButton.setVisibility(View.VISIBLE);
        } else {
            myLocationButton.setVisibility(View.GONE);
        }
        updateTitle();
    }

    private void requestAddress(LatLng point) {
        // A centre that already has its address, for example right after moveTo, needs no new
        // lookup.
        if (!TextUtils.isEmpty(address)
                && point.latitude == selectedLatitude
                && point.longitude == selectedLongitude) {
            return;
        }

        Handler handler = getHandler();
        // Any earlier timeout is replaced, so only the latest request can time out, 20000 ms after
        // it was sent.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 20000);   // 20s 超时
        geocoder.queryAddress(point.latitude, point.longitude);
        // Recording the queried point lets the geocoder listener discard results for earlier
        // points.
        selectedLatitude = point.latitude;
        selectedLongitude = point.longitude;
        // Clearing the address hides the card and switches the title to loading until a result or
        // the timeout arrives.
        address = null;
        updateAddressCard(false);
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Reached only if no matching result cancelled it within 20 s; the card then shows the
            // unknown-address text.
            address = getString(R.string.location_address_unkown);
            updateAddressCard(true);
        }
    };

    private void removeTimeout() {
        getHandler().removeCallbacks(timeoutRunnable);
    }

    private NimGeocoder.GeocoderListener geocodeListener = new NimGeocoder.GeocoderListener() {
        @Override
        public void onGeoCoderResult(NimLocation location) {
            // Results are matched to the current selection by exact coordinate equality; a result
            // for a point the camera has since left is dropped.
            if (selectedLatitude == location.getLatitude()
                    && selectedLongitude == location.getLongitude()) {
                // A matched result without an address still ends the wait, showing the
                // unknown-address text.
                if (location.hasAddress()) {
                    address = location.getFullAddress();
                } else {
                    address = getString(R.string.location_address_unkown);
                }
                updateAddressCard(true);
                removeTimeout();
            }
        }
    };
}

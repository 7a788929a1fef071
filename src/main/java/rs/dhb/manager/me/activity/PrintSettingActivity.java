/*
 * Lists Bluetooth devices: the bonded ones at start, then any that ACTION_FOUND broadcasts report,
 * each added only once. Tapping a device asks BluetoothPrintHelper to connect to its address. The
 * header's right action starts a discovery, or prints a test page when isConnected is true. The
 * helper reports back through the listener callbacks, which toast and relabel that action; the
 * helper is released together with the receiver in onDestroy.
 */
package rs.dhb.manager.me.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.printer.bluetooth.service.BluetoothPrinterConnection;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.me.helper.BluetoothPrintHelper;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设置: finds Bluetooth printers (paired ones and those the discovery reports), connects to the
 * one tapped and prints a test page. The connection stays in printerConnection for the screens
 * that print.
 */
public class PrintSettingActivity extends DHBActivity implements BluetoothPrintHelper.DiscoveryListener {
    /**
     * Static, so it belongs to the app process and not to this activity instance.
     */
    public static BluetoothPrinterConnection printerConnection;
    /**
     * Read by the action button and showState to choose between test print and search; being
     * static, its value carries over between openings of this screen.
     */
    public static boolean isConnected;

    private final List<BluetoothDevice> devices = new ArrayList<>();
    private BaseQuickAdapter<BluetoothDevice, BaseViewHolder> adapter;
    private BluetoothPrintHelper printHelper;
    private TextView actionV;

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_FOUND carries the device in EXTRA_DEVICE; addDevice skips it if it is null or
            // already listed.
            addDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.me_print_setting);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        actionV = findViewById(R.id.list_right);
        actionV.setVisibility(View.VISIBLE);
        actionV.setOnClickListener(v -> {
            if (isConnected) {
                printHelper.printLines(getString(R.string.me_print_test_text), getString(R.string.me_print_connected));
            } else if (BluetoothAdapter.getDefaultAdapter() != null) {
                printHelper.discover();
            }
        });
        RecyclerView list = findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(android.R.layout.simple_list_item_2, devices) {
            @Override
            protected void convert(BaseViewHolder helper, BluetoothDevice item) {
                // A device without a name shows its address on both lines.
                helper.setText(android.R.id.text1, item.getName() == null ? item.getAddress() : item.getName())
                        .setText(android.R.id.text2, item.getAddress());
            }
        };
        // The position indexes devices directly, which holds because the adapter was built on that
        // same list.
        adapter.setOnItemClickListener((a, view, position) -> printHelper.connectDevice(devices.get(position).getAddress()));
        list.setAdapter(adapter);
        // A device that is both bonded and found again by discovery keeps one entry, because of
        // the contains() check in addDevice.
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        printHelper = new BluetoothPrintHelper(this, this);
        printHelper.connect();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth != null && bluetooth.getBondedDevices() != null) {
            for (BluetoothDevice device : bluetooth.getBondedDevices()) {
                addDevice(device);
            }
        }
        showState();
    }

    private void addDevice(BluetoothDevice device) {
        // BluetoothDevice equality compares hardware addresses, so the same device reported twice
        // is not listed twice.
        if (device != null && !devices.contains(device)) {
            devices.add(device);
            adapter.notifyDataSetChanged();
        }
        // Runs even when nothing was added, so the empty view is updated on every report.
        findViewById(R.id.list_empty).setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showState() {
        // Example: with isConnected false the action shows the search label and starts discovery;
        // with true it shows the test label and prints.
        actionV.setText(isConnected ? R.string.me_print_test : R.string.me_print_search);
    }

    /** The printer is connected. */
    @Override
    public void onDiscoveryStart() {
        ToastUtil.show(this, getString(R.string.me_print_connected));
        showState();
    }

    /** The printer is disconnected, or connecting failed. */
    @Override
    public void onDiscoveryStop() {
        ToastUtil.show(this, getString(R.string.me_print_disconnected));
        showState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in onCreate; the helper is released
        // afterwards.
        unregisterReceiver(foundReceiver);
        printHelper.release();
    }
}

/*
 * Scans for Bluetooth Low Energy devices for ten seconds after the screen opens and lists each one
 * by name and address. onCreate gets the adapter from BluetoothManager, attaches a
 * DeviceListAdapter to the list, and starts the scan through setScanning(true). That call also
 * posts a StopScanRunnable to run 10,000 ms later, and scan results go to the ScanCallback built
 * with this activity.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.calderel.teleri.R;

public class SmartConnectActivity extends Activity implements AdapterView.OnItemClickListener{
	private ListView deviceListView;
	private Handler handler;
	BluetoothAdapter bluetoothAdapter;
	DeviceListAdapter deviceAdapter;
	boolean scanning;
	/**
	 * One callback instance is used for both starting and stopping, because stopLeScan must
	 * receive the same object that was passed to startLeScan.
	 */
	BluetoothAdapter.LeScanCallback leScanCallback = new ScanCallback(this);
	

	/**
	 * Posts the stop runnable before starting, so every scan it starts has a stop queued on the
	 * handler. Passing false clears the flag and stops the scan that used leScanCallback.
	 */
	private void setScanning(boolean scan){
		if (scan) {
			handler.postDelayed(new StopScanRunnable(this), 10000L);
			scanning=true;
			bluetoothAdapter.startLeScan(leScanCallback);
		}else{
			scanning=false;
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_smart_connect);
		
		deviceListView=(ListView)findViewById(R.id.ble_list);
		
		this.handler = new Handler();

		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		deviceAdapter= new DeviceListAdapter();
		deviceListView.setAdapter(deviceAdapter);
		this.setScanning(true);
		this.deviceListView.setOnItemClickListener(this);
	}

	/** 
	 *  Holds the views of one device row. 
	 */
	static class DeviceViewHolder {
		/* package */ TextView nameView;
		/* package */ TextView addressView;
	}

	/** 
	 * Provides the views to fill the list as a result of the scanning. 
	 */
	class DeviceListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<BluetoothDevice> devices= new ArrayList<BluetoothDevice>();

		public DeviceListAdapter(){
			this.inflater =  SmartConnectActivity.this.getLayoutInflater();
		}
		/**
		 * contains relies on BluetoothDevice equality, which compares addresses, so repeated
		 * reports of one device produce a single row. This method does not refresh the list
		 * itself.
		 */
		public void addDevice(BluetoothDevice device) {
			if (!devices.contains(device)) {
				devices.add(device);
			}
		}
		public int getCount() {
			return this.devices.size();
		}
		public Object getItem(int position) {
			return this.devices.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceViewHolder viewHolder;
			if (convertView==null) {
				convertView = this.inflater.inflate(R.layout.listitem_device, null);
				viewHolder= new DeviceViewHolder();
				viewHolder.addressView = (TextView) convertView.findViewById(R.id.device_address);
				viewHolder.nameView=(TextView) convertView.findViewById(R.id.device_name);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(DeviceViewHolder)convertView.getTag();
			}
			
			BluetoothDevice device = devices.get(position);
			String deviceName = device.getName();
			// A null or empty name shows the unknown_device string instead.
			if (deviceName != null && deviceName.length() > 0) {
				viewHolder.nameView.setText(deviceName);
			}else{
				viewHolder.nameView.setText(R.string.unknown_device);
			}
			viewHolder.addressView.setText(device.getAddress());
			
			return convertView;
		}
		
	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}

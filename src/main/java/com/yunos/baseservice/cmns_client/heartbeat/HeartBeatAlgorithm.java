/*
 * Learns a keepalive interval for each network type from how long heartbeats actually last. start
 * records a start time for a client id, and a matching end turns the elapsed time into a ratio of
 * the keepalive it ran with. That ratio goes into a sliding window of at most ten samples per
 * "networkType:keepalive" key. Once a window is full, estimate stores a scaled keepalive under the
 * network type. getKeepalive returns that learned value, or the configured default when nothing
 * has been learned, and falls back to 300.
 */
package com.yunos.baseservice.cmns_client.heartbeat;

import com.yunos.baseservice.cmns_client.utils.SystemTools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatAlgorithm {
	private int max = 10;
	private JSONObject config = new JSONObject(); // keepalive默认配置
	/**
	 * Holds one pending record per client id between start and end; end removes it.
	 */
	private HashMap<String, HashMap> container = new HashMap<String, HashMap>();// 存储临时数据
	private HashMap<String, ArrayList<Double>> intervals = new HashMap<String, ArrayList<Double>>();// <networkType:keepalive,Array>记录心跳的间隔时间
	private HashMap<String, Integer> actualKeepalive = new HashMap<String, Integer>();// <k:networkType,v:keepalive>计算结果存储

	public HeartBeatAlgorithm(JSONObject config) {
		this.config = config;
	}

	// 核心方法
	private void estimate(String k) {
		int aboveFive = 0;
		int twoToFive = 0;
		int oneToTwo = 0;
		int nineTenthsToOne = 0;
		int eightToNineTenths = 0;
		Double item;

		// Samples below 0.8 fall into no bucket.
		int size = intervals.get(k).size();
		for (int i = 0; i < size; i++) {
			item = intervals.get(k).get(i);

			if (item >= 5) {
				aboveFive++;
			}
			if (item >= 2 && item < 5) {
				twoToFive++;
			}
			if (item >= 1 && item < 2) {
				oneToTwo++;
			}
			if (item >= 0.9 && item < 1) {
				nineTenthsToOne++;
			}
			if (item >= 0.8 && item < 0.9) {
				eightToNineTenths++;
			}
		}
		// Example: for key "wifi:300", ks[0] is "wifi" and ks[1] is "300".
		String[] ks = k.split(":");
		// Each check overwrites the previous one, so the last bucket with five or more samples
		// wins. With keepalive 300 the results are 330, 300, 270 or 240 in order; five samples in
		// 2–5 plus five in 0.8–0.9 yields 240.
		if (aboveFive >= 5) {
			actualKeepalive.put(ks[0], (int) (Integer.parseInt(ks[1]) * 1.1));
		}
		if (twoToFive >= 5) {
			actualKeepalive.put(ks[0], Integer.parseInt(ks[1]));
		}
		if (oneToTwo + nineTenthsToOne >= 5) {
			actualKeepalive.put(ks[0], (int) (Integer.parseInt(ks[1]) * 0.9));
		}
		if (eightToNineTenths >= 5) {
			actualKeepalive.put(ks[0], (int) (Integer.parseInt(ks[1]) * 0.8));
		}
	}

	private int getActualKeepalive(String k) {
		// Matches case-insensitively; 0 means nothing has been learned yet.
		for (String key : actualKeepalive.keySet()) {
			if (k.equalsIgnoreCase(key)) {
				return actualKeepalive.get(key);
			}
		}
		return 0;
	}

	private void isReachTen(String k) {
		// Called after every recorded end, so once a window holds ten samples the estimate is
		// recomputed each time.
		if (intervals.get(k).size() >= max) {
			estimate(k);
		}
	}

	public void start(String clientId, int keepalive, String networkType) {
		HashMap tmp = new HashMap();
		tmp.put("starttime", System.currentTimeMillis());
		tmp.put("keepalive", keepalive);
		tmp.put("networkType", networkType);
		container.put(clientId, tmp);
	}

	public void end(long endTime, String clientId, int lastKeepalive,
			String lastNetworkType) {
		SystemTools.DebugLog("**********heartBeat end*************");
		if (!container.containsKey(clientId)) {
			SystemTools.DebugLog("heartbeat end error,no clientId = "
					+ clientId);

			return;
		} else if (container.get(clientId).get("keepalive") == null
				|| container.get(clientId).get("networkType") == null) {
			SystemTools
					.DebugLog("container.keepalive is null or contain.networkType is null");
			return;
		} else if (container.get(clientId).get("keepalive")
				.equals(lastKeepalive)
				&& container.get(clientId).get("networkType")
						.equals(lastNetworkType)) {
			double diff;
			String k = lastNetworkType + ":" + lastKeepalive;
			if (intervals.get(k) == null) {
				intervals.put(k, new ArrayList<Double>());
			}
			long start = (Long) container.get(clientId).get("starttime");
			diff = Math.round(endTime - start / 1000);
			if (lastKeepalive > 0) {
				// Rounds to two decimals; Locale.US makes the decimal separator '.', so
				// parseDouble can read the result.
				DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
				diff = Double.parseDouble(df.format(diff / lastKeepalive));
				// Ratios under 0.5 are dropped, and the pending record stays in the container.
				if (diff < 0.5) {
					return;
				}
				intervals.get(k).add(diff);

				// 删除第一个元素再用新值补上,模拟一个队列
				if (intervals.get(k).size() > max) {
					intervals.get(k).remove(0);
				}
			}
			// Also runs when lastKeepalive is 0 or negative, in which case no sample is added.
			isReachTen(k);
			container.remove(clientId);
		} else {
			container.remove(clientId);
		}
	}

	public JSONObject getKeepalive(String netType, int cause) {
		JSONObject d = new JSONObject();
		String t = "edge";
		int r;
		try {
			// Each branch returns the learned value for the normalized type t, or the config
			// default for that type when none is learned.
			if (netType.equals("wifi")) {
				t = "wifi";
				r = getActualKeepalive(t) == 0 ? config.getInt("wifi")
						: getActualKeepalive(t);

			} else if (netType.equals("lte")) {
				t = "lte";
				r = getActualKeepalive(t) == 0 ? config.getInt("lte")
						: getActualKeepalive(t);
			} else if (netType.equals("hspa") || netType.equals("hsdpa")
					|| netType.equals("umts") || netType.equals("hspa+")) {
				t = "hspa";
				r = getActualKeepalive(t) == 0 ? config.getInt("hspa")
						: getActualKeepalive(t);
			} else if (netType.equals("edge") || netType.equals("gprs")) {
				
				// For edge and gprs the key includes the cause; cause 46001 uses the "hspa"
				// default, 46000 uses "edge", and any other cause gets 300.
				t = netType + "_" + cause;
				if(cause == 46001){
					r = getActualKeepalive(t) == 0 ? config.getInt("hspa")
							: getActualKeepalive(t);
				}else if(cause == 46000){
					r = getActualKeepalive(t) == 0 ? config.getInt("edge")
							: getActualKeepalive(t);
				}else{
					r = 300;
				}
			} else if (netType.equals("cdma - evdo rev. a")) {
				t = "evdo_rev_a";
				r = getActualKeepalive(t) == 0 ? config.getInt("evdo")
						: getActualKeepalive(t);
			} else if (netType.equals("cdma - 1xrtt")) {
				t = "cdma_1xrtt";
				r = getActualKeepalive(t) == 0 ? config.getInt("cdma")
						: getActualKeepalive(t);
			} else if (netType.equals("ethernet")) {
				t = "ethernet";
				r = getActualKeepalive(t) == 0 ? config.getInt("ethernet")
						: getActualKeepalive(t);
			} else {
				// Unrecognized types get 300 and still report networkType "edge".
				r = 300;
			}
		} catch (JSONException e) {
			// A config key missing from the JSONObject makes getInt throw, and the interval falls
			// back to 300.
			r = 300;
			e.printStackTrace();
		}
		try {
			d.put("keepalive", r);
			d.put("networkType", t);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return d;
	}
}

/*
 * Draws a trip's route on a PoiLineView, looking in three places in turn: an in-memory map keyed
 * by trip id, a cache file under SAVE_POI_PATH, and a zebra.trip.data.getTravelDataPath request
 * through the presenter. Whichever source answers, its text goes through dealPoi, which parses
 * ';'-separated "longitude,latitude" pairs and scales them into pixel positions that fit the
 * PoiViewCfg size. A network response that yields points is also written to the cache file.
 */
package org.calderel.teleri.journey;

import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.executor.base.request.ReqInter;
import org.calderel.teleri.journey.view.PoiLineView;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.security.common.commontool.FileTools;
import org.calderel.teleri.ui.utils.UIUtils;

public class PoiTools {
    public String SAVE_POI_PATH = FileTools.getParentPath() + File.separator + "zxq"
            + File.separator + "image" + File.separator + "cache" + File.separator + "poi";
    /**
     * Only network results are stored here, keyed by trip id. Routes read from the cache file are
     * not stored, so a later call for that id reads the file again.
     */
    public Map<Integer, PoiDetail> poiDetailMap = new ArrayMap<>();
    /**
     * dealPoi holds this lock for its whole body, so concurrent parses run one at a time.
     */
    public Object object = new Object();

    public BasePresenterImpl presenter = new BasePresenterImpl();

    public void setPoiPathToView(final int id, final PoiLineView view, final PoiViewCfg cfg) {
        if (poiDetailMap.containsKey(id)) {
            final PoiDetail poiDetail = poiDetailMap.get(id);
            view.reDraw(poiDetail.getLongitude(), poiDetail.getLatitude());
            return;
        }
        // The file name embeds the api name and the trip id; for example, id 42 reads
        // zebra.trip.data.getTravelDataPath_42.txt.
        final String path = SAVE_POI_PATH + File.separator + "zebra.trip.data.getTravelDataPath_" + id + ".txt";
        if (new File(path).exists()) {
            // The file is read and parsed on an io thread. The result is drawn on the main thread,
            // and only if the view is still visible.
            Observable.create(new ObservableOnSubscribe<PoiDetail>() {
                @Override
                public void subscribe(ObservableEmitter<PoiDetail> e) throws Exception {
                    e.onNext(dealPoi(FileTools.readFromFile(path),
                            UIUtils.dip2px(cfg.radius),
                            UIUtils.dip2px(cfg.width),
                            UIUtils.dip2px(cfg.heigh)));
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PoiDetail>() {
                        @Override
                        public void accept(PoiDetail poiDetail) throws Exception {
                            if (view != null && view.getVisibility() == View.VISIBLE) {
                                view.reDraw(poiDetail.getLongitude(), poiDetail.getLatitude());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An unreadable cache file leaves the view as it is.
                        }
                    });
            return;
        }
        ReqInter request = new BaseRequestA();
        Map<String, String> params = new ArrayMap<>();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("id", "" + id);
        request.build(new Build()
                .apiName("zebra.trip.data.getTravelDataPath")
                .params(params)
                .dataField("data"));
        presenter.httpRequest(request, new IBaseInter<PoiDetail>() {
            @Override
            public PoiDetail preResponse(String result) {
                // The raw response is written to the cache file once it parses into points, so the
                // next call for this id reads the file.
                PoiDetail poiDetail = dealPoi(result,
                        UIUtils.dip2px(cfg.radius),
                        UIUtils.dip2px(cfg.width),
                        UIUtils.dip2px(cfg.heigh));
                // Caching needs both non-empty text and at least one parsed point, so a response
                // that yields no pair is never written.
                if (!TextUtils.isEmpty(result) && !poiDetail.getLongitude().isEmpty()) {
                    FileTools.saveFileToDir(result, path);
                }
                return poiDetail;
            }

            @Override
            public void onResponse(PoiDetail poiDetail, Exception e) {
                // The route is drawn and kept in the map only when checkResError passes and the
                // view is visible. A hidden view gets neither, so the next call for that id sends
                // the request again.
                if (checkResError(poiDetail, e)) {
                    if (view.getVisibility() == View.VISIBLE) {
                        poiDetailMap.put(id, poiDetail);
                        view.reDraw(poiDetail.getLongitude(), poiDetail.getLatitude());
                    }
                }
            }
        });
    }

    /**
     * Returns lists holding pixel x positions (longitude) and y positions (latitude), or empty
     * lists when no pair is read. radius is kept as a margin on the axis that limits the scale.
     */
    public PoiDetail dealPoi(String result, float radius, float width, float heigh) {
        synchronized (object) {
            List<Float> longitude = new ArrayList<>();
            List<Float> latitude = new ArrayList<>();

            Double minLongitude = 0.0;
            Double maxLongitude = 0.0;
            Double minLatitude = 0.0;
            Double maxLatitude = 0.0;

            boolean first = true;
            String detail = result;
            // entries are "longitude,latitude" pairs separated by ';'
            while (!TextUtils.isEmpty(detail)) {
                // Only a pair followed by ';' is read, so "1,2;3,4" yields just 1,2. When ';' is
                // the last character, detail becomes null and the loop ends.
                int first_ = detail.indexOf(";");
                if (first_ < 0)
                    break;
                String subString = detail.substring(0, first_);
                if (detail.length() >= first_ + 2)
                    detail = detail.substring(first_ + 1);
                else
                    detail = null;
                String[] strings = subString.split(",");
                // parseDouble throws on a malformed number, and a pair without a comma throws on
                // strings[1]. Neither exception is caught here.
                Double lng = Double.parseDouble(strings[0]);
                Double lat = Double.parseDouble(strings[1]);
                // The first pair sets all four bounds; otherwise the 0.0 starting values would
                // stretch the box to include 0.
                if (first) {
                    first = false;
                    maxLatitude = minLatitude = lat;
                    maxLongitude = minLongitude = lng;
                }
                if (lng > maxLongitude)
                    maxLongitude = lng;
                if (lng < minLongitude)
                    minLongitude = lng;

                if (lat > maxLatitude)
                    maxLatitude = lat;
                if (lat < minLatitude)
                    minLatitude = lat;

                longitude.add((float) (lng * Math.pow(10, 6)));
                latitude.add((float) (lat * Math.pow(10, 6)));
            }
            PoiDetail poiDetail = new PoiDetail();
            poiDetail.setLongitude(longitude);
            poiDetail.setLatitude(latitude);
            if (longitude.size() > 0 && latitude.size() > 0) {
                float cw = (float) ((maxLongitude - minLongitude) * Math.pow(10, 6));
                float cy = (float) ((maxLatitude - minLatitude) * Math.pow(10, 6));

                float min_y = (float) (minLatitude * Math.pow(10, 6));
                float min_x = (float) (minLongitude * Math.pow(10, 6));
                float radius_total = 2 * radius;
                // u_x and u_y are pixels per millionth of a degree on each axis. Using the smaller
                // one for both axes keeps the route's shape. For example, width 100, heigh 50,
                // radius 5 and a span of 1000 on both axes give u_x 0.09, u_y 0.04 and u 0.04.
                float u_x = (width - radius_total) / cw;
                float u_y = (heigh - radius_total) / cy;
                float u = Math.min(u_x, u_y);
                // Both spans are zero for one point or repeated identical points, which makes u
                // infinite. With u set to 0, the else branch places every point at x = radius, y =
                // heigh / 2.
                if (Float.isInfinite(u))
                    u = 0;
                // scale the points into the view and center them along the axis with spare room
                for (int i = 0; i < longitude.size(); i++) {
                    float x = longitude.get(i) - min_x;
                    float y = latitude.get(i) - min_y;
                    // When height is the tighter axis, x is centred in the spare width and y is
                    // flipped so north is up. In the example x runs from 30 to 70 and y from 45 to
                    // 5. Otherwise x starts at radius and y is centred vertically.
                    if (u_x > u_y) {
                        x = x * u + (width - cw * u) / 2;
                        y = heigh - y * u - radius;
                        longitude.set(i, x);
                        latitude.set(i, y);
                    } else {
                        x = radius + x * u;
                        y = heigh - y * u - (heigh - cy * u) / 2;
                        longitude.set(i, x);
                        latitude.set(i, y);
                    }
                }
                poiDetail.setLongitude(longitude);
                poiDetail.setLatitude(latitude);
                return poiDetail;
            }
            return poiDetail;
        }
    }

    public void release() {
        if (presenter != null)
            presenter.releaseMemory();
    }

    /**
     * setPoiPathToView passes each value through UIUtils.dip2px before dealPoi uses it.
     */
    public static class PoiViewCfg {
        public float radius;
        public float width;
        public float heigh;
    }

    public static class PoiDetail {
        public List<Float> longitude = new ArrayList<>();
        public List<Float> latitude = new ArrayList<>();

        public List<Float> getLongitude() {
            return longitude;
        }

        public PoiDetail setLongitude(List<Float> longitude) {
            this.longitude = longitude;
            return this;
        }

        public List<Float> getLatitude() {
            return latitude;
        }

        public PoiDetail setLatitude(List<Float> latitude) {
            this.latitude = latitude;
            return this;
        }
    }
}

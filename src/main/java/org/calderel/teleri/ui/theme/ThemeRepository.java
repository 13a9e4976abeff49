/*
 * Prepares theme data for one OEM code and car body: it builds Theme objects, looks up the remote
 * car-body and style resources, and downloads and unpacks the archives whose local caches are not
 * valid. oemCode and carBodyName are inherited state shared by every method. cacheCarBody
 * overwrites carBodyName, so a later loadFromCache uses the name it found. loadFromResourceCenter
 * zips the two cache checks and starts one download per outdated archive. CacheListener then
 * reports averaged percentages, and 101 once every cache validates.
 */
package org.calderel.teleri.ui.theme;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.ui.IThemeRepo;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.Toast;
import org.calderel.teleri.ft.download.DownloadListener;
import org.calderel.teleri.ft.download.DownloadManager;
import org.calderel.teleri.ft.download.ThreadPool;
import org.calderel.teleri.model.bean.CommonResource;
import org.calderel.teleri.model.bean.Resource;
import org.calderel.teleri.repo.ui.request.CarBodyRequest;
import org.calderel.teleri.repo.ui.request.StyleRequest;
import org.calderel.teleri.ui.cache.CacheBase;
import org.calderel.teleri.ui.cache.CarBodyCache;
import org.calderel.teleri.ui.cache.StyleCache;
import org.calderel.teleri.ui.model.Theme;
import org.calderel.teleri.ui.model.style.CarBody;

/**
 * 主题资源中心
 */
public class ThemeRepository extends IThemeRepo {

    public ThemeRepository(String currentOemCode) {
        this(currentOemCode, "");
    }

    public ThemeRepository(String currentOemCode, String currentBodyName) {
        super(currentOemCode, currentBodyName);
    }

    @Override
    public Observable<Theme> loadFromCache() {
        // Runs on each subscription. It writes the current car-body name into the account and
        // saves it, then emits one Theme and completes. With an empty name the theme gets no
        // car-body style.
        return Observable.create(emitter -> {
            Theme theme = new Theme(oemCode);

            Framework.getAccountInject().setCarBodyName(carBodyName);
            Framework.getAccount("A").saveToSP();

            if (!TextUtils.isEmpty(carBodyName)) {
                theme.addStyle(new CarBody(carBodyName));
                theme.setCarBodyName(carBodyName);
            }
            emitter.onNext(theme);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Integer> loadFromResourceCenter() {
        // Both checks must emit before zip combines them. An entry with an empty URL needs no
        // download, so the list holds zero, one or two caches.
        return Observable.zip(cacheCarBody(), cacheTheme(),
                (carBodyCache, styleCache) -> {
                    List<CacheBase> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(carBodyCache.getUrl())){
                        list.add(carBodyCache);
                    }
                    if (!TextUtils.isEmpty(styleCache.getUrl())){
                        list.add(styleCache);
                    }
                    return list;})
                .onErrorResumeNext(err -> {
                    // A failure in either check, such as a failed style request, becomes an empty
                    // list, so the stream completes instead of erroring.
                    return Observable.just(new ArrayList<CacheBase>());
                })
                .flatMap(cacheList -> Observable.<Integer>create(emitter -> {
                    // 没有需要下载的资源
                    if (cacheList.size() == 0) {
                        emitter.onComplete();
                        return;
                    }
                    ThreadPool.getInstance().init();
                    // listener会通知文件的下载情况，下载成功后解压缩缓存
                    CacheListener listener = new CacheListener(emitter, cacheList);
                    for (CacheBase cacheBase : cacheList) {
                        DownloadManager.Builder builder = new DownloadManager.Builder(ContextPool.peek());
                        builder.url(cacheBase.getUrl());
                        builder.path(cacheBase.getBaseDir());
                        builder.name(cacheBase.getZipName());
                        builder.childTaskCount(1);
                        builder.build().start(listener);
                    }
                    // 0 marks the start once every download in the list has been started.
                    emitter.onNext(0);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CarBody> loadCarBody() {
        // Never errors. A valid cache gives its car body. An invalid cache, or any throwable
        // (reported to OnErrorResponse first), gives a CarBody named "unknown". Exactly one value
        // is emitted.
        return Observable.create(emitter -> {
            try {
                CarBodyRequest request = new CarBodyRequest();
                CommonResource resource = request.getResource();
                CarBodyCache cacheBody = new CarBodyCache(resource.getUrl());
                if (cacheBody.validate()) {
                    emitter.onNext(cacheBody.getCarBody());
                } else {
                    emitter.onNext(new CarBody("unknown"));
                }
            } catch (Throwable e) {
                OnErrorResponse.getInstance().accept(e);
                emitter.onNext(new CarBody("unknown"));
            }
            emitter.onComplete();
        });
    }

    public final Observable<CarBodyCache> cacheCarBody() {
        return Observable.create(emitter -> {
            try {
                CarBodyRequest request = new CarBodyRequest();
                String url = request.getResource().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    CarBodyCache cache = new CarBodyCache(url);
                    String zipName = cache.getZipName();
                    // The name is the archive name without its last extension, so "body.zip" gives
                    // "body". A name with no dot makes substring throw, and the catch turns that
                    // into the saved account name.
                    carBodyName = zipName.substring(0, zipName.lastIndexOf('.'));
                    // Only an invalid cache is emitted with its URL, which marks it for download.
                    if (!cache.validate()) {
                        emitter.onNext(cache);
                        emitter.onComplete();
                        return;
                    }
                }
            } catch (Exception e) {
                // 如果网络请求失败了，用本地的CarBodyName
                carBodyName = Framework.getAccountInject().getCarBodyName();
            }
            // Reached when the URL is empty, the cache is valid or the request failed. The empty
            // URL keeps this entry out of the download list.
            emitter.onNext(new CarBodyCache(""));
            emitter.onComplete();
        });
    }

    public final Observable<StyleCache> cacheTheme() {
        return Observable.create(emitter -> {
            // There is no catch here, so a failed request becomes onError through
            // Observable.create and then an empty list in loadFromResourceCenter.
            StyleRequest request = new StyleRequest(oemCode);
            Resource resource = request.getResource();
            String url = resource.getData().getUrl();
            if (!TextUtils.isEmpty(url)) {
                String md5 = resource.getData().getMd5();
                CacheBase cache = new StyleCache(url, md5, oemCode, resource.getVersion());
                if (!cache.validate()) {
                    emitter.onNext((StyleCache) cache);
                    emitter.onComplete();
                    return;
                }
            }
            // With no URL or a valid cache, a StyleCache without a URL is emitted after clean() is
            // called on it.
            StyleCache cache = new StyleCache(oemCode, resource.getVersion());
            cache.clean();
            emitter.onNext(cache);
            emitter.onComplete();
        });
    }

    /**
     * Receives the callbacks for every download of one loadFromResourceCenter run and turns them
     * into values on the shared emitter.
     */
    public class CacheListener implements DownloadListener {
        public ObservableEmitter<Integer> emitter;
        public List<CacheBase> cacheList = new ArrayList<>();

        public CacheListener(ObservableEmitter<Integer> e, List<CacheBase> list) {
            emitter = e;
            if (list != null) cacheList = list;
        }

        /**
         * Cancel and pause emit nothing, so the stream stays open.
         */
        @Override public void onCancel() {}

        @Override public void onPause() {}

        @Override public void onStart(long downloadedLength, long contentLength, float currentSpeed) {
            LogUtils.d("theme:", "onStart--");
        }

        @Override
        public void onProgress(long progress, long max, float speed) {
            // Each entry adds its percentage divided by the entry count, truncated per entry. Two
            // downloads at 50 and 75 give 25 + 37 = 62.
            int p = 0;
            for (CacheBase data : cacheList) {
                p += (int) (DownloadManager.getInstance(ContextPool.peek()).getCurrentData(data.getUrl()).getPercentage() / cacheList.size());
            }
            emitter.onNext(p);
        }

        @Override
        public void onFinish(File file) {
            String completePath = file.getAbsolutePath();
            for (CacheBase cacheBase : cacheList) {
                String zipPath = cacheBase.getBaseDir() + File.separator + cacheBase.getZipName();
                LogUtils.d("theme:", "zipPath:" + zipPath);
                // Only the entry whose base directory and zip name match the finished file is
                // unzipped and revalidated. A failure ends the stream with an error.
                if (completePath.equals(zipPath)) {
                    // 解压项目文件到我们的缓存文件夹中
                    boolean unzip = cacheBase.unzip(file);
                    if (!unzip || !cacheBase.validate()) {
                        emitter.onError(new RuntimeException("Unzip or Validate failed."));
                        return;
                    }
                }
            }
            // 101 and completion wait until every entry is valid, so the first of two finished
            // downloads emits nothing here.
            boolean isAllValid = true;
            for (CacheBase data : cacheList) {
                if (!data.isValid()) {
                    isAllValid = false;
                    break;
                }
            }
            if (isAllValid) {
                emitter.onNext(101);
                emitter.onComplete();
            }
        }

        @Override
        public void onWait() {
            // Re-initializes the pool and shows a toast; no value is emitted.
            ThreadPool.getInstance().init();
            Toast.show("下载任务繁忙，请稍后再试！");
        }

        @Override public void onError(String errorInfo) {
            emitter.onError(new RuntimeException(errorInfo));
        }
    }
}

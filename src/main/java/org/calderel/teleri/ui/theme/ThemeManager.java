/*
 * Keeps an in-memory map of themes keyed by OEM code, chooses the active one, and loads or
 * downloads themes through the framework's theme repository. switchTo sets the shared
 * currentOemCode and sends the resolved theme to ThemeSubject subscribers. getTheme checks that
 * code against the account's OEM code and falls back to the "banma" entry. update runs the
 * repository's resource download and turns its progress integers into listener callbacks. It then
 * calls load, which builds a theme from the cache and car body and stores it when something
 * changed.
 */
package org.calderel.teleri.ui.theme;

import android.text.TextUtils;
import android.util.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ui.IThemeRepo;
import org.calderel.teleri.ui.model.Theme;
import org.calderel.teleri.ui.model.style.CarBody;

public class ThemeManager {
    public interface ProgressListener {
        void onStart();

        void onProgress(int progress);

        void onValidate();

        void onComplete(String oemCode);

        void onError();
    }

    /**
     * A hot subject: each switchTo emits the resolved theme, and a subscriber only sees switches
     * made after it subscribed.
     */
    public static PublishSubject<Theme> ThemeSubject = PublishSubject.create();

    /**
     * The map is synchronized because load can store into it off the main thread. The "banma" key
     * is put at class load and again by destroy.
     */
    public static Map<String, Theme> themes = Collections.synchronizedMap(new ArrayMap<>());
    public static String currentOemCode = "";

    static {
        if(themes.size() == 0){
            themes.put("banma", new Theme("banma"));
        }
    }

    public static void destroy(){
        themes.clear();
        themes.put("banma", new Theme("banma"));
    }

    /**
     * An empty or unknown code falls back to "banma", and the result is always true. For example,
     * switchTo("x") with no "x" entry sets currentOemCode to "banma".
     */
    public static boolean switchTo(String oemCode) {
        if (TextUtils.isEmpty(oemCode)) {
            oemCode = "banma";
        }
        if (!themes.containsKey(oemCode)) {
            oemCode = "banma";
        }
        currentOemCode = oemCode;
        ThemeSubject.onNext(getTheme());
        return true;
    }

    /**
     * The stored theme is returned only while currentOemCode equals the account's OEM code and has
     * an entry. Otherwise the "banma" theme is returned, so current "x" with account "y" gives
     * "banma".
     */
    public static Theme getTheme() {
        if (currentOemCode.equals(Framework.getAccountInject().getOemCode())) {
            Theme t = themes.get(currentOemCode);
            if (t != null) {
                return t;
            }
        }
        return themes.get("banma");
    }

    /**
     * Emits one Boolean on the main thread. It is false for an empty code or when nothing new is
     * stored, and true when a theme is put into themes. The shared repository's OEM code and
     * car-body name are overwritten first, so both sources below read them.
     */
    public static Observable<Boolean> load(String oemCode, String carBodyName) {
        if (TextUtils.isEmpty(oemCode)) {
            return Observable.just(false);
        }
        IThemeRepo repo = Framework.getThemeRepo();
        // 初始化
        repo.setOemCode(oemCode);
        repo.setCarBodyName(carBodyName);
        return repo.loadFromCache()
                .zipWith(repo.loadCarBody(), (o, o1) -> {
                    CarBody carBody = (CarBody) o1;
                    Theme theme = (Theme) o;
                    if (carBody != null) {
                        carBody.setTheme(theme);
                    }
                    if (carBody.isValid()) {
                        theme.addStyle(carBody);
                    }
                    return theme;
                })
                .flatMap(theme -> {
                    // The same OEM code, style version and car-body name as the stored theme means
                    // nothing changed, so the map is left as it is.
                    if(themes.containsKey(theme.getOemCode())&&themes.get(theme.getOemCode()).getStyleVersion().equals(theme.getStyleVersion())&&carBodyName.equals(themes.get(theme.getOemCode()).getCarBodyName())){
                        return Observable.just(false);
                    }
                    // A theme is kept when a car-body name was given, even if the theme itself is
                    // not valid.
                    if(!TextUtils.isEmpty(carBodyName)||theme.isValid()){
                        themes.put(theme.getOemCode(), theme);
                        return Observable.just(true);
                    }
                    return Observable.just(false);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Progress values map to callbacks: below 0 gives onError, 0 gives onStart, 1 to 100 give
     * onProgress, and above 100 gives onValidate. onComplete comes once, after the reload has
     * stored the theme, and never after onError.
     */
    public static Disposable update(String oemCode, ProgressListener listener) {
        String newOemCode = TextUtils.isEmpty(oemCode) ? "" : oemCode;
        IThemeRepo repo = Framework.getThemeRepo();
        // 初始化
        repo.setOemCode(newOemCode);
        // failed is set by any error from the download stream, and validated by a value above 100.
        // The reload reads both flags to decide whether onComplete fires.
        AtomicBoolean failed = new AtomicBoolean(), validated = new AtomicBoolean();
        Observable<Integer> loadFromResourceCenter = repo.loadFromResourceCenter();
        return loadFromResourceCenter
                .doAfterTerminate(() -> {
                    load(repo.getOemCode(), repo.getCarBodyName())
                            .subscribeOn(Schedulers.io())
                            .subscribe(b -> {
                                // onComplete needs no earlier failure plus either a stored theme
                                // or a validated download. For example, load returning false after
                                // a 101 still completes.
                                if (listener != null && !failed.get() && (b || validated.get())) {
                                    listener.onComplete(repo.getOemCode());
                                }
                            }, e -> {
                                if (listener != null) {
                                    listener.onError();
                                }
                            });
                })
                .subscribe(a -> {
                    if (listener==null) {return;}
                    if (a < 0) {
                        failed.set(true);
                        listener.onError();
                        return;
                    }
                    if (a == 0) {
                        listener.onStart();
                        return;
                    }
                    if (a > 100) {
                        validated.set(true);
                        listener.onValidate();
                    } else {
                        listener.onProgress(a);
                    }
                }, e -> {
                    failed.set(true);
                    if (listener != null) {
                        listener.onError();
                    }
                });
    }
}

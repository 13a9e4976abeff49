/*
 * Base of the theme decorators: it binds one view at a time to the app-wide theme stream and
 * reapplies the matching style whenever a theme is published or its state changes. The call order
 * is init, then attach, then detach. init reads style_type and creates the pending-task list.
 * attach subscribes to ThemeManager.ThemeSubject and applies the current theme at once. Each
 * application looks up the style under getStyleId and passes it to the subclass's onStyle, where
 * null means the theme has no such style.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.Theme;
import org.calderel.teleri.ui.model.style.StyleRoot;
import org.calderel.teleri.ui.theme.ThemeManager;

public abstract class BaseDecorator<TView, TStyle extends StyleRoot>
        implements Decorator<TView, TStyle> , Consumer<Theme> {

    /**
     * Null while detached; accept and the onStyle implementations skip their work in that case.
     */
    public TView view;
    public String styleType = "";
    public Disposable disposable = null;
    public boolean isPause = false;
    /**
     * Null until init runs, so postpone ignores tasks before that; afterwards, tasks queued while
     * detached run after the next successful theme application.
     */
    public ArrayList<Runnable> pendingTasks = null;

    public abstract Class getStyleClass();

    @CallSuper
    @Override
    public void init(TView v, Context ctx, AttributeSet a) {
        pendingTasks = new ArrayList<>();
        if (a != null) {
            TypedArray array = null;
            try {
                // Any failure reading the attribute falls back to the "common" style type; the
                // return inside try still recycles the array through finally.
                array = ctx.obtainStyledAttributes(a, R.styleable.Styleable);
                String str = array.getString(R.styleable.Styleable_style_type);
                if (str != null) {
                    setStyleType(str);
                    return;
                }
            } catch (Throwable ignored) {
                // 读取失败时使用默认样式
            } finally {
                if (array != null) {
                    array.recycle();
                }
            }
            setStyleType("common");
        } else {
            setStyleType("common");
        }
    }

    @CallSuper
    public void attach(TView v) {
        // Disposing first keeps at most one subscription per decorator; the postInvalidate below
        // applies the current theme without waiting for the next emission.
        dispose();
        view = v;
        disposable = ThemeManager.ThemeSubject.subscribe(this);
        postInvalidate();
    }

    @CallSuper
    @Override
    public void detach() {
        dispose();
        view = null;
    }

    @Override
    public void pause() {
        isPause = true;
    }

    @Override
    public void resume() {
        isPause = false;
        postInvalidate();
    }

    @Override
    public void postInvalidate() {
        // Off the main thread, an empty Observable observed on the main scheduler runs accept
        // there on completion, because views must be touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            accept(ThemeManager.getTheme());
        } else {
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> accept(ThemeManager.getTheme()))
                    .subscribe();
        }
    }

    @CallSuper
    @Override
    public void decorateOnce(@NonNull TView view, @Nullable TStyle style) {
        // Temporarily swaps in the given view so onStyle styles it, then puts back the attached
        // view; a null style applies the current theme instead.
        TView temp = this.view;
        this.view = view;
        if (style == null) {
            postInvalidate();
        } else {
            onStyle(style);
        }
        this.view = temp;
    }

    public void postpone(Runnable task) {
        // Runs the task now if a view is attached; otherwise queues it for accept to run later.
        if (this.pendingTasks == null || task == null) return;
        if (view == null) {
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    public final void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void accept(Theme theme) {
        // Skipped while detached or paused; resume reapplies the current theme.
        if (view == null || isPause) return;
        try {
            // Example: a ButtonDecorator with style type "common" looks up "Button@common". A
            // missing style resets colors through restore(false) and still calls onStyle(null).
            // Pending tasks run only after onStyle returns; an exception skips them and leaves
            // them queued.
            StyleRoot style = theme.getStyle(getStyleId());
            if (style == null) {
                restore(false);
            }
            onStyle((TStyle) style);
            for(Runnable action : pendingTasks) {
                action.run();
            }
            pendingTasks.clear();
        } catch (Exception ignored) {

        }
    }

    @CallSuper
    public String getStyleType() {
        return this.styleType;
    }

    @CallSuper
    @Override
    public void setStyleType(String styleType) {
            // A null type is ignored; the view is restyled only when the type actually changes
            // while attached.
            boolean isChange = false;
            if (styleType != null) {
                isChange = !this.styleType.equals(styleType);
                this.styleType = styleType;
            }
            if (isChange && view != null) {
                postInvalidate();
            }
    }

    public String getStyleId() {
        return getStyleClass().getSimpleName() + "@" + getStyleType();
    }

    /**
     * Hook for subclasses to reset their default colors; once=true resets the fields without
     * rebuilding the text color list.
     */
    public void restore(boolean once) {

    }


}

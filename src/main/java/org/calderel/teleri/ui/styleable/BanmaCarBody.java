/*
 * Car illustration made of stacked image layers: init inflates the layer layout into this frame
 * and sets up a CarBodyDecorator, which is attached and detached with the window. getLayer maps
 * CarBodyLayer values to child image views, and the other methods work through it. They either
 * switch a layer on or play alpha animations built from ObjectAnimators chained in an AnimatorSet.
 * The lock and unlocking animations can hand visibility from one of those two layers to the other
 * when they finish.
 */
package org.calderel.teleri.ui.styleable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.CarBodyDecorator;
import org.calderel.teleri.ui.decorator.CarBodyLayer;
import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;

public class BanmaCarBody extends FrameLayout implements CarBodyDecorator.CarBodyLayerOwner, DecoratorOwner<CarBodyDecorator> {

    public BanmaCarBody(Context context) {
        super(context, null);
        init(context, null);
    }

    public BanmaCarBody(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaCarBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The null initializer runs right after super() and before init, so it does not undo the
     * assignment init makes.
     */
    public CarBodyDecorator decorator = null;

    @Override
    public Decorator getDecorator() {
        return getCarBodyDecorator();
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // Inflating with this view as root adds the layer views as children, which getLayer later
        // finds by id.
        LayoutInflater.from(context).inflate(R.layout.view_car_body, this);
        decorator = new CarBodyDecorator();

        decorator.init(this, context, attributeSet);
    }

    public CarBodyDecorator getCarBodyDecorator() {
        return decorator;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unlike BanmaButton there is no edit-mode check here, so the decorator is attached in the
        // layout preview too.
        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        decorator.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public BanmaImageView getLayer(CarBodyLayer layer) {
        // Every call searches the children by id again; a value with no case here yields null.
        switch (layer) {
            case SideDoor:
                return (BanmaImageView) findViewById(R.id.side_door);
            case SideDoor2:
                return (BanmaImageView) findViewById(R.id.side_door2);
            case Trunk://后备箱
                return (BanmaImageView) findViewById(R.id.trunk);
            case Car:
                return (BanmaImageView) findViewById(R.id.car);
            case DriverRearDoor:
                return (BanmaImageView) findViewById(R.id.driver_rear_door);
            case DriverDoor://主驾驶门
                return (BanmaImageView) findViewById(R.id.driver_door);
            case Lock:
                return (BanmaImageView) findViewById(R.id.lock);

            case Unlocking:
                return (BanmaImageView) findViewById(R.id.unlocking);

            case TrunkLock:
                return (BanmaImageView) findViewById(R.id.trunk_lock);
            case Light:
                return (BanmaImageView) findViewById(R.id.light);
            case PowerOff://关机
                return (BanmaImageView) findViewById(R.id.power_off);
        }
        return null;
    }

    //锁车成功
    public void animateLock() {
        // Picks a branch from the current visibility: a visible Lock layer blinks in place;
        // otherwise a visible Unlocking layer blinks and then hands over to Lock.
        View view = getLayer(CarBodyLayer.Lock);
        View hasImgUnlock = getLayer(CarBodyLayer.Unlocking);
        if (view == null && hasImgUnlock == null){
            return;
        }

        // Returns only when both are INVISIBLE; a GONE layer passes this check but matches neither
        // branch below, so nothing plays either.
        if (view.getVisibility() == View.INVISIBLE &&
                hasImgUnlock.getVisibility() == View.INVISIBLE) {
            return;
        }

        if (view.getVisibility() == View.VISIBLE) {
            BanmaImageView hasImgLock = getLayer(CarBodyLayer.Lock);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(hasImgLock,
                    "alpha", 1f, 0f);
            ObjectAnimator showAlpha = ObjectAnimator.ofFloat(hasImgLock,
                    "alpha", 0f, 1f);

            ObjectAnimator hideAlpha2 = ObjectAnimator.ofFloat(hasImgLock,
                    "alpha", 1f, 0f);
            ObjectAnimator showAlpha2 = ObjectAnimator.ofFloat(hasImgLock,
                    "alpha", 0f, 1f);

            hideAlpha.setDuration(80);
            showAlpha.setDuration(120);
            hideAlpha2.setDuration(180);
            showAlpha2.setDuration(120);

            // The chained before links run the four steps back to back: 80 ms fade out, 120 ms in,
            // 180 ms out, 120 ms in, 500 ms in all, ending fully opaque.
            set.play(hideAlpha).before(showAlpha);
            set.play(showAlpha).before(hideAlpha2);
            set.play(hideAlpha2).before(showAlpha2);

            set.start();
        }else if (hasImgUnlock.getVisibility() == View.VISIBLE) {

            // anim hasImgUnlock
            final View temView = getLayer(CarBodyLayer.Lock);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator showAlpha = ObjectAnimator.ofFloat(hasImgUnlock,
                    "alpha", 0f, 1f);
            ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(hasImgUnlock,
                    "alpha", 1f, 0f);

            ObjectAnimator showAlpha2 = ObjectAnimator.ofFloat(hasImgUnlock,
                    "alpha", 0f, 1f);

            showAlpha.setDuration(120);
            hideAlpha.setDuration(180);
            showAlpha2.setDuration(120);

            // Runs 0 to 1 in 120 ms, 1 to 0 in 180 ms, then 0 to 1 in 120 ms, 420 ms in total.
            set.play(showAlpha).before(hideAlpha);
            set.play(hideAlpha).before(showAlpha2);

            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Swap at the end: Lock becomes visible and Unlocking leaves the layout with
                    // GONE, so a following animateUnlocking finds Lock showing and takes its
                    // second branch.
                    temView.setVisibility(View.VISIBLE);
                    hasImgUnlock.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            set.start();
        }


    }
    //解锁中
    public void animateUnlocking() {
        // Mirror of animateLock with the roles swapped: a visible Unlocking layer blinks in place
        // for 500 ms; otherwise a visible Lock layer blinks for 420 ms and then gives way to
        // Unlocking.
        View hasImgLock = getLayer(CarBodyLayer.Lock);
        View view = getLayer(CarBodyLayer.Unlocking);

        if (hasImgLock == null && view == null) {
            return;
        }
        // Same early exit as animateLock: only INVISIBLE on both layers returns here.
        if (hasImgLock.getVisibility() == View.INVISIBLE &&
                view.getVisibility() == View.INVISIBLE) {
            return;
        }

        if (view.getVisibility() == View.VISIBLE) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(view,
                    "alpha", 1f, 0f);
            ObjectAnimator showAlpha = ObjectAnimator.ofFloat(view,
                    "alpha", 0f, 1f);
            ObjectAnimator hideAlpha2 = ObjectAnimator.ofFloat(view,
                    "alpha", 1f, 0f);
            ObjectAnimator showAlpha2 = ObjectAnimator.ofFloat(view,
                    "alpha", 0f, 1f);

            hideAlpha.setDuration(80);
            showAlpha.setDuration(120);
            hideAlpha2.setDuration(180);
            showAlpha2.setDuration(120);

            set.play(hideAlpha).before(showAlpha);
            set.play(showAlpha).before(hideAlpha2);
            set.play(hideAlpha2).before(showAlpha2);

            set.start();
        } else if (hasImgLock.getVisibility() == View.VISIBLE) {

            // anim hasImgLock
            final View temView = getLayer(CarBodyLayer.Unlocking);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator showAlpha = ObjectAnimator.ofFloat(hasImgLock,
                    "alpha", 0f, 1f);
            ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(hasImgLock,
                    "alpha", 1f, 0f);
            ObjectAnimator showAlpha2 = ObjectAnimator.ofFloat(hasImgLock,
                    "alpha", 0f, 1f);

            showAlpha.setDuration(120);
            hideAlpha.setDuration(180);
            showAlpha2.setDuration(120);

            set.play(showAlpha).before(hideAlpha);
            set.play(hideAlpha).before(showAlpha2);

            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Lock leaves with GONE rather than INVISIBLE, so a following animateLock
                    // skips its early return, takes its Unlocking branch and swaps back.
                    hasImgLock.setVisibility(View.GONE);
                    temView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            set.start();
        }
    }
    //后备箱锁
    public void animateTrunk() {
        BanmaImageView trunkLock = getLayer(CarBodyLayer.TrunkLock);
        final View animView = trunkLock;
        // Shown first because the fades change only alpha; visibility is set again only when they
        // end.
        trunkLock.setVisibility(View.VISIBLE);
        LogUtils.i("animateTrunk,visible:" + trunkLock.getId());

        final String manufacturer = Build.MANUFACTURER;
        // For one manufacturer and model no fade runs: the layer stays on and is hidden by a 2000
        // ms delayed post, the same length as the usual blink.
        if (TextUtils.equals(manufacturer, "HUAWEI") && Device.getModel().equals("SPN-AL00")) {
            LogUtils.i("huawei SPN-AL00 specila case");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animView.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        } else {
            // Passing false means the layer ends INVISIBLE after blinking.
            viewAddAnimStartSimple(trunkLock, false);
        }
    }
    //一键寻车
    public void animateLight() {
        final ImageView lightImg = getLayer(CarBodyLayer.Light);
        // The light layer is switched on, then flashed four times by viewAddAnimStart and left
        // hidden.
        lightImg.setVisibility(View.VISIBLE);

        viewAddAnimStart(lightImg, false);
    }

    /**
     * Flashes a view twice in one 2000 ms animator: the five alpha keyframes 0, 1, 0, 1, 0 give
     * four transitions, each over a quarter of the animation's progress. When it ends, the view is
     * set VISIBLE or INVISIBLE according to isShow.
     */
    public final void viewAddAnimStartSimple(final View animView, final boolean isShow) {
        ObjectAnimator showAlpha3 = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 1f, 0f, 1f, 0f);
        showAlpha3.setDuration(2000);
        showAlpha3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                LogUtils.i("animView,isShow222 visible:" + isShow + animView.getId());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        showAlpha3.start();
    }

    /**
     * Four flashes built as one sequential chain of eleven animators; each flash is 120 ms in and
     * 180 ms out, and the 0-to-0 animators serve as timed pauses.
     */
    public final void viewAddAnimStart(final View animView, final boolean isShow) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator showAlpha = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 1f);
        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(animView,
                "alpha", 1f, 0f);
        ObjectAnimator nullAlpha = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 0f);

        ObjectAnimator showAlpha2 = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 1f);
        ObjectAnimator hideAlpha2 = ObjectAnimator.ofFloat(animView,
                "alpha", 1f, 0f);
        ObjectAnimator nullAlpha2 = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 0f);
        ObjectAnimator showAlpha3 = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 1f);
        ObjectAnimator hideAlpha3 = ObjectAnimator.ofFloat(animView,
                "alpha", 1f, 0f);
        ObjectAnimator nullAlpha3 = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 0f);

        ObjectAnimator showAlpha4 = ObjectAnimator.ofFloat(animView,
                "alpha", 0f, 1f);
        ObjectAnimator hideAlpha4 = ObjectAnimator.ofFloat(animView,
                "alpha", 1f, 0f);

        // Timeline: flash, 80 ms pause, flash, 500 ms pause, flash, 80 ms pause, flash, for 4 ×
        // 300 + 80 + 500 + 80 = 1860 ms in total.
        showAlpha.setDuration(120);
        hideAlpha.setDuration(180);
        nullAlpha.setDuration(80);

        showAlpha2.setDuration(120);
        hideAlpha2.setDuration(180);
        nullAlpha2.setDuration(500);
        showAlpha3.setDuration(120);
        hideAlpha3.setDuration(180);
        nullAlpha3.setDuration(80);
        showAlpha4.setDuration(120);
        hideAlpha4.setDuration(180);

        // Each play(a).before(b) links one pair; together the links form a single chain, so every
        // step starts as the previous one ends.
        set.play(showAlpha).before(hideAlpha);
        set.play(hideAlpha).before(nullAlpha);
        set.play(nullAlpha).before(showAlpha2);
        set.play(showAlpha2).before(hideAlpha2);
        set.play(hideAlpha2).before(nullAlpha2);
        set.play(nullAlpha2).before(showAlpha3);
        set.play(showAlpha3).before(hideAlpha3);
        set.play(hideAlpha3).before(nullAlpha3);
        set.play(nullAlpha3).before(showAlpha4);
        set.play(showAlpha4).before(hideAlpha4);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility is set once, after the final fade; until then it stays as the caller
                // left it.
                animView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                LogUtils.i("animView,isShow visible:" + isShow + animView.getId());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }


    /**
     * Resets to the plain car: each layer is made untouchable and all except Car are hidden. This
     * relies on getLayer returning a view for every CarBodyLayer value.
     */
    public void showCar() {
        CarBodyLayer[] layers = CarBodyLayer.values();
        for (CarBodyLayer layer : layers) {
            getLayer(layer).setTouchable(false);

            if (layer != CarBodyLayer.Car) {
                getLayer(layer).setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Each open or state method below only shows its one layer and hides nothing; showCar is the
     * only method here that hides layers in bulk.
     */
    public void openSideDoor() {
        getLayer(CarBodyLayer.SideDoor).setVisibility(VISIBLE);
    }

    public void openSideDoor2() {
        getLayer(CarBodyLayer.SideDoor2).setVisibility(VISIBLE);
    }

    public void openDriverRearDoor() {
        getLayer(CarBodyLayer.DriverRearDoor).setVisibility(VISIBLE);
    }

    public void openDriverDoor() {
        getLayer(CarBodyLayer.DriverDoor).setVisibility(VISIBLE);
    }

    public void openTrunk() {
        getLayer(CarBodyLayer.Trunk).setVisibility(VISIBLE);
    }

    public void lock() {
        getLayer(CarBodyLayer.Lock).setVisibility(VISIBLE);
    }

    public void unLock() {
        getLayer(CarBodyLayer.Unlocking).setVisibility(VISIBLE);
    }

    public void powerOff() {
        getLayer(CarBodyLayer.PowerOff).setVisibility(VISIBLE);
    }

}

package org.calderel.teleri.core.ui;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;

public abstract class IThemeRepo {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IThemeRepo.class);
    }

    /**
     * Field initializers run before this body, so a null argument leaves the "" default in place
     * instead of storing null.
     */
    public IThemeRepo(String oemCode, String carBodyName) {
        if (oemCode != null)
            this.oemCode = oemCode;

        if(carBodyName != null)
            this.carBodyName = carBodyName;

    }

    public String getOemCode() {

        return oemCode;

    }

    public void setOemCode(String oemCode) {

        this.oemCode = oemCode;

    }

    public String getCarBodyName() {

        return carBodyName;

    }

    public void setCarBodyName(String carBodyName) {

        this.carBodyName = carBodyName;

    }

    /**
     * Public and non-final, so they can be changed without going through the setters.
     */
    public String oemCode = "";
    public String carBodyName = "";

    /**
     * Load theme from resource center observable.
     *
     * @return the observable
     */
    public abstract Observable<Integer> loadFromResourceCenter();

    /**
     * Load theme from cache observable.
     *
     * @return the observable
     */
    public abstract Observable<?> loadFromCache();


    /**
     * Load car body theme.
     *
     * @return the observable
     */
    public abstract Observable<?> loadCarBody();

}

/*
 * Caches a car-body zip under <root>/car_body. The zip is named by the last segment of the URL,
 * and the skin colour is that name without its extension: a URL ending in /red.zip gives
 * car_body/red and colour red.
 */
package org.calderel.teleri.ui.cache;

import java.io.File;

import org.calderel.teleri.ui.model.style.CarBody;

public class CarBodyCache extends CacheBase {

    public CarBodyCache(String url) {
        super(url);
    }

    @Override
    public String getBaseDir() {
        return getRootDir() + File.separator + "car_body";
    }

    @Override
    public String getZipName() {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public CarBody getCarBody() {
        String zipName = getZipName();
        String skinColor = zipName.substring(0, zipName.lastIndexOf('.'));

        return new CarBody(skinColor);
    }
}

package org.calderel.teleri.secure.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.net.HttpExecutor;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.j2c.enhance.SoLoad295726598;

import java.io.File;

public class HttpExecutorC implements HttpExecutor {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpExecutorC.class);
    }
    @Override
    public native String getPlatform();

    @Override
    public native <T> String execute(HttpRequest<T> request) throws Exception;

    @Override
    public native <T> Bitmap execute4Bitmap(HttpRequest<T> request) throws Exception;

    public final native <T> String httpsRequestCertificate(final HttpRequest<T> request) throws Exception;

    public final native String uploadFile(HttpRequest<?> request, File file) throws Exception;
}

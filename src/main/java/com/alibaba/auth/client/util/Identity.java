/*
 * Pull-parses the XML asset and copies the text of four recognised tags into OpUtils.mAuthConf,
 * ignoring every other element. A missing asset or a parse error is logged and ends reading.
 * Values stored before the failure stay, and settings not yet reached keep whatever mAuthConf
 * held. A tag that appears twice leaves the later value.
 */
package com.alibaba.auth.client.util;

import android.content.Context;
import android.util.Xml;

import com.alibaba.auth.client.entity.Constant;
import com.alibaba.auth.client.operation.OpUtils;
import com.alibaba.auth.core.util.LogUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads the app's auth settings (assets/auth_config.xml, where the app ships one): the client's
 * auth code and app key and the server's request and response addresses.
 */
public class Identity {
    public static final String CONFIG_FILE = "auth_config.xml";

    public static void readConfig(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case Constant.TAG_CLIENT_AUTH_CODE:
                        // nextText reads an element holding text only; a child element inside one
                        // of these tags throws, and the catch then ends reading.
                        OpUtils.mAuthConf.setAuthCode(parser.nextText());
                        break;
                    case Constant.TAG_CLIENT_APPKEY:
                        OpUtils.mAuthConf.setAppKey(parser.nextText());
                        break;
                    case Constant.TAG_SERVER_AUTH_REQUEST:
                        OpUtils.mAuthConf.setAuthRequest(parser.nextText());
                        break;
                    case Constant.TAG_SERVER_AUTH_RESPONSE:
                        OpUtils.mAuthConf.setAuthResponse(parser.nextText());
                        break;
                    default:
                }
            }
        } catch (Exception e) {
            LogUtils.d("no auth config: " + e.getMessage());
        }
    }
}

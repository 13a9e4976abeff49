/*
 * Robolectric tests that start an in-process JDK HTTP server on a free loopback port and point the
 * SDK's backend property at it. The gateway path records the form-encoded request body in received
 * and replies with whatever reply the test set. The /v1/ path records the headers and returns a
 * fixed success body: a boolean for device activation, and a version-3 bean otherwise. The tests
 * check request signing and fields, domain resolution, conversion of errors to ApiException, and
 * tenant headers. Each test relies on setUp having initialised the framework with a fixed oem
 * code, key and secret.
 */
package com.cyderen.sdk.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.beans.DisclaimerBean;
import com.cyderen.sdk.core.domain.DomainRepository;
import com.cyderen.sdk.core.domain.DomainRequest;
import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.request.DisclaimerQueryRequest;
import com.cyderen.sdk.core.net.request.RequestB;
import com.cyderen.sdk.core.net.openapi.WebUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** 网关请求与 Retrofit 请求经 SDK 签名发到本地 HTTP 服务，回复解析为 bean 或 ApiException */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GatewayRequestTest {
    /**
     * Server-side captures are written from the server's thread and read by the test after the
     * request completes.
     */
    private HttpServer server;
    private String reply;
    private Map<String, String> received;
    private com.sun.net.httpserver.Headers headers;

    @Before
    public void setUp() throws Exception {
        BMFramework.init(RuntimeEnvironment.getApplication());
        BMFramework.setOemCode("oem1");
        BMSdkConfig.APP_KEY = "key1";
        BMSdkConfig.APP_SECRET = "secret1";
        // Port 0 lets the OS pick a free port, which is read back for the backend property.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/router/rest", exchange -> {
            // Splits the body into key/value pairs so each sent field can be checked.
            received = WebUtils.splitUrlQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Each test assigns reply before triggering a gateway request.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/v1/", exchange -> {
            headers = exchange.getRequestHeaders();
            String path = exchange.getRequestURI().getPath();
            // The response is chosen by path suffix.
            byte[] body = (path.endsWith("/device/active") ? "{\"code\":0,\"data\":true}"
                    : "{\"code\":0,\"data\":{\"version\":\"3\",\"contentUrl\":\"https://h5.example/d\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points SDK requests at this server; tearDown clears the property again.
        System.setProperty(BMSdkConfig.BACKEND_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        System.clearProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void signedDomainListIsLoadedAndUsedForBizType() {
        reply = "{\"data\":[{\"bizType\":\"user\",\"domainUrl\":\"https://user.oem1.example\",\"terminalType\":2}]}";

        // blockingFirst waits for the load; true means the domain list was accepted.
        assertTrue(DomainRepository.load("oem1").blockingFirst());

        assertEquals("cyderen.domain.list.get", received.get("method"));
        assertEquals("key1", received.get("app_key"));
        assertTrue(received.get("data").contains("\"oemCode\":\"oem1\""));
        // Recomputes the signature from the received fields with the same secret and requires it
        // to equal the sent sign field.
        assertEquals(HttpExecutorA.sign(received, "secret1"), received.get("sign"));
        // 设置了本地后端时每个业务都用它
        String backend = System.getProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
        assertEquals(backend + "app-mp/rescue", DomainUtil.BizType.rescue.getDomainUrlWithoutVersion());
        // With the property cleared, the user biz type resolves from the domainUrl in the reply
        // plus its path.
        System.clearProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
        assertEquals("https://user.oem1.example/app-mp/user", DomainUtil.BizType.user.getDomainUrlWithoutVersion());
        // The stored domain response for the oem code holds the reply's data.
        assertTrue(DomainUtil.getDomainResponse("oem1").contains("user.oem1.example"));
    }

    @Test
    public void errorReplyBecomesApiException() {
        // An error_response body carrying a code and a message.
        reply = "{\"error_response\":{\"code\":14000,\"msg\":\"token已失效\"}}";
        try {
            // fail() throws AssertionError, not RuntimeException, so the catch below does not
            // swallow it.
            new DomainRequest("oem1").prepare().blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // handleException turns the thrown error into an ApiException carrying the reply's
            // code and message.
            ApiException apiException = ApiException.handleException(e);
            assertEquals(14000, apiException.getCode());
            assertEquals("token已失效", apiException.getDisplayMessage());
        }
    }

    @Test
    public void signedRetrofitRequestReplyBecomesBean() throws Exception {
        DisclaimerQueryRequest request = new DisclaimerQueryRequest();
        request.setOemCode("oem1");
        AtomicReference<DisclaimerBean> bean = new AtomicReference<>();
        // Success stores the bean; any error fails the test with its message.
        request.execute(bean::set, e -> fail(e.getDisplayMessage()));
        // Polls for up to 30s, idling the main looper every 20ms so callbacks posted to the main
        // thread can run.
        for (long end = System.currentTimeMillis() + 30_000; bean.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("3", bean.get().getVersion());
        assertEquals("/v1/setting-service/sdk/disclaimer/query", headers.getFirst("api"));
        // Only the length of the sign header is checked, not its value.
        assertEquals(28, headers.getFirst("sign").length());
    }

    /** 业务域名的 GET 请求也带上租户与令牌类型头 */
    @Test
    public void businessGetRequestSendsTenantHeaders() throws Exception {
        RequestB request = new RequestB() {
            // Targets the server's /v1 path, so the /v1/ context answers with the version-3 body.
            public String getUrl() { return System.getProperty(BMSdkConfig.BACKEND_URL_PROPERTY) + "v1"; }
            public Map getParams() { return null; }
            public String getApiName() { return "disclaimer"; }
            public String getRequestTokenType() { return "B"; }
        };
        // Runs synchronously and returns the response body as a string.
        assertTrue(new HttpExecutorB().execute(request).contains("\"version\":\"3\""));
        // The oem code from setUp and the request's token type arrive as headers.
        assertEquals("oem1", headers.getFirst("oemCode"));
        assertEquals("B", headers.getFirst("tokenType"));
    }
}

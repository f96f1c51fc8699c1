/*
 * Runs RetrofitFactory against an in-process JDK HTTP server on a free loopback port. start points
 * the ixvera.api.url system property at that server before any call. Each call sets the reply body
 * and then blocks for the response, while the server records each request's token header in
 * arrival order. stop shuts the server down and clears the property.
 */
package com.ixvera.base.dao;

import android.content.Context;

import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * RetrofitFactory against a local server: the address from "ixvera.api.url", the saved token as
 * the "token" header, and the converter factory dropping fields whose value is "[]".
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {

    /**
     * A one-endpoint service: POST to probe relative to the base URL, so with a base ending in
     * /api/ it reaches the server's /api/probe context.
     */
    interface Probe {
        @POST("probe")
        Observable<BasicsResponse<Map<String, Object>>> probe();
    }

    private HttpServer server;
    private String reply;
    /**
     * The token header of each request, null when the header is absent, in request order.
     */
    private final List<String> tokens = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/probe", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent must be the UTF-8 byte count of the body, not its character count,
            // because exactly that many bytes are written next.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("ixvera.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("ixvera.api.url");
    }

    private BasicsResponse<Map<String, Object>> call(String json) {
        // reply must be set before the request goes out, since the handler reads it on each
        // request; blockingFirst turns the Observable into a plain return and throws if the call
        // fails.
        reply = json;
        return RetrofitFactory.getInstance(RuntimeEnvironment.getApplication()).create(Probe.class).probe().blockingFirst();
    }

    @Test
    public void sendsSavedTokenAndStripsEmptyArrays() {
        BasicsResponse<Map<String, Object>> response =
                call("{\"code\":1,\"msg\":\"ok\",\"data\":{\"a\":[],\"b\":\"x\",\"c\":[],\"d\":[1],\"e\":[]}}");
        assertEquals(1, response.getCode());
        assertEquals("ok", response.getMsg());
        // a (first), c (middle) and e (last) are dropped; the non-empty array stays.
        assertEquals("[b, d]", response.getData().keySet().toString());

        // An empty data list is dropped too, so data is null.
        assertNull(call("{\"code\":1,\"msg\":\"ok\",\"data\":[]}").getData());
        // A lone "[]" field is left as it is.
        assertEquals("{a=[]}", call("{\"code\":1,\"msg\":\"ok\",\"data\":{\"a\":[]}}").getData().toString());

        // The token is written with commit so it is stored before the next call; the three calls
        // above ran with no token saved.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(BasicsConfig.BASICS_CONFIG_SP_NAME, Context.MODE_PRIVATE)
                .edit().putString(BasicsConfig.BASICS_CONFIG_SP_TOKEN_KEY, "t-123").commit();
        call("{\"code\":1,\"msg\":\"ok\"}");
        // Four requests in all: three without a token header and the last with the saved value.
        assertEquals("[null, null, null, t-123]", tokens.toString());
    }
}

/*
 * Checks how the app's Rx helpers turn server replies and failures into observer callbacks.
 * Replies are built from JSON with Gson and pushed through RxBasicsFunc1 or RxBasicsFunc2 in a
 * flatMap. run subscribes an RxBasicsObserver subclass that records success or error as a string,
 * still calling the base error handling so its toast and bus side effects happen. Token-expiry
 * events are counted by a listener registered on RxBus and read after idling the main looper,
 * because that listener subscribes on the main thread.
 */
package com.ixvera.base.dao;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.dao.exception.ApiException;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsFunc2;
import com.ixvera.base.dao.rx.RxBasicsObserver;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reply codes through RxBasicsFunc1/RxBasicsFunc2, and RxBasicsObserver's error mapping with the
 * token-expired event on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class RxBasicsTest {

    private static BasicsResponse<String> reply(int code) {
        // The msg is "m" followed by the code and data is "d"; code 2 gives msg m2, so an error
        // for it is recorded as "2:m2".
        String json = "{\"code\":" + code + ",\"msg\":\"m" + code + "\",\"data\":\"d\"}";
        return new Gson().fromJson(json, new TypeToken<BasicsResponse<String>>() {
        }.getType());
    }

    /** What the observer reported: "code:msg" for errors, "ok:data" for success. */
    private static List<String> run(Observable<?> source) {
        // Results are read as soon as subscribe returns, so the sources passed in must deliver
        // synchronously.
        List<String> seen = new ArrayList<>();
        source.subscribe(new RxBasicsObserver<Object>() {
            @Override
            protected void success(Object o) {
                // A BasicsResponse is recorded by its data and anything else as it is; Func2 on
                // code 1 emits true, recorded as ok:true.
                seen.add("ok:" + (o instanceof BasicsResponse ? ((BasicsResponse<?>) o).getData() : o));
            }

            @Override
            protected void error(int code, String msg) {
                // Calling super keeps the base error handling, which these tests rely on for the
                // toast and the token-expiry post.
                super.error(code, msg);
                seen.add(code + ":" + msg);
            }
        });
        return seen;
    }

    @Test
    public void func1AcceptsCodesFromOneUpAndFunc2OnlyOne() {
        // Func1 passes codes 1 and 2 through as the reply's data, and turns 0 into an error
        // carrying the reply's code and msg, which is also shown as a toast.
        assertEquals(Arrays.asList("ok:d"), run(Observable.just(reply(1)).flatMap(new RxBasicsFunc1<String>())));
        assertEquals(Arrays.asList("ok:d"), run(Observable.just(reply(2)).flatMap(new RxBasicsFunc1<String>())));
        assertEquals(Arrays.asList("0:m0"), run(Observable.just(reply(0)).flatMap(new RxBasicsFunc1<String>())));
        assertEquals("m0", ShadowToast.getTextOfLatestToast());

        // Func2 emits true for code 1, while codes 2 and -1 both become errors with their own code
        // and msg.
        assertEquals(Arrays.asList("ok:true"), run(Observable.just(reply(1)).flatMap(new RxBasicsFunc2<String>())));
        assertEquals(Arrays.asList("2:m2"), run(Observable.just(reply(2)).flatMap(new RxBasicsFunc2<String>())));
        assertEquals(Arrays.asList("-1:m-1"), run(Observable.just(reply(-1)).flatMap(new RxBasicsFunc2<String>())));
    }

    /**
     * Counts token-expiry events; the class and its annotated method are public so RxBus can find
     * the subscription on the registered object.
     */
    public static class ExpiryListener {
        int events;

        @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(BasicsConfig.EventConfig.EVENT_CONFIG_TOKEN_BE_OVERDUE)})
        public void tokenExpired(String event) {
            events++;
        }
    }

    @Test
    public void observerMapsErrorsAndPostsTokenExpiry() {
        ExpiryListener listener = new ExpiryListener();
        RxBus.get().register(listener);
        try {
            // Exceptions other than ApiException become code 0 with the exception's message; an
            // ApiException keeps its own code and message, and that message is toasted.
            assertEquals(Arrays.asList("0:slow"), run(Observable.error(new SocketTimeoutException("slow"))));
            assertEquals(Arrays.asList("0:bad json"), run(Observable.error(new JsonSyntaxException("bad json"))));
            assertEquals(Arrays.asList("0:other"), run(Observable.error(new IllegalStateException("other"))));
            assertEquals(Arrays.asList("5:refused"), run(Observable.error(new ApiException(5, "refused"))));
            assertEquals("refused", ShadowToast.getTextOfLatestToast());
            // Idling runs any pending main-thread bus delivery before counting, so zero here means
            // none of these errors posted the event.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, listener.events);

            // Each of -201, -202 and -203 posts one expiry event, three in total, while -200 right
            // beside them posts none.
            for (int code : new int[]{-201, -202, -203}) {
                assertEquals(Arrays.asList(code + ":login"), run(Observable.error(new ApiException(code, "login"))));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, listener.events);
            assertEquals(Arrays.asList("-200:x"), run(Observable.error(new ApiException(-200, "x"))));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, listener.events);
        } finally {
            // Unregistering in finally keeps the listener off the shared bus even when an
            // assertion fails, so later tests do not count into it.
            RxBus.get().unregister(listener);
        }
    }
}

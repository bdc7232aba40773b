/*
 * Checks that each of the three request helpers still calls back when the body is not JSON, by
 * pointing them at an image URL. The two object helpers hand back a JSON whose "exp" is the
 * network-failure message. The array helper hands back null.
 */
package com.beldalia.chemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldalia.chemical.utils.ChemicalHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The requests every job goes through, answered with a body that is not JSON. */
@RunWith(RobolectricTestRunner.class)
public class ChemicalHttpUtilTest {

    /** An ad image, where each request expects JSON. */
    private static final String NOT_JSON = "http://images.catalog-service.example/app/ads/ad1.png";

    @Test
    public void bodiesThatAreNotJsonStillCallBackAsFailures() throws InterruptedException {
        // The reference starts as "none" so that a callback which never ran can't be taken for a
        // null result.
        AtomicReference<Object> answer = new AtomicReference<>("none");
        CountDownLatch get = new CountDownLatch(1);
        ChemicalHttpUtil.httpGet(NOT_JSON, json -> {
            answer.set(json.getString("exp"));
            get.countDown();
        });
        // Each latch waits at most ten seconds, so a missing callback fails the test instead of
        // hanging it.
        assertTrue(get.await(10, TimeUnit.SECONDS));
        assertEquals("网络连接失败", answer.get());

        CountDownLatch array = new CountDownLatch(1);
        ChemicalHttpUtil.httpGetArray(NOT_JSON, json -> {
            answer.set(json);
            array.countDown();
        });
        assertTrue(array.await(10, TimeUnit.SECONDS));
        assertEquals(null, answer.get());

        CountDownLatch post = new CountDownLatch(1);
        ChemicalHttpUtil.httpPost(NOT_JSON, "", new HashMap<>(), json -> {
            answer.set(json.getString("exp"));
            post.countDown();
        });
        assertTrue(post.await(10, TimeUnit.SECONDS));
        assertEquals("网络连接失败", answer.get());
    }
}

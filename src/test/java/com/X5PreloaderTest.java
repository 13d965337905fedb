/*
 * Runs X5Preloader under Robolectric: each test starts an init, feeds SDK answers through
 * X5InitListener on the preloader's handler, then idles the main looper to deliver them. The tests
 * expect the first answer to reach the callback and be reused by later init calls, and false to
 * arrive after 4500 ms with no answer.
 */
package com;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class X5PreloaderTest {
    /**
     * Static, so the one-time wait in setUp is skipped by later tests of this class.
     */
    static boolean sdkAnswered;

    final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws InterruptedException {
        // Wait once for the SDK's late answer to a process's first init.
        if (!sdkAnswered) {
            X5Preloader.init(getApplication(), null);
            // Polls up to 1000 times at 10 ms, idling the looper each time so queued messages run.
            for (int i = 0; i < 1000 && X5Preloader.initResult == null; i++) {
                Thread.sleep(10);
                idleMainLooper();
            }
            // Advancing 4500 ms lets any pending timeout fire before tests start.
            idleMainLooper(4500, MILLISECONDS);
            sdkAnswered = true;
        }
        // Clears the shared static state so each test begins a fresh init.
        X5Preloader.initStarted = false;
        X5Preloader.initResult = null;
        X5Preloader.handler = null;
    }

    void initAndAnswer(boolean... answers) {
        X5Preloader.init(getApplication(), results::add);
        idleMainLooper();
        for (boolean answer : answers) {
            new X5InitListener(X5Preloader.handler).onViewInitFinished(answer);
        }
        idleMainLooper();
    }

    @Test
    public void preloadHandsTheSdkAnswerToTheCallbackAndCachesIt() {
        initAndAnswer(true);
        X5Preloader.init(getApplication(), results::add);
        assertEquals(List.of(true, true), results);
    }

    @Test
    public void firstResultWinsOverLaterAnswersAndTheTimeout() {
        // The later false must be ignored once true has arrived.
        initAndAnswer(true, false);
        idleMainLooper(4500, MILLISECONDS);
        assertEquals(List.of(true), results);
    }

    @Test
    public void noAnswerGivesFalseAt4500Ms() {
        initAndAnswer();
        X5Preloader.init(getApplication(), results::add);
        // At 4499 ms nothing has fired; one more millisecond gives both waiting callbacks false.
        idleMainLooper(4499, MILLISECONDS);
        assertEquals(List.of(), results);
        idleMainLooper(1, MILLISECONDS);
        assertEquals(List.of(false, false), results);
    }
}

/*
 * Packs many small deferred jobs into one Runnable type. kind picks the job run() performs, and
 * target is cast to the type that job needs. The jobs include UI updates (pager position, drawer
 * sync), a GIF wallpaper draw loop, a blocking reference-cleanup loop, app set ID expiry, a
 * consent form timeout and start, and analytics backgrounding. A kind outside 0 to 9 does nothing,
 * and a target of the wrong type throws ClassCastException when run.
 */
package app.ui;

import analytics.AnalyticsApp;
import analytics.AnalyticsStore;
import analytics.BackgroundTransition;
import analytics.EngagementCounter;
import analytics.EventLogger;
import analytics.LifecycleTracker;
import analytics.LogWriter;
import analytics.SessionManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;

import appset.AppSetStore;

import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.google.android.ump.ConsentInformation;

import consent.ConsentError;
import consent.ConsentFormLoader;
import consent.ConsentTask;
import consent.FormLoadCallback;

import engine.ReferenceCleaner;
import engine.TrackedReference;

import wallpaper.GifEngine;

public final class DispatchRunnable implements Runnable {

    // Selects which task run() performs on the target.
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    /**
     * Fixes kind 5, the app set ID expiry check.
     */
    public DispatchRunnable(AppSetStore target) {
        this.kind = 5;
        this.target = target;
    }

    @Override
    public void run() {
        {
            switch (kind) {
                case 0 -> {
                    SlideMesgActivity activity = (SlideMesgActivity) target;
                    // Moves the pager to the position stored on the activity, e.g. by
                    // SlideMesgListener.
                    activity.viewPager.setCurrentItem(activity.selectedPosition);
                }
                case 1 -> {
                    NavigationDrawerFragment fragment = (NavigationDrawerFragment) target;
                    fragment.drawerToggle.syncState();
                }
                case 2 -> {
                    GifEngine service = (GifEngine) target;
                    // While visible, each run draws one frame and reposts drawRunnable with no
                    // delay, so frames keep coming until visible turns false.
                    if (service.visible) {
                        Canvas canvas = service.surfaceHolder.lockCanvas();
                        if (canvas != null) {
                            try {
                                // The scale and draw sit between save and restore, so the canvas
                                // matrix is back to its prior state before it is posted.
                                canvas.save();
                                canvas.scale(service.scale, service.scale);
                                service.movie.draw(canvas, service.offsetX, service.offsetY);
                                canvas.restore();
                            } finally {
                                // In finally, so the canvas lock is released and posted even if
                                // drawing throws.
                                service.surfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        }
                        // Time wraps modulo the clip length so the animation loops. For example,
                        // at 12,345 ms with a 1,000 ms clip the frame time is 345. A still GIF
                        // (duration 0) stays at time 0.
                        service.movie.setTime((int) (System.currentTimeMillis() % Math.max(1, service.movie.duration())));
                        // Removing any pending copy first keeps at most one drawRunnable queued on
                        // the handler from this path.
                        service.handler.removeCallbacks(service.drawRunnable);
                        service.handler.postDelayed(service.drawRunnable, 0);
                    } else {
                        Log.e("SetGIFAsWallpaperService", "Canvas is null, skipping draw operation.");
                    }
                }
                case 3 -> {
                    com.bumptech.glide.r_2 request = (com.bumptech.glide.r_2) target;
                    request.d.b(request);
                }
                case 4 -> {
                    ReferenceCleaner cleaner = (ReferenceCleaner) target;
                    // This branch returns only when its thread is interrupted. remove() blocks
                    // until a reference is enqueued, and each one is cleaned in turn.
                    while (true) {
                        try {
                            while (true) {
                                cleaner.cleanup((TrackedReference) cleaner.referenceQueue.remove());
                            }
                        } catch (InterruptedException e) {
                            // Setting the interrupt flag again lets code further up the thread see
                            // the interruption.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
                case 5 -> {
                    AppSetStore appSet = (AppSetStore) target;
                    SharedPreferences sharedPrefs =
                            appSet.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
                    // -1 means no last-used time is stored. The limit then stays -1 and nothing is
                    // cleared.
                    long lastUsedTimeInMillis = sharedPrefs.getLong("app_set_id_last_used_time", -1L);
                    // The lifetime is 390 days: 390 × 24 × 60 × 60 × 1000 = 33,696,000,000 ms. The
                    // 390L literal makes this long arithmetic, which an int could not hold.
                    long scopeLifetimeMillis =
                            lastUsedTimeInMillis != -1L ? lastUsedTimeInMillis + 390L * 24 * 60 * 60 * 1000 : -1;

                    // Clear appSet ID when it's outside the scope lifetime.
                    if (scopeLifetimeMillis != -1 && System.currentTimeMillis() > scopeLifetimeMillis) {
                        Context context = appSet.context;
                        // Each key is removed with its own synchronous commit. A failed commit is
                        // only logged, and the second removal still runs.
                        boolean appSetIdCleared =
                                context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                                        .edit()
                                        .remove("app_set_id")
                                        .commit();
                        if (!appSetIdCleared) {
                            Log.e(
                                    "AppSet",
                                    new StringBuilder(56)
                                            .append("Failed to clear app set ID generated for App ")
                                            .append(context.getPackageName())
                                            .toString());
                        }

                        boolean appSetIdLastUsedTimeCleared =
                                context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                                        .edit()
                                        .remove("app_set_id_last_used_time")
                                        .commit();
                        if (!appSetIdLastUsedTimeCleared) {
                            Log.e(
                                    "AppSet",
                                    new StringBuilder(72)
                                            .append("Failed to clear app set ID last used time for App ")
                                            .append(context.getPackageName())
                                            .toString());
                        }
                    }
                }
                case 6 -> {
                    ConsentFormLoader loader = (ConsentFormLoader) target;
                    // A web view timeout is reported as error code 4 with a fixed message.
                    ConsentError error = new ConsentError(4, "Web view timed out.");

                    // getAndSet(null) takes the callback and clears the field in one atomic step,
                    // so a later getAndSet on the same field gets null and this failure is
                    // delivered at most once from here.
                    FormLoadCallback loadCallback = (FormLoadCallback) loader.loadListener.getAndSet(null);
                    if (loadCallback != null) {
                        loadCallback.onConsentFormLoadFailure(error.toFormError());
                    }
                }
                case 7 -> {
                    ConsentTask consentTask = (ConsentTask) target;
                    consentTask.start();
                }
                case 8 -> {
                    ((ConsentInformation.OnConsentInfoUpdateSuccessListener) target).onConsentInfoUpdateSuccess();
                }
                case 9 -> {
                    // Handles the app going to the background at transition.timestamp. It logs,
                    // sets the store's background flag, optionally records engagement, then logs
                    // the "_ab" event with origin "auto" and an empty Bundle.
                    BackgroundTransition transition = (BackgroundTransition) target;
                    LifecycleTracker tracker = transition.tracker;
                    long timestamp = transition.timestamp;
                    ((SessionManager) tracker.owner).checkOnWorker();
                    LogWriter logWriter = ((AnalyticsApp) ((SessionManager) tracker.owner).app).logWriter;
                    AnalyticsApp.checkLogWriter(logWriter);
                    logWriter.verbose.log("Application going to the background");
                    AnalyticsStore store = ((AnalyticsApp) ((SessionManager) tracker.owner).app).store;
                    AnalyticsApp.checkStore(store);
                    store.backgroundFlag.set(true);
                    Bundle bundle = new Bundle();
                    // Unless settings report suppression, the engagement counter is reset and
                    // transition.elapsed is recorded as engagement before the event is logged.
                    if (!((AnalyticsApp) ((SessionManager) tracker.owner).app).settings.isSuppressed()) {
                        ((EngagementCounter) ((SessionManager) tracker.owner).engagement.counter).reset();
                        ((SessionManager) tracker.owner).engagement.recordEngagement(transition.elapsed, false, false);
                    }
                    EventLogger eventLogger = ((AnalyticsApp) ((SessionManager) tracker.owner).app).eventLogger;
                    AnalyticsApp.checkEventLogger(eventLogger);
                    eventLogger.logEvent(timestamp, bundle, "auto", "_ab");
                }
            }
        }
    }

    /**
     * Generic constructor: kind must be 0 to 9 for run() to do anything.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Shows an app-open ad each time the process comes to the foreground. Activity callbacks record
 * the latest started or resumed activity. On process ON_START a loaded ad is shown; otherwise a
 * load starts, and its callback stores the ad for the next foreground event. State is one cached
 * ad per instance plus two static flags.
 */
package com.welsavel.adsmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.alvolor.language.all.speech.text.gpt.R;

import app.ads.AppOpenCallback;

import kotlin.jvm.internal.Intrinsics;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it; onStart unboxes it, so it must not be null.
     */
    public static Boolean isShowingAd = Boolean.FALSE;

    public static boolean isLoadingAd = false;

    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public final Application application;

    public AppOpenManager(Application application) {

        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Registering in the constructor means callbacks arrive as soon as the object exists,
        // without the creator keeping a reference.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


    }

    public void loadAd() {
        try {

            // Do not load ad if there is an unused ad.
            if (isAdAvailable()) {
                // A cached ad blocks a new load, so at most one ad is held at a time.
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {


                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            // Kept until the next ON_START, when onStart shows it.
                            appOpenAd = ad;

                        }


                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    };
            AdRequest request = new AdRequest.Builder().build();
            Context context = this.application;
            Intrinsics.checkNotNullParameter(context, "context");
            // The ad unit id is read from the current activity's resources, so without one no
            // request is sent; a later ON_START calls loadAd again if no ad is cached.
            if (currentActivity != null)
                AppOpenAd.load(this.application, currentActivity.getResources().getString(R.string.openapp), request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception e) {
            // Any exception while setting up the load is printed and swallowed, so a failed load
            // cannot crash the foreground transition.
            e.printStackTrace();
        }
    }


    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed; the next activity's start or resume sets it
        // again.
        this.currentActivity = null;
    }


    public void onActivityPaused(Activity activity) {
    }


    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }


    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }


    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }


    public void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Example: on the first foreground with no cached ad, loadAd runs. Once onAdLoaded has
        // stored an ad, the next ON_START attaches an AppOpenCallback and shows the ad on
        // currentActivity.
        if (!isShowingAd) {
            if (!isLoadingAd && isAdAvailable()) {
                AppOpenCallback fullScreenContentCallback = new AppOpenCallback(this);

                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            } else {
                loadAd();
            }
        }
    }

    private boolean isAdAvailable() {
        // True when a loaded ad is waiting to be shown
        return appOpenAd != null;
    }


}

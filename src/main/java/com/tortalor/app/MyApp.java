/*
 * On process start, sets NightModeRegistry.mode to 1 if it differs and asks each still-live
 * registered delegate to refresh. Then it initialises the PDFBox resource loader.
 */
package com.tortalor.app;

import android.app.Application;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.lang.ref.WeakReference;

import unnamed.NightModeDelegate;
import unnamed.NightModeRegistry;
import unnamed.WeakDelegateSet;
import unnamed.WeakDelegateIterator;

public final class MyApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // 模式切到 1 时通知所有存活的实例刷新
        if (NightModeRegistry.mode != 1) {
            NightModeRegistry.mode = 1;
            // The registry is walked under its lock. References cleared by garbage collection
            // return null and are skipped.
            synchronized (NightModeRegistry.lock) {
                WeakDelegateSet registry = NightModeRegistry.entries;
                WeakDelegateIterator iterator = new WeakDelegateIterator(registry);
                while (iterator.hasNext()) {
                    NightModeRegistry entry = (NightModeRegistry) ((WeakReference) iterator.next()).get();
                    if (entry != null) {
                        ((NightModeDelegate) entry).refresh(true, true);
                    }
                }
            }
        }
        // PDFBox on Android needs this initialisation before it loads any PDF resources.
        PDFBoxResourceLoader.init(getApplicationContext());
    }
}

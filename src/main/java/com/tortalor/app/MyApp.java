package com.tortalor.app;

import android.app.Application;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.lang.ref.WeakReference;

import unnamed.RegistryEntry;
import unnamed.ResourceRegistry;
import unnamed.WeakRegistry;
import unnamed.WeakRegistryIterator;

public final class MyApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // 模式切到 1 时通知所有存活的实例刷新
        if (ResourceRegistry.mode != 1) {
            ResourceRegistry.mode = 1;
            synchronized (ResourceRegistry.lock) {
                WeakRegistry registry = ResourceRegistry.entries;
                WeakRegistryIterator iterator = new WeakRegistryIterator(registry);
                while (iterator.hasNext()) {
                    ResourceRegistry entry = (ResourceRegistry) ((WeakReference) iterator.next()).get();
                    // Entries whose referent has already been collected are skipped.
                    if (entry != null) {
                        ((RegistryEntry) entry).refresh(true, true);
                    }
                }
            }
        }
        // PDFBox needs this before any PDF is loaded.
        PDFBoxResourceLoader.init(getApplicationContext());
    }
}

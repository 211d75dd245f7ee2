/*
 * Keeps one lazily created controller that registers a ServiceDelegate wrapping itself with AppBus
 * when it is built, and hands a pending AccessibilityEvent to eventHandler through its
 * EventDispatcher. init loads presets into listeners and builds the three config objects from maps
 * held in static caches. Each map is loaded only while its cache field is still null, so later
 * init calls reuse the first maps. configStore, sessionStore and cacheStore stay null until init
 * runs.
 */
package com.quarivik.supercleaner.ui;

import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessibilityController {

    public static final String STRING_CONSTANT = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * The class is inner so that run can reach the outer instance's eventHandler.
     */
    public class EventDispatcher implements Runnable{
        public Handler handler;
        public AccessibilityEvent pendingEvent;

        private EventDispatcher(){
            this.handler = AccessibilityHelper.createHandlerForLooper(null);
        }

        public void run() {
            if(this.pendingEvent!=null){
                AccessibilityController.this.eventHandler.handleEvent(this.pendingEvent);
                // Clearing the event after handling it means a second run with no new event does
                // nothing.
                this.pendingEvent = null;
            }
        }
    }

    public final EventDispatcher dispatcher;
    public AccessibilityHandler eventHandler;
    public int eventCount;
    public List<PresetItem> listeners;
    public ConfigStore configStore;
    public ItemListConfig sessionStore;
    public LayoutConfig cacheStore;

    public static class InstanceHolder{
        /**
         * INSTANCE is built when InstanceHolder is first loaded, which is the first getInstance
         * call, and class initialization runs that only once.
         */
        public static AccessibilityController INSTANCE = new AccessibilityController();
    }

    public void init(){
        StringDecoder.decode(new byte[]{},new byte[]{});
        this.listeners = PresetLoader.getPresets();
        if(PrefsCache.valueCache == null) {
            PrefsCache.valueCache = CollectionUtils.loadMap(PrefsCache.PREFS_KEY);
        }
        String combined = StringDecoder.decode(new byte[]{},new byte[]{}) + PrefsCache.valueCache;
        this.sessionStore = new ItemListConfig(PrefsCache.valueCache);
        if(SettingsStore.settings == null) {
            SettingsStore.settings = CollectionUtils.loadMap(SettingsStore.SETTINGS_KEY);
        }
        this.configStore = new ConfigStore(SettingsStore.settings);
        if(SettingsHolder.settings == null) {
            Map loaded = CollectionUtils.loadMap(SettingsHolder.prefKey);
            // Only this map is copied into a new HashMap before it is cached.
            SettingsHolder.settings = new HashMap(loaded);
        }
        this.cacheStore = new LayoutConfig(SettingsHolder.settings);
    }

    private AccessibilityController(){
        this.dispatcher = new EventDispatcher();
        AppBus.instance.register(new ServiceDelegate(this), AccessibilityHelper.createHandlerForLooper(null));
    }

    public static AccessibilityController getInstance(){
        return InstanceHolder.INSTANCE;
    }

}

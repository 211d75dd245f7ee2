package com.oh.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.quarivik.supercleaner.ui.ActionDispatcher;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.ConfigLoader;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.HomeWidgetUpdater;
import com.quarivik.supercleaner.ui.MultiDexHelper;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ProcessUtils;
import com.quarivik.supercleaner.ui.SecondaryServiceAction;
import com.quarivik.supercleaner.ui.ServiceStartAction;
import com.quarivik.supercleaner.ui.StartupConfig;
import com.quarivik.supercleaner.ui.StatsReporter;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.io.File;

public final class OptApplication extends AppContext {
    public final boolean isMainProcess() {
        String currentProcessName = ProcessUtils.currentProcessName();
        String resolveProcessName = Preconditions.resolveProcessName(this.getPackageName(), StringDecoder.decode(
                new byte[]{}, new byte[]{
                }));
        if (Preconditions.isEqual(currentProcessName, resolveProcessName)) {
            return true;
        }
        String resolveProcessName3 = Preconditions.resolveProcessName(this.getPackageName(), StringDecoder.decode(
                new byte[]{}, new byte[]{
                }));
        if (Preconditions.isEqual(currentProcessName, resolveProcessName3)) {
            return true;
        }
        String resolveProcessName5 = Preconditions.resolveProcessName(this.getPackageName(), StringDecoder.decode(
                new byte[]{}, new byte[]{
                }));
        return Preconditions.isEqual(currentProcessName, resolveProcessName5);
    }

    public void onCreate() {
        super.onCreate();
        if (!this.isMainProcess()) {
            StartupConfig.setEnabled(true);
        }

        if (TextUtils.equals(ProcessUtils.currentProcessName(), this.getPackageName())) {
            (new ActionDispatcher()).dispatch(ServiceStartAction.INSTANCE);
        } else if (TextUtils.equals(ProcessUtils.currentProcessName(), Preconditions.resolveProcessName(this.getPackageName(), StringDecoder.decode(
                new byte[]{}, new byte[]{
                })))) {
            (new ActionDispatcher()).dispatch(SecondaryServiceAction.INSTANCE);
            StatsReporter statsReporter = StatsReporter.INSTANCE;
            ConfigLoader configLoader = ConfigLoader.INSTANCE;
            HomeWidgetUpdater homeWidgetUpdater = HomeWidgetUpdater.INSTANCE;
        }

    }

    static {
        StringDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }

    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (!MultiDexHelper.installed) {
            ApplicationInfo applicationInfo = null;

            try {
                ApplicationInfo installedApp = context.getApplicationInfo();
                applicationInfo = installedApp;
            } catch (RuntimeException ignore) {
            }

            try {
                if (applicationInfo != null) {
                    File e = new File(applicationInfo.sourceDir);
                    File ceDir = new File(applicationInfo.dataDir);
                    String secondaryFolderName = "secondary-dexes";
                    String prefsKeyPrefix = "";
                    boolean reinstallOnPatchRecoverableException = true;
                    MultiDexHelper.install(context, e, ceDir, secondaryFolderName, prefsKeyPrefix, reinstallOnPatchRecoverableException);
                }
            } catch (Exception error) {
                throw new RuntimeException(HashUtils.newBuilder("MultiDex installation failed (").append(error.getMessage()).append(").").toString());
            }
        }
    }
}

/*
 * Hosts the four-tab main screen and adds rate-limited ads, a once-a-day update prompt and routing
 * of incoming intents. onCreate builds the tab pager and passes the launch intent to handleIntent.
 * handleIntent either runs the launch-ad check or, for intents that carry a specific extra,
 * forwards them to EnterActivity or ShortcutIntentHandler. onStart shows a resume ad and starts a
 * background update check, unless handleIntent set skipNextStart, which skips that one onStart.
 * Back presses use a two-press exit: the first may show an ad or a hint toast, and the second
 * builds parameters from the app config, shows a fading splash and finishes 1.8 s later. The back,
 * resume and launch ads use similar policies, each with a 4-hour minimum gap and a daily count
 * kept in MmkvStore preferences.
 */
package com.oh.app.main;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.quarivik.supercleaner.ui.AppConfig;
import com.quarivik.supercleaner.ui.LaunchAdCallback;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.LaunchAdPolicy;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BackgroundExecutor;
import com.quarivik.supercleaner.ui.NetworkUtils;
import com.quarivik.supercleaner.ui.UrlBuilder;
import com.quarivik.supercleaner.ui.AdEntry;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.ActivityAd;
import com.quarivik.supercleaner.ui.AnimUtils;
import com.quarivik.supercleaner.ui.LambdaBase;
import com.quarivik.supercleaner.ui.CallbackAd;
import com.quarivik.supercleaner.ui.ResumeAdCallback;
import com.quarivik.supercleaner.ui.ToolFragment;
import com.quarivik.supercleaner.ui.ResumeAdPolicy;
import com.quarivik.supercleaner.ui.BackAdPolicy;
import com.quarivik.supercleaner.ui.TouchConsumer;
import com.quarivik.supercleaner.ui.UpdateClickListener;
import com.quarivik.supercleaner.ui.AnimatedViewHolder;
import com.quarivik.supercleaner.ui.UpdateDialogHelper;
import com.quarivik.supercleaner.ui.MainTabView;
import com.quarivik.supercleaner.ui.DecryptingStreams;
import com.quarivik.supercleaner.ui.UpdateResultHandler;
import com.quarivik.supercleaner.ui.VectorIconDrawable;
import com.quarivik.supercleaner.ui.ClipboardHelper;
import com.quarivik.supercleaner.ui.UpdateManager;
import com.quarivik.supercleaner.ui.ViewUtils;
import com.quarivik.supercleaner.ui.EnterRedirectCallbacks;
import com.quarivik.supercleaner.ui.BatteryIconDrawable;
import com.quarivik.supercleaner.ui.TabPageChangeListener;
import com.quarivik.supercleaner.ui.AnimationHost2;
import com.quarivik.supercleaner.ui.MainPagerAdapter;
import com.quarivik.supercleaner.ui.Callback4;
import com.quarivik.supercleaner.ui.ShortcutIntentHandler;
import com.quarivik.supercleaner.ui.DownloadCallback;
import com.quarivik.supercleaner.ui.HostFragment;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.HomeFragment;
import com.quarivik.supercleaner.ui.DisplayUtils;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.Unit;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StringUtils;
import com.quarivik.supercleaner.ui.ViewAnimator;
import com.quarivik.supercleaner.ui.SleepFragment;
import com.quarivik.supercleaner.ui.SplashAnimation;
import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.enter.EnterActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.SmoothViewPager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * Extends BaseDialogActivity, whose showDialog presents the update dialog.
 */
public final class MainActivity extends BaseDialogActivity {

    /**
     * Name of the boolean launch extra that onCreate copies into skipEnter.
     */
    public static final String extraKeyFlag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public int tabPosition;

    /**
     * Set on the confirmed second back press and never cleared, so later back presses during the
     * 1.8 s splash return at once and the exit sequence runs only once.
     */
    public boolean exiting;

    /**
     * Set up in onCreate; showSplash uses its activity to remove the view tagged
     * StatusBarHelper.TAG from the content root.
     */
    public StatusBarHelper statusBar;

    /**
     * True when the launching intent carried extraKeyFlag. Only handleIntent reads it, and only
     * when called from onCreate, where it prevents the redirect to EnterActivity.
     */
    public boolean skipEnter;

    public TabLayout tabLayout;

    /**
     * True for 2 s after a first back press that showed no ad. A second press inside that window
     * exits, and clearBackPressed resets the flag.
     */
    public boolean backPressedOnce;

    /**
     * Set by handleIntent when the intent carries the routed extra. onStart clears it once and
     * returns early, which skips both the resume ad and the update check for that start.
     */
    public boolean skipNextStart;

    public ConstraintLayout rootLayout;

    /**
     * Guards showSplash so the cover and animation views are added only once.
     */
    public boolean splashShown;

    public SmoothViewPager viewPager;

    /**
     * Hint toast from the first back press, kept so the exit press can cancel it.
     */
    public Toast backToast;

    /**
     * Tab fragments keyed by page index 0 to 3 (home, tool, sleep, host). onCreate fills every
     * index and reuses any fragment the FragmentManager already holds.
     */
    public final SparseArray<AnimatedViewHolder> fragments = new SparseArray<>();

    /**
     * Bound to the thread that constructs the activity, which is the main thread. It runs the
     * delayed back-press reset and the delayed finish.
     */
    public final Handler handler = new Handler();

    /**
     * Two-press exit. A press while exiting is ignored. A first press asks the back-ad policy, and
     * if an ad is shown the press is consumed with backPressedOnce left false, so the next press
     * asks the policy again. Otherwise the hint toast appears and the flag is armed for 2 s. A
     * press within that window cancels the toast, builds six params and shows the splash, which
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.exiting) {
                return;
            }
            if (this.backPressedOnce) {
                Toast toast = this.backToast;
                if (toast != null) {
                    toast.cancel();
                }
                this.exiting = true;
                // Six parameters for UrlBuilder.build. Index 3 is the only one taken from the app
                // config; the others are fixed decoded values.
                String[] params = new String[6];
                params[0] = StringDecoder.decode(new byte[]{}, new byte[]{});
                params[1] = StringDecoder.decode(new byte[]{}, new byte[]{});
                params[2] = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Index 3 comes from AppConfig.values under primaryKey. An empty primaryKey gives
                // null here, and null falls back to tertiaryKey below.
                String key = AppConfig.primaryKey;
                String value;
                if (TextUtils.isEmpty(key)) {
                    value = null;
                } else {
                    // The map is loaded lazily on the first lookup. After loading it always holds
                    // at least one entry, so later exits skip the file work.
                    if (AppConfig.values.isEmpty()) {
                        // 首次使用时从安装包中解出配置文件，再解密读取
                        Context context = AppContext.context;
                        String configPath = Preconditions.stringPlus(context.getFilesDir().getAbsolutePath(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        File configFile = new File(configPath);
                        extract: {
                            // The copy from the package is attempted only when the config file is
                            // absent. If the file exists, the code goes straight to reading it.
                            if (!configFile.exists()) {
                                String targetPath = Preconditions.stringPlus(context.getFilesDir().getAbsolutePath(),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                File targetFile = new File(targetPath);
                                if (!targetFile.exists()) {
                                    // The target is created empty first, so it exists even if no
                                    // entry matches or the copy fails.
                                    targetFile.createNewFile();
                                }
                                try {
                                    String sourceDir = context.getApplicationInfo().sourceDir;
                                    // The installed APK is a zip archive at sourceDir. Its entries
                                    // are scanned in order until StringUtils.nameMatches accepts a
                                    // name, and if none does, the labelled break leaves the
                                    // extract block with nothing copied.
                                    ZipFile apkFile = new ZipFile(sourceDir);
                                    Enumeration enumeration = apkFile.entries();
                                    ZipEntry entry;
                                    String name;
                                    do {
                                        if (!enumeration.hasMoreElements()) {
                                            break extract;
                                        }
                                        entry = (ZipEntry) enumeration.nextElement();
                                        name = entry.getName();
                                    } while (!StringUtils.nameMatches(name,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2));
                                    // ZipEntry.getSize returns -1 when the size is unknown, so an
                                    // entry is copied only if it has a known, positive size.
                                    if (entry.getSize() > 0L) {
                                        InputStream inputStream = apkFile.getInputStream(entry);
                                        FileOutputStream outputStream = new FileOutputStream(targetFile);
                                        // Copies one byte per read call until read returns -1 at
                                        // the end of the stream.
                                        while (true) {
                                            int read = inputStream.read();
                                            if (read == -1) {
                                                break;
                                            }
                                            outputStream.write(read);
                                        }
                                        inputStream.close();
                                        outputStream.close();
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Default content, used when the file cannot be read or reads as empty
                        // text.
                        String content = StringDecoder.decode(new byte[]{}, new byte[]{});
                        BufferedReader reader = null;
                        read: {
                            try {
                                FileInputStream fileStream = new FileInputStream(configFile);
                                // The file bytes pass through a decrypting stream keyed by a
                                // decoded value and then through a reader. AnimUtils.readText
                                // collects the whole text.
                                InputStream decryptedStream = DecryptingStreams.openDecryptingStream(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), fileStream);
                                InputStreamReader streamReader = new InputStreamReader(decryptedStream);
                                reader = new BufferedReader(streamReader);
                                String text = AnimUtils.readText(reader);
                                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                                if (!TextUtils.isEmpty(text)) {
                                    content = text;
                                }
                            } catch (Throwable e) {
                                // On a read failure the stack trace is printed. If the reader was
                                // never created, the labelled break skips the close step;
                                // otherwise the shared close below runs. The inner catch only
                                // handles printStackTrace itself throwing, and closes the reader
                                // before rethrowing.
                                try {
                                    e.printStackTrace();
                                } catch (Throwable printError) {
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (Throwable closeError) {
                                            closeError.printStackTrace();
                                        }
                                    }
                                    throw printError;
                                }
                                if (reader == null) {
                                    break read;
                                }
                            }
                            // Reached after a successful read, or after a failure once the reader
                            // existed, so the reader is closed on both paths.
                            try {
                                reader.close();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // primaryKey is optional, and its absence is swallowed by the inner catch.
                        // A missing secondaryKey, or content that is not a JSON object, throws to
                        // the outer catch, which keeps whatever was stored so far.
                        try {
                            JSONObject object = new JSONObject(content);
                            try {
                                AppConfig.values.put(AppConfig.primaryKey, object.getString(AppConfig.primaryKey));
                            } catch (Throwable e) {
                                // 缺少该字段时忽略
                            }
                            AppConfig.values.put(AppConfig.secondaryKey, object.getString(AppConfig.secondaryKey));
                        } catch (Throwable e) {
                            // 配置无效时忽略
                        }
                        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.values);
                        // If nothing was stored, key is mapped to null so the map is no longer
                        // empty. The next lookup then returns null straight away and does not
                        // retry the extraction and read.
                        if (AppConfig.values.isEmpty()) {
                            AppConfig.values.put(key, null);
                        }
                    }
                    // Example: if values holds primaryKey mapped to "x", value is "x". If it holds
                    // only key mapped to null, value is null and params[3] becomes tertiaryKey.
                    value = AppConfig.values.get(key);
                }
                params[3] = value == null ? AppConfig.tertiaryKey : value;
                params[4] = StringDecoder.decode(new byte[]{}, new byte[]{});
                params[5] = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Either result of UrlBuilder.build leads to showSplash, which covers the screen
                // and finishes the activity after 1.8 s.
                if (UrlBuilder.build(true, params)) {
                    showSplash();
                } else {
                    showSplash();
                }
            } else {
                // Back-ad policy. A stored time of 0 (never shown) gives a gap far above the limit
                // and a different day, so the first check resets the count and allows an ad.
                long lastTime = BackAdPolicy.prefs.getLong(BackAdPolicy.timeKey, 0L);
                boolean canShow;
                // 14400000 ms is 4 hours, and no ad is shown within 4 hours of the last one. Past
                // that gap, a different calendar day (fields 1, 2 and 5 are YEAR, MONTH and
                // DAY_OF_MONTH) resets the count and allows an ad. On the same day, a count of 2
                // or more blocks it. Example: ads at 08:00 and 13:00 bring the count to 2, so
                // 18:00 that day shows nothing, while 09:00 the next day resets the count to 0 and
                // allows an ad.
                if (System.currentTimeMillis() - lastTime > 14400000L) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(currentTimeMillis);
                    Calendar last = Calendar.getInstance();
                    last.setTimeInMillis(lastTime);
                    boolean sameDay = now.get(1) == last.get(1) && now.get(2) == last.get(2)
                            && now.get(5) == last.get(5);
                    if (!sameDay) {
                        BackAdPolicy.prefs.putInt(BackAdPolicy.countKey, 0);
                        canShow = true;
                    } else if (BackAdPolicy.prefs.getInt(BackAdPolicy.countKey, 0) >= 2) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        canShow = false;
                    } else {
                        canShow = true;
                    }
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    canShow = false;
                }
                boolean shown;
                if (!canShow) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    shown = false;
                } else {
                    // fetch may return null when no ad is available. In that case shown stays
                    // false and the press falls through to the toast path.
                    ActivityAd ad = BackAdPolicy.adProvider.fetch();
                    Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), ad == null ? null : ad.getAdId());
                    if (ad != null) {
                        ad.show(this);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The daily count and last-shown time are updated only after an ad is
                        // shown, and both feed the next policy check.
                        MmkvStore store = BackAdPolicy.prefs;
                        String countKey = BackAdPolicy.countKey;
                        store.putInt(countKey, store.getInt(countKey, 0) + 1);
                        BackAdPolicy.prefs.putLong(BackAdPolicy.timeKey, System.currentTimeMillis());
                        AnimUtils.track(ad);
                        if ("".length() > 0) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            ad.getAdName();
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            AnimUtils.track(ad);
                            BackgroundExecutor3.shutdown();
                        } else {
                            BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getAdName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        shown = true;
                    } else {
                        shown = false;
                    }
                }
                // Returning without arming backPressedOnce lets the ad consume this press, so
                // exiting still needs two more presses.
                if (shown) {
                    return;
                }
                // No ad was shown, so this press arms the exit. clearBackPressed disarms it 2000
                // ms later, so the second press must come within 2 s.
                this.backPressedOnce = true;
                Toast backTip = Toast.makeText(this, R.string.main_back_tip, Toast.LENGTH_SHORT);
                this.backToast = backTip;
                if (backTip != null) {
                    backTip.show();
                }
                this.handler.postDelayed(() -> clearBackPressed(this), 2000L);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the config file work are rethrown unchanged through
            // sneakyThrow, because onBackPressed cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the theme and layout, reads skipEnter, prepares the status bar and builds the four-tab
     * pager. It then routes the launch intent through handleIntent with fromCreate true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that it is in place when the layout is
        // inflated.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        // A missing intent counts as false.
        this.skipEnter = intent == null ? false : intent.getBooleanExtra(extraKeyFlag, false);
        StatusBarHelper from = StatusBarHelper.Companion.from(this);
        from.setup();
        from.apply();
        this.statusBar = from;

        View rootLayoutView = findViewById(R.id.constraint_layout);
        this.rootLayout = (ConstraintLayout) rootLayoutView;
        View viewPagerView = findViewById(R.id.view_pager);
        this.viewPager = (SmoothViewPager) viewPagerView;
        View tabLayoutView = findViewById(R.id.tab_layout);
        this.tabLayout = (TabLayout) tabLayoutView;

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // After the activity is recreated, the FragmentManager restores the old fragments under
        // their tags. Reusing them, and creating new ones only when absent, keeps one instance per
        // page.
        HomeFragment homeFragment = (HomeFragment) supportFragmentManager.findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.fragments.put(0, homeFragment == null ? new HomeFragment() : homeFragment);

        ToolFragment toolFragment = (ToolFragment) supportFragmentManager.findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.fragments.put(1, toolFragment == null ? new ToolFragment() : toolFragment);

        SleepFragment sleepFragment = (SleepFragment) supportFragmentManager.findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.fragments.put(2, sleepFragment == null ? new SleepFragment() : sleepFragment);

        HostFragment hostFragment = (HostFragment) supportFragmentManager.findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.fragments.put(3, hostFragment == null ? new HostFragment() : hostFragment);

        // The adapter receives the activity, whose fragments array is already filled for indices 0
        // to 3.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(supportFragmentManager, this);
        this.viewPager.setAdapter(pagerAdapter);
        // With four pages, an offscreen limit of 3 keeps every page alive once it is created, so
        // switching tabs does not destroy and rebuild fragments.
        this.viewPager.setOffscreenPageLimit(3);
        // Swiping is disabled, so pages change only through tab taps, which setupWithViewPager
        // wires to the pager.
        this.viewPager.setPagingEnabled(false);
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Each tab gets a MainTabView. Tabs 0 and 1 use drawable icon views, and tabs 2 and 3 use
        // pairs of normal and selected drawable resources. Only tab 0 starts selected, matching
        // the pager's initial page 0. A tab index above 3 would get a view with no icon or title.
        int tabCount = this.tabLayout.getTabCount();
        int i = 0;
        while (i < tabCount) {
            int nextIndex = i + 1;
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(i);
            if (tabAt != null) {
                MainTabView ne = new MainTabView(this, null, 0, 6);
                if (i == 0) {
                    ne.setTabIconView(new VectorIconDrawable(this, null, 0, 6));
                    String homeTitle = getString(R.string.main_tab_home_title);
                    ne.setTitle(homeTitle);
                    ne.setUserSelected(true);
                } else if (i == 1) {
                    ne.setTabIconView(new BatteryIconDrawable(this, null, 0, 6));
                    String toolTitle = getString(R.string.main_tab_tool_title);
                    ne.setTitle(toolTitle);
                    ne.setUserSelected(false);
                } else if (i == 2) {
                    ne.setIcons(R.drawable.svg_tab_sleep_normal, R.drawable.svg_tab_sleep_selected);
                    String sleepTitle = getString(R.string.main_tab_sleep_title);
                    ne.setTitle(sleepTitle);
                    ne.setUserSelected(false);
                } else if (i == 3) {
                    ne.setIcons(R.drawable.svg_tab_calendar_normal, R.drawable.svg_tab_calendar_selected);
                    String calendarTitle = getString(R.string.main_tab_calendar_title);
                    ne.setTitle(calendarTitle);
                    ne.setUserSelected(false);
                }
                tabAt.setCustomView(ne);
            }
            i = nextIndex;
        }
        // fromCreate is true, so handleIntent may redirect to EnterActivity when the intent
        // carries the routed extra.
        handleIntent(getIntent(), true);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent launchIntent = getIntent();
        AnimUtils.processIntent(launchIntent);
        BackgroundExecutor3.shutdown();

        new EnterRedirectCallbacks(this);
    }

    /**
     * Runs on every start. It first clears skipNextStart if set and returns. Otherwise, once
     * DonePageUtils.initialized is true, it applies the resume-ad policy. It then checks for an
     * update at most once per day of the year, and only while the network is connected.
     */
    @Override
    public void onStart() {
        super.onStart();
        boolean shownToday = false;
        // Returning here skips both the resume ad and the update check for this one start.
        if (true == skipNextStart) {
            skipNextStart = false;
            return;
        }

        if (DonePageUtils.initialized) {
            long lastTime = ResumeAdPolicy.prefs.getLong(ResumeAdPolicy.timeKey, 0L);
            boolean canShow;
            // Same 4-hour gap and two-per-day rule as the back ad, with separate keys in
            // ResumeAdPolicy.prefs.
            if (System.currentTimeMillis() - lastTime > 14400000L) {
                long currentTimeMillis = System.currentTimeMillis();
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(currentTimeMillis);
                Calendar last = Calendar.getInstance();
                last.setTimeInMillis(lastTime);
                boolean sameDay = now.get(1) == last.get(1) && now.get(2) == last.get(2) && now.get(5) == last.get(5);
                if (!sameDay) {
                    ResumeAdPolicy.prefs.putInt(ResumeAdPolicy.countKey, 0);
                    canShow = true;
                } else if (ResumeAdPolicy.prefs.getInt(ResumeAdPolicy.countKey, 0) >= 2) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    canShow = false;
                } else {
                    canShow = true;
                }
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                canShow = false;
            }
            if (!canShow) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                AdEntry ad = ResumeAdPolicy.adProvider.fetch();
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), ad == null ? null : ad.getAdId());
                if (ad != null) {
                    // The ad type string selects the show call: one type is shown as an
                    // ActivityAd, and the other as a CallbackAd with a ResumeAdCallback. Each cast
                    // relies on that string matching the object's actual class.
                    String adType = ad.getAdType();
                    if (Preconditions.isEqual(adType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ((ActivityAd) ad).show(this);
                    } else if (Preconditions.isEqual(adType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ((CallbackAd) ad).show(this, new ResumeAdCallback());
                    }
                    if (ad.getPlacement().length() > 0) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        ad.getAdName();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        ad.getPlacement();
                        BackgroundExecutor3.shutdown();
                    } else {
                        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getAdName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The count and last-shown time are updated for every fetched ad, whichever
                    // type branch ran.
                    MmkvStore store = ResumeAdPolicy.prefs;
                    String countKey = ResumeAdPolicy.countKey;
                    store.putInt(countKey, store.getInt(countKey, 0) + 1);
                    ResumeAdPolicy.prefs.putLong(ResumeAdPolicy.timeKey, System.currentTimeMillis());
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        // 启动检查更新
        final class ShowUpdateDialog extends LambdaBase implements Callback4<String, File, Integer, String, Unit> {
            /**
             * Called with the update's URL, local APK file, version code and version name. It does
             * nothing if the activity is finishing. Otherwise it records now as the last prompt
             * time, which onStart reads to limit prompts to one per day, and then builds and shows
             * the dialog.
             */
            @Override
            public Object invoke(Object rawUrl, Object rawApkFile, Object rawVersionCode, Object rawVersionName) {
                String url = (String) rawUrl;
                File apkFile = (File) rawApkFile;
                int versionCode = ((Number) rawVersionCode).intValue();
                String versionName = (String) rawVersionName;
                if (!MainActivity.this.isFinishing()) {
                    BaseDialogActivity activity = MainActivity.this;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The key named apiUrl holds the last-prompt timestamp; onStart reads the same
                    // key.
                    UpdateManager.prefs.putLong(UpdateManager.apiUrl, currentTimeMillis);
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_alert, null);
                    Button button = (Button) view.findViewById(R.id.update_button);
                    TextView probabilityLabel = (TextView) view.findViewById(R.id.update_probability_label);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.update_progress_bar);
                    TextView descLabel = (TextView) view.findViewById(R.id.update_desc_label);
                    TextView uploadingLabel = (TextView) view.findViewById(R.id.uploading_label);
                    SpannableString text = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Applies the green color span over range 0 to 3 of the probability label
                    // text.
                    AnimUtils.setColorSpan(text, R.color.primary_green, 0, 3);
                    probabilityLabel.setText(text);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.custom_dialog);
                    builder.setView(view);
                    // Cancelable, so the back key dismisses the dialog.
                    builder.setCancelable(true);
                    Dialog dialog = builder.create();
                    ((TextView) view.findViewById(R.id.version_label))
                            .setText(Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName));
                    UpdateClickListener clickListener;
                    // UpdateClickListener receives the file, version, activity, every view it
                    // updates and the download URL.
                    view.findViewById(R.id.update_button)
                            .setOnClickListener(clickListener = new UpdateClickListener(apkFile, versionCode, versionName, activity,
                                    button, probabilityLabel, progressBar, descLabel, uploadingLabel, url));
                    view.findViewById(R.id.close_image_view).setOnClickListener(v -> UpdateDialogHelper.onCloseClick(activity, v));
                    // The window is sized after the dialog is shown. HashUtils.setWindowSize is
                    // given the screen width and -2, which is the WRAP_CONTENT value.
                    activity.showDialog(dialog);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        HashUtils.setWindowSize(72, DisplayUtils.getScreenWidth(), window, -2);
                    }
                }
                return Unit.INSTANCE;
            }

            public ShowUpdateDialog() {
                // LambdaBase is given 4, the number of arguments that invoke takes.
                super(4);
            }
        }
        ShowUpdateDialog showUpdateDialog = new ShowUpdateDialog();
        // A stored value of 0 means no prompt was ever recorded, so shownToday stays false.
        // Otherwise calendar field 6, DAY_OF_YEAR, of the stored time is compared with today's.
        long lastShown = UpdateManager.prefs.getLong(UpdateManager.apiUrl, 0L);
        if (lastShown != 0L) {
            Calendar last = Calendar.getInstance();
            last.setTime(new Date(lastShown));
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            if (now.get(6) == last.get(6)) {
                shownToday = true;
            }
        }
        if (!shownToday) {
            Context context = AppContext.context;
            // The update check runs only while connected. UpdateManager.checkForUpdate runs on
            // BackgroundExecutor.executor, off the main thread, with an UpdateResultHandler
            // wrapping showUpdateDialog as its callback.
            if (NetworkUtils.isNetworkConnected(context)) {
                DownloadCallback callback = new UpdateResultHandler(showUpdateDialog);
                BackgroundExecutor db = BackgroundExecutor.INSTANCE;
                BackgroundExecutor.executor.execute(() -> UpdateManager.checkForUpdate(callback));
            }
        }
    }

    /**
     * On regaining focus, ClipboardHelper checks the clipboard with a null argument. On Android 10
     * and later, an app can read the clipboard only while it holds input focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            ClipboardHelper.INSTANCE.checkAndSaveClipboard(null);
        }
    }

    /**
     * Routes an intent; a null intent does nothing. Without the routed extra, it counts a launch
     * and may show the launch ad. With the extra, it sets skipNextStart and then either hands the
     * intent to EnterActivity (from onCreate, unless skipEnter is set) or passes it to
     * ShortcutIntentHandler.
     */
    public final void handleIntent(Intent intent, boolean fromCreate) {
        if (intent == null) {
            return;
        }

        boolean empty = TextUtils.isEmpty(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (empty) {
            boolean canShow = true;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            MmkvStore store = LaunchAdPolicy.prefs;
            String launchCountKey = LaunchAdPolicy.countKey;
            // The launch counter grows on every intent without the extra and is never reset here.
            // As a result, only the first such intent, when the count becomes 1, skips the ad
            // check.
            store.putInt(launchCountKey, store.getInt(launchCountKey, 0) + 1);
            // Example: the first launch sets the count to 1, so no ad is shown. From the second
            // launch on, the 4-hour gap and the daily cap under adKey apply. Here countKey counts
            // launches, while adKey holds the daily ad count.
            if (LaunchAdPolicy.prefs.getInt(LaunchAdPolicy.countKey, 0) <= 1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                long lastTime = LaunchAdPolicy.prefs.getLong(LaunchAdPolicy.timeKey, 0L);
                // Unlike the back and resume rules, the gap test comes first and canShow starts
                // true. A new day therefore only resets adKey and leaves canShow true.
                if (System.currentTimeMillis() - lastTime <= 14400000L) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    canShow = false;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(currentTimeMillis);
                    Calendar last = Calendar.getInstance();
                    last.setTimeInMillis(lastTime);
                    boolean sameDay = now.get(1) == last.get(1) && now.get(2) == last.get(2) && now.get(5) == last.get(5);
                    if (!sameDay) {
                        LaunchAdPolicy.prefs.putInt(LaunchAdPolicy.adKey, 0);
                    } else if (LaunchAdPolicy.prefs.getInt(LaunchAdPolicy.adKey, 0) >= 2) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        canShow = false;
                    }
                }
                if (!canShow) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // A null fetch shows nothing and leaves the counters unchanged.
                    CallbackAd fetch = LaunchAdPolicy.adProvider.fetch();
                    Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            fetch != null ? fetch.getAdId() : null);
                    if (fetch != null) {
                        fetch.show(this, new LaunchAdCallback());
                        MmkvStore adStore = LaunchAdPolicy.prefs;
                        String adKey = LaunchAdPolicy.adKey;
                        adStore.putInt(adKey, adStore.getInt(adKey, 0) + 1);
                        LaunchAdPolicy.prefs.putLong(LaunchAdPolicy.timeKey, System.currentTimeMillis());
                        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}) + fetch.getAdName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
            return;
        }
        // Set before either branch, so the onStart that follows this intent skips the resume ad
        // and the update check.
        this.skipNextStart = true;
        // From onCreate, unless skipEnter is set, the intent is wrapped as an extra for
        // EnterActivity along with a second decoded marker extra. CLEAR_TOP with SINGLE_TOP makes
        // an existing EnterActivity in the task receive the intent instead of being recreated.
        // overridePendingTransition(0, 0) removes the switch animation.
        if (fromCreate && !this.skipEnter) {
            Intent enterIntent = new Intent(this, EnterActivity.class);
            enterIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), intent);
            enterIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            enterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(enterIntent);
            overridePendingTransition(0, 0);
            return;
        }
        // Intents from onNewIntent, or from onCreate when skipEnter is set, are handled in place
        // by ShortcutIntentHandler.
        ShortcutIntentHandler tc = ShortcutIntentHandler.INSTANCE;
        ShortcutIntentHandler.handleIntent(this, intent);
    }

    /**
     * Exit screen, shown only once. It adds a white full-screen cover that swallows touches, then
     * the splash animation view, centred horizontally at 40% of the height. Both fade in over 200
     * ms, and the activity finishes 1800 ms later.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showSplash() {
        if (this.splashShown) {
            return;
        }
        this.splashShown = true;
        View view = new View(this);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        view.setBackgroundColor(-1);
        // TouchConsumer takes every touch, so the pages underneath cannot be used during the
        // splash.
        view.setOnTouchListener(TouchConsumer.INSTANCE);
        // A size of 0 with constraints to the parent (id 0) on all four sides means
        // MATCH_CONSTRAINT, so the cover fills the root layout.
        ConstraintLayout.LayoutParams coverParams = new ConstraintLayout.LayoutParams(0, 0);
        coverParams.leftToLeft = 0;
        coverParams.rightToRight = 0;
        coverParams.topToTop = 0;
        coverParams.bottomToBottom = 0;
        this.rootLayout.addView(view, coverParams);

        AnimationHost2 splashHost = new AnimationHost2(this, new SplashAnimation());
        View engineView = splashHost.engine.view;
        // By default a SurfaceView draws in its own window behind the activity. A translucent
        // pixel format (-2) and z-order on top let it appear above the white cover.
        if (engineView instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) engineView;
            surfaceView.getHolder().setFormat(-2);
            surfaceView.setZOrderOnTop(true);
        }
        View splashView = splashHost.engine.view;
        // -2 is WRAP_CONTENT, and a vertical bias of 0.4 places the view slightly above the
        // vertical centre.
        ConstraintLayout.LayoutParams splashParams = new ConstraintLayout.LayoutParams(-2, -2);
        splashParams.leftToLeft = 0;
        splashParams.rightToRight = 0;
        splashParams.topToTop = 0;
        splashParams.bottomToBottom = 0;
        splashParams.verticalBias = 0.4f;
        this.rootLayout.addView(splashView, splashParams);

        // Both views start fully transparent, so the 200 ms animations fade them in from nothing.
        view.setAlpha(0.0f);
        splashView.setAlpha(0.0f);

        StatusBarHelper helper = this.statusBar;
        // The view tagged StatusBarHelper.TAG is removed from the content root before the fade
        // starts. If the root or the tagged view is missing, nothing is removed.
        ViewGroup contentRoot = (ViewGroup) helper.activity.findViewById(android.R.id.content);
        if (contentRoot != null) {
            View findViewWithTag = contentRoot.findViewWithTag(StatusBarHelper.TAG);
            if (findViewWithTag != null) {
                contentRoot.removeView(findViewWithTag);
            }
        }

        ViewAnimator coverAnimator = ViewUtils.animate(view);
        coverAnimator.setAlpha(1.0f);
        coverAnimator.setDuration(200L);
        coverAnimator.start();

        ViewAnimator splashAnimator = ViewUtils.animate(splashView);
        splashAnimator.setAlpha(1.0f);
        splashAnimator.setDuration(200L);
        splashAnimator.start();

        // After 1800 ms finishSelf ends the activity. When the splash comes from onBackPressed,
        // exiting stays set, so back presses in between do nothing.
        handler.postDelayed(() -> finishSelf(this), 1800L);
    }

    /**
     * Static wrapper around finish, used by the delayed lambda.
     */
    public static final void finishSelf(MainActivity mainActivity) {
        mainActivity.finish();
    }

    /**
     * Returns true for every touch, reporting it as handled.
     */
    public static final boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Closes the 2 s double-press window that onBackPressed opened.
     */
    public static final void clearBackPressed(MainActivity mainActivity) {
        mainActivity.backPressedOnce = false;
    }

    /**
     * New intents are always routed with fromCreate false, so they never go to EnterActivity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, false);
    }

    /**
     * Throws the given Throwable unchanged. T is inferred as RuntimeException at the call site, so
     * checked exceptions need no throws clause. The declared return type lets callers write throw
     * sneakyThrow(...) even though the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Serves as the app's home screen. It binds one click handler to each feature tile and drawer
 * entry, and restores the two clipboard switches from stored flags. On creation it also starts the
 * clipboard service when its flag is on, loads a native ad and a banner ad, and asks the Play
 * update manager for update info. Taps either start other screens directly or, for the camera, may
 * first go through a runtime permission request. Results under codes 10, 11 and 12 carry a
 * TranslationEntity that is passed on to the translation screen. The back key closes the drawer
 * first, then either needs a second press or opens a separate screen, depending on a stored flag.
 */
package com.alvolor.languagetranslator.freetranslation.activities.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdHelper;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.mlkit.samples.codescanner.kotlin.CodeScannerActivity;
import com.google.mlkit.showcase.translate.ImageTranslateActivity;
import com.permissions.runtime.helper.PermissionRequester;
import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.BackActivity;
import com.alvolor.languagetranslator.freetranslation.activities.camera.CameraActivity;
import com.alvolor.languagetranslator.freetranslation.activities.clipboard.services.ClipBoardDataManager;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.ConversationActivity;
import com.alvolor.languagetranslator.freetranslation.activities.conversation.SavedChatActivity;
import com.alvolor.languagetranslator.freetranslation.activities.dictionary.DictionaryActivity;
import com.alvolor.languagetranslator.freetranslation.activities.historyBookmark.BookmarkActivity;
import app.analytics.ScreenAnalytics;
import app.helpers.LanguageUtils;
import app.home.listeners.AppUpdateSuccessListener;
import app.home.listeners.HomeBackKeyListener;
import app.home.listeners.HomePermissionCallback;
import app.home.listeners.HomeResetRunnable;
import app.translation.model.TranslationEntity;

/**
 * Acts as the one View.OnClickListener for every tile and drawer row registered in onCreate;
 * onClick picks the action by the clicked view's id.
 */
public final class HomeActivity extends AppCompatActivity implements View.OnClickListener {


    public static final int DEFAULT_VALUE = 0;
    /**
     * Set to true on the first back press when exit needs confirmation; a later press while it is
     * still true calls super.onBackPressed. The HomeResetRunnable posted for 2000 ms later is
     * given this activity.
     */
    public boolean backPressedOnce;
    /**
     * Built once in onCreate through LanguageUtils; while it shows, key events go first to the
     * shared HomeBackKeyListener.instance set on it.
     */
    public Dialog loadingDialog;

    /*
     * Activities life cycle callbacks
     * */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logs the screen view under the local class name before super.onCreate and before the
        // layout is inflated.
        ScreenAnalytics.logScreenView(this, getLocalClassName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Cleared on every creation; the camera branch of onClick sets it to true just before
        // asking for the camera permission.
        LanguageUtils.putBoolean(this, "app_killed", false);

        loadingDialog = LanguageUtils.createLoadingDialog(this);

        loadingDialog.setOnKeyListener(HomeBackKeyListener.instance);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        // setContentView must run before this, since the toolbar is looked up from the inflated
        // layout.
        setSupportActionBar(toolbar);

        // Each view below registers this activity as its listener. A new id needs both a
        // registration here and a matching case in onClick, or taps on it do nothing.
        ImageView imageHome = (ImageView) findViewById(R.id.navigation_home);
        imageHome.setOnClickListener(this);
        RelativeLayout translate = (RelativeLayout) findViewById(R.id.holder_translate);
        translate.setOnClickListener(this);
        RelativeLayout camera = (RelativeLayout) findViewById(R.id.holder_camera);
        camera.setOnClickListener(this);
        RelativeLayout conversation = (RelativeLayout) findViewById(R.id.holder_conversation);
        conversation.setOnClickListener(this);
        RelativeLayout dictionary = (RelativeLayout) findViewById(R.id.holder_dictionary);
        dictionary.setOnClickListener(this);
        RelativeLayout share = (RelativeLayout) findViewById(R.id.nav_translation_share);
        share.setOnClickListener(this);
        RelativeLayout history = (RelativeLayout) findViewById(R.id.nav_translation_history);
        history.setOnClickListener(this);
        RelativeLayout bookmark = (RelativeLayout) findViewById(R.id.nav_bookmark);
        bookmark.setOnClickListener(this);
        RelativeLayout saved = (RelativeLayout) findViewById(R.id.nav_saved_chat);
        saved.setOnClickListener(this);
        RelativeLayout clipLayout = (RelativeLayout) findViewById(R.id.nav_clip_board);
        clipLayout.setOnClickListener(this);
        RelativeLayout clipAutoLayout = (RelativeLayout) findViewById(R.id.nav_clip_auto);
        clipAutoLayout.setOnClickListener(this);
        RelativeLayout rlLiveTranslation = findViewById(R.id.holder_live_translation);
        rlLiveTranslation.setOnClickListener(this);
        RelativeLayout rlCodeScanner = findViewById(R.id.holder_code_scanner);
        rlCodeScanner.setOnClickListener(this);

        // The switches only mirror these stored flags here; the row taps handled in onClick change
        // the flags and then update the switches to match.
        boolean isClip = LanguageUtils.getBoolean(this, "is_clip_on");
        boolean isAutoClip = LanguageUtils.getBoolean(this, "is_auto_clip");

        SwitchCompat clipSwitch = (SwitchCompat) findViewById(R.id.switch_clip_board);
        clipSwitch.setChecked(isClip);
        SwitchCompat clipAutoSwitch = (SwitchCompat) findViewById(R.id.switch_clip_board_auto);
        clipAutoSwitch.setChecked(isAutoClip);


        // Both branches behave the same. The clipboard service is started only when is_clip_on is
        // true and ClipBoardDataManager is not already running, so recreating the activity does
        // not start it twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isClip) {
                if (!LanguageUtils.isServiceRunning(this, ClipBoardDataManager.class)) {
                    LanguageUtils.startClipboardService(this);
                }
            }
        } else {
            if (isClip && !LanguageUtils.isServiceRunning(this, ClipBoardDataManager.class))
                LanguageUtils.startClipboardService(this);
        }
        //native ad
        LinearLayout adLayout = findViewById(R.id.native_ad_body);
        // Both callbacks are empty, so the screen behaves the same whether the native ad loads or
        // fails.
        AdHelper.loadNativeAd(this, adLayout, new AdHelper.AdsListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
        //Banner ad
        LinearLayout adLayoutBanner = findViewById(R.id.banner_container);
        AdHelper.addBannerAd(this, adLayoutBanner);

        // The update lookup is asynchronous; only a successful result reaches
        // AppUpdateSuccessListener, which receives both the manager and this activity.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        //checkUpdate
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(appUpdateManager, this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10 comes from launchCamera and code 11 from the bookmark row; code 12 is handled
        // the same way. A cancelled result opens nothing. Any other result reads the
        // TranslationEntity stored under "detail_object" and opens the translation screen with
        // source "activity". For example, the bookmark screen returns RESULT_OK, the entity is
        // read, and openTranslation(this, entity, "activity") runs.
        switch (requestCode) {
            case 10:
                if (resultCode != Activity.RESULT_CANCELED) {
                    Bundle bundle = data.getExtras();
                    String origin = data.getStringExtra("origin");
                    TranslationEntity entity = bundle.getParcelable("detail_object");
                    LanguageUtils.openTranslation(this, entity, "activity");
                }
                break;
            case 11:
                // Only this case passes the result to the superclass before handling it.
                super.onActivityResult(requestCode, resultCode, data);
                if (resultCode != Activity.RESULT_CANCELED) {
                    Bundle bundle = data.getExtras();
                    String origin = data.getStringExtra("origin");
                    TranslationEntity entity = bundle.getParcelable("detail_object");
                    LanguageUtils.openTranslation(this, entity, "activity");
                }
                break;
            case 12:
                if (resultCode != Activity.RESULT_CANCELED) {
                    Bundle bundle = data.getExtras();
                    String origin = data.getStringExtra("origin");
                    TranslationEntity entity = bundle.getParcelable("detail_object");
                    LanguageUtils.openTranslation(this, entity, "activity");
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_home);
        // An open drawer takes priority: the press only closes it, and the exit logic runs on a
        // later press.
        boolean isDrawerOpen = drawer.isDrawerOpen(GravityCompat.START);
        if (isDrawerOpen) {
            ((DrawerLayout) findViewById(R.id.drawer_home)).closeDrawer(GravityCompat.START);
        } else {
            //Deciding when to switch home screen back and rating screen
            boolean firstLaunch = LanguageUtils.getBoolean(this, "is_exit_rating");
            // When is_exit_rating is true, exit needs two presses. With the flag true and
            // backPressedOnce false, the field becomes true, a toast appears and the runnable is
            // posted for 2000 ms later. A second press made while the field is still true calls
            // super.onBackPressed. When the flag is false, every press opens BackActivity instead.
            if (firstLaunch) {
                if (backPressedOnce) {
                    super.onBackPressed();
                } else {
                    backPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // A Handler built without a looper argument binds to the current thread's
                    // looper, here the main thread, so the runnable runs on the UI thread.
                    new Handler().postDelayed(new HomeResetRunnable(this), 2000);
                }
            } else {
                // BackActivity is started on top and this activity is not finished here.
                Intent intent = new Intent(this, BackActivity.class);
                startActivity(intent);
            }
        }
    }

    /*
     * Our Click Listener interface
     * */

    @Override
    public void onClick(View v) {
        // A null view falls through without any action.
        if (v != null) {
            switch (v.getId()) {
                case R.id.navigation_home:
                    //toggle navigation view
                    DrawerLayout drawer1 = (DrawerLayout) findViewById(R.id.drawer_home);
                    // Toggles the drawer: it opens when closed and closes when open. The same
                    // DrawerLayout is looked up again on each use.
                    boolean showDrawer = !drawer1.isDrawerOpen(GravityCompat.START);
                    if (showDrawer) {
                        //call this to open drawer
                        DrawerLayout drawer2 = (DrawerLayout) findViewById(R.id.drawer_home);
                        drawer2.openDrawer(GravityCompat.START);
                    } else {
                        ((DrawerLayout) findViewById(R.id.drawer_home)).closeDrawer(GravityCompat.START);
                    }
                    break;
                case R.id.holder_translate:
                    LanguageUtils.openTranslation(this, null, "activity");
                    break;
                case R.id.holder_camera:
                    // isFirstTime stays true when the camera permission is already granted, or on
                    // API levels below M, where runtime permission checks do not apply. It turns
                    // false only when the permission is missing.
                    boolean isFirstTime = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            isFirstTime = false;
                        }
                        if (!isFirstTime) {
                            // Stored before the permission request so the flag is already set
                            // while the system permission prompt is showing.
                            LanguageUtils.putBoolean(this, "app_killed", true);
                            PermissionRequester.request(this, Manifest.permission.CAMERA, null, new HomePermissionCallback(this));
                        } else {
                            launchCamera();
                        }
                    } else {
                        launchCamera();
                    }
                        break;
                case R.id.holder_conversation:
                    Intent intent = new Intent(this, ConversationActivity.class);
                    intent.putExtra("conversation_origin", "conversation_main");
                    startActivity(intent);
                    overridePendingTransition(R.anim.transit_right_left, R.anim.transit_none);
                    break;
                case R.id.holder_dictionary:
                    startActivity(new Intent(this, DictionaryActivity.class));
                    overridePendingTransition(R.anim.transit_right_left, R.anim.transit_none);
                    break;
                case R.id.nav_translation_share:
                    //close navigation view
                    ((DrawerLayout) findViewById(R.id.drawer_home)).closeDrawer(GravityCompat.START);
                    LanguageUtils.shareApp(this);
                    break;
                case R.id.nav_translation_history:
                    //close navigation view
                    ((DrawerLayout) findViewById(R.id.drawer_home)).closeDrawer(GravityCompat.START);
                    LanguageUtils.openHistory(this, "source_history");
                    break;
                case R.id.nav_bookmark:
                    //close navigation view
                    ((DrawerLayout) findViewById(R.id.drawer_home)).closeDrawer(GravityCompat.START);
                    // Started for a result so that a picked bookmark comes back through
                    // onActivityResult under code 11.
                    startActivityForResult(new Intent(this, BookmarkActivity.class), 11);
                    break;
                case R.id.nav_saved_chat:
                    //close navigation view
                    ((DrawerLayout) findViewById(R.id.drawer_home)).closeDrawer(GravityCompat.START);
                    startActivity(new Intent(this, SavedChatActivity.class));
                    overridePendingTransition(R.anim.transit_right_left, R.anim.transit_none);
                    break;
                case R.id.nav_clip_board:
                    // The toggle reads the stored flag, not the switch state, writes its inverse,
                    // updates the switch to match, then stops or starts the service. For example,
                    // with the flag true the stored value becomes false, the switch is unchecked
                    // and stopClipboardService runs.
                    boolean isOnClip = LanguageUtils.getBoolean(this, "is_clip_on");
                    if (isOnClip) {
                        LanguageUtils.putBoolean(this, "is_clip_on", false);
                        SwitchCompat clip = (SwitchCompat) findViewById(R.id.switch_clip_board);
                        clip.setChecked(false);
                        //stop clip board service
                        LanguageUtils.stopClipboardService(this);
                    } else {
                        LanguageUtils.putBoolean(this, "is_clip_on", true);
                        SwitchCompat clip = (SwitchCompat) findViewById(R.id.switch_clip_board);
                        clip.setChecked(true);
                        //start clip board service
                        LanguageUtils.startClipboardService(this);
                    }
                    break;
                case R.id.nav_clip_auto:
                    // Only the stored flag and its switch change here; the clipboard service is
                    // not started or stopped by this row.
                    boolean isAutoClip = LanguageUtils.getBoolean(this, "is_auto_clip");
                    if (isAutoClip) {
                        LanguageUtils.putBoolean(this, "is_auto_clip", false);
                        SwitchCompat clip = (SwitchCompat) findViewById(R.id.switch_clip_board_auto);
                        clip.setChecked(false);
                    } else {
                        LanguageUtils.putBoolean(this, "is_auto_clip", true);
                        SwitchCompat clip = (SwitchCompat) findViewById(R.id.switch_clip_board_auto);
                        clip.setChecked(true);
                    }
                    break;
                case R.id.holder_live_translation:
                    // Started without a result and without the slide transition used by the
                    // conversation and dictionary tiles.
                    Intent intent2 = new Intent(this, ImageTranslateActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.holder_code_scanner:
                    // Also started without a result; nothing returns to this screen from the code
                    // scanner.
                    Intent scanningIntent = new Intent(this, CodeScannerActivity.class);
                    startActivity(scanningIntent);
                    break;
            }
        }
    }

    /**
     * Called by the camera tile when the permission is already granted or not needed. The result
     * comes back to onActivityResult under code 10.
     */
    public final void launchCamera() {
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        startActivityForResult(cameraIntent, 10);
        }

    /**
     * Only delegates to the superclass; nothing on this screen is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

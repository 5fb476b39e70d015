package com.Elvinia.whosdaddys;

import static com.Elvinia.whosdaddys.TestSupport.idle;
import static com.Elvinia.whosdaddys.TestSupport.next;
import static com.Elvinia.whosdaddys.TestSupport.open;
import static com.Elvinia.whosdaddys.TestSupport.settings;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Elvinia.whosdaddys.casteleynmytools.AppInstaller;
import com.Elvinia.whosdaddys.casteleynmytools.RequestInstallPermissionsActivity;
import com.Elvinia.whosdaddys.casteleynuseri.AppIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndInstallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppIntroActivity intro;

    private void answerUpdate(int button, String... settings) {
        settings("update_active", "true", "updateTITLE", "Version 2", "updateMSG", "Fixes");
        settings(settings);
        intro = open(AppIntroActivity.class, 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 2", ((TextView) prompt.findViewById(R.id.update_text_view_title)).getText().toString());
        assertEquals("Fixes", ((TextView) prompt.findViewById(R.id.update_text_view_updates)).getText().toString());
        prompt.getButton(button).performClick();
        idle();
    }

    @Test
    public void directLinkDownloadsApkAndStartsInstall() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = TestSupport.serve("APK");
        answerUpdate(DialogInterface.BUTTON_POSITIVE, "updateDIRECTLINK", "true", "updatePACKAGENAME", url);
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = next(intro)) != null);

        File apk = new File(Environment.getExternalStorageDirectory(), "WhosDaddys/WhosDaddys- Player-"
                + new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()) + ".apk");
        assertArrayEquals("APK".getBytes(), Files.readAllBytes(apk.toPath()));
        assertEquals(RequestInstallPermissionsActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(apk.getPath(), started[0].getStringExtra("apkPath"));
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void failedForcedDownloadShowsErrorToastAndKeepsProgressDialog() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = TestSupport.serve(null);
        answerUpdate(DialogInterface.BUTTON_POSITIVE, "updateDIRECTLINK", "true", "updatePACKAGENAME", url, "force_update", "true");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertNull(next(intro));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(intro.isFinishing());
    }

    @Test
    public void directLinkWithoutStoragePermissionAsksForItThenDownloads() throws Exception {
        String url = TestSupport.serve("APK");
        answerUpdate(DialogInterface.BUTTON_POSITIVE, "updateDIRECTLINK", "true", "updatePACKAGENAME", url, "force_update", "true");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(intro).getLastRequestedPermission().requestedPermissions);
        assertFalse(intro.isFinishing());

        shadowOf(app).grantPermissions(storage);
        intro.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeLinkOpensPackagePageAndForcedUpdateCloses() {
        answerUpdate(DialogInterface.BUTTON_POSITIVE, "updateDIRECTLINK", "false", "updatePACKAGENAME", "com.new.app", "force_update", "true");
        Intent store = next(intro);
        assertEquals("https://play.google.com/store/apps/details?id=com.new.app", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(intro.isFinishing());

        answerUpdate(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(intro.isFinishing());
    }

    private RequestInstallPermissionsActivity installer() {
        Intent start = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RequestInstallPermissionsActivity.class, start).setup().get();
    }

    private static Intent askedInstallPermission(Activity installer) {
        Intent ask = shadowOf(installer).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        assertEquals("package:com.Elvinia.whosdaddys", ask.getDataString());
        return ask;
    }

    @Test
    public void allowedInstallHandsApkFileToPackageInstaller() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        AppInstaller.with(app).from(new File(Environment.getExternalStorageDirectory(), "a.apk").getPath()).install();
        RequestInstallPermissionsActivity installer = installer();
        Intent install = shadowOf(installer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.Elvinia.whosdaddys.provider/external/a.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(installer.isFinishing());
    }

    @Test
    public void refusedInstallPermissionEndsUnlessForced() {
        AppInstaller.with(app).from("/sdcard/a.apk").install();
        RequestInstallPermissionsActivity plain = installer();
        shadowOf(plain).receiveResult(askedInstallPermission(plain), Activity.RESULT_CANCELED, null);
        assertTrue(plain.isFinishing());

        AppInstaller.with(app).fromUri("content://files/a.apk").forceInstall();
        RequestInstallPermissionsActivity forced = installer();
        shadowOf(forced).receiveResult(askedInstallPermission(forced), Activity.RESULT_CANCELED, null);
        Intent askedAgain = askedInstallPermission(forced);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(forced).receiveResult(askedAgain, Activity.RESULT_OK, null);
        assertEquals("content://files/a.apk", shadowOf(forced).getNextStartedActivity().getDataString());
        assertTrue(forced.isFinishing());
    }
}

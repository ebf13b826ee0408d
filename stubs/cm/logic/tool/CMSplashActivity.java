// Stand-in for the cm.logic SDK's splash screen (not served by any registry). On the first run it
// shows the privacy policy (agree / refuse); once agreed it asks for the app's permissions, then
// shows the splash ad (the ad service is not rebuilt: nothing shows) and after getDelayTime()
// calls goToMain().
package cm.logic.tool;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import cm.logic.CMLogicFactory;
import cm.logic.core.init.in.IInitMgr;

public abstract class CMSplashActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 0x5a;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toMain = this::goToMain;
    private AlertDialog dialog;

    public abstract ViewGroup getContainer();

    public abstract void requestAd();

    public abstract SpannableString getPermissionDialogContent();

    public abstract SpannableString getPolicyDialogContent();

    public abstract void goToMain();

    protected abstract String[] getPermissions();

    public abstract String getSplashAdKey();

    public abstract void onUserAgreePolicy();

    public abstract void onUserRefusePolicy();

    /** Some permission was denied for good. */
    public void onPermissionDenied(List<String> deniedPermissions) {
    }

    /** Some permission was denied; the system would show a rationale. */
    public void onPermissionRation(List<String> deniedPermissions) {
    }

    /** The ad scene of this splash; none by default. */
    public String getScene() {
        return null;
    }

    public abstract long getDelayTime();

    /** All permissions granted (or none needed). */
    public void onSplashPermissionGet() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.post(this::begin);
    }

    private void begin() {
        if (isFinishing()) return;
        if (initMgr().isPolicyAgreed()) {
            checkPermissions();
        } else {
            dialog = message(getPolicyDialogContent())
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        initMgr().agreePolicy();
                        onUserAgreePolicy();
                        checkPermissions();
                    })
                    .setNegativeButton(android.R.string.cancel, (d, w) -> onUserRefusePolicy())
                    .show();
            linkify();
        }
    }

    private void checkPermissions() {
        List<String> missing = missingPermissions();
        if (missing.isEmpty()) {
            onSplashPermissionGet();
            return;
        }
        dialog = message(getPermissionDialogContent())
                .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(
                        this, missing.toArray(new String[0]), REQUEST_PERMISSIONS))
                .show();
        linkify();
    }

    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        String[] permissions = getPermissions();
        if (permissions == null) return missing;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) return;
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            onSplashPermissionGet();
        } else if (rationale) {
            onPermissionRation(denied);
        } else {
            onPermissionDenied(denied);
        }
    }

    /** The ad service is not part of this build: nothing shows, and main follows after the delay. */
    public void showSplashAd() {
        requestAd();
        handler.removeCallbacks(toMain);
        handler.postDelayed(toMain, getDelayTime());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }

    private AlertDialog.Builder message(CharSequence text) {
        return new AlertDialog.Builder(this).setMessage(text).setCancelable(false);
    }

    private void linkify() {
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private IInitMgr initMgr() {
        return CMLogicFactory.getInstance().createInstance(IInitMgr.class);
    }
}

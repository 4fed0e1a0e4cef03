package com.quadelix.jianzhi.UI.Basic;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: toasts from any thread, a loading dialog and the status bar colour.
 */
public abstract class BasicActivity extends FragmentActivity implements View.OnClickListener {

    private Dialog loading;

    /**
     * OkHttp callbacks call this from their own threads, so the toast is posted to the UI thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(new ProgressBar(this));
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Lets the window draw the status bar background, which setSystemBarColor then colours.
     */
    public void setSystemBarHeight() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void setSystemBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }
}

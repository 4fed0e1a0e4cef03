/*
 * Hosts five tabs in one frame. All five fragments are created and added once, then shown or
 * hidden rather than replaced, so each keeps its views and loaded data across switches.
 * switchFragment handles every tab change: bottom bar clicks, the launching intent's fragment
 * extra, one permission result, and HomeFragment through the static mainActivity field. Each
 * switch first greys every tab through initStatus, then highlights the chosen one and sets the
 * system bar color. The back key sends the app to the launcher instead of finishing, and at start
 * the activity asks for storage, camera and location permissions when runtime permissions apply.
 */
package com.quadelix.jianzhi.UI.Main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.quadelix.jianzhi.R;
import com.quadelix.jianzhi.UI.Basic.BasicActivity;
import com.quadelix.jianzhi.UI.Basic.BasicFragment;
import com.quadelix.jianzhi.UI.Main.Home.HomeFragment;
import com.quadelix.jianzhi.UI.Main.Member.MemberFragment;
import com.quadelix.jianzhi.UI.Main.Publication.PublicationFragment;
import com.quadelix.jianzhi.UI.Main.RegProgramme.RegProgrammeFragment;
import com.quadelix.jianzhi.UI.Main.Shopping.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity {


    /**
     * Intent extra key for the tab to open at launch; initFragment reads it with HOME_FRAGMENT as
     * the default.
     */
    public static final String FRAGMENT_TYPE = "fragment";

    /**
     * Tab indices that double as positions in fragmentBeanList, so the order of the add calls in
     * initFragment must match these values.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int PUBLICATION_FRAGMENT = 1;
    public static final int REG_PROGRAMME_FRAGMENT = 2;
    public static final int SHOPPING_FRAGMENT = 3;
    public static final int MEMBER_FRAGMENT = 4;

    /**
     * Set in onCreate so fragments can call switchFragment, as HomeFragment does. Each new
     * instance overwrites it, and onDestroy clears it while it still holds that instance.
     */
    public static MainActivity mainActivity;

    /**
     * initStatus resets each tab's icon and label, and switchFragment highlights the chosen one.
     */
    ConstraintLayout cl_home, cl_reservation, cl_qrcode, cl_shopping, cl_member;
    ImageView iv_home, iv_reservation, iv_qrcode,iv_shopping, iv_member;
    TextView tv_home, tv_shopping, tv_member, tv_reservation,tv_reg_programme;

    /**
     * Indexed by the tab constants above; built once in initFragment.
     */
    private List<BasicFragment> fragmentBeanList;
    /**
     * The fragment now visible; switchFragment hides it before showing another and returns early
     * when asked for it again.
     */
    private BasicFragment currentFragment = null;

    int lastIndex=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);
        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);

        // The permission request is asynchronous, so tab setup below does not wait for the user's
        // answer.
        checkPermission();
        // Set before initFragment, so the static reference is in place before any fragment is
        // created.
        mainActivity = this;
        initFragment();
    }

    protected void initFragment() {
        // Creates all five fragments up front, in the order of the index constants.
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());

        // Adds all five to fl_frame in one transaction and hides all but home, so every fragment
        // stays attached while only home is visible.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(HOME_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(REG_PROGRAMME_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(MEMBER_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(REG_PROGRAMME_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(MEMBER_FRAGMENT));
        fragmentTransaction.commit();

        // currentFragment must point at home before the switch. An extra of 4 then hides home and
        // shows the member tab, while no extra gives 0, which equals currentFragment, skips the
        // transaction and only restyles the home tab.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);
        switchFragment(getIntent().getIntExtra(FRAGMENT_TYPE, HOME_FRAGMENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * Looks the fragment up by index, so type must be 0 to 4; any other value makes get throw
     * IndexOutOfBoundsException. Styling happens before the visibility check, so even a repeated
     * choice of the current tab is restyled.
     */
    public void switchFragment(int type) {
        BasicFragment fragment = fragmentBeanList.get(type);
        // Everything goes to the inactive look first so that only the chosen tab ends up
        // highlighted.
        initStatus();

        // Each case gives the chosen tab black text at size 11 against size 10 when inactive. It
        // then sets the bar color: colorAccent for home, publication and shopping, color_f567 for
        // the programme tab and color_f9 for member.
        switch (type) {
            case HOME_FRAGMENT:
                iv_home.setImageDrawable(getDrawable(R.mipmap.home_icon));
                tv_home.setTextColor(getResources().getColor(R.color.black));
                tv_home.setTextSize(11);

                if (fragment == null) {
                    fragment = new HomeFragment();
                }

                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            case PUBLICATION_FRAGMENT:
                iv_reservation.setImageDrawable(getDrawable(R.mipmap.reservation_black));
                tv_reservation.setTextColor(getResources().getColor(R.color.black));
                tv_reservation.setTextSize(11);

                if (fragment == null) {
                    fragment = new PublicationFragment();
                }

                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            case REG_PROGRAMME_FRAGMENT:
                // This tab has only a label to restyle, no icon.
                tv_reg_programme.setTextColor(getResources().getColor(R.color.black));
                tv_reg_programme.setTextSize(11);
                if (fragment == null) {
                    fragment = new RegProgrammeFragment();
                }

                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f567));
                break;

            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.black));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_black));
                tv_shopping.setTextSize(11);

                if (fragment == null) {
                    fragment = new ShoppingFragment();
                }

                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.mipmap.member_black));
                tv_member.setTextColor(getResources().getColor(R.color.black));
                if (fragment == null) {
                    fragment = new MemberFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f9));
                break;
        }


        // Returning here comes before any transaction, so choosing the current tab again does not
        // call reShow.
        if (currentFragment != null) {
            if (currentFragment.equals(fragment)) {
                return;
            }
            // hide and show keep both fragments attached; reShow then lets the shown fragment
            // react to becoming visible again.
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            fragment.reShow(); //刷新
        }
        currentFragment = fragment;


    }

    /**
     * Puts every tab into the inactive look: grey icons, color_d2 labels and text size 10.
     */
    private void initStatus() {
        iv_home.setImageDrawable(getDrawable(R.mipmap.home_gray));

        iv_reservation.setImageDrawable(getDrawable(R.mipmap.reservation_gray));
        iv_shopping.setImageDrawable(getDrawable(R.mipmap.shopping_gray));
        iv_member.setImageDrawable(getDrawable(R.mipmap.member_gray));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_gray));


        tv_home.setTextColor(getResources().getColor(R.color.color_d2));

        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));


        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
        tv_reg_programme.setTextSize(10);

    }

    @Override
    public void onClick(View view) {
        // Only four containers are handled; the programme tab, index 2, can still be opened
        // through the fragment extra of the launching intent.
        switch (view.getId()) {
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);

                break;

            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);

                break;

            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);

                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }


    //安卓返回键 相当于按下home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Back starts the launcher in a new task and returns true to consume the key, so this
        // activity stays in the background instead of finishing.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, keyevent);
        }
    }

    //获取权限相关
    public void checkPermission() {
        // The four runtime permissions, requested together under request code 1.
        final String[] requestPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // Stays 0 if the package lookup fails, and 0 skips the request below because it is below
        // M.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime prompts apply only when both the device and the app's target SDK are API 23 or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            // If any one permission is missing, all four are requested again, including those
            // already granted.
            if (!checkPermissionAllGranted(requestPermissions)) {
                ActivityCompat.requestPermissions(this, requestPermissions, 1);
            }
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code used in checkPermission; the outcome is only logged. An empty
        // grantResults, which Android delivers when the request is interrupted, leaves allGranted
        // true.
        if (requestCode == 1) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                Log.e("err", "权限都授权了");
            }
        }
        // Any result with request code 111 opens the publication tab, whatever was granted.
        if (requestCode == 111) {
            switchFragment(PUBLICATION_FRAGMENT);
        }
    }

}

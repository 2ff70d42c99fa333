/*
 * Hosts the five-tab main screen and drives its start-up. onCreate reports events, requests
 * permissions and collects and uploads device identifiers. It then creates the update popup and
 * starts the version check. Depending on the server's update mode, that check either builds the
 * tabs at once or waits for the user's choice in the popup. Ad play limits are fetched into Const,
 * and an accepted update downloads an APK and hands it to the system installer. Play counters are
 * read from the "myTime" preferences into Const at creation, and OtherUtil state is saved on stop
 * and destroy and restored on resume.
 */
package com.tc.fuli;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tc.fuli.base.BaseActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.deserialize.VersionControl;
import com.tc.fuli.fragments.DigTreasureFragment;
import com.tc.fuli.fragments.MineFragment;
import com.tc.fuli.fragments.PassFragment;
import com.tc.fuli.fragments.ShowSkinFragment;
import com.tc.fuli.fragments.WelfareFragment;
import com.tc.fuli.models.PlayControlBean;
import com.tc.fuli.models.UpdateBean;
import com.tc.fuli.utils.MobileInfoUtil;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.PackageUtils;
import com.tc.fuli.utils.SharedConfig;
import com.tc.fuli.utils.Utils;
import com.tc.fuli.view.NoScrollViewPager;
import com.tc.fuli.view.UpdatePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    /**
     * Static handle to the live activity; assigned in onCreate and cleared in onDestroy only while
     * it still refers to this object, so destroying an older instance cannot null out a newer one.
     */
    public static MainActivity instance;
    private Context context;
    /**
     * Preferences file "myTime"; onCreate reads the play and share counters from it into Const.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    /* 动态申请权限 */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Titles and icons are parallel arrays indexed by tab position; setupTabs pairs tabTitles[i]
     * with tabIcons[i], so both must keep the same length and order.
     */
    private String[] tabTitles = {"闯关", "金币", "商城", "活动", "我的"};
    private int[] tabIcons = {R.drawable.index1, R.drawable.index2, R.drawable.index3, R.drawable.index4, R.drawable.index5};
    /**
     * Title-to-page pairs backing MainAdapter; filled only by setupTabs, which appends five
     * entries per call.
     */
    private List<Pair<String, Fragment>> fragmentEntries;

    //下载的url地址
    private String downloadUrl;
    private String channelName;
    private AlertDialog.Builder dialogBuilder;
    private ProgressDialog progressDialog;
    private UpdatePopupWindow updatePopupWindow;
    private String description;
    /**
     * Update mode from the version response: 2 shows the popup with only the direct-update button,
     * 1 shows the update-or-ignore layout, and any other value goes straight to the tabs.
     */
    int updateType = 0;
    int extraState = 0;
    private ProgressBar progressBar;

    private String osVersion;//操作系统版本号
    private String serialNumber;//硬件序列号
    private String imei;//IMEI信息
    private String deviceMake;//手机品牌、型号
    private String macAddress;//mac地址
    private String androidId;//android id
    private String oaid;
    /**
     * MD5 of oaid, computed in collectDeviceInfo and uploaded alongside it.
     */
    private String oaidMd5;

    //检测版本更新
    private void checkAppVersion() {
        // Asks the server for update info with the current version name; the tabs are built from
        // this callback on error, on a non-success body, or when isUpdate is neither 1 nor 2,
        // while in the popup cases they wait for the user, and the forced-update popup never
        // builds them.
        OkGo.<String>get("https://203.0.113.10/api/appVersionInfo")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("version", MobileInfoUtil.getVersionName(context))//当前版本
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "getAppVersionInfo请求失败:" + response.body());
                        // Skips building tabs once the activity is destroyed, since setupTabs
                        // works on the view pager and the fragment manager.
                        if (!isDestroyed()) {
                            setupTabs();//跳转首页
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e(TAG, "getAppVersionInfo:" + response.body());
                        String data = response.body();
                        // Success is detected by a plain text prefix, so the body must begin
                        // exactly with {"status":1, with no leading whitespace or reordered keys;
                        // anything else counts as no update and goes to the tabs.
                        if (data.startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            UpdateBean updateBean = gson.fromJson(data, UpdateBean.class);
                            // downloadUrl is kept on the activity because the popup click handlers
                            // run later and read it; an empty URL makes them show a toast instead
                            // of downloading.
                            downloadUrl = updateBean.getData().getDownload();
                            updateType = updateBean.getData().getIsUpdate();

                            if (updateBean.getData().getIsUpdate() == 2) {//直接更新
                                // Forced update: the popup keeps its default direct-update button
                                // and no ignore path is wired, so this branch never calls
                                // setupTabs.
                                updatePopupWindow.display();
                                updatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Resets the activity's window alpha to 1.0 whenever the
                                        // popup closes, whether by a button or otherwise.
                                        updatePopupWindow.setActivityAlpha(MainActivity.this, 1.0f);
                                    }
                                });
                                //直接更新
                                updatePopupWindow.soonUpdateIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!TextUtils.isEmpty(downloadUrl)) {
                                            downloadApk();
                                        } else {
                                            Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                                        }
                                        // The popup closes whether or not a download started; the
                                        // download itself carries on in its OkGo callback.
                                        updatePopupWindow.dismiss();
                                    }
                                });
                            } else {
                                if (updateType == 1) {//选择更新
                                    updatePopupWindow.display();
                                    updatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            updatePopupWindow.setActivityAlpha(MainActivity.this, 1.0f);
                                        }
                                    });
                                    // Optional update hides the direct button and shows the layout
                                    // holding the update and ignore buttons.
                                    updatePopupWindow.soonUpdateIcon.setVisibility(View.GONE);
                                    updatePopupWindow.updateLayout.setVisibility(View.VISIBLE);
                                    //立即更新
                                    updatePopupWindow.chooseUpdateIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!TextUtils.isEmpty(downloadUrl)) {
                                                downloadApk();
                                            } else {
                                                Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                                            }
                                            updatePopupWindow.dismiss();
                                        }
                                    });
                                    //忽略更新
                                    updatePopupWindow.ignoreUpdateIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Ignoring closes the popup and then builds the tabs,
                                            // the only way this branch reaches the main screen.
                                            updatePopupWindow.dismiss();
                                            setupTabs();//不更新跳转首页
                                        }
                                    });
                                } else if (updateType == 0) {
                                    setupTabs();//跳转首页
                                } else {//其他值
                                    setupTabs();//跳转首页
                                }
                            }
                        } else {
                            setupTabs();//跳转首页
                        }
                    }
                });
    }

    /* 动态申请权限 */
    private void requestPermissions() {
        // Reports event 30002 before asking for the storage and phone-state permissions; onCreate
        // continues straight after this call without waiting for the user's answer.
        OtherUtil.reportEvent(getApplicationContext(), "30002");
        PermissionUtils.permission(PERMISSIONS).request();
    }

    //获取播放阈值
    private void fetchPlayControl() {
        // Fetches ad play limits into the static Const fields; on error or a non-success body
        // those fields keep whatever values they already had.
        OkGo.<String>get("https://203.0.113.10/api/adChannelAmountControl")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "发送设备信息请求失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();

                        Log.e(TAG, "getPlayInfo:" + data);
                        if (data.startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            PlayControlBean playControlBean = gson.fromJson(data, PlayControlBean.class);
                            // Each field of the response's data object overwrites one Const value,
                            // e.g. getTopChan becomes Const.primaryAdPlatform and getSecondChan
                            // becomes Const.secondaryAdPlatform.
                            Const.primaryAdPlatform = playControlBean.getData().getTopChan();
                            Const.topMax = playControlBean.getData().getTopMax();
                            Const.firstChan = playControlBean.getData().getFirstChan();
                            Const.cMax = playControlBean.getData().getCMax();
                            Const.yMax = playControlBean.getData().getYMax();
                            Const.isFull = playControlBean.getData().getIsFull();
                            Const.secondaryAdPlatform = playControlBean.getData().getSecondChan();
                        }
                    }
                });
    }


    private int launchCount = 0;

    private void installApk(String downloadFileName) {

        Log.e("file", "开始执行安装: " + downloadFileName);
        File file = new File(downloadFileName);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("file", "版本大于 N ，开始使用 fileProvider 进行安装");
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "ahd.com.cjwz.fileprovider", new File(downloadFileName));
            installIntent.setDataAndType
                    (contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            Log.w("file", "正常进行安装");
        }
        startActivity(installIntent);
    }

    /**
     * Downloads the APK from downloadUrl into a cjwz folder and installs it on success; below
     * Android 10 the folder sits at the root of shared external storage, and from Android 10 it is
     * inside the app's external Downloads directory.
     */
    private void downloadApk() {
        String downloadDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //Android 10以下，使用原有的文件路径
            downloadDir = Environment.getExternalStorageDirectory().getPath() + "/cjwz";
        } else {
            //Android 10，使用应用私有目录
            downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/cjwz";
        }
        String fileName = "/吃鸡王者.apk";
        OkGo.<File>get(downloadUrl)
                .execute(new FileCallback(downloadDir, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Log.e(TAG, "APP正在加载中");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        Log.e(TAG, "totalSize:" + progress.totalSize
                                + "  currentSize:" + progress.currentSize);
                        // fraction runs from 0 to 1, so 0.5 is shown as "进度 50.0%"; the float is
                        // concatenated unformatted, so other values can show several decimals.
                        float downloadProgress = progress.fraction;
                        showProgressText("进度 "
                                + (downloadProgress * 100) + "%");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("gogogo", "下载成功,开始安装");

                        //获取已下载文件的绝对路径
                        String downloadFileName = downloadDir + "/吃鸡王者.apk";
                        installApk(downloadFileName);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // A failed download only shows an error text; the popup is already gone
                        // and no retry or tab setup follows.
                        showErrorText("下载出错");
                        Log.e("gogogo", "APP下载出错");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("gogogo", "结束");
                    }

                });
    }

    /**
     * 上传设备信息
     */
    private void uploadDeviceInfo() {
        // Posts the identifiers as a multipart form with the fixed values os=2, action_type=1 and
        // channel number "0000"; collectDeviceInfo is the only caller and fills every field just
        // before calling. The reply is only logged.
        OkGo.<String>post("https://203.0.113.10/api/addUserDeviceInfo")
                .tag(this)
                .params("uid", Const.userId)
                .params("os", 2)
                .params("os_version", osVersion)//操作系统版本
                .params("sn", serialNumber)//硬件序列号
                .params("imei", imei)//imei信息
                .params("device_make", deviceMake)//设备厂商型号
                .params("mac", macAddress)//mac地址
                .params("android_id", androidId)//Android Id
                .params("oaid", oaid)//Oaid
                .params("oaid_md5", oaidMd5)//Oaid的md5值
                .params("action_type", 1)
                .params("channel_type", Const.channelType)//来源渠道类型
                .params("channel_num", "0000")//渠道号
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, " 发送设备信息请求data:" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "发送设备信息请求失败:" + response.body());
                    }
                });
    }

    //设置所有选项卡是否可点击
    private void setTabsClickable(boolean enable) {
        // Toggles clicks on each tab's container, the parent of its custom view; every tab needs
        // the custom view that setupTabs gives it, or getCustomView returns null.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View v = ((View) tabLayout.getTabAt(i).getCustomView().getParent());
            v.setClickable(enable);//设置是否启用点击事件
        }
    }

    /**
     * 收集设备信息
     */
    private void collectDeviceInfo() {
        // Reads each identifier through MobileInfoUtil and always ends in an upload; onCreate
        // calls this at two points, giving two uploads per creation.
        osVersion = MobileInfoUtil.getOsVersion();
        // The serial number is read only on Android O and later; older versions send an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serialNumber = MobileInfoUtil.getSerialNumber();
        } else {
            serialNumber = "";
        }
        imei = MobileInfoUtil.getImei(context);
        deviceMake = MobileInfoUtil.getDeviceMake();
        macAddress = MobileInfoUtil.getMacAddress();
        androidId = MobileInfoUtil.getAndroidId(context);
        oaid = MobileInfoUtil.getOaid();
        // oaidMd5 is derived from the oaid read just above, so these two lines must stay in this
        // order.
        oaidMd5 = MobileInfoUtil.md5(oaid);

        Log.e(TAG, "os_version:" + osVersion + "\nsn:" + serialNumber + "\nimei:" + imei
                + "\ndevice_make:" + deviceMake + "\nmac:" + macAddress + "\nandroid_id:" + androidId +
                "\noaid:" + oaid + "\noaid_md5:" + oaidMd5);
        uploadDeviceInfo();
    }

    /**
     * Builds the five pages and wires the tabs to the pager; pages are appended to
     * fragmentEntries, which is created only once, so the list grows by five on each call, while
     * the tab strip is cleared and rebuilt from tabTitles.
     */
    private void setupTabs() {
        if (fragmentEntries == null) {
            fragmentEntries = new ArrayList<>();
        }
        fragmentEntries.add(new Pair<String, Fragment>(tabTitles[0], new PassFragment()));//闯关页面
        fragmentEntries.add(new Pair<String, Fragment>(tabTitles[1], new DigTreasureFragment()));//金币页面
        fragmentEntries.add(new Pair<String, Fragment>(tabTitles[2], new ShowSkinFragment()));//商城页面
        fragmentEntries.add(new Pair<String, Fragment>(tabTitles[3], new WelfareFragment()));//活动页面
        fragmentEntries.add(new Pair<String, Fragment>(tabTitles[4], new MineFragment()));//我的页面
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]).setIcon(tabIcons[i]));
            // Each tab gets the custom view from createTabView, which setTabsClickable later
            // relies on.
            tabLayout.getTabAt(i).setCustomView(createTabView(tabTitles[i], tabIcons[i]));
        }
        // Tab taps move the pager and the TabLayoutOnPageChangeListener below moves the tab on
        // swipes, keeping both in step in either direction; each call of setupTabs adds one more
        // listener of each kind.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "tab.getPosition():" + tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The limit equals the number of pages, so with five pages every fragment stays alive when
        // swiped away from.
        viewPager.setOffscreenPageLimit(fragmentEntries.size());
        // Opens on index 2, the third tab, 商城.
        viewPager.setCurrentItem(2);
        viewPager.setScroll(true);
    }

    /**
     * Does nothing when version equals getVersion or getIsShow; otherwise type 1 shows only the
     * direct-update button, and any other type shows the update and ignore buttons.
     */
    private void showVersionDialog(final String version, final String getVersion, final String getIsShow, final VersionControl data) {
        if (!version.equals(getVersion)) {
            if (!version.equals(getIsShow)) {
                if (data.getResult().getType() == 1) {
                    updatePopupWindow.display();
                    if (!TextUtils.isEmpty(description)) {
                        // The description is split at the first '2' and the first '3' into three
                        // lines; both must occur, with '2' before '3', for the substrings to stay
                        // in range, e.g. "1ab2cd3ef" becomes "1ab", "2cd" and "3ef".
                        int a = description.indexOf("2");//第2段的开始位置
                        String explain1 = description.substring(0, a);
                        int b = description.indexOf("3");//第3段的开始位置
                        String explain2 = description.substring(a, b);
                        String explain3 = description.substring(b, description.length());
                        updatePopupWindow.explainText.setText(explain1 + "\n" + explain2 + "\n" + explain3 + "\n");//换行
                    }
                    updatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            updatePopupWindow.setActivityAlpha(MainActivity.this, 1.0f);
                        }
                    });
                    //直接更新
                    updatePopupWindow.soonUpdateIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                downloadApk();
                            } else {
                                Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                            }
                            updatePopupWindow.dismiss();
                        }
                    });
                } else {
                    updatePopupWindow.display();
                    Log.e(TAG, "describe:" + description);
                    if (!TextUtils.isEmpty(description)) {
                        // Same three-way split as in the type 1 branch.
                        int a = description.indexOf("2");//第2段的开始位置
                        String explain1 = description.substring(0, a);
                        int b = description.indexOf("3");//第3段的开始位置
                        String explain2 = description.substring(a, b);
                        String explain3 = description.substring(b, description.length());
                        updatePopupWindow.explainText.setText(explain1 + "\n" + explain2 + "\n" + explain3 + "\n");//换行
                    }

                    updatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            updatePopupWindow.setActivityAlpha(MainActivity.this, 1.0f);
                        }
                    });
                    updatePopupWindow.soonUpdateIcon.setVisibility(View.GONE);
                    updatePopupWindow.updateLayout.setVisibility(View.VISIBLE);

                    //立即更新
                    updatePopupWindow.chooseUpdateIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                downloadApk();
                            } else {
                                Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                            }
                            updatePopupWindow.dismiss();
                        }
                    });

                    //忽略更新
                    updatePopupWindow.ignoreUpdateIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stores the ignored version under the "getVersion" key of
                            // SharedConfig before closing, then builds the tabs.
                            SharedConfig.getInstance(getApplicationContext()).putString("getVersion", version);
                            updatePopupWindow.dismiss();
                            setupTabs();
                        }
                    });
                }
            }
        }
    }

    private View createTabView(String tabName, int tabIcon) {
        // Inflated with no parent; TabLayout attaches the view when it is set as a tab's custom
        // view.
        View tabView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.tab_main_view, null);
        TextView tv = tabView.findViewById(R.id.textview);
        tv.setText(tabName);
        ImageView iv = tabView.findViewById(R.id.imageview);
        iv.setImageResource(tabIcon);
        return tabView;
    }

    public void setCurrentTab(int currentTab) {
        // Once setupTabs has run, the page-change listener moves the tab selection along with the
        // pager.
        viewPager.setCurrentItem(currentTab);//当前index
    }

    /**
     * Locks or unlocks both ways of changing page: swiping the pager and tapping the tabs.
     */
    public void setScrollEnabled(boolean enabled) {
        viewPager.setScroll(enabled);//设置viewPager是否可滑动
        setTabsClickable(enabled);//设置上方选项卡是否可点击
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_main);
        instance = this;//初始化MainActivity实例
        context = instance;

        // Event codes 30000 and 30001 bracket the status bar setup.
        OtherUtil.reportEvent(getApplicationContext(), "30000");
        // Only Android O (API 26) exactly gets true as the first flag; every other version passes
        // false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Utils.initStatusBar(this, true, false);
        } else {
            Utils.initStatusBar(this, false, false);
        }
        OtherUtil.reportEvent(getApplicationContext(), "30001");
        sp = getSharedPreferences("myTime", Context.MODE_PRIVATE);
        editor = sp.edit();//拿到编辑对象

        //动态申请权限
        requestPermissions();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = am.getMemoryClass();//堆内存的大小
        int largeMemClass = am.getLargeMemoryClass();//最大的堆内存
        // The heap limits are only logged.
        Log.e(TAG, "堆内存的大小：" + memClass + "    最大的堆内存:" + largeMemClass);

        progressBar = findViewById(R.id.progress_tip);
        channelName = PackageUtils.getChannelName(context);

        collectDeviceInfo();//收集设备信息

        viewPager = findView(R.id.viewPager);
        tabLayout = findView(R.id.tab);

        // The popup must exist before checkAppVersion, whose success callback shows it and sets
        // its listeners.
        updatePopupWindow = new UpdatePopupWindow(this);//检测更新弹出框
        checkAppVersion();//检测更新

        fetchPlayControl();//获取播放控制

        // Play and share counters are restored with 0 or false as defaults on first launch;
        // fetchPlayControl's asynchronous reply sets other Const fields and does not touch these.
        Const.playCount = sp.getInt("playCount", 0);
        Const.curPlayCount = sp.getInt("cur_playCount", 0);
        Const.rewardLimit = sp.getInt("shareCount", 0);
        Const.isAllOver = sp.getBoolean("isAllOver", false);

        // Restores OtherUtil's state from the same "myTime" preferences; onResume repeats this
        // with getPrefs().
        OtherUtil.restoreState(sp);

        // Second device-info collection, which sends a second upload.
        collectDeviceInfo();
    }

    /**
     * ViewPager适配器
     */
    private class MainAdapter extends FragmentPagerAdapter {

        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getCount, getItem and getPageTitle all index fragmentEntries, so position i maps to
            // the i-th pair that setupTabs appended.
            return fragmentEntries.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentEntries.get(i).second;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentEntries.get(position).first;
        }
    }

    @Override
    protected void onDestroy() {
        // Signs out the analytics profile and cancels the OkGo requests tagged with this activity
        // (version check, play control and device info); the APK download carries no tag and is
        // not cancelled here.
        MobclickAgent.onProfileSignOff();
        OkGo.getInstance().cancelTag(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // State is saved after super.onDestroy with BaseActivity's preferences editor, as onStop
        // also does.
        OtherUtil.saveState(getPrefsEditor());
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms: a press at 10000 ms stores the time and shows a
        // toast, and another at 11500 ms (1500 < 2000) finishes the activity; both branches
        // consume the event, so the default back handling never runs.
        long curTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((curTime - lastBackPressTime) < 2000) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this.getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");

        // Both Const flags are one-shot: whichever is honored is reset, and isReviewing wins when
        // both are set; tab 1 is the 金币 page and tab 0 the 闯关 page in setupTabs order.
        if (Const.isReviewing) {
            setCurrentTab(1);
            Const.isReviewing = false;

        } else if (Const.isWithdrawEnabled) {
            setCurrentTab(0);
            Const.isWithdrawEnabled = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");

        // Restores OtherUtil state on each return to the foreground, pairing with the save in
        // onStop.
        OtherUtil.restoreState(getPrefs());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        // Saves OtherUtil state whenever the activity stops being visible.
        OtherUtil.saveState(getPrefsEditor());
    }
}

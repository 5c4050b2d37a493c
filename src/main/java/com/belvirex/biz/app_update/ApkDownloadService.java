/*
 * Downloads an update APK in a background IntentService, shows its progress in a single
 * notification and then opens the system package installer on the finished file. onCreate puts the
 * service in the foreground. onHandleIntent reads the serialized update data and hands it to
 * downLoadFile. downLoadFile streams the HTTP entity into a file prepared by initFile and posts
 * start, progress and end notifications through sendNotification. The end notification triggers
 * startInstallNew, which rebuilds the same file path from the stored mAppUpdateResponse, and the
 * shared VersionUpdateConstants.isVersionUpdate flag is cleared when the download ends or the
 * service is destroyed.
 */
package com.belvirex.biz.app_update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.belvirex.basic.net.http.apache.HttpUtil;
import com.belvirex.biz.R;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * Apk下载的Service
 */
public class ApkDownloadService extends IntentService {

    /**
     * 通知:通知启动id
     */
    private static final int NOTIFICATION_ID = 101;

    /**
     * 下载状态:开始状态
     */
    private static final int STATE_START = 1;

    /**
     * 下载状态:下载中状态
     */
    private static final int STATE_ING = 2;

    /**
     * 下载状态:下载结束状态
     */
    private static final int STATE_END = 3;



    /**
     * 通知:消息通道id
     */
    private static final String CHANNEL_ID = "download_channel_id";

    /**
     * 通知:消息通道名称
     */
    private static final String CHANNEL_NAME = "download_channel_name";

    /**
     * 消息通知管理器
     */
    private NotificationManager mNotificationManager;
    /**
     * 消息通知Builder
     */
    private Notification.Builder mBuilder;

    /**
     * 总大小
     */
    private long mTotal;

    /**
     * 当前进度
     */
    private int mCurrentLength;

    /**
     * 版本升级数据
     */
    private AppUpdateResponse mAppUpdateResponse;


    public ApkDownloadService(){
        super("ApkDownloadService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before onHandleIntent. A service started with startForegroundService must call
        // startForeground soon after it starts, and API 34+ also needs a foreground service type,
        // hence the three branches. Below API 26 nothing is done, which keeps getNotification,
        // whose channel classes need API 26, from running there.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            startForeground(NOTIFICATION_ID,getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            startForeground(NOTIFICATION_ID,getNotification());
        }
    }


    /**
     * Builds the bare placeholder notification used by startForeground and registers the shared
     * download channel with low importance; only onCreate calls it, on API 26+.
     */
    private Notification getNotification(){
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        manager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this)
                .setChannelId(CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build();

        return notification;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The key must match the one AppUpdateManager puts. Without the extra nothing is
        // downloaded and the service just finishes.
        mAppUpdateResponse =  (AppUpdateResponse) intent.getSerializableExtra("updateInfo");
        if(mAppUpdateResponse!=null){
            downLoadFile(mAppUpdateResponse);
        }
    }


    /**
     * 下载文件
     */
    private void downLoadFile(AppUpdateResponse appUpdateResponse) {
        // Kept in fields because sendNotification updates this one builder in place for every
        // state of the single notification.
        this.mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        this.mBuilder = new Notification.Builder(this);

        try {
            HttpEntity entity = HttpUtil.getEntity(0, appUpdateResponse.getUrl(), null);
            // The length comes from the response, not from counting bytes, and sets both the
            // progress bar maximum and the percentage divisor.
            mTotal = entity.getContentLength();
            byte[] buffer = new byte[1024 * 100];
            int len;
            mCurrentLength = 0;

            // Removes the foreground placeholder, or any earlier notification with the same id,
            // before the start state is posted.
            mNotificationManager.cancel(NOTIFICATION_ID);
            //启动前的通知
            sendNotification(getString(R.string.download), getString(R.string.start_download),getString(R.string.start_download), STATE_START);

            // The file is named by the target version string, and initFile empties the APK
            // directory first, so only this download is kept there.
            File file = initFile(appUpdateResponse.getVersion_upgrade_to());
            FileOutputStream output = new FileOutputStream(file);
            InputStream is = entity.getContent();
            // Every read of up to 100 KiB posts a fresh progress notification.
            while ((len = is.read(buffer)) != -1) {
                output.write(buffer,0,len);
                mCurrentLength += len;
                // Whole percent, rounded down: 51200 of 204800 bytes gives floor(25.0) = 25.0,
                // shown as "25.0%" because the double is concatenated into the text.
                double  result= Math.floor( (mCurrentLength*1d)/mTotal*100);
                sendNotification(getString(R.string.downloading), getString(R.string.download_progress)+result+"%",getString(R.string.start_download), STATE_ING);
            }
            output.flush();
            output.close();
            // Drops the progress notification and leaves foreground mode before the final
            // notification, whose STATE_END branch opens the installer.
            clearNotification();
            //通知下载完毕
            sendNotification(getString(R.string.download_completed), getString(R.string.download_100),getString(R.string.download_completed), STATE_END);
        } catch (Exception e) {
            // Any network or file failure ends here, with no end notification and no install; the
            // flag is then cleared in onDestroy when the IntentService stops.
            e.printStackTrace();
        }
    }

    /**
     * 初始化File对象
     */
    private File initFile(String name) throws Exception{
        File file1 = new File(PathConfig.PATH_APK);
        if(!file1.exists()){
            file1.mkdirs();
        }
        File file = new File(file1,name);
        // Comparing the canonical parent with the APK directory rejects names that would put the
        // file anywhere else, such as "../x.apk" or "sub/x.apk".
        File parent = file.getCanonicalFile().getParentFile();
        if(parent == null || !parent.equals(file1.getCanonicalFile())){
            throw new IOException("Invalid file name: " + name);
        }
        // Runs only after the name passes the check, so a rejected name leaves the existing files
        // alone.
        cleanDirectory(file1);
        if(!file.exists()){
            file.createNewFile();
        }
        return file;
    }

    /**
     * 清空指定文件夹下的所有文件
     * @param dir
     */
    private static void cleanDirectory(File dir) {
        // Deletes every plain file under dir by recursion; subdirectories are walked into but
        // kept, and any failure is only printed.
        try {
            if(dir.exists()){
                if(dir.isFile()){
                    dir.delete();
                    return;
                }
                if(dir.isDirectory()){
                    File[] files = dir.listFiles();
                    if(files!=null && files.length>0){
                        for (int i = 0; i <files.length ; i++) {
                            cleanDirectory(files[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 发送通知
     *
     * @param title   通知标题
     * @param content 通知内容
     * @param ticker  通知顶部滚动的文字
     * @param state   当前状态
     */
    public void sendNotification(String title, String content, String ticker, int state) {

        // The single builder is changed in place on each call, so the notification always shows
        // the latest title, text and progress, and the channel is registered again under the same
        // id every time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            //IMPORTANCE_NONE 关闭通知
            //IMPORTANCE_MIN 开启通知，不会弹出，但没有提示音，状态栏中无显示
            //IMPORTANCE_LOW 开启通知，不会弹出，不发出提示音，状态栏中显示
            //IMPORTANCE_DEFAULT 开启通知，不会弹出，发出提示音，状态栏中显示
            //IMPORTANCE_HIGH 开启通知，会弹出，发出提示音，状态栏中显示

            mNotificationManager.createNotificationChannel(channel);
            // The progress set below uses byte counts for both the maximum (mTotal cast to int)
            // and the current value, so the bar matches the text percentage.
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setChannelId(CHANNEL_ID)
                    .setTicker(ticker);
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker);
        }


        // 0. 当前状态是开始状态,消息显示进度0%
        if (state == STATE_START) {
            // 先设置下载进度,下载条目为0
            mBuilder.setProgress((int) mTotal, 0, false);
            // 1. 当前状态是下载中
        } else if (state == STATE_ING) {
            // 设置进度信息
            mBuilder.setProgress((int) mTotal, mCurrentLength, false);
            // 2. 当前状态是下载结束
        } else if (state == STATE_END) {
            // The flag is cleared here and again after the installer starts, so a new download can
            // be requested from this point.
            VersionUpdateConstants.isVersionUpdate = false;
        }

        // 发送一个通知
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());


        // 下载完毕后, 清除通知并开启安装
        if (state == STATE_END) {
            // Removes the completion notification that was just posted and ends foreground mode,
            // then hands the file to the installer.
            clearNotification();
            startInstallNew();
            VersionUpdateConstants.isVersionUpdate = false;
        }

    }

    /**
     * 安装应用
     */
    private void startInstallNew(){
        // Relies on mAppUpdateResponse set in onHandleIntent, and on the directory and name that
        // initFile used, to find the downloaded file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new  File(PathConfig.PATH_APK,mAppUpdateResponse.getVersion_upgrade_to());
        // From API 24 a content URI from FileProvider with a temporary read grant is used, under
        // the app id plus ".fileprovider"; earlier versions get a plain file URI.
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileProvider创建一个content类型的Uri
            data = FileProvider.getUriForFile(this,CommonManager.sAppId+".fileprovider",file);
            // 给目标应用一个临时授权
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK is set in both branches because the activity is started from a service, not an
        // activity.
        startActivity(intent);
    }
    /**
     * 清除通知
     */
    public void clearNotification() {
        // 取消下载通知
        if(this.mNotificationManager!=null){
            this.mNotificationManager.cancel(NOTIFICATION_ID);
        }
        // stopForeground(true) also drops the foreground notification, and it runs even when
        // downLoadFile never set the manager.
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once the intent is handled, whether or not the download worked, so the flag set by
        // AppUpdateManager is released here.
        VersionUpdateConstants.isVersionUpdate = false;
        clearNotification();
    }


}

/*
 * Runs the settings screen: it measures and clears the image cache under GlideCommonModule's cache
 * path, shows the app version and offers updates, and handles logout. Each cache job starts as a
 * paced, delayed StorageUtils call given PROGRESS_INTERVAL and taskRunner. A handler message
 * posted MSG_DELAY ms later starts a second, immediate pass only if the first has not yet finished
 * (scanFinished still false, or clearingCache still true). Both passes share cacheSize and the
 * size label, so they update the same total. A finished scan triggers a quiet version fetch, while
 * tapping the version row with nothing fetched runs the prompted one.
 */
package com.selrero.groupbuy.ui.activities;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.DataCallback;
import com.selrero.groupbuy.common.listener.ToggleState;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.StorageUtils;
import com.selrero.groupbuy.model.bean.AboutBean;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.UpdateApp;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.GlideCommonModule;
import com.zenrofen.base.ui.BaseActivity;

import java.io.File;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Pacing interval handed, together with taskRunner, to the delayed scan and delete calls in
    * StorageUtils.
    */
   private final int PROGRESS_INTERVAL = 50;//刷新的时间间隔
   /**
    * Handler message codes: MSG_SCAN starts an immediate size scan and MSG_CLEAR an immediate
    * delete; the delayed jobs' onStart callbacks remove them once they are done.
    */
   private final int MSG_SCAN = 1;//扫描
   private final int MSG_CLEAR = 2;//清除缓存
   /**
    * Used only as the sendEmptyMessageDelayed delay, never as a msg.what code.
    */
   private final int MSG_DELAY = 800;//后台Handler中延迟的发送消息的毫秒数

   private TextView cacheSizeText;//缓存的大小显示控件
   /**
    * Shared by the delayed StorageUtils calls; the handler enables it before running its immediate
    * pass.
    */
   private ToggleState taskRunner;
   /**
    * Total shown in cacheSizeText, formatted with FormatUtils.formatFileSize. It is reset to 0 on
    * each resume, raised by scan chunks and lowered by delete chunks; a value of 0 or less makes
    * the clear row show the already-clean toast.
    */
   private long cacheSize;
   private TextView versionText;
   private String currentVersion;//当前版本
   private String latestVersion;//最新版本
   private String updateUrl;//APP更新地址
   private String updateDescription;//APP升级描述
   private int forceUpdate;//更新是否为强更
   /**
    * Server status from the version fetch; 0 makes the version row report up to date and also
    * skips the label update in handleBackPress.
    */
   private int updateStatus = 1;//应用升级状态，1非最新版本

   /**
    * Set by the scan callbacks' onStart; a clear may start only once it is true, and MSG_SCAN does
    * nothing when it is already true.
    */
   private boolean scanFinished;//扫描是否完成
   /**
    * True while a clear is in progress; it blocks a second clear tap and lets MSG_CLEAR run its
    * immediate delete.
    */
   private boolean clearingCache;//正在清除缓存
   private Button exitButton;

   /**
    * Built in setupViews with the no-argument constructor, so its fallback passes run on the
    * thread that created it.
    */
   private Handler cacheHandler;

   @Override
   protected int layoutResId() {
      return R.layout.activity_set;
   }

   @Override
   protected void initViews() {
      setTitleIcon(R.mipmap.app_back, "设置", "");
      setupViews();
   }

   @Override
   protected void initData() {
   }

   private void setupViews() {
      exitButton = (Button) findViewById(R.id.tv_exit);
      exitButton.setOnClickListener(this);
      findViewById(R.id.layoutDeleteCache).setOnClickListener(this);
      findViewById(R.id.layoutDeleteCache).setOnClickListener(this);
      findViewById(R.id.viewVersion).setOnClickListener(this);
      cacheSizeText = (TextView) findViewById(R.id.tvCacheSize);
      versionText = (TextView) findViewById(R.id.tvVersion);
      currentVersion = AppEnv.getVersionName();
      String versionTemp = String.format("当前版本 (%s)", currentVersion);
      SpannableString spannableString = new SpannableString(versionTemp);
      // The color span covers only the version inside the parentheses, and the 0.8 size span
      // covers the parentheses too. For version 1.2.3 the string has 12 chars with '(' at index 5,
      // so the color runs over indices 6 to 10 and the size over 5 to 11.
      spannableString.setSpan(new ForegroundColorSpan(versionText.getCurrentTextColor()),
              versionTemp.indexOf("(") + 1, versionTemp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
      spannableString.setSpan(sizeSpan, versionTemp.indexOf("("), versionTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      versionText.setText(spannableString);

      taskRunner = new ToggleState();
      // Runs the fallback passes; each case checks its flag again because the delayed job may have
      // finished during the MSG_DELAY wait.
      cacheHandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
            switch (msg.what) {
               case MSG_SCAN://扫描文件
                  if (!scanFinished) {
                     taskRunner.setEnabled(true);
                     // A one-element array lets the anonymous callback keep a running total, since
                     // locals it captures must be final.
                     final int[] current = {0};
                     StorageUtils.calculateFileSize(new File(GlideCommonModule.getCachePath()), new DataCallback<Long>() {
                        @Override
                        public void onStart() {
                           // Marking the scan finished here allows clearing, and the version info
                           // is then fetched without prompts.
                           scanFinished = true;
                           handleBackPress(true);
                        }

                        @Override
                        public void onSuccess(Long arg) {
                           current[0] += arg;
                           // current holds this scan's running total, and cacheSize follows it
                           // only once it passes what the delayed scan counted. With cacheSize 300
                           // and chunks of 100 then 200, cacheSize stays 300.
                           if (current[0] > cacheSize) {
                              cacheSize = current[0];
                              cacheSizeText.setText(FormatUtils.formatFileSize(cacheSize));
                           }
                        }
                     });
                  }
                  break;
               case MSG_CLEAR://清除缓存
                  if (clearingCache) {
                     taskRunner.setEnabled(true);
                     final int[] current = {0};
                     StorageUtils.deleteWithSize(new File(GlideCommonModule.getCachePath()), new DataCallback<Long>() {
                        @Override
                        public void onStart() {
                           // If cacheSize is still above 0 when this pass reaches onStart, the
                           // whole cache directory is deleted at once before the total is zeroed.
                           if (cacheSize > 0) {
                              StorageUtils.deleteFile(new File(GlideCommonModule.getCachePath()));
                           }
                           cacheSize = 0;
                           cacheSizeText.setText("暂无缓存");
                           // Resetting the flag lets a later clear start.
                           clearingCache = false;

                        }

                        @Override
                        public void onSuccess(Long arg) {
                           // Each deleted chunk is subtracted from cacheSize and the label redrawn
                           // while current[0], which starts at 0 and only falls, stays at or below
                           // it.
                           current[0] -= arg;
                           if (current[0] <= cacheSize) {
                              cacheSize -= arg;
                              cacheSizeText.setText(FormatUtils.formatFileSize(cacheSize));
                           }
                        }
                     });
                  }
                  break;
               default:
                  break;
            }
         }
      };
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.layoutDeleteCache:
            // A cache measured at 0 or less gets a toast instead of a delete, which also covers a
            // scan that has not yet counted anything.
            if (cacheSize <= 0) {
               showMessage("已经很干净了，过会儿再来吧");
               return;
            }
            //清空缓存
            if (scanFinished && !clearingCache) {
               clearingCache = true;
               StorageUtils.deleteWithSizeDelay(new File(GlideCommonModule.getCachePath()), new DataCallback<Long>() {
                  @Override
                  public void onStart() {
                     if (cacheSize > 0) {
                        StorageUtils.deleteFile(new File(GlideCommonModule.getCachePath()));
                     }
                     cacheSize = 0;
                     cacheSizeText.setText("暂无缓存");
                     clearingCache = false;
                     // Cancels the pending fallback so the handler does not start a second delete
                     // after this one is done.
                     cacheHandler.removeMessages(MSG_CLEAR);
                  }

                  @Override
                  public void onSuccess(Long arg) {
                     // Each deleted chunk is subtracted from cacheSize in place and the new total
                     // shown.
                     cacheSizeText.setText(FormatUtils.formatFileSize(cacheSize -= arg));
                  }
               }, PROGRESS_INTERVAL, taskRunner);
               // If the delayed delete has not reset clearingCache within MSG_DELAY ms, the
               // handler runs an immediate delete.
               cacheHandler.sendEmptyMessageDelayed(MSG_CLEAR, MSG_DELAY);
            }
            break;
         case R.id.tv_exit:
            showExitDialog();
            break;
         case R.id.viewVersion:
            // With no version info fetched yet, a prompted fetch is started. It runs
            // asynchronously and handles the result itself, so the checks below are skipped.
            if (TextUtils.isEmpty(latestVersion)) {
               //获取最新版本信息
               handleBackPress(false);
               return;
            } else {
               // A fetched version counts as current when FormatUtils.isNewerVersion reports it is
               // not newer or the server status is 0; otherwise the update flow below runs.
               if (!FormatUtils.isNewerVersion(latestVersion) || updateStatus == 0) {
                  showMessage("已经是最新版本了");
                  return;
               }
            }
            LogUtils.logError("更新url------->" + updateUrl);
            // An empty URL gives a toast instead of starting UpdateApp.
            if (TextUtils.isEmpty(updateUrl)) {
               showMessage(R.string.tip_updateAppUrlEmpty);
               return;
            }
            UpdateApp.getInstance(this, latestVersion, updateUrl, updateDescription, 1).update();
            break;
         default:
            break;
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The scan state and total are reset on every resume, so the size is measured afresh each
      // time the screen comes back.
      scanFinished = false;
      cacheSize = 0;
      // With no cache path the scan is skipped: the label shows a formatted 0, clearing is allowed
      // at once and the quiet version fetch still runs.
      if (GlideCommonModule.getCachePath() == null) { //没有缓存目录时跳过扫描
         cacheSizeText.setText(FormatUtils.formatFileSize(0));
         scanFinished = true;
         cacheHandler.removeMessages(MSG_SCAN);
         handleBackPress(true);
      } else {
         StorageUtils.calculateFileSizeWithDelay(new File(GlideCommonModule.getCachePath()), new DataCallback<Long>() {
                    @Override
                    public void onStart() {
                       scanFinished = true;
                       cacheHandler.removeMessages(MSG_SCAN);
                       handleBackPress(true);
                    }

                    @Override
                    public void onSuccess(Long arg) {
                       // Each counted chunk is added to cacheSize in place and the running total
                       // shown.
                       cacheSizeText.setText(FormatUtils.formatFileSize(cacheSize += arg));
                    }
                 }, PROGRESS_INTERVAL, taskRunner
         );
         // Arms the immediate fallback scan in case the delayed one has not reached onStart within
         // MSG_DELAY ms.
         cacheHandler.sendEmptyMessageDelayed(MSG_SCAN, MSG_DELAY);
      }
      // The button label follows the login state on each resume.
      exitButton.setText(getUserInfo().getIsLogin() ? "退出当前账号" : "登录");
   }

   private void showExitDialog() {
      CommonUnforcedInteractivePopup currencyTipSinglePopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
      currencyTipSinglePopup.setContentTextStyle(R.style.Popup_ExitLogin);
      currencyTipSinglePopup.setContent("确定退出登录?");
      // Only the first button gets a listener; confirming logs out through GroupBuyApi and
      // DbCacheManager.logout2, hides the button, opens LoginBeforeActivity and closes this
      // screen.
      BasePopup.OnClickListener[] onClickListeners = new BasePopup.OnClickListener[1];
      onClickListeners[0] = new BasePopup.OnClickListener() {
         @Override
         public void onClick() {
            GroupBuyApi.logout();
            exitButton.setVisibility(View.GONE);
            DbCacheManager.getInstance().logout2(getContext());
            openActivity(LoginBeforeActivity.class);
            finish();
         }
      };
      String[] btnTexts = new String[]{"确定", "取消"};
      currencyTipSinglePopup.setButtons(1, btnTexts, onClickListeners).showWithAnimator();
   }

   /**
    * Fetches the latest version info from GroupBuyApi. With notAlert false it shows the loading
    * state and, on success with a non-zero status, opens UpdateApp or toasts an empty URL; with
    * notAlert true it only updates the fields, the version label and the red marker.
    */
   private void handleBackPress(final boolean notAlert) {//获取最新版本信息
      if (!notAlert)
         setLoading(true);
      GroupBuyApi.getSystemVersions(new BaseRequest<AboutBean>() {
         @Override
         public void parseJsonObject() {
            // Fields are overwritten only on a successful response; a failed one keeps earlier
            // values, so the version row still sees an empty latestVersion if nothing was ever
            // fetched.
            if (isSuccess()) {
               latestVersion = getData().list.note1;
               updateUrl = getData().list.note2;
               updateStatus = getData().list.status;
               forceUpdate = getData().list.force;
               // Status 0 leaves the label and updateDescription untouched and never prompts.
               if (getData().list.status != 0) {
                  SpannableString spannableString;
                  String temp;
                  if (FormatUtils.isNewerVersion(latestVersion)) {
                     temp = String.format("发现新版本 (%s)", latestVersion);
                     spannableString = new SpannableString(temp);
                     spannableString.setSpan(
                             new ForegroundColorSpan(ContextCompat.getColor(getCurrentActivity(), R.color.theme_focus)),
                             temp.indexOf("(") + 1, temp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     spannableString.setSpan(
                             new RelativeSizeSpan(0.8f),
                             temp.indexOf("("), temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     // The red marker is shown only when the server version is newer than the
                     // installed one.
                     findViewById(R.id.redView).setVisibility(View.VISIBLE);
                  } else {
                     // Not newer: the label shows the installed version, styled the same way as in
                     // setupViews.
                     temp = String.format("已是最新版本 (%s)", currentVersion);
                     spannableString = new SpannableString(temp);
                     spannableString.setSpan(new ForegroundColorSpan(versionText.getCurrentTextColor()),
                             temp.indexOf("(") + 1, temp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                     spannableString.setSpan(new RelativeSizeSpan(0.8f), temp.indexOf("("), temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  }
                  versionText.setText(spannableString);
                  updateUrl = getData().list.note2;
                  // A blank description from the server is replaced with the
                  // tip_updateAppDescribeEmpty string.
                  updateDescription = TextUtils.isEmpty(getData().list.note3) ? getString(R.string.tip_updateAppDescribeEmpty) : getData().list.note3;

                  // Only the prompted fetch opens UpdateApp; the quiet fetches started by the scan
                  // never prompt.
                  if (!notAlert) {
                     if (TextUtils.isEmpty(updateUrl)) {
                        showMessage(R.string.tip_updateAppUrlEmpty);
                        return;
                     }
                     UpdateApp.getInstance(getCurrentActivity(), latestVersion, updateUrl, updateDescription, 1).update();
                  }
               }
            }
         }

         @Override
         public void onFinish() {
            super.onFinish();
            // Clears the loading state after success or failure, including for quiet fetches that
            // never set it.
            setLoading(false);
         }
      });
   }

   @Override
   protected void onDestroy() {
      // Dropping pending fallback messages keeps the handler from starting a scan or delete after
      // the screen is destroyed.
      cacheHandler.removeMessages(MSG_CLEAR);
      cacheHandler.removeMessages(MSG_SCAN);
      super.onDestroy();
   }
}

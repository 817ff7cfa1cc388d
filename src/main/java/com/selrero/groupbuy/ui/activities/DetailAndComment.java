/*
 * Shows one news item as a two-page pager: page 0 is the article fragment and page 1 is the
 * comment list fragment, both built with the same "intent_id" argument. A bottom bar swaps between
 * a normal bar and a comment input bar as the soft keyboard shows or hides. Comments are sent with
 * the current commentType and subType, and EventBus events keep the count, the page and the reply
 * target in step with the fragments. A share popup sends the item's link to social platforms,
 * copies it, or shows it as a QR code. Event subscription starts in initViews and ends in
 * onDestroy.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.SoftKeyboardObserver;
import com.selrero.groupbuy.model.event.CodeAndMessage;
import com.selrero.groupbuy.model.event.CommentSendEvent;
import com.selrero.groupbuy.model.event.TitleRefreshEvent;
import com.selrero.groupbuy.model.event.NameHolder;
import com.selrero.groupbuy.model.event.SwitchToCommentsEvent;
import com.selrero.groupbuy.model.event.SwitchToContentEvent;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.fragments.BusinessNewsDetailFragment;
import com.selrero.groupbuy.ui.fragments.NewsAllCommentFragment;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailAndComment extends BaseLoadDataActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private View backView;
    private ImageView commentIcon, shareIcon;
    private TextView commentCountText;
    /**
     * Holds the pages in pager order, so list index 0 is the article and index 1 is the comments
     * page; FragmentsAdapter reads this list directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentsAdapter pagerAdapter;
    private String newsId, subType;
    /**
     * Comment count kept as text. A NameHolder event replaces it, and a successful article-level
     * comment increments it.
     */
    private String commentCount = "";
    /**
     * Index of the selected pager page (0 article, 1 comments). onPageSelected updates it, and
     * clicks, key handling and the send result all branch on it.
     */
    private int currentPage = 0;
    private RelativeLayout editLayout;
    private TextView sendButton;
    private EditText commentEdit;
    private RelativeLayout normalLayout;
    private TextView writeCommentView;
    /**
     * Value sent as the comment type. A CodeAndMessage event overwrites it, a click on the article
     * page resets it to 1, and a successful reply resets it to 1.
     */
    private int commentType = 1;
    private WPopupWindow sharePopup;
    /**
     * Built by showSharePopup and read by showQrCodePopup, so the QR popup can only show something
     * after the share popup has been opened.
     */
    private Bitmap qrCodeBitmap;
    private UMImage shareImage;
    private String shareTitle, shareUrl, shareDescription;


    @Override
    public void loadData() {
        // The same "intent_id" extra is also put in the fragments' arguments and into the share
        // link.
        newsId = getIntent().getStringExtra("intent_id");
        shareDescription = getIntent().getStringExtra("intent_data");
        shareTitle = getIntent().getStringExtra("intent_name");
        shareUrl = "https://api.shop.example/sapiv100/web/currency_not/viewname/bus_details/data_type/2/id/" + getIntent().getStringExtra("intent_id") + "/app_system/2/app_version/v1.5.2/is_share/1";
        // No request is made here; the share fields come from the intent, so loading is reported
        // finished at once.
        loadCompleted();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_detail_comment;
    }

    @Override
    protected void initViews() {
        // Registration must stay balanced by the unregister in onDestroy, or the four @Subscribe
        // methods below would keep receiving events for a destroyed activity.
        EventBus.getDefault().register(this);
        setTitle("");
        viewPager = findViewById2(R.id.viewpager);
        backView = findViewById2(R.id.back_view);
        commentIcon = findViewById2(R.id.iv_comment);
        commentCountText = findViewById2(R.id.tv_sb);
        shareIcon = findViewById2(R.id.iv_share);
        normalLayout = findViewById2(R.id.rl_normal);
        writeCommentView = findViewById2(R.id.write_comment);
        writeCommentView.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        editLayout = findViewById2(R.id.edit_show);
        // Touching the input area moves focus to the send button. Returning false lets the touch
        // continue to normal dispatch.
        editLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                sendButton.requestFocus();
                return false;
            }
        });
        commentCountText.setText(commentCount);
        commentIcon.setImageResource(R.mipmap.discuss_img);
        commentEdit = findViewById2(R.id.et);
        FormatUtils.configureEditText(commentEdit);
        sendButton = findViewById2(R.id.send);
        sendButton.setOnClickListener(this);
        BusinessNewsDetailFragment businessNewsDetailFragment = new BusinessNewsDetailFragment();//0正文
        NewsAllCommentFragment businessnewsDetailCommentOf = new NewsAllCommentFragment();
        // One bundle is shared by both fragments, so both see the same id.
        Bundle bundle = new Bundle();
        bundle.putString("intent_id", getIntent().getStringExtra("intent_id"));
        businessNewsDetailFragment.setArguments(bundle);
        businessnewsDetailCommentOf.setArguments(bundle);
        fragments.add(businessNewsDetailFragment);
        fragments.add(businessnewsDetailCommentOf);

        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Stored first so later clicks and key presses see the page that is now showing.
                currentPage = i;
                // On the comments page, the counter text becomes a label for returning to the
                // article and the icon changes to match. Going back to page 0 restores the count
                // and posts TitleRefreshEvent.
                if (i == 1) {
                    commentCountText.setText("正文");
                    commentIcon.setImageResource(R.mipmap.content_text);
                    DetailAndComment.this.setTitle("评论");
                } else {
                    commentCountText.setText(commentCount);
                    commentIcon.setImageResource(R.mipmap.discuss_img);
                    DetailAndComment.this.setTitle("");
                    EventBus.getDefault().post(new TitleRefreshEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The keyboard drives which bar is visible. While it is shown, the input bar replaces the
        // normal bar, the EditText takes focus and backView appears. When it hides, everything is
        // reversed and focus moves to the send button.
        SoftKeyboardObserver.attach(this, new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {
                editLayout.setVisibility(View.VISIBLE);
                normalLayout.setVisibility(View.GONE);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
                commentEdit.findFocus();
                backView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int i) {
                normalLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                sendButton.setFocusable(true);
                sendButton.requestFocus();
                backView.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Shows qrCodeBitmap centred. Tapping either the delete icon or the rl area closes it.
     */
    private void showQrCodePopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_code, null);
        WPopupWindow window = new WPopupWindow(contentView);
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        ImageView codeImage = contentView.findViewById(R.id.iv_code);
        codeImage.setImageBitmap(qrCodeBitmap);
        contentView.findViewById(R.id.iv_detele).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        contentView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
    }

    /**
     * Each call inflates a fresh popup and overwrites sharePopup. Every platform row is routed to
     * this activity's onClick, and the QR bitmap (400×400, encoding shareUrl) and the share image
     * are rebuilt on every call.
     */
    private void showSharePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share_business, null);
        sharePopup = new WPopupWindow(contentView);
        sharePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        View view = contentView.findViewById(R.id.rl_weixin);
        view.setOnClickListener(this);
        contentView.findViewById(R.id.rl_qq).setOnClickListener(this);
        contentView.findViewById(R.id.rl_weibo).setOnClickListener(this);
        contentView.findViewById(R.id.rl_friend).setOnClickListener(this);
        contentView.findViewById(R.id.rl_sms).setOnClickListener(this);
        contentView.findViewById(R.id.rl_qq_zone).setOnClickListener(this);
        contentView.findViewById(R.id.rl_link).setOnClickListener(this);
        contentView.findViewById(R.id.rl_code).setOnClickListener(this);
        qrCodeBitmap = QrCodeEncoder.createQrCode(shareUrl, 400, 400, null);
        shareImage = new UMImage(getCurrentActivity(), R.mipmap.share_logo);
        shareImage.setThumb(new UMImage(this, R.mipmap.share_logo));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
    }

    //分享
    private void shareTo(SHARE_MEDIA shareMedia) {
        // Shares a web link with the title, the logo thumbnail from showSharePopup and the
        // description. The popup closes right away, and the outcome is reported later through
        // shareListener.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setThumb(shareImage);
        umWeb.setDescription(shareDescription);
        new ShareAction(this).withMedia(umWeb).setPlatform(shareMedia).setCallback(shareListener).share();
        sharePopup.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Handles both the activity's own views and the rows of the share popup, since
        // showSharePopup registers this listener on them.
        switch (view.getId()) {
            case R.id.write_comment:
                // Sub-accounts are stopped here, before the keyboard is opened.
                if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                    showMessage("子账号不能评论");
                    break;
                }
                LogUtils.logInfo("写评论__");
                // On the article page the type is reset to 1. On the comments page it keeps the
                // value from the last CodeAndMessage until that reply is sent.
                if (currentPage == 0) {
                    commentType = 1;//评论正文
                }
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
            case R.id.tv_sb:
            case R.id.iv_comment:
                // The counter and the icon both flip between the two pages.
                if (currentPage == 0) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.send:
                LogUtils.logInfo("发送--");
                sendComment();
                break;
            case R.id.rl_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_weibo:
                // This platform is only used when its client is installed; otherwise a message is
                // shown and the popup stays open.
                if (FormatUtils.isWeiboInstalled(this)) {
                    shareTo(SHARE_MEDIA.SINA);
                } else {
                    showMessage("请安装微博客户端");
                }
                break;
            case R.id.rl_friend:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_sms:
                // SMS sharing opens a separate activity instead of using shareTo.
                startActivity(new Intent(getContext(), SMSShareActivty.class));
                sharePopup.dismiss();
                break;
            case R.id.rl_code:
                // The share popup is dismissed first so the QR popup is the only one on screen.
                sharePopup.dismiss();
                showQrCodePopup();
                break;
            case R.id.rl_qq_zone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.rl_link:
                FormatUtils.copyText(shareUrl, getCurrentActivity());
                sharePopup.dismiss();
                break;
        }
    }

    /**
     * Rejects input that is empty after trimming, then requires a login. It sends the user id,
     * token, commentType, newsId and subType, and shows a loading state until onFinish clears it.
     */
    private void sendComment() {
        final String content = commentEdit.getText().toString().trim();
        if (content.length() == 0) {
            showMessage("您没有输入评论内容");
            return;
        }
        if (isLogin()) {
            setLoading(true);
            GroupBuyApi.replyNewsComment(DbCacheManager.getInstance().getUserInfo().getUserId(), DbCacheManager.getInstance().getUserInfo().getToken(), commentType, newsId, subType, commentEdit.getText().toString().trim()
                    , new BaseRequest<BaseResponseBean>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Stops the loading indicator once the request finishes.
                            setLoading(false);
                        }

                        @Override
                        public void parseJsonObject() {
                            if (isSuccess()) {
                                commentEdit.setText("");
                                showMessage(getResponse().getMsg());
                                // For type 1 the count goes up by one, for example "5" becomes
                                // "6". The event posted with mode 1 (article page, counter also
                                // updated) or mode 2 (comments page) carries the new count. Other
                                // types post mode 3 with no count and reset commentType to 1 so
                                // the next comment targets the article again.
                                if (commentType == 1) {
                                    commentCount = Integer.parseInt(commentCount) + 1 + "";
                                    if (currentPage == 0) {
                                        commentCountText.setText(commentCount);
                                        EventBus.getDefault().post(new CommentSendEvent(content, 1, Integer.parseInt(commentCount)));
                                    } else {
                                        EventBus.getDefault().post(new CommentSendEvent(content, 2, Integer.parseInt(commentCount)));
                                    }
                                } else {
                                    EventBus.getDefault().post(new CommentSendEvent(content, 3));
                                    commentType = 1;
                                }
                            } else {
                                showMessage(getResponse().getMsg());
                            }
                        }
                    });
        } else {
            showMessage("登录状态出错,请重新登录");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentCountEvent(NameHolder nameHolder) {
        // The count arrives as the holder's name string. The visible text is only updated on page
        // 0 because page 1 shows a label there instead.
        commentCount = nameHolder.getName();
        if (currentPage == 0) {
            commentCountText.setText(commentCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragmentEvent(SwitchToCommentsEvent switchToCommentsEvent) {
        // Lets a fragment move the pager to the comments page.
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTypeEvent(CodeAndMessage codeAndMessage) {
        // Stores the reply target and then reuses the write_comment click path, which includes the
        // sub-account check and opening the keyboard. On page 1 that path keeps this type instead
        // of resetting it to 1.
        commentType = codeAndMessage.getCode();
        subType = codeAndMessage.getMessage();
        writeCommentView.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOne(SwitchToContentEvent switchToContentEvent) {
        // Lets a fragment move the pager back to the article.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLeftClick(View v) {
        // The title back action first returns from the comments page to the article, and only
        // leaves the screen from the article page.
        if (currentPage == 1) {
            viewPager.setCurrentItem(0);
        } else {
            super.onLeftClick(v);
        }
    }

    /**
     * DEL is reported handled and never reaches super. Back on the comments page switches to the
     * article instead of its default action; other keys keep their default action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean have = true;
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            if (currentPage == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
                viewPager.setCurrentItem(0);
            } else {
                have = super.onKeyDown(keyCode, event);
            }
        }
        return have;
    }

    /**
     * Reports the share outcome with a message and logs the error's message when one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showMessage("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showMessage("分享失败");
            if (throwable != null) {
                LogUtils.logError("throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showMessage("分享取消");
        }
    };

    /**
     * Inner adapter over the prebuilt fragments list; the page count is the list size, so it is 2
     * here.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {
        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

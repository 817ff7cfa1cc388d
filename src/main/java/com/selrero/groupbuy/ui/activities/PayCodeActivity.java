/*
 * Shows the shop's collection QR code and saves a copy of it to external storage. initViews fills
 * the shop name from the local cache, and loadData requests the code URL and PNG URL. A successful
 * response encodes the code URL into a 600 by 600 bitmap on screen. The save button does its file
 * work on a background thread and reports back through saveHandler, which clears the loading state
 * and shows the outcome.
 */
package com.selrero.groupbuy.ui.activities;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FileUtils;
import com.selrero.groupbuy.model.bean.ShopCodeBean;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;

/**
 * 店铺收款码界面
 */

public class PayCodeActivity extends BaseLoadDataActivity implements View.OnClickListener {
    private TextView titleRightText;
    private ImageView codeImage;
    private TextView addressText;
    private TextView saveButton;
    private String headImgUrl;
    private String codeUrl;
    private Bitmap qrBitmap;
    private String pngUrl;
    public static final int SAVE_SUCCESS = 1;
    public static final int SAVE_FAILURE = -1;
    private static String shopCodeDir = "shopCode";
    /**
     * Fixed at class load as the external storage root plus "/shopCode"; used both as the file
     * read first and as the save target.
     */
    public static String PIC_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + shopCodeDir;

    @Override
    protected int layoutResId() {
        return R.layout.activity_pay_code;
    }

    @Override
    protected void initViews() {
        setTitle("聚合收款");
        titleRightText = (TextView) findCachedView(R.id.title_right_text_big);
        codeImage = (ImageView) findCachedView(R.id.iv_code);
        addressText = (TextView) findCachedView(R.id.tv_address);
        saveButton = (TextView) findCachedView(R.id.btn_save);
        String shopName = DbCacheManager.getInstance().getShop().getShopName();
        headImgUrl = DbCacheManager.getInstance().getUserInfoEx().getHeadimg();

        addressText.setText(shopName);
        titleRightText.setText("动态码");

        saveButton.setOnClickListener(this);
        titleRightText.setOnClickListener(PayCodeClickListener.create(this));
    }

    @Override
    public void loadData() {
        loadShopCode();
    }

    private void loadShopCode() {
        GroupBuyApi.getShopCode(new BaseRequest<ShopCodeBean>() {
            @Override
            public void parseJsonObject() {
                loadCompleted();
                if (isSuccess()) {
                    titleBar.setLeftImage(R.mipmap.white_back);
                    titleRightText.setTextColor(gColor(R.color.theme_white));
                    titleBar.setCenterTextColor(gColor(R.color.theme_white));
                    titleBar.setTitleAlpha(0);
                    codeUrl = getResult().getList().getUrl();
                    pngUrl = getResult().getList().getPng_url();
                    showQrCode();
                } else {
                    loadEmpty(getResult());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Saving needs pngUrl from a successful loadShopCode response; before that the
                // button only shows an error.
                if (TextUtils.isEmpty(pngUrl)) {
                    showMessage("图片路径错误");
                    return;
                }
                setLoading(true);
                // Download and file access run off the main thread; results come back only through
                // saveHandler messages.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A bitmap already at PIC_PATH is saved again as is; only when none
                            // can be read is the PNG downloaded and saved under the name "shop".
                            Bitmap bitmap = FileUtils.readBitmap(PIC_PATH);
                            if (bitmap == null) {
                                Bitmap urlQrBitmap = FileUtils.downloadBitmap(pngUrl);
                                FileUtils.saveBitmapWithName(getContext(), urlQrBitmap, PIC_PATH, saveHandler, "shop");
                            } else {
                                FileUtils.saveBitmap(getContext(), bitmap, PIC_PATH, saveHandler);
                            }
                        } catch (Exception e) {
                            // Any exception posts SAVE_FAILURE, so the loading state is still
                            // cleared on the main thread.
                            e.printStackTrace();
                            saveHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                        }
                    }
                }).start();
                break;
        }
    }

    private void showQrCode() {
        qrBitmap = QrCodeEncoder.createQrCode(codeUrl, 600, 600, null);
        codeImage.setImageBitmap(qrBitmap);
    }

    /**
     * Created with no looper argument while the activity is constructed on the main thread, so
     * messages sent from the worker are handled there; any what other than 1 or -1 only clears the
     * loading state.
     */
    Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setLoading(false);
            switch (msg.what) {
                case SAVE_SUCCESS:
                    showMessage("保存成功");
                    break;
                case SAVE_FAILURE:
                    showMessage("保存失败");
                    break;
                default:
                    break;
            }
        }
    };
}

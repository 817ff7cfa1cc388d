/*
 * Shows the user's nickname, avatar and a QR code built from the user id. All three values come
 * from the cached user info in DbCacheManager. The avatar loads with the default head resource
 * given for both fallback arguments. The QR bitmap is made synchronously in initData, before any
 * layout pass, so the view sizes come from an explicit measure.
 */
package com.selrero.groupbuy.ui.activities;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.zxing.encoding.QrCodeEncoder;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 个人二维码
 *
 */
public class PersonalQRActivity extends BaseActivity {

	@Override
	protected int layoutResId() {
		return R.layout.activity_personal_qrcode;
	}

	@Override
	protected void initViews() {
		setTitle("我的二维码");
	}

	@Override
	protected void initData() {
		ImageView icon = findViewById2(R.id.ivHeadImg);
		TextView nameTv = findViewById2(R.id.tvName);
		ImageView qrCode = findViewById2(R.id.ivQR);
		String shopName = DbCacheManager.getInstance().getUserInfoEx().getNickname();
		String headimg = DbCacheManager.getInstance().getUserInfoEx().getHeadimg();
		String userId = DbCacheManager.getInstance().getUserInfo().getUserId();
		nameTv.setText(shopName);
		if (!TextUtils.isEmpty(headimg) && headimg.startsWith("/storage")) {
			ImageLoader.load(icon, headimg, R.mipmap.defult_head, R.mipmap.defult_head);
		} else {
			ImageLoader.load(icon, headimg, R.mipmap.defult_head, R.mipmap.defult_head);
		}
		// 先测量以取得二维码控件的宽高
		getContentView().measure(-1, -1);
		// The content is FormatUtils.buildQrContent(userId), and the bitmap's width and height
		// equal the QR view's measured size.
		Bitmap qrBmp = QrCodeEncoder.createQrCode(FormatUtils.buildQrContent(userId),
				qrCode.getMeasuredWidth(), qrCode.getMeasuredHeight(), null, true);
		qrCode.setImageBitmap(qrBmp);
	}

	/**
	 * Nothing to do here, because initData sets up the whole screen.
	 */
	@Override
	protected void onViewsReady() {

	}
}

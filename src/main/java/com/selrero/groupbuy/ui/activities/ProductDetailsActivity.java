package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.ProductDetailsAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.PhotoUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.EditGroupBean;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrazo.imagechooser.EntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 商品详情
 * </pre>
 */
public class ProductDetailsActivity extends BaseActivity {
    private ImageView photoView;
    private RecyclerView recyclerView;
    private ProductDetailsAdapter imageAdapter;
    private List<String> imagePaths;//显示列表

    private EditGroupBean.ListBean product;
    private List<File> imageFiles;

    @Override
    protected int layoutResId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_ProductDetailsActivity), "保存");
        bindViews();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);

        // Saving is blocked when no image is shown at all.
        if (CommonHelper.isCollectionEmpty(imagePaths)) {
            showMessage("请上传商品详情图");
        } else {
            //保存
            if (imageFiles.size() > 0) {
                File[] array = new File[imageFiles.size()];
                imageFiles.toArray(array);
                uploadImages(array);
            } else {
                Intent intent = new Intent();
                intent.putExtra("intent_data", product);
                // Every exit path uses result code 4096 with the product under "intent_data".
                setResult(4096, intent);
                finish();
            }
        }
    }

    // Returns the current product data to the caller when going back.
    @Override
    protected boolean shouldInterceptBack() {
        // The result is set before the base call, so going back also returns the product;
        // deletions of server images are already applied to product.img, but picks not yet
        // uploaded are not included.
        Intent intent = new Intent();
        intent.putExtra("intent_data", product);
        setResult(4096, intent);
        return super.shouldInterceptBack();
    }

    private void bindViews() {
        photoView = (ImageView) findViewById(R.id.iv_photo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Images are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getCurrentActivity(), 4));
    }

    @Override
    protected void initData() {
        imagePaths = new ArrayList<>();
        imageFiles = new ArrayList<>();
        // The caller must pass the product; it is used below without a null check.
        product = (EditGroupBean.ListBean) getIntent().getSerializableExtra("intent_data");

        // An empty or null image list is replaced by a new list so later add and remove calls on
        // product.img work.
        if (!CommonHelper.isCollectionEmpty(product.img)) {
            for (int i = 0; i < product.img.size(); i++) {
                imagePaths.add(product.img.get(i).img_url);
            }
            // The header shows the first image only when its URL is non-empty.
            if (!CommonHelper.isCollectionEmpty(imagePaths) && !TextUtils.isEmpty(imagePaths.get(0))) {
                ImageLoader.load(photoView, imagePaths.get(0));
            }
        } else {
            product.img = new ArrayList<>();
        }
        imageAdapter = new ProductDetailsAdapter(this, imagePaths);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnClickListener(clickListener);
    }

    private OnTagClickListener clickListener = new OnTagClickListener() {
        @Override
        public void onClick(View view, int opeate, int type, int position) {
            switch (opeate) {
                // The adapter sends operation code 256 to open the chooser and 257 to delete the
                // item at position.
                case 256:
                    //开启
                    openImageChooser();
                    break;
                case 257:
                    //删除本地图片的时候要刷新file数组
                    if (imagePaths.get(position).startsWith("file://") && !CommonHelper.isCollectionEmpty(imageFiles)) {
                        //找到本地图片数组
                        List<String> locals = new ArrayList<>();
                        for (String str : imagePaths) {
                            if (str.startsWith("file://")) {
                                locals.add(str);
                            }
                        }
                        //找到要删除的本地图片下标
                        int p = locals.indexOf(imagePaths.get(position));
                        imageFiles.remove(p);
                    }
                    //删除
                    imagePaths.remove(position);
                    // Server images precede local ones, so a position below product.img's size is
                    // the same image there; positions of local picks are past its end and are
                    // skipped.
                    if (product.img != null && product.img.size() > position) {
                        product.img.remove(position);
                    }
                    imageAdapter.notifyDataSetChanged();
                    //如果清空了imagePaths，要刷新头部图
                    if (CommonHelper.isCollectionEmpty(imagePaths)) {
                        photoView.setImageResource(R.mipmap.product_bg);
                    } else {
                        ImageLoader.loadWithPlaceholder(photoView, imagePaths.get(0), R.mipmap.defult_fail, R.mipmap.defult_fail);
                    }
                    break;
            }
        }
    };

    private void openImageChooser() {
        Intent intent = new Intent(this, EntryActivity.class);
        // Asks for a single picture cropped to 1080 by 560, with a temporary file named from the
        // current time in milliseconds.
        intent.putExtra("ic_final_max_pic", 1);
        intent.putExtra("ic_final_crop_shape", 1);
        intent.putExtra("ic_final_is_crop", true);
        intent.putExtra("ic_final_crop_width", 1080);
        intent.putExtra("ic_final_crop_height", 560);
        intent.putExtra("ic_final_crop_tempe_filename", System.currentTimeMillis() + ".png");
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code is not.
        switch (resultCode) {
            case RESULT_OK:
                File pic = null;
                //加回调值
                if (data != null) {
                    // Every returned path is added for display, but pic ends as the last one, so
                    // one file is queued per result.
                    for (int i = 0; i < data.getStringArrayListExtra("ic_final_img").size(); i++) {
                        pic = new File(data.getStringArrayListExtra("ic_final_img").get(i));
                        //图片显示列表
                        imagePaths.add("file://" + data.getStringArrayListExtra("ic_final_img").get(i));
                    }
                }
                //压缩图片
                try {
                    // The compressed copy is uploaded; the cropped file is used if compression fails.
                    String destPath = PhotoUtils.revitionImageSize(pic.getPath(), getCurrentActivity());
                    File picf = new File(destPath);
                    imageFiles.add(picf);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If compression fails, the cropped file is queued as it is.
                    imageFiles.add(pic);
                }

                // The header reloads the first image overall, which is not necessarily the one
                // just picked.
                ImageLoader.loadWithPlaceholder(photoView, imagePaths.get(0), R.mipmap.defult_fail, R.mipmap.defult_fail);
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    //上传图片
    private void uploadImages(File[] files) {
        // Uploads into the "tmp/tuan/" folder with a loading indicator, error toasts and a status
        // check.
        GroupBuyApi.uploadImagesOss(files, "tmp/tuan/", new BaseRequest<UploadImgBean>() {
            @Override
            public void parseJsonObject() {
                // If no URLs come back the screen stays open and imageFiles is unchanged, so
                // saving can be tried again.
                if (!CommonHelper.isCollectionEmpty(getResponse().list)) {
                    //更新图片组
                    for (int i = 0; i < getResponse().list.size(); i++) {
                        // Returned URLs are appended after the existing server images in response
                        // order.
                        product.img.add(new EditGroupBean.ListBean.ImgBean(getResponse().list.get(i).img));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("intent_data", product);
                    ProductDetailsActivity.this.setResult(4096, intent);
                    ProductDetailsActivity.this.finish();
                }
            }
        }.setShowLoading(true).setToastOnError(true).setCheckStatus(true));
    }

}

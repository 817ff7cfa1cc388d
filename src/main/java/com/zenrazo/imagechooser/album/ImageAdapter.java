/*
 * Grid adapter that draws a shared image list, which the caller changes and then refreshes with
 * notifyDataSetChanged. When mode is not 2, position 0 is a camera button. Every other cell loads
 * its image path with Glide, using the placeholder, error and optional load animation from
 * ChooserConfig. When a MarkProvider is set, each image cell gets a tint for selected or
 * unselected and a mark drawable chosen by its selectedIndex.
 */
package com.zenrazo.imagechooser.album;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zenrazo.imagechooser.ChooserConfig;
import com.zenrazo.imagechooser.R;
import com.zenrazo.imagechooser.mark.MarkProvider;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    private final int TYPE_IMAGE = 0;
    private final int TYPE_CAMERA = 1;

    public ArrayList<Image> images;
    private Fragment fragment;
    private MarkProvider selector;
    //mode不为2时，将第一个选项预留为相机按钮
    private boolean showCamera = ChooserConfig.mode != 2;

    public ImageAdapter(Fragment fragment, ArrayList<Image> images, MarkProvider selector) {
        this.fragment = fragment;
        // Kept by reference, not copied, so the caller's changes show up after
        // notifyDataSetChanged.
        this.images = images;
        this.selector = selector;
    }

    public void setSelector(MarkProvider selector) {
        this.selector = selector;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the camera cell only while showCamera is true. The Image at that position
        // is a placeholder that is never drawn.
        return position == 0 && showCamera ? TYPE_CAMERA : TYPE_IMAGE;
    }

    public boolean isCameraItem(int position) {
        return getItemViewType(position) == TYPE_CAMERA;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            // The camera cell is inflated fresh on every call instead of reusing convertView.
            convertView = LayoutInflater.from(fragment.getContext()).inflate(
                    R.layout.image_chooser_item_camera,
                    parent,
                    false);
            //사진 촬영 버튼 아이콘 설정
            if (ChooserConfig.cameraIconRes > 0) {
                ((ImageView) convertView).setImageResource(ChooserConfig.cameraIconRes);
            }
        } else {
            ViewHolder holder = null;
            // A recycled view is reused only when it carries a ViewHolder tag. The camera layout
            // never gets one, so a recycled camera view is replaced by a new image layout.
            if (convertView != null) {
                if (convertView.getTag() != null) {
                    holder = (ViewHolder) convertView.getTag();
                }
            }
            if (holder == null) {
                convertView = LayoutInflater.from(fragment.getContext()).inflate(
                        R.layout.image_chooser_item_image,
                        parent,
                        false);
                // The constructor stores itself as the view's tag, which is what the reuse check
                // above looks for.
                holder = new ViewHolder(convertView);
            }
            holder.bind(images.get(position));
        }
        return convertView;
    }

    private class ViewHolder {

        ImageView image;
        View flag;

        ViewHolder(View itemView) {
            image = (ImageView) itemView.findViewById(R.id.mImage);
            flag = itemView.findViewById(R.id.mFlag);
            itemView.setTag(this);
        }

        void bind(Image item) {
            @SuppressWarnings("unchecked")
            RequestBuilder requestBuilder = Glide.with(fragment)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(ChooserConfig.placeholderRes)
                            .error(ChooserConfig.errorRes))
                    .load(item.path);
            // A loadAnimRes of 0 or less turns off Glide's animation. Otherwise the listener
            // starts that animation when the image is ready.
            if (ChooserConfig.loadAnimRes <= 0) {
                requestBuilder.apply(
                        new RequestOptions()
                                .dontAnimate());
            } else {
                requestBuilder.listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target
                            target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        ViewHolder.this.image.startAnimation(AnimationUtils.loadAnimation
                                (fragment.getContext(), ChooserConfig.loadAnimRes));
                        // Returning false lets Glide still put the resource into the ImageView.
                        return false;
                    }
                });
            }
            requestBuilder.into(image);

            // With no MarkProvider, neither the tint nor the mark is touched.
            if (selector != null) {
                if (item.selectedIndex <= 0) {
                    image.setColorFilter(ChooserConfig.normalColorFilter);
                } else {
                    image.setColorFilter(ChooserConfig.selectedColorFilter);
                }
                // The mark is looked up by the selection number, so the second selected image asks
                // for getMark(2) and an unselected one asks for getMark(0).
                setBackground(flag, selector.getMark(item.selectedIndex));
            }
        }

        private void setBackground(View v, Drawable drawable) {
            // Clears the old background before setting the new one. A null drawable from getMark
            // leaves the flag with no background.
            v.setBackgroundDrawable(null);
            v.setBackgroundDrawable(drawable);
        }

    }

}

/*
 * Supplies a horizontal list of sticker thumbnails, building one ImageView per position from a
 * drawable decoded at reduced size. getCount and getView read stickerIcons, while the public
 * static sticker array lists a second set of drawables in the same order and length, 29 each, so a
 * position taken from the list indexes sticker directly. getItem and getItemId both return the
 * position itself.
 */
package com.lorvebex.cutecollageframes.NonActivityFiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvebex.cutecollageframes.R;

public class HorizontalListViewStickerAdapter extends BaseAdapter {
    private Context mContext;
    private int imageWidth;
    /**
     * Order must stay aligned with sticker, since both are indexed by the same position.
     */
    int[] stickerIcons = {R.drawable.sticker_1_t,
            R.drawable.sticker_2_t,
            R.drawable.sticker_3_t,
            R.drawable.sticker_5_t,
            R.drawable.sticker_7_t,
            R.drawable.sticker_8_t,
            R.drawable.sticker_9_t,
            R.drawable.sticker_10_t,
            R.drawable.sticker_11_t,
            R.drawable.sticker_12_t,
            R.drawable.sticker_13_t,
            R.drawable.sticker_14_t,
            R.drawable.sticker_16_t,
            R.drawable.sticker_17_t,
            R.drawable.sticker_18_t,
            R.drawable.sticker_19_t,
            R.drawable.sticker_20_t,
            R.drawable.sticker_21_t,
            R.drawable.sticker_22_t,
            R.drawable.sticker_24_t,
            R.drawable.sticker_25_t,
            R.drawable.sticker_26_t,
            R.drawable.sticker_27_t,
            R.drawable.sticker_28_t,
            R.drawable.sticker_29_t,
            R.drawable.sticker_30_t,
            R.drawable.sticker_31_t,
            R.drawable.sticker_32_t,
            R.drawable.sticker_33_t
    };
    /**
     * Not read by this adapter; each entry pairs by index with stickerIcons, so adding or removing
     * one without its partner shifts every later pairing.
     */
    public static int [] sticker={R.drawable.sticker1,
            R.drawable.sticker2,
            R.drawable.sticker3,
            R.drawable.sticker5,
            R.drawable.sticker7,
            R.drawable.sticker8,
            R.drawable.sticker9,
            R.drawable.sticker10,
            R.drawable.sticker11,
            R.drawable.sticker12,
            R.drawable.sticker13,
            R.drawable.sticker14,
            R.drawable.sticker16,
            R.drawable.sticker17,
            R.drawable.sticker18,
            R.drawable.sticker19,
            R.drawable.sticker20,
            R.drawable.sticker21,
            R.drawable.sticker22,
            R.drawable.sticker24,
            R.drawable.sticker25,
            R.drawable.sticker26,
            R.drawable.sticker27,
            R.drawable.sticker28,
            R.drawable.sticker29,
            R.drawable.sticker30,
            R.drawable.sticker31,
            R.drawable.sticker32,
            R.drawable.sticker33};

    public HorizontalListViewStickerAdapter(Context context) {
        mContext = context;
        imageWidth=imageWidth;

    }

    @Override
    public int getCount() {
        return stickerIcons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not a drawable id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // create a new ImageView for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Decodes twice: a bounds-only pass reads the size, then a real pass decodes with a sample
        // size chosen from it.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // bitmapOptions.inJustDecodeBounds indicates decoder
        // shall return bitmap equal to null but
        // outWidth/outHeight will contain original image/photo
        // dimensions.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(),
                stickerIcons[position], bitmapOptions);
        int originalHeight = bitmapOptions.outHeight;
        int orginalWidth = bitmapOptions.outWidth;
        // Only images over 200 pixels on a side are subsampled; smaller ones decode at full size.
        if(originalHeight >200 || orginalWidth >200){
            // shrink large images: sample size is the larger of the
            // per-axis ratios
            int yRatio = (int) (originalHeight / 100.0f) + 1;
            int xRatio = (int) (orginalWidth / 100.0f) + 1;
            int ratio = yRatio > xRatio ? yRatio : xRatio;
            bitmapOptions.inSampleSize = ratio;
        }
        // inJustDecodeBounds set back to false to allow decoder
        // to return Bitmap instance
        bitmapOptions.inJustDecodeBounds = false;
        Bitmap scaledPhoto = BitmapFactory.decodeResource(mContext.getResources(),stickerIcons[position], bitmapOptions);

        // convertView is not reused, so every call decodes the drawable again.
        ImageView imageView = new ImageView(mContext);

        imageView.setImageBitmap(scaledPhoto);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels, so its visual size varies with screen density.
        imageView.setPadding(8, 8, 8, 8);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

}

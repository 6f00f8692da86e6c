/*
 * Shows a paged picture preview on top of GPreviewActivity, keeps a page counter in step with the
 * pager, and saves the current picture on demand. onCreate reads the picture list from the intent
 * after super.onCreate. It draws the counter for the starting page and again on each page change,
 * then wires the save button. Saving loads the picture as a bitmap through XGlideUtils and hands
 * it to ScannerUtils, or shows a toast when loading fails.
 */
package com.dorvetix.fengs.qmeihua.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

/**
 * Paged full-screen preview of a picture set, with the page number ("2/5") and a save button
 * that writes the picture now showing to the gallery. The pictures come in the "imagePaths"
 * extra that GPreviewBuilder fills.
 */
public class AvatarViewActivity extends GPreviewActivity {
    /**
     * Null when the intent carries no "imagePaths" extra; showIndex and save both treat null as an
     * empty set.
     */
    private List<IThumbViewInfo> images;
    private TextView tvIndex;

    @Override
    public int setContentLayout() {
        return R.layout.activity_avatar_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra("imagePaths");
        tvIndex = findViewById(R.id.tv_view_index);
        final ViewPager pager = getViewPager();
        // ViewPager does not report the initial page through onPageSelected, so the counter is
        // drawn here once by hand.
        showIndex(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        findViewById(R.id.tv_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read at click time, so the save always targets the page now shown.
                save(pager.getCurrentItem());
            }
        });
    }

    private void showIndex(int position) {
        int count = images == null ? 0 : images.size();
        // Position 1 of 5 shows "2/5"; an empty or missing list leaves the label blank.
        tvIndex.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    private void save(int position) {
        if (images == null || position >= images.size()) {
            return;
        }
        // The stored URL goes through Utils.setUri before Glide loads it.
        XGlideUtils.glideBitmap(this, Utils.setUri(images.get(position).getUrl()), new XGlideUtils.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void success(Bitmap bitmap) {
                // Writing happens only in the success callback, so nothing reaches the gallery
                // when the load fails.
                ScannerUtils.saveImageToGallery(AvatarViewActivity.this, AvatarViewActivity.this, bitmap, ScannerUtils.ScannerType.RECEIVER);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(AvatarViewActivity.this, getString(R.string.imgage_save_error));
            }
        });
    }
}

// Stand-in for BasePhotoFragment of the ZoomPreviewPicture library (com.previewlibrary): one page
// of the preview screen. It puts a full-size ImageView behind the page's own views and fills it
// through the IZoomMediaLoader set on ZoomMediaLoader. Subclasses may inflate their own layout
// (a FrameLayout-like root keeps their views above the photo) and must call super.onViewCreated.
package com.previewlibrary.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {
    static final String KEY_ITEM = "key_item";
    static final String KEY_SINGLE_FLING = "key_single_fling";

    private IThumbViewInfo beanViewInfo;
    private ImageView photoView;

    /** A page of the given class showing item; singleFling lets a tap close the preview. */
    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass,
                                                IThumbViewInfo item, boolean singleFling) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass != null ? fragmentClass.newInstance() : new BasePhotoFragment();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        Bundle args = new Bundle();
        args.putParcelable(KEY_ITEM, item);
        args.putBoolean(KEY_SINGLE_FLING, singleFling);
        fragment.setArguments(args);
        return fragment;
    }

    /** The image this page shows. */
    public IThumbViewInfo getBeanViewInfo() {
        if (beanViewInfo == null && getArguments() != null) {
            beanViewInfo = getArguments().getParcelable(KEY_ITEM);
        }
        return beanViewInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.BLACK);
        // A plain ImageView shows the photo at a fixed fit, so pinch and double-tap zoom are
        // absent in this stub, unlike the library's page, which displays the image in a zoomable
        // photo view.
        photoView = new ImageView(view.getContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(photoView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        boolean singleFling = getArguments() != null && getArguments().getBoolean(KEY_SINGLE_FLING, false);
        if (singleFling) {
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) getActivity().finish();
                }
            };
            photoView.setOnClickListener(close);
            view.setOnClickListener(close);
        }
        loadImage();
    }

    private void loadImage() {
        IThumbViewInfo info = getBeanViewInfo();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (info == null || loader == null) return;
        loader.displayImage(this, info.getUrl(), new MySimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                if (photoView != null) photoView.setImageBitmap(resource);
            }

            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (photoView != null && errorDrawable != null) photoView.setImageDrawable(errorDrawable);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) loader.onStop(this);
    }

    @Override
    public void onDestroyView() {
        photoView = null;
        super.onDestroyView();
    }
}

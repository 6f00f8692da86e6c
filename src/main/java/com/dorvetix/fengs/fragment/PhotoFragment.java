/*
 * Shows one image page in a preview pager and lets the user save it. Tapping the download button
 * fetches the bitmap for the item's URL and shows a toast when the fetch starts. On success it
 * writes the bitmap to the gallery, and on failure it shows an error toast.
 */
package com.dorvetix.fengs.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.UserViewInfo;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.widget.ItemLongClickedPopWindow;
import com.previewlibrary.view.BasePhotoFragment;

public class PhotoFragment extends BasePhotoFragment {

    private ItemLongClickedPopWindow itemLongClickedPopWindow;

    private UserViewInfo userViewInfo;
    private ImageView btnDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_photo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnDown = (ImageView) view.findViewById(R.id.btn_down);
        // The preview item for this page must be a UserViewInfo, because its URL is read when the
        // download button is tapped.
        userViewInfo = (UserViewInfo) getBeanViewInfo();

        // The popup is sized 120 by 45 dp, converted to pixels for this screen.
        itemLongClickedPopWindow = new ItemLongClickedPopWindow(getActivity(), 5, XDensityUtils.dp2px(120f), XDensityUtils.dp2px(45f));
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL passes through Utils.setUri before loading. The load is asynchronous,
                // and onStart, success and onFailed report its progress.
                XGlideUtils.glideBitmap(getActivity(), Utils.setUri(userViewInfo.getUrl()), new XGlideUtils.Callback() {
                    @Override
                    public void success(Bitmap bitmap) {
                        ScannerUtils.saveImageToGallery(getContext(), getActivity(), bitmap, ScannerUtils.ScannerType.RECEIVER);
                    }

                    @Override
                    public void onStart() {
                        Toast.makeText(getContext(), getString(R.string.image_saveing), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed() {
                        // The load can fail after the fragment has left its activity, and in that
                        // case no toast is shown.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.imgage_save_error));

                    }
                });
            }
        });

    }


}

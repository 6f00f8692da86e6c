/*
 * Shows device photos in a five-column grid and reports a single picked photo to the parent with
 * request code 607. Views are bound in onCreateView. onActivityCreated then creates the adapter
 * and its listeners and loads photos, and onResume loads them again, in both cases only when
 * autoload is true. preSelectedPos remembers the last picked position so its highlight can be
 * removed before a new photo is reported.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.xiaopo.flying.poiphoto.GetAllPhotoTask;
import com.xiaopo.flying.poiphoto.PhotoManager;
import com.xiaopo.flying.poiphoto.datatype.Photo;
import com.xiaopo.flying.poiphoto.ui.adapter.PhotoAdapter;

import java.util.List;

/**
 * PhotoLoaderFragment
 */

public class PlusPhotoloaderFragment extends BasemoreFragment {

    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    private PhotoAdapter photoAdapter;
    /**
     * Defaults to 0, so the first pick clears the highlight at position 0.
     */
    private int preSelectedPos;

    public static PlusPhotoloaderFragment getInstance(boolean autoload){
        PlusPhotoloaderFragment fragment = new PlusPhotoloaderFragment();
        fragment.autoload = autoload;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plus_photoloader, container, false);
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
        refreshData();
    }

    private void initListener(){

        photoAdapter = new PhotoAdapter();
        photoAdapter.setSelectedResId(R.drawable.photo_selected_shadow_pz);
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,5));

        photoAdapter.setOnPhotoSelectedListener(new PhotoAdapter.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(Photo photo, int pos) {
                // Removes the earlier highlight before reporting the new path, so one photo at a
                // time appears selected.
                if (preSelectedPos >= 0) {
                    photoAdapter.removeSelected(preSelectedPos);
                }
                String photoPath = photo.getPath();
                Bundle bundle = new Bundle();
                bundle.putString("photoPath", photoPath);
                fragmentCallBack.successCallback(bundle, 607);
                preSelectedPos = pos;
            }
        });

        photoAdapter.setOnPhotoUnSelectedListener(new PhotoAdapter.OnPhotoUnSelectedListener() {
            @Override
            public void onPhotoUnSelected(Photo photo, int pos) {
                // Unselecting resets the remembered position and sends 'clear' instead of a path,
                // under the same request code.
                preSelectedPos = 0;
                Bundle bundle = new Bundle();
                bundle.putBoolean("clear", true);
                fragmentCallBack.successCallback(bundle, 607);
            }
        });
    }

    /**
     * 获取照片
     */
    private void loadPhoto(){

        // The photo query is given a PhotoManager for this context, and onPostExecute hands the
        // resulting list to the adapter.
        new GetAllPhotoTask(){
            @Override
            protected void onPostExecute(List<Photo> photoList) {
                super.onPostExecute(photoList);
                photoAdapter.refreshData(photoList);
            }
        }.execute(new PhotoManager(mContext));
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {
        // Does nothing when autoload is false, so the grid stays empty.
        if (autoload) {
            loadPhoto();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so the grid reflects current photos; with autoload true, the
        // first resume follows the load in onActivityCreated and runs the query a second time.
        refreshData();
    }
}

/*
 * Shows one banner image and, on tap, opens FengsZaoActivity for a common-size, 1:1 picture.
 * newInstance puts the drawable id both in the field and in the argument bundle. onCreateView uses
 * the field if it is set, otherwise reads the id back from the arguments. It then decodes that
 * drawable into the ImageView and attaches the click handler to the whole root view.
 */
package com.dorvetix.fengs.fengs.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.dhcele.config.ZaoplusConfig;
import com.dorvetix.fengs.fengs.act.FengsZaoActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;

public class FengsBannerFragment extends Fragment {
    private static final String POSITION = "position";
    private static final String RES_ID = "resId";
    /**
     * Boxed Integer so that "no id given" can be told apart from a real id; it stays null until
     * newInstance or the arguments supply one.
     */
    private Integer mResourceId;

    public FengsBannerFragment() {
    }

    /**
     * The position and the resource id go into the arguments, so the id is restored when the
     * fragment is recreated; an instance built any other way has a null id.
     */
    public static FengsBannerFragment newInstance(int resourceId, int position) {
        FengsBannerFragment f = new FengsBannerFragment();
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        b.putInt(RES_ID, resourceId);
        f.setArguments(b);
        f.mResourceId = resourceId;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_banner, container, false);
        ImageView image = (ImageView) root.findViewById(R.id.imageView);
        // After the system recreates the fragment through the empty constructor the field is null
        // again, so the id is recovered from the arguments.
        if (mResourceId == null && getArguments() != null && getArguments().containsKey(RES_ID)) {
            mResourceId = getArguments().getInt(RES_ID);
        }
        if (mResourceId == null) {          // 返回 空白页面
            return null;
        }
        // Decodes the full drawable into a bitmap on the main thread at its stored size, with no
        // scaling options.
        image.setImageBitmap(BitmapFactory.decodeResource(getResources(), mResourceId));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FengsZaoActivity.class);
                intent.putExtra("csizeType", GlobalConfig.FengsCSize.SIZE_COMMON);
                // The ratio is sent as the enum's ordinal, an int, not as the enum itself.
                intent.putExtra("cRatio", ZaoplusConfig.PhotoRatioType.TYPE_1_1.ordinal());
                // getActivity() is read when the click happens, not when the listener is created.
                getActivity().startActivity(intent);
            }
        });
        return root;
    }

}

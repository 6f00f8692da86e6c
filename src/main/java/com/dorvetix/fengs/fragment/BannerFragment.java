/*
 * Shows one banner image inside a pager. A click opens a screen chosen from the link's prefix. The
 * banner object is handed in through newInstance and kept in a field, while only the position goes
 * into the arguments. The picture is taken from a disk cache file named after the picture URL; on
 * a miss it is downloaded, shown and then saved to that file.
 */
package com.dorvetix.fengs.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.dhcele.config.ZaoplusConfig;
import com.dorvetix.fengs.fengs.act.FengsZaoActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.mvp.bean.Banner;
import com.dorvetix.fengs.pintu.act.PosterPinStoreActivity;
import com.dorvetix.fengs.txdashi.act.PhotoZaoActivity;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.zaotu.act.BackgroundActivity;
import com.dorvetix.fengs.zaotu.act.ZaotuActivity;

import java.io.File;

public class BannerFragment extends Fragment{

    private static final String POSITION = "position";
    private static final String RES_ID = "resId";
    /**
     * Set only by newInstance; when null, onCreateView returns no view.
     */
    private Banner datas;

    public static BannerFragment newInstance(Banner banner, int position) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        fragment.datas = banner;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // The background colour depends on the package's last name segment; names not listed here
        // keep the layout's default.
        if (LogicUtils.getPackageEndName().equals("pintu")) {
            imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (LogicUtils.getPackageEndName().equals("riza") || LogicUtils.getPackageEndName().equals("fengs")) {
            imageView.setBackgroundColor(getResources().getColor(R.color.normal_bg_color));
        }else if (LogicUtils.getPackageEndName().equals("ppword")) {
            imageView.setBackgroundColor(getResources().getColor(R.color.normal_bg_color));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = datas.getLink();
                // The link prefix chooses the screen. "chiczao" is caught on purpose so it does
                // nothing instead of falling through to the web page branch, and any unmatched
                // link is opened with IntentUtils.toWebPay.
                if (link.startsWith("phototext")) {
                    getActivity().startActivity(new Intent(getActivity(), ZaotuActivity.class));
                }else if(link.startsWith("bgfortext")){
                    getActivity().startActivity(new Intent(getActivity(), BackgroundActivity.class));
                }else if(link.startsWith("posterstore")){
                    getActivity().startActivity(new Intent(getActivity(), PosterPinStoreActivity.class));
                }else if(link.startsWith("photoframe")){
                    getActivity().startActivity(new Intent(getActivity(), PhotoZaoActivity.class).putExtra("title","做个头像"));
                }else if(link.startsWith("fengszao")){
                    Intent intent = new Intent(getActivity(), FengsZaoActivity.class);
                    intent.putExtra("csizeType", GlobalConfig.FengsCSize.SIZE_COMMON);
                    // The ratio is passed as an enum ordinal, so the receiving screen must read it
                    // back as an int.
                    intent.putExtra("cRatio", ZaoplusConfig.PhotoRatioType.TYPE_1_1.ordinal());
                    getActivity().startActivity(intent);
                }else if(link.startsWith("chiczao")){
                    // chiczao links open nothing
                }else{
                    IntentUtils.toWebPay(getActivity(), "", link);
                }
            }
        });
        if (datas == null)
            return null;
        // The cache key is the file name taken from the picture URL, placed in the app's cache
        // directory, so two URLs with the same file name share one cache file.
        String picName = FileUtil.splitForFileName(datas.getPic());
        final String picPath = FileUtil.getCacheFileDir(getContext()) + File.separator + picName;

        if (FileUtil.isFileExists(picPath)){
            Glide.with(getContext()).load(picPath).into(imageView);
        }else {
            // On a cache miss the bitmap is downloaded, shown and written to picPath, so the next
            // view creation loads it from disk. If the download fails, the ImageView stays empty
            // and nothing is saved.
            XGlideUtils.glideBitmap(getContext(), datas.getPic(), new XGlideUtils.Callback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void success(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);

                    FileUtil.saveImage(picPath, bitmap,FileUtil.getFileSuffix(picPath));

                }
            });
        }

        return view;
    }
}

/*
 * Builds a title-less dialog offering three ways to size a new canvas, each reported to an
 * OnChooseListener as a size type plus an Integer map. Tapping a ratio in the grid marks only that
 * ratio selected and reports it at once. The custom button checks both sides with parseSide before
 * reporting, and the photo button reports an empty map. No choice reaches anyone until
 * setChooseListener has been called, and the dialog never closes itself.
 */
package com.dorvetix.fengs.fengs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.dhcele.adapter.PlusCanvasSizeAdapter;
import com.dorvetix.fengs.dhcele.config.ZaoplusConfig;
import com.dorvetix.fengs.dhcele.object.PlusCanvasSizeEntity;
import com.dorvetix.fengs.global.config.GlobalConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for the canvas size of a new work: a common ratio (SIZE_COMMON, "cRatio" = the
 * PhotoRatioType ordinal), a width and height in pixels (SIZE_CUSTOM, "cWidth" / "cHeight"), or the
 * size of a photo from the album (SIZE_PHOTO, empty map). The listener closes the dialog.
 */
public class FengsSizeDialog extends Dialog implements View.OnClickListener {
    /** Largest width or height accepted for a custom canvas, in pixels. */
    private static final int MAX_SIDE = 4096;

    /**
     * Read only when the custom button is tapped; their text is parsed again each time.
     */
    private final EditText etWidth;
    private final EditText etHeight;
    private final PlusCanvasSizeAdapter ratioAdapter;
    private OnChooseListener chooseListener;

    public FengsSizeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fengs_size, null);
        setContentView(view);
        etWidth = view.findViewById(R.id.et_width);
        etHeight = view.findViewById(R.id.et_height);
        view.findViewById(R.id.tv_custom_ok).setOnClickListener(this);
        view.findViewById(R.id.tv_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Seven ratios in a four-column grid, so they fill a row of four and a row of three.
        List<PlusCanvasSizeEntity> ratios = new ArrayList<>();
        ratios.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_1_1, "1:1", R.drawable.icon_size_1_1_def, R.drawable.icon_size_1_1_sel));
        ratios.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_3_4, "3:4", R.drawable.icon_size_3_4_def, R.drawable.icon_size_3_4_sel));
        ratios.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_4_3, "4:3", R.drawable.icon_size_4_3_def, R.drawable.icon_size_4_3_sel));
        ratios.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_9_16, "9:16", R.drawable.icon_size_9_16_def, R.drawable.icon_size_9_16_sel));
        ratios.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_16_9, "16:9", R.drawable.icon_size_16_9_def, R.drawable.icon_size_16_9_sel));
        ratios.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_1_2, "1:2", R.drawable.icon_size_1_2_def, R.drawable.icon_size_1_2_sel));
        ratios.add(new PlusCanvasSizeEntity(ZaoplusConfig.PhotoRatioType.TYPE_2_1, "2:1", R.drawable.icon_size_2_1_def, R.drawable.icon_size_2_1_sel));
        RecyclerView rvRatio = view.findViewById(R.id.rv_ratio);
        rvRatio.setLayoutManager(new GridLayoutManager(context, 4));
        ratioAdapter = new PlusCanvasSizeAdapter(ratios);
        rvRatio.setAdapter(ratioAdapter);
        ratioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Clears every other entry's flag so at most one ratio shows selected, then
                // redraws the whole grid.
                List<PlusCanvasSizeEntity> list = ratioAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == position);
                }
                ratioAdapter.notifyDataSetChanged();
                Map<String, Integer> m = new HashMap<>();
                // Sends the enum's ordinal, not the list position, so reordering this list leaves
                // the value unchanged while reordering PhotoRatioType changes it.
                m.put("cRatio", list.get(position).getRatioType().ordinal());
                // The selection above is kept even without a listener; only the report is skipped.
                if (chooseListener != null) {
                    chooseListener.onOK(GlobalConfig.FengsCSize.SIZE_COMMON, m);
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 85% of the screen width, cast down: a 1080-pixel screen gives 918 pixels.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        window.setAttributes(lp);
    }

    public void setChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener even the custom entry is not checked and no toast appears.
        if (chooseListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_custom_ok) {
            int width = parseSide(etWidth.getText().toString());
            int height = parseSide(etHeight.getText().toString());
            // parseSide has already turned an empty, non-numeric or out-of-range side into 0, so
            // this one check covers all those cases, and the dialog stays open for another try.
            if (width <= 0 || height <= 0) {
                Toast.makeText(getContext(), "请输入1-" + MAX_SIDE + "之间的宽和高", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Integer> m = new HashMap<>();
            m.put("cWidth", width);
            m.put("cHeight", height);
            chooseListener.onOK(GlobalConfig.FengsCSize.SIZE_CUSTOM, m);
        } else if (id == R.id.tv_photo) {
            // A new empty map, so the receiver gets a non-null map with no keys for this type.
            chooseListener.onOK(GlobalConfig.FengsCSize.SIZE_PHOTO, new HashMap<String, Integer>());
        } else if (id == R.id.tv_cancel) {
            chooseListener.onCancel();
        }
    }

    /** The side in pixels, or 0 when the text is not a number from 1 to MAX_SIDE. */
    private static int parseSide(String text) {
        try {
            // Surrounding spaces are trimmed first: " 1080 " gives 1080, "0" and "5000" give 0,
            // and an empty box throws NumberFormatException and also gives 0.
            int side = Integer.parseInt(text.trim());
            return side >= 1 && side <= MAX_SIDE ? side : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnChooseListener {
        void onCancel();

        /**
         * m is a raw Map whose keys depend on csizeType: cRatio for SIZE_COMMON, cWidth and
         * cHeight for SIZE_CUSTOM, none for SIZE_PHOTO.
         */
        void onOK(int csizeType, Map m);
    }
}

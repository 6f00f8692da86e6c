package com.dorvetix.fengs.pintu.act;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Photos for a poster template (extras id:int, area_max:int): pick 1 to area_max photos, then
 * fill the template's areas in the poster editor.
 */
public class PosterPinActivity extends BasePinPickActivity {

    @Override
    protected String getPickTitle() {
        return "海报拼图";
    }

    @Override
    protected int getMinCount() {
        return 1;
    }

    @Override
    protected int getMaxCount() {
        return Math.max(1, getIntent().getIntExtra("area_max", 1));
    }

    @Override
    protected void onPhotosPicked(ArrayList<String> paths) {
        Intent intent = new Intent(this, PosterPinProcessActivity.class);
        intent.putExtra("id", getIntent().getIntExtra("id", 0));
        intent.putExtra("piece_size", paths.size());
        intent.putStringArrayListExtra("photo_path", paths);
        startActivity(intent);
    }
}

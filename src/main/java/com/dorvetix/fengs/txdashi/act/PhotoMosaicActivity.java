/*
 * Sets up a drawing board with a drawable background scaled to the screen width and height and a
 * black crayon brush built from one bitmap.
 */
package com.dorvetix.fengs.txdashi.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.js.photosdk.scrawl.DrawAttribute;
import com.js.photosdk.scrawl.DrawingView;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.util.XDensityUtils;

public class PhotoMosaicActivity extends AppCompatActivity {

    @BindView(R.id.drawView)
    DrawingView boardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_mosaic);
        ButterKnife.bind(this);

        Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trans_bg_100);
        // PuzzleUtils.resizeImage scales the decoded drawable to the screen width and height
        // before it becomes the board's background.
        Bitmap bitmap = PuzzleUtils.resizeImage(resourceBitmap,
                XDensityUtils.getScreenWidth(),XDensityUtils.getScreenHeight());
        boardView.setBackgroundBitmap(bitmap);
        // The brush takes an array of bitmaps; here it holds a single image, used with the crayon
        // pen status and black.
        Bitmap[] bitmaps = new Bitmap[1];
        bitmaps[0] = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mp);
        boardView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_CRAYON, bitmaps, Color.parseColor("#000000"));

    }
}

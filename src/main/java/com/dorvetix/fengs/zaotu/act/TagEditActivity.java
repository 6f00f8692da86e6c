/*
 * Lets the user edit the text of a tag drawn over a cover image, then returns a PNG snapshot of
 * the edited tag along with its updated attributes. The caller passes the cover and the tag's
 * attributes as JSON in the intent. Picasso loads the cover, and only when it arrives is the JSON
 * parsed into entityTagBg. At that point the text view is styled and given the cover as its
 * background, and the text dialog opens. Until then entityTagBg is null, so the dialog and confirm
 * do nothing. Confirming renders the view to a cache file and sets RESULT_OK with the file path
 * and the re-serialized attributes.
 */
package com.dorvetix.fengs.zaotu.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fengs.object.EntityTag;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.utils.ninepatch.NinePatchChunk;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.TextMoreDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class TagEditActivity extends BaseActivity {

    @BindView(R.id.tv_tag)
    TextView tvTag;
    private EntityTag entityTagBg;
    private String orgCover;
    private String orgGeneralattr;
    // Picasso holds a Target weakly, so the screen keeps it until the cover arrives.
    private Target coverTarget;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_edit);
        ButterKnife.bind(this);
        setStatus(titleRl);
        setStatusBarLight(this);
        initLayout();
    }

    protected void initLayout() {
        // If StringUtil.isEmpty reports either extra as empty, an error toast is shown and the
        // screen closes before any image load starts.
        orgCover = getIntent().getStringExtra("org_cover");
        orgGeneralattr = getIntent().getStringExtra("org_generalattr");
        if (StringUtil.isEmpty(orgCover) || StringUtil.isEmpty(orgGeneralattr)) {
            toast("标注数据有误");
            finish();
            return;
        }

        // Assigning coverTarget inline keeps the reference that onDestroy needs to cancel this
        // request.
        Picasso.get().load(orgCover).noFade().into(coverTarget = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                // Parsing happens here, not in initLayout, which is what keeps entityTagBg null
                // until the cover arrives. Color.parseColor below throws IllegalArgumentException
                // on a colour string it does not accept, such as one without the leading '#'.
                entityTagBg = new Gson().fromJson(orgGeneralattr, EntityTag.class);
                tvTag.setGravity(entityTagBg.getTextAlign());
                tvTag.setText(entityTagBg.getText());
                tvTag.setTextColor(Color.parseColor(entityTagBg.getTextColor()));
                tvTag.setTextSize(entityTagBg.getTextSize());

                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                // A plain bitmap has a null chunk and isNinePatchChunk is false for null, so
                // ordinary covers take the else branch and are stretched whole as a
                // BitmapDrawable.
                byte[] chunk = bitmap.getNinePatchChunk();
                if (NinePatch.isNinePatchChunk(chunk)) {
                    // The paddings read from the chunk become the view's padding, so the text sits
                    // inside the nine-patch content area.
                    NinePatchDrawable bg = new NinePatchDrawable(tvTag.getResources(), bitmap, chunk, NinePatchChunk.deserialize(chunk).getmPaddings(), null);
                    tvTag.setBackground(bg);
                } else {
                    tvTag.setBackground(drawable);
                }

                // Opens the editor automatically once styling is done.
                callTextMoreDialog();

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Without its cover the tag cannot be edited.
                toast(getString(R.string.fetch_fail_error));
                finish();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

    }


    @OnClick({R.id.tv_tag, R.id.iv_back, R.id.iv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tag:
                callTextMoreDialog();
                break;

            case R.id.iv_back:
                // No result is set, so the caller receives the Activity default, RESULT_CANCELED.
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_back), false);
                finish();
                break;

            case R.id.iv_ok:
                // Nothing to confirm until the cover has loaded.
                if (entityTagBg == null) break;
                // Snapshot of the view as shown, with both the cover background and the current
                // text.
                Bitmap bitmap = ViewUtil.getBitmapByView(tvTag, 30);
                // Each confirm builds a fresh PNG name in the app cache directory, and the save is
                // skipped if a file with that path already exists.
                String tagPath = FileUtil.getCacheFileDir(context) + "/" + FileUtil.getNewFilename(FileUtil.FileType.PNG);
                if (!FileUtil.isFileExists(tagPath)) {
                    FileUtil.saveImage(tagPath, bitmap, Bitmap.CompressFormat.PNG);
                }
                // The bitmap is recycled once written and must not be used after this line.
                bitmap.recycle();

                Intent intent = new Intent();
                intent.putExtra("isEdit", true);
                intent.putExtra("org_cover", orgCover);
                // The attributes are serialized again so the caller gets the edited text, while
                // the cover path goes back unchanged.
                intent.putExtra("org_generalattr", new Gson().toJson(entityTagBg));
                intent.putExtra("tagPath", tagPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Does nothing until the cover has loaded and set entityTagBg. The dialog is seeded with the
     * current text and the tag's max length.
     */
    private void callTextMoreDialog() {
        if (entityTagBg == null) return;
        TextMoreDialog textMoreDialog = new TextMoreDialog(context, entityTagBg.getText(), false, entityTagBg.getMaxLength());
        textMoreDialog.setDoLinstener(new TextMoreDialog.OnLinstener() {
            @Override
            public void OnSuccess(String text) {
                // OnTextChange has already mirrored each edit into tvTag, so confirming copies the
                // view's text into entityTagBg, which is what iv_ok serializes.
                entityTagBg.setText(tvTag.getText().toString());

                textMoreDialog.dismiss();
            }

            @Override
            public void OnTextChange(String text) {
                // Live preview: every change in the dialog is shown on the tag at once.
                tvTag.setText(text);
            }

            @Override
            public void OnCancel() {
                // Dismisses only and does not write to entityTagBg.
                textMoreDialog.dismiss();
            }
        });
        textMoreDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A cover that arrives after the screen has closed must not open the dialog.
        if (coverTarget != null) Picasso.get().cancelRequest(coverTarget);
        super.onDestroy();
    }
}

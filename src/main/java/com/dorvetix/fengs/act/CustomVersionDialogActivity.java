package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.TextView;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.versionchecklib.core.VersionDialogActivity;

/**
 * The app's update prompt (opened by LogicUtils through AllenChecker): the new version's title
 * and notes, "update" starts the APK download, "later" closes it.
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {

    @Override
    protected void showVersionDialog() {
        setContentView(R.layout.activity_custom_version_dialog);
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_title)).setText(getVersionTitle());
        ((TextView) findViewById(R.id.tv_msg)).setText(getVersionUpdateMsg());
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

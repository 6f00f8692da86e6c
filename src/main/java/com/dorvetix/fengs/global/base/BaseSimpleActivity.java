package com.dorvetix.fengs.global.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base for screens that need no loading dialog, EventBus or mvp answers: the context and
 * the status bar helper only.
 */
public abstract class BaseSimpleActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** Moves the title bar below a transparent status bar. */
    public void setStatus(View titleBar) {
        BaseViews.setStatus(this, titleBar);
    }
}

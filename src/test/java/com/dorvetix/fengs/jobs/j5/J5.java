package com.dorvetix.fengs.jobs.j5;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/** Shared steps of the j5 job tests. */
final class J5 {

    private J5() {
    }

    /**
     * Static state an earlier test leaves behind: ButterKnife's click debounce (its re-enable may not
     * have run), Glide's application, Picasso's application and loader thread.
     */
    static void reset() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Glide.tearDown();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks tab i of a FlycoTabLayout (its tabs are the children of its only child). */
    static void clickTab(View tabLayout, int i) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i).performClick();
        idle(0);
    }

    static int tabCount(View tabLayout) {
        return ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildCount();
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Lays the list out on a tall area so that its items have views. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Position of the first dressup whose need_vip is as asked. */
    static int first(RecyclerView list, boolean vip) {
        List<?> items = data(list);
        int i = 0;
        while (((BeanDressups.Bean) items.get(i)).isNeed_vip() != vip) i++;
        return i;
    }

    static void tapItem(RecyclerView list, int position) {
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static File png(String name, int w, int h) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}

package com.dorvetix.fengs.jobs.pintu;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvetix.fengs.Steps;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Shared steps of this package's tests. */
final class PintuSteps {

    private PintuSteps() {
    }

    /** Photos as the gallery picker hands them over: files of one colour each. */
    static ArrayList<String> photos(Context context, int... colors) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < colors.length; i++) {
                paths.add(Steps.png(new File(context.getCacheDir(), "pick" + i + ".png"), 60, 80, colors[i]).getPath());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return paths;
    }

    /** Selects tab i of a CommonTabLayout the way a finger does. */
    static void tab(View tabLayout, int i) {
        Steps.tab(tabLayout, i).performClick();
        Steps.frames(50);
    }

    /** The row at position of a list on screen. */
    static View row(RecyclerView list, int position) {
        Steps.frames(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }
}

package com.dorvetix.fengs.jobs.global;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

/** Shared set-up of this folder's tests: the app under test. */
public abstract class JobTest {

    protected final Application app = RuntimeEnvironment.getApplication();
}

package com.dorvetix.fengs.fragment;

import android.os.Bundle;

/**
 * How a child fragment hands its result to the host screen (activity or parent fragment).
 * The bundle keys and the code are agreed between each fragment and its host.
 */
public interface FragmentCallback {

    void successCallback(Bundle bundle);

    void successCallback(Bundle bundle, int code);

    void successCallback2(Bundle bundle);

    void failCallback(String msg);
}

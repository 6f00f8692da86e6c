package com.dorvetix.fengs.global.fragment;

/**
 * Account page of the "notes" flavour. That flavour shows the same page as the default one
 * (login state, VIP, settings, feedback and agreement rows), so it reuses UcenterFragment.
 */
public class UcenterNotesFragment extends UcenterFragment {
}

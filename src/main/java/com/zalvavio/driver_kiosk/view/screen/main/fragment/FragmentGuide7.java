/*
 * Seventh guide page: like the other guide pages it only inflates its view-bound layout, returned
 * unattached for the fragment manager to place.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.databinding.FragmentGuide7Binding;

/**
 * 안내 화면 7
 */
public class FragmentGuide7 extends GuideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentGuide7Binding.inflate(inflater, container, false).getRoot();
    }
}

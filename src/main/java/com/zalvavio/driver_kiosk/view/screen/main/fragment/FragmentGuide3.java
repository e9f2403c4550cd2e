/*
 * Third guide page: only the layout differs from its siblings; the inflated root is returned
 * unattached for the fragment manager to place in the container.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.databinding.FragmentGuide3Binding;

/**
 * 안내 화면 3
 */
public class FragmentGuide3 extends GuideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentGuide3Binding.inflate(inflater, container, false).getRoot();
    }
}

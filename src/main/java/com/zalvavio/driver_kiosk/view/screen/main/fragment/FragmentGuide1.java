/*
 * Shows the first guide page by inflating its view-bound layout; attachToRoot is false because the
 * fragment manager itself adds the returned root to the container.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.databinding.FragmentGuide1Binding;

/**
 * 안내 화면 1
 */
public class FragmentGuide1 extends GuideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentGuide1Binding.inflate(inflater, container, false).getRoot();
    }
}

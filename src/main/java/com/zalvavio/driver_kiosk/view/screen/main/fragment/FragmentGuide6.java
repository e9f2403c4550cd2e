/*
 * Sixth guide page: the view-bound layout is inflated unattached and returned; nothing is loaded
 * or refreshed, as GuideFragment's hooks are all empty.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.databinding.FragmentGuide6Binding;

/**
 * 안내 화면 6
 */
public class FragmentGuide6 extends GuideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentGuide6Binding.inflate(inflater, container, false).getRoot();
    }
}

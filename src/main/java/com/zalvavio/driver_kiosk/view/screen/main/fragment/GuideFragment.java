package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import com.zalvavio.driver_kiosk.base.BaseFragment;

/**
 * A guide screen: a static page with nothing to load, refresh or go back from. Each subclass only
 * inflates its own layout.
 */
abstract class GuideFragment extends BaseFragment {

    @Override
    public void init() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void uiRefresh() {
    }

    @Override
    public void dataUpdate() {
    }
}

/*
 * Shows the station name and the passengers getting off there while the driver state is RUN.
 * dataUpdate reads the global DefineUtil.CURRENT_CHECK_INFO, takes the first station row, collects
 * masked names of riders whose boarding type is END, and writes both text views only when at least
 * one name was found. In any other case the views keep their previous text. The fragment is
 * registered on the default EventBus from view creation until view destruction.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.base.BaseFragment;
import com.zalvavio.driver_kiosk.data.EventData;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.FragmentStationArriveInfoBinding;
import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.utils.NetworkRows;
import com.zalvavio.driver_kiosk.utils.TextUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentStationArriveInfo extends BaseFragment {

    private FragmentStationArriveInfoBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentStationArriveInfoBinding.inflate(inflater, container, false);
        // The isRegistered check keeps a recreated view from registering twice; onDestroyView
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
        // Unregistered together with dropping the binding, so no event arrives without a view.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void init() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onEvent(EventData eventData) {
    }

    @Override
    public void uiRefresh() {

    }

    @Override
    public void dataUpdate() {

        // Skips updates when no view exists or the fragment is detached.
        if (mBinding == null || !isAdded()) {
            return;
        }

        if (DefineUtil.CURRENT_CHECK_INFO == null) return;
        if (TextUtil.isNull(DefineUtil.CURRENT_CHECK_INFO.driver_state)) return;

        // Only the RUN state changes the display; other states leave the last text shown.
        if (DefineUtil.CURRENT_CHECK_INFO.driver_state.equals(DefineUtil.DRIVER_STATE.RUN)) {
            ArrayList<NetworkData> station_list = NetworkRows.present(DefineUtil.CURRENT_CHECK_INFO.station_list);

            if (station_list != null && station_list.size() > 0) {
                // Only the first station in the returned rows is considered.
                NetworkData sData = station_list.get(0);
                ArrayList<String> user_list = new ArrayList<>();
                if (sData.run_list != null && sData.run_list.size() > 0) {
                    for (NetworkData boarder : NetworkRows.present(sData.run_list)) {
                        if (DefineUtil.BOARDING_TYPE.END.equals(boarder.boarding_type)) {
                            String current_boarding_count = boarder.current_boarding_count;
                            String name = TextUtil.maskName(boarder.name);
                            // Example: a count of "3" gives "name(3)"; "1" or an empty count gives
                            // the name alone.
                            if (!"1".equals(current_boarding_count) && !TextUtil.isNull(current_boarding_count)) {
                                name += "("+ current_boarding_count +")";
                            }
                            user_list.add(name);
                            try{
                                Integer.parseInt(current_boarding_count);
                            }catch (Exception e) {}
                        }
                    }

                }
                // With no drop-off riders, the previous station name and passenger text stay on
                // screen.
                if(user_list.size() > 0) {
                    mBinding.txtArriveStationName.setText(sData.name);
                    String ret = "하차승객 : " + TextUtils.join(",", user_list);
                    mBinding.txtArriveUserInfo.setText(ret);
                }
            }
        }
    }

    @Override
    public void onNetworkStart(int requestCode) {

    }

    @Override
    public void onNetworkEnd(int requestCode, NetworkJson result) {
        super.onNetworkEnd(requestCode, result);
    }

    @Override
    public void onNetworkFail(int requestCode, NetworkJson errObj) {
        super.onNetworkFail(requestCode, errObj);
    }
}

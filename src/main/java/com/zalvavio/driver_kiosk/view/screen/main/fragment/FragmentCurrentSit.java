/*
 * Shows a seat map of up to thirteen cells and marks each seat as reserved or boarded from a
 * RUN_SIT_LIST response. onCreateView inflates the layout and builds a fresh CallRetrofit. Its
 * callbacks pass through only while the generation they captured is still current. onCreateView
 * then registers for EventBus and calls init, which binds the cells, shows the first seatCapacity
 * of them and calls dataUpdate to request the list. onNetworkEnd resets every cell and repaints it
 * from the list, and a SIT_REFRESH event repeats the request. onDestroyView raises the generation
 * and cancels requests before clearing view state, so late replies are dropped.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.base.BaseFragment;
import com.zalvavio.driver_kiosk.data.EventData;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.FragmentCurrentSitBinding;
import com.zalvavio.driver_kiosk.databinding.ItemBoardingSitCellBinding;
import com.zalvavio.driver_kiosk.network.CallRetrofit;
import com.zalvavio.driver_kiosk.network.NetworkConstant;
import com.zalvavio.driver_kiosk.utils.AppLog;
import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.utils.SeatDataValidator;
import com.zalvavio.driver_kiosk.utils.ZalvavioManager;
import com.zalvavio.driver_kiosk.utils.TextUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentCurrentSit extends BaseFragment {
    private FragmentCurrentSitBinding binding;
    private ItemBoardingSitCellBinding[] sitLayouts;

    /**
     * Holds the most recent list from the server; it is replaced on every RUN_SIT_LIST reply and
     * set to null together with the view.
     */
    private ArrayList<NetworkData> sitList;

    // 이전 화면 정리 뒤 늦게 도착한 응답이 새 fragment를 갱신하지 못하게 막는다.
    private int viewGeneration;

    /**
     * Each condition matters. The generation comparison rules out callbacks from an earlier view.
     * The others reject replies that arrive while the fragment is detached, while its activity is
     * finishing, or after the binding has been cleared.
     */
    private boolean isCurrentView(int generation) {
        return generation == viewGeneration
                && binding != null
                && isAdded()
                && getActivity() != null
                && !getActivity().isFinishing();
    }

    /**
     * car_seater from the stored user info, or null if there is none, is turned into a seat count
     * by SeatDataValidator.capacity. The upper bound is 13 whether the array exists or not,
     * because a built array also has 13 cells.
     */
    private int seatCapacity() {
        NetworkData userInfo = ZalvavioManager.getUserInfo();
        String carSeater = userInfo == null ? null : userInfo.car_seater;
        int maxSeats = sitLayouts == null ? 13 : sitLayouts.length;
        return SeatDataValidator.capacity(carSeater, maxSeats);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Overriding
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCurrentSitBinding.inflate(inflater, container, false);
        // 화면 재생성 때 이전 응답 콜백이 폐기된 binding을 참조하지 않게 한다.
        if (callRetrofit != null) {
            // The previous view's client is cancelled before being replaced, so its pending
            // requests do not outlive that view.
            callRetrofit.cancelAll();
        }
        // Example: the first view captures 1, onDestroyView raises the counter to 2, and a
        // recreated view captures 3, so a late callback from the first client compares 1 with 3
        // and is ignored.
        final int generation = ++viewGeneration;
        callRetrofit = new CallRetrofit(new CallRetrofit.NetworkCallback() {
            @Override
            public void onNetworkStart(int requestID) {
                // The gate runs before the fragment's own handlers, so those handlers, and the
                // base code they call, never see a stale callback.
                if (isCurrentView(generation)) FragmentCurrentSit.this.onNetworkStart(requestID);
            }

            @Override
            public void onNetworkEnd(int requestID, NetworkJson result) {
                if (isCurrentView(generation)) FragmentCurrentSit.this.onNetworkEnd(requestID, result);
            }

            @Override
            public void onNetworkFail(int requestID, NetworkJson result) {
                if (isCurrentView(generation)) FragmentCurrentSit.this.onNetworkFail(requestID, result);
            }
        }, requireContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // 좌석 갱신 응답/이벤트가 폐기 중인 View나 null binding을 참조하지 않게 먼저 차단한다.
        viewGeneration++;
        // Cancellation comes after the generation bump, so any callback that still runs finds its
        // captured generation outdated.
        if (callRetrofit != null) {
            callRetrofit.cancelAll();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared only after the bump, the cancellation and the unregistering, so later checks of
        // isCurrentView or sitLayouts treat the view as gone.
        binding = null;
        sitLayouts = null;
        sitList = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Initialize
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void init() {
        // Read before sitLayouts is assigned, which is why seatCapacity falls back to the bound of
        // 13 here.
        int seatCapacity = seatCapacity();
        // 좌석 레이아웃 설정
        sitLayouts = new ItemBoardingSitCellBinding[13];
        sitLayouts[0] = binding.viewSit1;
        sitLayouts[1] = binding.viewSit2;
        sitLayouts[2] = binding.viewSit3;
        sitLayouts[3] = binding.viewSit4;
        sitLayouts[4] = binding.viewSit5;
        sitLayouts[5] = binding.viewSit6;
        sitLayouts[6] = binding.viewSit7;
        sitLayouts[7] = binding.viewSit8;
        sitLayouts[8] = binding.viewSit9;
        sitLayouts[9] = binding.viewSit10;
        sitLayouts[10] = binding.viewSit11;
        sitLayouts[11] = binding.viewSit12;
        sitLayouts[12] = binding.viewSit13;

        // Every cell starts plain and INVISIBLE, so cells beyond the capacity stay hidden but keep
        // their place in the layout.
        for (ItemBoardingSitCellBinding layout : sitLayouts) { // 레이아웃 좌석 초기화
            layout.llSitContent.setBackgroundResource(R.drawable.bg_boarding_sit_basic);
            layout.getRoot().setVisibility(View.INVISIBLE);
        }
        // Example: a capacity of 9 shows cells 0 to 8, labelled 1 to 9, and leaves cells 9 to 12
        // hidden.
        for (int i = 0; i < sitLayouts.length; i++) { // 레이아웃 좌석 번호 지정
            if (i < seatCapacity) {
                sitLayouts[i].getRoot().setVisibility(View.VISIBLE);
                sitLayouts[i].txtSitNumber.setText("" + (i + 1));
            }
        }

        // The first list request is sent only once the cells exist, because onNetworkEnd returns
        // early while sitLayouts is null.
        dataUpdate();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Data Manager
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void dataUpdate() {
        // Nothing is sent when no current view exists to show the result.
        if (!isCurrentView(viewGeneration)) {
            return;
        }
        // 진행 중인 좌석 요청을 취소하고 다시 요청한다.
        callRetrofit.cancel(NetworkConstant.RUN_SIT_LIST);

        NetworkData networkData = new NetworkData();
        networkData.func_type = DefineUtil.FUNC_TYPE.SIT_LIST; // 현재 탑승자 리스트 요청
        // The reply reaches onNetworkEnd under RUN_SIT_LIST through the generation gate of the
        // client built in onCreateView.
        callRetrofit.run(NetworkConstant.RUN_SIT_LIST, networkData);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // CallBack
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onNetworkStart(int networkID) {
    }

    @Override
    public void onNetworkEnd(int networkID, NetworkJson networkJson) {
        // 화면 종료 이후 들어온 응답은 여기서 먼저 버린다.
        if (!isCurrentView(viewGeneration) || sitLayouts == null || networkJson == null) {
            return;
        }
        // super is reached only by replies that pass the checks above, so a stale reply gets no
        // base handling either.
        super.onNetworkEnd(networkID, networkJson);

        if (networkID == NetworkConstant.RUN_SIT_LIST) { // 현재 탑승 리스트
            sitList = networkJson.list;

            int seatCapacity = seatCapacity();
            AppLog.d(AppLog.UI, "좌석 표시",
                    "seats=" + seatCapacity,
                    "boarded=" + (sitList == null ? "null" : sitList.size()));

            // Every cell is reset, including its X marks and texts, because an earlier reply may
            // have painted it as reserved or boarded.
            for (ItemBoardingSitCellBinding layout : sitLayouts) { // 좌석 초기화
                layout.llSitContent.setBackgroundResource(R.drawable.bg_boarding_sit_basic);
                layout.viewX1.setVisibility(View.GONE);
                layout.viewX2.setVisibility(View.GONE);
                layout.getRoot().setVisibility(View.INVISIBLE);
                layout.txtUserName.setText(null);
                layout.txtSitNumber.setText(null);
            }
            for (int i = 0; i < sitLayouts.length; i++) { // 좌석 번호 지정
                if (i < seatCapacity) {
                    sitLayouts[i].getRoot().setVisibility(View.VISIBLE);
                    sitLayouts[i].txtSitNumber.setText("" + (i + 1));

                    // 12인승이면 12번째 좌석은 X 표시로 비활성화한다.
                    if ((i == 11) && (seatCapacity == 12)) {
                        // For a capacity of 12, cell 11 (seat 12) gets both X marks and light gray
                        // text, while cell 12 stays hidden because 12 is not below 12.
                        sitLayouts[i].viewX1.setVisibility(View.VISIBLE);
                        sitLayouts[i].viewX2.setVisibility(View.VISIBLE);
                        sitLayouts[i].txtSitNumber.setTextColor(getResources().getColor(R.color.gray_light));
                    } else {
                        // Every other visible seat number goes back to dark gray, undoing the
                        // colors set by the reserved or boarded branches of an earlier reply.
                        sitLayouts[i].txtSitNumber.setTextColor(getResources().getColor(R.color.gray_dark));
                    }
                }
            }

            // A null or empty list leaves every visible seat in the plain state.
            if ((sitList != null) && (sitList.size() > 0)) {
                for (NetworkData item : sitList) {
                    if (item == null) {
                        continue;
                    }

                    // 좌석 번호 검증은 SeatDataValidator가 담당한다.
                    String sitNumber = item.sit_number;
                    String userName = item.name;
                    String userState = item.state;

                    // A negative index means SeatDataValidator rejected the seat number for this
                    // capacity. Such entries are skipped, and so are entries whose state is
                    // neither BEFORE_BOARDING nor BOARDING.
                    int sitIndex = SeatDataValidator.seatIndex(sitNumber, seatCapacity);
                    if ((sitIndex >= 0) && ((DefineUtil.SIT_STATE.BEFORE_BOARDING.equals(userState)) || (DefineUtil.SIT_STATE.BOARDING.equals(userState)))) { // 예약, 탑승
                        // If two entries name the same seat, the later one in the list wins,
                        // because each write replaces the earlier name and colors.
                        ItemBoardingSitCellBinding layout = sitLayouts[sitIndex];
                        // Only the form returned by TextUtil.maskName is displayed, never the raw
                        // name.
                        layout.txtUserName.setText(TextUtil.maskName(userName));
                        if (DefineUtil.SIT_STATE.BEFORE_BOARDING.equals(userState)) { // 예약
                            layout.llSitContent.setBackgroundResource(R.drawable.bg_boarding_sit_pre);
                            layout.txtSitNumber.setTextColor(getResources().getColor(R.color.gray_medium));
                            layout.txtUserName.setTextColor(getResources().getColor(R.color.gray_medium));
                        } else if (DefineUtil.SIT_STATE.BOARDING.equals(userState)) { // 탑승
                            layout.llSitContent.setBackgroundResource(R.drawable.bg_boarding_sit);
                            layout.txtSitNumber.setTextColor(getResources().getColor(R.color.text_white));
                            layout.txtUserName.setTextColor(getResources().getColor(R.color.text_white));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkFail(int networkID, NetworkJson networkJson) {
        // Stale failures are dropped before the base handling, in the same way as in onNetworkEnd.
        if (!isCurrentView(viewGeneration)) return;
        super.onNetworkFail(networkID, networkJson);
    }

    @Subscribe
    public void onEvent(EventData data) {
        if (data.getEvent() == EventData.EVENTBUS_TYPE.SIT_REFRESH) { // 현재 탑승자 리스트 갱신
            // dataUpdate cancels any pending list request first, so a burst of refresh events
            // collapses into the newest request.
            dataUpdate();
        }
    }

    @Override
    public void onBack() {
    }

    @Override
    public void uiRefresh() {

    }
}

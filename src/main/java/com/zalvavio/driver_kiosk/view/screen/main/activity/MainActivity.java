/*
 * Runs the kiosk's main screen. It shows the clock and date, then cycles the guide fragments, an
 * environment overlay and an advertisement overlay on a main-thread Handler. When fresh run data
 * arrives, it interrupts that cycle for ten seconds to show current passengers. Run data comes
 * from a CHECK request sent on start, on every 30th clock update and on each MQTT message for the
 * driver's topic. checkUI applies the result, stores it in DefineUtil.CURRENT_CHECK_INFO and
 * starts the MQTT subscription. MQTT connect, subscribe and close run in order on one worker
 * thread, mqttClientLock guards the client and topic pair, and requestedMqttTopic tells a queued
 * attempt whether it is still wanted.
 */
package com.zalvavio.driver_kiosk.view.screen.main.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.data.DlgData;
import com.zalvavio.driver_kiosk.data.EventData;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.ActivityMainBinding;
import com.zalvavio.driver_kiosk.listener.DialogListener;
import com.zalvavio.driver_kiosk.network.NetworkConstant;
import com.zalvavio.driver_kiosk.network.RetrofitClient;
import com.zalvavio.driver_kiosk.utils.AppLog;
import com.zalvavio.driver_kiosk.utils.Debug;
import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.utils.EnvironmentConnectivity;
import com.zalvavio.driver_kiosk.utils.InfoOfAppUtil;
import com.zalvavio.driver_kiosk.utils.InfoOfDeviceUtil;
import com.zalvavio.driver_kiosk.utils.NetworkRows;
import com.zalvavio.driver_kiosk.utils.ZalvavioManager;
import com.zalvavio.driver_kiosk.utils.TextUtil;
import com.zalvavio.driver_kiosk.utils.TimeUtil;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.Clock;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentCurrentSit;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentEnvironment;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentGuide1;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentGuide2;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentGuide3;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentGuide4;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentGuide5;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentGuide6;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentGuide7;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentLba;
import com.zalvavio.driver_kiosk.view.screen.main.fragment.FragmentStationArriveInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 메인 액티비티
* */
public class MainActivity extends BaseActivity implements FragmentLba.NearbyAdHost, FragmentEnvironment.EnvironmentHost {

    /**
     * Set in onCreate; onNetworkEnd checks it for null so a late response does not touch views.
     */
    private ActivityMainBinding binding;

    /**
     * The current client is written under mqttClientLock by the worker thread. Callbacks compare
     * it by identity to tell whether they belong to the live client.
     */
    private volatile MqttClient mqttClient = null;
    private final Object mqttClientLock = new Object();
    /**
     * The topic the current client subscribed to. It is cleared on close and on connection loss,
     * so isMqttSubscribedTo turns false and the next subscribe() queues a fresh attempt.
     */
    private volatile String subscribedTopic = null;
    /**
     * Allows at most one queued or running subscribe attempt. subscribe sets it with
     * compareAndSet, and it is cleared in runSubscribeTask's finally block or when the executor
     * rejects the task.
     */
    private final AtomicBoolean mqttAttemptQueued = new AtomicBoolean();
    /**
     * A single thread keeps connect and close work in submission order, so the close queued by
     * unSubscribe runs after any attempt already queued.
     */
    private final ExecutorService mqttWorker = Executors.newSingleThreadExecutor(
            runnable -> new Thread(runnable, "zalvavio-mqtt-connection"));
    /**
     * Set once by unSubscribe; every step on the worker checks it before doing more network work.
     */
    private volatile boolean mqttStopped;
    /**
     * The latest topic asked for. An attempt for a different topic gives up, and runSubscribeTask
     * re-posts subscribe when this changed while it ran.
     */
    private volatile String requestedMqttTopic;

    private final static String MQTT_TOPIC_PREFIX = "DRIVER_KIOSK_";
    private final static String MQTT_CLIENT_ID_PREFIX = "ZALVAVIO_KIOSK_";

    /**
     * Legacy screens in display order; index 0 is its own FragmentCurrentSit instance, separate
     * from the fragmentCurrentSit field.
     */
    private ArrayList<Fragment> fragments;
    /**
     * While true, a cycle tick returns without rescheduling, so the cycle stays idle until another
     * path calls scheduleNext.
     */
    public static boolean IS_VIDEO_PLAYING = false;                                 //광고영상 재생여부

    // 기존 화면을 모두 본 뒤 환경 정보, 그 다음 LBA를 표시합니다.
    private static final int COMMON_INTERVAL_MS = 7 * 1000;
    /**
     * Compared against pollingCheckCnt: the 30th, 60th, 90th clock update each trigger dataUpdate.
     */
    private static final int DATA_UPDATE_INTERVAL_SEC = 30;
    private static final int FEATURE_EXIT_FADE_MS = 220;
    /**
     * How long the current-passenger screen holds before the interrupted cycle resumes.
     */
    private static final int SIT_SCREEN_HOLD_MS = 10 * 1000;
    /**
     * Index of the last legacy screen shown; -1 makes the next showNextLegacyScreen start at index
     * 0.
     */
    private int screenCnt = -1;
    /**
     * All cycle ticks, network checks and MQTT message handling are posted here, so screen state
     * is only changed on the main thread.
     */
    private final Handler cycleHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks can cancel the one pending tick.
     */
    private final Runnable cycleRunnable = this::uiRefresh;

    /**
     * The gate used by scheduleNext. It is true between startTimer (or a boarding resume) and
     * endTimer.
     */
    private boolean cycleActive;
    private ConnectivityManager environmentNetworkManager;
    /**
     * The network callback runs off the main thread, so this re-checks on the main thread. It
     * skips only if the cycle is still running on the environment screen and connectivity is gone.
     */
    private final Runnable environmentNetworkCheck = () -> {
        if (!isFinishing() && !isDestroyed()
                && cycleActive
                && this.screenMode == ScreenMode.ENVIRONMENT
                && !EnvironmentConnectivity.isAvailable(this)) {
            skipEnvironmentScreen();
        }
    };
    /**
     * Registered for the default network; a lost network and a capability change both go through
     * the same main-thread check.
     */
    private final ConnectivityManager.NetworkCallback environmentNetworkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    cycleHandler.post(environmentNetworkCheck);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    cycleHandler.post(environmentNetworkCheck);
                }
            };
    private final Runnable boardingResumeRunnable = this::resumeCycleAfterBoardingPriority;
    /**
     * Null until the first screen is shown; startTimer uses null to show the first screen at once
     * instead of after an interval.
     */
    private ScreenMode screenMode;
    /*
     * 운행 정보가 갱신되면 10초간 현재승객을 우선 표시하고,
     * 그 뒤 중단된 화면 순환을 이어갑니다.
     */
    private ScreenMode boardingInterruptedMode;
    /**
     * Uptime deadline for the hold, so onResume can post only the remainder. For example, a pause
     * 4 s into the 10 s hold followed by a resume 3 s later leaves 3 s; a resume after the
     * deadline gives max(0, negative) = 0 and resumes at once.
     */
    private long boardingResumeAtMs;
    /**
     * Created lazily in checkUI and shown directly in the legacy container during the hold.
     */
    private FragmentCurrentSit fragmentCurrentSit;
    private FragmentStationArriveInfo fragmentStationArriveInfo;

    boolean isRefresh = false;

    /**
     * LEGACY screens go in R.id.container; ENVIRONMENT and ADVERTISEMENT are overlays in
     * R.id.fullScreenContainer.
     */
    private enum ScreenMode { LEGACY, ENVIRONMENT, ADVERTISEMENT }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        //EventBus 등록
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        setContentView(binding.getRoot());

        // Unregistered in onDestroy; a null service simply leaves the environment screen without
        // push updates.
        environmentNetworkManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (environmentNetworkManager != null) {
            environmentNetworkManager.registerDefaultNetworkCallback(environmentNetworkCallback);
        }

        // List order is the legacy cycle order, and its size sets when the cycle moves on to the
        // environment screen.
        fragments = new ArrayList<>();

        //항목 삭제및 추가는 여기서
        fragments.add(new FragmentCurrentSit());
        fragments.add(new FragmentGuide1());
        fragments.add(new FragmentGuide4());
        fragments.add(new FragmentGuide2());
        fragments.add(new FragmentGuide3());
        fragments.add(new FragmentGuide6());
        fragments.add(new FragmentGuide7());
        fragments.add(new FragmentGuide5());

        //스테이터스바 하얗게 꾸미기
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        // Lays content out behind the transparent status bar; clearing the light-status flag gives
        // light status-bar icons.
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // If init finishes the activity and returns, the rest of onCreate still runs, including
        // the clock start and the profile request.
        init();
        // The listener may be called off the main thread, so the view updates are moved onto the
        // UI thread.
        Clock.startClockUpdate(new Clock.ClockUpdateListener() {
            @Override
            public void onTimeUpdate(String time) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.txtCurrentTime.setText(time);

                        Calendar calendar = Calendar.getInstance();
                        String currentDate = TimeUtil.calToDateString(calendar, "yyyy-MM-dd HH:mm:ss");
                        // Reformats the current time into month, day, weekday and AM/PM marker by
                        // way of a string in the first pattern.
                        String dateText = TimeUtil.timeConvert(currentDate, "yyyy-MM-dd HH:mm:ss", "MM월 dd일 (E) a");
                        binding.txtCurrentDate.setText(dateText);

                        //DataUpdate 체크
                        pollingCheck();
                        arriveInfoRefresh();
                    }
                });
            }
        });

        //최신 데이터 갱신
        NetworkData info = new NetworkData();
        info.func_type = DefineUtil.FUNC_TYPE.SELECT;
        // Its result is saved through ZalvavioManager.saveNetworkUserInfo in onNetworkEnd.
        callRetrofit.profile(NetworkConstant.PROFILE_SELECT, info);
    }

    /* 디비 데이터 갱신 */
    private int pollingCheckCnt = 0;
    /**
     * The counter is never reset, so updates fire on each multiple of DATA_UPDATE_INTERVAL_SEC
     * calls.
     */
    private void pollingCheck(){

        pollingCheckCnt++;
        if(pollingCheckCnt % DATA_UPDATE_INTERVAL_SEC != 0) return;

        dataUpdate();
    }
    /* //디비 데이터 갱신 */

    @Override
    protected void onDestroy() {

        // Queues the MQTT close and shuts the worker down before the activity's other teardown.
        unSubscribe();

        if(callRetrofit != null) callRetrofit.cancelAll();

        if(environmentNetworkManager != null){
            environmentNetworkManager.unregisterNetworkCallback(environmentNetworkCallback);
            environmentNetworkManager = null;
        }
        // Clears every pending post on cycleHandler that this class owns, so no screen change runs
        // after destroy.
        cycleHandler.removeCallbacks(environmentNetworkCheck);
        endTimer();
        cycleHandler.removeCallbacks(boardingResumeRunnable);

        super.onDestroy();

        //EventBus 해제
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

        Clock.stopClockUpdate();
    }

    @Override
    public void dataUpdate() {
        AppLog.d(AppLog.NET, "운행 정보 갱신 요청");
        EventBus.getDefault().post(new EventData(EventData.EVENTBUS_TYPE.SIT_REFRESH));

        NetworkData info = new NetworkData();
        info.refresh_yn = "y";
        callRetrofit.check(NetworkConstant.CHECK, info);
    }

    @Override
    public void init() {

        // Without a login the activity goes to the login screen and stops setting itself up.
        if (!ZalvavioManager.isLogin()) {
            goLoginAct(DefineUtil.LOGIN_TYPE.LOGIN);
            finish();
            return;
        }

        binding.txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAlertSelect(new DialogListener() {
                    @Override
                    public void onSendDlgData(DlgData data) {

                        // Null data means the dialog closed without a button choice; only CONFIRM
                        // logs out.
                        if(data == null) return;
                        if(data.dlgBtnType == DlgData.DLG_SELECT.CONFIRM){

                            //로그인 데이터 삭제
                            ZalvavioManager.removeUserInfo();

                            goLoginAct(DefineUtil.LOGIN_TYPE.LOGIN);
                            finish();
                        }
                    }
                }, "취소", "로그아웃", "", "로그아웃 하시겠습니까?");
            }
        });

        //등록자동차 이름
        NetworkData info = ZalvavioManager.getUserInfo();
        // Missing user info is treated like a logout: the stored info is cleared and login is
        // shown.
        if (info == null) {
            ZalvavioManager.removeUserInfo();
            goLoginAct(DefineUtil.LOGIN_TYPE.LOGIN);
            finish();
            return;
        }

        binding.txtCarName.setText(info.name);
        // The logout button's label shows the app version.
        binding.txtLogout.setText("v" + InfoOfAppUtil.getVersionName(this));

        // Placed once in container3; arriveInfoRefresh only toggles the container's visibility and
        // asks the fragment to update.
        fragmentStationArriveInfo = new FragmentStationArriveInfo();
        switchContent(fragmentStationArriveInfo, R.id.container3, false, false);
    }

    /* 하차 알림 갱신 */
    private void arriveInfoRefresh(){

        // Hidden on every tick and shown again only while every condition below holds, so the
        // notice disappears as soon as one fails.
        binding.container3.setVisibility(View.GONE);
        if(DefineUtil.CURRENT_CHECK_INFO == null) return;

        if(TextUtil.isNull(DefineUtil.CURRENT_CHECK_INFO.driver_state)) return;

        if(!DefineUtil.CURRENT_CHECK_INFO.driver_state.equals(DefineUtil.DRIVER_STATE.RUN)) return;

        ArrayList<NetworkData> stationList = NetworkRows.present(DefineUtil.CURRENT_CHECK_INFO.station_list);
        if(stationList == null || stationList.size() <= 0) return;

        NetworkData firstStation = stationList.get(0);
        if(TextUtil.isNull(firstStation.arriveTime)) return;

        String currentTime = TimeUtil.calToDateString(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
        // Logged as the remaining seconds until the first station's arrival time.
        long diff = TimeUtil.differSec(firstStation.arriveTime, currentTime);
        AppLog.d(AppLog.UI, "다음 정류장 도착 예정",
                "arrive=" + firstStation.arriveTime,
                "remainSec=" + diff);

        int boardingCount = 0;
        ArrayList<String> arrBoardingNames = new ArrayList<>();

        if(firstStation.run_list != null && firstStation.run_list.size() > 0){

            ArrayList<NetworkData> arrGroupData = NetworkRows.present(firstStation.run_list);

            for(NetworkData group : arrGroupData){

                // Only groups whose boarding_type equals BOARDING_TYPE.END are listed.
                if(!DefineUtil.BOARDING_TYPE.END.equals(group.boarding_type)) continue;

                String strCount = group.current_boarding_count;
                String strUserName = TextUtil.maskName(group.name);

                // A count of "3" gives the masked name followed by "(3)"; a count of "1", empty or
                // null gives no suffix.
                if(!"1".equals(strCount) && !TextUtil.isNull(strCount)) strUserName += "(" + strCount + ")";

                arrBoardingNames.add(strUserName);

                // parseInt throws on null, empty or non-numeric counts, and those groups add
                // nothing to the total.
                try{
                    boardingCount += Integer.parseInt(strCount);
                }
                catch(Exception e){ }
            }
        }
        //하차 승객이 있고 30초 안에 도착할 때 띄운다
        if(arrBoardingNames.size() > 0 && diff > 0 && diff < 30 && binding.container3.getVisibility() == View.GONE){
            binding.container3.setVisibility(View.VISIBLE);

            //프래그먼트 갱신
            if(fragmentStationArriveInfo != null) fragmentStationArriveInfo.dataUpdate();
            AppLog.d(AppLog.UI, "하차 안내 표시",
                    "count=" + arrBoardingNames.size(),
                    "total=" + boardingCount);
        }
    }
    /* //하차 알림 갱신 */

    @Override
    protected void onStart() {

        super.onStart();

        //최신 데이터 갱신
        if(ZalvavioManager.isLogin()) dataUpdate();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // A hold interrupted by onPause is resumed for its remaining time instead of restarting
        // the cycle. cycleActive is set here because startTimer would not run in this branch.
        if(boardingInterruptedMode != null){
            cycleActive = true;
            long delay = Math.max(0, boardingResumeAtMs - SystemClock.uptimeMillis());
            cycleHandler.removeCallbacks(boardingResumeRunnable);
            cycleHandler.postDelayed(boardingResumeRunnable, delay);
        }
        else{
            startTimer();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Stops both the cycle and the hold. boardingInterruptedMode is kept so onResume can
        // continue the hold.
        endTimer();
        cycleHandler.removeCallbacks(boardingResumeRunnable);
    }

    /* 화면 순환 */
    @Override
    public void uiRefresh() {

        //영상 재생중... 다시 실행 안함..
        if(IS_VIDEO_PLAYING) return;

        // After an advertisement the legacy list restarts. screenCnt is -1 by then, so it resumes
        // at index 0, or from the index left by a boarding resume.
        if(screenMode == ScreenMode.ADVERTISEMENT){
            showNextLegacyScreen();
        }
        else if(screenMode == ScreenMode.ENVIRONMENT){
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fullScreenContainer);
            //환경 화면이 보이고 있으면 광고로 넘기고, 아니면 환경 화면을 건너뜁니다.
            if(fragment != null && fragment.getView() != null && fragment.getView().getVisibility() == View.VISIBLE){
                showAdvertisementScreen();
            }
            else{
                skipEnvironmentScreen();
            }
        }
        else{
            showNextLegacyScreen();
        }
    }

    private void showNextLegacyScreen(){

        // With 8 fragments and screenCnt 7, next is 8 >= 8, so the index resets to -1 and the
        // environment screen is shown; otherwise the next legacy screen is shown.
        int nextScreenCnt = screenCnt + 1;
        if(nextScreenCnt >= fragments.size()){
            screenCnt = -1;
            showEnvironmentScreen();
        }
        else{
            showLegacyScreen(nextScreenCnt);
        }
    }

    private void showLegacyScreen(int cnt){

        // An index out of range returns without scheduling a tick.
        if(cnt < 0 || cnt >= fragments.size()) return;

        screenCnt = cnt;
        screenMode = ScreenMode.LEGACY;
        AppLog.d(AppLog.UI, "화면 전환",
                "종류=기존",
                "순번=" + cnt,
                "화면=" + fragments.get(cnt).getClass().getSimpleName());
        showLegacyFragment(fragments.get(cnt), true);
        scheduleNext(COMMON_INTERVAL_MS);
    }

    private void showLegacyFragment(Fragment fragment, boolean animate){

        // With no overlay showing, BaseActivity.switchContent swaps the fragment. With an overlay
        // showing, the new fragment is committed underneath first, and only then does the overlay
        // fade, so the new content is already in place.
        if(binding.fullScreenContainer.getVisibility() != View.VISIBLE){
            switchContent(fragment, R.id.container, false, animate);
            return;
        }

        //이전 화면을 검게 덮지 않고, 기존 콘텐츠 위로 약하게 페이드아웃합니다.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .runOnCommit(this::fadeOutFeatureOverlay)
                .commitAllowingStateLoss();
    }

    /**
     * Cancels any running fade and fades the overlay from full opacity to zero over 220 ms. At the
     * end it hides the container, restores alpha for its next use and removes every fragment it
     * holds.
     */
    private void fadeOutFeatureOverlay(){

        View overlay = binding.fullScreenContainer;
        overlay.animate().cancel();
        overlay.setAlpha(1f);
        overlay.animate()
                .alpha(0f)
                .setDuration(FEATURE_EXIT_FADE_MS)
                .withEndAction(() -> {
                    overlay.setVisibility(View.GONE);
                    overlay.setAlpha(1f);
                    if(isFinishing() || isDestroyed()) return;

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    for(Fragment fragment : fm.getFragments()){
                        if(fragment.getId() == R.id.fullScreenContainer) ft.remove(fragment);
                    }
                    ft.commitAllowingStateLoss();
                })
                .start();
    }

    private void prepareFeatureOverlay(){

        // Cancelling stops a running fade-out before its end action can hide and empty the overlay
        // that is about to be shown.
        binding.fullScreenContainer.animate().cancel();
        binding.fullScreenContainer.setAlpha(1f);
        binding.fullScreenContainer.setVisibility(View.VISIBLE);
    }

    private void showEnvironmentScreen(){

        // Without connectivity the environment screen is skipped and the advertisement is shown
        // directly.
        if(!EnvironmentConnectivity.isAvailable(this)){
            showAdvertisementScreen();
            return;
        }

        screenMode = ScreenMode.ENVIRONMENT;
        AppLog.d(AppLog.UI, "화면 전환", "종류=환경");
        prepareFeatureOverlay();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever overlay fragment is there, such as a previous advertisement.
        ft.replace(R.id.fullScreenContainer, new FragmentEnvironment());
        ft.commitAllowingStateLoss();
        scheduleNext(COMMON_INTERVAL_MS);
    }

    private void showAdvertisementScreen(){

        screenMode = ScreenMode.ADVERTISEMENT;
        AppLog.d(AppLog.UI, "화면 전환", "종류=LBA");
        cycleHandler.removeCallbacks(cycleRunnable);
        prepareFeatureOverlay();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // add, not replace, keeps the environment fragment underneath until
        // onNearbyAdSelectionChanged or skipEnvironmentScreen removes it.
        ft.add(R.id.fullScreenContainer, new FragmentLba());
        ft.commitAllowingStateLoss();
        scheduleNext(COMMON_INTERVAL_MS);
    }

    @Override
    public void onEnvironmentAvailabilityChanged(boolean available){

        if(isFinishing() || isDestroyed() || screenMode != ScreenMode.ENVIRONMENT) return;

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fullScreenContainer);
        cycleHandler.post(() -> {
            if(isFinishing() || isDestroyed() || screenMode != ScreenMode.ENVIRONMENT) return;
            if(getSupportFragmentManager().findFragmentById(R.id.fullScreenContainer) != currentFragment) return;

            if(available){
                scheduleNext(COMMON_INTERVAL_MS);
            }
            else{
                skipEnvironmentScreen();
            }
        });
    }

    /**
     * Removes only FragmentEnvironment instances in the overlay container, hiding each view first,
     * then shows the advertisement.
     */
    private void skipEnvironmentScreen(){

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for(Fragment fragment : fm.getFragments()){
            if(fragment.getId() != R.id.fullScreenContainer) continue;
            if(!(fragment instanceof FragmentEnvironment)) continue;

            if(fragment.getView() != null) fragment.getView().setVisibility(View.INVISIBLE);
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        showAdvertisementScreen();
    }

    /**
     * Removing first keeps at most one pending tick. While cycleActive is false this only cancels.
     */
    private void scheduleNext(long delay){

        cycleHandler.removeCallbacks(cycleRunnable);
        if(cycleActive) cycleHandler.postDelayed(cycleRunnable, delay);
    }

    @Override
    public void onNearbyAdAvailabilityChanged(boolean available){

        if(available || screenMode != ScreenMode.ADVERTISEMENT) return;
        showNextLegacyScreen();
    }

    @Override
    public void onNearbyAdSelectionChanged(int position){

        if(screenMode != ScreenMode.ADVERTISEMENT) return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for(Fragment fragment : fm.getFragments()){
            if(fragment.getId() != R.id.fullScreenContainer) continue;
            if(!(fragment instanceof FragmentEnvironment)) continue;
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        scheduleNext(COMMON_INTERVAL_MS);
    }

    private void checkUI(NetworkData obj){

        // Data is sanitized by NetworkRows before it is stored or displayed.
        NetworkData data = NetworkRows.sanitizeCheck(obj);

        //값 초기화
        binding.txtBoardingOutNames.setText(null);

        binding.txtCurrentStation.setText("-");
        binding.txtNextStation.setText("-");

        binding.llNextStation.setVisibility(View.GONE);

        // Shared state read by arriveInfoRefresh and subscribe; it is stored even when null.
        DefineUtil.CURRENT_CHECK_INFO = data;
        if(data == null) return;

        //구독부터
        subscribe();

        if(!DefineUtil.DRIVER_STATE.RUN.equals(data.driver_state)) return;

        if(fragmentCurrentSit == null) fragmentCurrentSit = new FragmentCurrentSit();
        // Updates in place only when the legacy cycle is already showing this fragment. From an
        // overlay or another screen it starts the 10 s priority hold instead.
        boolean isContentShowing = screenMode == ScreenMode.ENVIRONMENT
                || screenMode == ScreenMode.ADVERTISEMENT;
        // 기존 화면에서 현재승객이 보이고 있으면 갱신만 하고, 아니면 10초간 현재승객을 우선 표시합니다.
        if(!isContentShowing && fragmentCurrentSit.isVisible()){
            fragmentCurrentSit.dataUpdate();
        }
        else{
            showBoardingPriorityScreen();
        }

        ArrayList<NetworkData> arrStationData = DefineUtil.CURRENT_CHECK_INFO.station_list;

        ArrayList<String> arrBoardingNames = new ArrayList<>();

        //1. 현재 정류장
        NetworkData nowStation = null;
        // The first station is the current one and the second, if present, is the next one.
        if(arrStationData != null && arrStationData.size() > 0){

            nowStation = arrStationData.get(0);

            binding.txtCurrentStation.setText(nowStation.name);

            //하차명단 표시
            if(nowStation.run_list != null && nowStation.run_list.size() > 0){

                for(NetworkData groupData : nowStation.run_list){

                    if(!DefineUtil.BOARDING_TYPE.END.equals(groupData.boarding_type)) continue;

                    String strCount = groupData.current_boarding_count;
                    String strUserName = TextUtil.maskName(groupData.name);

                    if(!"1".equals(strCount) && !TextUtil.isNull(strCount)) strUserName += "(" + strCount + ")";

                    arrBoardingNames.add(strUserName);
                }

                if(arrBoardingNames.size() > 0){
                    // For example, two END groups with counts "1" and "2" give both masked names
                    // joined by a comma, the second followed by "(2)".
                    binding.txtBoardingOutNames.setText("하차승객 : " + TextUtils.join(",", arrBoardingNames));
                }
            }
        }

        //다음 정류장
        if(arrStationData != null && arrStationData.size() > 1){
            binding.llNextStation.setVisibility(View.VISIBLE);

            NetworkData nextStation = arrStationData.get(1);
            binding.txtNextStation.setText(nextStation.name);
        }
    }

    /**
     * Saves the mode to resume, stops the cycle and shows current passengers without animation for
     * SIT_SCREEN_HOLD_MS. A second call during the hold stores LEGACY, since screenMode was set
     * here, and restarts the 10 s.
     */
    private void showBoardingPriorityScreen(){

        boardingInterruptedMode = screenMode;
        endTimer();
        screenMode = ScreenMode.LEGACY;
        showLegacyFragment(fragmentCurrentSit, false);
        cycleHandler.removeCallbacks(boardingResumeRunnable);
        boardingResumeAtMs = SystemClock.uptimeMillis() + SIT_SCREEN_HOLD_MS;
        cycleHandler.postDelayed(boardingResumeRunnable, SIT_SCREEN_HOLD_MS);
    }

    /**
     * An interrupted environment screen resumes at the advertisement. An interrupted
     * advertisement, or no mode, restarts at index 1, skipping index 0's passenger screen that was
     * just shown. An interrupted legacy screen continues from screenCnt.
     */
    private void resumeCycleAfterBoardingPriority(){

        ScreenMode resumeMode = boardingInterruptedMode;
        boardingInterruptedMode = null;
        boardingResumeAtMs = 0;
        cycleActive = true;

        if(resumeMode == ScreenMode.ENVIRONMENT){
            showAdvertisementScreen();
        }
        else if(resumeMode == ScreenMode.ADVERTISEMENT || resumeMode == null){
            screenCnt = 0;
            showLegacyScreen(1);
        }
        else{
            showNextLegacyScreen();
        }
    }

    /* Mqtt 구독 해제 */
    private void unSubscribe(){

        // Runs once. The queued close still runs after shutdown, and later execute calls are
        // rejected.
        if(mqttStopped) return;

        mqttStopped = true;
        requestedMqttTopic = null;
        mqttWorker.execute(this::closeMqttClient);
        mqttWorker.shutdown();
    }
    /* //Mqtt 구독 해제 */

    /* Mqtt 구독 */
    private void subscribe(){

        // Needs a driver_id from the last check result; the topic is MQTT_TOPIC_PREFIX followed by
        // that id.
        if(mqttStopped || DefineUtil.CURRENT_CHECK_INFO == null
                || TextUtil.isNull(DefineUtil.CURRENT_CHECK_INFO.driver_id)) return;

        String driverId = DefineUtil.CURRENT_CHECK_INFO.driver_id;
        String subscribeTopic = MQTT_TOPIC_PREFIX + driverId;
        requestedMqttTopic = subscribeTopic;

        //이미 구독중이거나 구독대기열에 들어가있는 경우엔 추가하지않음
        if(isMqttSubscribedTo(subscribeTopic) || !mqttAttemptQueued.compareAndSet(false, true)) return;

        String clientId = MQTT_CLIENT_ID_PREFIX + InfoOfDeviceUtil.getDeviceId(this);
        try{
            mqttWorker.execute(() -> runSubscribeTask(subscribeTopic, clientId));
        }
        catch(RejectedExecutionException ignored){
            mqttAttemptQueued.set(false);
        }
    }

    /**
     * Suppose an attempt for topic A is running and checkUI requests B. subscribe returns because
     * the flag is set. This finally block then sees that B differs from A and posts subscribe,
     * which queues B.
     */
    private void runSubscribeTask(String subscribeTopic, String clientId){

        try{
            if(mqttStopped || !subscribeTopic.equals(requestedMqttTopic)) return;
            subscribeOnWorker(subscribeTopic, clientId);
        }
        finally{
            mqttAttemptQueued.set(false);
            if(!mqttStopped && !subscribeTopic.equals(requestedMqttTopic)){
                cycleHandler.post(this::subscribe);
            }
        }
    }

    private boolean isMqttSubscribedTo(String subscribeTopic){

        // True only with a live, connected client already subscribed to this exact topic.
        synchronized(mqttClientLock){
            return mqttClient != null
                    && mqttClient.isConnected()
                    && subscribeTopic.equals(subscribedTopic);
        }
    }

    private void closeMqttClient(){

        MqttClient clientToClose;
        // The fields are swapped out under the lock, and disconnect and close run outside it, so
        // other threads are not blocked during network I/O.
        synchronized(mqttClientLock){
            clientToClose = mqttClient;
            mqttClient = null;
            subscribedTopic = null;
        }
        if(clientToClose == null) return;

        try{
            // Allows up to 1000 ms for in-flight work before disconnecting; close(true) then runs
            // even if disconnect failed.
            if(clientToClose.isConnected()) clientToClose.disconnect(1000);
        }
        catch(Exception e){
            AppLog.e(AppLog.MQTT, "구독 종료 실패", e);
        }
        finally{
            try{
                clientToClose.close(true);
            }
            catch(Exception e){
                AppLog.e(AppLog.MQTT, "접속 자원 해제 실패", e);
            }
        }
    }

    private void subscribeOnWorker(String subscribeTopic, String clientId){

        if(mqttStopped || !subscribeTopic.equals(requestedMqttTopic)) return;
        if(isMqttSubscribedTo(subscribeTopic)) return;
        // Any previous client is closed before a new one is created, so at most one is open.
        closeMqttClient();

        MqttClient connectedClient = null;
        try{
            AppLog.d(AppLog.MQTT, "구독용 접속 시도", "url=" + RetrofitClient.MQTT_SERVER_IP);
            connectedClient = new MqttClient(RetrofitClient.MQTT_SERVER_IP, clientId, null);
            final MqttClient clientForCallback = connectedClient;
            // Stored before connecting, so closeMqttClient in the catch block also releases a
            // client whose connect failed.
            synchronized(mqttClientLock){
                mqttClient = connectedClient;
            }

            connectedClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    AppLog.e(AppLog.MQTT, "구독 연결 끊김", cause);
                    // Clears the topic only if this is still the current client, so a lost old
                    // client does not wipe a newer subscription.
                    if(mqttClient == clientForCallback) subscribedTopic = null;
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    AppLog.d(AppLog.MQTT, "메시지 수신", "topic=" + topic, "body=" + message);
                    // The message body is only logged. Any matching message triggers dataUpdate on
                    // the main thread, if this client and topic are still current.
                    cycleHandler.post(() -> {
                        if(!mqttStopped && !isFinishing() && !isDestroyed()
                                && mqttClient == clientForCallback
                                && subscribeTopic.equals(requestedMqttTopic)
                                && DefineUtil.CURRENT_CHECK_INFO != null){
                            dataUpdate();
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    AppLog.d(AppLog.MQTT, "발행 완료");
                }
            });

            MqttConnectOptions conOpt = new MqttConnectOptions();
            // Connection timeout in seconds.
            conOpt.setConnectionTimeout(10);

            connectedClient.connect(conOpt);

            // The request may have changed or stopped while connect blocked, so the new client is
            // closed before subscribing.
            if(mqttStopped || !subscribeTopic.equals(requestedMqttTopic)){
                closeMqttClient();
                return;
            }

            connectedClient.subscribe(new String[]{subscribeTopic});
            subscribedTopic = subscribeTopic;
            AppLog.d(AppLog.MQTT, "구독 시작", "topic=" + subscribeTopic);
        }
        catch (Exception e){
            AppLog.e(AppLog.MQTT, "구독용 접속 실패", e);
            closeMqttClient();
        }
    }
    /* //Mqtt 구독 */

    private void startTimer(){

        // Repeated calls while active leave the pending tick alone. The first start shows a screen
        // immediately; later starts wait a full interval.
        if(cycleActive) return;

        cycleActive = true;
        if(screenMode == null){
            scheduleNext(0);
        }
        else{
            scheduleNext(COMMON_INTERVAL_MS);
        }
    }

    private void endTimer(){

        cycleActive = false;
        cycleHandler.removeCallbacks(cycleRunnable);
    }

    @Override
    public void onNetworkStart(int id) {
    }

    @Override
    public void onNetworkEnd(int id, NetworkJson json) {

        if(json == null) return;
        // Responses arriving after finish or destroy are dropped.
        if(binding == null || isFinishing() || isDestroyed()) return;

        switch(id){

            case NetworkConstant.CHECK :

                checkUI(json.data);
                break;
            case NetworkConstant.PROFILE_SELECT :

                    ZalvavioManager.saveNetworkUserInfo(json);
                    break;
        }
    }

    @Override
    public void onNetworkFail(int id, NetworkJson json) {

        switch(id){

            case NetworkConstant.CHECK :

                if(json == null) return;
                // Only result code 1003 on CHECK is handled: it shows the server message and
                // returns to login with stored user info cleared.
                if(json.result_code == 1003){

                    Debug.showToast(this, json.error_message);

                    //로그인데이터 삭제
                    ZalvavioManager.removeUserInfo();

                    goLoginAct(DefineUtil.LOGIN_TYPE.LOGIN);
                    finish();
                }
                break;
        }

    }

    @Subscribe
    public void onEvent(EventData msg) {
    }
}

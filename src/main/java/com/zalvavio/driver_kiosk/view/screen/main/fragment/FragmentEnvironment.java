/*
 * Shows indoor and outdoor environment sensor readings and an air-quality image for the vehicle
 * that VehicleSequenceResolver reports, next to a date and time clock that refreshes every second.
 * onStart starts a self-rescheduling clock on the main looper and calls dataUpdate, which sends
 * one Retrofit request at a time; its callback drops results that are cancelled, arrive after the
 * view is gone, or belong to a vehicle no longer current. The root view stays invisible until a
 * successful response is bound. A host activity that implements EnvironmentHost is told whether
 * data is available, and onStop cancels both the clock and any request still in flight.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.base.BaseFragment;
import com.zalvavio.driver_kiosk.data.EnvironmentApiResponse;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.FragmentEnvironmentBinding;
import com.zalvavio.driver_kiosk.network.EnvironmentApiClient;
import com.zalvavio.driver_kiosk.utils.AirQualityClassifier;
import com.zalvavio.driver_kiosk.utils.AppLog;
import com.zalvavio.driver_kiosk.utils.EnvironmentDataValidity;
import com.zalvavio.driver_kiosk.utils.FeatureScreenInflater;
import com.zalvavio.driver_kiosk.utils.SensorDataFreshness;
import com.zalvavio.driver_kiosk.utils.VehicleSequenceResolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentEnvironment extends BaseFragment {

    /**
     * Called through notifyEnvironment: false when there is no vehicle sequence, on an error
     * response, an invalid vehicle or a network failure, and true only after a full bind; the
     * stale-measurement branch sends nothing, so the last reported state stands.
     */
    public interface EnvironmentHost { void onEnvironmentAvailabilityChanged(boolean available); }
    public static final String REPORT_VEHICLE_SEQUENCE = "report_vehicle_sequence";
    /**
     * Indexed directly by AirQualityClassifier.classify, so the bind relies on a non-negative
     * result staying within 0 to 4; a negative result goes to the error message instead.
     */
    private static final int[] QUALITY_IMAGES = {
            R.drawable.env_status_excellent,
            R.drawable.env_status_good,
            R.drawable.env_status_normal,
            R.drawable.env_status_bad,
            R.drawable.env_status_very_bad
    };
    /**
     * ERROR carries 0 because bindStatus hides the image on that branch and never reads imageRes.
     */
    private enum DataStatus {
        NORMAL(R.drawable.env_status_normal),
        ERROR(0);
        final int imageRes;
        DataStatus(int imageRes) { this.imageRes = imageRes; }
    }

    private FragmentEnvironmentBinding binding;
    private final Handler clockHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms, so the loop keeps running until onStop removes it; each tick
     * rebuilds the date and time text.
     */
    private final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            updateClock();
            clockHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * Kept so that a newer dataUpdate or onStop can cancel the earlier request, after which its
     * callback sees isCanceled and binds nothing.
     */
    private Call<EnvironmentApiResponse> environmentCall;
    /**
     * Static, so the values outlive this fragment instance; they are written only after a fully
     * successful response and reset by clearSessionState.
     */
    private static EnvironmentApiResponse.Vehicle lastVehicle;
    private static String lastVehicleSequence;

    private void notifyEnvironment(boolean available) {
        if (getActivity() instanceof EnvironmentHost) {
            ((EnvironmentHost) getActivity()).onEnvironmentAvailabilityChanged(available);
        }
    }

    private String resolveSequence() {
        return VehicleSequenceResolver.resolve();
    }

    public static void clearSessionState() {
        lastVehicle = null;
        lastVehicleSequence = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void init() { }

    @Override
    public void onBack() { }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEnvironmentBinding.inflate(
                FeatureScreenInflater.forDisplay(inflater), container, false);
        // Hidden at creation; only the success path in dataUpdate makes it visible, so the error
        // branches change text and status on a screen that may not be showing yet.
        binding.getRoot().setVisibility(View.INVISIBLE);
        init();
        return binding.getRoot();
    }

    /**
     * init is empty here, so this amounts to sending a fresh request.
     */
    public void refreshQualityDisplay() {
        init();
        dataUpdate();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateClock();
        // Removing before posting keeps a single clock loop even if onStart runs again without a
        // matching onStop.
        clockHandler.removeCallbacks(clockRunnable);
        clockHandler.post(clockRunnable);
        dataUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        clockHandler.removeCallbacks(clockRunnable);
        if (environmentCall != null && !environmentCall.isCanceled()) environmentCall.cancel();
        environmentCall = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every binder checks for a null binding, so callbacks or clock ticks that arrive after
        // this return without touching views.
        binding = null;
    }

    private void bindPlaceholderValues() {
        if (binding == null) return;
        setValue(binding.txtIndoorTemp, "-");
        setValue(binding.txtOutdoorTemp, "-");
        setValue(binding.txtIndoorHumidity, "-");
        setValue(binding.txtOutdoorHumidity, "-");
        setValue(binding.txtIndoorPm10, "-");
        setValue(binding.txtOutdoorPm10, "-");
        setValue(binding.txtIndoorPm25, "-");
        setValue(binding.txtOutdoorPm25, "-");
        setValue(binding.txtIndoorCo2, "-");
        setValue(binding.txtOutdoorCo2, "-");
    }

    private void setValue(TextView textView, String value) {
        // Null, empty or whitespace-only text shows as "-", so "  " becomes "-".
        textView.setText(value == null || value.trim().isEmpty() ? "-" : value);
    }

    private void bindStatus(DataStatus status, String title, String description) {
        if (binding == null) {
            return;
        }

        // NORMAL shows the image at full opacity and hides the message; ERROR makes the image
        // INVISIBLE, which keeps its layout space, and shows the title and description.
        if (status == DataStatus.NORMAL) {
            binding.imgStatus.setVisibility(View.VISIBLE);
            binding.imgStatus.setAlpha(1.0f);
            binding.imgStatus.setImageResource(status.imageRes);
            binding.layoutStatusMessage.setVisibility(View.GONE);
        } else {
            binding.imgStatus.setVisibility(View.INVISIBLE);
            binding.layoutStatusMessage.setVisibility(View.VISIBLE);
            binding.txtStatusTitle.setText(title);
            binding.txtStatusDesc.setText(description);
        }
    }

    private void updateClock() {
        if (binding == null) {
            return;
        }

        Date now = new Date();
        // Uses a fixed zone rather than the device default; the Korean locale sets how the weekday
        // is written for the E pattern.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.KOREA);
        dateFormat.setTimeZone(timeZone);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.KOREA);
        timeFormat.setTimeZone(timeZone);
        binding.txtEnvDate.setText(dateFormat.format(now));
        binding.txtEnvTime.setText(timeFormat.format(now));
    }

    @Override
    public void uiRefresh() { }

    @Override
    public void dataUpdate() {
        String vehicleSequence = resolveSequence();
        // Without a sequence no request is sent and the host is told data is unavailable.
        if (vehicleSequence == null) {
            notifyEnvironment(false);
            return;
        }
        AppLog.d(AppLog.NET, "환경 데이터 갱신 요청", "car_number=" + vehicleSequence);
        if (environmentCall != null) environmentCall.cancel();
        environmentCall = EnvironmentApiClient.getService().getEnvironment(vehicleSequence);
        environmentCall.enqueue(new Callback<EnvironmentApiResponse>() {
            @Override
            public void onResponse(Call<EnvironmentApiResponse> call, Response<EnvironmentApiResponse> response) {
                // Drops the result if the call was cancelled, the view is gone, the fragment is
                // detached, or the resolved vehicle changed since the request, so an old answer
                // cannot overwrite a newer vehicle's screen.
                if (call.isCanceled() || binding == null || !isAdded()
                        || !vehicleSequence.equals(resolveSequence())) {
                    return;
                }
                EnvironmentApiResponse body = response.body();
                // Any one of these counts as no data: a non-2xx status, a null body, ok false, no
                // data, or a null or empty vehicle list.
                if (!response.isSuccessful() || body == null || !body.ok || body.data == null
                        || body.data.vehicles == null || body.data.vehicles.isEmpty()) {
                    bindPlaceholderValues();
                    bindStatus(DataStatus.ERROR, "데이터 없음", "환경 센서 데이터를 불러오지 못했습니다.");
                    AppLog.e(AppLog.NET, "환경 데이터 응답 오류", "http=" + response.code());
                    notifyEnvironment(false);
                    return;
                }
                // Only the first vehicle in the list is shown.
                EnvironmentApiResponse.Vehicle vehicle = body.data.vehicles.get(0);
                // An invalid vehicle only notifies the host; the views keep whatever they showed
                // before.
                if (!EnvironmentDataValidity.vehicleValid(vehicle, System.currentTimeMillis())) {
                    notifyEnvironment(false);
                    return;
                }
                // Stale readings clear all ten values to "-" and show a message, but the host is
                // not notified and nothing is cached.
                if (!SensorDataFreshness.hasFreshMeasurement(vehicle, System.currentTimeMillis())) {
                    bindPlaceholderValues();
                    bindStatus(DataStatus.ERROR, "최신 데이터 없음", "센서 측정값이 10분 이상 갱신되지 않았습니다.");
                    AppLog.w(AppLog.NET, "환경 센서 데이터가 오래됨", "car_number=" + vehicleSequence);
                    return;
                }
                lastVehicle = vehicle;
                lastVehicleSequence = vehicleSequence;
                bindVehicle(vehicle);
                binding.getRoot().setVisibility(View.VISIBLE);
                notifyEnvironment(true);
            }
            @Override
            public void onFailure(Call<EnvironmentApiResponse> call, Throwable t) {
                // Uses the same guards as onResponse; a failure changes no views and only reports
                // unavailability.
                if (!call.isCanceled() && binding != null && isAdded()
                        && vehicleSequence.equals(resolveSequence())) {
                    notifyEnvironment(false);
                }
            }
        });
    }

    private void bindVehicle(EnvironmentApiResponse.Vehicle vehicle) {
        if (binding == null || vehicle == null) {
            return;
        }

        bindSensor(vehicle.inner, true);
        bindSensor(vehicle.outer, false);
        // The caption is the vehicle name, or a default label when it is null, followed by " · "
        // and updated_at when that is non-empty; a name of "Bus 7" with an empty updated_at gives
        // just "Bus 7".
        String dataMessage = vehicle.vehicle_name == null ? "현재 차량" : vehicle.vehicle_name;
        String updatedAt = vehicle.updated_at == null ? "" : vehicle.updated_at;
        if (!updatedAt.isEmpty()) {
            dataMessage = dataMessage + " · " + updatedAt;
        }
        // A negative class shows the error message; 0 to 4 binds NORMAL and then replaces the
        // default image from bindStatus with the matching QUALITY_IMAGES entry.
        int quality = AirQualityClassifier.classify(vehicle, System.currentTimeMillis());
        if (quality < 0) {
            bindStatus(DataStatus.ERROR, "측정값 없음", "미세먼지 측정값을 확인할 수 없습니다.");
        } else {
            bindStatus(DataStatus.NORMAL, "데이터 수신 정상", dataMessage);
            binding.imgStatus.setImageResource(QUALITY_IMAGES[quality]);
        }
    }

    private void bindSensor(EnvironmentApiResponse.Sensor sensor, boolean indoor) {
        // Freshness is judged per sensor, so a stale or null sensor blanks only its own side's
        // five values while the other side can still show readings.
        boolean fresh = SensorDataFreshness.isFresh(sensor, System.currentTimeMillis());
        String temperature = format1(fresh && sensor != null ? sensor.temperature : null);
        String humidity = format1(fresh && sensor != null ? sensor.humidity : null);
        String pm10 = format1(fresh && sensor != null ? sensor.pm : null);
        String pm25 = format1(fresh && sensor != null ? sensor.fpm : null);
        String co2 = format0(fresh && sensor != null ? sensor.co2 : null);
        if (indoor) {
            setValue(binding.txtIndoorTemp, temperature);
            setValue(binding.txtIndoorHumidity, humidity);
            setValue(binding.txtIndoorPm10, pm10);
            setValue(binding.txtIndoorPm25, pm25);
            setValue(binding.txtIndoorCo2, co2);
        } else {
            setValue(binding.txtOutdoorTemp, temperature);
            setValue(binding.txtOutdoorHumidity, humidity);
            setValue(binding.txtOutdoorPm10, pm10);
            setValue(binding.txtOutdoorPm25, pm25);
            setValue(binding.txtOutdoorCo2, co2);
        }
    }

    /**
     * One decimal with the Korean locale, so 23.46 gives "23.5"; null, NaN and infinite values
     * give "-".
     */
    private String format1(Double value) {
        if (value == null || value.isNaN() || value.isInfinite()) {
            return "-";
        }
        return String.format(Locale.KOREA, "%.1f", value);
    }

    /**
     * No decimals, used for CO2, so 412.6 gives "413"; null, NaN and infinite values give "-".
     */
    private String format0(Double value) {
        if (value == null || value.isNaN() || value.isInfinite()) {
            return "-";
        }
        return String.format(Locale.KOREA, "%.0f", value);
    }

    /**
     * This screen's data arrives through the Retrofit callback in dataUpdate; these base network
     * hooks only defer to BaseFragment or do nothing.
     */
    @Override
    public void onNetworkStart(int requestCode) {

    }

    @Override
    public void onNetworkEnd(int requestCode, NetworkJson json) {
        super.onNetworkEnd(requestCode, json);
    }

    @Override
    public void onNetworkFail(int requestCode, NetworkJson json) {
        super.onNetworkFail(requestCode, json);
    }
}

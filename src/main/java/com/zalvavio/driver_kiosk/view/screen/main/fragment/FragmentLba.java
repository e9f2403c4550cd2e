/*
 * Shows a location-based ad panel for the current vehicle. init first needs POI items and a
 * resolvable vehicle sequence. It then reuses a static location snapshot if one is recent enough;
 * otherwise it shows placeholder content and asks the environment API for the vehicle's position.
 * A successful answer picks the newest fresh GPS sensor and stores a new static snapshot. A failed
 * or unusable answer falls back to an older snapshot or reports that no ad is available.
 * bindForLocation gets nearby matches from NearbyAdEngine, rotates through them using static
 * per-vehicle selection state, and reports availability and the chosen POI to a host activity that
 * implements NearbyAdHost. The static fields are shared by every instance, so the cache and the
 * rotation position survive fragment recreation.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.base.BaseFragment;
import com.zalvavio.driver_kiosk.data.EnvironmentApiResponse;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.FragmentLbaBinding;
import com.zalvavio.driver_kiosk.network.EnvironmentApiClient;
import com.zalvavio.driver_kiosk.utils.AppLog;
import com.zalvavio.driver_kiosk.utils.FeatureScreenInflater;
import com.zalvavio.driver_kiosk.utils.LbaContentBinder;
import com.zalvavio.driver_kiosk.utils.NearbyAdEngine;
import com.zalvavio.driver_kiosk.utils.SensorDataFreshness;
import com.zalvavio.driver_kiosk.utils.VehicleSequenceResolver;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLba extends BaseFragment {

    /**
     * Maximum snapshot age for init to reuse the cache with no network call.
     */
    private static final long LOCATION_CACHE_MS = 30L * 1000L;
    /**
     * Wider age limit, used only after a failed or unusable response, so a snapshot up to five
     * minutes old can still be shown as a stale fallback.
     */
    private static final long LOCATION_STALE_FALLBACK_MS = 5L * 60L * 1000L;

    private FragmentLbaBinding mBinding;
    /**
     * Compared by identity in both callbacks, so a call that was replaced by a newer request does
     * not clear the newer reference.
     */
    private Call<EnvironmentApiResponse> mReqLocation;
    // A request that onStop cancelled before its answer is made again in onStart.
    private boolean mRequestOnStart;

    /**
     * Written only after a usable GPS response; read by both cache checks.
     */
    private static LocationSnapshot sLastLocation;
    /**
     * Together with sLastSelectedPoiNumber this holds the rotation position; a different vehicle
     * sequence resets the number to -1, meaning nothing has been chosen yet.
     */
    private static String sLastSelectedVehicleSequence;

    private static int sLastSelectedPoiNumber = -1;

    /**
     * Each notification is skipped when the activity does not implement this interface.
     */
    public interface NearbyAdHost {
        void onNearbyAdAvailabilityChanged(boolean available);
        void onNearbyAdSelectionChanged(int poiNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentLbaBinding.inflate(FeatureScreenInflater.forDisplay(inflater), container, false);
        // Stays hidden until renderNearbySelection runs, so every no-ad outcome leaves the panel
        // invisible.
        mBinding.getRoot().setVisibility(View.INVISIBLE);
        init();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // True only when onStop cancelled a live request, so a normal restart triggers no extra
        // fetch.
        if (mRequestOnStart) {
            mRequestOnStart = false;
            init();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A request that is already cancelled or finished leaves the flag unset; the cancellation
        // makes onFailure run with isCanceled true, and that path returns early.
        if (mReqLocation != null && !mReqLocation.isCanceled()) {
            mReqLocation.cancel();
            mRequestOnStart = true;
        }
        mReqLocation = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onBack() {

    }

    @Override
    public void init() {
        // requireContext needs the fragment to be attached; with no POIs the network call is
        // skipped.
        if (NearbyAdEngine.getPoiItems(requireContext()).isEmpty()) {
            notifyAvailability(false);
            return;
        }

        String vehicleSequence = VehicleSequenceResolver.resolve();
        if (vehicleSequence == null) {
            notifyAvailability(false);
            return;
        }

        long now = System.currentTimeMillis();
        // Example: a snapshot for the same vehicle fetched 20 s ago, with a fresh measurement, is
        // reused; one fetched 40 s ago leads to a new request.
        if (isUsableLocationCache(vehicleSequence, now, LOCATION_CACHE_MS)) {
            bindForLocation(sLastLocation, false);
            return;
        }

        // Sets placeholder texts and images while the request is in flight.
        bindLoadingState(vehicleSequence);
        requestVehicleLocation(vehicleSequence);
    }

    @Override
    public void uiRefresh() {

    }

    @Override
    public void dataUpdate() {

    }

    private void requestVehicleLocation(String vehicleSequence) {
        // Cancels any earlier call so only one request is outstanding for this fragment.
        if (mReqLocation != null) {
            mReqLocation.cancel();
        }

        mReqLocation = EnvironmentApiClient.getService().getEnvironment(vehicleSequence);
        mReqLocation.enqueue(new Callback<EnvironmentApiResponse>() {
            @Override
            public void onResponse(Call<EnvironmentApiResponse> call,
                                   Response<EnvironmentApiResponse> response) {
                if (call == mReqLocation) mReqLocation = null;
                // Once the view is destroyed or the fragment is detached, the result is dropped
                // before it is stored in sLastLocation.
                if (mBinding == null || !isAdded()) {
                    return;
                }

                EnvironmentApiResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.ok
                        || body.data == null || body.data.vehicles == null || body.data.vehicles.isEmpty()) {
                    useFallbackOrSkip(vehicleSequence);
                    return;
                }

                // Only the first vehicle in the list is used.
                EnvironmentApiResponse.Vehicle vehicle = body.data.vehicles.get(0);
                EnvironmentApiResponse.Sensor sensor = selectLatestGpsSensor(vehicle);
                if (sensor == null || !NearbyAdEngine.isValidCoordinate(sensor.latitude, sensor.longitude)) {
                    useFallbackOrSkip(vehicleSequence);
                    return;
                }

                LocationSnapshot snapshot = new LocationSnapshot();
                snapshot.vehicleSequence = vehicleSequence;
                // A blank name becomes the sequence followed by a fixed suffix.
                snapshot.vehicleName = isBlank(vehicle.vehicle_name) ? (vehicleSequence + "호차") : vehicle.vehicle_name;
                snapshot.latitude = sensor.latitude;
                snapshot.longitude = sensor.longitude;
                snapshot.fetchedAt = System.currentTimeMillis();
                Long sourceMeasuredAt = SensorDataFreshness.measuredAtMs(sensor);
                // A missing measurement time is stored as 0; whether 0 counts as fresh is decided
                // by SensorDataFreshness.
                snapshot.sourceMeasuredAt = sourceMeasuredAt == null ? 0L : sourceMeasuredAt;
                sLastLocation = snapshot;

                bindForLocation(snapshot, false);
            }

            @Override
            public void onFailure(Call<EnvironmentApiResponse> call, Throwable t) {
                if (call == mReqLocation) mReqLocation = null;
                // Cancelled calls come from onStop or a newer request, so they get no fallback and
                // are not logged.
                if (call.isCanceled() || mBinding == null || !isAdded()) {
                    return;
                }
                useFallbackOrSkip(vehicleSequence);
                AppLog.e(AppLog.NET, "주변 광고 위치 조회 실패", t);
            }
        });
    }

    /**
     * Only sensors that are fresh and have valid coordinates compete. With both present, inner
     * wins only when its measured_at sorts strictly after outer's; equal or missing timestamps
     * pick outer. The string comparison matches time order only when both values share the same
     * fixed-width format.
     */
    private EnvironmentApiResponse.Sensor selectLatestGpsSensor(EnvironmentApiResponse.Vehicle vehicle) {
        if (vehicle == null) {
            return null;
        }

        EnvironmentApiResponse.Sensor inner = isValidSensorGps(vehicle.inner) ? vehicle.inner : null;
        EnvironmentApiResponse.Sensor outer = isValidSensorGps(vehicle.outer) ? vehicle.outer : null;
        if (inner == null) {
            return outer;
        }
        if (outer == null) {
            return inner;
        }

        String a = inner.measured_at == null ? "" : inner.measured_at;
        String b = outer.measured_at == null ? "" : outer.measured_at;
        if (!a.isEmpty() && !b.isEmpty()) {
            return a.compareTo(b) > 0 ? inner : outer;
        }
        return outer;
    }

    private boolean isValidSensorGps(EnvironmentApiResponse.Sensor sensor) {
        return sensor != null
                && SensorDataFreshness.isFresh(sensor, System.currentTimeMillis())
                && NearbyAdEngine.isValidCoordinate(sensor.latitude, sensor.longitude);
    }

    /**
     * Requires the same vehicle, a fetch time not in the future (so a clock set back rejects the
     * cache), an age within maxAgeMs, and a still-fresh source measurement. Example: a snapshot 60
     * s old fails init's 30 s limit but passes the 300 s fallback limit.
     */
    private boolean isUsableLocationCache(String vehicleSequence, long now, long maxAgeMs) {
        return sLastLocation != null
                && vehicleSequence.equals(sLastLocation.vehicleSequence)
                && (now - sLastLocation.fetchedAt) >= 0
                && (now - sLastLocation.fetchedAt) <= maxAgeMs
                && SensorDataFreshness.isTimestampFresh(sLastLocation.sourceMeasuredAt, now);
    }

    private void useFallbackOrSkip(String vehicleSequence) {
        long now = System.currentTimeMillis();
        // A snapshot older than five minutes, or one for another vehicle, gives no fallback and
        // the panel is reported unavailable.
        if (isUsableLocationCache(vehicleSequence, now, LOCATION_STALE_FALLBACK_MS)) {
            bindForLocation(sLastLocation, true);
            return;
        }
        notifyAvailability(false);
    }

    private void bindForLocation(LocationSnapshot location, boolean staleFallback) {
        if (mBinding == null || location == null) {
            return;
        }

        List<NearbyAdEngine.Match> matches = NearbyAdEngine.findNearby(
                requireContext(), location.latitude, location.longitude);
        // No nearby match reports unavailable and leaves the current panel content and visibility
        // as they were.
        if (matches.isEmpty()) {
            notifyAvailability(false);
            AppLog.d(AppLog.UI, "주변 광고 미표시", "300m 이내 등록 광고 없음");
            return;
        }

        // Availability is reported before the selection is rendered and announced.
        notifyAvailability(true);
        renderNearbySelection(
                location,
                staleFallback,
                selectNextNearbyPoi(location.vehicleSequence, matches),
                matches);
    }

    private void renderNearbySelection(LocationSnapshot location,
                                       boolean staleFallback,
                                       NearbyAdEngine.Match match,
                                       List<NearbyAdEngine.Match> matches) {
        if (mBinding == null || match == null || matches == null || matches.isEmpty()) {
            return;
        }

        bindCurrentPoi(match);
        mBinding.txtHeaderTitle.setText("위치기반광고");
        mBinding.getRoot().setVisibility(View.VISIBLE);
        // The host is told the POI number only after the views are filled and made visible.
        notifySelectionChanged(match.poi.number);

        AppLog.d(AppLog.UI, "주변 광고 표시",
                "poi=" + match.poi.title,
                "distance=" + Math.round(match.distanceMeters) + "m",
                "candidates=" + matches.size());
    }

    /**
     * Advances to the match after the last shown POI, wrapping around. Example: POI numbers [3, 7,
     * 9] with last 7 gives index 1+1 = 2 (POI 9); last 9 gives (2+1) % 3 = 0 (POI 3). An unknown
     * last number or a single match gives index 0.
     */
    private NearbyAdEngine.Match selectNextNearbyPoi(String vehicleSequence,
                                                     List<NearbyAdEngine.Match> matches) {
        if (!vehicleSequence.equals(sLastSelectedVehicleSequence)) {
            sLastSelectedVehicleSequence = vehicleSequence;
            sLastSelectedPoiNumber = -1;
        }

        int selectedIndex = 0;
        if (sLastSelectedPoiNumber != -1 && matches.size() > 1) {
            for (int i = 0; i < matches.size(); i++) {
                if (matches.get(i).poi.number == sLastSelectedPoiNumber) {
                    selectedIndex = (i + 1) % matches.size();
                    break;
                }
            }
        }

        NearbyAdEngine.Match selected = matches.get(selectedIndex);
        // Stored for the next call, so each bind moves one step through the list.
        sLastSelectedPoiNumber = selected.poi.number;
        return selected;
    }

    private void bindCurrentPoi(NearbyAdEngine.Match match) {
        if (mBinding == null || match == null) {
            return;
        }

        // getIdentifier looks up the drawable by its name and returns 0 when none exists, which
        // selects the fixed fallback image.
        int imageRes = getResources().getIdentifier(match.poi.image, "drawable", requireContext().getPackageName());
        if (imageRes == 0) {
            imageRes = R.drawable.img_contents_05;
        }

        mBinding.imgPoi.setImageResource(imageRes);
        // This view shows the title joined with the formatted distance.
        mBinding.txtPoiNumber.setText(
                match.poi.title + " · " + NearbyAdEngine.formatDistance(match.distanceMeters));
        mBinding.txtPoiTitle.setText(match.poi.title == null ? "" : match.poi.title);
        mBinding.txtPoiDesc.setText(firstSentence(match.poi.desc));
        bindFeatureCopy(match.poi);
    }

    private String firstSentence(String text) {
        return LbaContentBinder.firstSentence(text);
    }

    private void bindFeatureCopy(NearbyAdEngine.Poi poi) {
        LbaContentBinder.bindFeatureCopy(mBinding, poi);
    }

    /**
     * fetchedAt is the local time the response arrived; sourceMeasuredAt is the sensor's own
     * measurement time in milliseconds, or 0 when unknown.
     */
    private static class LocationSnapshot {
        String vehicleSequence;
        String vehicleName;
        double latitude;
        double longitude;
        long fetchedAt;
        long sourceMeasuredAt;
    }

    private void bindLoadingState(String vehicleSequence) {
        if (mBinding == null) {
            return;
        }
        // The root can still be invisible here on first creation, so this content is only seen if
        // the view is already visible.
        mBinding.txtHeaderTitle.setText("위치기반광고");
        mBinding.imgPoi.setImageResource(R.drawable.img_contents_05);
        mBinding.imgFeature1.setImageResource(R.drawable.ic_lba_stethoscope);
        mBinding.txtPoiNumber.setText("ZALVAVIO");
        mBinding.txtPoiTitle.setText("주변 정보를 확인 중입니다");
        mBinding.txtPoiDesc.setText("잠시만 기다려 주세요.");
    }

    private void notifyAvailability(boolean available) {
        // Guarded because callers include network callbacks that can arrive after the fragment is
        // detached.
        if (!isAdded()) {
            return;
        }
        if (getActivity() instanceof NearbyAdHost) {
            ((NearbyAdHost) getActivity()).onNearbyAdAvailabilityChanged(available);
        }
    }

    private void notifySelectionChanged(int poiNumber) {
        if (!isAdded()) {
            return;
        }
        if (getActivity() instanceof NearbyAdHost) {
            ((NearbyAdHost) getActivity()).onNearbyAdSelectionChanged(poiNumber);
        }
    }

    /**
     * Treats null, empty and whitespace-only text alike.
     */
    private boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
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

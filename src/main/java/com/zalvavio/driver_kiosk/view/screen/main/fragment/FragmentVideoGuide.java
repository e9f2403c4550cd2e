/*
 * Plays a bundled MP4 asset, chosen by a numeric index, in an ExoPlayer view. It mirrors the
 * player's state into the static MainActivity.IS_VIDEO_PLAYING flag. The player is built in init,
 * which runs from onCreateView, so setVideoIdx must be called before the view is created for the
 * index to take effect. onDestroyView unregisters from EventBus and releases the player, clearing
 * the flag.
 */
package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.base.BaseFragment;
import com.zalvavio.driver_kiosk.data.EventData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.FragmentVideoGuideBinding;
import com.zalvavio.driver_kiosk.utils.AppLog;
import com.zalvavio.driver_kiosk.view.screen.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentVideoGuide extends BaseFragment {

    private FragmentVideoGuideBinding mBinding;

    private SimpleExoPlayer player;

    /**
     * Selects the asset file named after this number; defaults to 0.
     */
    private int index=0;

    /**
     * Read only when the player is prepared, so a later call does not change a video that is
     * already loaded.
     */
    public void setVideoIdx(int id){
        this.index=id;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVideoGuideBinding.inflate(inflater, container, false);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The player is created together with the view, so each new view loads the video again.
        init();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Releasing here, with the player reference set to null, lets the next view build a fresh
        // player.
        releasePlayer();
    }
    @Override
    public void onBack() {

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


    @Override
    public void init(){
        initializePlayer();
    }


    private void releasePlayer() {
        try{
            if (player != null) {
                // stop runs only when the player is playing; the view is detached before release
                // so it does not keep a released player.
                if(player.isPlaying()){
                    player.stop();
                }
                mBinding.exoPlayerView.setPlayer(null);
                player.release();
                player = null;
                // A released player sends no idle callback, so the flag is cleared here.
                MainActivity.IS_VIDEO_PLAYING = false;
            }
        }catch (Exception e){

        }

    }

    private void initializePlayer() {
        // An existing player is reused, but each call still adds another listener to it.
        if (player == null) {
            player=new SimpleExoPlayer.Builder(baseActivity).build();
            mBinding.exoPlayerView
                    .setPlayer(player);
        }
        Player.EventListener eventListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                AppLog.d(AppLog.UI, "영상 상태 변경", "playWhenReady=" + playWhenReady, "state=" + playbackState);
                // Buffering and ready set the flag true; idle and ended set it false.
                switch (playbackState){
                    case Player.STATE_IDLE:
                        MainActivity.IS_VIDEO_PLAYING = false;
                        break;
                    case Player.STATE_BUFFERING:
                        MainActivity.IS_VIDEO_PLAYING = true;
                        break;
                    case Player.STATE_READY:
                        MainActivity.IS_VIDEO_PLAYING = true;
                        // playWhenReady is not set before preparing, so this line is what starts
                        // playback once enough is buffered.
                        player.setPlayWhenReady(true);
                        // Makes the view visible again if something set it to GONE.
                        if(mBinding.exoPlayerView.getVisibility()==View.GONE){
                            mBinding.exoPlayerView.setVisibility(View.VISIBLE);

                        }
                        break;
                    case Player.STATE_ENDED:
                        MainActivity.IS_VIDEO_PLAYING = false;
                        break;
                    default:
                        break;
                }
            }
        };
        player.addListener(eventListener);

        DataSource.Factory dataSourceFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                // Reads from the app's packaged assets, not from the file system.
                return new AssetDataSource(baseActivity);
            }
        };
        String assetUrl ="file:///android_asset/"+index+".mp4";

        // Create a media source for the bundled asset
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(assetUrl));

        // Prepare the player.
        player.prepare(mediaSource);

        player.prepare();


    }


}

package com.zalvavio.driver_kiosk.view.screen.main.fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Formats the time in Asia/Seoul as "HH:mm", whatever the device's own time zone is.
 */
public class Clock {

    private static final TimeZone KOREA_TIME_ZONE = TimeZone.getTimeZone("Asia/Seoul");
    private static Timer timer;
    // 현재 시간 가져오는 메서드
    public static String getCurrentTime() {
        // 현재 Calendar 정보 가져오기
        Calendar calendar = Calendar.getInstance(KOREA_TIME_ZONE, Locale.KOREA);

        // 날짜 포맷을 설정 (시간:분 형태로 표시)
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.KOREA);

        // 포맷된 시간을 문자열로 반환
        sdf.setTimeZone(KOREA_TIME_ZONE);
        return sdf.format(calendar.getTime());
    }

    // 실시간으로 시간 업데이트하는 메서드
    public static void startClockUpdate(final ClockUpdateListener listener) {
        // Only the latest timer is kept, so call stopClockUpdate before starting again.
        // java.util.Timer calls the listener on its own background thread, not the UI thread.
        timer = new Timer();  // 타이머 생성
        // 일정 간격으로 업데이트
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // 실시간 데이터를 업데이트
                listener.onTimeUpdate(getCurrentTime());
            }
        }, 0, 1000);  // 1초마다 업데이트
    }

    // 타이머 종료 메서드
    public static void stopClockUpdate() {
        if (timer != null) {
            timer.cancel();  // 타이머 종료
            timer = null;    // 타이머 객체 초기화
        }
    }

    // 시간 갱신 리스너
    public interface ClockUpdateListener {
        void onTimeUpdate(String currentTime);
    }
}

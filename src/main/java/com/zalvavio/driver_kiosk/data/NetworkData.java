package com.zalvavio.driver_kiosk.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable only holds while every field is serializable; the String, int, ArrayList and nested
 * NetworkData fields all are, and a new field of another type must be too.
 */
public class NetworkData implements Serializable {
    public String id;
    public String key;
    public String value;

    public String title; // 제목
    public String name; // 이름
    public String email; // 이메일
    public String password; // 패스워드
    public String state; // 상태값
    public String last_state; // 이전 상태값
    public String last_state_comment; // 이전 상태값 내용
    public String reg_date; // 등록일
    public String conts_id; // 콘텐츠 ID

    /**
     * Counts and dates are kept as Strings, as received; any arithmetic needs parsing and a null
     * check.
     */
    public String start_count;
    public String end_count;
    public String start_station_name; // 상점명(정점명)
    public String end_station_name; // 하점명(종점명)

    public String func_type; // 회원구분
    public String driver_id; // 기사 ID
    public String mobile_auth_id; // 모바일 인증 ID
    public String mobile; // 모바일 번호
    public String station_id; // 정류장(정점) ID
    public String client_id;
    public String client_type;

    public String car_id;
    public String car_number;
    public String car_model;
    public String car_seater;
    public String driver_with_car_id;

    public String standby_state; // 대기 상태
    public String standby_date; // 대기 시작 시간
    public String driver_standby_id; // 대기 ID
    public String path_station_id; // 대기장소 정류장(정점) ID

    public String fee; // 할증료 또는 추가금액
    public String totalDistance; // 전체거리
    public String totalTime;
    public String pay_type; // 지불수단
    public String pay_yn; // 지급여부
    public String pay_type_comment; // 지불수단 comment
    public String auth_number; // 인증번호
    public String bearing;
    public String donwload_url;

    public String latitude; // 위도
    public String longitude; // 경도
    public String call_date; // 콜 일시
    public String address; // 주소
    public String arriveTime;
    public String run_ids; // 복수운행
    public String run_id;

    public String refresh_yn; // 리프레쉬 여부
    public String check_yn;
    public String check_comment;
    public String token;
    public String driver_state; // 기사 운행 상태

    /**
     * These ints read 0 when unset, while page, a String, reads null.
     */
    public int total_count;
    public String page; // 현재 페이지
    public int total_page; // 전체 페이지
    public int current_page; // 현재 페이지

    public String total_time;
    public String total_boarding_count;
    public String total_run_count;
    public String current_boarding_count;
    public String upt_date;
    public String comment;
    public String memo;
    public String boarding_type;

    public String run_date;
    public String boarding_count;
    public String boarding_date;
    public String boarding_out_date;
    public String board_id;
    public String board_type;

    public String min_version;
    public String current_version;

    public String sit_number;
    public String sit_numbers;

    /**
     * Nested objects and list items are NetworkData again, so one type models runs, stations and
     * standby info; any of them may be null when not sent.
     */
    public ArrayList<NetworkData> run_list;
    public NetworkData driver_run_info;

    public ArrayList<NetworkData>station_list;
    public ArrayList<NetworkData>full_station_list;
    public NetworkData standby_info; // 대기 정보
    public NetworkData standby_station_info; // 대기 정보

}

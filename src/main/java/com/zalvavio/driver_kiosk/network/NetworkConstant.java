package com.zalvavio.driver_kiosk.network;

/**
 * Request codes are passed to api() and handed back in NetworkCallback. Requests that share a code
 * cannot be told apart and are cancelled together.
 */
public interface NetworkConstant {
    int VERSION = 1;
    int LOGIN = 2;

    int PROFILE_SELECT = 3;

    int JOIN = 4; // 기사 회원가입
    int CHECK = 5; // 운행 중인지 체크
    int RUN_STANDBY = 6; // 대기 신청
    int RUN_STANDBY_FINISH = 7; // 대기 신청 종료
    int RUN_FULL_PATH_LIST = 8; // 전체 노선 리스트
    int BOARD_NOTICE_LIST = 9; // 게시판 공지사항 리스트

    int RUN_BOARDING_LIST = 61; // 탑승자 리스트 정보
    int RUN_SIT_LIST = 62; // 좌석 현황 정보
    int RUN_DROUP_OUT = 63; // 강제 하차 처리
    int RUN_STATION_BOARDING_LIST = 64; // 스테이션 탑승 신청 정보

    int RUN_STATION_ARRIVE = 82;
    int RUN_RUN_BREAKDOWN_LIST = 81;
    int RUN_STATION_MANUAL_BOARDING = 83;
    int RUN_STATION_MANUAL_ARRIVE = 84;
    int RUN_STATION_ARRIVE_INFO_REFRESH = 85;
    int RUN_STATION_CANCEL_BOARDING = 86;

    int PROFILE_VALID_TOKEN = 31; // 토큰 검증
    int PROFILE_LOGOUT = 32; // 로그아웃
    int PROFILE_TRACKING = 33; // 기사위치 정보 업데이트

    int BOARD_NOTICE_DETAIL = 91; // 게시판 공지사항 상세보기
}

/*
 * Supplies the display copy for a selected PoI: firstSentence shortens free text to its opening
 * sentence, and bindFeatureCopy fills the three feature title/description pairs and the first
 * feature icon of a FragmentLbaBinding. The copy is picked by keyword tests on the PoI title,
 * tried in a fixed order where the first match wins. Both methods are stateless, so they can be
 * called again for each newly selected PoI.
 */
package com.zalvavio.driver_kiosk.utils;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.databinding.FragmentLbaBinding;

/** Keeps PoI content contextual to the selected PoI while retaining non-empty labels. */
public final class LbaContentBinder {
    private LbaContentBinder() {}

    /**
     * Trims the text and keeps everything up to and including the first '.', so "  Open daily.
     * Free parking. " gives "Open daily."; text without a period comes back whole but trimmed, and
     * null gives "".
     */
    public static String firstSentence(String value) {
        if (value == null) return "";
        String trimmed = value.trim();
        int end = trimmed.indexOf('.');
        return end >= 0 ? trimmed.substring(0, end + 1) : trimmed;
    }

    /**
     * Each branch sets all six text views, so a rebind with another PoI fully replaces the
     * previous PoI's copy. A title that matches several keywords gets only the first branch's
     * copy, for example a title containing both the bank and market keywords gets the bank copy.
     */
    public static void bindFeatureCopy(FragmentLbaBinding b, NearbyAdEngine.Poi poi) {
        // With no binding or no PoI nothing is touched, and whatever copy is already shown stays.
        if (b == null || poi == null) return;
        String title = poi.title == null ? "" : poi.title;
        // The icon is reset to the stethoscope before branching. The medical, bank, market and
        // default branches never set their own icon, so they show this one instead of an icon left
        // over from an earlier PoI.
        b.imgFeature1.setImageResource(R.drawable.ic_lba_stethoscope);
        if (title.contains("파크골프")) {
            b.imgFeature1.setImageResource(R.drawable.ic_lba_golf);
            b.txtFeature1Title.setText("36홀 파크골프장");
            b.txtFeature1Desc.setText("넓게 조성된 코스에서 라운딩을 즐겨보세요.");
            b.txtFeature2Title.setText("가족·동호회와 함께");
            b.txtFeature2Desc.setText("가까운 곳에서 여유로운 시간을 보내세요.");
            b.txtFeature3Title.setText("방문 전 확인");
            b.txtFeature3Desc.setText("운영시간과 예약 가능 여부를 확인해 주세요.");
        } else if (title.contains("대변항")) {
            b.imgFeature1.setImageResource(R.drawable.ic_lba_boat);
            b.txtFeature1Title.setText("기장의 바다와 항구");
            b.txtFeature1Desc.setText("항구를 따라 어촌 풍경을 둘러보세요.");
            b.txtFeature2Title.setText("제철 수산물");
            b.txtFeature2Desc.setText("지역의 신선한 해산물을 만나보세요.");
            b.txtFeature3Title.setText("해안 산책");
            b.txtFeature3Desc.setText("주변 관광지까지 함께 둘러보기 좋습니다.");
        } else if (title.contains("수산과학관")) {
            b.imgFeature1.setImageResource(R.drawable.ic_lba_museum);
            b.txtFeature1Title.setText("바다와 수산과학 전시");
            b.txtFeature1Desc.setText("해양생물과 수산업의 이야기를 만나보세요.");
            b.txtFeature2Title.setText("가족 관람");
            b.txtFeature2Desc.setText("함께 보고 배우는 전시 공간입니다.");
            b.txtFeature3Title.setText("동부산 해안 여행");
            b.txtFeature3Desc.setText("주변 해안 관광지와 함께 방문해 보세요.");
        } else if (title.contains("부산과학관")) {
            b.imgFeature1.setImageResource(R.drawable.ic_lba_science);
            b.txtFeature1Title.setText("직접 만나는 과학");
            b.txtFeature1Desc.setText("체험형 전시로 과학을 배워보세요.");
            b.txtFeature2Title.setText("가족 나들이");
            b.txtFeature2Desc.setText("어린이와 함께 둘러보기 좋은 공간입니다.");
            b.txtFeature3Title.setText("전시·교육 프로그램");
            b.txtFeature3Desc.setText("다양한 프로그램을 확인해 보세요.");
        } else if (title.contains("해동용궁사")) {
            b.imgFeature1.setImageResource(R.drawable.ic_lba_temple);
            b.txtFeature1Title.setText("바다 옆 해안 사찰");
            b.txtFeature1Desc.setText("해안 풍경과 사찰을 함께 만나보세요.");
            b.txtFeature2Title.setText("여유로운 산책");
            b.txtFeature2Desc.setText("주변 산책로를 천천히 둘러보세요.");
            b.txtFeature3Title.setText("동부산 관광 명소");
            b.txtFeature3Desc.setText("인근 관광지와 이어서 방문해 보세요.");
        } else if (title.contains("내과") || title.contains("정형외과") || title.contains("외과")
                || title.contains("보건소") || title.contains("약국")) {
            // This branch is also reached through the plain "외과" test, since that keyword is
            // contained in "정형외과".
            b.txtFeature1Title.setText("만성질환 관리");
            b.txtFeature1Desc.setText("꾸준한 건강 관리를 도와드립니다.");
            b.txtFeature2Title.setText("일상적인 진료");
            b.txtFeature2Desc.setText("편리한 진료와 상담을 제공합니다.");
            b.txtFeature3Title.setText("건강한 지역사회를 위한 의료서비스");
            b.txtFeature3Desc.setText("지역 주민의 건강한 삶을 함께합니다.");
        } else if (title.contains("은행") || title.contains("농협")) {
            b.txtFeature1Title.setText("생활 금융 서비스");
            b.txtFeature1Desc.setText("예금·송금·대출 상담을 한곳에서 안내합니다.");
            b.txtFeature2Title.setText("가까운 금융 상담");
            b.txtFeature2Desc.setText("일상에 필요한 금융업무를 편리하게 이용하세요.");
            b.txtFeature3Title.setText("지역 고객 맞춤 안내");
            b.txtFeature3Desc.setText("주변 생활권에서 필요한 금융 정보를 만나보세요.");
        } else if (title.contains("시장")) {
            b.txtFeature1Title.setText("지역 특산품");
            b.txtFeature1Desc.setText("기장의 신선한 먹거리와 특산품을 만나보세요.");
            b.txtFeature2Title.setText("편리한 장보기");
            b.txtFeature2Desc.setText("식당과 생활 상점이 가까이 모여 있습니다.");
            b.txtFeature3Title.setText("함께하는 지역상권");
            b.txtFeature3Desc.setText("기장 주민의 일상과 함께하는 생활 공간입니다.");
        } else {
            // A title that is null or matches no keyword ends up here with generic copy and the
            // stethoscope icon.
            b.txtFeature1Title.setText("지역 맞춤 서비스");
            b.txtFeature1Desc.setText("가까운 곳에서 편리하게 이용하세요.");
            b.txtFeature2Title.setText("일상 속 편의");
            b.txtFeature2Desc.setText("필요한 서비스를 한곳에서 안내합니다.");
            b.txtFeature3Title.setText("함께하는 지역사회");
            b.txtFeature3Desc.setText("주변 생활권의 정보를 만나보세요.");
        }
    }
}

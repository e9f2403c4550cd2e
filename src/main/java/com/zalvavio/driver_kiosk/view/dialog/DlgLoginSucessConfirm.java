/*
 * Non-cancelable dialog asking to confirm today's vehicle number, taken from
 * ZalvavioManager.getUserInfo. init wires two buttons that dismiss and report CONFIRM or CANCEL in
 * a DlgData to the listener, then builds the message and styles two ranges of it with color and
 * bold typeface spans. The ranges are found by searching the finished string, so the label and the
 * bracketed number must appear in it exactly as searched.
 */
package com.zalvavio.driver_kiosk.view.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseDlgFragment;
import com.zalvavio.driver_kiosk.data.DlgData;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.DlgLoginSuccessConfirmBinding;
import com.zalvavio.driver_kiosk.listener.DialogListener;
import com.zalvavio.driver_kiosk.utils.CustomTypefaceSpan;
import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.utils.ZalvavioManager;

public class DlgLoginSucessConfirm extends BaseDlgFragment {

    private DlgLoginSuccessConfirmBinding binding;

    public DialogListener dlgListener;

    /**
     * Only the listener is configurable; when it is null, button presses just dismiss.
     */
    public void setDialogSetting(DialogListener listener){
        dlgListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL,R.style.TransTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DlgLoginSuccessConfirmBinding.inflate(inflater,container,false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Back key and outside touches cannot dismiss it, so the only way out shown here is a
        // button press, which always reports a type.
        setCancelable(false);
        init();
        return binding.getRoot();
    }

    @Override
    public void init() {

        binding.txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                //버튼쪽 데이터 넘겨 주기
                DlgData data = new DlgData();
                data.dlgBtnType = DlgData.DLG_SELECT.CONFIRM;

                if(dlgListener != null)
                    dlgListener.onSendDlgData(data);
            }
        });

        binding.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                //버튼쪽 데이터 넘겨 주기
                DlgData data = new DlgData();
                data.dlgBtnType = DlgData.DLG_SELECT.CANCEL;

                if(dlgListener != null)
                    dlgListener.onSendDlgData(data);
            }
        });


        NetworkData networkData = ZalvavioManager.getUserInfo();

        // The car number is concatenated directly, so a null value shows as the text null, and the
        // searches below still match because they concatenate it the same way.
        String strTitle = "오늘 운행하실 차량 번호 [" + networkData.car_number + "] \n확인해주세요.";

        // The SPANNABLE buffer type makes getText return a Spannable, which allows the cast and
        // setting spans in place.
        binding.txtAlertMessage.setText(strTitle, TextView.BufferType.SPANNABLE);
        Spannable ssb = (Spannable)binding.txtAlertMessage.getText();

        int nLabelPosition = strTitle.indexOf("차량 번호");
        // Label length is fixed at 5, the character count of the searched label including its
        // inner space; with eight characters before it, the label spans index 8 to 13.
        int nLabelPositionEnd = nLabelPosition + 5;

        int nCarNumberPosition = strTitle.indexOf("["+  networkData.car_number + "]");
        // For car number 12가3456 the bracketed text [12가3456] starts at 14, right after the space
        // following the label, and its length 9 gives an end of 23.
        int nCarNumberPositionEnd = nCarNumberPosition+ ("["+  networkData.car_number + "]").length();

        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_default)), nLabelPosition, nLabelPositionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_pink)), nCarNumberPosition, nCarNumberPositionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both ranges get the same bold font; the inclusive end flag only matters if text were
        // later inserted at a range end.
        ssb.setSpan(new CustomTypefaceSpan("",DefineUtil.boldFont), nLabelPosition, nLabelPositionEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new CustomTypefaceSpan("",DefineUtil.boldFont), nCarNumberPosition, nCarNumberPositionEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void uiRefresh() {

    }

    @Override
    public void dataUpdate() {

    }

    @Override
    public void onNetworkStart(int nNetworkCode) {

    }

    @Override
    public void onNetworkEnd(int nNetworkCode, NetworkJson networkJson) {

    }

    @Override
    public void onNetworkFail(int nNetworkCode, NetworkJson networkJson) {

    }

}

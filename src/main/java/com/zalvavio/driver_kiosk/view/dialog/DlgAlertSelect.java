/*
 * Two-button confirm dialog: setDialogSetting stores the listener, both button labels, title and
 * message, and onCreateView binds them in init before calling the empty dataUpdate and uiRefresh
 * hooks. Each button dismisses the dialog and sends the listener a DlgData tagged CONFIRM or
 * CANCEL, so one callback serves both choices. Unlike DlgAlert, the title is always set and the
 * dialog stays cancelable, and a back-key or outside-touch dismissal calls no listener.
 */
package com.zalvavio.driver_kiosk.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseDlgFragment;
import com.zalvavio.driver_kiosk.data.DlgData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.databinding.DlgAlertSelectBinding;
import com.zalvavio.driver_kiosk.listener.DialogListener;

public class DlgAlertSelect extends BaseDlgFragment {

    private DlgAlertSelectBinding binding;

    public DialogListener dlgListener;

    private String title;
    private String message;
    private String btnMessageCancel;
    private String btnMessageOk;

    /**
     * Argument order is cancel label, confirm label, title, then message, unlike DlgAlert where
     * title comes before message; it must run before the view is created.
     */
    public void setDialogSetting(DialogListener listener,String btnMsgCancel,String btnMsgOk,String title,String dlgMessage){
        dlgListener = listener;
        btnMessageCancel = btnMsgCancel;
        btnMessageOk = btnMsgOk;
        message = dlgMessage;
        this.title = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL,R.style.TransTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DlgAlertSelectBinding.inflate(inflater,container,false);
        // Resize mode lets the window shrink for the soft keyboard instead of being covered by it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        init();
        dataUpdate();
        uiRefresh();
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.txtAlertMessage.setText(message);
        binding.txtAlertTitle.setText(title);

        binding.txtConfirm.setText(btnMessageOk);
        binding.txtCancel.setText(btnMessageCancel);

        binding.txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                //버튼쪽 데이터 넘겨 주기
                DlgData data = new DlgData();
                // The button type tag is what lets the shared listener tell the two buttons apart.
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
                // Only an explicit cancel press reports CANCEL; back or outside-touch dismissal
                // reports nothing.
                data.dlgBtnType = DlgData.DLG_SELECT.CANCEL;

                if(dlgListener != null)
                    dlgListener.onSendDlgData(data);

            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the enter and exit animation style to the dialog window.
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

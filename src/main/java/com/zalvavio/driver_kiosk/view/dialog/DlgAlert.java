/*
 * Single-button alert dialog: the caller stores listener, title, message, button text and a cancel
 * flag with setDialogSetting, and onCreateView binds them through init. Pressing the button
 * dismisses the dialog and then hands the listener a new DlgData whose button type is left unset.
 * The network and refresh callbacks required by BaseDlgFragment do nothing here.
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
import com.zalvavio.driver_kiosk.databinding.DlgAlertBinding;
import com.zalvavio.driver_kiosk.listener.DialogListener;
import com.zalvavio.driver_kiosk.utils.TextUtil;

public class DlgAlert extends BaseDlgFragment {

    private DlgAlertBinding binding;

    public DialogListener dlgListener;

    private String title;
    private String message;
    private String btnMessage;
    private boolean isCancel;

    /**
     * Must be called before the view is created, since init reads these fields only once in
     * onCreateView.
     */
    public void setDialogSetting(DialogListener listener,String title,String dlgMessage,String btnMsg,boolean isCancel){
        dlgListener = listener;
        btnMessage = btnMsg;
        message = dlgMessage;
        this.isCancel = isCancel;
        this.title = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NORMAL,R.style.TransTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DlgAlertBinding.inflate(inflater,container,false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        init();
        return binding.getRoot();
    }

    @Override
    public void init() {

        // Without a title the title view keeps the visibility given in the layout.
        if(!TextUtil.isNull(title)){
            binding.txtAlertTitle.setText(title);
            binding.txtAlertTitle.setVisibility(View.VISIBLE);
        }

        binding.txtAlertMessage.setText(message);
        binding.txtConfirm.setText(btnMessage);

        binding.txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the listener runs while the dialog is already closing.
                dismiss();
                //버튼쪽 데이터 넘겨 주기
                DlgData data = new DlgData();

                if(dlgListener != null)
                    dlgListener.onSendDlgData(data);
            }
        });

        // A true isCancel blocks dismissal by the back key and outside touches, leaving the button
        // as the only way out.
        if(isCancel){
            setCancelable(false);
        }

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

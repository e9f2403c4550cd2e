/*
 * Wraps an inflated edit box layout in a FrameLayout and configures its text field from XML
 * attributes, then reports typing and the IME done action to the rest of the app through EventBus.
 * setAttrs copies attributes into fields before init runs, and init reads those fields once to
 * choose input type, length limit, multiline and IME options. Listeners post EDIT_INPUT_START on
 * every text change and EDIT_INPUT_DONE on the done action, adding the id from setViewId when
 * TextUtil.isNull reports it as present.
 */
package com.zalvavio.driver_kiosk.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.base.BaseActivity;
import com.zalvavio.driver_kiosk.data.EventData;
import com.zalvavio.driver_kiosk.databinding.ViewEditboxBinding;
import com.zalvavio.driver_kiosk.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

public class CustomEditView extends FrameLayout {

    private ViewEditboxBinding binding;

    private String hintTitle;
    private String errorTitle;
    private String guideTitle;
    private String rightTitle;
    private boolean isPassword;
    private boolean isEmail;
    private boolean isPhone;
    private boolean isDone;
    private boolean isNumber;
    private boolean isMonry;
    private boolean isMultiline;
    private boolean isSearchIcon;
    /**
     * Stays 0 when built without attributes and defaults to -1 from XML; either way no length
     * filter is installed, since init only applies values above 0.
     */
    private int maxLength;

    /**
     * Read each time an event is posted, so changing it through setViewId affects later events
     * only.
     */
    private String id;

    /**
     * Without an AttributeSet setAttrs is skipped, so every flag is false, the hint is null and
     * the field gets plain text input.
     */
    public CustomEditView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAttrs(context, attrs);
        init();
    }

    public CustomEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(context, attrs);
        init();
    }

    /**
     * Must run before init, which reads these fields only once; recycling in finally releases the
     * TypedArray even if a read throws.
     */
    private void setAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CustomEditView, 0, 0);

        try {
            hintTitle = a.getString(R.styleable.CustomEditView_hintTitle);
            errorTitle = a.getString(R.styleable.CustomEditView_errorTitle);
            guideTitle = a.getString(R.styleable.CustomEditView_guideTitle);
            isPassword = a.getBoolean(R.styleable.CustomEditView_isPassword, false);
            isEmail = a.getBoolean(R.styleable.CustomEditView_isEmail, false);
            isDone = a.getBoolean(R.styleable.CustomEditView_isDone, false);
            isPhone = a.getBoolean(R.styleable.CustomEditView_isPhone, false);
            isMonry = a.getBoolean(R.styleable.CustomEditView_isMonry, false);
            isNumber = a.getBoolean(R.styleable.CustomEditView_isNumber, false);
            maxLength = a.getInt(R.styleable.CustomEditView_maxLength, -1);
            isMultiline = a.getBoolean(R.styleable.CustomEditView_isMultiline, false);
            isSearchIcon = a.getBoolean(R.styleable.CustomEditView_isSearchIcon, false);
            rightTitle = a.getString(R.styleable.CustomEditView_rightTitle);
        } finally {
            a.recycle();
        }
    }

    public void init() {
        // Inflated without a parent, so the root gets explicit params to fill this FrameLayout;
        // each call to init adds another inflated root.
        binding = ViewEditboxBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(params);

        addView(binding.getRoot());

        //title, guide 설정
        binding.edCommon.setHint(hintTitle);

        //텍스트 관련 설정
        if(isPassword) {
            // Input type is chosen by priority: password, then email, phone, number, then plain
            // text; isNumber with isPassword gives a numeric password field, while phone ignores
            // isNumber and also gets a formatting watcher.
            if(isNumber)
                binding.edCommon.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            else
                binding.edCommon.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if(isEmail) {
            binding.edCommon.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if(isPhone) {
            binding.edCommon.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.edCommon.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        } else if(isNumber) {
            binding.edCommon.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            binding.edCommon.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // A positive maxLength replaces any filters set in the layout with a single length filter.
        if(maxLength > 0) {
            binding.edCommon.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        //데이터 입력 상태 설정
        if(isMultiline) {
            binding.edCommon.setLines(10);
            // ORs the multi-line flag onto the class picked above instead of replacing it, so
            // password or number settings survive.
            binding.edCommon.setInputType(binding.edCommon.getInputType() | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
            binding.edCommon.setGravity(Gravity.TOP);
            binding.edCommon.setSingleLine(false);
            binding.edCommon.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        }

        //완료 상태 설정
        if(isDone) {
            // Runs after the multiline block, so isDone overwrites its no-enter-action IME option
            // with the done action.
            binding.edCommon.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        //리스너 설정
        binding.edCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on every change, including the setText calls in setString and
                // setInputType, not only on user typing.
                if(!TextUtil.isNull(id))
                    EventBus.getDefault().post(new EventData(EventData.EVENTBUS_TYPE.EDIT_INPUT_START, id));
                else
                    EventBus.getDefault().post(new EventData(EventData.EVENTBUS_TYPE.EDIT_INPUT_START));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.edCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    if(!TextUtil.isNull(id))
                        EventBus.getDefault().post(new EventData(EventData.EVENTBUS_TYPE.EDIT_INPUT_DONE, id));
                    else
                        EventBus.getDefault().post(new EventData(EventData.EVENTBUS_TYPE.EDIT_INPUT_DONE));
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after the event is posted.
                return false;
            }
        });
    }

    public void setHintTitle(String title) {
        binding.edCommon.setHint(title);
    }

    public String getString() {
        return binding.edCommon.getText().toString();
    }

    /**
     * Moves the cursor to the end of the new text; setSelection is skipped when TextUtil.isNull
     * reports the value.
     */
    public void setString(String str) {
        binding.edCommon.setText(str);

        if(!TextUtil.isNull(str)) {
            binding.edCommon.setSelection(str.length());
        }
    }

    /**
     * Clearing the text before switching type also posts an EDIT_INPUT_START event through the
     * watcher.
     */
    public void setInputType(int type) {
        binding.edCommon.setText(null);
        binding.edCommon.setInputType(type);
    }

    public void setEnable(boolean flag) {
        binding.edCommon.setEnabled(flag);
    }

    public void setViewId(String id) {
        this.id = id;
    }

    public void showKeyboard(BaseActivity activity) {
        activity.showKeyboard(binding.edCommon);
    }

    public void hiddenKeyboard(BaseActivity activity) {
        activity.hiddenKeyboard(binding.edCommon);
    }

    /**
     * Uses the selected state of the surrounding box as the error flag, so its background drawable
     * decides how an error looks.
     */
    public void setErrorBg(boolean isError) {
        binding.llEditBox.setSelected(isError);
    }

}

/*
 * Builds CustomEditView and RadiusImageView directly from Robolectric attribute sets. It checks
 * the input type, length filter, hint and IME action that each attribute yields, the EventBus
 * events the edit view posts, and the default corner radius. The test object registers itself on
 * the default EventBus only during the event test, and records each event as event:data in events.
 */
package com.zalvavio.driver_kiosk.view.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalvavio.driver_kiosk.KioskTestBase;
import com.zalvavio.driver_kiosk.R;
import com.zalvavio.driver_kiosk.data.EventData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The custom views read their XML attributes and keep their rules. */
public class CustomViewsTest extends KioskTestBase {

    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventData data) {
        events.add(data.getEvent() + ":" + data.getData());
    }

    private Activity activity() {
        // Each call builds and fully sets up a new plain Activity to serve as the view's context.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private EditText editor(AttributeSet attrs) {
        // The constructor reads the attributes, so the inner edCommon shows their effect right
        // after construction.
        return new CustomEditView(activity(), attrs).findViewById(R.id.edCommon);
    }

    @Test
    public void editViewModesComeFromAttributes() {
        EditText number = editor(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isNumber, "true").addAttribute(R.attr.maxLength, "4").build());
        assertEquals(InputType.TYPE_CLASS_NUMBER, number.getInputType());
        InputFilter[] filters = number.getFilters();
        // maxLength 4 must become the first filter, a LengthFilter with a maximum of 4.
        assertEquals(4, ((InputFilter.LengthFilter) filters[0]).getMax());

        EditText pin = editor(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isPassword, "true").addAttribute(R.attr.isNumber, "true").build());
        // isPassword combined with isNumber gives the number password variation, not the text one.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, pin.getInputType());

        EditText phone = editor(Robolectric.buildAttributeSet().addAttribute(R.attr.isPhone, "true")
                .addAttribute(R.attr.hintTitle, "휴대폰 번호").build());
        assertEquals(InputType.TYPE_CLASS_PHONE, phone.getInputType());
        assertEquals("휴대폰 번호", phone.getHint().toString());

        // Email and multi-line keep the text class, so the keyboard still edits text.
        EditText email = editor(Robolectric.buildAttributeSet().addAttribute(R.attr.isEmail, "true").build());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());
        EditText memo = editor(Robolectric.buildAttributeSet().addAttribute(R.attr.isMultiline, "true").build());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE, memo.getInputType());

        EditText plain = editor(Robolectric.buildAttributeSet().build());
        assertEquals(InputType.TYPE_CLASS_TEXT, plain.getInputType());
        // Without maxLength only the platform's own single-line limit (5000 on API 35) stays.
        for (InputFilter filter : plain.getFilters()) {
            // Every remaining filter is cast to LengthFilter, so a filter of any other kind fails
            // the test too.
            assertEquals(5000, ((InputFilter.LengthFilter) filter).getMax());
        }
    }

    @Test
    public void editViewPostsTextChangesAndTheDoneKey() {
        CustomEditView view = new CustomEditView(activity(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isDone, "true").build());
        EditText editor = view.findViewById(R.id.edCommon);
        assertEquals(EditorInfo.IME_ACTION_DONE, editor.getImeOptions());
        EventBus.getDefault().register(this);
        try {
            // Traced expectation: setText("a") posts event 2 before any view id is set (2:null),
            // setString("ab") after setViewId posts 2:viewId, and the done action posts 3:viewId.
            editor.setText("a");
            view.setViewId("viewId");
            view.setString("ab");
            editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        } finally {
            // Unregistering in finally keeps a failed step from leaving this object subscribed on
            // the shared default bus.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("2:null", "2:viewId", "3:viewId"), events);
        // After setString("ab") the cursor sits at the end of the text, index 2.
        assertEquals(2, editor.getSelectionStart());
        assertEquals("ab", view.getString());
    }

    @Test
    public void radiusImageViewReadsItsCornerRadius() {
        RadiusImageView rounded = new RadiusImageView(activity(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.riCornerRadius, "10px").build());
        // "10px" yields exactly 10 with no density scaling; without the attribute the field holds
        // 18.
        assertEquals(10f, rounded.radius, 0);
        RadiusImageView plain = new RadiusImageView(activity(), Robolectric.buildAttributeSet().build());
        assertEquals(18f, plain.radius, 0);
    }
}

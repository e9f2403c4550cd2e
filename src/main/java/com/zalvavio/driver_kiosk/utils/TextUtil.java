/*
 * Static helpers for text in the kiosk UI: copying to the clipboard, styling part of a TextView's
 * text with underline, color and typeface spans, checking passwords, emails and mobile numbers
 * against regular expressions, adding thousands separators to numeric strings, and masking names.
 * The methods keep no state, and isNull is the shared emptiness test that maskName and other
 * classes build on.
 */
package com.zalvavio.driver_kiosk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * Replaces the system clipboard content with a plain-text clip; the label argument only
     * describes the clip.
     */
    public static void textToClipboardCopy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Ottas", text);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Underlines the first occurrence of text in the view's current text, rebuilding it from a
     * plain String, so spans the view already had are not carried over.
     */
    public static void textviewUnderLine(TextView view, String text) {
        UnderlineSpan underlineSpan = new UnderlineSpan();
        String orgText = view.getText().toString();
        SpannableString spannableString = new SpannableString(orgText);
        int start = orgText.indexOf(text);
        spannableString.setSpan(underlineSpan, start, start + text.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }


    /**
     * True for both null and "", so callers need one test; a string of spaces counts as non-empty.
     */
    public static boolean isNull(String value) {
        if (value == null || TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only 8 to 15 characters containing at least one letter, one digit and one of the
     * listed symbols; each lookahead checks its class anywhere in the string.
     */
    public static boolean isValidPassword(String str, int minLength) {
        Pattern PASSWORD_PATTERN =
                Pattern.compile("^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[!@#$%^&*()_+{}|[\\\\]\\\\:\";',./?><~`]).{8,15}$");
        Matcher matcher = PASSWORD_PATTERN.matcher(str);
        return matcher.matches();
    }

    public static boolean isEmailCheck(String email) {
        boolean err = false;
        String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*(\\.[A-Za-z]{1,})$";
        if (email != null && !email.isEmpty()) {
            err = Pattern.matches(regex, email);
        }
        return err;
    }


    /**
     * A value containing a dot is parsed as a double and given two decimals ("1234.5" becomes
     * "1,234.50"); otherwise it is parsed as a long ("1234567" becomes "1,234,567"), with
     * separators from the default locale. Null or empty gives "", and zero gives "" when
     * zero2EmptyString is set.
     */
    public static String makeStringWithComma(String filter, boolean zero2EmptyString) {
        String result = "";
        try {
            if (filter == null || filter.length() == 0) {
                return result;
            }
            if (filter.indexOf(".") >= 0) {
                final double value = Double.parseDouble(filter);
                if (zero2EmptyString == true && value == 0) {
                    result = "";
                } else {
                    result = (new DecimalFormat("###,##0.00")).format(value);
                }

                return result;
            }
            final long value = Long.parseLong(filter);
            if (zero2EmptyString == true && value == 0) {
                result = "";
            } else {
                result = (new DecimalFormat("###,###")).format(value);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure, such as "12a" or an integer beyond long range, returns the input
            // unchanged.
            result = filter;
        }
        return result;
    }




    /**
     * Sets fulltext and styles only the first occurrence of subtext; if subtext is absent the text
     * is still set, but unstyled. A null color or font skips that span.
     */
    public static void setTextViewColorPartial(TextView view, String fulltext, String subtext, Integer color
            , Typeface font, boolean underline) {
        // The SPANNABLE buffer type makes getText return a Spannable, which the cast on the next
        // line relies on.
        view.setText(fulltext, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) view.getText();
        int i = fulltext.indexOf(subtext);
        if (i < 0) return;
        if (color != null) str.setSpan(new ForegroundColorSpan(color), i, i + subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (underline) str.setSpan(new UnderlineSpan(), i, i + subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (font != null) {
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", font);
            // EXCLUSIVE_INCLUSIVE makes text inserted right after the match take the same
            // typeface, unlike the color and underline spans.
            str.setSpan(typefaceSpan, i, i + subtext.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }


    /**
     * Each search starts where the previous match ended, so subtexts ["a", "a"] in "a b a" mark
     * positions 0 and 4. The first subtext not found stops the loop, leaving earlier matches
     * styled and later ones untouched.
     */
    public static void setTextViewColorPartial(TextView view, String fulltext, ArrayList<String> subtexts, Integer color
            , Typeface font, boolean underline) {
        view.setText(fulltext, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) view.getText();
        int last = 0;
        for(String text : subtexts) {
            int i = fulltext.indexOf(text, last);
            if (i < 0) return;
            else last = i+text.length();
            if (color != null)
                str.setSpan(new ForegroundColorSpan(color), i, i + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (font != null) {
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", font);
                str.setSpan(typefaceSpan, i, i + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (underline) str.setSpan(new UnderlineSpan(), i, i + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * The pattern takes 010, 011 or 016 to 019, then hyphens, a closing parenthesis or spaces, a 3
     * or 4 digit middle and a 4 digit end, with optional surrounding spaces. Null input makes the
     * matcher throw, which the catch turns into false.
     */
    public static boolean isValidCellPhoneNumber(String cellphoneNum) {
        boolean returnValue = false;
        try {
            String regex = "^\\s*(010|011|016|017|018|019)(-|\\)|\\s)*(\\d{3,4})(-|\\s)*(\\d{4})\\s*$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(cellphoneNum);
            if (m.matches()) {
                returnValue = true;
            }
            if (returnValue == true) {
                if (cellphoneNum != null && cellphoneNum.length() > 0) {
                    // For 010 numbers the length in digits must be 11, so
                    // "010-123-4567", which the pattern accepts, is rejected.
                    String digits = cellphoneNum.replaceAll("\\D", "");
                    if (digits.startsWith("010")) {
                        if (digits.length() != 11) {
                            returnValue = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Keeps the first character and, for names longer than two, the last, with one asterisk for
     * the whole middle: "abc" gives "a*c", "abcdef" gives "a*f", "ab" and "a" give "a*". Null or
     * empty is returned as is.
     */
    public static String maskName(String name) {

        if (isNull(name)) {
            return name;
        }

        if (name.length() <= 2) {
            return name.charAt(0) + "*";
        } else {
            return name.charAt(0) + "*" + name.charAt(name.length() - 1);
        }
    }

}

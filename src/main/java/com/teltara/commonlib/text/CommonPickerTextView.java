/*
 * Compound input field that inflates a layout holding a title, an empty-state hint, an EditText,
 * an arrow and a dropdown area. It shows either the hint or the editor, depending on whether there
 * is text. Text arrives either by typing or by choosing an entry in an OptionsPickerView. The
 * picker's entries are mirrored as Strings in pickerItems, so a picker position maps back to text.
 * The inputType value drives the keyboard class, live phone formatting in the text watcher and how
 * getText and getOriginText strip formatting. Clicks, focus changes and the IME done action are
 * handled here and forwarded to the optional listeners.
 */
package com.teltara.commonlib.text;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.teltara.commonlib.ColorIds;
import com.teltara.commonlib.DimenIds;
import com.teltara.commonlib.IdRes2;
import com.teltara.commonlib.LayoutRes;
import com.teltara.commonlib.StringIds;
import com.teltara.commonlib.StyleableAttrs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Text field with a title and an empty hint that can also be filled from an option picker.
 */
public class CommonPickerTextView extends FrameLayout
        implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * init fills these from attributes and applies them as pixels. The public size setters store a
     * plain number that they apply as sp.
     */
    private float emptyTextSize;
    private float contentTextSize;
    private float titleTextSize;

    private int emptyTextColor;
    private int contentTextColor;
    private int titleTextColor;

    private String emptyText;
    private String titleText;

    private TextView emptyTextView;
    private TextView titleView;

    private EditText contentEdit;
    private ImageView arrowIcon;
    private View dropdownView;

    private Context context;

    private OnPickerTextListener onPickerTextListener;
    private OnPickerTextEditListener onPickerTextEditListener;

    // 0 text, 1 number, 2 phone, 3 password, 4 email
    private int inputType = 0;
    /**
     * -1 means no length filter is installed on the editor.
     */
    private int maxLength = -1;

    /**
     * Mirrors the picker's entries in the same order, so the index from a picker selection reads
     * its text from here.
     */
    private ArrayList<String> pickerItems = new ArrayList<>();

    /**
     * Notified from onEditorAction when the IME done action arrives.
     */
    public interface OnPickerTextEditListener {
        void onDone();
    }

    public interface OnPickerTextListener {
        /**
         * Receives every text change with this view as the source. It gets the current text,
         * already formatted for the phone type, and the watcher's before count, which is the
         * number of characters replaced.
         */
        void onTextChanged2(View view, String newText, int subStringStartIndex);

        /**
         * Receives the text placed in the editor after a picker choice.
         */
        void onPickerSelected(View view, String item);
    }

    /**
     * Set through the overridden setOnFocusChangeListener. It is called with this view as the
     * source whenever the inner editor gains or loses focus.
     */
    private OnFocusChangeListener focusChangeListener;
    private OptionsPickerView pickerView;

    public CommonPickerTextView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Formats exactly ten digits after spaces are removed. For example, 5551234567 becomes (555)
     * 123-4567, which is 14 characters and matches the phone length filter in setInputType. Any
     * other input is returned unchanged, and null becomes an empty string.
     */
    private static String formatPhone(String number) {
        if (number != null) {
            String phone = number.replace(" ", "");
            if (phone.length() == 10 && CommonPickerTextView.isDigits(phone)) {
                number = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6);
            }
        } else {
            number = "";
        }
        return number;
    }

    /**
     * Reverses formatPhone by removing spaces, parentheses and hyphens, so (555) 123-4567 gives
     * 5551234567. Null is returned as null, and all other characters are kept.
     */
    public static String stripFormatting(String number) {
        if (number == null) {
            return number;
        }
        // Remove space
        number = number.replace(" ", "");
        // Remove (
        number = number.replace("(", "");
        // Remove )
        number = number.replace(")", "");
        // Remove -
        number = number.replace("-", "");
        // Remove space
        return number.trim();
    }

    /**
     * The pattern also matches an empty string, so callers check the length themselves, as
     * formatPhone does.
     */
    private static boolean isDigits(String number) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(number).matches();
    }

    /**
     * Does nothing without an activity or a focused view, because the window token comes from the
     * focused view.
     */
    private static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Acts only while some view in the activity has focus. It moves focus to view and toggles the
     * soft keyboard, so a keyboard that is already open can be closed.
     */
    private static void showKeyboard(Activity activity, View view) {
        if (activity.getCurrentFocus() != null) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public CommonPickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonPickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Builds both variants and returns one. For the title Name, the starred result is Name* with
     * the colorSecond span covering index 4 to 5. With hideStar true, the plain title is returned
     * without the star or the span.
     */
    private SpannableString buildTitleText(CharSequence title, Boolean hideStar) {
        SpannableString spanString = new SpannableString(title);

        SpannableString spanString2 = new SpannableString("*");

        SpannableString completeStar = new SpannableString(spanString.toString() + spanString2.toString());
        completeStar.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.colorSecond)),
                spanString.length(),
                completeStar.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        if (hideStar) {
            return spanString;
        }
        return completeStar;
    }

    /**
     * Shared by every constructor. It reads attributes or defaults and inflates and wires the
     * layout. It applies colors, sizes, arrow state and input type, attaches the text watcher, and
     * then sets the title, hint and initial text.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Init default value and color
        boolean hideStar = false;
        boolean hideArrow = false;
        String text = null;

        // Must run before the attributes are read, because picker items from attributes are handed
        // to pickerView in setPickerCharSequenceData.
        initPicker(context);

        // Without attrs, only sizes and colors get defaults. emptyText, titleText and the initial
        // text stay null, so the empty hint shows.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.pickerStyleable);
            emptyTextSize = typedArray.getDimension(StyleableAttrs.emptyTextSize,
                    context.getResources().getDimension(DimenIds.dimenFirst));
            contentTextSize = typedArray.getDimension(StyleableAttrs.contentTextSize,
                    context.getResources().getDimension(DimenIds.dimenFirst));
            // titleHideStar
            hideStar = typedArray.getBoolean(StyleableAttrs.titleHideStar, hideStar);
            // titleTextSize
            titleTextSize = typedArray.getDimension(StyleableAttrs.titleTextSize,
                    (int) context.getResources().getDimension(DimenIds.dimenSecond));
            // emptyTextColor
            emptyTextColor = typedArray.getColor(StyleableAttrs.emptyTextColor, Color.parseColor("#9E9E9E"));
            // contentTextColor
            contentTextColor = typedArray.getColor(StyleableAttrs.contentTextColor, Color.BLACK);
            // titleTextColor
            titleTextColor = typedArray.getColor(StyleableAttrs.titleTextColor,
                    ContextCompat.getColor(context, ColorIds.colorThird));

            emptyText = typedArray.getString(StyleableAttrs.emptyText);
            titleText = typedArray.getString(StyleableAttrs.titleText);
            text = typedArray.getString(StyleableAttrs.contentText);
            hideArrow = typedArray.getBoolean(StyleableAttrs.arrowHidden, hideArrow);
            // inputType and maxLength keep their field defaults, 0 and -1, when the attributes are
            // absent.
            inputType = typedArray.getInteger(StyleableAttrs.inputType, inputType);
            maxLength = typedArray.getInteger(StyleableAttrs.maxLength, maxLength);

            //get char sequence array
            CharSequence[] charSequenceItems = typedArray.getTextArray(StyleableAttrs.pickerItems);
            if (charSequenceItems != null) {
                setPickerCharSequenceData(Arrays.asList(charSequenceItems));
            }

            typedArray.recycle();
        } else {
            // Default value
            emptyTextSize = context.getResources().getDimension(DimenIds.dimenFirst);
            contentTextSize = context.getResources().getDimension(DimenIds.dimenFirst);
            titleTextSize = context.getResources().getDimension(DimenIds.dimenSecond);
            emptyTextColor = Color.parseColor("#9E9E9E");
            contentTextColor = Color.BLACK;
            titleTextColor = ContextCompat.getColor(context, ColorIds.colorThird);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, then added below with match-parent width and wrap-content
        // height.
        View view = inflater.inflate(LayoutRes.pickerLayout, null);

        emptyTextView = view.findViewById(IdRes2.emptyTextView);
        emptyTextView.setOnClickListener(this);
        contentEdit = view.findViewById(IdRes2.contentEdit);
        contentEdit.setOnFocusChangeListener(this);
        contentEdit.setOnClickListener(this);
        contentEdit.setOnEditorActionListener(this);

        // Set max length
        if (maxLength != -1) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            contentEdit.setFilters(fArray);
        }

        titleView = view.findViewById(IdRes2.titleView);

        arrowIcon = view.findViewById(IdRes2.arrowIcon);
        arrowIcon.setOnClickListener(this);
        dropdownView = view.findViewById(IdRes2.dropdownView);
        dropdownView.setOnClickListener(this);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
        // Set value
        setEmptyTextColor(emptyTextColor);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
        setContentTextColor(contentTextColor);
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        setTitleTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        // Showing the arrow makes the editor unfocusable in touch mode, so values come from the
        // picker instead of typing.
        setArrowVisible(!hideArrow);
        setInputType(inputType);
        // Attached before the initial setText below, so the initial text also goes through phone
        // formatting. The listener is still null at that point, so no callback fires.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                String textString = text.toString();
                // phone
                if (inputType == 2) {
                    // Formats only when an insertion brings the whole text to 10 characters, for
                    // example typing the tenth digit after 555123456. The setText that follows
                    // re-enters this method with before 10 and count 14, which matches neither
                    // branch, so formatting does not repeat.
                    if (text.length() == 10 && before == 0 && count > 0) {
                        textString = formatPhone(text.toString());
                        contentEdit.setText(textString);
                        contentEdit.setSelection(textString.length());
                    } else if (before > 0 && count == 0) {
                        textString = stripFormatting(text.toString());
                        contentEdit.setText(textString);
                        contentEdit.setSelection(textString.length());
                    }
                    if (onPickerTextListener == null) {
                        return;
                    }
                    // The third argument is the watcher's before count for this change.
                    onPickerTextListener.onTextChanged2(CommonPickerTextView.this, textString, before);
                } else {
                    if (onPickerTextListener == null) {
                        return;
                    }
                    onPickerTextListener.onTextChanged2(CommonPickerTextView.this, text.toString(), before);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setTitle(titleText, hideStar);
        emptyTextView.setText(emptyText);
        // A non-empty picker list takes precedence over contentText, and the first item is shown
        // at start.
        if (!pickerItems.isEmpty()) {
            setText(pickerItems.get(0));
        } else {
            setText(text);
        }
    }

    private void initPicker(Context context) {
        // This selection callback is the only path from the picker back into this view.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onPickerOptionSelected(options1, options2, options3, v);
        });

        builder.k(context.getString(StringIds.stringSecond));
        builder.e(" ");
        builder.o("");
        builder.i(16);
        builder.n(0);
        builder.m(0xFFFFFFFF);
        builder.j(ContextCompat.getColor(context, ColorIds.colorFirst));
        builder.d(ContextCompat.getColor(context, ColorIds.colorFirst));
        builder.l(0xFFEDEFF1);
        builder.c(0xFFFFFFFF);
        builder.f(18);
        builder.b(false);
        builder.g(false, false, false);
        builder.h(0, 0, 0);

        pickerView = builder.build();
    }

    /**
     * Only the first-level index is used, as a position in pickerItems; option2, option3 and view
     * are ignored. The editor is shown before the text is set. The listener receives the text read
     * back from the editor, after the watcher has run on it.
     */
    private void onPickerOptionSelected(int position, int option2, int option3, View view) {
        showEditor(true);
        contentEdit.setText(pickerItems.get(position));
        if (onPickerTextListener != null) {
            onPickerTextListener.onPickerSelected(CommonPickerTextView.this, contentEdit.getText().toString());
        }
    }

    /**
     * Used for attribute arrays. Each entry is converted with toString, so pickerItems holds
     * Strings in the picker's order.
     */
    private void setPickerCharSequenceData(List<CharSequence> data) {
        pickerView.z(data);
        pickerItems.clear();
        for (CharSequence item : data) {
            pickerItems.add(item.toString());
        }
    }

    /**
     * Return origin text not after format
     *
     * @return String
     */
    public String getOriginText() {
        // Number and phone types come back without spaces, parentheses or hyphens, so (555)
        // 123-4567 gives 5551234567. Other types are only trimmed, and an empty editor gives an
        // empty string.
        String text = "";
        if (!TextUtils.isEmpty(contentEdit.getText())) {
            text = contentEdit.getText().toString();
        }

        // number or phone
        if (inputType == 1 || inputType == 2) {
            text = stripFormatting(text);
        } else {
            text = text.trim();
        }
        return text;
    }

    /**
     * Return text after format
     *
     * @return String
     */
    public String getText() {
        // Unlike getOriginText, a phone value keeps its formatting and is only trimmed, so it
        // returns (555) 123-4567. Only the number type is stripped here.
        String text = "";
        if (!TextUtils.isEmpty(contentEdit.getText())) {
            text = contentEdit.getText().toString();
        }

        // number
        if (inputType == 1) {
            text = stripFormatting(text);
        } else {
            text = text.trim();
        }
        return text;
    }

    /**
     * Set title text, followed by a star unless hideStar is true
     *
     * @param title
     */
    public void setTitle(CharSequence title, Boolean hideStar) {
        // A null or empty title is set as it is, with no star.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(buildTitleText(title, hideStar));
        }
    }

    /**
     * Set visible arrow image view
     *
     * @param visible : Set true to show the arrow image view
     */
    public void setArrowVisible(boolean visible) {
        arrowIcon.setVisibility(visible ? VISIBLE : GONE);

        // Hiding the arrow does not make the editor editable again; setEditable(true) has to be
        // called for that.
        if (visible) {
            setEditable(false);
        }
    }

    @Override
    public void onClick(View view) {
        // A click on the arrow always goes to dismissPicker. A click on the hint first reveals the
        // editor. It then opens the keyboard when the arrow is not shown, and goes to
        // dismissPicker otherwise. isShown also takes the visibility of parent views into account.
        if (view.getId() == IdRes2.arrowIcon) {
            dismissPicker();
        } else if (view.getId() == IdRes2.emptyTextView) {
            showEditor(true);
            if (!arrowIcon.isShown()) {
                setEditable(true);

                // The view's context must be an Activity; any other context makes this cast throw
                // ClassCastException.
                showKeyboard((Activity) context, contentEdit);
            } else {
                dismissPicker();
            }
        } else if (view.getId() == IdRes2.dropdownView || view.getId() == IdRes2.contentEdit) {
            // Clicks on the dropdown area or the editor go to dismissPicker only while the arrow
            // shows. Otherwise the editor handles them as usual.
            if (arrowIcon.isShown()) {
                dismissPicker();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action is consumed. Returning false leaves every other action to its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard((Activity) context);
            if (onPickerTextEditListener != null) {
                onPickerTextEditListener.onDone();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Copies the editor's focus into this view's selected state, so selector backgrounds on
        // this view follow the editor's focus.
        setSelected(hasFocus);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(CommonPickerTextView.this, hasFocus);
        }
    }

    /**
     * Set show edit text
     *
     * @param show boolean
     */

    public void showEditor(boolean show) {
        // INVISIBLE rather than GONE keeps the hidden views' space, so switching between hint and
        // editor does not change the layout height.
        dropdownView.setVisibility(show ? VISIBLE : View.INVISIBLE);
        titleView.setVisibility(show ? VISIBLE : View.INVISIBLE);
        contentEdit.setVisibility(show ? VISIBLE : View.INVISIBLE);
        emptyTextView.setVisibility(show ? View.INVISIBLE : VISIBLE);
    }

    /**
     * Hand input over to the picker and hide the keyboard
     */
    public void dismissPicker() {
        // With no picker items, only the editable flag and the keyboard change.
        if (pickerItems != null && !pickerItems.isEmpty()) {
            //if it is empty,set default value
            if (TextUtils.isEmpty(contentEdit.getText())){
                pickerView.B(0);
                pickerView.y();
            }
            pickerView.u();
        }
        setEditable(false);
        hideKeyboard((Activity) context);
    }

    /**
     * set the text's color of content EditText
     *
     * @param color:The color of text
     */
    public void setContentTextColor(int color) {
        contentTextColor = color;
        contentEdit.setTextColor(color);
    }

    /**
     * Set the text's size of content text view
     *
     * @param size: The size of text
     */
    public void setContentTextSize(int size) {
        contentTextSize = size;
        // These setters apply sizes as sp, whereas init applies attribute dimensions as pixels.
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
    }

    /**
     * Set editable into EditText.
     *
     * @param editable:if true,the field can edit
     */
    public void setEditable(boolean editable) {
        // Changes only focusability in touch mode; the editor stays enabled.
        contentEdit.setFocusableInTouchMode(editable ? true : false);
    }

    /**
     * Set empty text content in empty text view
     *
     * @param text:The text content
     */
    public void setEmptyText(String text) {
        emptyText = text;
        emptyTextView.setText(emptyText);
    }

    /**
     * Set default color for empty text view
     *
     * @param color:The color of text
     */
    public void setEmptyTextColor(int color) {
        emptyTextColor = color;
        emptyTextView.setTextColor(color);
    }

    /**
     * Set size of empty text view
     *
     * @param size: size of text
     */
    public void setEmptyTextSize(int size) {
        emptyTextSize = size;
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, emptyTextSize);
    }

    /**
     * Set input type
     *
     * @param type of input:
     *             0 text
     *             1 number
     *             2 phone
     *             3 password
     *             4 email
     */
    public void setInputType(int type) {
        // Type 2 replaces all editor filters with a 14-character limit, the length of (555)
        // 123-4567, which drops any maxLength filter. Type 3 only adds password masking and keeps
        // the previous input class. Values outside 0 to 4 are stored but change nothing else.
        this.inputType = type;
        switch (type) {
            case 0:
                contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(14);
                contentEdit.setFilters(fArray);
                break;
            case 3:
                contentEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 4:
                contentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    /**
     * Set listener for pick text edit
     */
    public void setOnPickerTextEditListener(OnPickerTextEditListener listener) {
        onPickerTextEditListener = listener;
    }

    /**
     * Set listener for text changes and picker selections
     */
    public void setOnPickerTextListener(OnPickerTextListener listener) {
        onPickerTextListener = listener;
    }

    /**
     * Bind data into picker
     *
     * @param data : The array content will show as item in picker view
     */
    public void setPickerData(List<String> data) {
        // Replaces earlier items. The same list goes to the picker and into pickerItems, so
        // positions stay aligned.
        pickerView.z(data);
        pickerItems.clear();
        pickerItems.addAll(data);
    }

    /**
     * choose the special item by name
     */

    public void setPickerItem(String name) {
        // Matches case-insensitively, skips null entries and stops at the first match. With no
        // match, nothing changes. A match passes its index to pickerView.B, shows the stored
        // spelling and stops typing.
        for (int i = 0; i < pickerItems.size(); ++i) {
            String t = pickerItems.get(i);
            if (t == null) continue;
            if (t.equalsIgnoreCase(name)) {
                pickerView.B(i);
                setText(t);
                setEditable(false);
                return;
            }
        }
    }

    /**
     * Set text in content edit text.
     *
     * @param text: The text content
     */
    public void setText(CharSequence text) {
        // Setting the text also runs the text watcher, so phone formatting and onTextChanged2
        // apply here too.
        contentEdit.setText(text);
        boolean isEmpty = TextUtils.isEmpty(text);
        // Shows the editor when there is text; a null or empty text shows the empty hint instead.
        showEditor(!isEmpty);
    }

    /**
     * Set text color for title text view
     *
     * @param color:The color of text
     */
    public void setTitleTextColor(int color) {
        titleTextColor = color;
        titleView.setTextColor(color);
    }

    /**
     * Set size of title text view
     *
     * @param size: size of text
     */
    public void setTitleTextSize(int size) {
        titleTextSize = size;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
    }

    /**
     * Set custom transformation method for content text view
     */
    public void setTransformationMethod(TransformationMethod method) {
        // Replaces whatever transformation was installed before, including the password masking
        // from setInputType(3).
        contentEdit.setTransformationMethod(method);
    }
}

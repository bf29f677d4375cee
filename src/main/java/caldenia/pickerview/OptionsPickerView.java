/*
 * Wraps a picker of up to three wheels in a RelativeLayout. Each constructor inflates the picker
 * layout, centers it, and hands its root child to a WheelOptions that does all the wheel work.
 * Every other method forwards to that WheelOptions, filling unused wheels with null lists, null
 * labels or index 0. One of the setPicker variants must run before anything that touches a wheel,
 * because WheelOptions looks the wheels up only then.
 */
package caldenia.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import pickerview.options.WheelOptions;

/**
 * 选项选择器
 */
public class OptionsPickerView extends RelativeLayout {
    /**
     * Created by initView in every constructor, so it is never null after construction, but its
     * wheels stay unset until a setPicker call.
     */
    private WheelOptions wheelOptions;
    /**
     * When false, dispatchTouchEvent swallows every event before any child sees it.
     */
    private boolean touchEnabled = true;

    public OptionsPickerView(Context context) {
        super(context);
        initView(context);
    }

    public OptionsPickerView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public OptionsPickerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView(context);
    }

    /**
     * Casts the stored item to String, which holds because the setPicker variants here accept only
     * String lists; an index outside the list throws from ArrayList.get.
     */
    public String getOption1Item(int index) {
        return (String) wheelOptions.getItem1(index);
    }

    public String getOption2Item(int index) {
        return (String) wheelOptions.getItem2(index);
    }

    public String getOption3Item(int index) {
        return (String) wheelOptions.getItem3(index);
    }

    public void initView(Context context) {
        // Inflating with a null parent ignores the layout root's own layout_ attributes, so the
        // params built below decide its size and position.
        View view = LayoutInflater.from(context).inflate(LayoutIds.pickerLayout, null);
        View rootView = view.findViewById(ViewIds.rootView);
        wheelOptions = new WheelOptions(rootView);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super marks the event as handled, so the wheels never
        // scroll while touch is disabled.
        if(!touchEnabled) {
            return true;
        }

        boolean superDispatchTouchEvent = super.dispatchTouchEvent(ev);

        return superDispatchTouchEvent;
    }

    public void setCyclicEach(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions.setCyclicEach(cyclic1, cyclic2, cyclic3);
    }

    public void setLabelsTwo(String label1, String label2) {
        wheelOptions.setLabels(label1, label2, null);
    }

    /**
     * Passing null for the second and third lists makes WheelOptions hide those wheels and their
     * dividers.
     */
    public void setPicker(ArrayList<String> options1Items, WheelOptions.OnOptionsSelectListener listener) {
        wheelOptions.setPicker(options1Items, null, null, listener);

    }

    public int getCurrentItem() {
        return wheelOptions.getCurrentItems()[0];
    }

    public int[] getCurrentItems() {
        return wheelOptions.getCurrentItems();
    }

    public WheelOptions getWheelOptions() {
        return wheelOptions;
    }

    public void setPickerTwo(ArrayList<String> options1Items, ArrayList<String> options2Items, WheelOptions.OnOptionsSelectListener listener) {
        wheelOptions.setPicker(options1Items, options2Items, null, listener);
    }

    public void setPickerThree(ArrayList<String> options1Items, ArrayList<String> options2Items, ArrayList<String> options3Items, WheelOptions.OnOptionsSelectListener listener) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, listener);
    }

    public void setSelectOptionsTwo(int option1, int option2) {
        // Forcing the third index to 0 also replaces its -1 sentinel, so getCurrentItems reports 0
        // for that wheel until the wheel fires a selection.
        wheelOptions.setCurrentItems(option1, option2, 0);
    }

    public void setSelectOptionsThree(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setContainer(ScrollView rootView) {
        wheelOptions.setContainer(rootView);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setLabels(String label1) {
        wheelOptions.setLabels(label1, null, null);
    }

    public void setSelectOptions(int option1) {
        wheelOptions.setCurrentItems(option1, 0, 0);
    }

    public void setTouchEnable(boolean isEnable) {
        this.touchEnabled = isEnable;
    }
}

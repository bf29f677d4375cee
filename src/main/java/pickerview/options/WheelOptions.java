/*
 * Drives up to three scroll wheels inside one root view, each backed by a list wrapped in an
 * ArrayWheelAdapter. The constructor keeps only the root view, and setPicker looks up the wheels
 * and dividers, so setPicker must run before any other call that touches a wheel. Each wheel's
 * selection callback stores its index in a per-wheel field and then reports all three positions to
 * one OnOptionsSelectListener. getCurrentItems merges those stored indices with the wheels' live
 * positions.
 */
package pickerview.options;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import caldenia.pickerview.ViewIds;
import caldenia.pickerview.lib.ScrollWheelView;

import java.util.ArrayList;

import pickerview.adapter.ArrayWheelAdapter;
import pickerview.listener.OnItemSelectedListener;

public class WheelOptions<T> {

    private ImageView divider1;
    private ImageView divider2;
    private ScrollWheelView wheel1;
    private ScrollWheelView wheel2;
    private ScrollWheelView wheel3;
    private View rootView;

    private ArrayList<T> items1;
    private ArrayList<T> items2;
    private ArrayList<T> items3;
    /**
     * -1 means no index is recorded, so getCurrentItems falls back to the wheel's own position;
     * any other value takes precedence over the wheel.
     */
    private int selected1 = -1;
    private int selected2 = -1;
    private int selected3 = -1;
    private OnOptionsSelectListener listener;

    public WheelOptions(View view) {
        super();
        rootView = view;
        setRootView(view);
    }

    /**
     * Reads the list given to setPicker directly: an out-of-range index throws, and getItem2 or
     * getItem3 throw NullPointerException when that list was null.
     */
    public T getItem1(int index) {
        return items1.get(index);
    }

    public T getItem2(int index) {
        return items2.get(index);
    }

    public T getItem3(int index) {
        return items3.get(index);
    }

    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        // Example: before any selection selected1 is -1, so the wheel's position is read; after
        // the user stops on item 3, it returns 3.
        currentItems[0] = selected1 == -1 ? wheel1.getCurrentItem() : selected1;
        currentItems[1] = selected2 == -1 ? wheel2.getCurrentItem() : selected2;
        currentItems[2] = selected3 == -1 ? wheel3.getCurrentItem() : selected3;
        return currentItems;
    }

    public void setContainer(ScrollView container) {
        wheel1.setContainer(container);
        wheel2.setContainer(container);
        wheel3.setContainer(container);
    }

    /**
     * Stores the indices as well as moving the wheels, so these values take precedence in
     * getCurrentItems until a selection callback replaces them.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        selected1 = option1;
        selected2 = option2;
        selected3 = option3;

        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
        wheel3.setCurrentItem(option3);
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
        wheel3.setCyclic(cyclic);
    }

    public void setCyclicEach(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
        wheel3.setCyclic(cyclic3);
    }

    /**
     * A null label leaves that wheel's existing label unchanged.
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            wheel1.setLabel(label1);
        }
        if (label2 != null) {
            wheel2.setLabel(label2);
        }
        if (label3 != null) {
            wheel3.setLabel(label3);
        }
    }

    public void setPicker(ArrayList<T> options1Items,
                          ArrayList<T> options2Items,
                          ArrayList<T> options3Items,
                          OnOptionsSelectListener listener) {
        // The adapters wrap these same lists, so later edits to them show in the wheels and in
        // getItem; the selected fields are not reset here.
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;

        // 分隔线
        divider1 = (ImageView) rootView.findViewById(ViewIds.divider1);
        divider2 = (ImageView) rootView.findViewById(ViewIds.divider2);


        // 选项1
        wheel1 = (ScrollWheelView) rootView.findViewById(ViewIds.wheel1);
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setCurrentItem(0);

        // 选项2
        wheel2 = (ScrollWheelView) rootView.findViewById(ViewIds.wheel2);
        if (items2 != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(items2));
        }
        wheel2.setCurrentItem(wheel1.getCurrentItem());

        // 选项3
        wheel3 = (ScrollWheelView) rootView.findViewById(ViewIds.wheel3);
        if (items3 != null) {
            wheel3.setAdapter(new ArrayWheelAdapter<>(items3));
        }
        wheel3.setCurrentItem(wheel3.getCurrentItem());

        // GONE hides the wheel and its divider and frees their space, but the hidden wheel still
        // supplies its position to getCurrentItems.
        if (items2 == null) {
            wheel2.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        }

        if (items3 == null) {
            wheel3.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        this.listener = listener;

        // 添加选中监听
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is stored before the listener runs, so the reported array already
                // holds it; the other slots come from stored indices or live wheel positions.
                selected1 = index;
                if (WheelOptions.this.listener != null) {
                    int[] current = WheelOptions.this.getCurrentItems();
                    WheelOptions.this.listener.onOptionsSelect(current[0], current[1], current[2]);
                }
            }
        });

        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected2 = index;
                if (WheelOptions.this.listener != null) {
                    int[] current = WheelOptions.this.getCurrentItems();
                    WheelOptions.this.listener.onOptionsSelect(current[0], current[1], current[2]);

                }
            }
        });


        wheel3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected3 = index;
                if (WheelOptions.this.listener != null) {
                    int[] current = WheelOptions.this.getCurrentItems();
                    WheelOptions.this.listener.onOptionsSelect(current[0], current[1], current[2]);
                }
            }
        });

        // Every setPicker call leaves all wheels non-cyclic, so setCyclic or setCyclicEach takes
        // effect only when called afterwards.
        setCyclic(false);
    }


    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setWeight1(int sum) {
        // The cast requires a LinearLayout parent, or it throws ClassCastException;
        // setLayoutParams then requests a new layout with the weight.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) wheel1.getLayoutParams();
        params1.weight = sum;
        wheel1.setLayoutParams(params1);
    }

    public void setWeight2(int sum) {
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) wheel2.getLayoutParams();
        params2.weight = sum;
        wheel2.setLayoutParams(params2);
    }

    public void setWeight3(int sum) {
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) wheel3.getLayoutParams();
        params3.weight = sum;
        wheel3.setLayoutParams(params3);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }


}
